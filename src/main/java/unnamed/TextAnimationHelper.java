/*
 * Holds a text width cache tied to this host and updates the typeface of the cache's paint.
 */
package unnamed;

import android.graphics.Typeface;

// Text drawn with the cache's paint; a new typeface makes the next measure recompute.
public final class TextAnimationHelper implements TextHost {
    public final TextWidthCache cache = new TextWidthCache(this);

    public final boolean applyTypeface(Typeface typeface) {
        // Typefaces are compared by reference, so an equal but distinct Typeface object still
        // counts as a change.
        if (this.cache.paint.getTypeface() == typeface) {
            return false;
        }
        // Returns true only when the paint's typeface was replaced.
        this.cache.paint.setTypeface(typeface);
        return true;
    }

    public final void recalculate(boolean force) {
        this.cache.dirty = true;
    }
}
