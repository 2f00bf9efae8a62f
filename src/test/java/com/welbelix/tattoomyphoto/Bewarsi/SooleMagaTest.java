/*
 * Robolectric tests of the home menu. Each test starts SooleMaga through AppTestSupport, taps one
 * menu button and then checks one of three things: which fragment the main container shows, which
 * activity the app asked to start, or which intent went out. setUp points external storage at a
 * folder shared by all tests and empties it, so no test sees another's saved pictures or frames.
 * Back presses are followed by settle, so whatever the main thread queued runs before the checks.
 */
package com.welbelix.tattoomyphoto.Bewarsi;

import static com.welbelix.tattoomyphoto.AppTestSupport.bitmapOf;
import static com.welbelix.tattoomyphoto.AppTestSupport.click;
import static com.welbelix.tattoomyphoto.AppTestSupport.content;
import static com.welbelix.tattoomyphoto.AppTestSupport.follow;
import static com.welbelix.tattoomyphoto.AppTestSupport.item;
import static com.welbelix.tattoomyphoto.AppTestSupport.openEditor;
import static com.welbelix.tattoomyphoto.AppTestSupport.settle;
import static com.welbelix.tattoomyphoto.AppTestSupport.shown;
import static com.welbelix.tattoomyphoto.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welbelix.tattoomyphoto.AppTestSupport;
import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.Chodhru.MainFragment;
import com.welbelix.tattoomyphoto.Chodhru.MoreAppsFragment;
import com.welbelix.tattoomyphoto.Chodhru.PrivacyFragment;
import com.welbelix.tattoomyphoto.Gaand.Kalu;
import com.welbelix.tattoomyphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The home menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SooleMagaTest {
    private File storage;

    @Before
    public void setUp() throws Exception {
        storage = AppTestSupport.useOneStorage();
    }

    /** The start: prints the home menu's buttons and where they stand. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void startShowsTheHomeMenuWhereTheScreenWidthPlacesIt() {
        SooleMaga home = start();
        assertTrue(shown(home) instanceof MainFragment);
        // The qualifiers give a 360 dp wide screen at xxhdpi, three pixels per dp, so the screen
        // is 1080 px wide. Every position check below depends on that width.
        int width = home.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(1080, width);
        // Each row holds the button's id, its left and top edges as a percentage of the screen
        // width, and pixels added to the top. For the camera button, x is 1080 * 42 / 100 = 453 by
        // integer division, and y is 1080 * 33 / 100 + 2 = 356 + 2 = 358. Every button is 1080 *
        // 45 / 100 = 486 px wide.
        int[][] buttons = { // id, x and y in % of the width, extra y
                {R.id.imggallery, 21, 13, 0}, {R.id.imgcamera, 42, 33, 2}, {R.id.imgmywork, 21, 55, 0},
                {R.id.imgprivacy, 42, 77, 2}, {R.id.imgad, 21, 99, 6}, {R.id.imgidea, 42, 121, 0}};
        String[] words = {"Gallery", "Camera", "My Work", "Privacy", "More Apps", "Frames"};
        System.out.println("SooleMaga shows the home menu on a screen " + width + " px wide:");
        for (int i = 0; i < buttons.length; i++) {
            ImageView button = home.findViewById(buttons[i][0]);
            System.out.printf("  %-9s at x=%4.0f y=%4.0f, %d x %d px%n", words[i], button.getX(), button.getY(), button.getWidth(), button.getHeight());
            assertEquals(View.VISIBLE, button.getVisibility());
            // getX is a float; the cast drops its fraction before the comparison with the
            // integer-divided expectation.
            assertEquals(width * buttons[i][1] / 100, (int) button.getX());
            assertEquals(width * buttons[i][2] / 100 + buttons[i][3], (int) button.getY());
            assertEquals(width * 45 / 100, button.getWidth());
        }
    }

    @Test
    public void galleryOpensTheEditorOnThePickedPhoto() throws Exception {
        Kalu editor = openEditor();
        ImageView photo = editor.findViewById(R.id.MainImageView);
        // assertSame checks identity: the editor shows the very Bitmap object held in
        // Constants.bitmap. Its 40 x 30 size matches the photo that openEditor picked.
        assertSame(Constants.bitmap, bitmapOf(photo));
        assertEquals(40, bitmapOf(photo).getWidth());
        assertEquals(30, bitmapOf(photo).getHeight());
    }

    @Test
    public void aCancelledPickOpensNothing() throws Exception {
        SooleMaga home = start();
        click(home.findViewById(R.id.imggallery));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // Clearing the record of started activities means the null check below sees only starts
        // caused by the cancelled result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        File photo = AppTestSupport.png(new File(home.getCacheDir(), "photo.png"), 4, 3);
        // The cancelled result still carries a photo URI, so the test shows that the data is
        // ignored when the result code is RESULT_CANCELED.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(photo)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void cameraOpensItsStorePage() {
        click(start().findViewById(R.id.imgcamera));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.waterreflect.photoeffect&hl=en", store.getDataString());
    }

    @Test
    public void myWorkListsTheSavedPicturesAndShowsTheTappedOne() throws Exception {
        SooleMaga home = start();
        AppTestSupport.openFrameScreen(home, storage);
        // Two saves from the frame screen, each of which writes one picture into MTattoo/Gallery
        // for My Work to list.
        click(home.findViewById(R.id.imgButtonImage));
        click(home.findViewById(R.id.imgButtonImage));
        home.onBackPressed();
        home.onBackPressed();
        settle();
        click(home.findViewById(R.id.imgmywork));
        // Opening My Work finishes the home activity, and the My Work activity starts from the
        // request the tap made.
        assertTrue(home.isFinishing());
        SaakThikaMuchapp myWork = follow(SaakThikaMuchapp.class);
        RecyclerView list = (RecyclerView) content(myWork);
        File[] saved = new File(storage, "MTattoo/Gallery").listFiles();
        assertEquals(2, saved.length);
        assertEquals(2, list.getAdapter().getItemCount());
        click(item(list, 1));
        MukliMuchkonduKutko result = follow(MukliMuchkonduKutko.class);
        String path = result.getIntent().getStringExtra("FinalURI");
        // listFiles gives no order, so the tapped second row may show either saved file, and both
        // are accepted.
        assertTrue(path.equals(saved[0].getPath()) || path.equals(saved[1].getPath()));
        assertTrue(((ImageView) content(result)).getDrawable() != null);
        // Back from My Work finishes it and starts the home activity anew, which opens on the menu
        // fragment.
        myWork.onBackPressed();
        assertTrue(myWork.isFinishing());
        assertTrue(shown(follow(SooleMaga.class)) instanceof MainFragment);
    }

    @Test
    public void myWorkIsEmptyWithNothingSaved() {
        click(start().findViewById(R.id.imgmywork));
        // With storage emptied in setUp there is no Gallery folder at all, and My Work still
        // opens, with an empty list.
        assertEquals(0, ((RecyclerView) content(follow(SaakThikaMuchapp.class))).getAdapter().getItemCount());
    }

    @Test
    public void privacyShowsThePolicyAndBackReturnsToTheMenu() {
        SooleMaga home = start();
        click(home.findViewById(R.id.imgprivacy));
        assertTrue(shown(home) instanceof PrivacyFragment);
        // The privacy fragment's root view is a ScrollView whose first child is the TextView
        // holding the policy string resource.
        TextView policy = (TextView) ((ScrollView) shown(home).getView()).getChildAt(0);
        assertEquals(home.getString(R.string.privacy_policy), policy.getText().toString());
        home.onBackPressed();
        settle();
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void moreAppsListsTheAppsAndOpensTheirStorePages() {
        SooleMaga home = start();
        click(home.findViewById(R.id.imgad));
        assertTrue(shown(home) instanceof MoreAppsFragment);
        assertEquals("More Apps", home.getTitle().toString());
        // closeDialog is the exit panel. It stays hidden when More Apps is opened from its menu
        // button, unlike the back-press path tested below.
        assertEquals(View.GONE, home.findViewById(R.id.closeDialog).getVisibility());
        RecyclerView apps = home.findViewById(R.id.AppAddRecyclerView);
        // Today's rows come first from the database, and MoreAppsFragment reverses the whole list.
        String[] expected = {"Neon Effect", "Mirror Photo", "Pencil Sketch", "Photo Collage", "Photo Blur"};
        assertEquals(expected.length, apps.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) item(apps, i).findViewById(R.id.txtAppName)).getText().toString());
        }
        click(item(apps, 3));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.photocollage", store.getDataString());
        // imgButtonAdd leaves the list and puts the menu back.
        click(home.findViewById(R.id.imgButtonAdd));
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void backAtTheHomeMenuShowsTheExitPanel() {
        SooleMaga home = start();
        home.onBackPressed();
        settle();
        // Back on the menu does not finish the activity: it swaps in the More Apps fragment with
        // the exit panel visible.
        assertTrue(shown(home) instanceof MoreAppsFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.closeDialog).getVisibility());
        // No hides the panel and returns to the menu with the activity still running. Yes, after a
        // second back press, finishes it.
        click(home.findViewById(R.id.btnNo));
        assertTrue(shown(home) instanceof MainFragment);
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        settle();
        click(home.findViewById(R.id.btnYes));
        assertTrue(home.isFinishing());
    }
}
