/*
 * Builds the tests' inputs. editor() sets the static CropPhoto.cropped before building EditFrame,
 * so the value is already in place when the editor's setup runs.
 */
package com.solnomex.waterfallphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A photo of four coloured quadrants (red, green over blue, yellow), a gallery pick of it and the editor on it. */
class Photos {
    static Bitmap quadrants(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // The halves use integer division, so for an odd width the extra middle column
                // goes to the right side: w 5 gives red columns 0-1 and green columns 2-4.
                b.setPixel(x, y, y < h / 2 ? (x < w / 2 ? Color.RED : Color.GREEN) : (x < w / 2 ? Color.BLUE : Color.YELLOW));
            }
        }
        return b;
    }

    static EditFrame editor() {
        CropPhoto.cropped = quadrants(20, 10);
        return Robolectric.buildActivity(EditFrame.class).setup().get();
    }

    static Intent picked(Bitmap photo) throws Exception {
        // The file name depends only on the width, so two photos of the same width share one file.
        // PNG keeps the colours exact.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo" + photo.getWidth() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }
}
