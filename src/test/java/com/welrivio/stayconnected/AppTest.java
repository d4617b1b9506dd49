/*
 * Drives MainActivity under Robolectric against a local HttpServer that serves the stub files and
 * counts requests by path. setUp points the cached district at that server, so every WebService
 * call in the app lands there. The helpers pump the main looper while background threads answer:
 * launch waits for a screen, dashboard waits for the saved schools, and rows and content read what
 * a user would see. The tests cover the dashboard layout, navigation and back, recreation, retry
 * and the content of each screen type.
 */
package com.welrivio.stayconnected;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.support.v7.widget.*;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;
import com.welrivio.stayconnected.activities.MainActivity;
import com.welrivio.stayconnected.data.*;
import com.welrivio.stayconnected.fragments.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

// Runs the app against stubs/district, served on a free port; while down it answers 503.
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Written from the server's threads, hence a concurrent map.
     */
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    /**
     * Read on the server thread, so volatile makes a change made by the test visible there at
     * once.
     */
    private volatile boolean down;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the district URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is dropped, so "/schools" becomes "schools", which serves as both
            // the counter key and the file name under the stub folder.
            String path = exchange.getRequestURI().getPath().substring(1);
            requests.merge(path, 1, Integer::sum);
            // Length 0 selects chunked encoding so the body can follow; while down, the stub body
            // is still sent, but with a 503.
            exchange.sendResponseHeaders(down ? 503 : 200, 0);
            exchange.getResponseBody().write(Files.readAllBytes(Paths.get("stubs/district", path)));
            exchange.close();
        });
        server.start();
        // The cached District is changed in place, so the app sees this URL on every request. The
        // dashboard is switched on unless a test turns it off before launching.
        District district = Common.getSelectedDistrict();
        district.setUrl("http://localhost:" + server.getAddress().getPort() + "/");
        district.setUseDashboard(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static MainActivity launch() throws InterruptedException {
        // setup runs the activity through create, start and resume, so the navigation request is
        // already on its way.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(activity) != null);
        return activity;
    }

    static Fragment screen(Activity activity) {
        // Runs posted main-thread work first, such as WebService results and fragment
        // transactions, so the frame is current.
        ShadowLooper.idleMainLooper();
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each round so
        // posted results get delivered.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    static RecyclerView dashboard(Activity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.dashboard);
        // Polls because the school list is saved only after its background request answers.
        waitFor(() -> Common.getAllSchools().size() > 0 && grid.getAdapter() != null);
        return grid;
    }

    // The grid's rows as bound, a header as "# [image] title"; taps the tile titled tap.
    static List<String> rows(RecyclerView grid, String tap) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound through the adapter for each position, so rows
            // that are off screen count too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            ImageView image = row.findViewById(R.id.dashboard_section_header_image);
            // A row without the header image view is taken as a tile, and the tile is itself the
            // Button holding the text.
            TextView text = image == null ? (Button) row : row.findViewById(R.id.dashboard_section_header_text);
            // When a header's image view has no drawable, the image tag is dropped and the row
            // reads "# " plus the title.
            rows.add((image == null ? "" : image.getDrawable() != null ? "# [image] " : "# ") + text.getText());
            // The whole row text is compared, so a tap name matches a tile and never a header.
            if (rows.get(i).equals(tap)) {
                row.performClick();
            }
        }
        return rows;
    }

    // A list's rows, once in, or a web view's URL or HTML.
    static String content(Activity activity) throws InterruptedException {
        View view = screen(activity).getView();
        if (view instanceof WebView) {
            // The shadow records the last loadUrl; when there is none, the data of the last
            // loadDataWithBaseURL call is returned instead.
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            return url != null ? url : shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
        }
        ListView list = (ListView) view;
        // A list's adapter is set only when its request answers, so this waits for it.
        waitFor(() -> list.getAdapter() != null);
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is the item's toString plus a newline, so one Post gives its title, " - ",
            // its date and "\n".
            rows += list.getItemAtPosition(i) + "\n";
        }
        return rows;
    }

    @Test
    public void districtSerializeCreateAndToString() {
        // Keys are the capitalised names. toString puts State before Name and prints null for a
        // missing State, and malformed JSON throws Gson's JsonSyntaxException.
        District district = District.create("{\"State\":\"KY\",\"Name\":\"Central\",\"UseDashboard\":true}");
        assertEquals("KY Central", District.create(district.serialize()).toString());
        assertEquals("null Central", District.create("{\"Name\":\"Central\"}").toString());
        assertThrows(JsonSyntaxException.class, () -> District.create("{\"Name\":"));
    }

    @Test
    public void startOpensTheDashboard() throws Exception {
        // setUp switched the dashboard on, so the first screen is the dashboard.
        assertEquals("Dashboard", launch().getTitle());
    }

    @Test
    public void sectionsPerSchoolByRankWithSettingsLastHeadersAcrossAndStaticHeaderEmpty() throws Exception {
        RecyclerView grid = dashboard(launch());
        // The expected rows are an image header with an empty title, then one header per school
        // followed by its tiles, then a header with no title before the settings tiles.
        assertEquals("# [image] |News|Events|Staff|Schools|Notifications|Enrollment"
                + "|# Bullitt Central High|Central News|Central Events|Central Staff|# Bullitt East High|East News"
                + "|East Events|East Staff|# Mt. Washington Elementary|Lunch Menu|About Us|# |Settings|Privacy Policy",
                String.join("|", rows(grid, null)));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // At position 0 a header spans all 3 columns, while the tile at position 1 takes one.
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        // With the static header on, a new launch shows the first header with neither an image nor
        // a title.
        Common.getSelectedDistrict().setUseStaticHeader(true);
        assertEquals("# ", rows(dashboard(launch()), null).get(0));
    }

    @Test
    public void withNoSelectedSchoolsTheListIsFetchedOnceAndSaved() throws Exception {
        dashboard(launch());
        // Extra time after the dashboard is ready, so that a second schools request would have
        // been counted before the check.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) requests.get("schools"));
        assertEquals(3, Common.getAllSchools().size());
    }

    @Test
    public void recreationRestoresTheDashboardWithNoRequest() throws Exception {
        // A controller is used rather than launch, so the same activity can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> rows = rows(dashboard(controller.get()), null);
        // Request counts before recreation; recreating must add none, because the saved navigation
        // list is reused.
        Map<String, Integer> before = new HashMap<>(requests);
        Fragment old = screen(controller.get());
        controller.recreate();
        assertEquals(rows, rows(controller.get().findViewById(R.id.dashboard), null));
        // Afterwards the old, detached dashboard gets an empty response, which must complete
        // without throwing.
        assertEquals(before, requests);
        ((DashboardFragment) old).onResponse(new NavigationItem[0]);
    }

    @Test
    public void tappedTileOpensItsScreenBackReturnsThenLeaves() throws Exception {
        MainActivity activity = launch();
        RecyclerView grid = dashboard(activity);
        // A Settings tap leaves the dashboard showing, so the title does not change.
        rows(grid, "Settings");
        assertEquals("Dashboard", activity.getTitle());
        rows(grid, "Central News");
        assertEquals("Central News", activity.getTitle());
        // The news list holds the stub's one post, shown as its title and date.
        assertEquals("Cougars win regional final - 2026-11-20\n", content(activity));
        // Back pops the news screen, and the title is read again from the dashboard.
        activity.onBackPressed();
        assertEquals("Dashboard", activity.getTitle());
        rows(grid, "East Staff");
        assertEquals("East Staff", activity.getTitle());
        // The first back returns to the dashboard; the second finds an empty stack and finishes.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutDashboardFirstItemIsTheRootAPickReplacesItAndAPushFallsBackToTheScreensTitle() throws Exception {
        // Turned off before launching, so the first item opens as the root and the menu gets
        // filled.
        Common.getSelectedDistrict().setUseDashboard(false);
        MainActivity activity = launch();
        assertEquals("Central News", activity.getTitle());
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // One menu entry per navigation item in the stub.
        assertEquals(17, menu.size());
        // Menu id 5 is the notifications item, and picking it replaces the root without adding to
        // the back stack.
        activity.onOptionsItemSelected(menu.findItem(5));
        assertTrue(screen(activity) instanceof NotificationListFragment);
        assertEquals("Notifications", activity.getTitle());
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        // A push with no title: both the activity title and the back stack name come from the
        // fragment's getTitle.
        activity.showFragment(SchoolListFragment.newInstance(), null, null, true);
        // Called for its looper idle, which commits the transaction.
        screen(activity);
        assertEquals("Schools", activity.getTitle());
        assertEquals("Schools", activity.getFragmentManager().getBackStackEntryAt(0).getName());
    }

    @Test
    public void failureShowsRetryAndAClickRepeatsTheRequest() throws Exception {
        // Set before the activity exists, so the first navigation request gets a 503.
        down = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = activity.getProgressIndicator();
        View retry = activity.getRetryButton();
        // Once the posted result runs, the failure path hides progress and shows retry.
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());
        down = false;
        // The click calls get straight away, so progress and retry change before any answer
        // arrives.
        retry.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
        waitFor(() -> screen(activity) instanceof DashboardFragment);
    }

    @Test
    public void savedSchoolsDistrictListsWebViewsAndHtmlShowTheirContent() throws Exception {
        MainActivity activity = launch();
        String url = Common.getSelectedDistrict().getUrl();
        dashboard(activity);
        // The ids are those of the stub's navigation items; each pick replaces the screen, and
        // content then reads it.
        activity.selectItem(4);
        assertEquals("Bullitt Central High\nBullitt East High\nMt. Washington Elementary\n", content(activity));
        // Still one schools request, because the school list answers from the saved list.
        assertEquals(1, (int) requests.get("schools"));
        activity.selectItem(2);
        assertEquals("Board meeting - 2027-01-12\n", content(activity));
        activity.selectItem(6);
        // Content pages and the privacy page are built from the district URL, while item 40 loads
        // its own URL and item 41 shows its own HTML.
        assertEquals(url + "pages/7", content(activity));
        activity.selectItem(10);
        assertEquals(url + "privacy", content(activity));
        activity.selectItem(40);
        assertEquals("http://localhost:8080/pages/8", content(activity));
        activity.selectItem(41);
        assertEquals("<h1>Mt. Washington Elementary</h1>", content(activity));
    }
}
