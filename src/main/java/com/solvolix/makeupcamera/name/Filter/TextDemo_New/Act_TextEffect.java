package com.solvolix.makeupcamera.name.Filter.TextDemo_New;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.solvolix.makeupcamera.R;

import makeup.text.effects.BackClickListener;
import makeup.text.effects.FontAdapter;
import makeup.text.effects.FontSelectListener;
import makeup.text.effects.GradientFactory;
import makeup.text.effects.ShadowSeekListener;
import makeup.text.effects.TextAlphaListener;
import makeup.text.effects.TextSizeSeekListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own click listener, so the buttons wired with this in onCreate all arrive at
 * the single switch in onClick. All fields are public, and the back, opacity, shadow, size and
 * font listeners are each constructed with a reference to this activity.
 */
public class Act_TextEffect extends AppCompatActivity implements View.OnClickListener {
    /**
     * Colour last chosen from a swatch or from the picker callback. Both branches of each
     * colour-mode test write it, and the picker case refreshes it from the EditText's current text
     * colour before opening. Applying a pattern or a gradient does not change it.
     */
    public int selectedColor = Color.WHITE;
    public RelativeLayout topOptions;
    public RelativeLayout opacityOptions;
    public RelativeLayout shadowOptions;
    public RelativeLayout colorOptions;
    public LinearLayout shaderOptions;
    public String tempStringE;
    public String tempStringF;
    public String tempStringG;
    public String tempStringH;
    public String tempStringI;
    public GradientFactory shaderFactory;
    public FontAdapter fontAdapter;
    /**
     * The single EditText that every handler styles. Its TextPaint is the paint the view draws
     * with, so calling setShader on getPaint() changes how the whole text renders, not just a
     * range.
     */
    public EditText textInput;
    /**
     * Container that the ivSave case draws and crops. Everything the frame draws ends up in the
     * saved bitmap, because cropToContent renders the whole frame rather than only textInput.
     */
    public FrameLayout textFrame;
    /**
     * Width and height of textInput in pixels. They are captured on each gradient tap and passed
     * to GradientFactory as a Point. Before the first layout pass both are 0.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Typefaces loaded in onCreate from the APK assets, in the same order as the add calls. That
     * order is the order FontAdapter receives them in.
     */
    public ArrayList<Typeface> fontList;
    public Spinner fontSpinner;
    /**
     * Created in the constructor. Within this class it is used only to pick one of the three
     * gradient kinds on each gradient tap.
     */
    public Random random;
    public View sizePanel;
    public View colorPanel;
    public View shadowPanel;
    public View shaderPanel;
    /**
     * Selection markers for the ten colour swatches. A swatch case makes one marker visible and
     * hides the other nine. Swatch ids and marker numbers do not line up one to one (c1 shows
     * colorMarker3, c5 shows colorMarker1, c11 shows colorMarker7), so check the pairing in
     * onClick before renumbering either side.
     */
    public View colorMarker1;
    public View colorMarker2;
    public View colorMarker3;
    public View colorMarker4;
    public View colorMarker5;
    public View colorMarker6;
    public View colorMarker7;
    public View colorMarker8;
    public View colorMarker9;
    public View colorMarker10;
    /**
     * Markers for the 36 pattern buttons. Most numbered sh cases show the marker with their own
     * number and hide the rest. The plain sh case and the gradient case leave every marker as it
     * was.
     */
    public View shaderMarker1;
    public View shaderMarker2;
    public View shaderMarker3;
    public View shaderMarker4;
    public View shaderMarker5;
    public View shaderMarker6;
    public View shaderMarker7;
    public View shaderMarker8;
    public View shaderMarker9;
    public View shaderMarker10;
    public View shaderMarker11;
    public View shaderMarker12;
    public View shaderMarker13;
    public View shaderMarker14;
    public View shaderMarker15;
    public View shaderMarker16;
    public View shaderMarker17;
    public View shaderMarker18;
    public View shaderMarker19;
    public View shaderMarker20;
    public View shaderMarker21;
    public View shaderMarker22;
    public View shaderMarker23;
    public View shaderMarker24;
    public View shaderMarker25;
    public View shaderMarker26;
    public View shaderMarker27;
    public View shaderMarker28;
    public View shaderMarker29;
    public View shaderMarker30;
    public View shaderMarker31;
    public View shaderMarker32;
    public View shaderMarker33;
    public View shaderMarker34;
    public View shaderMarker35;
    public View shaderMarker36;
    /**
     * Static, so the result outlives this activity instance. The ivSave case stores the cropped
     * text bitmap here just before setResult and finish. It is null when the frame has no pixel
     * with alpha above 0. A later save overwrites it, and until then it keeps the last bitmap
     * referenced.
     */
    public static Bitmap capturedBitmap;
    /**
     * Selection range recorded by hideKeyboard and normalised so that 0 <= selectionStart <=
     * selectionEnd. For an unfocused field it spans the whole text, 0 to length.
     */
    public int selectionEnd = 0;
    public int selectionStart = 0;
    /**
     * Compared in the colour swatch and picker cases. Only "textclr" takes the direct TextPaint
     * path; any other value sends colours through applyShader and resetText. This class never
     * reassigns the three mode strings, so those other branches run only if outside code changes
     * these public fields.
     */
    public String colorMode = "textclr";
    /**
     * Checked by the plain sh case and by every numbered pattern case. "textshader" selects
     * setShader on the EditText's own paint; any other value goes to applyShader with the drawable
     * name.
     */
    public String shaderMode = "textshader";
    /**
     * Gate for the shadow colour picker. Only when it equals "textshadow" does the sd_color case
     * seed the picker from the EditText's shadow and write the chosen colour back into its shadow
     * layer.
     */
    public String shadowMode = "textshadow";
    public boolean enabled = true;
    /**
     * Opacity bar. Every swatch and the picker callback set it to 255, and its TextAlphaListener
     * is attached in onCreate, so any of those calls that actually changes the value is reported
     * to that listener with fromUser false.
     */
    public SeekBar opacitySeek;
    public SeekBar sizeSeek;
    public SeekBar shadowSeek;
    /**
     * Last gradient built by the gradiend_color case. It is also the shader that case installs on
     * the EditText's paint, replacing any pattern set before.
     */
    public Shader currentShader;
    /**
     * Starting colour handed to the shadow picker. In textshadow mode it is refreshed from the
     * EditText's current shadow before the picker opens, and it is updated when a colour comes
     * back.
     */
    public int shadowColor = Color.BLACK;

