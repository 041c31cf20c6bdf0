/*
 * Runs AboutPage under Robolectric, started from the package's launch intent, and checks its
 * behaviour through shadows: the recorded permission request, started activities, the popup menu
 * and dialogs. Menu items are fired on the latest popup menu after clicking the menu view. Each
 * check reads the next started intent, which the shadow queues and hands out one at a time.
 */
package com.solnomex.waterfallphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    /**
     * Also asserts that the launch intent targets AboutPage, so every test fails if the launcher
     * activity changes.
     */
    private AboutPage start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solnomex.waterfallphotoframes");
        assertEquals(AboutPage.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(AboutPage.class, launch).setup().get();
    }

    /**
     * getNextStartedActivity pops the queue; if nothing was started it returns null and this line
     * throws, failing the test.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private Intent menu(AboutPage page, int item) {
        page.findViewById(R.id.menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void startsWithTitleFontPermissionRequestAndEmptyAdFrame() {
        AboutPage page = start();
        assertNotEquals(Typeface.DEFAULT, ((TextView) page.findViewById(R.id.appname)).getTypeface());
        assertTrue(Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals(0, ((FrameLayout) page.findViewById(R.id.big_banner)).getChildCount());
    }

    @Test
    public void shareCarriesStoreLink() {
        // The share item must start a chooser that wraps a send intent whose text holds the store
        // path for this package.
        Intent chooser = menu(start(), R.id.menu1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.solnomex.waterfallphotoframes"));
    }

    @Test
    public void librariesAndPolicyShowTextAndBackReturns() {
        opens(R.id.menu3, Libraries_used.class, R.string.libraries_text);
        opens(R.id.menu2, P_Policy.class, R.string.policy_text);
    }

    /**
     * Fires the item on a fresh AboutPage, builds the screen from the exact intent it started,
     * compares the shown text with the resource, and checks that back starts AboutPage.
     */
    private void opens(int item, Class<? extends Libraries_used> screen, int text) {
        Intent open = menu(start(), item);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        Libraries_used page = Robolectric.buildActivity(screen, open).setup().get();
        assertEquals(page.getString(text), ((TextView) page.findViewById(R.id.text)).getText().toString());
        page.onBackPressed();
        assertEquals(AboutPage.class.getName(), next(page));
    }

    @Test
    public void nextAndBackOpenHomePage() {
        AboutPage page = start();
        page.findViewById(R.id.next).performClick();
        assertEquals(HomePage.class.getName(), next(page));
        page = start();
        page.onBackPressed();
        assertEquals(HomePage.class.getName(), next(page));
    }

    @Test
    public void storageDenialShowsSettingsDialog() {
        AboutPage page = start();
        // Drains any activity started during setup, so the null check below sees only what the
        // dialog starts.
        shadowOf(page).getNextStartedActivity();
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; a single denial is enough to
        // bring up the dialog.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, new String[2], new int[]{0, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the posted dismissal before the dialog's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Second round: the positive button must open this app's details page in system settings.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, new String[2], new int[]{0, -1});
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.solnomex.waterfallphotoframes", settings.getData().toString());
    }
}
