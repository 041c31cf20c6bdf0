/*
 * Tests the editor's sticker layer: text stickers made through the text panel, a drawable
 * sticker's touch handles, a sticker from a picked image, and stickers in the saved image without
 * their control icons. Drawn content is found by searching a bitmap for one exact colour.
 */
package com.solnomex.waterfallphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnomex.waterfallphotoframes.StickerView.DrawableSticker;
import com.solnomex.waterfallphotoframes.StickerView.Sticker;
import com.solnomex.waterfallphotoframes.StickerView.StickerView;
import com.solnomex.waterfallphotoframes.StickerView.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    /**
     * PICKED is the text colour expected after tapping colour 19, and MAGENTA is the fill of test
     * stickers. CLOSE_ICON shows in the view once a sticker is added but must not show in the
     * saved image.
     */
    private static final int PICKED = 0xFFC0392B, CLOSE_ICON = 0xFFD32F2F, MAGENTA = 0xFFFF00FF;
    private final EditFrame edit = Photos.editor();
    /**
     * Field initialisers run in order, so the editor exists before its sticker view is looked up.
     */
    private final StickerView stickers = edit.findViewById(R.id.sticker_view);

    private void click(int id) {
        edit.findViewById(id).performClick();
    }

    /**
     * Builds and binds a holder of view type 0 for one position and clicks it, so the list needs
     * no layout pass.
     */
    private static void tap(RecyclerView list, int position) {
        RecyclerView.ViewHolder item = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(item, position);
        item.itemView.performClick();
    }

    /**
     * Matches the full ARGB value exactly, so blended edge pixels do not count.
     */
    private static boolean shows(Bitmap picture, int colour) {
        for (int x = 0; x < picture.getWidth(); x++)
            for (int y = 0; y < picture.getHeight(); y++)
                if (picture.getPixel(x, y) == colour) return true;
        return false;
    }

    private Bitmap drawn() {
        Bitmap b = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(b));
        return b;
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private Sticker add(int colour) {
        Bitmap b = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        Sticker s = new DrawableSticker(new BitmapDrawable(edit.getResources(), b));
        stickers.addSticker(s, 1);
        return s;
    }

    @Test
    public void textPanelMakesTextSticker() {
        View panel = edit.findViewById(R.id.mRelativeTexts);
        TextView preview = edit.findViewById(R.id.final_txt);
        click(R.id.add_text);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) edit.findViewById(R.id.edtxt_font)).setText("Hi");
        assertEquals("Hi", preview.getText().toString());
        Typeface before = preview.getTypeface();
        click(R.id.txt_fontStyle);
        RecyclerView list = edit.findViewById(R.id.font_recycle);
        // The same list shows the three fonts here and the colours after final_color, so position
        // 19 is only tapped once the colours are shown.
        assertEquals(3, list.getAdapter().getItemCount());
        tap(list, 0);
        assertNotEquals(before, preview.getTypeface());
        click(R.id.final_color);
        tap(list, 19);
        assertEquals(PICKED, preview.getCurrentTextColor());
        // Each press of text_align moves to the next gravity, in the order right, left, then
        // centre.
        int[] aligns = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int align : aligns) {
            click(R.id.text_align);
            assertEquals(align, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        click(R.id.shadow_hid_show);
        assertEquals(1.6f, preview.getShadowRadius(), 0.01);
        // Confirming adds a TextSticker drawn in the picked colour, hides the panel and resets the
        // preview's shadow to 0.
        click(R.id.setText);
        Sticker text = stickers.getCurrentSticker();
        assertTrue(text instanceof TextSticker);
        assertTrue(shows(drawn(), PICKED));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0, preview.getShadowRadius(), 0.01);

        click(R.id.add_text);
        click(R.id.setText);
        // Reopening the panel and confirming straight away adds no sticker; the current one is
        // still the same object.
        assertSame(text, stickers.getCurrentSticker());
        click(R.id.add_text);
        ((EditText) edit.findViewById(R.id.edtxt_font)).setText("x");
        click(R.id.cancel);
        assertEquals("", preview.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void stickerDragsFlipsScalesAndDeletes() {
        Sticker s = add(MAGENTA);
        float[] c = s.getCorners();
        // The midpoint of corners 0 and 3, read as x, y pairs from getCorners, serves as the
        // sticker's centre.
        float cx = (c[0] + c[6]) / 2, cy = (c[1] + c[7]) / 2;
        drag(stickers, cx, cy, cx + 10, cy + 5);
        assertEquals(c[0] + 10, s.getCorners()[0], 0.5);
        c = s.getCorners();
        // A tap on corner 1, pressed and released on the same spot, flips the sticker.
        drag(stickers, c[2], c[3], c[2], c[3]);
        assertTrue(s.isFlipped());
        // cx and cy are moved by the earlier 10 and 5 here, because c was read again but they were
        // not.
        cx += 10;
        cy += 5;
        // The target is corner 3's offset from the centre, turned by 90 degrees and doubled. For
        // that corner to land under the finger, the sticker must scale by 2 and rotate by 90 about
        // its centre.
        drag(stickers, c[6], c[7], cx - 2 * (c[7] - cy), cy + 2 * (c[6] - cx));
        assertEquals(cx - 2 * (c[7] - cy), s.getCorners()[6], 0.5);
        assertEquals(cy + 2 * (c[6] - cx), s.getCorners()[7], 0.5);
        c = s.getCorners();
        drag(stickers, c[0], c[1], c[0], c[1]);
        drag(stickers, cx, cy, cx, cy);
        assertNull(stickers.getCurrentSticker());
    }

    @Test
    public void pickedImageBecomesSticker() throws Exception {
        click(R.id.add_sticker);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        final Intent data = Photos.picked(Photos.quadrants(40, 20));
        // The cursor answers the content query for the picked URI with the PNG's file path,
        // whatever column is asked for.
        shadowOf(edit.getContentResolver()).setCursor(data.getData(), new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return data.getData().getPath(); }
            public void close() { }
        });
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // The sticker keeps the picked image's 40 px width.
        assertEquals(40, stickers.getCurrentSticker().getWidth());
    }

    @Test
    public void savedJpegHasStickersWithoutIcons() {
        add(MAGENTA);
        assertTrue(shows(drawn(), CLOSE_ICON));
        click(R.id.save);
        // The saved EditFrame.bitmap holds the magenta sticker but not CLOSE_ICON, so the icons
        // seen in the view are left out of the saved image.
        assertTrue(shows(EditFrame.bitmap, MAGENTA));
        assertFalse(shows(EditFrame.bitmap, CLOSE_ICON));
    }
}
