/*
 * Supplies the hats list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The hats list. */
public class CapAdapter extends StickerAdapter {
    public CapAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
