/*
 * Holds a fixed reference to one WebQueueActivity.
 */
package unnamed;

public final class ActivityRef {
    public final WebQueueActivity activity;

    public ActivityRef(WebQueueActivity activity) {
        this.activity = activity;
    }
}
