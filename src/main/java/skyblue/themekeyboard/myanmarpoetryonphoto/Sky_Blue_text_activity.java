/*
 * Lets the user style a single text and turns it into an image. The text either arrives in the
 * "text" extra and is shown read-only, or is entered through the ViewFlipper keyboard path. Each
 * font, color or shadow choice is applied to both text views at once and remembered in
 * font_position, sel_col and shadow_radius. Done passes these to photo_art_drawText, which draws
 * the text centered on an 1100-pixel-wide ARGB bitmap and resets the remembered choices. Back
 * hides the keyboard flipper first, and only finishes when it is already hidden.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import builder.Sky_Blue_ColorPickerClickListener;
import builder.Sky_Blue_ColorPickerDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import poetryonphoto_urdukey.Sky_Blue_SearchFragment;

/**
 * Shows a text with a chosen font, color and shadow, then renders it to a bitmap. The caller gets
 * that bitmap through the static text_bitmap, with text_ready set to true.
 */
public class Sky_Blue_text_activity extends Activity {
    ImageView btn_back, btn_done, btn_keyboard,btn_color,btn_shadow;

    private ViewFlipper viewFlipper;

    /**
     * Both views receive every font, color and shadow change, so the preview matches the editable
     * field.
     */
    static TextView enteredtext;
    public static EditText main_txt;
    RecyclerView recycler_viewstyle;
    GridLayoutManager mLayoutManager;
    Sky_Blue_FontStyleAdapter adapter;
    ArrayList<String> font_style;
    /**
     * File names under assets/font_style. StyleFont and photo_art_drawText index into this array,
     * so a font index is only meaningful against this listing.
     */
    String[] liststyle=null;

    /**
     * The last shadow radius and font index. photo_art_drawText consumes them and resets them to 0
     * and -1. Both are static, so they survive across instances until a render uses them.
     */
    public static int shadow_radius=0;
    public static int font_position=-1;

    SharedPreferences sharedPreferences;

