/*
 * Shows each font asset path as a sample word drawn in that typeface, in a list that scrolls
 * sideways. A tap applies the typeface to the editor's static text bubble.
 */
package com.welbelix.tattoomyphoto.Gaand.Gaandu;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelix.tattoomyphoto.Gaand.TattooEditorFragment;

import java.util.ArrayList;

/** The font list: each font of the assets shown in itself; a tap sets it on the text bubble. */
public class FontsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<String> fonts;
    private final Activity activity;

    public FontsAdapter(ArrayList<String> fonts, Activity activity) {
        this.fonts = fonts;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(activity);
        // The cell's width wraps the sample word and its height fills the list, so each font gets
        // one column in a horizontal list.
        sample.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(24, 0, 24, 0);
        sample.setTextColor(0xFFFFFFFF);
        sample.setTextSize(20);
        sample.setText("Tattoo");
        return new RecyclerView.ViewHolder(sample) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new Typeface is read from the asset on every bind, so scrolling a font back into view
        // loads its file again.
        final Typeface font = Typeface.createFromAsset(activity.getAssets(), fonts.get(position));
        ((TextView) holder.itemView).setTypeface(font);
        // The listener is replaced on each bind, so a recycled cell applies the font of its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // textbubble is static and is set when the editor fragment builds its view, so a
                // tap needs that view to exist first.
                TattooEditorFragment.textbubble.setTypeface(font);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
