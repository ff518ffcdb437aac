package unnamed;

import android.animation.ValueAnimator;

/**
 * Mode 0 animates alpha. Any other mode sets both scale axes to the same value. The animator must
 * produce Float values.
 */
public final class FadeScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final AnimatedViewDelegate target;

    public FadeScaleUpdateListener(AnimatedViewDelegate delegate, byte mode) {
        this.mode = mode;
        this.target = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte mode = this.mode;
        ViewDelegate delegate = this.target;
        switch (mode) {
            case 0:
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                delegate.view.setAlpha(alpha);
                return;
            default:
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                delegate.view.setScaleX(scale);
                delegate.view.setScaleY(scale);
                return;
        }
    }
}
