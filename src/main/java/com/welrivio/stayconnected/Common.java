/*
 * Supplies the district and the school lists the app runs on. The district is parsed from a raw
 * JSON resource on first use and then cached for the process, so a change made to that object is
 * seen by every later caller. School lists are Gson arrays kept as JSON strings under fixed keys
 * in the private "schools" preferences file.
 */
package com.welrivio.stayconnected;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welrivio.stayconnected.data.District;
import com.welrivio.stayconnected.data.School;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class Common {

    private static District sDistrict;

    public static District getSelectedDistrict() {
        if (sDistrict == null) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token.
            Scanner scanner = new Scanner(App.getContext().getResources().openRawResource(R.raw.district), "UTF-8");
            sDistrict = District.create(scanner.useDelimiter("\\A").next());
            scanner.close();
        }
        return sDistrict;
    }

    // empty until a selection is saved; a new list on each call
    public static List<School> getSelectedSchools() {
        return readSchools("SelectedSchools");
    }

    public static List<School> getAllSchools() {
        return readSchools("AllSchools");
    }

    public static void saveAllSchoolList(ArrayList<School> schools) {
        getPreferences().edit().putString("AllSchools", new Gson().toJson(schools)).apply();
    }

    private static List<School> readSchools(String key) {
        School[] schools = new Gson().fromJson(getPreferences().getString(key, "[]"), School[].class);
        // Copied into an ArrayList because Arrays.asList is fixed-size, so callers may add or
        // remove entries.
        return new ArrayList<School>(Arrays.asList(schools));
    }

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences("schools", Context.MODE_PRIVATE);
    }
}
