package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The valentine list. */
public class ValentineAdapter extends StickerAdapter {
    /**
     * Supplies the valentine list by handing its asset paths and activity to StickerAdapter, which
     * does all the work.
     */
    public ValentineAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
