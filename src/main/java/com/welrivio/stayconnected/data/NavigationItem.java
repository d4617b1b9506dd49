/*
 * Holds one navigation entry, filled by Gson and read through getters only; it is Serializable so
 * MainActivity can keep a list of entries in its saved state.
 */
package com.welrivio.stayconnected.data;

import java.io.Serializable;

// Gson keys are the capitalised field names; Type is the constant's name.
public class NavigationItem implements Serializable {

    /**
     * A fixed version id, so serialized entries stay readable as long as the fields keep their
     * types.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Under Gson's default enum handling, a Type name not listed here parses to null.
     */
    public enum NavigationItemType {
        NAV_NEWS, NAV_EVENTS, NAV_STAFF, NAV_SCHOOLS, NAV_NOTIFICATIONS, NAV_WEBLINK, NAV_PRIVACY,
        NAV_CONTENT, NAV_CONTENTPAGE, NAV_SETTINGS
    }

    private int Id;
    private String Title;
    private String Content;
    private int SchoolId;
    private int Rank;
    private NavigationItemType Type;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public int getSchoolId() {
        return SchoolId;
    }

    public int getRank() {
        return Rank;
    }

    public NavigationItemType getType() {
        return Type;
    }
}
