/*
 * All requests run through get. On the calling thread it shows progress and hides retry; a new
 * thread then opens the URL and parses it with Gson, and a Handler posts the outcome to the main
 * thread. A null result, from an exception or an empty body, hides progress, shows retry and makes
 * a click repeat the same call.
 */
package com.welrivio.stayconnected.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.welrivio.stayconnected.App;
import com.welrivio.stayconnected.Common;
import com.welrivio.stayconnected.data.NavigationItem;
import com.welrivio.stayconnected.data.School;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.List;

// GETs district Url + path off the main thread; the callback gets the Gson result on it.
public class WebService {

    public static void getNavigationMenu(IWebServiceCallback<NavigationItem[]> callback) {
        get("navigation", NavigationItem[].class, callback);
    }

    // With useCache the saved list answers when there is one.
    public static void getSchoolsList(IWebServiceCallback<School[]> callback, boolean useCache) {
        List<School> saved = Common.getAllSchools();
        if (useCache && saved.size() > 0) {
            // A cache hit answers at once on the calling thread and leaves progress and retry as
            // they are.
            callback.onResponse(saved.toArray(new School[saved.size()]));
        } else {
            get("schools", School[].class, callback);
        }
    }

    public static <T> void get(String path, Class<T> type, IWebServiceCallback<T> callback) {
        View progress = callback.getProgressbar();
        View retry = callback.getRetryButton();
        setVisible(progress, true);
        setVisible(retry, false);
        String url = Common.getSelectedDistrict().getUrl() + path;
        // Built from the main looper, so the result reaches the callback on the main thread
        // whichever thread called get.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T result = null;
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                result = new Gson().fromJson(reader, type);
            } catch (Exception e) {
                // An HTTP error status makes openStream throw, so a 503 ends here with result
                // still null.
                Log.e(App.getTag(), url, e);
            }
            // An effectively final copy, so the posted lambda can capture it.
            T response = result;
            main.post(() -> {
                setVisible(progress, false);
                if (response != null) {
                    callback.onResponse(response);
                    return;
                }
                setVisible(retry, true);
                if (retry != null) {
                    // Each failure replaces the click listener, so one click starts one new
                    // request with the same arguments.
                    retry.setOnClickListener(v -> get(path, type, callback));
                }
                callback.onErrorResponse();
            });
        }).start();
    }

    /**
     * Null views are skipped, so a callback may return null for either view.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
