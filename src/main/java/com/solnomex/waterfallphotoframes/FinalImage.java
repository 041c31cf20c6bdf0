/*
 * Shows the static EditFrame.bitmap and, on back, brings HomePage to the front instead of
 * returning through earlier screens.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Result screen: shows the capture that EditFrame saved.
 */
public class FinalImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(EditFrame.bitmap);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing HomePage and reuses
        // that instance instead of creating another.
        startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
