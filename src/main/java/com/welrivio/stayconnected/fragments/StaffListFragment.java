/*
 * Lists one school's staff from "staff/" plus the school id, and each row shows the Staff text
 * form.
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.Staff;

public class StaffListFragment extends WebServiceListFragment<Staff> {

    public StaffListFragment() {
        super("Staff", Staff[].class);
    }

    public static StaffListFragment newInstance(int schoolId) {
        return withPath(new StaffListFragment(), "staff/" + schoolId);
    }
}
