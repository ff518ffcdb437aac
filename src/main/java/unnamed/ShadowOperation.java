/*
 * Base for shadow-drawing steps; each keeps its own render matrix and draws with a shared painter
 * onto a canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class ShadowOperation {
    public final Matrix renderMatrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPainter painter, int size, Canvas canvas);
}
