package unnamed;

public final class LaunchedFragment {
    public final String who;

    public LaunchedFragment(String who) {
        this.who = who;
    }
}
