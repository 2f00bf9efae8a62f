package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The flower sticker list. */
public class ChudirPola extends StickerAdapter {
    public ChudirPola(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
