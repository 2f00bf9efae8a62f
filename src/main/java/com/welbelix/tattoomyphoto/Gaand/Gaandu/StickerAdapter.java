/*
 * Turns a list of asset paths into square image cells. Each bind decodes its asset into a bitmap,
 * shows it, and keeps it for a tap, which passes that bitmap to the editor's static AddSticker.
 * The category subclasses in this package only forward their list here.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelix.tattoomyphoto.Gaand.TattooEditorFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A category list of the editor: shows the sticker images that the category's array names in the
 * assets; a tap puts that image on the photo.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<String> stickers;
    private final Activity activity;

    public StickerAdapter(ArrayList<String> stickers, Activity activity) {
        this.stickers = stickers;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // Each cell is a square whose side is the list's height when the cell is created. A list
        // 120 pixels tall gives cells of 120 × 120.
        image.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight(), parent.getHeight()));
        image.setPadding(8, 8, 8, 8);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // try-with-resources closes the asset stream once the bitmap has been decoded, on success
        // and on failure alike.
        try (InputStream in = activity.getAssets().open(stickers.get(position))) {
            final Bitmap sticker = BitmapFactory.decodeStream(in);
            ((ImageView) holder.itemView).setImageBitmap(sticker);
            // The listener holds this position's decoded bitmap, so a tap adds exactly the image
            // shown, and a rebind replaces both.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TattooEditorFragment.AddSticker(sticker);
                }
            });
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and the recycled cell keeps whatever
            // image and listener it had before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
