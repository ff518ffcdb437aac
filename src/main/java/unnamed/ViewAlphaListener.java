/*
 * Keeps a view's alpha and layer type consistent around an alpha animation and its transition. At
 * start, a view with overlapping rendering and no layer gets a hardware layer, and the listener
 * records that it added one. At the end that layer is removed and full alpha is restored unless
 * the animation ran in reverse; a cancel also restores full alpha. Pausing stores the current
 * alpha in a view tag, and resuming clears the tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

import pl.widnet.webqueue.android.R;

public final class ViewAlphaListener extends AnimatorListenerAdapter implements TransitionCallbacks{
    public final View view;
    public boolean hasLayer = false;

    public ViewAlphaListener(@NonNull View view) {
        this.view = view;
    }

    @Override
    public final void onTransitionStart(@NonNull ViewTransition transition) {
    }

    // Remembers the current transition alpha while the transition is paused.
    @Override
    public final void onTransitionPause() {
        // An invisible or gone view stores 0 instead of its actual alpha.
        this.view.setTag(R.id.transition_pause_alpha, Float.valueOf(this.view.getVisibility() == View.VISIBLE ? AlphaSupport.store.readAlpha(this.view) : 0.0F));
    }

    @Override
    public final void onTransitionResume() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void onTransitionEnd(@NonNull ViewTransition transition) {
    }

    @Override
    public final void onTransitionCancel(@NonNull ViewTransition transition) {
    }

    @Override
    public final void onTransitionReset(@NonNull ViewTransition transition) {
    }

    @Override
    public final void onAnimationCancel(@NonNull Animator animation) {
        AlphaSupport.store.writeAlpha(this.view, 1.0F);
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
        // Only a layer this listener added is removed, so a layer set elsewhere stays in place.
        if (this.hasLayer) {
            this.view.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // A reversed run keeps its final alpha, because reversing is expected to end at the start
        // value.
        if (!isReverse) {
            AlphaSupport.store.writeAlpha(this.view, 1.0F);
        }
    }

    @Override
    public final void onAnimationStart(@NonNull Animator animation) {
        if (this.view.hasOverlappingRendering() && this.view.getLayerType() == View.LAYER_TYPE_NONE) {
            this.hasLayer = true;
            this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation) {
        // The plain end callback is treated as a forward run, so full alpha is restored.
        onAnimationEnd(animation, false);
    }
}
