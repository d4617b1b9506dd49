package com.welrivio.stayconnected;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.welrivio.stayconnected.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private DistrictServer server;

    @Before
    public void setUp() throws Exception {
        server = new DistrictServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startOpensTheDashboard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getApplication().getClass());
        DistrictServer.waitFor(() -> server.count("schools") == 1 && activity.findViewById(R.id.dashboard) != null);
        RecyclerView grid = activity.findViewById(R.id.dashboard);
        DistrictServer.waitFor(() -> DistrictServer.rows(grid).size() > 16);
        System.out.println(activity.getTitle() + " " + DistrictServer.rows(grid) + server.requests);
    }
}
