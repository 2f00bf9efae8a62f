/*
 * Supplies the love pattern list by handing its asset paths and activity to StickerAdapter, which
 * does the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The love pattern list. */
public class LoveAdapter extends StickerAdapter {
    public LoveAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
