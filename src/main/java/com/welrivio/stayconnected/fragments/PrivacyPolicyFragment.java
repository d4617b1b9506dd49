/*
 * Loads the district's privacy page, at the base URL plus "privacy", under the fixed title Privacy
 * Policy.
 */
package com.welrivio.stayconnected.fragments;

import com.welrivio.stayconnected.Common;

public class PrivacyPolicyFragment extends WebContentFragment {

    public static PrivacyPolicyFragment newInstance() {
        return withContent(new PrivacyPolicyFragment(), "Privacy Policy", Common.getSelectedDistrict().getUrl() + "privacy", null);
    }
}
