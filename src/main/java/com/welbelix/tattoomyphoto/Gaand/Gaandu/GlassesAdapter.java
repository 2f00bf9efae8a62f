/*
 * Supplies the sunglasses list by handing its asset paths and activity to StickerAdapter, which
 * does all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The sunglasses list. */
public class GlassesAdapter extends StickerAdapter {
    public GlassesAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
