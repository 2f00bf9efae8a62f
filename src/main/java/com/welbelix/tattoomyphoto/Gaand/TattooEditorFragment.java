/*
 * Builds a photo editor screen. onCreateView stores the activity in a static context and sets up
 * the ad SDKs, then findControls sizes the canvas, wires every button and loads the base photo.
 * Taps move through three menu levels: the main menu swaps to a text, pattern, style or sticker
 * menu, and a category tap there slides in a horizontal list that BindDataOfStickers fills from a
 * string-array resource. The static counters record which level is open, and both the header
 * button and ManageBackPressed read them to step back one level per tap. At the top level the
 * header button captures the canvas through SaveImage and moves on to SaveFragment, while back
 * offers a reset that finishes Kalu.activity and starts SooleMaga. The static animation, dialog
 * and ad helpers read mContext, so they only work after onCreateView has run.
 */
package com.welbelix.tattoomyphoto.Gaand;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.BhenDaYaar.AddOptimization;
import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.AnimalAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.BeardAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.CapAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.ChatAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.CrossAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.CuteAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.DemonicAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.DragonAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.EarAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.FeelAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.FlowerAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.FontsAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.GlassesAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.HairAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.HandAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.KanjiAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.LoveAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.ManAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.PatternAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.PhoenixAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.StickerAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.StickerFlowerAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.StickerLoveAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.TagAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.TraceAdapter;
import com.welbelix.tattoomyphoto.Gaand.Gaandu.ValentineAdapter;
import com.welbelix.tattoomyphoto.R;
import com.welbelix.tattoomyphoto.multiTouchLib.MultiTouchListener;
import com.welbelix.tattoomyphoto.stickerView.StickerView;
import com.welbelix.tattoomyphoto.textviewBubble.BubbleInputDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor screen. It shows the photo from Constants.bitmap on a square canvas with stickers and a
 * draggable text bubble. A multi-level bottom menu is driven by the static counters below. Most
 * state is static, so it outlives this instance and points at the most recently created view.
 */
public class TattooEditorFragment extends Fragment implements View.OnClickListener, BubbleInputDialog.CompleteCallBack, SeekBar.OnSeekBarChangeListener {

    /**
     * Receives the banner that displayAds builds. It is static so the ad listener can reach it
     * after the load completes, and it refers to the container of the most recently created view.
     */
    static RelativeLayout adViewContainer;
    /**
     * The menu-stepping, save and reset branches of onClick and ManageBackPressed only run while
     * this holds "false"; any other value makes those branches do nothing.
     */
    static String flag = "false";
    public static NativeAd nativeAd;
    /**
     * Set from getActivity() in onCreateView and read by every static helper here (animations,
     * dialogs, ads, asset loading); before onCreateView has run it is null and those helpers
     * cannot work.
     */
    private static Context mContext;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Header action button: it shows ic_next after creation, switches to ic_true on every tap
     * handled by onClick, and goes back to ic_next when ManageBackPressed runs with no category
     * list open.
     */
    public static ImageView imgButtonImage;
    /**
     * The five bottom panels. flyOut hides one and shows another, so the value of Counter tells
     * which of them is showing.
     */
    public static LinearLayout LL_Menu_Style, LL_Menu_Pattern, LL_Menu_Sticker, LL_Menu_TattooText, LL_MainMenu;
    public static LinearLayout fragment_Blur;
    public static RecyclerView Fonts_recycler_view;
    /**
     * Static so AddSticker can place bitmaps without a fragment instance; it refers to the sticker
     * view of the latest onCreateView.
     */
    public static StickerView sticker_view;
    /**
     * The draggable text inside FrameLayoutText; the bubble input dialog, AddTextColor and the
     * opacity seek bar all write to it.
     */
    public static TextView textbubble;
    /**
     * patternCounter, styleCounter and StickerCounter are 1 while a category list of that menu is
     * slid in and 0 otherwise. Stepping back checks them in that order and clears the first one
     * that is set.
     */
    public static int patternCounter = 0, styleCounter = 0, StickerCounter = 0, textCounter = 0;
    /**
     * Updated by flyOut with the panel it brings in. It is a separate field from secondView, which
     * differs only in case and is the one the category logic reads.
     */
    public static View SecondView = null;
    /**
     * Cleared to null by SingleflyOutThirdView once its slide-out animation ends.
     */
    public static View ThirdView = null;
    static ProgressDialog progressDialog;
    static ImageView imgTextClose;
    /**
     * Which bottom panel is showing: 0 main menu, 1 text menu, 2 pattern menu, 3 style menu, 4
     * sticker menu, 5 font list and 6 opacity panel. Values 5 and 6 are reached from the text
     * menu, so stepping back from them returns to 1, not to 0.
     */
    static int Counter = 0;
    static int MainCounter = 0;
    /**
     * Counts taps handled by onClick, starting at 1. displayAds reads it before the increment, so
     * the banner request fires on the second such tap. Being static, the count carries over to
     * later instances and nothing in this class resets it.
     */
    public static int AddCounter = 1;
    LinearLayout LL_Style, LL_Pattern, LL_Stickers;
    ImageView ic_clear;
    /**
     * Overwritten by each BindDataOfStickers call; each list keeps the manager it was given, so
     * replacing this field does not affect lists already set up.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * One horizontal list per category. Each is GONE until its category row is tapped, and
     * BindDataOfStickers gives it a new layout manager and adapter every time that happens.
     */
    public static RecyclerView rcy_hire, rcy_ear, rcy_beard, rcy_glasses, rcy_cap, rcy_hand, rcy_ll_cross, rcy_ll_dragon, rcy_ll_angel, rcy_ll_Phoenix, rcy_ll_Pattern, rcy_ll_animal, rcy_ll_flower, rcy_ll_Love, rcy_ll_Kanji, rcy_ll_Demonic, rcy_ll_Man, rcy_ll_Chat, rcy_ll_Feel, rcy_ll_tag, rcy_ll_Cute, rcy_ll_Trace, rcy_ll_Valentine, rcy_ll_SFlower, rcy_ll_Slove;
    LinearLayout llEar, llhair, llbeard, llglasses, llcap, llhand, ll_cross, ll_dragon, ll_angel, ll_Phoenix, ll_Pattern, ll_animal, ll_flower, ll_Love, ll_Kanji, ll_Demonic, ll_Man, ll_Chat, ll_Feel, ll_tag, ll_Cute, ll_Trace, ll_Valentine, ll_Flower, ll_love;
    /**
     * Scratch list that BindDataOfStickers replaces on every call. An adapter keeps the list
     * object it was built with, so later calls do not change lists already shown.
     */
    ArrayList<String> arrayListString;
    /**
     * Shared by all fly helpers. Each helper loads a fresh animation into it before starting it,
     * and each end listener detaches itself through this field.
     */
    private static Animation animation;
    TextView txtProgressValue;
    /**
     * The category list currently slid in. The category handlers read it to know which list to
     * slide out when another category is picked, and the back logic reads it to close the open
     * list.
     */
    public static View secondView;
    LinearLayout LL_AddText, LL_FontStyle, LL_TextColor, LL_TextOpacity, LL_TattooText;
    FrameLayout FrameLayoutText;
    SeekBar seekbar;
    /**
     * Progress dialog created by showProgress for the save task and dismissed in
     * SaveImage.onPostExecute.
     */
    ProgressDialog dia;
    RelativeLayout drawing_view_container;
    ImageView MainImageView;

