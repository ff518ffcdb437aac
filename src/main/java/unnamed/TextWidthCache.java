package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * The initializer runs before the constructor body, which replaces the empty host reference.
 */
public final class TextWidthCache {
    public TextAppearanceSpec appearance;
    public float cachedWidth;
    public boolean dirty;
    public WeakReference<TextHost> hostRef;
    public final TextPaint paint;
    public final TextCallback callback;

    {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.callback = new TextCallback(this, (byte) 1);
        this.dirty = true;
        this.hostRef = new WeakReference<>(null);
    }

    public TextWidthCache(TextHost host) {
        this.hostRef = new WeakReference<>(host);
    }

    /**
     * While not dirty, the cached width is returned and str is ignored, so callers must set dirty
     * when text or paint changes. Null text measures 0.
     */
    public final float measure(String str) {
        if (!this.dirty) {
            return this.cachedWidth;
        }
        TextPaint textPaint = this.paint;
        this.cachedWidth = str == null ? 0.0f : textPaint.measureText(str, 0, str.length());
        this.dirty = false;
        return this.cachedWidth;
    }
}
