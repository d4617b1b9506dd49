package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.School;
import com.welrivio.stayconnected.service.WebService;

/**
 * The district's schools, from the saved list when there is one.
 */
public class SchoolListFragment extends WebServiceListFragment<School> {

    public SchoolListFragment() {
        super("Schools", School[].class);
    }

    public static SchoolListFragment newInstance() {
        return new SchoolListFragment();
    }

    @Override
    protected void load() {
        WebService.getSchoolsList(this, true);
    }
}
