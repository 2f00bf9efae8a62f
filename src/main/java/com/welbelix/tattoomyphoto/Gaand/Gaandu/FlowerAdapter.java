/*
 * Supplies the flower pattern list by handing its asset paths and activity to StickerAdapter,
 * which does the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The flower pattern list. */
public class FlowerAdapter extends StickerAdapter {
    public FlowerAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
