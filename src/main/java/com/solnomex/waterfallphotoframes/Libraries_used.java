/*
 * Shows the string that textId returns in the activity_text layout, so a subclass changes only
 * textId to show other text on the same screen. Back finishes this screen and brings AboutPage
 * forward, reusing the existing instance.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain text screen opened from AboutPage's menu: the libraries the app uses. Back returns to
 * AboutPage.
 */
public class Libraries_used extends AppCompatActivity {

    /**
     * Package-private so subclasses in this package, such as P_Policy, can override it.
     */
    int textId() {
        return R.string.libraries_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText(textId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
