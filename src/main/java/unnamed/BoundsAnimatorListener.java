package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * No callbacks are overridden, so every animator event is ignored.
 */
public final class BoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewBoundsState mViewBounds;

    public BoundsAnimatorListener(ViewBoundsState viewBounds) {
        this.mViewBounds = viewBounds;
    }
}
