/*
 * Shows a three-column grid of app entries read from a local database, on a screen that can also
 * act as an exit confirmation. onCreateView inflates the layout and initializes the Facebook SDK.
 * It shows the Yes/No close panel only when the "Dialog" argument equals "onBack", then fills the
 * grid through AppData. Clicks either replace the content of MainContainer with a new MainFragment
 * or finish the activity held by SooleMaga. displayAdMobInAd loads an AdMob interstitial that
 * shows itself once loaded, and falls back to a Facebook interstitial if loading fails.
 */
package com.welbelix.tattoomyphoto.Chodhru;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.gms.ads.InterstitialAd;
import com.welbelix.tattoomyphoto.Benchod.AppDataBean;
import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.R;
import com.welbelix.tattoomyphoto.SnuSnu.DatabaseAdapter;
import com.welbelix.tattoomyphoto.SnuSnu.MoreAppsAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class MoreAppsFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    View view;

    RecyclerView AppAddRecyclerView;

    DatabaseAdapter databaseAdapter;
    ArrayList<AppDataBean> appDataBeansArrayList;
    LinearLayout LL_Done;

    private com.facebook.ads.InterstitialAd interstitialAd;
    public InterstitialAd interstitial;
    ImageView imgButtonAdd;
    Button btnYes, btnNo;
    LinearLayout closeDialog;
    GridLayoutManager linearLayoutManager;

    RelativeLayout RL_BannerAd;

    /**
     * Builds a request that includes the configured test device and starts loading. The listener
     * then shows the ad as soon as it loads, or switches to the Facebook interstitial on failure.
     */
    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Constants.AM_INTERTITIAL);
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.TestDeviceID)
                .build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Fall back to the Facebook interstitial when AdMob fails
                loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown the moment it finishes loading, not at a later user action.
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the ad only when isLoaded reports true; any exception thrown here, including one from
     * a null interstitial, is ignored.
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
     * A new Facebook interstitial is created on each call, with this fragment as its listener.
     * onAdLoaded below shows it, and onError does nothing, so a failed load ends the chain.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.setting, container, false);
        view = rootView;
        getActivity().setTitle("More Apps");
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(Constants.TestDeviceFB);
        RL_BannerAd = rootView.findViewById(R.id.adViewContainer);

        closeDialog = rootView.findViewById(R.id.closeDialog);
        btnYes = rootView.findViewById(R.id.btnYes);
        btnNo = rootView.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // The fragment must be created with arguments holding a "Dialog" string. A missing value
        // makes the equals call throw NullPointerException wherever assertions are not enabled.
        String flag = getArguments().getString("Dialog");
        assert flag != null;
        // Only the exact value "onBack" reveals the close panel; any other string hides it.
        if (flag.equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }

        LL_Done = rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);
        imgButtonAdd = rootView.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);
        AppData();

        return rootView;
    }

    /**
     * Places three cells per row, then reloads the list from the database and attaches a new
     * adapter. The list filled in onCreateView is replaced here.
     */
    private void AppData() {
        linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(linearLayoutManager);
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        // Today's entries are added before the others, so reversing puts them last. For example,
        // today [A, B] and others [C, D] give [A, B, C, D], which becomes [D, C, B, A].
        Collections.reverse(appDataBeansArrayList);
        MoreAppsAdapter recyclerSettingAdapter = new MoreAppsAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(recyclerSettingAdapter);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Shows the Facebook ad as soon as it loads, using the instance most recently created by
     * loadInterstitialAd.
     */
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

    /**
     * Each id is checked separately. The add button and No both replace the contents of
     * MainContainer with a new MainFragment without adding to the back stack, so Back does not
     * return to this screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgButtonAdd) {
            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();
        }
        if (v.getId() == R.id.btnYes) {
            // Yes closes the app screen by finishing the activity stored in SooleMaga's
            // class-level field.
            SooleMaga.activity.finish();
        }

        if (v.getId() == R.id.btnNo) {
            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();
        }
    }
}
