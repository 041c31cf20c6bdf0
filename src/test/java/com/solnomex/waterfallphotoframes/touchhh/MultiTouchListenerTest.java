package com.solnomex.waterfallphotoframes.touchhh;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {
    View v = new View(RuntimeEnvironment.getApplication());
    MultiTouchListener l = new MultiTouchListener();

    @Test
    public void followsFingers() {
        send(ACTION_DOWN, 10, 10);
        send(ACTION_MOVE, 20, 10);
        send(ACTION_MOVE, 30, 10);
        assertEquals(20, v.getTranslationX(), 0.01);
        send(ACTION_POINTER_DOWN | 0x100, 30, 10, 130, 10);
        send(ACTION_MOVE, 30, 10, 180, 10);
        send(ACTION_MOVE, 30, 10, 30, 210);
        assertEquals(2, v.getScaleX(), 0.01);
        assertEquals(90, v.getRotation(), 0.01);
    }

    private void send(int action, float... xy) {
        PointerCoords[] c = new PointerCoords[xy.length / 2];
        for (int i = 0; i < c.length; i++) {
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        MotionEvent e = obtain(0, 0, action, c.length, new int[] {0, 1}, c, 0, 1, 1, 0, 0, 0, 0);
        Matrix m = new Matrix();
        v.getMatrix().invert(m);
        e.transform(m);
        l.onTouch(v, e);
    }
}
