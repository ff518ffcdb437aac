/*
 * Reports a throwable by printing its stack trace to standard error.
 */
package unnamed;

public final class ErrorLog {
    public static void report(Throwable t) {
        t.printStackTrace();
    }
}
