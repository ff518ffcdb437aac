/*
 * Records which fragment, by who id, launched which request code.
 */
package unnamed;

public final class LaunchedFragment {
    public final String who;
    public final int requestCode;

    public LaunchedFragment(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
