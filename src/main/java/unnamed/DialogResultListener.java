/*
 * Callback interface through which an implementer receives one int result.
 */
package unnamed;

public interface DialogResultListener {
    void onResult(int result);
}
