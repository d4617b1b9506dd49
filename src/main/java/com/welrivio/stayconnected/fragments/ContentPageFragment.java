/*
 * Loads a district page by id from the base URL plus "pages/", so id 7 gives Url + "pages/7".
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.Common;

public class ContentPageFragment extends WebContentFragment {

    public static ContentPageFragment newInstance(int pageId, String title) {
        return withContent(new ContentPageFragment(), title, Common.getSelectedDistrict().getUrl() + "pages/" + pageId, null);
    }
}
