/*
 * Supplies the ear list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The ear list. */
public class EarAdapter extends StickerAdapter {
    public EarAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
