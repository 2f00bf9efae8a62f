/*
 * Supplies the hand list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The hand list. */
public class HandAdapter extends StickerAdapter {
    public HandAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
