package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;

import java.util.ArrayList;

/** The dragon list. */
public class AmiTumaraeKhortham extends StickerAdapter {
    public AmiTumaraeKhortham(ArrayList<String> stickers, Activity activity) {
        super(stickers, activity);
    }
}
