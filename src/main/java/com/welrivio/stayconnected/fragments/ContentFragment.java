/*
 * Shows a navigation item's own HTML content under the item's title; no URL is stored, so the HTML
 * is what loads.
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.NavigationItem;

public class ContentFragment extends WebContentFragment {

    public static ContentFragment newInstance(NavigationItem item) {
        return withContent(new ContentFragment(), item.getTitle(), null, item.getContent());
    }
}
