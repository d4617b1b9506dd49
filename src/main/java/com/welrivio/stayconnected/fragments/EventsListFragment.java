/*
 * Lists one school's events, fetched as Post items from "events/" plus the school id, under the
 * title Events.
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.Post;

public class EventsListFragment extends WebServiceListFragment<Post> {

    public EventsListFragment() {
        super("Events", Post[].class);
    }

    public static EventsListFragment newInstance(int schoolId) {
        return withPath(new EventsListFragment(), "events/" + schoolId);
    }
}
