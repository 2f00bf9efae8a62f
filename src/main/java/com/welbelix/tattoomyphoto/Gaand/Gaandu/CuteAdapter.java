/*
 * Supplies the cute list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The cute list. */
public class CuteAdapter extends StickerAdapter {
    public CuteAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
