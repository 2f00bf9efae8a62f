/*
 * Shows a frame editor: a horizontal strip of frames read from the database, and a preview of the
 * chosen frame scaled to the screen width. Tapping a frame that is already on external storage
 * loads it into the preview through Square_doMasking. Tapping a missing frame queues its position,
 * and the queue downloads one item at a time with DownloadManager. A save tap compresses the
 * preview bitmap to a JPEG in MTattoo/Gallery, adds it to MediaStore and opens MukliMuchkonduKutko
 * with its path. Static fields hold the context, preview view, screen width and progress dialog,
 * so findControls must run before the static methods.
 */
package com.welbelix.tattoomyphoto.Chodhru;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welbelix.tattoomyphoto.Bewarsi.MukliMuchkonduKutko;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.BhenDaYaar.AddOptimization;
import com.welbelix.tattoomyphoto.BhenDaYaar.AppPrefs;
import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.Gaand.Kalu;
import com.welbelix.tattoomyphoto.R;
import com.welbelix.tattoomyphoto.SnuSnu.DatabaseAdapter;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Acts as its own click listener; findControls attaches it only to imgButtonImage, so onClick
 * always means save. The inner GridAdapter reads and changes this fragment's fields (stack,
 * pipname, request, downloadManager, downloadvalue) as the state of the download queue.
 */
public class FrameEditorFragment extends Fragment implements View.OnClickListener {


    LinearLayoutManager gridLayoutManager;
    RecyclerView mainPip;
    public GridAdapter gridAdapter;
    ArrayList<FrameDataBean> arrayList;
    AppPrefs appPrefs;
    DatabaseAdapter databaseAdapter;
    /**
     * External storage root, computed once when the class loads; frame files are read from this
     * root plus Constants.SDCardPath and Constants.frames.
     */
    private static String path = Environment.getExternalStorageDirectory().toString();
    /**
     * Counts taps on downloaded frames, starting at 1. displayAds acts only when it equals 2, so
     * the banner loads on the second such tap; since the counter only grows, that happens once
     * while the class stays loaded.
     */
    static int AddCounter = 1;
    /**
     * Static so the static methods can reach them; findControls and onCreateView assign them,
     * every fragment instance shares them, and the latest assignment wins.
     */
    static ImageView ImagePreview;
    static int DisplayWidth;
    static Context mContext;
    static RelativeLayout adViewContainer;
    DownloadManager downloadManager;
    long downloadvalue;
    DownloadManager.Request request;
    String pipname;
    LinearLayout LL_Done;
    ImageView imgButtonImage;
    AdView adView;
    /**
     * One shared dialog; showProgress replaces it on each call, so any later dismiss acts on
     * whichever dialog was shown last.
     */
    private static ProgressDialog progress;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Adapter positions waiting for download, in tap order; the head is the one currently
     * downloading, and each position appears at most once.
     */
    ArrayList<Integer> stack;

