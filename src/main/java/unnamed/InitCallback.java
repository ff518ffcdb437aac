/*
 * Callback with a single success notification and no failure path.
 */
package unnamed;

public interface InitCallback {
    void onSuccess();
}
