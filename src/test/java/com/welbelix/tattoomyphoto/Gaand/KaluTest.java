/*
 * Robolectric tests that drive the tattoo editor Kalu only through its views and check what each
 * tap or gesture changes: menus and their lists, stickers, the text bubble, saving, and the Back
 * button. Before each test, setUp clears the editor's static menu counters, gives the app one
 * storage directory and opens a new editor. The helpers find views in that editor, tap its header
 * button and dispatch hand-built multi-pointer touch events. Each test starts from the main menu
 * and walks a whole flow in order, because each step depends on the view state the step before it
 * left.
 */
package com.welbelix.tattoomyphoto.Gaand;

import static com.welbelix.tattoomyphoto.AppTestSupport.bitmapOf;
import static com.welbelix.tattoomyphoto.AppTestSupport.click;
import static com.welbelix.tattoomyphoto.AppTestSupport.follow;
import static com.welbelix.tattoomyphoto.AppTestSupport.item;
import static com.welbelix.tattoomyphoto.AppTestSupport.openEditor;
import static com.welbelix.tattoomyphoto.AppTestSupport.settle;
import static com.welbelix.tattoomyphoto.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welbelix.tattoomyphoto.AppTestSupport;
import com.welbelix.tattoomyphoto.Bewarsi.MukliMuchkonduKutko;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.R;
import com.welbelix.tattoomyphoto.textviewBubble.BubbleInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The tattoo editor, opened from the home menu's Gallery. */
@RunWith(RobolectricTestRunner.class)
public class KaluTest {
    /**
     * Directory from AppTestSupport.useOneStorage; the save test lists its MTattoo/Gallery folder
     * to find the stored picture.
     */
    private File storage;
    /**
     * A new editor for each test, opened in setUp after the statics and storage are set.
     */
    private Kalu editor;

