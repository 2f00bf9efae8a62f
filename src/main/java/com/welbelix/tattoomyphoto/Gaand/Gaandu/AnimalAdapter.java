/*
 * Supplies the animal list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The animal list. */
public class AnimalAdapter extends StickerAdapter {
    public AnimalAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
