/*
 * Lays text out with StaticLayout at the display width and centres it vertically in a box half
 * that width high, searching for a text size that fits. Text, colour, typeface, alignment and
 * shadow are set first; resizeText must run after them and before the sticker is drawn, because
 * drawContent uses the layout it builds.
 */
package com.solnomex.waterfallphotoframes.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker showing text in a box as wide as the display and half as high.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private String text;
    private Layout.Alignment align;
    private StaticLayout layout;

    public TextSticker(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment align) {
        this.align = align;
    }

    public void resizeText() {
        float size = getHeight();
        // Starts at the box height and shrinks by 5% per try until the layout fits or the size
        // falls to 8 or below; on a 1080 px wide display the first try is size 540.
        do {
            paint.setTextSize(size);
            // Line spacing multiplier 1, no extra spacing and no font padding.
            layout = new StaticLayout(text, paint, width, align, 1, 0, false);
            size *= 0.95f;
        } while (layout.getHeight() > getHeight() && size > 8);
    }

    public void set3d(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return width / 2;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }
}
