/*
 * Base for every screen: it gives a title for the activity and reaches the host's progress bar and
 * retry button for WebService. The host must be a WelriVioActivity.
 */
package com.welrivio.stayconnected.fragments;

import android.app.Fragment;
import android.widget.Button;
import android.widget.ProgressBar;

import com.welrivio.stayconnected.activities.WelriVioActivity;

public abstract class WelriVioFragment extends Fragment {

    public abstract String getTitle();

    public ProgressBar getProgressbar() {
        return ((WelriVioActivity) getActivity()).getProgressIndicator();
    }

    public Button getRetryButton() {
        return ((WelriVioActivity) getActivity()).getRetryButton();
    }
}
