package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The love sticker list. */
public class StickerLoveAdapter extends StickerAdapter {
    /**
     * Supplies the sticker love list by handing its asset paths and activity to StickerAdapter,
     * which does the work.
     */
    public StickerLoveAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
