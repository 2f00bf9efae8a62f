package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The feel list. */
public class BabaChodaRendi extends StickerAdapter {
    public BabaChodaRendi(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
