/*
 * Builds the privacy page in code, with no layout file: the policy string sits in a TextView
 * wrapped in a ScrollView, so long text scrolls.
 */
package com.welbelix.tattoomyphoto.Chodhru;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welbelix.tattoomyphoto.R;

/** The privacy page: the app's privacy policy. */
public class PrivacyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView policy = new TextView(getActivity());
        // These padding values are raw pixels, not density-independent units.
        policy.setPadding(32, 32, 32, 32);
        policy.setText(R.string.privacy_policy);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(policy);
        return scrollView;
    }
}
