/*
 * Listener contract for a ViewTransition's lifecycle (start, pause, resume, end, cancel and
 * reset), where pause and resume take no transition argument.
 */
package unnamed;

public interface TransitionCallbacks {
    void onTransitionStart(ViewTransition transition);

    void onTransitionPause();

    void onTransitionResume();

    void onTransitionEnd(ViewTransition transition);

    void onTransitionCancel(ViewTransition transition);

    void onTransitionReset(ViewTransition transition);
}
