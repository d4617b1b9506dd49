package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.NavigationItem;

/**
 * Shows the item's own HTML, its Content.
 */
public class ContentFragment extends WebContentFragment {

    public static ContentFragment newInstance(NavigationItem item) {
        return withContent(new ContentFragment(), item.getTitle(), null, item.getContent());
    }
}
