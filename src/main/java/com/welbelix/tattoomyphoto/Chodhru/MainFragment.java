/*
 * Builds the home screen: seven image views whose sizes and positions come from the screen width,
 * a smart banner ad, and a click handler that sends each button to gallery picking, a store
 * listing, another activity, or a fragment placed in MainContainer. onCreateView sets up the ad
 * SDKs and then calls FindControl before initViewBounds, because initViewBounds sets layout params
 * on the views that FindControl looks up. The interstitial helpers match those in
 * FrameListFragment: a Facebook interstitial is shown when it loads, and on error an AdMob one is
 * requested instead.
 */
package com.welbelix.tattoomyphoto.Chodhru;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.welbelix.tattoomyphoto.Bewarsi.SaakThikaMuchapp;
import com.welbelix.tattoomyphoto.Bewarsi.SooleMaga;
import com.welbelix.tattoomyphoto.BhenDaYaar.AddOptimization;
import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.R;

public class MainFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    ImageView imgprivacy,imgcamera,imggallery,imgmywork,imglogo,imgidea,imgad;
    Display display;
    int DisplayWidth;
    RelativeLayout RL_BannerAd;
    AdView adView;
    public InterstitialAd interstitial;
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(Constants.TestDeviceFB);
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // An exception while finding or laying out views is only logged, and the view is returned
        // even if it is only partly set up.
        try
        {
            FindControl(view);
            initViewBounds();
            AddOptimization.loadADAudiounce();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    private void FindControl(View view) {

        imglogo = (ImageView)view.findViewById(R.id.imglogo);
        imgprivacy = (ImageView)view.findViewById(R.id.imgprivacy);
        imgidea = (ImageView)view.findViewById(R.id.imgidea);
        imgcamera = (ImageView)view.findViewById(R.id.imgcamera);
        imgmywork = (ImageView)view.findViewById(R.id.imgmywork);
        imggallery = (ImageView)view.findViewById(R.id.imggallery);
        imgad = (ImageView)view.findViewById(R.id.imgad);

        // Every button except the logo shares this fragment as its listener; onClick tells them
        // apart by view id.
        imgprivacy.setOnClickListener(this);
        imgidea.setOnClickListener(this);
        imgcamera.setOnClickListener(this);
        imgmywork.setOnClickListener(this);
        imggallery.setOnClickListener(this);
        imgad.setOnClickListener(this);

        RL_BannerAd = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Constants.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.TestDeviceID).build();
        adView.loadAd(adRequest);

        // The banner is added only after it loads, and the container is cleared first because
        // addView throws if adView already has a parent.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                }catch (Exception ee){
                    ee.printStackTrace();
                }
            }
        });

    }

    /**
     * Sizes and places each button in pixels as fractions of screen width, so the layout scales
     * with width alone; integer division truncates, so for width 1080 a button is 486 wide and
     * camera sits at x 453, y 358.
     */
    private void initViewBounds() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        // The logo is 39% of the width; every other button uses 45%.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(width*39/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imglogo.setLayoutParams(l);

        RelativeLayout.LayoutParams camera = new RelativeLayout.LayoutParams(width*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgcamera.setLayoutParams(camera);

        RelativeLayout.LayoutParams gallery = new RelativeLayout.LayoutParams(width*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imggallery.setLayoutParams(gallery);

        RelativeLayout.LayoutParams privacy = new RelativeLayout.LayoutParams(width*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgprivacy.setLayoutParams(privacy);

        RelativeLayout.LayoutParams mywork = new RelativeLayout.LayoutParams(width*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgmywork.setLayoutParams(mywork);

        RelativeLayout.LayoutParams idea = new RelativeLayout.LayoutParams(width*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgidea.setLayoutParams(idea);

        RelativeLayout.LayoutParams ad = new RelativeLayout.LayoutParams(width*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgad.setLayoutParams(ad);

        // setX and setY take absolute pixel offsets, so these values place the views on their own,
        // without layout rules.
        imglogo.setX(width*40/100);
        imglogo.setY(width*5/100);

        // The buttons alternate between x at 21% and 42% of the width, with y stepping by about
        // 22% of the width (13, 33, 55, 77, 99, 121), which makes a staggered column that can
        // extend past one screen width in height.
        imggallery.setX(width*21/100);
        imggallery.setY(width*13/100);

        imgcamera.setX(width*42/100);
        imgcamera.setY((width*33/100)+2);

        imgmywork.setX(width*21/100);
        imgmywork.setY(width*55/100);

        imgprivacy.setX(width*42/100);
        imgprivacy.setY((width*77/100)+2);

        imgad.setX(width*21/100);
        imgad.setY((width*99/100)+6);

        imgidea.setX(width*42/100);
        imgidea.setY(width*121/100);

    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager;
        fragmentManager = getFragmentManager();

        switch (v.getId())
        {
            case R.id.imggallery:
                // Sets two static fields on SooleMaga to 1, then starts the gallery pick through
                // it.
                SooleMaga.Cat = 1;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();

                break;

            case R.id.imgcamera:
                // Opens a store listing for another app through an ACTION_VIEW intent on a market
                // URI.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waterreflect.photoeffect&hl=en"));
                startActivity(i);
                break;

            case R.id.imgmywork:
                // SooleMaga.activity is finished, and SaakThikaMuchapp is then started from this
                // fragment's own activity.
                SooleMaga.activity.finish();
                startActivity(new Intent(getActivity(), SaakThikaMuchapp.class));
                break;

            case R.id.imgprivacy:

                PrivacyFragment privacyFragment = new PrivacyFragment();
                // Each fragment switch replaces MainContainer and adds the change to the back
                // stack, so Back returns to this screen.
                fragmentManager.beginTransaction().replace(R.id.MainContainer, privacyFragment).addToBackStack(null).commit();
                break;

            case R.id.imgad:
                MoreAppsFragment moreAppsFragment = new MoreAppsFragment();
                Bundle b = new Bundle();
                // MoreAppsFragment receives "Dialog" = "onClick" in its arguments when opened from
                // this button.
                b.putString("Dialog","onClick");
                moreAppsFragment.setArguments(b);
                fragmentManager.beginTransaction().replace(R.id.MainContainer, moreAppsFragment).addToBackStack(null).commit();
                break;

            case R.id.imgidea:
                // Opens the frame grid, which is where frames are downloaded and then edited.
                FrameListFragment frameListFragment = new FrameListFragment();
                fragmentManager.beginTransaction().replace(R.id.MainContainer, frameListFragment).addToBackStack(null).commit();

                break;


            default:
                break;
        }
    }
    
    /**
     * Builds and requests an AdMob interstitial and shows it from onAdLoaded; the Facebook
     * listener's onError calls this method as a fallback.
     */
    public void displayAdMobInAd() {
        try
        {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Constants.AM_INTERTITIAL);
        }
        catch (NullPointerException ne)
        {

        }
        catch (Exception e){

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
     * Shows the AdMob interstitial only if it has loaded; exceptions are ignored.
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
     * Requests a Facebook interstitial with this fragment as its listener, so onAdLoaded and
     * onError below decide what happens next.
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
        // A failed Facebook interstitial falls back to an AdMob interstitial.
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook interstitial is shown as soon as it has loaded.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
