/*
 * Builds a three-column grid of navigation tiles grouped under school headers. onCreateView either
 * replays items saved in the state bundle or requests them from WebService, and both paths end in
 * onResponse. onResponse sorts the items, keeps those whose school is known, records where each
 * school's run begins and wraps the tile adapter in a sectioned adapter. mDashboardData holds the
 * kept items and is what onSaveInstanceState stores. A tap forwards the item's id to
 * MainActivity.selectItem.
 */
package com.welrivio.stayconnected.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welrivio.stayconnected.App;
import com.welrivio.stayconnected.Common;
import com.welrivio.stayconnected.R;
import com.welrivio.stayconnected.activities.MainActivity;
import com.welrivio.stayconnected.adapters.DashboardAdapter;
import com.welrivio.stayconnected.adapters.SectionedGridRecyclerViewAdapter;
import com.welrivio.stayconnected.data.District;
import com.welrivio.stayconnected.data.NavigationItem;
import com.welrivio.stayconnected.data.School;
import com.welrivio.stayconnected.service.IWebServiceCallback;
import com.welrivio.stayconnected.service.WebService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DashboardFragment extends WelriVioFragment implements IWebServiceCallback<NavigationItem[]>,
        DashboardAdapter.OnItemClickedListener {

    private RecyclerView mDashboardView;
    private DashboardAdapter mDashboardAdapter;
    /**
     * Root view, inflated once and returned by every later onCreateView call.
     */
    private View mSelf;
    private ArrayList<NavigationItem> mDashboardData;
    private static String ARG_DASHBOARD_DATA = "ARG_DASHBOARD";

    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public DashboardFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // An empty or absent list is not saved, so a recreated fragment fetches from the network
        // instead.
        if (mDashboardData != null && mDashboardData.size() > 0) {
            savedInstanceState.putSerializable(ARG_DASHBOARD_DATA, mDashboardData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is built only on the first call. Later calls return the same mSelf with its
        // adapter in place, so no new request is made.
        if (mDashboardView == null) {
            mSelf = inflater.inflate(R.layout.fragment_dashboard, container, false);

            ImageView staticHeader = mSelf.findViewById(R.id.dashboard_static_header);
            ImageView staticBackground = mSelf.findViewById(R.id.dashboard_static_background);
            staticHeader.setVisibility(View.GONE);
            staticBackground.setVisibility(View.GONE);
            mSelf.setBackgroundResource(R.drawable.splash_bg);

            mDashboardView = mSelf.findViewById(R.id.dashboard);
            mDashboardView.setHasFixedSize(true);
            mDashboardView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            mDashboardAdapter = new DashboardAdapter(getActivity(), new ArrayList<NavigationItem>());
            mDashboardAdapter.setOnItemClickedListener(this);

            if (savedInstanceState != null) {
                mDashboardData = (ArrayList<NavigationItem>) savedInstanceState.getSerializable(ARG_DASHBOARD_DATA);
            }

            // Saved items go through onResponse again, which re-sorts them and rebuilds the
            // sections without a network request.
            if (mDashboardData != null && mDashboardData.size() > 0) {
                onResponse(mDashboardData.toArray(new NavigationItem[mDashboardData.size()]));
                    Log.d(App.getTag(), "got saved data");
            } else {
                WebService.getNavigationMenu(this);
            }
        }

       return mSelf;
    }

    /**
     * Linear search that returns the first school with a matching id, or null. onResponse drops
     * items whose school is not found.
     */
    private School getSchoolForId(List<School> schools, int id) {
        for (School school: schools) {
            if (school.getId() == id) {
                return school;
            }
        }

        return null;
    }

    @Override
    public void onResponse(NavigationItem[] response) {

        // dynamically build the sections by school and the number of nav items each school has

        District district = Common.getSelectedDistrict();
        // A null response leaves the grid and mDashboardData as they were.
        if (response != null) {

            mDashboardData = new ArrayList<NavigationItem>();
            // Items whose school id is not in this list are skipped below. District-level items
            // (school id 0) therefore show only if the list holds a school with id 0.
            List<School> schools = Common.getSelectedSchools();

            // get the whole list of schools if we don't have all items for some reason
            if (schools.size() == 0 && district != null) {
                // Pseudo-school with id 0, named after the district, so that district-level items
                // get a section.
                School d = new School();
                d.setName(district.getName());
                d.setId(0);
                schools.add(d);
                // If all schools are cached they join the list at once. Otherwise only
                // district-level items show in this pass, and the request below supplies the rest.
                List<School> moreSchools = Common.getAllSchools();
                if (moreSchools != null && moreSchools.size() > 0) {
                    schools.addAll(moreSchools);
                } else WebService.getSchoolsList(new IWebServiceCallback<School[]>() {
                    @Override
                    public ProgressBar getProgressbar() {
                        return null;
                    }

                    @Override
                    public Button getRetryButton() {
                        return null;
                    }

                    @Override
                    public void onResponse(School[] schResponse) {
                        // Once the schools arrive they are saved and the same response is
                        // processed again, so the second pass can use the new list. A null or
                        // empty reply, or an error, leaves the first-pass grid.
                        if (schResponse != null && schResponse.length > 0) {
                            ArrayList<School> updatedSchools = new ArrayList<School>(Arrays.asList(schResponse));
                            Common.saveAllSchoolList(updatedSchools);
                            DashboardFragment.this.onResponse(response);
                        }
                    }

                    @Override
                    public void onErrorResponse() {

                    }
                }, false);
            }

            Arrays.sort(response, new Comparator<NavigationItem>() {
                @Override
                public int compare(NavigationItem t0, NavigationItem t1) {

                    // settings and privacy policy items go last, then sort by school and rank

                    int s1 = t0.getSchoolId();
                    int s2 = t1.getSchoolId();

                    if (t0.getType() == NavigationItem.NavigationItemType.NAV_SETTINGS || t0.getType() == NavigationItem.NavigationItemType.NAV_PRIVACY) {
                        // 10000 acts as a school id above the real ones, so settings and privacy
                        // sort after lower ids. For example, school 3 against privacy gives 3 -
                        // 10000 < 0, so the school item comes first.
                        s1 = 10000;
                    }

                    if (t1.getType() == NavigationItem.NavigationItemType.NAV_SETTINGS || t1.getType() == NavigationItem.NavigationItemType.NAV_PRIVACY) {
                        s2 = 10000;
                    }

                    // Equal effective school ids fall back to ascending rank. For example, ranks 4
                    // and 2 give 2, so rank 2 sorts first.
                    int sort = s1 - s2;
                    if (sort == 0) {
                        sort = t0.getRank() - t1.getRank();
                    }

                    return sort;
                }
            });

            // start is the item's position within mDashboardData, because it advances only for
            // kept items. A new section begins at start whenever the header name changes.
            String currentHeader = "";
            List<SectionedGridRecyclerViewAdapter.Section> sections = new ArrayList<SectionedGridRecyclerViewAdapter.Section>();
            int start = 0;
            for (NavigationItem item : response) {
                School s = getSchoolForId(schools, item.getSchoolId());
                if (s == null) {
                    continue;
                }

                mDashboardData.add(item);
                String name = s.getName();

                // Settings and privacy get an empty name, so they share one section even when
                // their school ids differ.
                if (item.getType() == NavigationItem.NavigationItemType.NAV_SETTINGS || item.getType() == NavigationItem.NavigationItemType.NAV_PRIVACY) {
                    name = "";
                }

                // currentHeader starts empty, so a leading item with an empty name opens no
                // section. Example: sorted items of district rank 1, district rank 2, school 5
                // rank 1 and then privacy give sections at positions 0, 2 and 3.
                if (!currentHeader.equals(name)) {
                    currentHeader = name;
                    Log.d(App.getTag(), "Section " + start);
                    // District-level run: with a static header the section has an empty title;
                    // otherwise it has a null title and the dashboard_header drawable. -1 is
                    // passed as the image argument wherever no drawable applies.
                    if (s.getId() == 0 && !name.equals("")) {

                        // for distrct level schools, we can just add the District Logo
                        if (district.isUseStaticHeader()) {
                            sections.add(new SectionedGridRecyclerViewAdapter.Section(start, "", -1));
                        } else {
                            sections.add(new SectionedGridRecyclerViewAdapter.Section(start, null, R.drawable.dashboard_header));
                        }

                    } else {
                        // School sections carry the school name, or the empty string for the
                        // settings and privacy run.
                        sections.add(new SectionedGridRecyclerViewAdapter.Section(start, currentHeader, -1));

                    }
                }

                start++;
            }

            mDashboardAdapter.update(mDashboardData);
            SectionedGridRecyclerViewAdapter sectionedAdapter = new SectionedGridRecyclerViewAdapter(getActivity(),
                                                                                R.layout.dashboard_section_header,
                                                                                R.id.dashboard_section_header_text,
                                                                                mSelf.getResources().getColor(R.color.dashboardButtonTextColor),
                                                                                R.id.dashboard_section_header_image,
                                                                                mDashboardView,
                                                                                mDashboardAdapter);
            sectionedAdapter.setSections(sections.toArray(new SectionedGridRecyclerViewAdapter.Section[sections.size()]));
            // Each pass replaces the adapter, so the second pass after the school fetch rebuilds
            // the whole grid.
            mDashboardView.setAdapter(sectionedAdapter);
        }
    }

    /**
     * The grid stays empty; WebService shows the activity's retry button, which repeats the request.
     */
    @Override
    public void onErrorResponse() {

    }

    @Override
    public String getTitle() {
        // WelriVioActivity.showFragment also uses this as the title and tag when it is passed null
        // ones.
        return "Dashboard";
    }

    @Override
    public void itemClicked(NavigationItem item) {
        // The cast below throws ClassCastException if the host activity is not a MainActivity.
        Log.d(App.getTag(), item.getTitle());
        ((MainActivity) getActivity()).selectItem(item.getId());
    }


}
