/*
 * Supplies the phoenix list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The phoenix list. */
public class PhoenixAdapter extends StickerAdapter {
    public PhoenixAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
