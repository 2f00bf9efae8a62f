/*
 * Lists MTattoo/Gallery on external storage once, in onCreate, and hands that sorted array to an
 * anonymous adapter that fills a three-column grid with the decoded files. Each bound cell's click
 * listener passes its file's path to the result screen.
 */
package com.welbelix.tattoomyphoto.Bewarsi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;

/** My Work: the pictures saved in MTattoo/Gallery; a tap shows one in the result screen. */
public class SaakThikaMuchapp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My Work");
        File[] saved = new File(Environment.getExternalStorageDirectory() + "/MTattoo/Gallery/").listFiles();
        // listFiles returns null when the folder is missing or unreadable; the empty array gives
        // an empty grid instead.
        final File[] images = saved == null ? new File[0] : saved;
        // File sorts by path, so names in this one folder order as strings, e.g.
        // photox_1200000.jpg before photox_3141592.jpg.
        Arrays.sort(images);
        RecyclerView gallery = new RecyclerView(this);
        gallery.setLayoutManager(new GridLayoutManager(this, 3));
        gallery.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(SaakThikaMuchapp.this);
                // Square cells, a third of the grid's width: 1080 px gives 360 by 360.
                image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / 3, parent.getWidth() / 3));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Final so the listener captures this binding's file; each bind sets a new
                // listener, so a reused cell opens the right file.
                final File image = images[position];
                ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SaakThikaMuchapp.this, MukliMuchkonduKutko.class).putExtra("FinalURI", image.getPath()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Fixed when the screen is created; pictures saved later appear only when it is
                // created again.
                return images.length;
            }
        });
        setContentView(gallery);
    }

    /** The home menu was finished to open this screen, so Back starts it again. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SooleMaga.class));
        finish();
    }
}
