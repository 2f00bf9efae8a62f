/*
 * Supplies the hair list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The hair list. */
public class HairAdapter extends StickerAdapter {
    public HairAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
