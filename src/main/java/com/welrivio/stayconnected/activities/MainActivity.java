/*
 * Requests the navigation items with itself as the WebService callback and keeps them in the saved
 * state, so a recreated activity reuses them without a request. The first response rebuilds the
 * options menu and fills the content frame only if it is still empty. selectItem and menu picks
 * map an item id to that item's fragment. Back pops the fragment stack and takes the title from
 * the fragment left in the frame.
 */
package com.welrivio.stayconnected.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.welrivio.stayconnected.Common;
import com.welrivio.stayconnected.R;
import com.welrivio.stayconnected.data.NavigationItem;
import com.welrivio.stayconnected.fragments.DashboardFragment;
import com.welrivio.stayconnected.fragments.WelriVioFragment;
import com.welrivio.stayconnected.service.IWebServiceCallback;
import com.welrivio.stayconnected.service.WebService;

import java.util.ArrayList;
import java.util.Arrays;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

// Loads the navigation menu, then opens the dashboard or the first item's screen.
public class MainActivity extends WelriVioActivity implements IWebServiceCallback<NavigationItem[]> {

    private static String ARG_NAVIGATION_ITEMS = "ARG_NAVIGATION_ITEMS";
    private ArrayList<NavigationItem> mNavigationItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFragmentManager = getFragmentManager();
        // On recreation the list, item id and fragment tag come back from the Bundle written in
        // onSaveInstanceState, and a restored list skips the request below.
        if (savedInstanceState != null) {
            mCurrentItemId = savedInstanceState.getInt(ARG_CURRENT_ITEM_ID);
            mCurrentFragmentTag = savedInstanceState.getString(ARG_CURRENT_FRAGMENT_TAG);
            mNavigationItems = (ArrayList<NavigationItem>) savedInstanceState.getSerializable(ARG_NAVIGATION_ITEMS);
        }
        if (mNavigationItems == null) {
            WebService.getNavigationMenu(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_CURRENT_ITEM_ID, mCurrentItemId);
        outState.putString(ARG_CURRENT_FRAGMENT_TAG, mCurrentFragmentTag);
        // The list can go into the Bundle because ArrayList and NavigationItem are both
        // Serializable.
        outState.putSerializable(ARG_NAVIGATION_ITEMS, mNavigationItems);
    }

    @Override
    public SmoothProgressBar getProgressIndicator() {
        return findViewById(R.id.progress);
    }

    @Override
    public Button getRetryButton() {
        return findViewById(R.id.retry);
    }

    @Override
    public SmoothProgressBar getProgressbar() {
        // The same view as getProgressIndicator; WebService shows it during a request and hides it
        // when the answer arrives.
        return getProgressIndicator();
    }

    @Override
    public void onResponse(NavigationItem[] response) {
        // Kept as an ArrayList so onSaveInstanceState can store it with putSerializable.
        mNavigationItems = new ArrayList<NavigationItem>(Arrays.asList(response));
        // onCreateOptionsMenu adds nothing while the list is null, so the menu is rebuilt once
        // items exist.
        invalidateOptionsMenu();
        // A fragment already in the frame, such as one restored after recreation, is kept. An
        // empty response leaves nothing to open, and this check also guards response[0] below.
        if (mFragmentManager.findFragmentById(R.id.content_frame) != null || response.length == 0) {
            return;
        }
        if (Common.getSelectedDistrict().isUseDashboard()) {
            showFragment(DashboardFragment.newInstance(), null, null);
        } else {
            selectItem(response[0].getId());
        }
    }

    @Override
    public void onErrorResponse() {
    }

    // An unknown id, or a type with no screen, changes nothing.
    public void selectItem(int id) {
        // The first item that has a matching id and whose type yields a fragment is shown and
        // recorded; otherwise mCurrentItemId keeps its value.
        for (NavigationItem item : mNavigationItems) {
            Fragment fragment = item.getId() == id ? getFragmentForType(item.getType(), item) : null;
            if (fragment != null) {
                mCurrentItemId = id;
                showFragment(fragment, null, item.getTitle());
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the dashboard on, the menu stays empty. Otherwise every item is added with its own
        // id as the menu id, which onOptionsItemSelected hands back to selectItem.
        if (mNavigationItems != null && !Common.getSelectedDistrict().isUseDashboard()) {
            for (NavigationItem item : mNavigationItems) {
                menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getTitle());
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        selectItem(menuItem.getItemId());
        return true;
    }

    // Leaves the app where no screen would be left to show.
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false on an empty stack, so back on a root screen
        // finishes; a pop that leaves the frame empty finishes too.
        if (!mFragmentManager.popBackStackImmediate() || mFragmentManager.findFragmentById(R.id.content_frame) == null) {
            finish();
            return;
        }
        // The fragment in the frame must be a WelriVioFragment for this cast, and its getTitle
        // becomes the activity title again.
        setTitle(((WelriVioFragment) mFragmentManager.findFragmentById(R.id.content_frame)).getTitle());
    }
}
