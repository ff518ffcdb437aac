/*
 * Callback interface that receives an activity result as an untyped object.
 */
package unnamed;

public interface ActivityResultListener {
    void onActivityResult(Object result);
}
