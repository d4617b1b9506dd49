/*
 * A school as Gson reads it and Common saves it; toString returns the name, which list rows show.
 */
package com.welrivio.stayconnected.data;

public class School {

    private int Id;
    private String Name;

    public String toString() {
        return getName();
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
