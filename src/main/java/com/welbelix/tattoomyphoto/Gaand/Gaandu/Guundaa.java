package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The tag list. */
public class Guundaa extends StickerAdapter {
    public Guundaa(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
