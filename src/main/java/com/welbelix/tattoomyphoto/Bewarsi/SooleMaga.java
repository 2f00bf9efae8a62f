package com.welbelix.tattoomyphoto.Bewarsi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.Chodhru.MainFragment;
import com.welbelix.tattoomyphoto.Chodhru.MoreAppsFragment;
import com.welbelix.tattoomyphoto.Gaand.Kalu;
import com.welbelix.tattoomyphoto.R;

import java.io.IOException;
import java.io.InputStream;

/** The launcher: shows the home menu, and hands a photo picked from the gallery to the editor. */
public class SooleMaga extends FragmentActivity {
    private static final int PICK_IMAGE = 1;
    /** The running instance. */
    public static Activity activity;
    public static int Cat, counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        // The app reads the picked photos and writes frames and saved pictures on external storage.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new MainFragment()).commit();
        }
    }

    /** Asks the system for an image; onActivityResult opens the editor on it. */
    public static void pickFromGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Constants.bitmap = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, Kalu.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Back at the home menu opens More Apps with the exit panel; elsewhere it goes back as usual. */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0 && fragmentManager.findFragmentById(R.id.MainContainer) instanceof MainFragment) {
            MoreAppsFragment exitPanel = new MoreAppsFragment();
            Bundle b = new Bundle();
            b.putString("Dialog", "onBack");
            exitPanel.setArguments(b);
            fragmentManager.beginTransaction().replace(R.id.MainContainer, exitPanel).commit();
        } else {
            super.onBackPressed();
        }
    }
}
