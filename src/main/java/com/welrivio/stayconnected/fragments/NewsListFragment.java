/*
 * Lists one school's news as Post items from "news/" plus the school id, under the title News.
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.Post;

public class NewsListFragment extends WebServiceListFragment<Post> {

    public NewsListFragment() {
        super("News", Post[].class);
    }

    public static NewsListFragment newInstance(int schoolId) {
        return withPath(new NewsListFragment(), "news/" + schoolId);
    }
}
