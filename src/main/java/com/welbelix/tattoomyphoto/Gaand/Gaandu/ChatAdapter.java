/*
 * Supplies the chat list by handing its asset paths and activity to StickerAdapter, which does the
 * work.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The chat list. */
public class ChatAdapter extends StickerAdapter {
    public ChatAdapter(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
