package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The love pattern list. */
public class BogaKhaa extends StickerAdapter {
    public BogaKhaa(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
