/*
 * Shows the app's about screen: at creation it starts the mobile ads SDK, loads a native ad into
 * the big banner slot, styles the title with a bundled font and asks for storage access. A popup
 * menu on the menu view offers sharing and two screens, a libraries list and a policy page. The
 * next button and the back key both go to HomePage and close this screen. The storage request and
 * its result callback share the Permission request code, and the callback reads results in the
 * order of the request array, so a denial of read or write opens a dialog that can send the user
 * to this app's system settings page.
 */
package com.solnomex.waterfallphotoframes;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;

public class AboutPage  extends AppCompatActivity{

    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    TextView appname,menu,text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_page);

        MobileAds.initialize(this, getResources().getString(R.string.AdMob_appID));
        new AppUtils().nativeAdMobCalled(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",R.id.big_banner,R.layout.native_big_banner,true);

        Typeface font = Typeface.createFromAsset(getAssets(), "berkshireswash.ttf");
        appname = findViewById(R.id.appname);
        // Selecting the view lets a marquee set in the layout scroll; an unselected TextView keeps
        // its text still.
        appname.setSelected(true);
        appname.setTypeface(font);
        // Runs on every creation of this screen, before the menu views are looked up, so the
        // system prompt can appear as soon as the page opens.
        settingPermission();
        menu = findViewById(R.id.menu);
        text = findViewById(R.id.text);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the menu view so it opens beside it.
                PopupMenu popup = new PopupMenu(AboutPage.this.getApplicationContext(),menu);
                //inflating menu from xml resource
                popup.inflate(R.menu.thrd_party);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu1:
                                new AppUtils().share(AboutPage.this);
                                break;
                            case R.id.menu3:
                                // With CLEAR_TOP and SINGLE_TOP, an instance already in the back
                                // stack is reused and the screens above it are cleared; finish()
                                // then removes this page so back does not return here.
                                startActivity(new Intent(getApplicationContext(), Libraries_used.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                                break;
                            case R.id.menu2:
                                startActivity(new Intent(getApplicationContext(), P_Policy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                                break;

                        }
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    /**
     * Request code shared by both request methods and matched in onRequestPermissionsResult.
     */
    public static final int Permission = 0;
    public void settingPermission(){
        // Runtime permissions exist only from API 23; on older versions storage is granted at
        // install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // Only the read grant is checked, so when read is already held no request is made,
            // whatever the write state.
            if(ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
            {
                // Read and write are requested together under the Permission code, so a
                // denial brings up the settings dialog.
                ActivityCompat.requestPermissions(AboutPage.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE ,Manifest.permission.WRITE_EXTERNAL_STORAGE },Permission);
            }
        }

    }
    private void requestAllPermissions() {
        ActivityCompat.requestPermissions(AboutPage.this, new String[]{
                Manifest.permission_group.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, Permission);
    }
    /**
     * True only when both write and read are granted; one missing grant gives false.
     */
    public boolean checkStoragePermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED ) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case Permission:
                // Android delivers empty result arrays when the request is interrupted, which
                // counts as a cancellation and shows no dialog.
                if (grantResults.length > 0) {
                    // Index 0 is read and index 1 is write, matching the array order in
                    // settingPermission.
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // Example: read granted and write denied gives true || false, which shows the
                    // dialog.
                    if (!readExternalFile || !writeExternalFile ){
                        showSettingsDialog();
                    }
                }


                break;
        }
    }
    /**
     * The positive button closes the dialog and opens the app details page; the negative button
     * only closes it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI with this app's package name makes the settings screen open on this
        // app's own details.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }



    @Override
    public void onBackPressed() {
        // Default back handling runs first, then HomePage is started with the same reuse flags
        // used elsewhere.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
