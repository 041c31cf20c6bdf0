/*
 * Keeps two shared app-wall objects, one for app start and one for exit, and stores the layout
 * each one returns in a static field. The start and exit fields stay null until the matching
 * method has run.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Context;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class Appwall_Utils {
    public static MobMatrixAppWall startMobMatrixAppWall = new MobMatrixAppWall();
    public static MobMatrixAppWall exitMobMatrixAppWall = new MobMatrixAppWall();
    public static LinearLayout start = null, exit = null;

    public static void StartAppWall(Context context) {
        startMobMatrixAppWall.MobMatrixStartAppWall(context, MyStoreUrl(context));
        start = startMobMatrixAppWall.layout_recycle(context);
    }

    public static void ExitAppWall(Context context) {
        exitMobMatrixAppWall.MobMatrixExitAppWall(context, MyStoreUrl(context));
        exit = exitMobMatrixAppWall.layout_recycle(context);
    }

    public static String MyStoreUrl(Context context) {
        // Builds the store listing address from the application context's package name, so each
        // build points to its own listing.
        return "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
    }
}