    public String placeholderK0 = "null";
    public String placeholderL0 = "null";
    public String placeholderM0 = "null";
    public String placeholderN0 = "null";
    public String placeholderO0 = "null";
    /**
     * Initial progress for sizeSeek. onCreate sets that bar's max to 70 first, so the bar starts
     * at 30 of 70.
     */
    public int defaultSize = 30;

    /**
     * The constructor runs before onCreate and before any layout exists, so it only prepares plain
     * fields; every view is looked up later, in onCreate.
     */
    public Act_TextEffect() {
        tempStringE = "";
        tempStringF = "";
        tempStringG = "";
        tempStringH = "";
        tempStringI = "";
        // new Random() picks its own seed, so the order of gradient kinds differs from one launch
        // to the next.
        random = new Random();
    }

    /**
     * Back is left to the back-press dispatcher, which finishes the activity when no callback
     * takes it.

     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Builds the screen in a fixed order: inflate the layout, go full screen, bind panels,
     * markers, buttons and option groups, load the fonts, then set up the spinner and the seek
     * bars. Lookups must follow setContentView. The shadow and size bars get their start values
     * before their listeners are attached, so those start values are not reported to the
     * listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout first. findViewById returns null for any id looked up before this
        // point, which would leave the fields below null and fail on the first use.
        setContentView(R.layout.best_activity_text_effect);
        // Passing the flag as both value and mask sets only that bit and leaves the other window
        // flags untouched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Four panels. The la_size, la_color, la_shadow and la_shader tabs each make one of them
        // visible and hide the other three.
        sizePanel = findViewById(R.id.view1);
        colorPanel = findViewById(R.id.view2);
        shadowPanel = findViewById(R.id.view3);
        shaderPanel = findViewById(R.id.view4);

        // Swatch markers cv1 to cv10. The swatch cases in onClick set their visibility; nothing
        // here changes it, so their start state comes from the layout.
        colorMarker1 = findViewById(R.id.cv1);
        colorMarker2 = findViewById(R.id.cv2);
        colorMarker3 = findViewById(R.id.cv3);
        colorMarker4 = findViewById(R.id.cv4);
        colorMarker5 = findViewById(R.id.cv5);
        colorMarker6 = findViewById(R.id.cv6);
        colorMarker7 = findViewById(R.id.cv7);
        colorMarker8 = findViewById(R.id.cv8);
        colorMarker9 = findViewById(R.id.cv9);
        colorMarker10 = findViewById(R.id.cv10);

        // Pattern markers shader1 to shader36. Their start visibility comes from the layout until
        // a numbered pattern case changes it.
        shaderMarker1 = findViewById(R.id.shader1);
        shaderMarker2 = findViewById(R.id.shader2);
        shaderMarker3 = findViewById(R.id.shader3);
        shaderMarker4 = findViewById(R.id.shader4);
        shaderMarker5 = findViewById(R.id.shader5);
        shaderMarker6 = findViewById(R.id.shader6);
        shaderMarker7 = findViewById(R.id.shader7);
        shaderMarker8 = findViewById(R.id.shader8);
        shaderMarker9 = findViewById(R.id.shader9);
        shaderMarker10 = findViewById(R.id.shader10);
        shaderMarker11 = findViewById(R.id.shader11);
        shaderMarker12 = findViewById(R.id.shader12);
        shaderMarker13 = findViewById(R.id.shader13);
        shaderMarker14 = findViewById(R.id.shader14);
        shaderMarker15 = findViewById(R.id.shader15);
        shaderMarker16 = findViewById(R.id.shader16);
        shaderMarker17 = findViewById(R.id.shader17);
        shaderMarker18 = findViewById(R.id.shader18);
        shaderMarker19 = findViewById(R.id.shader19);
        shaderMarker20 = findViewById(R.id.shader20);
        shaderMarker21 = findViewById(R.id.shader21);
        shaderMarker22 = findViewById(R.id.shader22);
        shaderMarker23 = findViewById(R.id.shader23);
        shaderMarker24 = findViewById(R.id.shader24);
        shaderMarker25 = findViewById(R.id.shader25);
        shaderMarker26 = findViewById(R.id.shader26);
        shaderMarker27 = findViewById(R.id.shader27);
        shaderMarker28 = findViewById(R.id.shader28);
        shaderMarker29 = findViewById(R.id.shader29);
        shaderMarker30 = findViewById(R.id.shader30);
        shaderMarker31 = findViewById(R.id.shader31);
        shaderMarker32 = findViewById(R.id.shader32);
        shaderMarker33 = findViewById(R.id.shader33);
        shaderMarker34 = findViewById(R.id.shader34);
        shaderMarker35 = findViewById(R.id.shader35);
        shaderMarker36 = findViewById(R.id.shader36);

        // The EditText gets no listener here. The three alignment buttons and the four style
        // toggles that follow are all handled by onClick.
        textInput = findViewById(R.id.texteffect_tabtxt_demo);
        findViewById(R.id.g1).setOnClickListener(this);
        findViewById(R.id.g2).setOnClickListener(this);
        findViewById(R.id.g3).setOnClickListener(this);
        findViewById(R.id.bold).setOnClickListener(this);
        findViewById(R.id.italic).setOnClickListener(this);
        findViewById(R.id.underline).setOnClickListener(this);
        findViewById(R.id.strike).setOnClickListener(this);

        // No initial setProgress is made on the opacity bar in this method, so its first value
        // comes from the layout or the SeekBar default, and its listener is attached straight
        // away.
        opacitySeek = findViewById(R.id.opacity_seek);
        // The back arrow gets its own listener object, built with this activity, instead of a case
        // in the onClick switch.
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
        opacitySeek.setOnSeekBarChangeListener(new TextAlphaListener(this));

        // Tab buttons. Each shows one panel and toggles its own option group in onClick.
        findViewById(R.id.la_size).setOnClickListener(this);
        findViewById(R.id.la_color).setOnClickListener(this);
        findViewById(R.id.la_shader).setOnClickListener(this);
        findViewById(R.id.la_shadow).setOnClickListener(this);

        // Option groups toggled by the tabs. topOptions and opacityOptions move together under
        // la_size; colorOptions, shaderOptions and shadowOptions each have a tab of their own.
        topOptions = findViewById(R.id.top_option);
        shadowOptions = findViewById(R.id.shadow_rel);
        colorOptions = findViewById(R.id.color_rel);
        opacityOptions = findViewById(R.id.opacity_rel);
        shaderOptions = findViewById(R.id.shader_rel);
        textFrame = findViewById(R.id.FLText);

        // Eighteen fonts, read from the APK assets at start-up on the main thread. Asset paths are
        // case-sensitive, so the mixed .TTF and .ttf extensions must match the files exactly. A
        // missing file makes createFromAsset throw a RuntimeException, which ends onCreate.
        fontList = new ArrayList<Typeface>();
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f1.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f2.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f7.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f8.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f9.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f10.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f11.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f12.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f13.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f14.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f15.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f16.ttf"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f17.TTF"));
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font/f18.TTF"));

        // Font spinner. Font choice is handled by FontSelectListener rather than by onClick.
        fontSpinner = findViewById(R.id.spinnerFont);
        // FontAdapter receives the list built above, so reordering the add calls reorders what the
        // adapter is given.
        fontAdapter = new FontAdapter(this, fontList, "Font");
        // The gradient button is wired here, between creating the adapter and setting it. The
        // position in this sequence does not matter, because clicks are delivered only after
        // onCreate returns.
        findViewById(R.id.gradiend_color).setOnClickListener(this);
        fontSpinner.setAdapter(fontAdapter);
        // The selection listener is built with this activity, so it can reach textInput and
        // fontList through the public fields.
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));

        // All 37 pattern buttons share onClick: the plain sh button clears the shader, and sh1 to
        // sh36 each choose one pattern.
        findViewById(R.id.sh).setOnClickListener(this);
        findViewById(R.id.sh1).setOnClickListener(this);
        findViewById(R.id.sh2).setOnClickListener(this);
        findViewById(R.id.sh3).setOnClickListener(this);
        findViewById(R.id.sh4).setOnClickListener(this);
        findViewById(R.id.sh5).setOnClickListener(this);
        findViewById(R.id.sh6).setOnClickListener(this);
        findViewById(R.id.sh7).setOnClickListener(this);
        findViewById(R.id.sh8).setOnClickListener(this);
        findViewById(R.id.sh9).setOnClickListener(this);
        findViewById(R.id.sh10).setOnClickListener(this);
        findViewById(R.id.sh11).setOnClickListener(this);
        findViewById(R.id.sh12).setOnClickListener(this);
        findViewById(R.id.sh13).setOnClickListener(this);
        findViewById(R.id.sh14).setOnClickListener(this);
        findViewById(R.id.sh15).setOnClickListener(this);
        findViewById(R.id.sh16).setOnClickListener(this);
        findViewById(R.id.sh17).setOnClickListener(this);
        findViewById(R.id.sh18).setOnClickListener(this);
        findViewById(R.id.sh19).setOnClickListener(this);
        findViewById(R.id.sh20).setOnClickListener(this);
        findViewById(R.id.sh21).setOnClickListener(this);
        findViewById(R.id.sh22).setOnClickListener(this);
        findViewById(R.id.sh23).setOnClickListener(this);
        findViewById(R.id.sh24).setOnClickListener(this);
        findViewById(R.id.sh25).setOnClickListener(this);
        findViewById(R.id.sh26).setOnClickListener(this);
        findViewById(R.id.sh27).setOnClickListener(this);
        findViewById(R.id.sh28).setOnClickListener(this);
        findViewById(R.id.sh29).setOnClickListener(this);
        findViewById(R.id.sh30).setOnClickListener(this);
        findViewById(R.id.sh31).setOnClickListener(this);
        findViewById(R.id.sh32).setOnClickListener(this);
        findViewById(R.id.sh33).setOnClickListener(this);
        findViewById(R.id.sh34).setOnClickListener(this);
        findViewById(R.id.sh35).setOnClickListener(this);
        findViewById(R.id.sh36).setOnClickListener(this);

        // The typed Button assignment casts the result of findViewById, so the view with id
        // sd_color must be a Button or a ClassCastException is thrown here.
        Button shadowColorButton = findViewById(R.id.sd_color);
        shadowColorButton.setOnClickListener(this);
        shadowColorButton.setOnClickListener(this);

        // Save button. The ivSave case crops the frame, stores the result and finishes the
        // activity.
        findViewById(R.id.ivSave).setOnClickListener(this);

        // Progress 1 is set before the listener is attached, so ShadowSeekListener is not called
        // for the start value.
        shadowSeek = findViewById(R.id.shadow_seekBar);
        shadowSeek.setProgress(1);
        shadowSeek.setOnSeekBarChangeListener(new ShadowSeekListener(this));

        // Max is set before progress because setProgress clamps to the current range. defaultSize
        // then puts the bar at 30 of 70, again before the listener, so TextSizeSeekListener is not
        // called for the start value.
        sizeSeek = findViewById(R.id.size_seek);
        sizeSeek.setMax(70);
        sizeSeek.setProgress(defaultSize);
        sizeSeek.setOnSeekBarChangeListener(new TextSizeSeekListener(this));

    }

    // Reads the current selection, hides the cursor and, for a partial selection, closes the soft keyboard.
    public void hideKeyboard() {
        // Starts from the full-text range, so an unfocused field reports 0 to length. The focused
        // branch below replaces it with the live selection.
        selectionStart = 0;
        selectionEnd = textInput.getText().length();
        // The cursor is hidden on every call, whichever branch follows, and nothing in this class
        // turns it back on.
        textInput.setCursorVisible(false);

        // The selection is read only while the field holds focus. Otherwise the full-text range
        // set above stands.
        if (textInput.isFocused()) {
            int start = textInput.getSelectionStart();
            int end = textInput.getSelectionEnd();

            // getSelectionStart and getSelectionEnd return -1 when there is no selection, and
            // after a backwards drag start can exceed end, so the pair is sorted and clamped at 0.
            // Example: start 7 and end 2 give 2 to 7; -1 and -1 give 0 to 0.
            selectionStart = Math.max(0, Math.min(start, end));
            selectionEnd = Math.max(0, Math.max(start, end));
        }

        // The block runs unless the range covers exactly the whole text. Example: with 10
        // characters and the caret at 3 the range is 3 to 3, so it runs and the keyboard closes;
        // an unfocused field gives 0 to 10 and skips it. An empty field with the caret at 0 gives
        // 0 to 0 against length 0, so the keyboard stays open.
        if (selectionStart != 0 || selectionEnd != textInput.length()) {
            selectionStart = 0;
            selectionEnd = textInput.getText().length();

            if (textInput.isFocused()) {
                int selStart = textInput.getSelectionStart();
                int selEnd = textInput.getSelectionEnd();
                selStart = textInput.getSelectionStart();
                selEnd = textInput.getSelectionEnd();
                selectionStart = Math.max(0, Math.min(selStart, selEnd));
                selectionEnd = Math.max(0, Math.max(selStart, selEnd));
                if ( selectionStart != selectionEnd) {
                    float textSize = textInput.getTextSize();
                    float scale = getResources().getDisplayMetrics().density;
                    int color = textInput.getCurrentTextColor();

                    int shadowRadius;
                    float shadowDx, shadowDy;
                    int shadowColor, shadowAlpha;

                    if (!textInput.getTag().equals("text_tv") && !textInput.getTag().equals("text_tv1") && !textInput.getTag().equals("text_tv2") && !textInput.getTag().equals("text_tv3") && textInput.getTag().equals("text_tv4")) {

                    }

                    if (textInput.getTag().equals("text_tv") || textInput.getTag().equals("text_tv1") || textInput.getTag().equals("text_tv2") || textInput.getTag().equals("text_tv3") || textInput.getTag().equals("text_tv4")) {

                    }
                    shadowDx = textInput.getShadowDx();
                    shadowDy = textInput.getShadowDy();
                    shadowRadius = (int) textInput.getShadowRadius();
                    shadowColor = textInput.getShadowColor();
                    shadowAlpha = Color.alpha(shadowColor);

                    if (textInput.getTag().equals("text_tv")) {
                        throw null;
                    } else if (textInput.getTag().equals("text_tv1")) {
                        throw null;
                    } else if (textInput.getTag().equals("text_tv2")) {
                        throw null;
                    } else if (textInput.getTag().equals("text_tv3")) {
                        throw null;
                    } else if (textInput.getTag().equals("text_tv4")) {
                        throw null;
                    }
                }

            }

            // getCurrentFocus is null when no view in the window holds focus. In that case there
            // is no window token to pass, and nothing is hidden.
            View view = getCurrentFocus();
            if (view != null) {
                // The input method service hides the soft keyboard for the window that owns the
                // focused view. Flag 0 asks for no special hide behaviour.
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // Renders the view and crops the result to the bounds of its non-transparent pixels.
    public final Bitmap cropToContent(final View view) {
        // Draws the view into a new ARGB_8888 bitmap of its current size. A width or height of 0
        // makes createBitmap throw IllegalArgumentException, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // view.draw paints the view and its children at the view's own origin, not at its position
        // on screen, so pixel (0,0) is the view's top-left corner.
        view.draw(new Canvas(bitmap));

        // top holds the smallest x and left the largest x of any pixel with alpha above 0; bottom
        // and right hold the smallest and largest y. Each minimum starts at the bitmap size and
        // each maximum at -1, so the first visible pixel sets all four.
        int top = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        int left = -1;
        int right = -1;

        // Scans every pixel row by row through getPixel, so the work grows with width times
        // height. A 1000 by 500 frame means 500000 calls on the main thread.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shift binds tighter than &, so this reads (pixel >> 24) & 0xff. The mask is
                // needed because >> copies the sign bit. Example: 0x80FF0000 >> 24 gives
                // 0xFFFFFF80, and masking leaves 128.
                if ((bitmap.getPixel(x, y) >> 24 & 0xff) > 0) { // pixel alpha > 0
                    if (x < top) {
                        top = x;
                    }
                    if (x > left) {
                        left = x;
                    }
                    if (y < bottom) {
                        bottom = y;
                    }
                    if (y > right) {
                        right = y;
                    }
                }
            }
        }
        // When no pixel was visible, left is still -1 and top is still the width, so left < top
        // holds and null is returned. Callers get null for a fully transparent frame.
        if (left < top || right < bottom) {
            return null;
        }
        // Width and height are inclusive spans, hence the + 1. Example: visible pixels only at
        // (1,0) and (2,2) give top 1, left 2, bottom 0 and right 2, so the crop starts at x 1, y 0
        // and measures 2 by 3.
        return Bitmap.createBitmap(bitmap, top, bottom, left - top + 1, right - bottom + 1);
    }

    /**
     * sd is a drawable name, such as "sh7", which getIdentifier resolves to the same resource as
     * R.drawable.sh7. The string "null" is what the callers pass when no pattern is wanted, and it
     * skips the resource lookup.
     */
    public void applyShader(String sd) {
        // toString drops any spans on the current text, so this SpannableString starts with plain
        // characters only. textInput must carry a non-null tag, because equals is called on
        // getTag() below.
        SpannableString spannableString = new SpannableString(textInput.getText().toString());
        if (textInput.getTag().equals("text_tv")) {
            throw null;
        } else {
            if (textInput.getTag().equals("text_tv1")) {
                throw null;
            } else {
                if (textInput.getTag().equals("text_tv2")) {
                    throw null;
                } else {
                    if (textInput.getTag().equals("text_tv3")) {
                        throw null;
                    } else {
                        if (textInput.getTag().equals("text_tv4")) {
                            throw null;
                        }
                    }
                }
            }
        }

        if (!sd.equals("null")) {
            BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(sd, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        }

        // The builder copies the SpannableString and is then sliced to its full length, so setText
        // receives the same characters. setText replaces the whole content of the EditText in one
        // step.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
        textInput.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
    }

    /**
     * Dispatches every click wired to this activity by view id. No case falls through to the next:
     * each one ends in break, or in a throw on one branch of the picker case.
     */
    @Override
    public void onClick(View view) {
        // A switch on getId needs the R.id values to be compile-time constants, which they are in
        // an application module.
        switch (view.getId()) {

            // Swatch c1 pairs with colorMarker3 and Color.RED. The marker is set first, then the
            // keyboard is handled, then opacity, then the colour.
            case R.id.c1:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.VISIBLE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                // hideKeyboard runs before the colour is applied, so the cursor is hidden and the
                // selection range is recorded as it stood at the tap.
                hideKeyboard();
                // Every swatch resets opacity to full. When the bar held a lower value, the change
                // is reported to the TextAlphaListener attached in onCreate, with fromUser false.
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    // While a paint holds a shader, the shader supplies the fill and only the
                    // alpha of the paint colour is used. The shader is therefore cleared before
                    // setTextColor, or the swatch colour would not show over an earlier pattern or
                    // gradient.
                    textInput.getPaint().setShader(null);
                    // postInvalidate is the form of invalidate that can be called from any thread;
                    // on the main thread it schedules the same redraw. The shader change bypassed
                    // TextView's setters, so a redraw has to be asked for here.
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    // Full alpha, which matches the opacity bar's 255.
                    textInput.setTextColor(Color.RED);
                    selectedColor = Color.RED;
                } else {
                    // Branch for any colorMode other than "textclr". It goes through
                    // applyShader("null") and resetText with the same colour, and selectedColor
                    // ends up the same as in the direct branch.
                    applyShader("null");
                    resetText(Color.RED);
                    selectedColor = Color.RED;
                }
                break;

            // Swatch c2 pairs with colorMarker4 and Color.GREEN. It follows the same steps as c1.
            case R.id.c2:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.VISIBLE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.GREEN);
                    selectedColor = Color.GREEN;
                } else {
                    applyShader("null");
                    resetText(Color.GREEN);
                    selectedColor = Color.GREEN;
                }
                break;

