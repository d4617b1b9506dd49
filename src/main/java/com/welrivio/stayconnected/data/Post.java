package com.welrivio.stayconnected.data;

/**
 * A news item, event or notification. Gson keys are the capitalised field names, as in District.
 */
public class Post {

    private String Title;
    private String Date;

    public String toString() {
        return Date == null ? Title : Title + " - " + Date;
    }
}