    // text entering for bubble
    BubbleInputDialog mBubbleInputDialog;
    /**
     * True while the text bubble is open. imgTextClose sets it to false, and the next Add Text tap
     * then restores the bubble with default text instead of opening the input dialog.
     */
    Boolean textflag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_next, container, false);
        // Everything after inflation sits in one try, so a failure in SDK setup or in view wiring
        // is logged and the partly wired view is still returned.
        try {
            // Assigned first so that the static helpers reached from the wiring below already have
            // a context.
            mContext = getActivity();
            // Initializes the Facebook SDK with the application context and logs an app activation
            // each time this view is created.
            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
            AppEventsLogger.activateApp(getActivity());
            // Registers the test device id from Constants with the Facebook ad settings before any
            // Facebook ad request is made.
            AdSettings.addTestDevice(Constants.TestDeviceFB);

            AddOptimization.loadADAudiounce();

            findControls(rootView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * Looks up the canvas and text views, sizes the canvas, hands the menu wiring to
     * ButtomMenuControl and the header to HeaderControl, and finally shows Constants.bitmap and
     * makes the text frame draggable.
     */
    private void findControls(View rootView) {
        drawing_view_container = (RelativeLayout) rootView.findViewById(R.id.drawing_view_container);
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        sticker_view = (StickerView) rootView.findViewById(R.id.sticker_view);

        // manage drawing layout
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Both values are read from the default display; only DisplayWidth is used for the canvas
        // size.
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();
        // Both sides of the canvas take the display width, so it is square: a 1080 x 1920 screen
        // gives a 1080 x 1080 container, and mergeAndSave later captures a bitmap of that size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
        drawing_view_container.setLayoutParams(layoutParams);
        // Enabling the drawing cache here lets mergeAndSave read the container's rendered pixels
        // through getDrawingCache.
        drawing_view_container.setDrawingCacheEnabled(true);
        drawing_view_container.buildDrawingCache();

        // making text view draggable
        FrameLayoutText = (FrameLayout) rootView.findViewById(R.id.FrameLayoutText);
        imgTextClose = (ImageView) rootView.findViewById(R.id.imgTextClose);
        // The close icon is handled in onClick under R.id.imgTextClose, which hides the whole text
        // frame.
        imgTextClose.setOnClickListener(this);
        textbubble = (TextView) rootView.findViewById(R.id.textbubble);
        MainImageView = (ImageView) rootView.findViewById(R.id.MainImageView);

        // calling methods
        ButtomMenuControl(rootView);
        HeaderControl(rootView);
        // A null Constants.bitmap leaves the image view empty; the stickers and text still work on
        // the blank canvas.
        MainImageView.setImageBitmap(Constants.bitmap);
        // Dragging is attached to the frame that holds the bubble, so the frame and everything
        // inside it move together.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Finds every panel, category row and list, then wires them to four click targets:
     * patternClickHandler, StickerClickHandler and styleClickHandler for the category rows, and
     * this fragment's onClick for the menu entries, the text tools and the clear icon. It also
     * sets up the bubble input dialog, the seek bar and the font list, so it has to run after
     * inflation and before any tap.
     */
    public void ButtomMenuControl(View rootView) {
        LL_MainMenu = (LinearLayout) rootView.findViewById(R.id.LL_MainMenu);
        LL_Menu_Pattern = (LinearLayout) rootView.findViewById(R.id.LL_Menu_Pattern);
        LL_Menu_Style = (LinearLayout) rootView.findViewById(R.id.LL_Menu_Style);
        LL_Menu_TattooText = (LinearLayout) rootView.findViewById(R.id.LL_Menu_TattooText);
        LL_Menu_Sticker = (LinearLayout) rootView.findViewById(R.id.LL_Menu_Sticker);

        ll_cross = (LinearLayout) rootView.findViewById(R.id.ll_cross);
        ll_dragon = (LinearLayout) rootView.findViewById(R.id.ll_dragon);
        ll_angel = (LinearLayout) rootView.findViewById(R.id.ll_angel);
        ll_Phoenix = (LinearLayout) rootView.findViewById(R.id.ll_Phoenix);
        ll_Pattern = (LinearLayout) rootView.findViewById(R.id.ll_Pattern);
        ll_animal = (LinearLayout) rootView.findViewById(R.id.ll_animal);
        ll_flower = (LinearLayout) rootView.findViewById(R.id.ll_flower);
        ll_Love = (LinearLayout) rootView.findViewById(R.id.ll_Love);
        ll_Kanji = (LinearLayout) rootView.findViewById(R.id.ll_Kanji);
        ll_Demonic = (LinearLayout) rootView.findViewById(R.id.ll_Demonic);
        ll_Man = (LinearLayout) rootView.findViewById(R.id.ll_Man);

        ll_Chat = (LinearLayout) rootView.findViewById(R.id.ll_Chat);
        ll_Feel = (LinearLayout) rootView.findViewById(R.id.ll_Feel);
        ll_tag = (LinearLayout) rootView.findViewById(R.id.ll_tag);
        ll_Cute = (LinearLayout) rootView.findViewById(R.id.ll_Cute);
        ll_Trace = (LinearLayout) rootView.findViewById(R.id.ll_Trace);
        ll_Valentine = (LinearLayout) rootView.findViewById(R.id.ll_Valentine);
        ll_Flower = (LinearLayout) rootView.findViewById(R.id.ll_Flower);
        ll_love = (LinearLayout) rootView.findViewById(R.id.ll_love);

        rcy_ll_Chat = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Chat);
        rcy_ll_Feel = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Feel);
        rcy_ll_tag = (RecyclerView) rootView.findViewById(R.id.rcy_ll_tag);
        rcy_ll_Cute = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Cute);
        rcy_ll_Trace = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Trace);
        rcy_ll_Valentine = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Valentine);
        // The sticker flower and love lists go into rcy_ll_SFlower and rcy_ll_Slove, separate from
        // the pattern lists rcy_ll_flower and rcy_ll_Love that share the theme.
        rcy_ll_SFlower = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Flower);
        rcy_ll_Slove = (RecyclerView) rootView.findViewById(R.id.rcy_ll_love);

        //Recycler views for patterns
        rcy_ll_cross = (RecyclerView) rootView.findViewById(R.id.rcy_ll_cross);
        rcy_ll_dragon = (RecyclerView) rootView.findViewById(R.id.rcy_ll_dragon);
        rcy_ll_angel = (RecyclerView) rootView.findViewById(R.id.rcy_ll_angel);
        rcy_ll_Phoenix = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Phoenix);
        rcy_ll_Pattern = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Pattern);
        rcy_ll_animal = (RecyclerView) rootView.findViewById(R.id.rcy_ll_animal);
        rcy_ll_flower = (RecyclerView) rootView.findViewById(R.id.rcy_ll_flower);
        rcy_ll_Love = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Love);
        rcy_ll_Kanji = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Kanji);
        rcy_ll_Demonic = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Demonic);
        rcy_ll_Man = (RecyclerView) rootView.findViewById(R.id.rcy_ll_Man);

        //Linear Layout for styles
        llhair = (LinearLayout) rootView.findViewById(R.id.llhair);
        llEar = (LinearLayout) rootView.findViewById(R.id.llEar);
        llbeard = (LinearLayout) rootView.findViewById(R.id.llbeard);
        llglasses = (LinearLayout) rootView.findViewById(R.id.llglasses);
        llcap = (LinearLayout) rootView.findViewById(R.id.llcap);
        llhand = (LinearLayout) rootView.findViewById(R.id.llhand);

        LL_AddText = (LinearLayout) rootView.findViewById(R.id.LL_AddText);
        LL_FontStyle = (LinearLayout) rootView.findViewById(R.id.LL_FontStyle);
        LL_TextColor = (LinearLayout) rootView.findViewById(R.id.LL_TextColor);
        LL_TextOpacity = (LinearLayout) rootView.findViewById(R.id.LL_TextOpacity);
        LL_TattooText = (LinearLayout) rootView.findViewById(R.id.LL_TattooText);
        LL_Style = (LinearLayout) rootView.findViewById(R.id.LL_Style);
        LL_Pattern = (LinearLayout) rootView.findViewById(R.id.LL_Pattern);
        LL_Stickers = (LinearLayout) rootView.findViewById(R.id.LL_Stickers);

        fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        Fonts_recycler_view = (RecyclerView) rootView.findViewById(R.id.Fonts_recycler_view);
        ic_clear = (ImageView) rootView.findViewById(R.id.ic_clear);
        seekbar = (SeekBar) rootView.findViewById(R.id.seekbar);
        txtProgressValue = (TextView) rootView.findViewById(R.id.txtProgressValue);

        rcy_hire = (RecyclerView) rootView.findViewById(R.id.rcy_hire);
        rcy_beard = (RecyclerView) rootView.findViewById(R.id.rcy_beard);
        rcy_glasses = (RecyclerView) rootView.findViewById(R.id.rcy_glasses);
        rcy_cap = (RecyclerView) rootView.findViewById(R.id.rcy_cap);
        rcy_ear = (RecyclerView) rootView.findViewById(R.id.rcy_ear);
        rcy_hand = (RecyclerView) rootView.findViewById(R.id.rcy_hand);

        // Category rows of the pattern menu; the handler tells them apart by view id.
        ll_cross.setOnClickListener(patternClickHandler);
        ll_dragon.setOnClickListener(patternClickHandler);
        ll_angel.setOnClickListener(patternClickHandler);
        ll_Phoenix.setOnClickListener(patternClickHandler);
        ll_Pattern.setOnClickListener(patternClickHandler);
        ll_animal.setOnClickListener(patternClickHandler);
        ll_flower.setOnClickListener(patternClickHandler);
        ll_Love.setOnClickListener(patternClickHandler);
        ll_Kanji.setOnClickListener(patternClickHandler);
        ll_Demonic.setOnClickListener(patternClickHandler);
        ll_Man.setOnClickListener(patternClickHandler);

        // Category rows of the sticker menu, sharing one handler.
        ll_Chat.setOnClickListener(StickerClickHandler);
        ll_Feel.setOnClickListener(StickerClickHandler);
        ll_tag.setOnClickListener(StickerClickHandler);
        ll_Cute.setOnClickListener(StickerClickHandler);
        ll_Trace.setOnClickListener(StickerClickHandler);
        ll_Valentine.setOnClickListener(StickerClickHandler);
        ll_Flower.setOnClickListener(StickerClickHandler);
        ll_love.setOnClickListener(StickerClickHandler);

        // Category rows of the style menu, sharing one handler.
        llhair.setOnClickListener(styleClickHandler);
        llEar.setOnClickListener(styleClickHandler);
        llbeard.setOnClickListener(styleClickHandler);
        llglasses.setOnClickListener(styleClickHandler);
        llcap.setOnClickListener(styleClickHandler);
        llhand.setOnClickListener(styleClickHandler);

        // Main menu entries, text tools and the clear icon all go to this fragment's onClick,
        // which switches on the view id.
        LL_AddText.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);
        LL_TattooText.setOnClickListener(this);
        LL_Style.setOnClickListener(this);
        LL_Pattern.setOnClickListener(this);
        LL_Stickers.setOnClickListener(this);
        ic_clear.setOnClickListener(this);

        // One dialog instance serves every text edit; setCompleteCallBack below routes the entered
        // text to onComplete.
        mBubbleInputDialog = new BubbleInputDialog(getActivity());
        // This fragment listens to the seek bar, so moving it updates the bubble's alpha and the
        // percentage label through onProgressChanged.
        seekbar.setOnSeekBarChangeListener(this);
        mBubbleInputDialog.setCompleteCallBack(this);
        // The font list is filled once here, before the font panel is ever shown.
        AddFontsRecycler();
    }

    /**
     * Shows the header button with the next icon; its taps reach onClick under
     * R.id.imgButtonImage.
     */
    public void HeaderControl(View rootView) {
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setVisibility(View.VISIBLE);
        imgButtonImage.setImageResource(R.drawable.ic_next);
        imgButtonImage.setOnClickListener(this);
    }

    /**
     * Set in findControls from the default display; DisplayWidth gives both sides of the square
     * canvas.
     */
    int DisplayHeight, DisplayWidth;

    /**
     * Reads a whole text asset at folderName/FileName.txt and decodes it as UTF-8; for example
     * ("frames", "f1") opens frames/f1.txt. The buffer is sized from available() and filled by one
     * read. On IOException the trace is logged and null is returned, so callers must handle null.
     * It uses mContext, so it needs onCreateView to have run.
     */
    public static String loadFrameFromAsset(String folderName, String FileName) {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open(folderName + "/" + FileName + ".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Every case follows one scheme. With no pattern list open it marks one as open, records the
     * chosen list in secondView and slides it in; with one open it slides the current list out and
     * brings the chosen one in once that ends, updating secondView then. The list is bound at
     * once, while the animation is still running.
     */
    View.OnClickListener patternClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_cross:
                    // Example: a first tap on Cross sets patternCounter to 1 and shows
                    // rcy_ll_cross; a tap on Dragon then runs flyOutPattern(rcy_ll_cross,
                    // rcy_ll_dragon). Tapping the open category again slides the same list out and
                    // back in.
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_cross;
                        SingleflyIn(rcy_ll_cross);
                    } else {
                        flyOutPattern(secondView, rcy_ll_cross);
                    }
                    // The key must match a case label in BindDataOfStickers exactly, including
                    // letter case.
                    BindDataOfStickers("cross");
                    break;
                case R.id.ll_dragon:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_dragon;
                        SingleflyIn(rcy_ll_dragon);
                    } else {
                        flyOutPattern(secondView, rcy_ll_dragon);
                    }
                    BindDataOfStickers("dragon");

                    break;
                case R.id.ll_angel:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_angel;
                        SingleflyIn(rcy_ll_angel);
                    } else {
                        flyOutPattern(secondView, rcy_ll_angel);
                    }
                    BindDataOfStickers("angel");
                    break;
                case R.id.ll_Phoenix:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_Phoenix;
                        SingleflyIn(rcy_ll_Phoenix);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Phoenix);
                    }
                    BindDataOfStickers("phoenix");

                    break;
                case R.id.ll_Pattern:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_Pattern;
                        SingleflyIn(rcy_ll_Pattern);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Pattern);
                    }
                    BindDataOfStickers("Pattern");
                    break;
                case R.id.ll_animal:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_animal;
                        SingleflyIn(rcy_ll_animal);
                    } else {
                        flyOutPattern(secondView, rcy_ll_animal);
                    }
                    BindDataOfStickers("Animal");
                    break;
                case R.id.ll_flower:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_flower;
                        SingleflyIn(rcy_ll_flower);
                    } else {
                        flyOutPattern(secondView, rcy_ll_flower);
                    }
                    // "Flower" with a capital letter fills the pattern flower list; the sticker
                    // menu uses lowercase "flower" for a different list.
                    BindDataOfStickers("Flower");
                    break;
                case R.id.ll_Love:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_Love;
                        SingleflyIn(rcy_ll_Love);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Love);
                    }
                    // "Love" fills the pattern love list; lowercase "love" belongs to the sticker
                    // menu.
                    BindDataOfStickers("Love");
                    break;
                case R.id.ll_Kanji:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_Kanji;
                        SingleflyIn(rcy_ll_Kanji);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Kanji);
                    }
                    BindDataOfStickers("Kanji");
                    break;
                case R.id.ll_Demonic:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_Demonic;
                        SingleflyIn(rcy_ll_Demonic);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Demonic);
                    }
                    BindDataOfStickers("Demonic");
                    break;
                case R.id.ll_Man:
                    if (patternCounter == 0) {
                        patternCounter = 1;
                        secondView = rcy_ll_Man;
                        SingleflyIn(rcy_ll_Man);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Man);
                    }
                    BindDataOfStickers("Man");
                    break;
                default:
            }
        }
    };

    /**
     * Same open-or-swap scheme as patternClickHandler, tracked by styleCounter and writing the
     * same secondView field.
     */
    View.OnClickListener styleClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llhair:
                    if (styleCounter == 0) {
                        styleCounter = 1;
                        secondView = rcy_hire;
                        SingleflyIn(rcy_hire);
                    } else {
                        flyOutPattern(secondView, rcy_hire);
                    }
                    BindDataOfStickers("Hair");
                    break;
                case R.id.llEar:
                    if (styleCounter == 0) {
                        styleCounter = 1;
                        secondView = rcy_ear;
                        SingleflyIn(rcy_ear);
                    } else {
                        flyOutPattern(secondView, rcy_ear);
                    }
                    BindDataOfStickers("Ear");
                    break;
                case R.id.llbeard:
                    if (styleCounter == 0) {
                        styleCounter = 1;
                        secondView = rcy_beard;
                        SingleflyIn(rcy_beard);
                    } else {
                        flyOutPattern(secondView, rcy_beard);
                    }
                    // The key is spelled "Bearde" and has to stay that way to match its case in
                    // BindDataOfStickers.
                    BindDataOfStickers("Bearde");
                    break;
                case R.id.llglasses:
                    if (styleCounter == 0) {
                        styleCounter = 1;
                        secondView = rcy_glasses;
                        SingleflyIn(rcy_glasses);
                    } else {
                        flyOutPattern(secondView, rcy_glasses);
                    }
                    BindDataOfStickers("Glasses");
                    break;
                case R.id.llcap:
                    if (styleCounter == 0) {
                        styleCounter = 1;
                        secondView = rcy_cap;
                        SingleflyIn(rcy_cap);
                    } else {
                        flyOutPattern(secondView, rcy_cap);
                    }
                    BindDataOfStickers("Cap");
                    break;
                case R.id.llhand:
                    if (styleCounter == 0) {
                        styleCounter = 1;
                        secondView = rcy_hand;
                        SingleflyIn(rcy_hand);
                    } else {
                        flyOutPattern(secondView, rcy_hand);
                    }
                    BindDataOfStickers("Hand");
                    break;
                default:
            }
        }
    };

    /**
     * Same open-or-swap scheme again, tracked by StickerCounter; all three category handlers write
     * the one secondView field.
     */
    View.OnClickListener StickerClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_Chat:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        secondView = rcy_ll_Chat;
                        SingleflyIn(rcy_ll_Chat);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Chat);
                    }
                    BindDataOfStickers("chat");
                    break;
                case R.id.ll_Feel:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        secondView = rcy_ll_Feel;
                        SingleflyIn(rcy_ll_Feel);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Feel);
                    }
                    BindDataOfStickers("feel");
                    break;
                case R.id.ll_tag:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        secondView = rcy_ll_tag;
                        SingleflyIn(rcy_ll_tag);
                    } else {
                        flyOutPattern(secondView, rcy_ll_tag);
                    }
                    BindDataOfStickers("tag");
                    break;
                case R.id.ll_Cute:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        secondView = rcy_ll_Cute;
                        SingleflyIn(rcy_ll_Cute);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Cute);
                    }
                    BindDataOfStickers("Cute");
                    break;
                case R.id.ll_Trace:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        secondView = rcy_ll_Trace;
                        SingleflyIn(rcy_ll_Trace);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Trace);
                    }
                    BindDataOfStickers("Trace");
                    break;
                case R.id.ll_Valentine:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        secondView = rcy_ll_Valentine;
                        SingleflyIn(rcy_ll_Valentine);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Valentine);
                    }
                    BindDataOfStickers("Valentine");
                    break;
                case R.id.ll_Flower:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        // The flower sticker row uses rcy_ll_SFlower and the key "flower", keeping
                        // it apart from the pattern menu's flower list.
                        secondView = rcy_ll_SFlower;
                        SingleflyIn(rcy_ll_SFlower);
                    } else {
                        flyOutPattern(secondView, rcy_ll_SFlower);
                    }
                    BindDataOfStickers("flower");
                    break;
                case R.id.ll_love:
                    if (StickerCounter == 0) {
                        StickerCounter = 1;
                        secondView = rcy_ll_Slove;
                        SingleflyIn(rcy_ll_Slove);
                    } else {
                        flyOutPattern(secondView, rcy_ll_Slove);
                    }
                    BindDataOfStickers("love");
                    break;
                default:
            }
        }
    };


    View.OnClickListener textClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.LL_AddText:
                    if (!textflag) {
                        FrameLayoutText.setVisibility(View.VISIBLE);
                        textbubble.setText("Hello World");
                        textflag = true;
                    } else {
                        mBubbleInputDialog.setBubbleTextView(textbubble);
                        mBubbleInputDialog.show();
                    }
                    break;
                case R.id.LL_FontStyle:
                    textCounter = 1;
                    flyOutPattern(LL_Menu_TattooText, LL_FontStyle);
                    break;
                case R.id.LL_TextColor:
                    viewColorPicker();
                    break;
                case R.id.LL_TextOpacity:
                    textCounter = 1;
                    seekbar.setProgress(255);
                    seekbar.setMax(255);
                    txtProgressValue.setText("100%");
                    flyOutPattern(LL_Menu_TattooText, fragment_Blur);
                    break;
            }
        }
    };

    /**
     * Maps a category key to a list, a string-array resource and an adapter class, then attaches a
     * new horizontal LinearLayoutManager and a new adapter over a fresh copy of the array. Keys
     * are case-sensitive, and a key that matches no case changes nothing. Every call rebuilds the
     * adapter, so reopening a category reloads its items from resources.
     */
    public void BindDataOfStickers(final String Type) {
        switch (Type) {
            case "Hair":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_hire.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                // The resource array is copied into an ArrayList in resource order, and the
                // adapter gets this new list.
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.ManHair));

                HairAdapter hairAdapter = new HairAdapter(arrayListString, getActivity());
                rcy_hire.setAdapter(hairAdapter);
                break;

            case "Bearde":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_beard.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Beard));
                BeardAdapter beardAdapter = new BeardAdapter(arrayListString, getActivity());
                rcy_beard.setAdapter(beardAdapter);
                break;

            case "Glasses":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_glasses.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Sunglass));
                GlassesAdapter glassesAdapter = new GlassesAdapter(arrayListString, getActivity());
                rcy_glasses.setAdapter(glassesAdapter);
                break;

            case "Cap":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_cap.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Hat));
                CapAdapter capAdapter = new CapAdapter(arrayListString, getActivity());
                rcy_cap.setAdapter(capAdapter);
                break;

            case "Ear":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ear.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Ear));
                EarAdapter earAdapter = new EarAdapter(arrayListString, getActivity());
                rcy_ear.setAdapter(earAdapter);
                break;

            case "Hand":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_hand.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.hand));
                HandAdapter handAdapter = new HandAdapter(arrayListString, getActivity());
                rcy_hand.setAdapter(handAdapter);
                break;

            case "cross":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_cross.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Cross));
                CrossAdapter crossAdapter = new CrossAdapter(arrayListString, getActivity());
                rcy_ll_cross.setAdapter(crossAdapter);
                break;

            case "dragon":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_dragon.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.dragon));
                DragonAdapter dragonAdapter = new DragonAdapter(arrayListString, getActivity());
                rcy_ll_dragon.setAdapter(dragonAdapter);
                break;

            case "phoenix":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Phoenix.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.phoenix));
                PhoenixAdapter phoenixAdapter = new PhoenixAdapter(arrayListString, getActivity());
                rcy_ll_Phoenix.setAdapter(phoenixAdapter);
                break;

            case "Pattern":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Pattern.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.pattern));
                PatternAdapter patternAdapter = new PatternAdapter(arrayListString, getActivity());
                rcy_ll_Pattern.setAdapter(patternAdapter);
                break;

            case "Animal":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_animal.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Animal));
                AnimalAdapter animalAdapter = new AnimalAdapter(arrayListString, getActivity());
                rcy_ll_animal.setAdapter(animalAdapter);
                break;

            case "Flower":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_flower.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.flower));
                FlowerAdapter flowerAdapter = new FlowerAdapter(arrayListString, getActivity());
                rcy_ll_flower.setAdapter(flowerAdapter);
                break;

            case "Love":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Love.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.love));
                LoveAdapter loveAdapter = new LoveAdapter(arrayListString, getActivity());
                rcy_ll_Love.setAdapter(loveAdapter);
                break;

            case "Kanji":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Kanji.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.kanji));
                KanjiAdapter kanjiAdapter = new KanjiAdapter(arrayListString, getActivity());
                rcy_ll_Kanji.setAdapter(kanjiAdapter);
                break;

            case "Demonic":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Demonic.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.demonic));
                DemonicAdapter demonicAdapter = new DemonicAdapter(arrayListString, getActivity());
                rcy_ll_Demonic.setAdapter(demonicAdapter);
                break;

            case "Man":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Man.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.man));
                ManAdapter manAdapter = new ManAdapter(arrayListString, getActivity());
                rcy_ll_Man.setAdapter(manAdapter);
                break;

            case "chat":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Chat.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.chat));
                ChatAdapter chatAdapter = new ChatAdapter(arrayListString, getActivity());
                rcy_ll_Chat.setAdapter(chatAdapter);
                break;

            case "feel":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Feel.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.feel));
                FeelAdapter feelAdapter = new FeelAdapter(arrayListString, getActivity());
                rcy_ll_Feel.setAdapter(feelAdapter);
                break;

            case "tag":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_tag.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.tag));
                TagAdapter tagAdapter = new TagAdapter(arrayListString, getActivity());
                rcy_ll_tag.setAdapter(tagAdapter);
                break;

            case "Cute":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Cute.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.cute));
                CuteAdapter cuteAdapter = new CuteAdapter(arrayListString, getActivity());
                rcy_ll_Cute.setAdapter(cuteAdapter);
                break;

            case "Trace":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Trace.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.trace));
                TraceAdapter traceAdapter = new TraceAdapter(arrayListString, getActivity());
                rcy_ll_Trace.setAdapter(traceAdapter);
                break;

            case "Valentine":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Valentine.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.valentine));
                ValentineAdapter valentineAdapter = new ValentineAdapter(arrayListString, getActivity());
                rcy_ll_Valentine.setAdapter(valentineAdapter);
                break;

            case "flower":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_SFlower.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Sflower));
                StickerFlowerAdapter stickerFlowerAdapter = new StickerFlowerAdapter(arrayListString, getActivity());
                rcy_ll_SFlower.setAdapter(stickerFlowerAdapter);
                break;

            case "love":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Slove.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.Slove));
                StickerLoveAdapter stickerLoveAdapter = new StickerLoveAdapter(arrayListString, getActivity());
                rcy_ll_Slove.setAdapter(stickerLoveAdapter);
                break;

            case "angel":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_angel.setLayoutManager(linearLayoutManager);
                arrayListString = new ArrayList<>();
                Collections.addAll(arrayListString, getResources().getStringArray(R.array.angel));
                // The angel category uses the plain StickerAdapter instead of a category-specific
                // adapter class.
                StickerAdapter angelAdapter = new StickerAdapter(arrayListString, getActivity());
                rcy_ll_angel.setAdapter(angelAdapter);
                break;
        }
    }

    /**
     * Static entry point that places a bitmap on the canvas. It goes to the sticker view of the
     * latest created view, so onCreateView must have run first.
     */
    public static void AddSticker(Bitmap bitmap) {
        sticker_view.addSticker(bitmap);
    }

    /**
     * Static version of showProgress that keeps its dialog in progressDialog and uses mContext.
     * The dialog ignores back and outside touches, so whoever shows it has to dismiss it.
     */
    public static void ShowProgress() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Builds the font list once per view from the Fonts string array, with a horizontal layout and
     * the default item animator; LL_FontStyle only slides it in later.
     */
    public void AddFontsRecycler() {//fonts
        ArrayList<String> FontsArrayList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Fonts_recycler_view.setLayoutManager(layoutManager);
        Fonts_recycler_view.setItemAnimator(new DefaultItemAnimator());
        FontsArrayList = new ArrayList<>();
        Collections.addAll(FontsArrayList, getResources().getStringArray(R.array.Fonts));
        FontsAdapter fontsAdapter = new FontsAdapter(FontsArrayList, getActivity());
        Fonts_recycler_view.setAdapter(fontsAdapter);
    }

    /**
     * Static so that the color picker callbacks and any outside caller can recolor the bubble; it
     * acts on the latest view's textbubble.
     */
    public static void AddTextColor(int color) {
        textbubble.setTextColor(color);
    }

    /**
     * Opens a flower-wheel color dialog that starts at white. Each color picked in the wheel
     * recolors the bubble at once through onColorSelected, and OK applies the final color again.
     * Cancel only closes the dialog, so a color chosen while browsing stays on the bubble.
     */
    private void viewColorPicker() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        AddTextColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        AddTextColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * Handles the header button, the text close icon, the main menu entries, the text tools and
     * the clear icon. Before looking at the id, every tap runs displayAds, increments AddCounter
     * and switches the header icon to ic_true.
     */
    @Override
    public void onClick(View view) {
        displayAds();
        AddCounter = AddCounter + 1;
        imgButtonImage.setImageResource(R.drawable.ic_true);
        switch (view.getId()) {
            case R.id.imgButtonImage:
                // A header tap steps back one level. An open category list is closed first,
                // checking pattern, then style, then sticker; only when none is open does Counter
                // decide which panel slides out and which returns.
                if (patternCounter != 0) {
                    SingleflyOut(secondView);
                    patternCounter = 0;
                } else if (styleCounter != 0) {
                    SingleflyOut(secondView);
                    styleCounter = 0;
                } else if (StickerCounter != 0) {
                    SingleflyOut(secondView);
                    StickerCounter = 0;
                } else {
                    switch (flag) {
                        case "false":
                            if (Counter != 0) {
                                if (Counter == 1) {
                                    Counter = 0;
                                    imgTextClose.setVisibility(View.GONE);
                                    flyOut(LL_Menu_TattooText, LL_MainMenu);
                                } else if (Counter == 2) {
                                    Counter = 0;
                                    flyOut(LL_Menu_Pattern, LL_MainMenu);
                                } else if (Counter == 3) {
                                    Counter = 0;
                                    flyOut(LL_Menu_Style, LL_MainMenu);
                                } else if (Counter == 4) {
                                    Counter = 0;
                                    flyOut(LL_Menu_Sticker, LL_MainMenu);
                                } else if (Counter == 5) {
                                    Counter = 1;
                                    flyOut(Fonts_recycler_view, LL_Menu_TattooText);
                                } else if (Counter == 6) {
                                    Counter = 1;
                                    flyOut(fragment_Blur, LL_Menu_TattooText);
                                }
                            } else {
                                // At the main menu the header tap saves: SaveImage captures the
                                // canvas and then replaces this fragment with SaveFragment.
                                new SaveImage().execute();
                            }
                            break;
                    }
                }
                break;
            case R.id.imgTextClose:
                // Hiding the frame and clearing textflag makes the next Add Text tap restore the
                // bubble with default text.
                FrameLayoutText.setVisibility(View.GONE);
                textflag = false;
                break;
            case R.id.LL_TattooText:
                // The close icon is shown only when the bubble holds text, so an empty bubble
                // offers no close control.
                if (!textbubble.getText().toString().equals("")) {
                    imgTextClose.setVisibility(View.VISIBLE);
                }
                flyOut(LL_MainMenu, LL_Menu_TattooText);
                // Counter changes at once, while the panels swap only when the slide-out animation
                // ends.
                Counter = 1;
                break;
            case R.id.LL_Pattern:
                flyOut(LL_MainMenu, LL_Menu_Pattern);
                Counter = 2;
                break;
            case R.id.LL_Style:
                flyOut(LL_MainMenu, LL_Menu_Style);
                Counter = 3;
                break;
            case R.id.LL_Stickers:
                flyOut(LL_MainMenu, LL_Menu_Sticker);
                Counter = 4;
                break;
            case R.id.LL_AddText:
                // With the bubble closed, the tap reopens it with "Hello World" instead of asking
                // for text; with it open, the input dialog edits the current bubble.
                if (!textflag) {
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textbubble.setText("Hello World");
                    textflag = true;
                } else {
                    mBubbleInputDialog.setBubbleTextView(textbubble);
                    mBubbleInputDialog.show();
                }
                break;
            case R.id.LL_FontStyle:
                flyOut(LL_Menu_TattooText, Fonts_recycler_view);
                // Counter 5 makes the next back step slide the font list out and return to the
                // text menu.
                Counter = 5;
                break;
            case R.id.LL_TextColor:
                viewColorPicker();
                break;
            case R.id.LL_TextOpacity:
                // Opens the opacity panel and sets the label to "100%" after moving the slider;
                // Counter 6 makes the next back step return to the text menu.
                flyOut(LL_Menu_TattooText, fragment_Blur);
                seekbar.setProgress(255);
                seekbar.setMax(255);
                txtProgressValue.setText("100%");
                Counter = 6;
                break;
            case R.id.ic_clear:
                // Setting the slider to 255 also restores the bubble's alpha through
                // onProgressChanged when the progress changes, and the label is then set
                // explicitly.
                seekbar.setProgress(255);
                txtProgressValue.setText("100%");
                break;
        }
    }

    /**
     * Callback from the bubble input dialog: writes the entered text into the view the dialog was
     * bound to and shows the text frame, even if it had been hidden.
     */
    @Override
    public void onComplete(View textView, String textString) {
        ((TextView) textView).setText(textString);
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    /**
     * Maps progress to the label and to the bubble alpha. Integer math truncates the label:
     * progress 128 with max 255 gives 12800 / 255 = 50, shown as "50%", while the alpha is 128 /
     * 255, about 0.50. At the maximum the label reads 100% and the alpha is 1.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        txtProgressValue.setText(progress * 100 / (seekBar.getMax()) + "%");
        textbubble.setAlpha(((float) seekbar.getProgress() / (float) seekBar.getMax()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Slides view out with the back animation and only when it ends hides it, slides viewFlyIn in
     * and records it in SecondView. Because the swap waits for onAnimationEnd, the incoming panel
     * stays hidden during the slide-out.
     */
    public static void flyOut(final View view, final View viewFlyIn) {

        //Common function....
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // Detaching here happens before flyIn loads a new animation into the shared field.
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                SecondView = viewFlyIn;
                // flyIn does not touch visibility, so the incoming panel is made visible here.
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same as flyOut, except that the incoming view is recorded in secondView, which the category
     * handlers and the back logic read to know which list is open.
     */
    public static void flyOutPattern(final View view, final View viewFlyIn) {

        //Common function....
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                secondView = viewFlyIn;
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts the slide-in animation only and leaves visibility alone, so callers make the view
     * visible themselves, as flyOut and flyOutPattern do right after calling it.
     */
    public static void flyIn(View view) {
        //Common function....
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * Slides a view out and hides it when the animation ends, bringing nothing in; the callers use
     * it to close the open category list and reset the matching counter at once.
     */
    public static void SingleflyOut(final View view) {

        //Common function....
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Back-key counterpart of the header tap: it closes an open category list, otherwise steps
     * Counter back one level, and at the main menu asks to reset instead of saving. Unlike onClick
     * it shows no ads, does not count the tap, and restores ic_next when no category list is open.
     */
    public static void ManageBackPressed() {
        if (patternCounter != 0) {
            SingleflyOut(secondView);
            patternCounter = 0;
        } else if (styleCounter != 0) {
            SingleflyOut(secondView);
            styleCounter = 0;
        } else if (StickerCounter != 0) {
            SingleflyOut(secondView);
            StickerCounter = 0;
        } else {
            imgButtonImage.setImageResource(R.drawable.ic_next);
            switch (flag) {
                case "false":
                    if (Counter != 0) {
                        if (Counter == 1) {
                            Counter = 0;
                            imgTextClose.setVisibility(View.GONE);
                            flyOut(LL_Menu_TattooText, LL_MainMenu);
                        } else if (Counter == 2) {
                            Counter = 0;
                            flyOut(LL_Menu_Pattern, LL_MainMenu);
                        } else if (Counter == 3) {
                            Counter = 0;
                            flyOut(LL_Menu_Style, LL_MainMenu);
                        } else if (Counter == 4) {
                            Counter = 0;
                            flyOut(LL_Menu_Sticker, LL_MainMenu);
                        } else if (Counter == 5) {
                            Counter = 1;
                            flyOut(Fonts_recycler_view, LL_Menu_TattooText);
                        } else if (Counter == 6) {
                            Counter = 1;
                            flyOut(fragment_Blur, LL_Menu_TattooText);
                        }
                    } else {
                        // Confirming finishes Kalu.activity, starts SooleMaga from mContext and
                        // applies the slide transition through SooleMaga.activity; choosing No
                        // only closes the dialog and keeps all edits.
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("You want to Reset All Changes ...!")
                                .setCancelText("No")
                                .setConfirmText("Yes")
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        Kalu.activity.finish();
                                        mContext.startActivity(new Intent(mContext, SooleMaga.class));
                                        SooleMaga.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    }
                                })
                                .show();
                    }
                    break;
            }
        }
    }

    /**
     * Copies the container's drawing cache into a new ARGB_8888 bitmap of the container's size,
     * square with DisplayWidth per side, and stores it in Constants.FinalBitmap. If the container
     * has not been laid out, a zero width or height makes createBitmap throw before the try, and
     * the caller's catch takes it. Errors inside the try are logged, and FinalBitmap then keeps
     * its earlier value.
     */
    public void mergeAndSave() {
        imgTextClose.setVisibility(View.GONE);
        Bitmap bmOverlay = Bitmap.createBitmap(drawing_view_container.getWidth(), drawing_view_container.getHeight(), Bitmap.Config.ARGB_8888);
        try {

            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(drawing_view_container.getDrawingCache(), 0, 0, null);
            Constants.FinalBitmap = bmOverlay;
        } catch (Exception e) {

            e.printStackTrace();
        }

        Log.i("TAG", "Image Created");
    }

    /**
     * This task captures the canvas and then replaces this fragment with SaveFragment in
     * MainContainer. The dialog from showProgress blocks input while it runs.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shown here is the dia that onPostExecute dismisses.
            showProgress();
            // The capture touches views, so it runs here on the main thread. Exceptions are logged
            // and swallowed, so onPostExecute still runs and navigates away even when nothing was
            // saved.
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            // There is no background work: the capture already ran in onPreExecute, so this
            // returns null and control passes to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before navigating, so it does not remain on screen over
            // SaveFragment.
            dia.dismiss();
            try {
                // Replacing MainContainer needs this fragment to still be attached; if it is not,
                // the exception is logged and no navigation happens.
                FragmentManager fragmentManager = getFragmentManager();
                SaveFragment saveFragment = new SaveFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, saveFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-cancellable dialog tied to the current activity and stored in dia so SaveImage can
     * dismiss it.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Makes the view visible before starting the slide-in, unlike flyIn, so it can open a list
     * that was GONE while no other panel is leaving.
     */
    private static void SingleflyIn(View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();

            }
        });
    }

    /**
     * Like SingleflyOut, but it also clears ThirdView when the slide-out ends, so ThirdView
     * becomes null only after the animation finishes.
     */
    public static void SingleflyOutThirdView(final View view) {
        //Common function....
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                ThirdView = null;
            }
        });
    }

    /**
     * Only when AddCounter is 2 does it build a smart banner for the AM_BANNER_ON_HOME unit and
     * request it with the test device from Constants. On load it empties adViewContainer before
     * adding the banner, so a repeated load does not stack banners. Exceptions while building or
     * placing the ad are logged and ignored.
     */
    public static void displayAds() {
        if (AddCounter == 2) {
            try {
                final AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Constants.AM_BANNER_ON_HOME);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceID).build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            adViewContainer.removeAllViews();
                            adViewContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Constants.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    private static void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(Constants.AM_INTERTITIAL);
        } catch (NullPointerException ignored) {
        } catch (Exception ignored) {
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the AdMob interstitial only if it has finished loading. Any exception, including one
     * from a null interstitial when none was created, is swallowed and nothing is shown.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }
}