            // Swatch c3 pairs with colorMarker5 and Color.BLUE, with the same
            // clear-shader-then-colour order.
            case R.id.c3:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.VISIBLE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.BLUE);
                    selectedColor = Color.BLUE;
                } else {
                    applyShader("null");
                    resetText(Color.BLUE);
                    selectedColor = Color.BLUE;
                }
                break;

            // Swatch c4 pairs with colorMarker6 and Color.YELLOW.
            case R.id.c4:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.VISIBLE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.YELLOW);
                    selectedColor = Color.YELLOW;
                } else {
                    applyShader("null");
                    resetText(Color.YELLOW);
                    selectedColor = Color.YELLOW;
                }
                break;
            // Swatch c5 pairs with colorMarker1 and Color.WHITE. Because white is the initial
            // selectedColor, this swatch is the one that returns the text to the starting colour.
            case R.id.c5:
                colorMarker1.setVisibility(View.VISIBLE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    // The same value as the initial selectedColor.
                    textInput.setTextColor(Color.WHITE);
                    selectedColor = Color.WHITE;
                } else {
                    applyShader("null");
                    resetText(Color.WHITE);
                    selectedColor = Color.WHITE;
                }
                break;
            // Swatch c6 pairs with colorMarker2 and Color.BLACK, the same value as the initial
            // shadowColor.
            case R.id.c6:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.VISIBLE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.BLACK);
                    selectedColor = Color.BLACK;
                } else {
                    applyShader("null");
                    resetText(Color.BLACK);
                    selectedColor = Color.BLACK;
                }
                break;
            // Swatch c11 pairs with colorMarker7. Its colour is an int literal rather than a Color
            // constant.
            case R.id.c11:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.VISIBLE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    // The same literal appears four times in this case (direct branch, resetText
                    // and both selectedColor writes). Keep all four equal, so that selectedColor
                    // matches what is drawn whichever branch runs.
                    textInput.setTextColor(-1702802);
                    selectedColor = -1702802;
                } else {
                    applyShader("null");
                    resetText(-1702802);
                    selectedColor = -1702802;
                }
                break;
            // Swatch c12 pairs with colorMarker8 and uses an int literal colour in all four
            // places, like c11.
            case R.id.c12:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.VISIBLE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    // setTextColor reads the int as a packed ARGB colour. The same value is stored
                    // in selectedColor, so the picker later starts from it.
                    textInput.setTextColor(-223198);
                    selectedColor = -223198;
                } else {
                    applyShader("null");
                    resetText(-223198);
                    selectedColor = -223198;
                }
                break;
            // Swatch c13 pairs with colorMarker9 and another int literal colour.
            case R.id.c13:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.VISIBLE);
                colorMarker10.setVisibility(View.GONE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(-5366888);
                    selectedColor = -5366888;
                } else {
                    applyShader("null");
                    resetText(-5366888);
                    selectedColor = -5366888;
                }
                break;
            // Swatch c14 pairs with colorMarker10, the last of the ten markers, and another int
            // literal colour.
            case R.id.c14:
                colorMarker1.setVisibility(View.GONE);
                colorMarker2.setVisibility(View.GONE);
                colorMarker3.setVisibility(View.GONE);
                colorMarker4.setVisibility(View.GONE);
                colorMarker5.setVisibility(View.GONE);
                colorMarker6.setVisibility(View.GONE);
                colorMarker7.setVisibility(View.GONE);
                colorMarker8.setVisibility(View.GONE);
                colorMarker9.setVisibility(View.GONE);
                colorMarker10.setVisibility(View.VISIBLE);

                hideKeyboard();
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(-16238219);
                    selectedColor = -16238219;
                } else {
                    applyShader("null");
                    resetText(-16238219);
                    selectedColor = -16238219;
                }
                break;

            // Plain sh button: it removes any pattern or gradient from the paint. Unlike the
            // numbered cases it changes no marker, so the last marker shown stays visible after
            // the shader is gone.
            case R.id.sh:
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    // Once set here, the view keeps drawing through a software layer after the
                    // shader is cleared.
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(null);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("null");
                }
                break;

            // Pattern 1: shaderMarker1 is shown and the other 35 hidden, then R.drawable.sh1 is
            // decoded into a shader.
            case R.id.sh1:
                shaderMarker1.setVisibility(View.VISIBLE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                // MIRROR in both directions reflects the bitmap at each edge, so text wider or
                // taller than the image still gets a continuous fill. The bitmap is decoded again
                // on every tap; nothing caches it between taps.
                BitmapShader sh1 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh1), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                // hideKeyboard runs after the decode and before the shader is applied, so the
                // keyboard is closed and the cursor hidden as the new fill appears.
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    // Setting a shader on the paint bypasses TextView's own setters, so the view
                    // only redraws because of the invalidate and requestLayout calls that follow.
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh1);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    // The name "sh1" matches R.drawable.sh1, so getIdentifier in applyShader
                    // resolves the same resource this case decoded above.
                    applyShader("sh1");
                }
                break;
            // Pattern 2: shaderMarker2 and R.drawable.sh2 on the paint path, or the name "sh2" on
            // the applyShader path.
            case R.id.sh2:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.VISIBLE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh2 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh2), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh2);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh2");
                }
                break;
            // Pattern 3 follows the same steps with shaderMarker3, R.drawable.sh3 and the name
            // "sh3".
            case R.id.sh3:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.VISIBLE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh3 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh3), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh3);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh3");
                }
                break;
            // Pattern 4: shaderMarker4 and R.drawable.sh4. Like every numbered case, it sets the
            // software layer before installing the shader.
            case R.id.sh4:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.VISIBLE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh4 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh4), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh4);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh4");
                }
                break;
            // Pattern 5: shaderMarker5, R.drawable.sh5 and the name "sh5".
            case R.id.sh5:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.VISIBLE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh5 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh5), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh5);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh5");
                }
                break;
            // Pattern 6: shaderMarker6 and R.drawable.sh6. The drawable name string and the
            // R.drawable field must stay in step for the applyShader path.
            case R.id.sh6:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.VISIBLE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh6 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh6), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh6);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh6");
                }
                break;
            // Pattern 7: shaderMarker7, R.drawable.sh7 and the name "sh7".
            case R.id.sh7:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.VISIBLE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh7), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh7);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh7");
                }
                break;
            // Pattern 8: shaderMarker8 and R.drawable.sh8, mirrored in both directions.
            case R.id.sh8:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.VISIBLE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh8 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh8), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh8);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh8");
                }
                break;
            // Pattern 9: shaderMarker9, R.drawable.sh9 and the name "sh9".
            case R.id.sh9:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.VISIBLE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh9 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh9), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh9);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh9");
                }
                break;
            // Pattern 10: shaderMarker10 and R.drawable.sh10. The name string for applyShader is
            // "sh10".
            case R.id.sh10:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.VISIBLE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh10 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh10), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh10);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh10");
                }
                break;
            // Pattern 11: shaderMarker11 and R.drawable.sh11.
            case R.id.sh11:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.VISIBLE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh11 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh11), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh11);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh11");
                }
                break;
            // Pattern 12: shaderMarker12, R.drawable.sh12 and the name "sh12".
            case R.id.sh12:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.VISIBLE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh12 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh12), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh12);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh12");
                }
                break;
            // Pattern 13: shaderMarker13 and R.drawable.sh13.
            case R.id.sh13:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.VISIBLE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh13 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh13), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh13);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh13");
                }
                break;
            // Pattern 14: shaderMarker14, R.drawable.sh14 and the name "sh14".
            case R.id.sh14:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.VISIBLE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh14 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh14), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh14);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh14");
                }
                break;
            // Pattern 15: shaderMarker15 and R.drawable.sh15.
            case R.id.sh15:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.VISIBLE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh15 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh15), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh15);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh15");
                }
                break;
            // Pattern 16: shaderMarker16, R.drawable.sh16 and the name "sh16".
            case R.id.sh16:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.VISIBLE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh16 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh16), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh16);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh16");
                }
                break;
            // Pattern 17: shaderMarker17 and R.drawable.sh17.
            case R.id.sh17:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.VISIBLE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh17 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh17), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh17);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh17");
                }
                break;
            // Pattern 18 decodes R.drawable.sh18 on the paint path, or passes the name "sh18" to
            // applyShader.
            case R.id.sh18:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh18 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh18), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh18);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh18");
                }
                break;
            // Pattern 19: shaderMarker19, R.drawable.sh19 and the name "sh19".
            case R.id.sh19:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.VISIBLE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh19 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh19), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh19);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh19");
                }
                break;
            // Pattern 20: shaderMarker20 and R.drawable.sh20.
            case R.id.sh20:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.VISIBLE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh20 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh20), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh20);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh20");
                }
                break;
            // Pattern 21: shaderMarker21, R.drawable.sh21 and the name "sh21".
            case R.id.sh21:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.VISIBLE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh21 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh21), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh21);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh21");
                }
                break;
            // Pattern 22: shaderMarker22 and R.drawable.sh22.
            case R.id.sh22:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.VISIBLE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh22 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh22), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh22);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh22");
                }
                break;
            // Pattern 23: shaderMarker23, R.drawable.sh23 and the name "sh23".
            case R.id.sh23:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.VISIBLE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh23 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh23), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh23);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh23");
                }
                break;
            // Pattern 24: shaderMarker24 and R.drawable.sh24.
            case R.id.sh24:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.VISIBLE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh24 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh24), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh24);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh24");
                }
                break;
            // Pattern 25: shaderMarker25, R.drawable.sh25 and the name "sh25".
            case R.id.sh25:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.VISIBLE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh25 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh25), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh25);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh25");
                }
                break;
            // Pattern 26: shaderMarker26 and R.drawable.sh26.
            case R.id.sh26:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.VISIBLE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh26 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh26), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh26);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh26");
                }
                break;
            // Pattern 27: shaderMarker27, R.drawable.sh27 and the name "sh27".
            case R.id.sh27:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.VISIBLE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh27 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh27), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh27);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh27");
                }
                break;
            // Pattern 28: shaderMarker28 and R.drawable.sh28.
            case R.id.sh28:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.VISIBLE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh28 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh28), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh28);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh28");
                }
                break;
            // Pattern 29: shaderMarker29, R.drawable.sh29 and the name "sh29".
            case R.id.sh29:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.VISIBLE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh29 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh29), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh29);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh29");
                }
                break;
            // Pattern 30: shaderMarker30 and R.drawable.sh30.
            case R.id.sh30:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.VISIBLE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh30 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh30), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh30);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh30");
                }
                break;
            // Pattern 31: shaderMarker31, R.drawable.sh31 and the name "sh31".
            case R.id.sh31:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.VISIBLE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh31 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh31), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh31);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh31");
                }
                break;
            // Pattern 32: shaderMarker32 and R.drawable.sh32.
            case R.id.sh32:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.VISIBLE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh32 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh32), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh32);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh32");
                }
                break;
            // Pattern 33: shaderMarker33, R.drawable.sh33 and the name "sh33".
            case R.id.sh33:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.VISIBLE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh33 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh33), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh33);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh33");
                }
                break;
            // Pattern 34: shaderMarker34 and R.drawable.sh34.
            case R.id.sh34:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.VISIBLE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh34 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh34), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh34);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh34");
                }
                break;
            // Pattern 35: shaderMarker35, R.drawable.sh35 and the name "sh35".
            case R.id.sh35:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.VISIBLE);
                shaderMarker36.setVisibility(View.GONE);

                BitmapShader sh35 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh35), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh35);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh35");
                }
                break;
            // Pattern 36, the last: shaderMarker36, R.drawable.sh36 and the name "sh36". Adding a
            // pattern means a new field, a lookup and a listener in onCreate, and a case here.
            case R.id.sh36:
                shaderMarker1.setVisibility(View.GONE);
                shaderMarker2.setVisibility(View.GONE);
                shaderMarker3.setVisibility(View.GONE);
                shaderMarker4.setVisibility(View.GONE);
                shaderMarker5.setVisibility(View.GONE);
                shaderMarker6.setVisibility(View.GONE);
                shaderMarker7.setVisibility(View.GONE);
                shaderMarker8.setVisibility(View.GONE);
                shaderMarker9.setVisibility(View.GONE);
                shaderMarker10.setVisibility(View.GONE);
                shaderMarker11.setVisibility(View.GONE);
                shaderMarker12.setVisibility(View.GONE);
                shaderMarker13.setVisibility(View.GONE);
                shaderMarker14.setVisibility(View.GONE);
                shaderMarker15.setVisibility(View.GONE);
                shaderMarker16.setVisibility(View.GONE);
                shaderMarker17.setVisibility(View.GONE);
                shaderMarker18.setVisibility(View.GONE);
                shaderMarker19.setVisibility(View.GONE);
                shaderMarker20.setVisibility(View.GONE);
                shaderMarker21.setVisibility(View.GONE);
                shaderMarker22.setVisibility(View.GONE);
                shaderMarker23.setVisibility(View.GONE);
                shaderMarker24.setVisibility(View.GONE);
                shaderMarker25.setVisibility(View.GONE);
                shaderMarker26.setVisibility(View.GONE);
                shaderMarker27.setVisibility(View.GONE);
                shaderMarker28.setVisibility(View.GONE);
                shaderMarker29.setVisibility(View.GONE);
                shaderMarker30.setVisibility(View.GONE);
                shaderMarker31.setVisibility(View.GONE);
                shaderMarker32.setVisibility(View.GONE);
                shaderMarker33.setVisibility(View.GONE);
                shaderMarker34.setVisibility(View.GONE);
                shaderMarker35.setVisibility(View.GONE);
                shaderMarker36.setVisibility(View.VISIBLE);

                BitmapShader sh36 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh36), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                hideKeyboard();
                if (shaderMode.equals("textshader")) {
                    textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textInput.getPaint().setShader(sh36);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShader("sh36");
                }
                break;
            // setGravity replaces the whole gravity value, and TextView adds TOP when no vertical
            // bit is given. LEFT therefore becomes LEFT | TOP, and any vertical centring from the
            // layout is lost.
            case R.id.g1:
                textInput.setGravity(Gravity.LEFT);
                break;
            // CENTER_HORIZONTAL likewise gains TOP, so the text is centred across the field but
            // sits at its top edge.
            case R.id.g2:
                textInput.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            // RIGHT, like the other two alignment buttons, changes only gravity and leaves colour,
            // shader and style untouched.
            case R.id.g3:
                textInput.setGravity(Gravity.RIGHT);
                break;
            // This case toggles bold and keeps italic.
            case R.id.bold:
                // Typeface.create picks the family variant with the style bit flipped, and passing
                // NORMAL to setTypeface clears any fake bold or skew left by an earlier style
                // call. Example: ITALIC (2) ^ BOLD (1) = BOLD_ITALIC (3), and the next tap gives 3
                // ^ 1 = 2.
                textInput.setTypeface(Typeface.create(textInput.getTypeface(), textInput.getTypeface().getStyle() ^ Typeface.BOLD), Typeface.NORMAL);
                textInput.invalidate();
                textInput.requestLayout();
                break;
            // The same XOR toggle applied with ITALIC (2): from BOLD (1) it gives 3, and a second
            // tap gives 1. setTypeface already re-lays out and redraws when the typeface object
            // changes.
            case R.id.italic:
                // This case toggles italic and keeps bold.
                textInput.setTypeface(Typeface.create(textInput.getTypeface(), textInput.getTypeface().getStyle() ^ Typeface.ITALIC), Typeface.NORMAL);
                break;
            // Flips one paint flag bit and leaves the others, such as anti-aliasing, alone.
            // Example with UNDERLINE_TEXT_FLAG 0x08: flags 0x09 become 0x01, and 0x01 becomes
            // 0x09. setPaintFlags re-lays out and redraws when the value changes.
            case R.id.underline:
                if ((textInput.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) == Paint.UNDERLINE_TEXT_FLAG) {
                    textInput.setPaintFlags(textInput.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    break;
                } else {
                    textInput.setPaintFlags(textInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    break;
                }
            // Strike-through uses the same toggle on STRIKE_THRU_TEXT_FLAG (0x10), independent of
            // underline, so both can be on together: 0x01 | 0x08 | 0x10 = 0x19.
            case R.id.strike:
                if ((textInput.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG) {
                    textInput.setPaintFlags(textInput.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                } else {
                    textInput.setPaintFlags(textInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                }
            // Picker case. In textclr mode, selectedColor is first refreshed from the text's
            // current colour, then handed together with the callback below to j.a.g_2, and f() is
            // called on it at once.
            case R.id.colorpicker:
                hideKeyboard();
                if (colorMode.equals("textclr")) {
                    selectedColor = textInput.getCurrentTextColor();
                    // The anonymous callback holds the outer activity, so its a override reads
                    // colorMode, textInput and opacitySeek as they are when it runs, not when the
                    // picker was opened.
                    new j.a.g_2(this, selectedColor, new j.a.g_2.a_2() {
                        @Override
                        public void a(j.a.g_2 dialog, int color) {
                            // colorMode is tested again inside the callback, so a change to the
                            // public field between opening and choosing decides which path the
                            // chosen colour takes.
                            if (colorMode.equals("textclr")) {
                                // Cleared as the swatches do: a pattern or gradient shader would
                                // hide the chosen colour.
                                textInput.getPaint().setShader(null);
                                textInput.postInvalidate();
                                textInput.requestLayout();
                                textInput.setTextColor(color);
                            } else {
                                applyShader("null");
                                resetText(color);
                            }
                            // selectedColor is set after either branch. Opacity is reset to 255,
                            // as the swatches do, so a lower value on the bar is reported to its
                            // listener.
                            selectedColor = color;
                            opacitySeek.setProgress(255);
                        }

                        // The b override is empty, so when it runs selectedColor keeps the value
                        // read before opening and the text is left as it was.
                        @Override
                        public void b(j.a.g_2 dialog) {

                        }
                    }).f();
                    break;
                } else {
                    if ( textInput.getTag().equals("text_tv") || textInput.getTag().equals("text_tv1") || textInput.getTag().equals("text_tv2") || textInput.getTag().equals("text_tv3") || textInput.getTag().equals("text_tv4")) {

                    }
                    throw null;
                }
            case R.id.gradiend_color:
                // Width and height are read at tap time, so the gradient is sized to the EditText
                // as it is now; a later resize does not rebuild currentShader.
                viewWidth = textInput.getWidth();
                viewHeight = textInput.getHeight();

                // A new GradientFactory is built on every tap with the current size. The previous
                // factory in shaderFactory is replaced rather than reused.
                shaderFactory = new GradientFactory(this, new Point(viewWidth, viewHeight));
                // nextInt(3) returns 0, 1 or 2 with equal chance, so each gradient type comes up
                // about one tap in three.
                int gradientType = random.nextInt(3);
                if (gradientType == 0) {
                    currentShader = shaderFactory.linearGradient();
                } else if (gradientType == 1) {
                    currentShader = shaderFactory.radialGradient();
                } else {
                    currentShader = shaderFactory.sweepGradient();
                }

                // The paint shader replaces any pattern, and no marker is updated, so a previously
                // highlighted pattern stays marked.
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(currentShader);
                break;
            // Shows the size panel, then toggles topOptions. opacityOptions always ends in the
            // same state as topOptions: if top was visible both become GONE, otherwise both become
            // VISIBLE.
            case R.id.la_size:
                sizePanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);

                // The VISIBLE set on opacityOptions here is overwritten by the toggle below in
                // both branches; only the other three groups keep what is set in this block.
                colorOptions.setVisibility(View.GONE);
                opacityOptions.setVisibility(View.VISIBLE);
                shaderOptions.setVisibility(View.GONE);
                shadowOptions.setVisibility(View.GONE);

                if (topOptions.getVisibility() == View.VISIBLE) {
                    topOptions.setVisibility(View.GONE);
                    opacityOptions.setVisibility(View.GONE);
                } else {
                    topOptions.setVisibility(View.VISIBLE);
                    opacityOptions.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Colour tab: hides the top, opacity, shader and shadow groups, then toggles
            // colorOptions, so a second tap on the same tab closes the group.
            case R.id.la_color:
                sizePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
                shadowPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);

                topOptions.setVisibility(View.GONE);
                opacityOptions.setVisibility(View.GONE);
                shaderOptions.setVisibility(View.GONE);
                shadowOptions.setVisibility(View.GONE);

                if (colorOptions.getVisibility() == View.VISIBLE) {
                    colorOptions.setVisibility(View.GONE);
                    break;
                } else {
                    colorOptions.setVisibility(View.VISIBLE);
                    break;
                }
            // Shader tab, same shape as the colour tab: the other groups are hidden and
            // shaderOptions flips between VISIBLE and GONE on each tap.
            case R.id.la_shader:
                sizePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.VISIBLE);

                opacityOptions.setVisibility(View.GONE);
                topOptions.setVisibility(View.GONE);
                colorOptions.setVisibility(View.GONE);
                shadowOptions.setVisibility(View.GONE);

                if (shaderOptions.getVisibility() == View.VISIBLE) {
                    shaderOptions.setVisibility(View.GONE);
                    break;
                } else {
                    shaderOptions.setVisibility(View.VISIBLE);
                    break;
                }
            // Shadow tab: shows the shadow panel, hides the other three option groups, and toggles
            // shadowOptions.
            case R.id.la_shadow:
                sizePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.VISIBLE);
                shaderPanel.setVisibility(View.GONE);

                opacityOptions.setVisibility(View.GONE);
                topOptions.setVisibility(View.GONE);
                colorOptions.setVisibility(View.GONE);
                shaderOptions.setVisibility(View.GONE);

                if (shadowOptions.getVisibility() == View.VISIBLE) {
                    shadowOptions.setVisibility(View.GONE);
                    break;
                } else {
                    shadowOptions.setVisibility(View.VISIBLE);
                    break;
                }
            // Shadow colour button. It opens the picker with shadowColor as the start value, and
            // the chosen colour is written into the EditText's shadow layer.
            case R.id.sd_color:
                // In textshadow mode the start colour is read back from the EditText's current
                // shadow, so the picker starts from whatever the view draws now.
                if (shadowMode.equals("textshadow")) {
                    shadowColor = textInput.getShadowColor();
                }
                // shadowColor and a callback are handed to j.a.g_2, and f() is called straight
                // away, as in the text colour picker case.
                new j.a.g_2(this, shadowColor, new j.a.g_2.a_2() {
                    @Override
                    public void a(j.a.g_2 dialog, int color) {
                        // hideKeyboard runs only when a colour comes back through a, not when the
                        // picker opens or when b is called.
                        hideKeyboard();
                        if (shadowMode.equals("textshadow")) {
                            // setShadowLayer takes all four values, so the radius and offsets are
                            // read back from the view and only the colour changes. A radius of 0
                            // removes the shadow layer, so the new colour shows only once the
                            // radius is above 0.
                            textInput.setShadowLayer(textInput.getShadowRadius(), textInput.getShadowDx(), textInput.getShadowDy(), color);
                            shadowColor = color;
                        }
                    }

                    @Override
                    public void b(j.a.g_2 dialog) {
                    }
                }).f();
                break;
            // Save case. It validates that the text is not empty, renders and crops the frame,
            // publishes the bitmap through the static field and closes the screen.
            case R.id.ivSave:
                // An unfocused EditText draws no cursor, so clearing focus before the capture
                // keeps the cursor out of the bitmap.
                textInput.clearFocus();
                // Removes the input method's composing spans, such as the underline on a word
                // still being typed, so they are not drawn into the capture.
                textInput.clearComposingText();

                // Empty text shows an inline error on the field and keeps the activity open. Text
                // made only of spaces is not empty, so it is saved; cropToContent may then return
                // null because nothing in the frame is drawn.
                if (textInput.getText().toString().isEmpty()) {
                    textInput.setError("Please Enter Text");
                } else {
                    // The whole frame is drawn and cropped. capturedBitmap is null when no pixel
                    // has alpha above 0, and RESULT_OK is still reported in that case.
                    capturedBitmap = cropToContent(textFrame);

                    // No Intent is attached to the result, so the image reaches the caller only
                    // through the static capturedBitmap.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }


    /**
     * Resets the text to its plain characters: the current content is copied as a String, which
     * drops spans such as per-range colours, and is set back on the EditText. textInput must carry
     * a non-null tag, because equals is called on getTag() below.
     */
    public void resetText(final int color) {
        // toString keeps only the characters. The SpannableString built from it has no spans,
        // whatever the EditText held before.
        SpannableString spannableString = new SpannableString(textInput.getText().toString());
        if (textInput.getTag().equals("text_tv")) {
            throw null;
        } else {
            if (textInput.getTag().equals("text_tv1")) {
                throw null;
            } else {
                if (textInput.getTag().equals("text_tv2")) {
                    throw null;
                } else {
                    if (textInput.getTag().equals("text_tv3")) {
                        throw null;
                    } else {
                        if (textInput.getTag().equals("text_tv4")) {
                            throw null;
                        }
                    }
                }
            }
        }

        // setText replaces the whole content, so the old spans are gone once this call returns.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
        textInput.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
        spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
        textInput.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
    }
}
