// Stands in for the customview library's ViewDragHelper: continueSettling moves the settling view one step, true
// while it still moves.
package androidx.customview.widget;

/**
 * An interface here; the customview ViewDragHelper is a class.
 */
public interface ViewDragHelper {
    boolean continueSettling(boolean deferCallbacks);
}
