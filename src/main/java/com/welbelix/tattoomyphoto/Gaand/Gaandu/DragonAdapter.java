/*
 * Supplies the dragon list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The dragon list. */
public class DragonAdapter extends StickerAdapter {
    public DragonAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
