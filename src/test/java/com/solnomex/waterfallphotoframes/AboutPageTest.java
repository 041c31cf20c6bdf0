package com.solnomex.waterfallphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

    private AboutPage start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solnomex.waterfallphotoframes");
        assertEquals(AboutPage.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(AboutPage.class, launch).setup().get();
    }

    private Intent menu(AboutPage page, int item) {
        page.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(item, 0);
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
        Intent chooser = menu(start(), R.id.menu1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.solnomex.waterfallphotoframes"));
    }

    @Test
    public void librariesAndPolicyShowTextAndBackReturns() {
        Object[][] cases = {{R.id.menu3, Libraries_used.class, R.string.libraries_text}, {R.id.menu2, P_Policy.class, R.string.policy_text}};
        for (Object[] c : cases) {
            Intent open = menu(start(), (Integer) c[0]);
            assertEquals(((Class<?>) c[1]).getName(), open.getComponent().getClassName());
            Libraries_used screen = Robolectric.buildActivity((Class<? extends Libraries_used>) c[1], open).setup().get();
            assertEquals(screen.getString((Integer) c[2]), ((TextView) screen.findViewById(R.id.text)).getText().toString());
            screen.onBackPressed();
            assertEquals(AboutPage.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void nextAndBackOpenHomePage() {
        AboutPage page = start();
        page.findViewById(R.id.next).performClick();
        assertEquals(HomePage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page = start();
        page.onBackPressed();
        assertEquals(HomePage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageDenialShowsSettingsDialog() {
        AboutPage page = start();
        shadowOf(page).getNextStartedActivity();
        String[] asked = {Manifest.permission_group.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        page.onRequestPermissionsResult(AboutPage.Permission, asked, new int[]{0, -1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());

        page.onRequestPermissionsResult(AboutPage.Permission, asked, new int[]{0, -1, -1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.solnomex.waterfallphotoframes", settings.getData().toString());
    }
}
