package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The animal list. */
public class Gadha extends StickerAdapter {
    public Gadha(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
