/*
 * Robolectric tests of the frames grid and the frame screen. The database lists four frames, and
 * only frame2.png is on disk at the start. The shadow DownloadManager records each request.
 * complete and end play the part of a finished download: they write the file on success, set the
 * status and send ACTION_DOWNLOAD_COMPLETE, so the app's reaction can be checked. The tests show
 * that one download runs at a time. Taps on other missing frames wait their turn, and the next
 * download starts when a completion broadcast arrives, whether the last one succeeded or failed.
 */
package com.welbelix.tattoomyphoto.Chodhru;

import static com.welbelix.tattoomyphoto.AppTestSupport.bitmapOf;
import static com.welbelix.tattoomyphoto.AppTestSupport.click;
import static com.welbelix.tattoomyphoto.AppTestSupport.follow;
import static com.welbelix.tattoomyphoto.AppTestSupport.item;
import static com.welbelix.tattoomyphoto.AppTestSupport.png;
import static com.welbelix.tattoomyphoto.AppTestSupport.settle;
import static com.welbelix.tattoomyphoto.AppTestSupport.shown;
import static com.welbelix.tattoomyphoto.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.welbelix.tattoomyphoto.AppTestSupport;
import com.welbelix.tattoomyphoto.Bewarsi.MukliMuchkonduKutko;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.BhenDaYaar.AppPrefs;
import com.welbelix.tattoomyphoto.R;
import com.welbelix.tattoomyphoto.SnuSnu.DatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

