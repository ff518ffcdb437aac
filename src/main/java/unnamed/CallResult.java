/*
 * Immutable record of one call's outcome: the call, a value or an error, and a numeric state set
 * by whoever builds it.
 */
package unnamed;

public final class CallResult {
    public final Call call;
    public final Object value;
    public final Throwable error;
    public final int state;

    public CallResult(Call call, Object value, Throwable error, int state) {
        this.call = call;
        this.value = value;
        this.error = error;
        this.state = state;
    }
}
