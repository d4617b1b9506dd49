/*
 * Lists notifications from the fixed "notifications" path as Post items; unlike news and events,
 * it takes no school id.
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.Post;

public class NotificationListFragment extends WebServiceListFragment<Post> {

    public NotificationListFragment() {
        super("Notifications", Post[].class);
    }

    public static NotificationListFragment newInstance() {
        return withPath(new NotificationListFragment(), "notifications");
    }
}
