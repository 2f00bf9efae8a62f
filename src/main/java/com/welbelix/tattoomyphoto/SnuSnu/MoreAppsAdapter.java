/*
 * Adapts a list of AppDataBean rows to a RecyclerView grid. onCreateViewHolder inflates app_item
 * and caches its icon and name views in a ViewHolder, and onBindViewHolder fills one cell per
 * position. The caller's list is held as given, so the item count and order follow it.
 */
package com.welbelix.tattoomyphoto.SnuSnu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welbelix.tattoomyphoto.Benchod.AppDataBean;
import com.welbelix.tattoomyphoto.BhenDaYaar.AppPrefs;
import com.welbelix.tattoomyphoto.R;

import java.util.ArrayList;

/** The More Apps grid: each app's icon and name; a tap opens its page in the store. */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<AppDataBean> apps;
    private final AppPrefs appPrefs;

    public MoreAppsAdapter(Context context, ArrayList<AppDataBean> apps) {
        this.context = context;
        this.apps = apps;
        appPrefs = new AppPrefs(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;

        public ViewHolder(View view) {
            super(view);
            imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
            txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppDataBean app = apps.get(position);
        // Picasso fetches the icon from the download URL held in AppPrefs with the row's icon name
        // appended directly, so that URL must end with its own separator.
        Picasso.with(context).load(appPrefs.getDownloadURL() + app.getIcon()).into(holder.imgAppIcon);
        holder.txtAppName.setText(app.getAppName());
        // A new listener is set on every bind because cells are recycled. It captures this row's
        // app, so a tapped cell opens the store page of the package it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
