package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The chat list. */
public class Lund extends StickerAdapter {
    public Lund(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
