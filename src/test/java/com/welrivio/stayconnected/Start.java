package com.welrivio.stayconnected;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.welrivio.stayconnected.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start example, run by the README's command with the stand-in server of stubs/ running:
 * starts the app, prints the title and the dashboard's rows, then with -Dtile=<title> taps that
 * tile and prints the new title and what its screen shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = DistrictServer.launch().get();
        View retry = activity.getRetryButton();
        DistrictServer.waitFor(() -> Common.getAllSchools().size() > 0 || retry.getVisibility() == View.VISIBLE);
        assertFalse("No answer from " + Common.getSelectedDistrict().getUrl(), retry.getVisibility() == View.VISIBLE);
        RecyclerView grid = activity.findViewById(R.id.dashboard);
        System.out.println("Title: " + activity.getTitle());
        for (String row : DistrictServer.rows(grid)) {
            System.out.println(row.startsWith("#") ? row : "  [" + row + "]");
        }
        String tile = System.getProperty("tile");
        if (tile == null) {
            return;
        }
        for (RecyclerView.ViewHolder holder : DistrictServer.holders(grid)) {
            if (holder.itemView instanceof Button && ((Button) holder.itemView).getText().toString().equals(tile)) {
                holder.itemView.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        System.out.println("Tapped " + tile + ". Title: " + activity.getTitle());
        View screen = DistrictServer.screen(activity).getView();
        if (screen instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) screen);
            System.out.println(web.getLastLoadedUrl() != null ? "Web view loads " + web.getLastLoadedUrl()
                    : "Web view shows " + web.getLastLoadDataWithBaseURL().data);
        } else if (screen instanceof android.widget.ListView) {
            for (String row : DistrictServer.listRows(activity)) {
                System.out.println("  " + row);
            }
        }
    }
}