    /**
     * Only ever set to true in this class; nothing here sets it back to false.
     */
    public static boolean text_ready=false;
    public static Bitmap text_bitmap;
    /**
     * Replaced on each onCreate and given the font and shadow but never the color.
     * photo_art_drawText draws with a paint of its own.
     */
    public static TextPaint textPaint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sky_blue_activity_text);

        btn_back = findViewById(R.id.iv_back);
        btn_done = findViewById(R.id.iv_done);
        btn_color = findViewById(R.id.iv_color);
        btn_shadow = findViewById(R.id.iv_color2);
        btn_keyboard = findViewById(R.id.iv_keyboard);
        enteredtext = findViewById(R.id.txtEnteredText);
        main_txt=findViewById(R.id.searchText);
        recycler_viewstyle = findViewById(R.id.recycler_viewstyle);
        viewFlipper = findViewById(R.id.viewFlipper);

        sharedPreferences = getSharedPreferences(Sky_Blue_Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);

        try {
            liststyle = getAssets().list("font_style");
        } catch (IOException e) {
            e.printStackTrace();
        }

        recycler_viewstyle.setHasFixedSize(true);


        font_style = new ArrayList<String>(Arrays.asList(liststyle));

        adapter = new Sky_Blue_FontStyleAdapter(this, liststyle);
        recycler_viewstyle.setAdapter(adapter);

        // Two columns, scrolling vertically.
        mLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recycler_viewstyle.setLayoutManager(mLayoutManager);



        textPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        Bundle extras = getIntent().getExtras();

        // A passed-in text is shown read-only: the field, the keyboard button and the flipper are
        // disabled. A disabled field does not deliver touches to MainTextTouchListener, so none of
        // the keyboard paths can start.
        if (extras != null) {
            main_txt.setText(extras.getString("text"));
            enteredtext.setText(main_txt.getText().toString());
            Sky_Blue_shayari_list.s_check=false;
            viewFlipper.setEnabled(false);
            btn_keyboard.setEnabled(false);
            main_txt.setEnabled(false);

        }
        else {
            main_txt.setText("");
            enteredtext.setText("");
            btn_keyboard.setEnabled(true);
            viewFlipper.setEnabled(true);
            main_txt.setEnabled(true);
        }


        // The system soft keyboard stays hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        main_txt.setOnTouchListener(new MainTextTouchListener());


        btn_back.setOnClickListener(new BackClickListener());
        btn_done.setOnClickListener(new DoneClickListener());
        btn_color.setOnClickListener(new ColorClickListener());
        btn_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder popDialog = new AlertDialog.Builder(Sky_Blue_text_activity.this);

                SeekBar seek = new SeekBar(Sky_Blue_text_activity.this);
                // The bar runs from 0 to 20, and its value is used as the shadow radius. A value
                // of 0 means photo_art_drawText adds no shadow.
                seek.setMax(20);

                popDialog.setTitle("Please Select Shadow Level Of Text ");
                popDialog.setView(seek);

                seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Every move applies the radius at once, with a fixed offset of 5,5 in
                        // black. The last value before the dialog closes is the one kept.
                        main_txt.setShadowLayer(progress, 5, 5, Color.BLACK);
                        enteredtext.setShadowLayer(progress, 5, 5, Color.BLACK);
                        textPaint.setShadowLayer(progress,5, 5, Color.BLACK);
                        // photo_art_drawText builds its own paint and reads only shadow_radius,
                        // not the static textPaint.
                        shadow_radius=progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // Button OK
                popDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // OK only closes the dialog, since the shadow was already applied
                                // while dragging.
                                dialog.dismiss();
                            }
                        });
                popDialog.create();
                popDialog.show();

            }

        });
        btn_keyboard.setOnClickListener(new KeyboardClickListener());
        
    }


    /**
     * Loads the font file at position in liststyle separately for each view and for the static
     * paint. It records the index for the next render, so position must be a valid index into
     * liststyle.
     */
    public void StyleFont(int position) {
        main_txt.setTypeface(Typeface.createFromAsset(getAssets(), "font_style/"+ liststyle[position]));
        enteredtext.setTypeface(Typeface.createFromAsset(getAssets(), "font_style/"+ liststyle[position]));
        textPaint.setTypeface(Typeface.createFromAsset(getAssets(), "font_style/"+ liststyle[position]));

        font_position=position;
    }


    /**
     * Builds a fresh 60-pixel paint from the remembered choices and fills the bitmap with color as
     * the background. sel_col, shadow_radius and font_position are all reset after use. A second
     * render with no new choices therefore gets black text, no shadow and the default typeface.
     */
    public Bitmap photo_art_drawText(String text, int textWidth, int color) {
        TextPaint textPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        textPaint.setStyle(Paint.Style.FILL);
        // A picked color whose int value is exactly 0 counts as no pick and gives black.
        if (sel_col != 0) {
            textPaint.setColor(sel_col);
        } else {
            textPaint.setColor(Color.BLACK);
        }
        textPaint.setTextSize(60);

        Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);


        if(shadow_radius!=0){
            textPaint.setShadowLayer(shadow_radius,5, 5, Color.BLACK);
            shadow_radius=0;
        }

        if(font_position!=-1) {
            textPaint.setTypeface(Typeface.createFromAsset(getAssets(), "font_style/" + liststyle[font_position]));
            font_position=-1;
        }

        // Text wraps at textWidth and each line is centered, with line spacing multiplier 1.0, no
        // extra spacing and no font padding. The bitmap height comes from the laid-out lines. For
        // example, with textWidth 1100, a text that wraps to three lines gives a bitmap 1100 wide
        // and three line heights tall.
        StaticLayout mTextLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
        Bitmap b = Bitmap.createBitmap(textWidth, mTextLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        // drawPaint fills the whole bitmap with the background color before the text is drawn on
        // top.
        c.drawPaint(paint);
        c.save();
        c.translate(0, 0);

        mTextLayout.draw(c);
        c.restore();

        sel_col = 0;


        return b;
    }

    class MainTextTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every event, so the field's own touch handling never runs.
            // This branch runs for each event of a gesture, for example both the down and the up.
            switch (v.getId()) {
                case R.id.searchText:
                    // The preference reads as true when unset. When it is false, the flipper is
                    // emptied and the field becomes editable directly.
                    if (!sharedPreferences.getBoolean(Sky_Blue_Constant.SETTING_URDU_KEYBOARD_KEY, true)) {
                        viewFlipper.removeAllViews();
                        main_txt.setFocusableInTouchMode(true);
                        main_txt.setCursorVisible(true);
                        main_txt.setEnabled(true);

                        break;
                    } else {
                        main_txt.setFocusableInTouchMode(true);
                        // When Sky_Blue_Constant.BACK_ACTION is true, the flipper is emptied
                        // before Sky_Blue_SearchFragment is given the field and the flipper.
                        if (Sky_Blue_Constant.BACK_ACTION) {
                            viewFlipper.removeAllViews();
                        }
                        new Sky_Blue_SearchFragment(Sky_Blue_text_activity.this, main_txt, viewFlipper, null);

                    break;
                }
            }
            return true;
        }

    }


    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Width 1100 and background 0. This call consumes the stored color, shadow and font
            // choices.
            text_bitmap=photo_art_drawText(main_txt.getText().toString(),1100,0);
            text_ready=true;

            // The empty Intent still counts as non-null data, which Sky_Blue_shayari_list requires
            // before it finishes in turn.
            setResult(RESULT_OK, new Intent());
            finish();

        }

    }

    /**
     * Text color from the picker's OK button, with 0 meaning none picked. photo_art_drawText
     * resets it to 0.
     */
    int sel_col=0;

    class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // Opens a color picker that starts at black, uses a flower wheel with density 12 and
            // offers an editable color field. Only the OK button changes the text color.
            Sky_Blue_ColorPickerDialogBuilder
                    .with(Sky_Blue_text_activity.this)
                    .setTitle(R.string.color_dialog_title)
                    .initialColor(ContextCompat.getColor(Sky_Blue_text_activity.this, R.color.Black))
                    .wheelType(Sky_Blue_ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorChangedListener(new ColorChangedListener())
                    .setOnColorSelectedListener(new ColorSelectedListener())
                    .setPositiveButton("ok", new ColorPickerOkListener())
                    .setNegativeButton("cancel", new CancelClickListener())
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(Sky_Blue_text_activity.this, android.R.color.holo_blue_bright))
                    .build()
                    .show();
        }

        class ColorChangedListener implements Sky_Blue_OnColorChangedListener {

            @Override
            public void onColorChanged(int newColor) {
                // Colors are only logged as hex while the picker moves; nothing is applied until
                // OK.
                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(newColor));
            }

        }

        class ColorSelectedListener implements Sky_Blue_OnColorSelectedListener {

            @Override
            public void onColorSelected(int color) {
            }

        }

        class ColorPickerOkListener implements Sky_Blue_ColorPickerClickListener {

            @Override
            public void onClick(final DialogInterface dialog, int selectedColor, Integer[] allColors) {

                // Both views take the color at once, and sel_col keeps it for the next render.
                main_txt.setTextColor(selectedColor);

                enteredtext.setTextColor(selectedColor);

                sel_col = selectedColor;
                StringBuilder sb = null;
                if (allColors != null) {
                    sb = new StringBuilder("Color List:");
                    for (Integer color : allColors) {
                        if (color == null)
                            continue;
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                }

            }

        }

        class CancelClickListener implements DialogInterface.OnClickListener {

            /**
             * Cancel does nothing, so the previous color remains.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }

        }


    }


    /**
     * Shows the flipper first. Unlike the touch listener, the Sky_Blue_SearchFragment setup below
     * runs whether the preference is on or off. When it is off, the flipper is also emptied and
     * the field made editable beforehand.
     */
    class KeyboardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            viewFlipper.setVisibility(View.VISIBLE);
            if (!sharedPreferences.getBoolean(Sky_Blue_Constant.SETTING_URDU_KEYBOARD_KEY, true)) {
                viewFlipper.removeAllViews();

                main_txt.setFocusable(true);
                main_txt.setFocusableInTouchMode(true);
                main_txt.setCursorVisible(true);
                main_txt.setEnabled(true);
            }

            main_txt.setFocusableInTouchMode(true);

            if (Sky_Blue_Constant.BACK_ACTION) {
                viewFlipper.removeAllViews();
            }
            new Sky_Blue_SearchFragment(Sky_Blue_text_activity.this, main_txt, viewFlipper, null);

        }
    }

    /**
     * A visible flipper is hidden on the first press, and only a later press finishes. Finishing
     * here sets no result, so the caller receives RESULT_CANCELED and text_ready keeps its
     * previous value.
     */
    @Override
    public void onBackPressed() {

        if (viewFlipper.getVisibility() == View.VISIBLE) {
            viewFlipper.setVisibility(View.GONE);

        } else {
            finish();

        }
    }

}
