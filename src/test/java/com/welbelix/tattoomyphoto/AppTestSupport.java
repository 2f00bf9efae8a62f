package com.welbelix.tattoomyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.Chodhru.FrameEditorFragment;
import com.welbelix.tattoomyphoto.Gaand.Kalu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would, from SooleMaga. */
public final class AppTestSupport {
    private static Path storage;

    /**
     * Robolectric gives each test new external storage, but the app reads its path once, when a
     * class loads: every test shares one folder, emptied first.
     */
    public static File useOneStorage() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        delete(storage.toFile());
        return storage.toFile();
    }

    private static void delete(File folder) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            delete(file);
            assertTrue(file.delete());
        }
    }

    /** Runs what the main thread has queued, animations and delayed posts included. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        settle();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static SooleMaga start() {
        SooleMaga home = Robolectric.buildActivity(SooleMaga.class).setup().get();
        settle();
        return home;
    }

    /** Starts the activity that the app asked for last, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return started;
    }

    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    public static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view an activity set as its content. */
    public static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    public static File png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Home › Frames, with frame2.png downloaded, and a tap on it: the frame screen opens on it. */
    public static void openFrameScreen(SooleMaga home, File storage) throws IOException {
        png(new File(storage, "MTattoo/Frames/frame2.png"), 30, 42);
        click(home.findViewById(R.id.imgidea));
        click(item(home.findViewById(R.id.mainPip), 1).findViewById(R.id.ThemePreviewImage));
        assertTrue(shown(home) instanceof FrameEditorFragment);
    }

    /** Home › Gallery, picking a 40 x 30 photo: the editor opens on it. */
    public static Kalu openEditor() throws IOException {
        SooleMaga home = start();
        click(home.findViewById(R.id.imggallery));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 40, 30);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return follow(Kalu.class);
    }
}
