/*
 * Gives WebService the views to toggle during a request, and receives either the parsed result or
 * a failure.
 */
package com.welrivio.stayconnected.service;

import android.widget.Button;
import android.widget.ProgressBar;

public interface IWebServiceCallback<T> {

    ProgressBar getProgressbar();

    Button getRetryButton();

    void onResponse(T response);

    void onErrorResponse();
}
