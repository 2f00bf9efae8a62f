/*
 * Supplies the man list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The man list. */
public class ManAdapter extends StickerAdapter {
    public ManAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
