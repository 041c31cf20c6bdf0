/*
 * Exercises the editor on the 20x10 quadrant photo from Photos.editor: the frames panel, finger
 * gestures on the photo, changing the photo through a pick and the crop screen, saving and the
 * final screen, a failed save, and key handling. Screens hand data over through statics
 * (HomePage.picFrom, CropPhoto.cropped, EditFrame.bitmapCrp, EditFrame.bitmap), and the tests read
 * these directly.
 */
package com.solnomex.waterfallphotoframes;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFrameTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh editor with
     * CropPhoto.cropped set again.
     */
    private final EditFrame edit = Photos.editor();

    /**
     * Consumes the next recorded start, so a second call sees the start after it.
     */
    private String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void framesPanelAndFrames() {
        View panel = edit.findViewById(R.id.efflinear);
        // The backgrounds button toggles the panel between visible and invisible, not gone.
        edit.findViewById(R.id.backgrounds).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        edit.findViewById(R.id.backgrounds).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        ImageView frame = edit.findViewById(R.id.bgimg);
        edit.findViewById(R.id.over3).performClick();
        assertEquals(R.drawable.frame_3, shadowOf(frame.getBackground()).getCreatedFromResId());
        edit.findViewById(R.id.over1non).performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) frame.getBackground()).getColor());
    }

    @Test
    public void photoFollowsFingers() {
        View photo = edit.findViewById(R.id.imag);
        touch(ACTION_DOWN, 10, 10);
        touch(ACTION_MOVE, 30, 10);
        assertEquals(20, photo.getTranslationX(), 0.01);
        // OR-ing 0x100 puts pointer index 1 into the action's index bits, so this is the second
        // finger going down, 100 px to the right of the first.
        touch(ACTION_POINTER_DOWN | 0x100, 30, 10, 130, 10);
        // The fingers go from 100 px apart along x to 200 px apart along y. The distance doubles
        // and the line between them turns by 90 degrees, hence scale 2 and rotation 90.
        touch(ACTION_MOVE, 30, 10, 30, 210);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    /**
     * Each x, y pair becomes one pointer; the ids come from a two-entry array, so at most two
     * fingers can be given.
     */
    private void touch(int action, float... xy) {
        PointerCoords[] c = new PointerCoords[xy.length / 2];
        for (int i = 0; i < c.length; i++) {
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        edit.findViewById(R.id.savelayy).dispatchTouchEvent(obtain(0, 0, action, c.length, new int[]{0, 1}, c, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void changePhotoCropsItIntoEditor() {
        // Changing the photo sets HomePage.picFrom to 2 before the pick. The content URI answer
        // then makes the editor start CropPhoto for a result with request code 104.
        edit.findViewById(R.id.gallery_image).performClick();
        assertEquals(2, HomePage.picFrom);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(104, crop.requestCode);
        CropPhoto cropPhoto = Robolectric.buildActivity(CropPhoto.class, crop.intent).setup().get();
        // Because it was started for a result, done sets RESULT_OK instead of opening another
        // editor.
        cropPhoto.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropPhoto).getResultCode());
        assertEquals(EditFrame.bitmapCrp.getWidth(), CropPhoto.cropped.getWidth());
        // The result carries no data; the editor shows the very bitmap held in CropPhoto.cropped,
        // so the photo travels through the static.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertSame(CropPhoto.cropped, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.imag)).getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesJpegAndShowsIt() {
        edit.findViewById(R.id.save).performClick();
        // Saving writes one Image<digits>.jpg into the app_namee folder of external storage,
        // registers that path with MediaStore, and opens FinalImage on the same bitmap held in
        // EditFrame.bitmap.
        File[] saved = new File(Environment.getExternalStorageDirectory(), edit.getString(R.string.app_namee)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        assertEquals(EditFrame.bitmap.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(saved[0].getPath(), shadowOf(edit.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
        FinalImage result = Robolectric.buildActivity(FinalImage.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertSame(EditFrame.bitmap, ((BitmapDrawable) ((ImageView) result.findViewById(R.id.final_image)).getDrawable()).getBitmap());
        result.onBackPressed();
        assertEquals(HomePage.class.getName(), next(result));
    }

    @Test
    public void failedSaveStaysInEditorAndSaysSo() throws Exception {
        // An empty file where the save folder should be makes the save fail. The editor then only
        // shows the save_failed toast and stays open.
        new File(Environment.getExternalStorageDirectory(), edit.getString(R.string.app_namee)).createNewFile();
        edit.findViewById(R.id.save).performClick();
        assertEquals(edit.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void volumeKeysDoNothingAndBackGoesHome() {
        // Returning true means the editor consumes both volume keys.
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        edit.onBackPressed();
        assertEquals(HomePage.class.getName(), next(edit));
    }
}
