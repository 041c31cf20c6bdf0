/*
 * Robolectric tests that run HomePage and Exit_Appwall through real activity lifecycles and check
 * the intents they start. The tests cover picking a photo into the crop screen, the back path to
 * the exit screen and its buttons, the one-time "onetime" preference jump, and clearing the cache
 * directory. Started intents are read from the activity shadow's queue, and each read removes one
 * intent.
 */
package com.solnomex.waterfallphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Native graphics mode gives bitmaps real pixel data, so getPixel in the crop test reads actual
 * colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageTest {

    @Test
    public void pickOpensCropOnPhotoAndCancelDoesNothing() throws Exception {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled result with no data must start nothing; the null check also confirms the
        // pick intent was already taken off the queue.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Photos.picked(Photos.quadrants(20, 10)));
        CropPhoto crop = Robolectric.buildActivity(CropPhoto.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // (19, 9) is the last column and last row of a 20 by 10 picture, so the crop is expected
        // to keep that corner.
        assertEquals(Color.YELLOW, ((ImageCropper) crop.findViewById(R.id.cropImageView)).getCroppedBitmap().getPixel(19, 9));
    }

    @Test
    public void backOpensExitScreenWithWall() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // assertSame checks that the view held in Appwall_Utils.start is the very child placed in
        // the layout.
        assertSame(Appwall_Utils.start, ((LinearLayout) home.findViewById(R.id.start_appwall)).getChildAt(0));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Exit_Appwall exit = Robolectric.buildActivity(Exit_Appwall.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertSame(Appwall_Utils.exit, ((LinearLayout) exit.findViewById(R.id.recyclerView_layout)).getChildAt(0));
        // Back on the exit screen is swallowed, so the screen stays open.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.exit_id).performClick();
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
        exit.findViewById(R.id.home_id).performClick();
        Intent again = shadowOf(exit).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), again.getComponent().getClassName());
        // The flags are compared with equals, so any missing or extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, again.getFlags());
    }

    @Test
    public void onetimeJumpsToHomeOnce() {
        // The activity is built without setup and serves only as a Context for the preferences.
        Activity context = Robolectric.buildActivity(HomePage.class).get();
        new AppUtils().sharedPreferenceAcceptingBoolean(context, "onetime", true);
        Exit_Appwall exit = Robolectric.buildActivity(Exit_Appwall.class).setup().get();
        assertEquals(HomePage.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        // The flag is cleared once it is used, so the second exit screen starts nothing.
        assertFalse(new AppUtils().sharedPreferenceReturningBoolean(context, "onetime"));
        exit = Robolectric.buildActivity(Exit_Appwall.class).setup().get();
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void deleteCacheEmptiesCacheDir() throws Exception {
        Activity context = Robolectric.buildActivity(HomePage.class).get();
        File inner = new File(context.getCacheDir(), "a");
        inner.mkdirs();
        new File(inner, "b.jpg").createNewFile();
        // Both a nested directory and the file inside it must be removed, not only the top-level
        // files.
        Exit_Appwall.deleteCache(context);
        assertFalse(inner.exists());
    }
}
