package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.Staff;

/**
 * The staff of one school, or of the whole district for -1.
 */
public class StaffListFragment extends WebServiceListFragment<Staff> {

    public StaffListFragment() {
        super("Staff", Staff[].class);
    }

    public static StaffListFragment newInstance(int schoolId) {
        return withPath(new StaffListFragment(), "staff/" + schoolId);
    }
}
