/*
 * Loads a link's URL in a WebView under the title it is given.
 */
package com.welrivio.stayconnected.fragments;

public class WebLinkFragment extends WebContentFragment {

    public static WebLinkFragment newInstance(int id, String url, String title) {
        return withContent(new WebLinkFragment(), title, url, null);
    }
}
