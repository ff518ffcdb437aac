/*
 * Runnable that sets the main activity's loginPageActive flag, for posting when the page reports
 * that its login form was submitted.
 */
package unnamed;

import pl.widnet.webqueue.android.MainActivity;

/**
 * The page submitted its login form, so the login page is the active one.
 */
public final class LoginSubmitTask implements Runnable {
    /**
     * holder.ref must be a MainActivity, or run throws ClassCastException.
     */
    public final ActivityHolder holder;
    public final boolean flag;
    public final String password;

    public LoginSubmitTask(ActivityHolder holder, boolean flag, String password) {
        this.holder = holder;
        this.flag = flag;
        this.password = password;
    }

    @Override
    public final void run() {
        ((MainActivity) this.holder.ref).loginPageActive = true;
    }
}
