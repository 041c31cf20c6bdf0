/*
 * Lets the user crop and rotate a bitmap taken from static fields, then passes the result on
 * through the static cropped field. HomePage.picFrom picks both the source and the exit path: 1
 * takes HomePage.bitmap and on done opens EditFrame, while 2 takes EditFrame.bitmapCrp and on done
 * returns RESULT_OK to the caller. The flag must be set before this screen starts, and done resets
 * it, 1 to 0 and 2 to 1.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

public class CropPhoto extends AppCompatActivity {
    TextView appname;
    /**
     * Static so the next screen can read the crop without passing a bitmap through an Intent.
     */
    public static Bitmap cropped;
    Bitmap originalBitmap;
    int cropVal;
    SharedPreferences preferences;
    String original;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cropper);

        MobileAds.initialize(this, getResources().getString(R.string.AdMob_appID));
        new AppUtils().nativeAdMobCalled(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",R.id.small_banner,R.layout.native_medium_banner,false);

        // Installs a VM policy with no checks, which clears the platform's default detection of
        // file URIs handed to other apps.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Typeface font = Typeface.createFromAsset(getAssets(), "berkshireswash.ttf");
        appname = findViewById(R.id.appname);
        appname.setSelected(true);
        appname.setTypeface(font);
        // With any other picFrom value originalBitmap stays null, and the crop view is given null.
        if (HomePage.picFrom == 1) {
            originalBitmap = HomePage.bitmap;
        } else if (HomePage.picFrom == 2) {
            originalBitmap = EditFrame.bitmapCrp;
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Initializing_Views();
        mCropView.setImageBitmap(originalBitmap);
        mCropView.setCropMode(ImageCropper.CropMode.RATIO_FREE);

    }

    private void Initializing_Views() {
        mCropView = findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(btnListener);
        findViewById(R.id.buttonRotateImage).setOnClickListener(btnListener);
    }

    private ImageCropper mCropView;
    private final View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {

            switch (v.getId()) {

                case R.id.buttonDone:
                    // The crop is stored before navigation, so EditFrame or the caller finds it
                    // set.
                    cropped = mCropView.getCroppedBitmap();

                    if (HomePage.picFrom == 1) {
                        // Resetting to 0 means a later visit with no new source set loads no
                        // image.
                        HomePage.picFrom = 0;
                        startActivity(new Intent(getApplicationContext(), EditFrame.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }  else if (HomePage.picFrom == 2) {
                        // Setting 1 makes a later crop visit read HomePage.bitmap; the caller
                        // reads the new crop from cropped.
                        HomePage.picFrom = 1;
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;

                case R.id.buttonRotateImage:
                    mCropView.rotateImage(ImageCropper.RotateDegrees.ROTATE_90D);
                    break;

            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back leaves without storing a crop and leaves picFrom unchanged.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
