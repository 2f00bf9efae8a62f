/*
 * Supplies the pattern list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The pattern list. */
public class PatternAdapter extends StickerAdapter {
    public PatternAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
