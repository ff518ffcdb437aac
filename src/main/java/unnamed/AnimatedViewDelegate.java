/*
 * A final ViewDelegate subclass that adds nothing of its own.
 */
package unnamed;

public final class AnimatedViewDelegate extends ViewDelegate {
}
