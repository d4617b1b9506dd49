/*
 * List rows show a staff entry as "Name - Role", or as the name alone when Role is null.
 */
package com.welrivio.stayconnected.data;

public class Staff {

    private String Name;
    private String Role;

    public String toString() {
        return Role == null ? Name : Name + " - " + Role;
    }
}
