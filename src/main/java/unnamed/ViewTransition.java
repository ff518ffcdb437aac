/*
 * An empty, non-final class that serves as the argument type of TransitionCallbacks.
 */
package unnamed;

public class ViewTransition {
}
