/*
 * Starts the gallery picker, decodes the chosen image into the static bitmap, sets picFrom and
 * opens CropPhoto, which reads both statics. When online it also adds the view held in
 * Appwall_Utils.start to the start_appwall layout, and onDestroy removes it again. Back opens
 * Exit_Appwall and closes this screen.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

/**
 * Home screen: picks a photo from the gallery for CropPhoto and shows the start app wall.
 */
public class HomePage extends AppCompatActivity {
    /**
     * 1 when the photo to crop is bitmap, 2 when it is EditFrame.bitmapCrp.
     */
    public static int picFrom;
    public static Bitmap bitmap;
    LinearLayout layout_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        Appwall_Utils.StartAppWall(this);
        Appwall_Utils.ExitAppWall(this);
        // layout_ad is assigned only in this branch; offline it stays null, and the removeAllViews
        // call in onDestroy sits inside a try block that catches the resulting exception.
        if (AppStatus.getInstance(this).isOnline()) {
            layout_ad = findViewById(R.id.start_appwall);
            try {
                if (Appwall_Utils.start != null)
                    layout_ad.addView(Appwall_Utils.start);
            } catch (Exception e) {

            }
        }

        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only request this screen starts, and onActivityResult acts on any OK
                // result without checking the request code.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // If opening or decoding throws, the exception is only logged and bitmap keeps its
                // previous value; decodeStream can also return null for data it cannot decode.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set before the start so CropPhoto reads the new source when it is created.
            picFrom = 1;
            startActivity(new Intent(getApplicationContext(), CropPhoto.class));
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Exit_Appwall.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (Appwall_Utils.start != null)
                layout_ad.removeAllViews();
        } catch (Exception e) {

        }
    }
}
