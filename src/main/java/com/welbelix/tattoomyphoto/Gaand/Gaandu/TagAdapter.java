package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The tag list. */
public class TagAdapter extends StickerAdapter {
    /**
     * Supplies the tag list by handing its asset paths and activity to StickerAdapter, which does
     * the work.
     */
    public TagAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
