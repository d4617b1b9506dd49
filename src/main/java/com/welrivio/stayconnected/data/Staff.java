package com.welrivio.stayconnected.data;

/**
 * A staff member. Gson keys are the capitalised field names, as in District.
 */
public class Staff {

    private String Name;
    private String Role;

    public String toString() {
        return Role == null ? Name : Name + " - " + Role;
    }
}
