/*
 * Gson-mapped description of a district: create reads it from a JSON string and serialize writes
 * it back, so it can round-trip through JSON, and it is also Java Serializable. The capitalised
 * field names are the JSON keys, because Gson matches keys to field names by default. A key
 * missing from the JSON leaves its string null and its flag false.
 */
package com.welrivio.stayconnected.data;

import com.google.gson.Gson;

import java.io.Serializable;

public class District implements Serializable {

    /**
     * Fixed so that Java-serialised copies stay readable as long as the class changes only in
     * compatible ways.
     */
    private static final long serialVersionUID = 8749138493204680892L;

    private String Id;
    private String Name;
    private String State;
    private String Url;
    private String LogoUrl;
    private String PrimaryColor;
    private boolean IsCustom;
    private boolean UseDashboard;
    private boolean UseStaticHeader;
    private String UniqueName;

    /**
     * Joins state and name with a space, e.g. State "OH" and Name "North" give "OH North". A null
     * field prints as "null".
     */
    public String toString() {
        return getState() + " " + getName();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getPrimaryColor() {
        return PrimaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        PrimaryColor = primaryColor;
    }

    public boolean isCustom() {
        return IsCustom;
    }

    public void setCustom(boolean custom) {
        IsCustom = custom;
    }

    /**
     * Read by WelriVioActivity.showFragment; when true, every screen is pushed onto the back
     * stack.
     */
    public boolean isUseDashboard() {
        return UseDashboard;
    }

    public void setUseDashboard(boolean useDashboard) {
        UseDashboard = useDashboard;
    }

    public String serialize() {
        return new Gson().toJson(this);
    }

    /**
     * Fields absent from the JSON keep their Java defaults, as in the class comment above.
     */
    public static District create(String serializedDistrict) {
        return new Gson().fromJson(serializedDistrict, District.class);
    }

    /**
     * Read by DashboardFragment: when true, the district section gets an empty title instead of
     * the dashboard_header image.
     */
    public boolean isUseStaticHeader() {
        return UseStaticHeader;
    }

    public void setUseStaticHeader(boolean useStaticHeader) {
        UseStaticHeader = useStaticHeader;
    }

    public String getUniqueName() {
        return UniqueName;
    }

    public void setUniqueName(String uniqueName) {
        UniqueName = uniqueName;
    }
}
