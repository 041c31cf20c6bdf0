/*
 * Keeps a list of stickers drawn in order, so later ones paint over earlier ones, and one current
 * sticker that gets a border and the icons. Touch down tests the current sticker's icons first,
 * otherwise picks the topmost sticker under the finger. Moves then go to that icon's event or
 * translate the sticker from the matrix saved at down. Icon events call back into
 * removeCurrentSticker, flipCurrentSticker and zoomAndRotateCurrentSticker; while locked, nothing
 * is outlined and touches are refused.
 */
package com.solnomex.waterfallphotoframes.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over the photo; the touched one can be dragged or changed through its icons.
 */
public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix at touch down; moves rebuild from it, so each change follows
     * the total finger travel.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker current;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private float downX, downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStrokeWidth(2);
        border.setColor(Color.WHITE);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, 1);
    }

    public void addSticker(Sticker sticker, int position) {
        // Scales to fit the view at the same aspect ratio and centres the sticker: 200x100 in a
        // 400x400 view gets scale 2 and offset 0,100. The position argument is not used.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void removeCurrentSticker() {
        // No redraw here; onTouchEvent invalidates once the icon event returns.
        stickers.remove(current);
        current = null;
    }

    public void flipCurrentSticker() {
        current.flip();
    }

    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // The sticker centre is mapped through downMatrix, so scale and angle are measured from
        // where the sticker stood at touch down.
        float[] c = {current.getWidth() / 2f, current.getHeight() / 2f};
        downMatrix.mapPoints(c);
        float dx = event.getX() - c[0], dy = event.getY() - c[1];
        // Scale is the finger's distance from the centre now over its distance at down, so going
        // from 50 to 100 px doubles the size; angle is the change in direction from the centre.
        float scale = (float) (Math.hypot(dx, dy) / Math.hypot(downX - c[0], downY - c[1]));
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(downY - c[1], downX - c[0]));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate(angle, c[0], c[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && !locked) {
            float[] p = current.getCorners();
            // Corners are top left, top right, bottom left, bottom right, so the four lines go
            // 0-1, 1-3, 3-2 and 2-0 around the edge.
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                    p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, border);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, p);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = null;
                for (BitmapStickerIcon icon : icons) {
                    // Icons count only while a sticker is current; if several overlap, the last in
                    // the list wins.
                    if (current != null && icon.contains(current.getCorners(), downX, downY)) {
                        currentIcon = icon;
                    }
                }
                if (currentIcon == null) {
                    current = null;
                    // The loop keeps the last match, which is the topmost as drawn.
                    for (Sticker sticker : stickers) {
                        if (sticker.contains(downX, downY)) {
                            current = sticker;
                        }
                    }
                }
                // Returning false when nothing is hit lets the touch reach views below, and this
                // view gets no more events from the gesture.
                if (current == null) {
                    invalidate();
                    return false;
                }
                downMatrix.set(current.matrix);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    // Every icon in icons needs an event from setIconEvent, since move and up call
                    // it without a check.
                    currentIcon.event.onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.set(downMatrix);
                    // Adds the total travel since down to the saved matrix.
                    current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.event.onActionUp(this, event);
                }
        }
        // Redraws after every handled event, including after an icon has removed or flipped the
        // sticker.
        invalidate();
        return true;
    }
}
