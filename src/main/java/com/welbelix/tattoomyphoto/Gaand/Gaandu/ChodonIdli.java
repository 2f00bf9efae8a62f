package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The phoenix list. */
public class ChodonIdli extends StickerAdapter {
    public ChodonIdli(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
