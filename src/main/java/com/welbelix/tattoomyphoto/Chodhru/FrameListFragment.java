/*
 * Shows a three-column grid of frame images read from DatabaseAdapter. Tapping a frame that is
 * already on external storage opens FrameEditorFragment; tapping one that is not yet there queues
 * it for download through DownloadManager, one file at a time. The shared stack list holds queued
 * positions in tap order, with the head being the frame currently downloading; downloadReceiver
 * removes the head on success or failure, starts the next one, and refreshes the grid.
 * onBindViewHolder reads stack to show a progress overlay on queued rows, and
 * currentDownloadingFlag stops a second download from starting while one runs. A smart banner is
 * added to its container once it loads, and the interstitial helpers fall back from the Facebook
 * ad to the AdMob one on error.
 */
package com.welbelix.tattoomyphoto.Chodhru;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welbelix.tattoomyphoto.Benchod.FrameDataBean;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.BhenDaYaar.AddOptimization;
import com.welbelix.tattoomyphoto.BhenDaYaar.AppPrefs;
import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.R;
import com.welbelix.tattoomyphoto.SnuSnu.DatabaseAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class FrameListFragment extends Fragment implements InterstitialAdListener {
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Computed once, when the class loads; onBindViewHolder builds its own local path with the
     * same value.
     */
    private static String path = Environment.getExternalStorageDirectory().toString();
    RecyclerView mainPip;
    GridLayoutManager gridLayoutManager;
    ArrayList<FrameDataBean> arrayList;
    AppPrefs appPrefs;
    DatabaseAdapter databaseAdapter;
    public GridAdapter gridAdapter;
    /**
     * Positions of frames waiting to download, in tap order, without duplicates; while a download
     * runs, index 0 is the frame being fetched.
     */
    ArrayList<Integer> stack;
    RelativeLayout adViewContainer;
    LinearLayout LL_Done;
    AdView adView;
    public InterstitialAd interstitial;

    /**
     * downloadManager, pipname, downloadvalue and request are shared between Download and
     * downloadReceiver, so only the most recent enqueue is tracked at any time.
     */
    DownloadManager downloadManager;
    String pipname;
    /**
     * Id returned by enqueue; the receiver queries this id rather than the id carried in the
     * broadcast.
     */
    long downloadvalue;

    DownloadManager.Request request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pip_fragment_pip, container, false);

        // Both ad SDKs are set up before any ad is requested further down this method.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(Constants.TestDeviceFB);
        AddOptimization.loadADAudiounce();
        mainPip = (RecyclerView) rootView.findViewById(R.id.mainPip);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mainPip.setLayoutManager(gridLayoutManager);
        arrayList = new ArrayList<>();
        appPrefs = new AppPrefs(getActivity());
        databaseAdapter = new DatabaseAdapter(getActivity());
        // The list is filled from the database each time the view is created, so changes to the
        // frame table show after the fragment is recreated.
        arrayList.addAll(databaseAdapter.getAllPhotoFrameData());
        gridAdapter = new GridAdapter(getActivity(), arrayList);
        mainPip.setAdapter(gridAdapter);
        // Created empty on every onCreateView, so positions queued before the view was recreated
        // are not kept.
        stack = new ArrayList<>();

        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.RL_BannerAd);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Constants.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceID).build();
        adView.loadAd(adRequest);

        // The banner is put into the container only after it has loaded, so an ad that fails to
        // load never takes up space.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing the container first matters because addView throws if adView still
                    // has a parent from an earlier load.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


        return rootView;
    }

    /**
     * Binds one row per FrameDataBean and drives the download queue; it uses the outer fragment's
     * stack, appPrefs, downloadManager and gridAdapter fields.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
        Display display;
        int width, height, spanWidth;
        private ArrayList<FrameDataBean> arrayList;
        private Context mContext;
        private Activity activity;
        /**
         * True from the first Download call until the queue drains; a tap while it is true only
         * adds to stack, and the receiver starts that download later.
         */
        boolean currentDownloadingFlag = false;

        public GridAdapter(Context mContext, ArrayList<FrameDataBean> _arrayList) {
            this.mContext = mContext;
            this.arrayList = _arrayList;
            // The cast requires the Context passed in to be an Activity, otherwise the constructor
            // throws ClassCastException.
            this.activity = (Activity) mContext;
            display = activity.getWindowManager().getDefaultDisplay();
            height = display.getHeight();
            width = display.getWidth();
            // Image height is 40% of the full screen width, replacing the display height read
            // above; for example, width 1080 gives height 432.
            height = (width) * 40 / 100;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * These initializers run after super(view) has set itemView, so findViewById works
             * here.
             */
            protected ImageView imageView = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
            protected ImageView download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            FrameLayout LL_Progress;

            public ViewHolder(View view) {
                super(view);
                this.LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
            }
        }

        @Override
        public GridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_home_sub_adapter_layout, parent, false);
            // The parent's context replaces the one from the constructor; Picasso uses it when
            // binding.
            this.mContext = parent.getContext();
            GridAdapter.ViewHolder holder = null;
            holder = new GridAdapter.ViewHolder(rowView);
            return holder;
        }

        @Override
        public void onBindViewHolder(GridAdapter.ViewHolder holder, final int position) {
            try {
                // Every cell gets the same fixed size computed in the constructor.
                holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

                String pipname = arrayList.get(position).getImageName();
                pipname = pipname.trim();
                holder.download_icon.setVisibility(View.VISIBLE);

                // This check uses the trimmed name as stored, which is the name Download saves
                // the file under and the click handler checks.
                if (Constants.isFileFound(Constants.frames, pipname)) {
                    // The download icon is shown by default and hidden only when the file is
                    // present locally, so a recycled cell never keeps the state of a previous row.
                    holder.download_icon.setVisibility(View.GONE);
                    String path = Environment.getExternalStorageDirectory().toString();
                    File file = new File(path + Constants.SDCardPath
                            + Constants.frames + pipname);
                    Uri bmpUriFrame = Uri.fromFile(file);
                    holder.imageView.setImageURI(bmpUriFrame);
                } else {
                    // Frames not yet downloaded are previewed straight from the download URL base
                    // plus the frames folder plus the stored name.
                    Picasso.with(mContext).load(appPrefs.getDownloadURL() + Constants.frames
                            + arrayList.get(position).getImageName()).into(holder.imageView);
                }

                // Both branches set the overlay because a reused holder could otherwise keep the
                // overlay of a row it showed before.
                if (stack.contains(position)) {
                    holder.LL_Progress.setVisibility(View.VISIBLE);
                } else {
                    holder.LL_Progress.setVisibility(View.GONE);
                }
                // The position is kept as a string tag and parsed back in onClick, rather than
                // using the bound position.
                holder.imageView.setTag("" + position);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int pos = Integer.parseInt(v.getTag().toString());
                            String pipname = arrayList.get(pos).getImageName();
                            pipname = pipname.trim();

                            if (Constants.isFileFound(Constants.frames, pipname)) {
                                FragmentManager fragmentManager = getFragmentManager();
                                FrameEditorFragment photoFrameFragment = new FrameEditorFragment();
                                fragmentManager.beginTransaction().replace(R.id.MainContainer, photoFrameFragment).addToBackStack(null).commit();
                                // The chosen frame name is saved in AppPrefs as the pip name at
                                // the same moment the editor fragment is committed.
                                appPrefs.setPipName(pipname);

                            } else {
                                // Skipping positions already queued means repeated taps on the
                                // same frame fetch it only once.
                                if (!stack.contains(pos)) {
                                    stack.add(pos);
                                }
                                // Example: tap 4 then tap 7 gives stack [4] and Download(4), then
                                // [4, 7] with no new download; after 4 completes, stack becomes
                                // [7] and Download(7) runs; after 7 completes, stack is [] and the
                                // flag goes back to false.
                                if (currentDownloadingFlag == false) {
                                    currentDownloadingFlag = true;
                                    Download(pos);
                                }
                                // The overlay is shown on this holder directly, so it appears
                                // without waiting for a rebind.
                                holder.LL_Progress.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView only reuses a holder for the
            // same position.
            return position;
        }

        /**
         * Creates the target folder, enqueues one DownloadManager request for the frame at
         * position, and registers downloadReceiver to react when it finishes.
         */
        private void Download(int position) {
            File direct = new File(
                    Environment.getExternalStorageDirectory()
                            + Constants.SDCardPath
                            + Constants.frames
            );
            if (!direct.exists()) {
                direct.mkdirs();
            }
            // The system service and the receiver registration both go through SooleMaga.activity,
            // not through this adapter's activity.
            downloadManager = (DownloadManager) SooleMaga.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            pipname = arrayList.get(position).getImageName();
            pipname = pipname.trim();

            Uri downloadUri = Uri.parse(appPrefs.getDownloadURL() + Constants.frames + pipname);

            request = new DownloadManager.Request(downloadUri);
            // Downloads are allowed over Wi-Fi or mobile data but not while roaming; the
            // destination resolves under the external storage root to the same SDCardPath + frames
            // + name path that onBindViewHolder and onClick look for.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("Themes Downloading")
                    .setDescription("Themes Downloading, Please Wait ...")
                    .setDestinationInExternalPublicDir(Constants.SDCardPath
                            + Constants.frames, pipname);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Each call overwrites downloadvalue, so the receiver only ever checks the newest
            // download.
            downloadvalue = downloadManager.enqueue(request);

            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The completion broadcast fires for any finished download on the device; the receiver
            // ignores which one and checks the status of downloadvalue.
            SooleMaga.activity.registerReceiver(downloadReceiver, intentFilter);
        }

        /**
         * Handles completion for the current download id: on success or failure it unregisters
         * itself, drops the head of stack, and either starts the next queued position or clears
         * currentDownloadingFlag, then refreshes the grid.
         */
        private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadvalue);
                Cursor cursor = downloadManager.query(query);

                // If the query finds no row for the id, the queue and flag are left unchanged.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        try {
                            String message = "Please Wait ...";
                            request.setDescription(message);
                            request.setDescription("Download Complete");
                            // Unregistered before the next download registers it again, which it then hears.
                            SooleMaga.activity.unregisterReceiver(downloadReceiver);
                            try {
                                // Start the next queued download, if any
                                stack.remove(0);
                                if (stack.size() != 0) {
                                    Download(stack.get(0));
                                } else {
                                    currentDownloadingFlag = false;
                                }
                            } catch (Exception e) {
                                // Returning here still runs the finally block, so the grid is
                                // refreshed even when updating the queue throws.
                                return;
                            } finally {
                                // The refresh rebinds every row, which hides the icon of the file
                                // that just arrived and clears the overlay for positions no longer
                                // in stack.
                                gridAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        String message = "Download failed";
                        request.setDescription(message);
                        // A failed download leaves the queue too, so the next one starts and its
                        // frame can be tapped again.
                        SooleMaga.activity.unregisterReceiver(downloadReceiver);
                        stack.remove(0);
                        if (stack.size() != 0) {
                            Download(stack.get(0));
                        } else {
                            currentDownloadingFlag = false;
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                }
                // The cursor is closed whatever the status, including when it has no rows.
                cursor.close();
            }
        };
    }

    /**
     * Builds an AdMob interstitial, requests it, and calls displayInterstitial from onAdLoaded, so
     * the ad shows as soon as it arrives; onError in the Facebook listener below calls this
     * method.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Constants.AM_INTERTITIAL);
        } catch (NullPointerException ne) {

        } catch (Exception e) {

        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the AdMob interstitial only once it has loaded; any exception, such as interstitial
     * not having been created, is swallowed.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Requests a Facebook interstitial with this fragment as its listener: onAdLoaded shows it,
     * and onError falls back to displayAdMobInAd.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Constants.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // If the Facebook interstitial fails, an AdMob one is requested in its place.
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook ad is shown as soon as it finishes loading.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
