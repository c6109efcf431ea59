/*
 * Caption canvas that draws each entity in list order with one shared paint. It passes every touch
 * to a ScaleGestureDetector first and then to a GestureDetector. On touch down, the last entity in
 * the list that contains the point, which is the one drawn on top, becomes selected. A following
 * scroll shifts that entity's anchor by the finger's movement unless a pinch is in progress. A
 * pinch multiplies the selected entity's config scale by each scale step.
 */
package com.fenletia.vidsubtitle.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.text.BaseTextRenderer;
import app.text.ErrorListener;

/**
 * The editor's caption canvas: draws its entities in order and lets a finger move the entity it
 * touched and pinch the selected one larger or smaller.
 */
public class MotionView extends View {
    public final List<BaseTextRenderer> entities = new ArrayList<>();
    public BaseTextRenderer selectedEntity;
    public ErrorListener motionViewCallback;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Whether the current touch began on the selected entity, so a drag moves it.
     */
    public boolean moving;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public MotionView(Context context) {
        this(context, null);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                BaseTextRenderer touched = null;
                // No break, so the last match wins; that entity is drawn last and shows on top.
                for (BaseTextRenderer entity : entities) {
                    if (entity.contains(e.getX(), e.getY())) touched = entity;
                }
                // A touch on empty space keeps the old selection but clears moving, so a drag will
                // not move it, while a pinch still scales it.
                moving = touched != null;
                if (touched != null) selectEntity(touched, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!moving || selectedEntity == null || scaleDetector.isInProgress()) return false;
                PointF center = selectedEntity.anchorPoint();
                // The scroll distances are old minus new position, so they are subtracted. A
                // finger moving 10 px right gives distanceX -10, and the anchor's x grows by 10.
                center.offset(-distanceX, -distanceY);
                selectedEntity.applyAnchor(center);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (selectedEntity == null) return false;
                // The steps of one pinch compound: factors 1.1 then 1.2 leave the entity 1.32
                // times its size.
                selectedEntity.config.scale *= detector.getScaleFactor();
                invalidate();
                return true;
            }
        });
    }

    public BaseTextRenderer getSelectedEntity() {
        return selectedEntity;
    }

    /**
     * Places a new entity at the centre of the view.
     */
    public void prepareEntity(BaseTextRenderer entity) {
        // Before layout the width and height are 0, so an entity prepared then sits at (0, 0).
        entity.applyAnchor(new PointF(getWidth() * 0.5f, getHeight() * 0.5f));
    }

    public void selectEntity(BaseTextRenderer entity, boolean redraw) {
        selectedEntity = entity;
        if (redraw) invalidate();
    }

    /**
     * Kept for the editor; no gesture here reports to it.
     */
    public void setMotionViewCallback(ErrorListener callback) {
        motionViewCallback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BaseTextRenderer entity : entities) entity.draw(canvas, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture's events coming to this view.
        return true;
    }
}
