package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The hair list. */
public class BichiCharaPotla extends StickerAdapter {
    public BichiCharaPotla(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
