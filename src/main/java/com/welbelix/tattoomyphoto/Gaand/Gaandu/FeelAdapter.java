/*
 * Supplies the feel list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The feel list. */
public class FeelAdapter extends StickerAdapter {
    public FeelAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
