package com.mobmatrix.mobmatrixappwall.AppWall;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the app wall, a cross-promotion ad service: it loads nothing and its view is empty. */
public class MobMatrixAppWall {
    public void MobMatrixStartAppWall(Context context, String packageName) {
    }

    public void MobMatrixExitAppWall(Context context, String packageName) {
    }

    public LinearLayout layout_recycle(Context context) {
        return new LinearLayout(context);
    }
}
