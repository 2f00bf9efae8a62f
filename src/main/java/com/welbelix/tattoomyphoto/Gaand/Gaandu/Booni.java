package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The man list. */
public class Booni extends StickerAdapter {
    public Booni(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
