/*
 * Each subclass sets its title and Gson array type in its no-argument constructor, and its factory
 * stores the request path through withPath. onCreateView builds a fresh ListView and starts load.
 * WebService later calls onResponse on the main thread, which fills the list with one row per
 * item, using the item's toString.
 */
package com.welrivio.stayconnected.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrivio.stayconnected.service.IWebServiceCallback;
import com.welrivio.stayconnected.service.WebService;

// GETs the path in its arguments and lists the items.
public abstract class WebServiceListFragment<T> extends WelriVioFragment implements IWebServiceCallback<T[]> {

    private static final String ARG_PATH = "ARG_PATH";
    private final String mTitle;
    private final Class<T[]> mType;
    private ListView mListView;

    /**
     * Subclasses keep a public no-argument constructor that calls this, because the platform
     * recreates fragments through that constructor.
     */
    protected WebServiceListFragment(String title, Class<T[]> type) {
        mTitle = title;
        mType = type;
    }

    protected static <F extends WebServiceListFragment<?>> F withPath(F fragment, String path) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        load();
        return mListView;
    }

    /**
     * Needs ARG_PATH in the arguments; a subclass that takes no path overrides this method.
     */
    protected void load() {
        WebService.get(getArguments().getString(ARG_PATH), mType, this);
    }

    @Override
    public void onResponse(T[] response) {
        // Rows are each item's toString, so Post, Staff and School decide the text shown.
        mListView.setAdapter(new ArrayAdapter<T>(mListView.getContext(), android.R.layout.simple_list_item_1, response));
    }

    @Override
    public void onErrorResponse() {
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
