package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The beard list. */
public class Bakland extends StickerAdapter {
    public Bakland(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
