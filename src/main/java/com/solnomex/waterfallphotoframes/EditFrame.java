/*
 * Runs the photo-frame editor, in which the cropped photo in imageView sits under a swappable
 * frame overlay, with text and image stickers on stickerView, all inside relativeLayout. On save,
 * relativeLayout is captured as a single bitmap. Text stickers are built in the mRelativeTexts
 * panel: typing is mirrored into final_txt, and the shadow, alignment, colour and font controls
 * style final_txt before sticker_save copies that state onto a TextSticker. The colour and font
 * pickers share font_recycle and report back through onCenterImageChange, and the chosen colour is
 * kept in Containers. Saving writes a JPEG, registers it with MediaStore and opens FinalImage only
 * when the write succeeded.
 */
package com.solnomex.waterfallphotoframes;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnomex.waterfallphotoframes.StickerView.BitmapStickerIcon;
import com.solnomex.waterfallphotoframes.StickerView.Containers;
import com.solnomex.waterfallphotoframes.StickerView.DeleteIconEvent;
import com.solnomex.waterfallphotoframes.StickerView.DrawableSticker;
import com.solnomex.waterfallphotoframes.StickerView.FlipHorizontallyEvent;
import com.solnomex.waterfallphotoframes.StickerView.FontAdapter;
import com.solnomex.waterfallphotoframes.StickerView.RecyclerViewClickListener;
import com.solnomex.waterfallphotoframes.StickerView.StickerView;
import com.solnomex.waterfallphotoframes.StickerView.TextSticker;
import com.solnomex.waterfallphotoframes.StickerView.ZoomIconEvent;
import com.solnomex.waterfallphotoframes.StickerView.textAdapter;
import com.solnomex.waterfallphotoframes.touchhh.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import me.grantland.widget.AutofitTextView;

public class EditFrame extends AppCompatActivity implements View.OnClickListener,RecyclerViewClickListener{
    private static final String TAG = "EditFrame";

    private ImageView font_s;

    TextView butnon;
    Button  butover1,butover2,butover3,butover4,butover5,butover6,butover7,butover8;
    Button butoverlay,gallery_image,butsave;
    ImageView text_align;
    LinearLayout linearLayout;
    RelativeLayout relativeLayout;
    ImageView imageView,imgoverlayimg,shadow_hid_show,final_color,edTxt_focus;

    /**
     * bitmap is assigned by saveImage and bitmapCrp by the gallery result in onActivityResult;
     * both are static, so they outlive this activity instance.
     */
    static Bitmap bitmap, bitmapCrp;
    /**
     * Request code for picking a sticker image, kept apart from codes 1 (new photo) and 104 (crop)
     * so onActivityResult can tell the three results apart.
     */
    private int REQ_CODE_PICK_IMAGEFILE = 101;

    /**
     * Frame drawables indexed by onClick: buttons over1 to over8 map to indices 0 to 7, so the
     * array needs at least eight entries.
     */
    int backgrounds[] = {R.drawable.frame_1,R.drawable.frame_2,R.drawable.frame_3,R.drawable.frame_4,R.drawable.frame_5,R.drawable.frame_6,R.drawable.frame_7,R.drawable.frame_8};

    Uri selectedPhoto;
    private String[] listfont ;
    private RelativeLayout mRelativeTexts;
    EditText edtxt_font;
    RecyclerView font_recycle;
    ImageView setText;
    private ImageView cancel;
    Button txt_rmv;
    private StickerView stickerView;
    /**
     * Mirrors the shadow toggle so sticker_save knows whether to apply the same shadow to the
     * sticker; reset to false by textFontHide.
     */
    private boolean shadow_show = false;
    boolean onOff = false;
    /**
     * Alignment cycle state: 0 is centre, 1 is right, 2 is left; the align button and sticker_save
     * both read it.
     */
    private int textAlign = 0;

    /**
     * Palette handed to textAdapter with type 2, so selections come back through
     * onCenterImageChange as colours.
     */
    private String listColor[] = {"#000000","#515A5A","#AAB7B8","#FFFFFF","#873600","#DC7633","#9C640C","#9A7D0A",
            "#0E6655","#1D8348","#52BE80","#48C9B0","#1A5276","#2980B9","#5DADE2","#5B2C6F","#A569BD","#C39BD3",
            "#7B241C","#C0392B","#E74C3C","#FA8072","#F08080"};

