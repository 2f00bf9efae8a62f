package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The trace list. */
public class TraceAdapter extends StickerAdapter {
    /**
     * Supplies the trace list by handing its asset paths and activity to StickerAdapter, which
     * does all the work.
     */
    public TraceAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
