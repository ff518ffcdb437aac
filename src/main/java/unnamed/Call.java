/*
 * Contract for an HTTP call that can be executed, cancelled, retried and asked for its response or
 * error.
 */
package unnamed;

public interface Call {
    Call retry();
    CallResult getResponse();
    CallResult getError();
    boolean isExecuted();
    void cancel();
    Response execute();
}
