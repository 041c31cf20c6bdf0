/*
 * Checks the cropper view on its own: a 20x10 quadrant photo in a 200x200 view in free-ratio mode,
 * turned 90 degrees and then cropped after each of two drags of its frame.
 */
package com.solnomex.waterfallphotoframes;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropperTest {
    private static final int R = Color.RED, G = Color.GREEN, B = Color.BLUE, Y = Color.YELLOW;
    private ImageCropper view;

    @Before
    public void setUp() {
        view = new ImageCropper(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Photos.quadrants(20, 10));
        view.setCropMode(ImageCropper.CropMode.RATIO_FREE);
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);
    }

    @Test
    public void cropFollowsResizedAndMovedFrameOnRotatedImage() {
        // Turned 10x20 image shown at scale 10 in (50,0)-(150,200): blue, red / yellow, green.
        view.rotateImage(ImageCropper.RotateDegrees.ROTATE_90D);
        // Pulling the bottom-right corner from (150,200) to (120,150) leaves the frame at
        // (50,0)-(120,150). That is 70x150 px, or 7x15 image pixels at scale 10; blue runs to x 4
        // and yellow starts at y 10.
        drag(150, 200, 120, 150);
        check(view.getCroppedBitmap(), 7, 15, 0, 0, B, 6, 0, R, 0, 14, Y, 6, 14, G);
        // Moving the frame by (100,100) would push it past the image, so it stops at the right and
        // bottom edges, (80,50)-(150,200), and keeps its 7x15 size. Pixel (1,4) is then image
        // pixel (4,9), the last blue one.
        drag(80, 70, 180, 170);
        check(view.getCroppedBitmap(), 7, 15, 1, 4, B, 2, 4, R, 1, 5, Y, 2, 5, G);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * xyc holds x, y, colour triples.
     */
    private static void check(Bitmap c, int w, int h, int... xyc) {
        assertEquals(w, c.getWidth());
        assertEquals(h, c.getHeight());
        for (int i = 0; i < xyc.length; i += 3) {
            assertEquals(xyc[i + 2], c.getPixel(xyc[i], xyc[i + 1]));
        }
    }
}
