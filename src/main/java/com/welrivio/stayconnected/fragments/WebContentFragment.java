/*
 * Every subclass factory goes through withContent, so the title, URL and HTML live in the fragment
 * arguments and survive recreation. onCreateView builds a new WebView from them each time, and
 * getTitle reads the stored title.
 */
package com.welrivio.stayconnected.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

// Loads the URL in its arguments, or else shows their HTML.
public abstract class WebContentFragment extends WelriVioFragment {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_HTML = "ARG_HTML";

    /**
     * Generic so each factory gets back its own subclass type; a null URL or HTML is stored as
     * given.
     */
    protected static <F extends WebContentFragment> F withContent(F fragment, String title, String url, String html) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putString(ARG_HTML, html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        String url = getArguments().getString(ARG_URL);
        // A URL wins when both are set, and the HTML is used only when there is no URL.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, getArguments().getString(ARG_HTML), "text/html", "UTF-8", null);
        }
        return webView;
    }

    @Override
    public String getTitle() {
        return getArguments().getString(ARG_TITLE);
    }
}
