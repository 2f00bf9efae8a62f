package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The trace list. */
public class HaramJada extends StickerAdapter {
    public HaramJada(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
