package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The valentine list. */
public class Hauwa extends StickerAdapter {
    public Hauwa(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
