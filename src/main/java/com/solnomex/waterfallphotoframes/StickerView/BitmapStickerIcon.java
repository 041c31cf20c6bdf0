/*
 * Draws a drawable centred on one corner of a sticker and hit-tests touches against that same box.
 * The corner comes from the eight-value array that Sticker.getCorners returns, and event holds
 * what StickerView runs when the icon is dragged or released.
 */
package com.solnomex.waterfallphotoframes.StickerView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn centred on one corner of the current sticker: gravity 0 top left, 1 top right,
 * 2 bottom left, 3 bottom right.
 */
public class BitmapStickerIcon {
    private final Drawable drawable;
    private final int gravity;
    StickerIconEvent event;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }

    void draw(Canvas canvas, float[] corners) {
        // corners holds x,y pairs, so gravity g reads indexes 2g and 2g+1; gravity 3 reads 6 and
        // 7.
        int x = (int) corners[gravity * 2], y = (int) corners[gravity * 2 + 1];
        int w = drawable.getIntrinsicWidth() / 2, h = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds(x - w, y - h, x + w, y + h);
        drawable.draw(canvas);
    }

    boolean contains(float[] corners, float x, float y) {
        return Math.abs(x - corners[gravity * 2]) <= drawable.getIntrinsicWidth() / 2f
                && Math.abs(y - corners[gravity * 2 + 1]) <= drawable.getIntrinsicHeight() / 2f;
    }
}
