/*
 * Paint and colors for drawing shadow edges.
 */
package unnamed;

import android.graphics.Paint;

// Edge shadows fade through firstColor, middleColor, lastColor across the strip.
public final class ShadowPainter {
    /**
     * Static, so every painter shares one array; each entry pairs with the position at the same
     * index.
     */
    public static final int[] edgeColors = new int[3];
    public static final float[] edgePositions = {0.0F, 0.5F, 1.0F};
    public int firstColor;
    public int middleColor;
    public int lastColor;
    public final Paint edgePaint = new Paint();
}