    AutofitTextView final_txt;
    boolean TextFont=false;
    /**
     * Set by writeImage to the written JPEG, or to null when writing failed; the save button
     * checks it before leaving.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_frame);
        // Installs a VM policy built with no detections enabled, replacing whatever policy was
        // active for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        butnon=findViewById(R.id.over1non);
        butover1=findViewById(R.id.over1);
        butover2=findViewById(R.id.over2);
        butover3=findViewById(R.id.over3);
        butover4=findViewById(R.id.over4);
        butover5=findViewById(R.id.over5);
        butover6=findViewById(R.id.over6);
        butover7=findViewById(R.id.over7);
        butover8=findViewById(R.id.over8);

        butnon.setOnClickListener(this);
        butover1.setOnClickListener(this);
        butover2.setOnClickListener(this);
        butover3.setOnClickListener(this);
        butover4.setOnClickListener(this);
        butover5.setOnClickListener(this);
        butover6.setOnClickListener(this);
        butover7.setOnClickListener(this);
        butover8.setOnClickListener(this);


        butoverlay = findViewById(R.id.backgrounds);
        gallery_image = findViewById(R.id.gallery_image);
        butsave = findViewById(R.id.save);

        imageView = findViewById(R.id.imag);
        imgoverlayimg = findViewById(R.id.bgimg);
        // frame_1 is the starting overlay, the same one the over1 button selects.
        imgoverlayimg.setBackgroundResource(R.drawable.frame_1);
        relativeLayout = findViewById(R.id.savelayy);
        linearLayout = findViewById(R.id.efflinear);
        // Starts with the photo CropPhoto left in its static cropped field; gallery picks replace
        // it later.
        imageView.setImageBitmap(CropPhoto.cropped);
        imageView.setOnTouchListener(new MultiTouchListener());
        // The frame-chooser strip starts hidden; butoverlay toggles it, and opening the text panel
        // or saving hides it again.
        linearLayout.setVisibility(View.INVISIBLE);

        mRelativeTexts = findViewById(R.id.mRelativeTexts);
        stickerView = findViewById(R.id.sticker_view);
        font_recycle = findViewById(R.id.font_recycle);
        setText=findViewById(R.id.setText);
        edtxt_font=findViewById(R.id.edtxt_font);
        final_txt=findViewById(R.id.final_txt);
        edtxt_font.setFocusable(true);
        edTxt_focus=findViewById(R.id.edTxt_forus);
        shadow_hid_show=findViewById(R.id.shadow_hid_show);
        text_align=findViewById(R.id.text_align);
        final_color=findViewById(R.id.final_color);
        font_s=findViewById(R.id.txt_fontStyle);
        cancel=findViewById(R.id.cancel);


        edTxt_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                edtxt_font.setVisibility(View.VISIBLE);
                font_recycle.setVisibility(View.GONE);
                edtxt_font.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // This toggles rather than only shows the soft keyboard, so a tap while the
                // keyboard is already up can close it.
                imm.toggleSoftInputFromWindow(edtxt_font.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        });

        shadow_hid_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the preview shadow: radius 1.6 with a 4,4 white offset when on, radius 0
                // when off; sticker_save applies the same numbers via set3d.
                if (shadow_show){
                    shadow_hid_show.setImageDrawable(getResources().getDrawable(
                            R.drawable.shadow_unpress));
                    shadow_show = false;

                    final_txt.setShadowLayer(0, 0, 0, Color.WHITE);

                }else {
                    shadow_hid_show.setImageDrawable(getResources().getDrawable(
                            R.drawable.shadow_press));
                    shadow_show = true;

                    final_txt.setShadowLayer(1.6f, 4, 4, Color.WHITE);

                }

            }
        });

        text_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles 0 to 1 to 2 and back to 0 (centre, right, left), setting the icon for the
                // new state; sticker_save maps 1 to ALIGN_OPPOSITE and 2 to ALIGN_NORMAL, which
                // read as right and left in left-to-right text.
                if (textAlign == 0) {
                    text_align.setImageDrawable(getResources().getDrawable(
                            R.drawable.right));
                    textAlign = 1;
                    final_txt.setGravity(Gravity.RIGHT);

                } else if (textAlign == 1) {
                    text_align.setImageDrawable(getResources().getDrawable(
                            R.drawable.left));
                    textAlign = 2;
                    final_txt.setGravity(Gravity.LEFT);
                } else if (textAlign == 2) {
                    text_align.setImageDrawable(getResources().getDrawable(
                            R.drawable.center));
                    textAlign = 0;
                    final_txt.setGravity(Gravity.CENTER_HORIZONTAL);
                }

            }
        });

        final_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the text field for the shared picker list and hides the keyboard so the
                // list is visible.
                edtxt_font.setVisibility(View.GONE);
                font_recycle.setVisibility(View.VISIBLE);
                hideDefaultKeyboard();
                font_recycle.setHasFixedSize(true);
                font_recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // Type 2 makes onCenterImageChange use the reported int directly as a colour; the
                // horizontal layout manager set after this replaces the vertical one.
                textAdapter textAdapter = new textAdapter(getApplicationContext(), listColor,EditFrame.this,2);
                font_recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                font_recycle.setAdapter(textAdapter);
            }
        });
        font_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtxt_font.setVisibility(View.GONE);
                font_recycle.setVisibility(View.VISIBLE);
                hideDefaultKeyboard();
                // loadFont rebuilds the font list on every tap and points the shared picker at it
                // with type 1.
                loadFont();
            }
        });



        // mirror the typed text into the preview
        edtxt_font.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final_txt.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discards the draft: textFontHide resets every preview setting without adding a
                // sticker.
                textFontHide();
            }
        });

        setText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty text closes the panel without adding a sticker; otherwise sticker_save
                // adds it and then resets the panel.
                if (edtxt_font.getText().toString().equals("")){
                    hideDefaultKeyboard();
                    textFontHide();
                }else {
                    hideDefaultKeyboard();
                    sticker_save();
                }

            }
        });
        findViewById(R.id.add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the text panel hides the frame strip so the two panels don't overlap.
                linearLayout.setVisibility(View.INVISIBLE);
                onOff = true;
                mRelativeTexts.setVisibility(View.VISIBLE);

            }
        });

        // Each icon gets its event handler before the list is handed to stickerView.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));


        butoverlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (linearLayout.getVisibility()==View. INVISIBLE){
                    linearLayout.setVisibility(View.VISIBLE);
                }
                else {
                    linearLayout.setVisibility(View.INVISIBLE);
                }

            }
        });

        gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 makes onActivityResult load the picked bitmap and then start
                // CropPhoto with request code 104.
                HomePage.picFrom=2;
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 1);
            }
        });


        findViewById(R.id.add_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_CODE_PICK_IMAGEFILE);
            }
        });

        butsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The frame strip is hidden first so it cannot appear in the captured layout.
                linearLayout.setVisibility(View.INVISIBLE);
                saveImage();
                // A null file means writeImage failed and already showed a toast, so the user
                // stays on this screen.
                if (file == null) return;
                // CLEAR_TOP with SINGLE_TOP reuses an existing FinalImage from the back stack
                // rather than stacking a new one. It starts only once the capture has been
                // written.
                startActivity(new Intent(getApplicationContext(), FinalImage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

    }

    /**
     * Builds a TextSticker from the preview's current text, typeface, colour, alignment and
     * shadow, adds it to stickerView, then resets the panel. A stored colour of 0 counts as unset
     * and falls back to the default sticker colour.
     */
    private void sticker_save() {

        final TextSticker sticker = new TextSticker(this);
        String text = final_txt.getText().toString();
        Typeface typeface=final_txt.getTypeface();

        int color;

        if (Containers.getColors()==0){
            color=getResources().getColor(R.color.prog_sticker_text_color_defult);
        }else {
            color=Containers.getColors();
        }

        sticker.setText(text);
        sticker.setTextColor(color);
        sticker.setTypeface(typeface);

        if (textAlign == 0) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

        } else if (textAlign == 1) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        }
        else if (textAlign == 2) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        }

        // Called after text, typeface and alignment are set, so the sizing sees the final content.
        sticker.resizeText();

        if (shadow_show) {
            sticker.set3d(1.6f, 4, 4, Color.WHITE);
        }

        stickerView.addSticker(sticker);

        textFontHide();
    }

    /**
     * Returns the text panel to its defaults: it is hidden, the text is empty, the shadow is off,
     * alignment is centre, the text field is shown and the default colour is set. The default
     * colour is also stored in Containers, so the next sticker_save starts from it.
     */
    private void textFontHide() {
        hideDefaultKeyboard();
        mRelativeTexts.setVisibility(View.GONE);
        edtxt_font.setText("");
        shadow_show = false;
        final_txt.setShadowLayer(0, 0, 0, Color.WHITE);
        shadow_hid_show.setImageDrawable(getResources().getDrawable(
                R.drawable.shadow_unpress));
        text_align.setImageDrawable(getResources().getDrawable(
                R.drawable.center));
        textAlign = 0;
        font_recycle.setVisibility(View.GONE);
        edtxt_font.setVisibility(View.VISIBLE);
        final_txt.setGravity(Gravity.CENTER_HORIZONTAL);
        final_txt.setTextColor(getResources().getColor(R.color.prog_sticker_text_color_defult));
        Containers.setColors(getResources().getColor(R.color.prog_sticker_text_color_defult));
        TextFont = false;
        onOff = false;
    }

    /**
     * Lists the files under assets/fonts and prefixes each name so it can be passed to
     * createFromAsset; for example "a.ttf" becomes "fonts/a.ttf". If the listing throws on the
     * first call, listfont stays null and no adapter is set.
     */
    private void loadFont(){
        try {
            listfont = getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listfont != null) {
            for (int i = 0; i < listfont.length; i++) {
                listfont[i] = "fonts/" + listfont[i];
            }
            font_recycle.setHasFixedSize(true);
            font_recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            FontAdapter fontAdapter = new FontAdapter(getApplicationContext(), listfont, this,1);
            font_recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            font_recycle.setAdapter(fontAdapter);

        }
    }
    private void hideDefaultKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) EditFrame.this
                .getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edtxt_font.getWindowToken(), 0);
    }

    /**
     * Callback from both pickers. Type 2 passes a colour value, which is applied to the preview
     * and stored in Containers for sticker_save. Type 1 passes an index into listfont, whose
     * entries already carry the "fonts/" prefix.
     */
    @Override
    public void onCenterImageChange(int position, int type) {
        if (type==2){
            final_txt.setTextColor(position);
            Containers.setColors(position);
        }else if (type==1){
            final_txt.setTypeface(Typeface.createFromAsset(getAssets(), listfont[position]));
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed by returning true, so they don't change the volume while this
        // screen is shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        // Dispatches the frame buttons registered in onCreate; over1non clears the overlay to
        // transparent.
        switch (v.getId()) {
            case R.id.over1non:
                imgoverlayimg.setBackgroundResource(android.R.color.transparent);
                break;

            case R.id.over1:
                imgoverlayimg.setBackgroundResource(backgrounds[0]);
                break;
            case R.id.over2:
                imgoverlayimg.setBackgroundResource(backgrounds[1]);
                break;
            case R.id.over3:
                imgoverlayimg.setBackgroundResource(backgrounds[2]);
                break;
            case R.id.over4:
                imgoverlayimg.setBackgroundResource(backgrounds[3]);
                break;
            case R.id.over5:
                imgoverlayimg.setBackgroundResource(backgrounds[4]);
                break;
            case R.id.over6:
                imgoverlayimg.setBackgroundResource(backgrounds[5]);
                break;
            case R.id.over7:
                imgoverlayimg.setBackgroundResource(backgrounds[6]);
                break;
            case R.id.over8:
                imgoverlayimg.setBackgroundResource(backgrounds[7]);
                break;

        }
    }

    /**
     * Captures relativeLayout, including photo, frame and stickers, with stickerView locked for
     * the duration. The drawing cache is copied with createBitmap before the cache is disabled,
     * since disabling it drops the cached bitmap. The copy is then written out.
     */
    public void saveImage(){

        stickerView.setLocked(true);

        relativeLayout.setDrawingCacheEnabled(true);
        bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        relativeLayout.setDrawingCacheEnabled(false);

        stickerView.setLocked(false);


        writeImage(bitmap);

    }


    /**
     * Writes the bitmap as a quality-90 JPEG named "Image" plus the current milliseconds, in a
     * folder named after app_namee under external storage. It then inserts a MediaStore row with
     * the file path and modified time, and sends a change notification for the file URI. Any
     * exception nulls file and shows save_failed.
     */
    private void writeImage(Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_namee));
        if (!myDir.exists()) {
            // mkdir creates only the last folder level, which is enough here because the external
            // storage root already exists.
            myDir.mkdir();
        }
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        file = new File(myDir, fname);

        try {


            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, file.lastModified());



            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            getApplication().getContentResolver().notifyChange(Uri.parse("file://"
                    + file.getPath()), null);

        } catch (Exception e) {
            file = null;
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 decodes the full picked image, shows it and opens CropPhoto; request 104 shows
        // the crop CropPhoto left in its static field. If decoding throws, bitmapCrp keeps its
        // previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    selectedPhoto = data.getData();
                    try {
                        bitmapCrp= MediaStore.Images.Media.getBitmap(getContentResolver(), selectedPhoto);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    imageView.setImageBitmap(bitmapCrp);
                    startActivityForResult(new Intent(getApplicationContext(), CropPhoto.class), 104);
                    break;
                case 104:
                    imageView.setImageBitmap(CropPhoto.cropped);
            }
        }
        // Sticker picks are handled apart from the switch: the URI is resolved to a file path
        // through the DATA column, decoded, and added as a DrawableSticker.
        if (requestCode == REQ_CODE_PICK_IMAGEFILE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String filePath = cursor.getString(columnIndex);
                cursor.close();

                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(bitmap)), 1);

            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back finishes this screen and returns to HomePage, reusing an existing instance through
     * CLEAR_TOP with SINGLE_TOP.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }



}
