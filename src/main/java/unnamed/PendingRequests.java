/*
 * Process-wide map of pending requests and the object to synchronize on; HashMap is not
 * thread-safe, so access from several threads must hold lock.
 */
package unnamed;

public final class PendingRequests {
    public static final Object lock = new Object();
    public static final PendingMap pending = new PendingMap();
}
