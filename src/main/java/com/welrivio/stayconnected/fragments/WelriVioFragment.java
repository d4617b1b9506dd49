package com.welrivio.stayconnected.fragments;

import android.app.Fragment;
import android.widget.Button;
import android.widget.ProgressBar;

import com.welrivio.stayconnected.activities.WelriVioActivity;

/**
 * A screen of the app. Its requests use the progress bar and retry button of the host activity.
 */
public abstract class WelriVioFragment extends Fragment {

    public abstract String getTitle();

    public ProgressBar getProgressbar() {
        return ((WelriVioActivity) getActivity()).getProgressIndicator();
    }

    public Button getRetryButton() {
        return ((WelriVioActivity) getActivity()).getRetryButton();
    }
}
