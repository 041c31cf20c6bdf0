/*
 * Holds each sticker's placement as a matrix from its own width-by-height space to view space.
 * draw applies it around drawContent, and getCorners and contains map points through it, so
 * StickerView can outline stickers, hit-test them and place icons.
 */
package com.solnomex.waterfallphotoframes.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A picture on the StickerView, drawn through its own matrix.
 */
public abstract class Sticker {
    final Matrix matrix = new Matrix();
    boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    public boolean isFlipped() {
        return flipped;
    }

    void flip() {
        // Mirrors around the centre in local space, so the sticker keeps its place on screen.
        matrix.preScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        flipped = !flipped;
    }

    public float[] getCorners() {
        // When flipped, left and right are swapped before mapping, so the first pair still lands
        // on the top-left corner on screen.
        float l = flipped ? getWidth() : 0, r = getWidth() - l;
        float[] p = {l, 0, r, 0, l, getHeight(), r, getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }
}
