package com.welrivio.stayconnected.data;

// A news item, event or notification.
public class Post {

    private String Title;
    private String Date;

    public String toString() {
        return Date == null ? Title : Title + " - " + Date;
    }
}
