package com.welrivio.stayconnected;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welrivio.stayconnected.data.District;
import com.welrivio.stayconnected.data.School;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The district comes from res/raw/district.json, read once. Schools are kept in
 * SharedPreferences as Gson JSON.
 */
public class Common {

    private static final String PREF_SELECTED_SCHOOLS = "SelectedSchools";
    private static final String PREF_ALL_SCHOOLS = "AllSchools";
    private static District sDistrict;

    public static synchronized District getSelectedDistrict() {
        if (sDistrict == null) {
            Scanner scanner = new Scanner(App.getContext().getResources().openRawResource(R.raw.district), "UTF-8");
            sDistrict = District.create(scanner.useDelimiter("\\A").next());
            scanner.close();
        }
        return sDistrict;
    }

    /**
     * The saved selection, empty until one exists. A new list on each call.
     */
    public static List<School> getSelectedSchools() {
        return readSchools(PREF_SELECTED_SCHOOLS);
    }

    public static List<School> getAllSchools() {
        return readSchools(PREF_ALL_SCHOOLS);
    }

    public static void saveAllSchoolList(ArrayList<School> schools) {
        getPreferences().edit().putString(PREF_ALL_SCHOOLS, new Gson().toJson(schools)).apply();
    }

    private static List<School> readSchools(String key) {
        School[] schools = new Gson().fromJson(getPreferences().getString(key, "[]"), School[].class);
        return new ArrayList<School>(Arrays.asList(schools));
    }

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences("schools", 0);
    }
}
