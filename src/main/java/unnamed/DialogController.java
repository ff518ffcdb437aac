/*
 * One class that serves three roles, chosen by kind; the caller fills client and hostInfo after
 * construction.
 */
package unnamed;

/**
 * Kind 0 holds the HTTP session (client, hostInfo); kind 16 wraps an EditText; otherwise it hands a font
 * Outcome to the ActivityUtil callback in target.
 */
public final class DialogController {
    public final Object target;
    public final byte kind;
    public Object client;
    public Object hostInfo;

    public DialogController(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onResult(Outcome outcome) {
        ActivityUtil callback = (ActivityUtil) this.target;
        // Result 0 counts as success and passes the typeface with synchronous set to false; any
        // other value is passed on as the failure reason. target must be an ActivityUtil, or the
        // cast fails.
        if (outcome.result == 0) {
            callback.onFontRetrieved(outcome.typeface, false);
        } else {
            callback.onFontRetrievalFailed(outcome.result);
        }
    }
}