    /**
     * Robolectric's media store takes only what it takes from an app that targets 29 or more; the
     * platform keeps the row of an app that targets below 29.
     */
    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert returns the given uri with id 1 appended and stores nothing, so the save
            // step gets a row uri without a real media table.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The editor keeps its menu state in static fields, which outlive one test's activities.
        TattooEditorFragment.Counter = TattooEditorFragment.patternCounter = TattooEditorFragment.styleCounter = TattooEditorFragment.StickerCounter = 0;
        storage = AppTestSupport.useOneStorage();
        editor = openEditor();
    }

    /**
     * The result is cast to whatever view type the caller assigns it to, so naming the wrong type
     * fails with a ClassCastException at that assignment.
     */
    private <T extends View> T find(int id) {
        return editor.findViewById(id);
    }

    /**
     * In the tests, a header tap from an open list or menu steps back one level, from the main
     * menu it leads to SaveFragment, and from there it stores the picture.
     */
    private void header() {
        click(find(R.id.imgButtonImage));
    }

    /**
     * xy holds flat pairs, x0, y0, x1, y1 and so on, one pair per pointer; the coordinates are in
     * the view's own space because the event goes straight to that view.
     */
    private static void touch(View view, int action, float... xy) {
        // An odd trailing value has no partner and is dropped, e.g. five floats give two pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the pair order, so the first pair is always pointer 0 and the
            // second pointer 1, matching the pointer index that the callers shift into the action.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, button state, device, edge flags,
        // source and flags are 0, and both precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void eachMenuSlidesInItsListsAndATapAddsASticker() {
        int[][] menus = { // menu entry, menu, two entries with their lists and arrays
                {R.id.LL_Pattern, R.id.LL_Menu_Pattern, R.id.ll_cross, R.id.rcy_ll_cross, R.array.Cross, R.id.ll_angel, R.id.rcy_ll_angel, R.array.angel},
                {R.id.LL_Style, R.id.LL_Menu_Style, R.id.llhair, R.id.rcy_hire, R.array.ManHair, R.id.llbeard, R.id.rcy_beard, R.array.Beard},
                {R.id.LL_Stickers, R.id.LL_Menu_Sticker, R.id.ll_Chat, R.id.rcy_ll_Chat, R.array.chat, R.id.ll_love, R.id.rcy_ll_love, R.array.Slove}};
        ViewGroup stickers = find(R.id.sticker_view);
        // The three rows are checked in turn, and each row ends back at the main menu, which is
        // where the next row's first tap expects to be.
        for (int[] menu : menus) {
            click(find(menu[0]));
            assertEquals(View.GONE, find(R.id.LL_MainMenu).getVisibility());
            assertEquals(View.VISIBLE, find(menu[1]).getVisibility());
            click(find(menu[2]));
            RecyclerView first = find(menu[3]);
            assertEquals(View.VISIBLE, first.getVisibility());
            // A list must hold exactly one item per entry of its string array.
            assertEquals(editor.getResources().getStringArray(menu[4]).length, first.getAdapter().getItemCount());
            click(find(menu[5]));
            RecyclerView second = find(menu[6]);
            assertEquals(View.GONE, first.getVisibility());
            assertEquals(View.VISIBLE, second.getVisibility());
            assertEquals(editor.getResources().getStringArray(menu[7]).length, second.getAdapter().getItemCount());
            // Tapping the list's second item (index 1) must add exactly one child to sticker_view.
            int before = stickers.getChildCount();
            click(item(second, 1));
            assertEquals(before + 1, stickers.getChildCount());
            // The first header tap hides only the list and keeps its menu open; the second tap
            // closes the menu and shows the main menu again.
            header();
            assertEquals(View.GONE, second.getVisibility());
            assertEquals(View.VISIBLE, find(menu[1]).getVisibility());
            header();
            assertEquals(View.GONE, find(menu[1]).getVisibility());
            assertEquals(View.VISIBLE, find(R.id.LL_MainMenu).getVisibility());
        }
    }

    @Test
    public void aStickerMovesWithOneFingerAndResizesWithTwo() {
        click(find(R.id.LL_Stickers));
        click(find(R.id.ll_Chat));
        click(item(find(R.id.rcy_ll_Chat), 0));
        ViewGroup stickers = find(R.id.sticker_view);
        View sticker = stickers.getChildAt(0);
        // The touch lands 10 px inside the sticker's top-left corner, so it hits that sticker.
        float x = sticker.getLeft() + 10, y = sticker.getTop() + 10;
        touch(stickers, MotionEvent.ACTION_DOWN, x, y);
        touch(stickers, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        // One finger dragged by (30, 20) moves the sticker by the same amount.
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(20, sticker.getTranslationY(), 0.01);
        // Pointer index 1 is shifted into the action bits to mark the second pointer as the one
        // going down, 50 px to the right of the first.
        touch(stickers, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 30, y + 20, x + 80, y + 20);
        touch(stickers, MotionEvent.ACTION_MOVE, x + 30, y + 20, x + 130, y + 20);
        // Scale is the ratio of the pointer spread to its spread at the second finger's down: 100
        // / 50 gives 2 here, and 150 / 50 gives 3 below, on both axes.
        assertEquals(2, sticker.getScaleX(), 0.01);
        touch(stickers, MotionEvent.ACTION_MOVE, x + 30, y + 20, x + 180, y + 20);
        assertEquals(3, sticker.getScaleY(), 0.01);
        // The finger left after two drags on from where it stands, with no jump.
        touch(stickers, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 30, y + 20, x + 180, y + 20);
        // The first move after the lift only sets the new start point, so its 5 px are not
        // applied; only the 10 px from x+35 to x+45 is added to the 30, giving 40.
        touch(stickers, MotionEvent.ACTION_MOVE, x + 35, y + 20);
        touch(stickers, MotionEvent.ACTION_MOVE, x + 45, y + 20);
        assertEquals(40, sticker.getTranslationX(), 0.01);
    }

    @Test
    public void textIsTypedStyledColouredFadedClosedAndDragged() {
        TextView bubble = find(R.id.textbubble);
        View bubbleFrame = find(R.id.FrameLayoutText);
        View close = find(R.id.imgTextClose);
        click(find(R.id.LL_TattooText));
        assertEquals(View.GONE, close.getVisibility());
        click(find(R.id.LL_AddText));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof BubbleInputDialog && input.isShowing());
        // Inside the input dialog, the row's child 0 is the text field and child 1 the button that
        // confirms it.
        ViewGroup row = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("Hello");
        click(row.getChildAt(1));
        assertFalse(input.isShowing());
        assertEquals("Hello", bubble.getText().toString());
        assertEquals(View.VISIBLE, bubbleFrame.getVisibility());

        // Choosing the first font must put a different Typeface object on the bubble.
        click(find(R.id.LL_FontStyle));
        Typeface font = bubble.getTypeface();
        click(item(find(R.id.Fonts_recycler_view), 0));
        assertNotSame(font, bubble.getTypeface());
        header();

        // The colour dialog's view is a row of swatches followed by the text field, which is why
        // child 1 is typed into; the positive button passes the parsed red to the bubble.
        click(find(R.id.LL_TextColor));
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(colours).getView()).getChildAt(1)).setText("#ff0000");
        click(colours.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.RED, bubble.getCurrentTextColor());

        click(find(R.id.LL_TextOpacity));
        // The opacity panel is shown in the fragment_Blur view.
        assertEquals(View.VISIBLE, find(R.id.fragment_Blur).getVisibility());
        ((SeekBar) find(R.id.seekbar)).setProgress(128);
        // The label is the progress as a percentage of 255, rounded: 128 / 255 is about 50.2 %,
        // shown as "50%", and the alpha is 128 / 255, about 0.502.
        assertEquals("50%", ((TextView) find(R.id.txtProgressValue)).getText().toString());
        assertEquals(128 / 255f, bubble.getAlpha(), 0.001);
        // Clearing resets both the label and the alpha to full, "100%" and 1.
        click(find(R.id.ic_clear));
        assertEquals("100%", ((TextView) find(R.id.txtProgressValue)).getText().toString());
        assertEquals(1, bubble.getAlpha(), 0.001);
        // Two taps leave the opacity panel and then the text menu, back to the main menu, where
        // LL_TattooText is tapped next.
        header();
        header();

        click(find(R.id.LL_TattooText));
        // With text present, the text menu now shows the close button, which was hidden before any
        // text was added.
        assertEquals(View.VISIBLE, close.getVisibility());
        click(close);
        assertEquals(View.GONE, bubbleFrame.getVisibility());
        click(find(R.id.LL_AddText));
        assertEquals(View.VISIBLE, bubbleFrame.getVisibility());
        // After a close, adding text shows "Hello World", not the "Hello" typed earlier.
        assertEquals("Hello World", bubble.getText().toString());

        // Dragging the frame from (5, 5) to (25, -5) moves it by that difference, (20, -10).
        touch(bubbleFrame, MotionEvent.ACTION_DOWN, 5, 5);
        touch(bubbleFrame, MotionEvent.ACTION_MOVE, 25, -5);
        assertEquals(20, bubbleFrame.getTranslationX(), 0.01);
        assertEquals(-10, bubbleFrame.getTranslationY(), 0.01);
    }

    @Test
    public void saveCapturesTheCanvasAndStoresIt() throws Exception {
        // Registered under the media store's authority so that the save step's insert goes to
        // LegacyMediaStore.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        View canvas = find(R.id.drawing_view_container);
        header();
        // Saving runs off the test thread, so waitFor polls until SaveFragment is the fragment
        // shown.
        AppTestSupport.waitFor(() -> shown(editor) instanceof SaveFragment);
        // The capture must be exactly the size of drawing_view_container, and the preview must
        // show that same bitmap object.
        assertEquals(canvas.getWidth(), Constants.FinalBitmap.getWidth());
        assertEquals(canvas.getHeight(), Constants.FinalBitmap.getHeight());
        assertSame(Constants.FinalBitmap, bitmapOf(find(R.id.ImagePreview)));
        header();
        File[] saved = new File(storage, "MTattoo/Gallery").listFiles();
        // Exactly one picture is stored: "photox_", seven digits, then ".jpg".
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("photox_\\d{7}\\.jpg"));
        // Its path reaches MukliMuchkonduKutko as the FinalURI extra, and the editor finishes.
        assertEquals(saved[0].getPath(), follow(MukliMuchkonduKutko.class).getIntent().getStringExtra("FinalURI"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backUnwindsAListThenAMenuThenAsksBeforeLeaving() {
        click(find(R.id.LL_Pattern));
        click(find(R.id.ll_dragon));
        // settle after each Back lets the resulting UI changes run before anything is checked.
        editor.onBackPressed();
        settle();
        assertEquals(View.GONE, find(R.id.rcy_ll_dragon).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.LL_Menu_Pattern).getVisibility());
        editor.onBackPressed();
        settle();
        assertEquals(View.VISIBLE, find(R.id.LL_MainMenu).getVisibility());
        ImageView header = find(R.id.imgButtonImage);
        // getDrawable returns a new object on each call, so the header icon is compared with
        // ic_next by constant state.
        assertSame(editor.getDrawable(R.drawable.ic_next).getConstantState(), header.getDrawable().getConstantState());

        editor.onBackPressed();
        settle();
        // A third Back, from the main menu, asks "Are you sure?"; Cancel closes the dialog and
        // keeps the editor open.
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) ask.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        click(ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        // Each Back from the main menu shows a new dialog, so the latest one is taken again;
        // confirming it finishes the editor and leads on to SooleMaga.
        editor.onBackPressed();
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(editor.isFinishing());
        follow(SooleMaga.class);
    }
}
