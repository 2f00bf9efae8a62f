/*
 * Supplies the beard list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The beard list. */
public class BeardAdapter extends StickerAdapter {
    public BeardAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
