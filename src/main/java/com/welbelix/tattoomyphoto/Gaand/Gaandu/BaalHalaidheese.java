package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The ear list. */
public class BaalHalaidheese extends StickerAdapter {
    public BaalHalaidheese(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
