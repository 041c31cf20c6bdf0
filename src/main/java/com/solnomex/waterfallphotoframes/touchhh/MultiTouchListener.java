/*
 * Moves, scales and rotates the touched view from its own touch events. One finger adds each
 * move's delta to the translation; two fingers scale by the ratio of finger spacing and rotate by
 * the change in the angle between them. x, y, span and angle hold the previous reading and are
 * updated after each step.
 */
package com.solnomex.waterfallphotoframes.touchhh;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener by which one finger drags the view and two fingers scale and rotate it.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float x, y, span, angle;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);
        // Mapping through the view's matrix puts points in the parent's frame, so readings do not
        // shift as the view itself moves, scales or rotates.
        e.transform(v.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x = e.getX();
                y = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                span = span(e);
                angle = angle(e);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the other finger becomes the drag anchor so the view does
                // not jump; with more than two fingers this still picks index 0 or 1.
                int i = e.getActionIndex() == 0 ? 1 : 0;
                x = e.getX(i);
                y = e.getY(i);
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() == 1) {
                    v.setTranslationX(v.getTranslationX() + e.getX() - x);
                    v.setTranslationY(v.getTranslationY() + e.getY() - y);
                    x = e.getX();
                    y = e.getY();
                } else {
                    float s = span(e);
                    float a = angle(e);
                    // Spacing that grows from 100 to 120 px multiplies both scales by 1.2.
                    v.setScaleX(v.getScaleX() * s / span);
                    v.setScaleY(v.getScaleY() * s / span);
                    v.setRotation(v.getRotation() + a - angle);
                    span = s;
                    angle = a;
                }
                break;
        }
        e.recycle();
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
