package app.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A movable caption on a MotionView. The subclass renders its bitmap and fills vertices with the
 * bitmap's corners; this class places it on the canvas: config.x and config.y put the top-left
 * corner (fractions of the canvas), and config.scale, config.rotation (degrees) and config.flipped
 * act around the centre.
 */
public abstract class BaseTextRenderer {
    public final TextEffectConfig config;
    /**
     * Canvas width and height in pixels.
     */
    public final int width;
    public final int height;
    /**
     * Canvas pixels per bitmap pixel at scale 1.
     */
    public float aspect = 1f;
    /**
     * The bitmap's corners as x, y pairs: (0,0), (w,0), (w,h), (0,h).
     */
    public final float[] vertices = new float[10];
    public final Matrix matrix = new Matrix();

    public BaseTextRenderer(TextEffectConfig config, int width, int height) {
        this.config = config;
        this.width = width;
        this.height = height;
    }

    /**
     * The centre on the canvas.
     */
    public PointF anchorPoint() {
        return new PointF(config.x * width + vertices[4] * aspect * 0.5f, config.y * height + vertices[5] * aspect * 0.5f);
    }

    /**
     * Moves the centre to the given canvas point.
     */
    public void applyAnchor(PointF center) {
        config.x = (center.x - vertices[4] * aspect * 0.5f) / width;
        config.y = (center.y - vertices[5] * aspect * 0.5f) / height;
    }

    /**
     * Maps bitmap pixels to canvas pixels.
     */
    public void updateMatrix() {
        PointF center = anchorPoint();
        matrix.setScale(aspect, aspect);
        matrix.postTranslate(config.x * width, config.y * height);
        matrix.postScale(config.flipped ? -config.scale : config.scale, config.scale, center.x, center.y);
        matrix.postRotate(config.rotation, center.x, center.y);
    }

    /**
     * Whether the canvas point lies on the placed bitmap.
     */
    public boolean contains(float x, float y) {
        updateMatrix();
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= vertices[4] && point[1] >= 0 && point[1] <= vertices[5];
    }

    public void draw(Canvas canvas, Paint paint) {
        updateMatrix();
        drawContent(canvas, paint);
    }

    /**
     * Draws the content through matrix.
     */
    public abstract void drawContent(Canvas canvas, Paint paint);
}
