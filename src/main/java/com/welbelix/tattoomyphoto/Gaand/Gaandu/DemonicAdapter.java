/*
 * Supplies the demonic list by handing its asset paths and activity to StickerAdapter, which does
 * all the work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The demonic list. */
public class DemonicAdapter extends StickerAdapter {
    public DemonicAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
