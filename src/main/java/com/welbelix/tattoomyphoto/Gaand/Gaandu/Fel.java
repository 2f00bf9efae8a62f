package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The love sticker list. */
public class Fel extends StickerAdapter {
    public Fel(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
