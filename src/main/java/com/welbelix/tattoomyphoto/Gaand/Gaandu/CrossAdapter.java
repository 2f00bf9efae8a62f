/*
 * Supplies the cross list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The cross list. */
public class CrossAdapter extends StickerAdapter {
    public CrossAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
