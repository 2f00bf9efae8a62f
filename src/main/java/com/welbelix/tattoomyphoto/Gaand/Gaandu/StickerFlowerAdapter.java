package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The flower sticker list. */
public class StickerFlowerAdapter extends StickerAdapter {
    /**
     * Supplies the sticker flower list by handing its asset paths and activity to StickerAdapter,
     * which does the work.
     */
    public StickerFlowerAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
