/*
 * Fits a bitmap inside the view, keeping its aspect ratio and centring it, and draws a crop frame
 * over it with the area outside dimmed and a handle on each corner. The frame lives in bitmap
 * pixels; toView maps it into view coordinates through scale and the image rect img, which fit
 * sets whenever the bitmap or the view size changes. A touch on a handle resizes the frame, a
 * touch inside moves it, and getCroppedBitmap cuts the frame out of the current bitmap. Loading,
 * rotating or setting the mode resets the frame to the whole image.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a movable, resizable crop frame over it. The frame is
 * kept in pixels of the (rotated) bitmap.
 */
public class ImageCropper extends View {
    public enum CropMode { RATIO_FREE }

    public enum RotateDegrees { ROTATE_90D }

    private Bitmap bmp;
    /**
     * Where the bitmap is drawn, in view pixels.
     */
    private final RectF img = new RectF();
    private final RectF frame = new RectF();
    /**
     * The frame at touch down; every move rebuilds from it, so rounding does not build up over a
     * drag.
     */
    private final RectF start = new RectF();
    /**
     * The frame in view coordinates, refreshed by toView before drawing and at touch down.
     */
    private final RectF fv = new RectF();
    private final Paint dim = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    /**
     * scale is view pixels per bitmap pixel; downX and downY are the touch-down point in view
     * pixels.
     */
    private float scale, downX, downY;
    /**
     * 0 to 3 for a handle (even is a left corner, below 2 a top one), -1 to move the whole frame,
     * -2 when the touch began outside the frame and is ignored.
     */
    private int corner;

    public ImageCropper(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        dim.setColor(0xAA000000);
        line.setColor(Color.WHITE);
        line.setStrokeWidth(2 * dp);
    }

    public void setImageBitmap(Bitmap bitmap) {
        bmp = bitmap;
        reset();
    }

    /**
     * The mode argument is not read; every call just resets the frame to the full image.
     */
    public void setCropMode(CropMode mode) {
        reset();
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix m = new Matrix();
        m.postRotate(90);
        // A 90 degree turn swaps the sides, so a 400x300 bitmap becomes 300x400; reset then refits
        // it and makes the frame full size again.
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);
        reset();
    }

    public Bitmap getCroppedBitmap() {
        int x = Math.round(frame.left);
        int y = Math.round(frame.top);
        // Edges are rounded to whole pixels: a frame from 10.4 to 200.6 gives x 10 and width 201 -
        // 10 = 191.
        return Bitmap.createBitmap(bmp, x, y, Math.round(frame.right) - x, Math.round(frame.bottom) - y);
    }

    private void reset() {
        if (bmp != null) {
            frame.set(0, 0, bmp.getWidth(), bmp.getHeight());
            fit();
        }
        invalidate();
    }

    private void fit() {
        // The smaller ratio makes the whole bitmap fit: 1000x500 in a 500x500 view gives scale 0.5
        // and img from 0,125 to 500,375. Before layout the view size is 0, so scale is 0 until
        // onSizeChanged calls fit again.
        scale = Math.min((float) getWidth() / bmp.getWidth(), (float) getHeight() / bmp.getHeight());
        float w = bmp.getWidth() * scale;
        float h = bmp.getHeight() * scale;
        img.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (bmp != null) {
            fit();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bmp == null) {
            return;
        }
        canvas.drawBitmap(bmp, null, img, null);
        toView();
        // Four strips inside img cover everything outside fv: above it, below it, and left and
        // right of it.
        canvas.drawRect(img.left, img.top, img.right, fv.top, dim);
        canvas.drawRect(img.left, fv.bottom, img.right, img.bottom, dim);
        canvas.drawRect(img.left, fv.top, fv.left, fv.bottom, dim);
        canvas.drawRect(fv.right, fv.top, img.right, fv.bottom, dim);
        line.setStyle(Paint.Style.STROKE);
        canvas.drawRect(fv, line);
        line.setStyle(Paint.Style.FILL);
        // Even i takes the left edge and i below 2 the top, so i runs top left, top right, bottom
        // left, bottom right.
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(i % 2 == 0 ? fv.left : fv.right, i < 2 ? fv.top : fv.bottom, 6 * dp, line);
        }
    }

    private void toView() {
        fv.set(img.left + frame.left * scale, img.top + frame.top * scale,
                img.left + frame.right * scale, img.top + frame.bottom * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bmp == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // fv is refreshed here because the hit tests below compare view coordinates.
            toView();
            downX = x;
            downY = y;
            start.set(frame);
            corner = -1;
            for (int i = 0; i < 4; i++) {
                float cx = i % 2 == 0 ? fv.left : fv.right;
                float cy = i < 2 ? fv.top : fv.bottom;
                // A handle is hit within 24 dp of its corner; when corners lie closer than that in
                // a small frame, the later index wins.
                if (Math.hypot(x - cx, y - cy) < 24 * dp) {
                    corner = i;
                }
            }
            // With no handle hit, a point inside fv means a move (-1); anywhere else, -2 makes the
            // following moves do nothing.
            if (corner < 0 && !fv.contains(x, y)) {
                corner = -2;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && corner > -2) {
            float w = bmp.getWidth();
            float h = bmp.getHeight();
            // Finger travel is divided by scale to turn view pixels into bitmap pixels.
            float dx = (x - downX) / scale;
            float dy = (y - downY) / scale;
            // The shortest side allowed, 48 dp on screen, expressed in bitmap pixels.
            float min = 48 * dp / scale;
            frame.set(start);
            if (corner < 0) {
                // The shift is clamped so the frame stays inside the bitmap: with left at 100 and
                // dx at -150, the frame moves only -100.
                frame.offset(Math.max(-start.left, Math.min(dx, w - start.right)),
                        Math.max(-start.top, Math.min(dy, h - start.bottom)));
            } else {
                if (corner % 2 == 0) {
                    // Each dragged edge is held inside the bitmap and at least min away from the
                    // opposite edge.
                    frame.left = Math.max(0, Math.min(start.left + dx, start.right - min));
                } else {
                    frame.right = Math.min(w, Math.max(start.right + dx, start.left + min));
                }
                if (corner < 2) {
                    frame.top = Math.max(0, Math.min(start.top + dy, start.bottom - min));
                } else {
                    frame.bottom = Math.min(h, Math.max(start.bottom + dy, start.top + min));
                }
            }
            invalidate();
        }
        // Returning true keeps the rest of the gesture coming to this view, even after a touch
        // outside the frame.
        return true;
    }
}
