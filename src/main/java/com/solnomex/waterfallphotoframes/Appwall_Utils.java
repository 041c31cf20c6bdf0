/*
 * Keeps two app wall instances and the layouts they build, one for a start wall and one for an
 * exit wall, as static state shared across the app.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Context;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class Appwall_Utils {
    public static MobMatrixAppWall mobMatrixAppWall = new MobMatrixAppWall();
    public static MobMatrixAppWall mobMatrixAppWall1 = new MobMatrixAppWall();
    /**
     * Both stay null until StartAppWall or ExitAppWall runs; each call overwrites its field with
     * that instance's layout_recycle result.
     */
    public static LinearLayout start = null, exit = null;

    public static void StartAppWall(Context context) {
        mobMatrixAppWall.MobMatrixStartAppWall(context, MyPackageName(context));
        start = mobMatrixAppWall.layout_recycle(context);
    }

    public static void ExitAppWall(Context context) {
        mobMatrixAppWall1.MobMatrixExitAppWall(context, MyPackageName(context));
        exit = mobMatrixAppWall1.layout_recycle(context);
    }

    /**
     * Returns a Play Store details URL whose id parameter is the app's package name.
     */
    public static String MyPackageName(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
    }
}
