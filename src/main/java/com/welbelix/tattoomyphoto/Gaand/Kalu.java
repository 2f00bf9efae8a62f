/*
 * Hosts the tattoo editor and stores itself in a static field, which the editor's reset path uses
 * to finish it. Back never reaches the default handling.
 */
package com.welbelix.tattoomyphoto.Gaand;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welbelix.tattoomyphoto.R;

/** The editor activity: shows TattooEditorFragment, which handles Back. */
public class Kalu extends FragmentActivity {
    /** The running instance. */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        // The editor is added only on a fresh start, so a recreated activity does not stack a
        // second copy on the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new TattooEditorFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        TattooEditorFragment.ManageBackPressed();
    }
}
