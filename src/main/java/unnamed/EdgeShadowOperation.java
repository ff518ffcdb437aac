package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Draws a shadow strip along the line from the start point to the edge point.
 */
public final class EdgeShadowOperation extends ShadowOperation {
    public final LineOperation edge;
    public final float startX;
    public final float startY;

    public EdgeShadowOperation(LineOperation edge, float startX, float startY) {
        this.edge = edge;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * The strip is the line's length long and size tall, shifted above the line in rotated space.
     * For example, start (0,0) and edge (3,4) give length 5 at about 53.13 degrees. The static
     * color array is shared and rewritten on every call. save and restore keep the canvas matrix
     * unchanged afterwards.
     */
    @Override
    public final void draw(Matrix matrix, ShadowPainter painter, int size, Canvas canvas) {
        float endY = this.edge.y;
        float startY = this.startY;
        float endX = this.edge.x;
        float startX = this.startX;
        float hypot = (float) Math.hypot(endY - startY, endX - startX);
        RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
        Matrix matrix2 = this.renderMatrix;
        matrix2.set(matrix);
        matrix2.preTranslate(startX, startY);
        matrix2.preRotate(angle());
        float height = (float) size;
        rectF.bottom += height;
        rectF.offset(0.0f, -height);
        ShadowPainter.edgeColors[0] = painter.firstColor;
        ShadowPainter.edgeColors[1] = painter.middleColor;
        ShadowPainter.edgeColors[2] = painter.lastColor;
        Paint paint = painter.edgePaint;
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, ShadowPainter.edgeColors, ShadowPainter.edgePositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    /**
     * atan only returns -90..90 degrees. Equal x values give ±90, or NaN when both points
     * coincide.
     */
    public final float angle() {
        return (float) Math.toDegrees(Math.atan((this.edge.y - this.startY) / (this.edge.x - this.startX)));
    }
}
