/*
 * Drives the crop screen under Robolectric with native graphics, reached as a user reaches it:
 * through the home page's pick flow, answered with a 20x10 quadrant photo. Each test rotates and
 * drags on the crop view, presses done, and then reads the static CropPhoto.cropped to learn which
 * region and orientation were kept.
 */
package com.solnomex.waterfallphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPhotoTest {

    /**
     * The first recorded intent is the gallery pick, and answering it consumes it. The second read
     * therefore returns the intent HomePage built for CropPhoto, and building the activity from
     * that intent replays the start.
     */
    private CropPhoto fromHome() throws Exception {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.pick_photo).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, Photos.picked(Photos.quadrants(20, 10)));
        return Robolectric.buildActivity(CropPhoto.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Coming from the home flow, done opens the editor and finishes the crop screen instead of
     * returning a result.
     */
    private void done(CropPhoto crop) {
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(EditFrame.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void rotatedPartUnderDraggedFrameReachesEditor() throws Exception {
        CropPhoto crop = fromHome();
        assertEquals(0, ((FrameLayout) crop.findViewById(R.id.small_banner)).getChildCount());
        crop.findViewById(R.id.buttonRotateImage).performClick();
        ImageCropper view = crop.findViewById(R.id.cropImageView);
        // After one turn the photo shows as 10 wide by 20 tall, so s is the fit scale and (cx +
        // 5s, cy + 10s) is the bottom-right corner of the shown image.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, s = Math.min(view.getWidth() / 10f, view.getHeight() / 20f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + 5 * s, cy + 10 * s, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx, cy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cx, cy, 0));
        done(crop);
        // Pulling that corner to the centre keeps the top-left quarter of the turned 10x20 image,
        // which is 5x10 pixels and lies wholly in the blue part, so even the last pixel (4, 9) is
        // blue.
        assertEquals(5, CropPhoto.cropped.getWidth());
        assertEquals(10, CropPhoto.cropped.getHeight());
        assertEquals(Color.BLUE, CropPhoto.cropped.getPixel(4, 9));
    }

    @Test
    public void rotatedTwiceWholePhotoReachesEditorUpsideDown() throws Exception {
        CropPhoto crop = fromHome();
        crop.findViewById(R.id.buttonRotateImage).performClick();
        crop.findViewById(R.id.buttonRotateImage).performClick();
        done(crop);
        Bitmap c = CropPhoto.cropped;
        assertEquals(20, c.getWidth());
        // A half turn with no drag keeps the whole 20x10 photo, moving yellow from the
        // bottom-right to (0, 0) and red from the top-left to (19, 9).
        assertEquals(Color.YELLOW, c.getPixel(0, 0));
        assertEquals(Color.RED, c.getPixel(19, 9));
    }

    @Test
    public void backOpensHomePage() throws Exception {
        CropPhoto crop = fromHome();
        crop.onBackPressed();
        Intent home = shadowOf(crop).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
    }
}
