/*
 * Copies a list of InitCallback objects at construction, so later changes to the caller's list do
 * not affect a run. When count is 1, run calls onSuccess on each callback in order; for any other
 * count it only touches each one, which throws on a null entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CallbackRunner implements Runnable {
    public final ArrayList callbacks;
    public final byte kind;

    public CallbackRunner(List initCallbacks,int count, Throwable throwable) {
        Objects.requireNonNull(initCallbacks, "initCallbacks cannot be null");
        callbacks = new ArrayList(initCallbacks);
        kind = (byte) count;
    }
    @Override
    public final void run() {
        switch (kind){
            case 1:
                for (int i = 0, s = callbacks.size(); i < s; i++) ((InitCallback)callbacks.get(i)).onSuccess();
                break;
            default:
                for (int i = 0, s =  callbacks.size(); i < s; i++) ((InitCallback)callbacks.get(i)).getClass();
        }
    }
}
