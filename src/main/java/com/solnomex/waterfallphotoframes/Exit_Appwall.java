/*
 * Shows the exit screen, offering Exit, which finishes, or Home, which restarts HomePage in a
 * fresh task. When online, it hosts the shared Appwall_Utils.exit view. A stored "onetime" flag
 * that reads true is cleared and HomePage is started straight away. Back is ignored, and onDestroy
 * detaches the shared view so it can be attached to a new parent later.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

import java.io.File;

public class Exit_Appwall extends AppCompatActivity {
    SharedPreferences pref;
    AppUtils utils = new AppUtils();

    Button exit_id,home_id;
    LinearLayout layout_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit__appwall);
        if(new AppUtils().sharedPreferenceReturningBoolean(this,"onetime")){
            new AppUtils().sharedPreferenceAcceptingBoolean(this,"onetime",false);
            startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        exit_id = findViewById(R.id.exit_id);
        home_id = findViewById(R.id.home_id);

        if (AppStatus.getInstance(Exit_Appwall.this).isOnline()) {
            pref = PreferenceManager.getDefaultSharedPreferences(Exit_Appwall.this);

            layout_ad = findViewById(R.id.recyclerView_layout);

            // A view can have only one parent, so addView throws if Appwall_Utils.exit is still
            // attached elsewhere; the catch leaves the screen without it.
            try {
                if(Appwall_Utils.exit != null)
                    layout_ad.addView(Appwall_Utils.exit);
            } catch (Exception e) {

            }
        }

        exit_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });


        home_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // NEW_TASK with CLEAR_TASK empties the current task, so HomePage becomes its only
                // activity.
                startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });
    }

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { e.printStackTrace();}
    }
    /**
     * Deletes depth-first, emptying each directory before deleting it, and stops at the first
     * failed deletion. It returns false for null or missing paths.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    @Override
    public void onBackPressed() {
        // back is disabled on this screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The catch also covers the offline case, where layout_ad was never looked up.
        try {
            if(Appwall_Utils.exit != null)
                layout_ad.removeAllViews();
        } catch (Exception e) {

        }
    }

}
