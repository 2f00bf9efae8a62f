package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The kanji list. */
public class Boga extends StickerAdapter {
    public Boga(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
