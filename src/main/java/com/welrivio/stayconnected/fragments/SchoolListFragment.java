/*
 * Lists the schools without a path in its arguments: load is overridden to call getSchoolsList
 * with the cache on, so a saved list answers without a request.
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.data.School;
import com.welrivio.stayconnected.service.WebService;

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
