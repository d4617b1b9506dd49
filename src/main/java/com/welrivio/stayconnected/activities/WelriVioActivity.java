/*
 * Base activity that swaps fragments into the content_frame container and builds the fragment that
 * matches a navigation item type. showFragment first settles the window title and
 * mCurrentFragmentTag. It then picks one of three transaction styles from the selected district's
 * dashboard flag and the addToBackStack argument. The stored tag names both the fragment and its
 * back stack entry. getFragmentForType maps each handled type to a fragment factory, so its result
 * can go straight into showFragment.
 */
package com.welrivio.stayconnected.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.welrivio.stayconnected.Common;
import com.welrivio.stayconnected.R;
import com.welrivio.stayconnected.data.District;
import com.welrivio.stayconnected.data.NavigationItem;
import com.welrivio.stayconnected.fragments.ContentFragment;
import com.welrivio.stayconnected.fragments.ContentPageFragment;
import com.welrivio.stayconnected.fragments.EventsListFragment;
import com.welrivio.stayconnected.fragments.NewsListFragment;
import com.welrivio.stayconnected.fragments.NotificationListFragment;
import com.welrivio.stayconnected.fragments.PrivacyPolicyFragment;
import com.welrivio.stayconnected.fragments.SchoolListFragment;
import com.welrivio.stayconnected.fragments.WelriVioFragment;
import com.welrivio.stayconnected.fragments.StaffListFragment;
import com.welrivio.stayconnected.fragments.WebLinkFragment;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class WelriVioActivity extends AppCompatActivity {

    protected static String ARG_CURRENT_ITEM_ID = "ARG_CURRENT_ITEM_ID";
    protected static String ARG_CURRENT_FRAGMENT_TAG = "ARG_CURRENT_FRAGMENT_TAG";
    protected int mCurrentItemId;
    /**
     * Tag for the next transaction. In the two branches that push onto the back stack, it also
     * names the back stack entry.
     */
    protected String mCurrentFragmentTag;
    /**
     * Not assigned in this class, so it must be set before showFragment runs, because every branch
     * uses it.
     */
    protected FragmentManager mFragmentManager;

    /**
     * The base class has no progress indicator, so callers on a plain WelriVioActivity get null
     * and must check for it.
     */
    public SmoothProgressBar getProgressIndicator() {
        return null;
    }

    public Button getRetryButton() { return null; }

    public void setCurrentFragmentTag(String currentFragmentTag) {
        mCurrentFragmentTag = currentFragmentTag;
    }

    /**
     * Replaces the content without pushing a back stack entry. The exception is a selected
     * district that uses the dashboard: then the overload below always pushes one.
     */
    public void showFragment(Fragment frag, String tag, String itemTitle) {
        showFragment(frag, tag, itemTitle, false);
    }

    /**
     * An explicit itemTitle or tag wins. For a WelriVioFragment a null one falls back to its
     * getTitle(). For any other fragment, a null tag keeps the previous mCurrentFragmentTag and a
     * null title leaves the title unchanged.
     */
    public void showFragment(Fragment frag, String tag, String itemTitle, boolean addToBackStack) {
        // For a WelriVioFragment the title and tag are set here first, so a non-null itemTitle or
        // tag below only writes the same value again.
        if (frag instanceof WelriVioFragment) {
            WelriVioFragment f = (WelriVioFragment)frag;
            setTitle(itemTitle == null ? f.getTitle() : itemTitle);
            setCurrentFragmentTag(tag == null ? f.getTitle() : tag);
        }

        if (itemTitle != null) {
            setTitle(itemTitle);
        }

        if (tag != null) {
            setCurrentFragmentTag(tag);
        }

        // Dashboard districts push every screen, whatever addToBackStack says, so Back returns to
        // the previous screen.
        District district = Common.getSelectedDistrict();
        if (district != null && district.isUseDashboard()) {
            mFragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, frag, mCurrentFragmentTag)
                    .addToBackStack(mCurrentFragmentTag)
                    .commit();
        } else if (!addToBackStack) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every entry.
            // executePendingTransactions runs those pops now, so they finish before the replace
            // below. A failure is only printed, and the replace still proceeds.
            try {
                mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                mFragmentManager.executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, frag, mCurrentFragmentTag)
                    .commit();
        } else {
            // Here the fragment is tagged with itemTitle rather than mCurrentFragmentTag, while
            // the back stack entry keeps mCurrentFragmentTag. A null itemTitle leaves the fragment
            // without a tag.
            mFragmentManager
                    .beginTransaction()
                    .addToBackStack(mCurrentFragmentTag)
                    .replace(R.id.content_frame, frag, itemTitle)
                    .commit();
        }
    }

    /**
     * Returns null for any type not in the switch, such as NAV_SETTINGS. A null navItemType throws
     * NullPointerException at the switch. item is read only for the news, events, staff, weblink,
     * content and content page types.
     */
    public Fragment getFragmentForType(NavigationItem.NavigationItemType navItemType, NavigationItem item) {

        Fragment fragment = null;

        switch (navItemType) {
            case NAV_NEWS:
                // A school id of 0 is passed as -1, so 0 becomes -1 while 12 stays 12. Events and
                // staff use the same mapping.
                fragment = NewsListFragment.newInstance(item.getSchoolId() != 0 ? item.getSchoolId() : -1);
                break;

            case NAV_EVENTS:
                fragment = EventsListFragment.newInstance(item.getSchoolId() != 0 ? item.getSchoolId() : -1);
                break;

            case NAV_STAFF:
                fragment = StaffListFragment.newInstance(item.getSchoolId() != 0 ? item.getSchoolId() : -1);
                break;

            case NAV_SCHOOLS:
                fragment = SchoolListFragment.newInstance();
                break;

            case NAV_NOTIFICATIONS:
                fragment = NotificationListFragment.newInstance();
                break;

            case NAV_WEBLINK:
                fragment = WebLinkFragment.newInstance(item.getId(), item.getContent(), item.getTitle());
                break;

            case NAV_PRIVACY:
                fragment = PrivacyPolicyFragment.newInstance();
                break;

            case NAV_CONTENT:
                fragment = ContentFragment.newInstance(item);
                break;

            case NAV_CONTENTPAGE:
                // The item's content must hold a decimal integer page id; anything else throws
                // NumberFormatException here.
                fragment = ContentPageFragment.newInstance(Integer.parseInt(item.getContent()), item.getTitle());
                break;
        }

        return fragment;
    }

}
