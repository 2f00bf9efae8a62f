/*
 * Supplies the kanji list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The kanji list. */
public class KanjiAdapter extends StickerAdapter {
    public KanjiAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
