package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The cute list. */
public class Kuttiya extends StickerAdapter {
    public Kuttiya(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
