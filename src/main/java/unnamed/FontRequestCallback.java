package unnamed;

import android.graphics.Typeface;

/**
 * Once cancelled is set, both callbacks do nothing. The typeface is only recalculated when
 * applyTypeface reports a change.
 */
public final class FontRequestCallback extends ActivityUtil implements FontListener {
    public boolean cancelled;
    public final Typeface typeface;
    public final SecurePreferences holder;

    public FontRequestCallback(SecurePreferences holder, Typeface typeface) {
        super(0);
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            TextAnimationHelper helper = (TextAnimationHelper) this.holder.store;
            if (helper.applyTypeface(this.typeface)) {
                helper.recalculate(false);
            }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        onFontRetrieved(typeface, false);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        if (!this.cancelled) {
            TextAnimationHelper helper = (TextAnimationHelper) this.holder.store;
            if (helper.applyTypeface(typeface)) {
                helper.recalculate(false);
            }
        }
    }
}