/** Home › Frames: the frames grid, its downloads, the frame screen and its save. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FramesTest.LegacyStorageRequest.class)
public class FramesTest {
    private File storage;
    private SooleMaga home;

    /**
     * Robolectric accepts only the standard folders here, whatever the app targets; the platform,
     * for an app that targets below 29, makes the folder under external storage and goes on.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // The destination becomes external storage / dirType / subPath, the path that
            // download() checks against MTattoo/Frames.
            File folder = new File(Environment.getExternalStorageDirectory(), dirType);
            assertTrue(folder.isDirectory() || folder.mkdirs());
            setDestinationFromBase(folder, subPath);
            // Returning the real request, as the platform method does, keeps chained builder calls
            // working.
            return request;
        }
    }

    @Before
    public void setUp() throws Exception {
        storage = AppTestSupport.useOneStorage();
        // The file is written before start, so frame2, the second row, is already downloaded when
        // the grid is first built. Its 30 x 42 size has the same 1 : 1.4 shape as the frame
        // screen's preview.
        png(new File(storage, "MTattoo/Frames/frame2.png"), 30, 42);
        home = start();
    }

    private RecyclerView frames() {
        return home.findViewById(R.id.mainPip);
    }

    private View icon(int position) {
        return item(frames(), position).findViewById(R.id.download_icon);
    }

    private View progress(int position) {
        return item(frames(), position).findViewById(R.id.LL_Progress);
    }

    private void tap(int position) {
        click(item(frames(), position).findViewById(R.id.ThemePreviewImage));
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The request the list enqueued last: the content server's file goes to the frames folder. */
    private ShadowDownloadManager.ShadowRequest download(long id, String name) {
        // The request is looked up by the given id, and both its URL and its destination must
        // carry the given file name.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(id));
        assertEquals("http://127.0.0.1:8000/Frames/" + name, request.getUri().toString());
        assertEquals(new File(storage, "MTattoo/Frames/" + name).getPath(), request.getDestination().getPath());
        return request;
    }

    /** What DownloadManager does once the file is in: marks it done and tells every receiver. */
    private void complete(ShadowDownloadManager.ShadowRequest request) throws Exception {
        // The file is written before the status changes, so when the broadcast arrives the app
        // finds a readable 30 x 42 PNG at the destination.
        png(new File(request.getDestination().getPath()), 30, 42);
        end(request, DownloadManager.STATUS_SUCCESSFUL);
    }

    private void end(ShadowDownloadManager.ShadowRequest request, int status) {
        request.setStatus(status);
        // The broadcast goes to the whole application, so any receiver registered for the action
        // runs. settle lets it finish and start the next waiting download.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
    }

    @Test
    public void theGridShowsADownloadedFrameFromItsFileAndMarksTheOthers() {
        click(home.findViewById(R.id.imgidea));
        assertTrue(shown(home) instanceof FrameListFragment);
        // Four rows: frame2 at position 1 is on disk, so only it hides the download icon and shows
        // its preview from the file.
        assertEquals(4, frames().getAdapter().getItemCount());
        assertEquals(View.GONE, icon(1).getVisibility());
        assertTrue(((ImageView) item(frames(), 1).findViewById(R.id.ThemePreviewImage)).getDrawable() != null);
        for (int missing : new int[]{0, 2, 3}) {
            assertEquals(View.VISIBLE, icon(missing).getVisibility());
        }
    }

    @Test
    public void missingFramesDownloadOneAfterTheOther() throws Exception {
        click(home.findViewById(R.id.imgidea));
        FrameListFragment grid = (FrameListFragment) shown(home);
        tap(0);
        tap(2);
        tap(3);
        tap(0);
        // Frames 0, 2 and 3 are missing, yet only the first tapped is enqueued. The repeated tap
        // on frame 0 adds nothing.
        assertEquals(1, downloads().getRequestCount());
        // downloadvalue holds the id of the request enqueued last, which is the running download.
        ShadowDownloadManager.ShadowRequest first = download(grid.downloadvalue, "frame1.png");
        // Frame 2 is still waiting, yet it already shows its progress bar.
        assertEquals(View.VISIBLE, progress(2).getVisibility());
        complete(first);
        // Each success enqueues the next waiting frame: the count goes 1, 2, 3 as frame1, frame3
        // and frame4 start in tap order.
        assertEquals(2, downloads().getRequestCount());
        assertEquals(View.GONE, icon(0).getVisibility());
        assertEquals(View.VISIBLE, icon(2).getVisibility());
        complete(download(grid.downloadvalue, "frame3.png"));
        assertEquals(3, downloads().getRequestCount());
        assertEquals(View.GONE, icon(2).getVisibility());
        assertEquals(View.GONE, progress(2).getVisibility());
        // A failed download leaves the queue too, so the frame can be tapped again.
        end(download(grid.downloadvalue, "frame4.png"), DownloadManager.STATUS_FAILED);
        assertEquals(View.GONE, progress(3).getVisibility());
        tap(3);
        download(grid.downloadvalue, "frame4.png");
        assertEquals(4, downloads().getRequestCount());
    }

    @Test
    public void aDownloadedFrameWhoseNameHasASpaceOpens() throws Exception {
        ContentValues name = new ContentValues();
        name.put("image_name", "old frame.png");
        // A second helper on the same file, tattoo.db, edits the table the app reads. The grid
        // reads the table after this change, when Frames is tapped.
        new DatabaseAdapter(home).getWritableDatabase().update("frames", name, "image_name = ?", new String[]{"frame1.png"});
        png(new File(storage, "MTattoo/Frames/old frame.png"), 30, 42);
        click(home.findViewById(R.id.imgidea));
        tap(0);
        assertTrue(shown(home) instanceof FrameEditorFragment);
        // The stored frame name keeps its space, and because the file is found on disk, a second
        // tap downloads nothing.
        assertEquals("old frame.png", new AppPrefs(home).getPipName());
        tap(0);
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void aDownloadedFrameOpensTheFrameScreen() throws Exception {
        AppTestSupport.openFrameScreen(home, storage);
        Bitmap frame = bitmapOf(home.findViewById(R.id.ImagePreview));
        int width = home.getWindowManager().getDefaultDisplay().getWidth();
        // The preview spans the screen width and is 140 % of it tall. For example, a 320 px wide
        // screen gives 320 * 140 / 100 = 448 px.
        assertEquals(width, frame.getWidth());
        assertEquals(width * 140 / 100, frame.getHeight());
        assertEquals("frame2.png", new AppPrefs(home).getPipName());
        // A frame file that cannot be read leaves the preview as it was and closes the wait.
        Files.write(new File(storage, "MTattoo/Frames/frame4.png").toPath(), new byte[]{1, 2, 3});
        tap(3);
        assertEquals(frame, bitmapOf(home.findViewById(R.id.ImagePreview)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFrameScreenAppliesDownloadedFramesAndDownloadsMissingOnes() throws Exception {
        // A second frame on disk, twice the size of frame2, so applying it gives a different
        // bitmap.
        png(new File(storage, "MTattoo/Frames/frame4.png"), 60, 84);
        AppTestSupport.openFrameScreen(home, storage);
        FrameEditorFragment screen = (FrameEditorFragment) shown(home);
        Bitmap before = bitmapOf(home.findViewById(R.id.ImagePreview));
        // After the frame screen opens, mainPip finds its list of frames, so the same helpers tap
        // its rows.
        tap(3);
        assertEquals("frame4.png", new AppPrefs(home).getPipName());
        assertNotSame(before, bitmapOf(home.findViewById(R.id.ImagePreview)));
        tap(0);
        ShadowDownloadManager.ShadowRequest first = download(screen.downloadvalue, "frame1.png");
        assertEquals(View.VISIBLE, progress(0).getVisibility());
        // Frame 2 is tapped while frame1 is still downloading, so it waits and starts only after
        // the completion.
        tap(2);
        complete(first);
        // A failed download leaves the queue too, so the frame can be tapped again.
        end(download(screen.downloadvalue, "frame3.png"), DownloadManager.STATUS_FAILED);
        assertEquals(View.GONE, progress(2).getVisibility());
        tap(2);
        // Three requests: frame1, the failed frame3, and frame3 again.
        assertEquals(3, downloads().getRequestCount());
    }

    @Test
    public void saveWritesThePictureAndOpensTheResultScreen() throws Exception {
        AppTestSupport.openFrameScreen(home, storage);
        click(home.findViewById(R.id.imgButtonImage));
        File[] saved = new File(storage, "MTattoo/Gallery").listFiles();
        assertEquals(1, saved.length);
        // The name is photox_ followed by exactly seven digits and .jpg.
        assertTrue(saved[0].getName().matches("photox_\\d{7}\\.jpg"));
        // The result screen gets the saved file's path as its FinalURI extra.
        assertEquals(saved[0].getPath(), follow(MukliMuchkonduKutko.class).getIntent().getStringExtra("FinalURI"));
    }
}
