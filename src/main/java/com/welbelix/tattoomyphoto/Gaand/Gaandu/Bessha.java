package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The sunglasses list. */
public class Bessha extends StickerAdapter {
    public Bessha(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