    /**
     * Loads the named frame from the SD-card frames folder and shows it in ImagePreview. It relies
     * on mContext, DisplayWidth and ImagePreview, which findControls sets. Every exception is
     * caught, printed and closes the progress dialog.
     */
    public static void Square_doMasking(String PipId) throws IOException {


        try {
            showProgress();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile returns null when the file is missing or unreadable; createScaledBitmap
            // then throws, and the catch below handles it.
            Bitmap bmpFrameImage = BitmapFactory.decodeFile(path + Constants.SDCardPath + Constants.frames + PipId, options);

            /*Make Frame Image Resolution*/
            int width = DisplayWidth, height = DisplayWidth * 140 / 100;


            // Sizes the frame to the screen width with a height of 140 percent of it; for a
            // 1080-pixel-wide screen this is 1080 by 1512. Passing false scales without bilinear
            // filtering.
            bmpFrameImage = Bitmap.createScaledBitmap(bmpFrameImage, width, height, false);


            ImagePreview.setImageBitmap(bmpFrameImage);
            dismissProgress();


        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    /**
     * Needs mContext from findControls. Each call creates a new dialog that the user cannot
     * cancel, and overwrites progress.
     */
    public static void showProgress() {
        progress = new ProgressDialog(mContext);
        progress.setMessage("Please Wait ...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * The dismiss is posted 1000 ms later on the calling thread's looper, so the dialog stays up
     * at least a second after the work ends. If progress is null the exception is swallowed; if it
     * was replaced meanwhile, the newer dialog is the one closed.
     */
    public static void dismissProgress() {
        try {
            if (progress.isShowing()) {
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                try {
                                    progress.dismiss();
                                } catch (Exception e) {

                                }
                            }
                        }, 1000);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        mergeAndSave();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pip_fragment_pip1, container, false);

        // The Facebook SDK is set up and app activation logged before any ad object is created.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());

        AdSettings.addTestDevice(Constants.TestDeviceFB);

        // Order matters: findControls sets appPrefs, mContext, ImagePreview and DisplayWidth,
        // which Square_doMasking then uses to show the frame name saved in preferences. Failures
        // are swallowed; fillInStackTrace only records the trace and nothing is logged.
        try {
            findControls(rootView);
            Square_doMasking(appPrefs.getPipName());
            AddOptimization.loadADAudiounce();

        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // Assigned after the try, so it is set even when setup fails; displayAds needs it when a
        // banner finishes loading.
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.RL_BannerAd);


        return rootView;
    }

    /**
     * Builds the frame list from every row DatabaseAdapter.getAllPhotoFrameData returns and sets
     * up the horizontal strip. stack is replaced by an empty list, so positions queued under an
     * earlier view are no longer tracked.
     */
    private void findControls(View rootView) {
        mainPip = (RecyclerView) rootView.findViewById(R.id.mainPip);
        ImagePreview = (ImageView) rootView.findViewById(R.id.ImagePreview);
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setOnClickListener(this);


        gridLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mainPip.setLayoutManager(gridLayoutManager);
        arrayList = new ArrayList<FrameDataBean>();
        appPrefs = new AppPrefs(getActivity());
        databaseAdapter = new DatabaseAdapter(getActivity());
        arrayList.addAll(databaseAdapter.getAllPhotoFrameData());
        gridAdapter = new GridAdapter(getActivity(), arrayList);
        mainPip.setAdapter(gridAdapter);
        stack = new ArrayList<Integer>();

        // Written through this, but it is still the static field shared by all instances.
        this.mContext = getActivity();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
    }

    /**
     * Builds a smart-banner ad with a test device and swaps it into adViewContainer only after it
     * loads, clearing any earlier banner. Does nothing unless AddCounter is 2.
     */
    public static void displayAds() {
        if (AddCounter == 2) {
            try {
                final AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Constants.AM_BANNER_ON_HOME);

                AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceID).build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            adViewContainer.removeAllViews();
                            adViewContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Facebook interstitial; falls back to AdMob when it fails to load.
    private static void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Constants.BG_Intertitial_KEY);
        // Shows the ad as soon as it loads; the other callbacks do nothing.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }


    /**
     * Creation errors are swallowed, so after a failed constructor interstitial keeps its previous
     * value. When this load fails, loadInterstitialAd runs, and its onError calls back here, so
     * the two ad networks alternate until one loads.
     */
    private static void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(Constants.AM_INTERTITIAL);
        } catch (NullPointerException ne) {

        } catch (Exception ne) {


        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        // The listener is set after loadAd is called; onAdLoaded shows the ad at once through
        // displayInterstitial.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loadInterstitialAd();
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the interstitial only if it has loaded; any exception, such as interstitial still
     * being null, is ignored.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Saves the bitmap ImagePreview currently shows; the cast needs a BitmapDrawable, and an empty
     * preview or other failure is caught and printed here. Names look like photox_2718281.jpg.
     */
    public void mergeAndSave() {
        try {
            Bitmap bmOverlay = ((BitmapDrawable) ImagePreview.getDrawable()).getBitmap();
            saveImageToSD(bmOverlay, "photox_" + generateRandomName(1000000, 5000000)
                    + ".jpg", Bitmap.CompressFormat.JPEG);

            Log.i("TAG", "Image Created");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a value from LowerLimit to UpperLimit inclusive: for 1000000 and 5000000,
     * nextInt(4000001) gives 0 to 4000000, and adding 1000000 shifts that range. Values can repeat
     * between calls.
     */
    protected int generateRandomName(int LowerLimit, int UpperLimit) {

        Random r = new Random();
        return r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;
    }

    /**
     * Runs in order: compress, write the file, dismiss the dialog, open MukliMuchkonduKutko with
     * the path in the FinalURI extra, add the MediaStore row, then finish Kalu.activity. Returns
     * the file path, or an empty string on NullPointerException or ParseException; other
     * exceptions reach the caller.
     */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        try {
            // Shadows the static path with the same external storage root.
            String path = Environment.getExternalStorageDirectory().toString();
            FileOutputStream fos = null;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is the maximum; the whole JPEG is held in memory before any file is
            // opened.
            bmp.compress(format, 100, bytes);
            File sd = new File(path + "/MTattoo/Gallery/");
            if (!sd.exists()) {
                sd.mkdirs();
            }

            File output_image = new File(sd, filename);

            try {
                // createNewFile returns false when the name already exists; the stream below then
                // truncates that file and writes over it.
                output_image.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // If the stream cannot be opened, fos stays null and the write throws
            // NullPointerException, which the outer catch turns into an empty return.
            try {
                fos = new FileOutputStream(output_image);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                fos.write(bytes.toByteArray());
                fos.close();
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }

            // The next screen gets the bitmap through this static field, in addition to the file
            // path extra.
            Constants.FinalBitmap = bmp;
            Intent intent = new Intent(getActivity(), MukliMuchkonduKutko.class);
            intent.putExtra("FinalURI", "" + path + "/MTattoo/Gallery/" + filename);
            startActivity(intent);

            // The dates are the current time, in the units MediaStore reads: seconds, and
            // milliseconds for DATE_TAKEN. The fixed date parse is why ParseException is caught.
            ContentValues image = new ContentValues();
            String dateStr = "04/05/2010";
            SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
            Date dateObj = curFormater.parse(dateStr);
            SimpleDateFormat postFormater = new SimpleDateFormat("MMMM dd, yyyy");
            String newDateStr = postFormater.format(dateObj);

            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            image.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            File parent = output_image.getParentFile();
            String ParentPath = parent.toString().toLowerCase();
            String FolderName = parent.getName().toLowerCase();
            // The bucket id is the hashCode of the lowercased folder path, and the bucket name is
            // the lowercased folder name, here gallery, grouping the row with that folder.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, ParentPath.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, FolderName);
            image.put("_size", output_image.length());
            image.put(MediaStore.MediaColumns.DATA, output_image.getAbsolutePath());

            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // Closes the activity held in Kalu.activity after the new one has been started.
            Kalu.activity.finish();

            return output_image.getPath().toString();

        } catch (NullPointerException ne) {
            Log.e("error", "SAve to disk");
            return "";
        } catch (ParseException ne) {
            ne.printStackTrace();
            return "";

        }
    }


    /**
     * Binds one tile per FrameDataBean. Download state comes from the fragment's stack and
     * currentDownloadingFlag, which together allow only one DownloadManager job at a time.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

        private ArrayList<FrameDataBean> arrayList;
        android.view.Display display;
        int height;
        int width;
        int w;
        private Activity activity;
        /**
         * True while a download runs; a tap on a missing frame starts Download only when it is
         * false, otherwise the position just waits in stack.
         */
        boolean currentDownloadingFlag = false;
        private Context mContext;


        public GridAdapter(Context mContext, ArrayList<FrameDataBean> _arrayList) {
            this.mContext = mContext;
            this.arrayList = _arrayList;
            activity = (Activity) mContext;
            display = activity.getWindowManager().getDefaultDisplay();
            height = display.getHeight();
            width = display.getWidth();
            // 28 percent of the screen width; for 1080 pixels this is 302.
            w = width * 28 / 100;
        }

        @Override
        public GridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_home_sub_adapter_layout1, parent, false);
            // Replaces the context given to the constructor with the parent's, which Picasso then
            // uses.
            mContext = parent.getContext();
            return new GridAdapter.ViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(final GridAdapter.ViewHolder holder, int position) {

            try {
                String pipname = arrayList.get(position).getImageName();
                pipname = pipname.trim();
                // Reset to visible on every bind because holders are reused; hidden only when the
                // frame file exists locally.
                holder.download_icon.setVisibility(View.VISIBLE);

                if (Constants.isFileFound(Constants.frames, pipname)) {
                    holder.download_icon.setVisibility(View.GONE);

                    String path = Environment.getExternalStorageDirectory().toString();
                    File file = new File(path + Constants.SDCardPath + Constants.frames + pipname);
                    Uri bmpUriFrame = Uri.fromFile(file);
                    holder.imageView.setImageURI(bmpUriFrame);
                } else {

                    // A missing frame shows a remote thumbnail that Picasso fetches from the
                    // download URL plus the frames folder and the untrimmed image name.
                    Picasso.with(mContext).load(appPrefs.getDownloadURL() + Constants.frames + arrayList.get(position).getImageName()).into(holder.imageView);
                }


                // Queued positions show the overlay, so it is restored on rebinds after
                // notifyDataSetChanged.
                if (stack.contains(position))
                    holder.LL_Progress.setVisibility(View.VISIBLE);
                else
                    holder.LL_Progress.setVisibility(View.GONE);

                // The position is stored as a string tag and parsed back in the click, so each
                // rebind updates what the tap refers to.
                holder.imageView.setTag("" + position);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int pos = Integer.parseInt(v.getTag().toString());
                            String pipname = arrayList.get(pos).getImageName();
                            pipname = pipname.trim();

                            // A downloaded frame becomes the preview and its name goes to
                            // preferences, which onCreateView reads next time. displayAds runs
                            // before the counter rises, so the second such tap sees AddCounter at
                            // 2.
                            if (Constants.isFileFound(Constants.frames, pipname)) {
                                displayAds();
                                AddCounter++;
                                appPrefs.setPipName(pipname);
                                Square_doMasking(pipname);
                            } else {
                                if (!stack.contains(pos))
                                    stack.add(pos);
                                if (!currentDownloadingFlag) {
                                    currentDownloadingFlag = true;
                                    Download(pos);

                                }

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

        /**
         * Each position gets its own view type, so a holder is only recycled for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Saves into the external public directory at SDCardPath plus frames, the folder
         * Square_doMasking reads, over Wi-Fi or mobile data but not roaming. The receiver is
         * registered on SooleMaga.activity for each job.
         */
        private void Download(int position) {
            File direct = new File(Environment.getExternalStorageDirectory() + Constants.SDCardPath + Constants.frames);

            if (!direct.exists()) {
                direct.mkdirs();
            }

            downloadManager = (DownloadManager) SooleMaga.activity.getSystemService(Context.DOWNLOAD_SERVICE);

            pipname = arrayList.get(position).getImageName();
            pipname = pipname.trim();
            Uri downloadUri = Uri.parse(appPrefs.getDownloadURL() + Constants.frames + pipname);

            request = new DownloadManager.Request(downloadUri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("Themes Downloading")
                    .setDescription("Themes Downloading, Please Wait ...")
                    .setDestinationInExternalPublicDir(Constants.SDCardPath + Constants.frames, pipname);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


            // The job id goes into downloadvalue for the receiver to filter on; each call
            // overwrites it and request, so they always describe the latest job.
            downloadvalue = downloadManager.enqueue(request);
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            SooleMaga.activity.registerReceiver(downloadReceiver, filter);
        }

        // Starts the next queued download once the current one finishes.
        private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Only the job in downloadvalue is checked, whichever download sent the broadcast;
                // any status other than success or failure leaves the queue and the registration
                // unchanged.
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadvalue);
                Cursor cursor = downloadManager.query(q);
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        try {
                            String message = "Please Wait ...";
                            request.setDescription(message);
                            message = "Download Complete";
                            request.setDescription(message);
                            // Unregistered before the next download registers it again, which it then hears.
                            SooleMaga.activity.unregisterReceiver(downloadReceiver);
                            try {

                                // remove(0) removes by index, dropping the head, which is the
                                // finished position; then the new head downloads, or the flag
                                // clears when the queue is empty.
                                stack.remove(0);
                                if (stack.size() != 0) {

                                    Download(stack.get(0));
                                } else
                                    currentDownloadingFlag = false;


                            } catch (Exception e) {
                                return;
                            } finally {
                                // Runs even when the catch returns, so the tiles rebind and the
                                // finished position loses its progress overlay.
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
                        } else
                            currentDownloadingFlag = false;
                        gridAdapter.notifyDataSetChanged();
                    }
                }
                // Closed on every path, including when no row matches.
                cursor.close();
            }
        };


        /**
         * Holds the thumbnail, the download icon shown for missing files and the progress overlay
         * for queued positions.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            protected ImageView imageView;
            protected ImageView download_icon;
            FrameLayout LL_Progress;


            public ViewHolder(View view) {
                super(view);
                imageView = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
                download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
                LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
            }
        }
    }
}
