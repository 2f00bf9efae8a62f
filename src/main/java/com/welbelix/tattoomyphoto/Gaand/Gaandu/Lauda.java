package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The hats list. */
public class Lauda extends StickerAdapter {
    public Lauda(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
