/*
 * A transform matrix maps the bitmap's own pixels onto the view and holds the sticker's position,
 * size and rotation. points and getContentRect read the matrix, onDraw draws through it and
 * onTouchEvent changes it. fit sets the first placement once both a bitmap and a size are known,
 * and these can arrive from setWaterMark or from onSizeChanged in either order. The focusable flag
 * serves as the selected state, switched through setFocusable. mode and the last* fields carry one
 * gesture's state from its down event to its up event.
 */
package com.Taldebex.shape.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker: a bitmap that fills no more than the view, centred at first. Focused, it draws a
 * frame with a delete handle at its top-left corner and a scale/rotate handle at its bottom-right
 * corner, and takes touches on its rectangle and handles: a drag moves it, a drag of the
 * scale/rotate handle scales and turns it about its centre, a tap on the delete handle removes it.
 * Unfocused it draws the bitmap alone and takes no touch.
 */
public class StickerView extends View {

    public interface StickerDeleteListener {
        void onStickerDelete(StickerView view);
    }

    private static final int NONE = 0, DRAG = 1, TURN = 2, DELETE = 3;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14 dp is 28 px at density 2, and touches count within 1.5 times that, so 42 px.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * Set once a bitmap has been placed, so later size changes do not undo the user's moves.
     */
    private boolean fitted;
    private StickerDeleteListener deleteListener;
    private int mode = NONE;
    /**
     * lastX and lastY hold the previous event's position for drag deltas; lastDistance and
     * lastAngle hold the handle's distance and angle from the centre at the previous turn event.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 5);
        framePaint.setColor(Color.WHITE);
    }

    public void setWaterMark(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing the flag lets the new bitmap be placed afresh; if the view has no size yet, fit
        // waits for onSizeChanged.
        fitted = false;
        fit();
        invalidate();
    }

    public void setOnStickerDeleteListener(StickerDeleteListener listener) {
        deleteListener = listener;
    }

    /** The sticker's current bounds in this view's coordinates. */
    public RectF getContentRect() {
        // With no bitmap this is an empty rect. After a turn it is the axis-aligned box around the
        // turned bitmap, which is larger than the bitmap itself.
        RectF rect = bitmap == null ? new RectF() : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    private void fit() {
        if (fitted || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The bitmap shrinks to fit but never grows: an 800x400 bitmap in a 400x300 view gets
        // min(1, 0.5, 0.75) = 0.5, becomes 400x200 and is moved down 50 px to centre it.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        fitted = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    /** The corners, clockwise from top-left, then the centre, as x, y pairs. */
    private float[] points() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        // The points are mapped through the matrix, so they follow every move, scale and turn:
        // indices 0-1 are the delete handle's corner, 4-5 the turn handle's corner and 8-9 the
        // centre.
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (isFocusable()) {
            float[] p = points();
            Path frame = new Path();
            frame.moveTo(p[0], p[1]);
            for (int i = 2; i < 8; i += 2) {
                frame.lineTo(p[i], p[i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, framePaint);
            handlePaint.setColor(0xFFE53935);
            canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
            canvas.drawLine(p[0] - handleRadius / 2, p[1] - handleRadius / 2, p[0] + handleRadius / 2, p[1] + handleRadius / 2, framePaint);
            canvas.drawLine(p[0] - handleRadius / 2, p[1] + handleRadius / 2, p[0] + handleRadius / 2, p[1] - handleRadius / 2, framePaint);
            handlePaint.setColor(0xFF1E88E5);
            canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
            canvas.drawCircle(p[4], p[5], handleRadius / 2, framePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isFocusable() || bitmap == null) {
                    return false;
                }
                float[] p = points();
                // The handles are checked before the body because each handle's circle reaches
                // outside the content rect, and a handle touch must not start a drag.
                if (near(x, y, p[0], p[1])) {
                    mode = DELETE;
                } else if (near(x, y, p[4], p[5])) {
                    mode = TURN;
                    lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                } else if (getContentRect().contains(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on down means no further events of this gesture come to this
                    // view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The sticker moves by the change since the previous event: a finger going
                    // from (100, 100) to (130, 120) shifts it by 30, 20.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    float[] c = points();
                    // Scaling and turning both happen about the current centre, so the centre
                    // stays put. A finger going from 50 px away to 100 px away doubles the size.
                    float distance = (float) Math.hypot(x - c[8], y - c[9]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[9], x - c[8]));
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, c[8], c[9]);
                    }
                    // atan2 jumps from 180 to -180 as the finger crosses the left of the centre,
                    // giving a step of about 360 degrees, which looks the same as the small real
                    // turn.
                    matrix.postRotate(angle - lastAngle, c[8], c[9]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float[] corners = points();
                // Deleting needs the finger to be lifted while still near the delete corner, so
                // sliding off the handle cancels it; the view is detached from its parent before
                // the listener is told.
                if (mode == DELETE && near(x, y, corners[0], corners[1])) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (deleteListener != null) {
                        deleteListener.onStickerDelete(this);
                    }
                }
                mode = NONE;
                return true;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // After a down event this is true exactly when a mode was chosen, which keeps the
        // gesture's later events coming to this view.
        return mode != NONE;
    }
}
