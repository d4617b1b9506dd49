package com.welrivio.stayconnected;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welrivio.stayconnected.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Serves stubs/district on a free port and points the district at it, counting the requests per
 * path. While down it answers 503. Also the helpers that run the main looper and read the grid.
 */
public class DistrictServer {

    public final Map<String, Integer> requests = new ConcurrentHashMap<>();
    public volatile boolean down;
    private final HttpServer server;

    public DistrictServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            requests.merge(path, 1, Integer::sum);
            File file = new File("stubs/district", path);
            byte[] body = down || !file.isFile() ? new byte[0] : Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 503, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Common.getSelectedDistrict().setUrl("http://localhost:" + server.getAddress().getPort() + "/");
        Common.getSelectedDistrict().setUseDashboard(true);
        Common.getSelectedDistrict().setUseStaticHeader(false);
    }

    public int count(String path) {
        return requests.getOrDefault(path, 0);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Starts the app and waits until its first screen is shown.
     */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> screen(controller.get()) != null);
        return controller;
    }

    public static Fragment screen(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The rows of the list screen shown, once its answer is in.
     */
    public static List<String> listRows(Activity activity) throws InterruptedException {
        ListView list = (ListView) screen(activity).getView();
        waitFor(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The grid's rows in order, each bound as the grid binds it: "# title" or "# [image]" for a
     * header, the title for a tile.
     */
    public static List<RecyclerView.ViewHolder> holders(RecyclerView grid) {
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
        }
        return holders;
    }

    public static List<String> rows(RecyclerView grid) {
        List<String> rows = new ArrayList<>();
        for (RecyclerView.ViewHolder holder : holders(grid)) {
            View row = holder.itemView;
            if (row instanceof Button) {
                rows.add(((Button) row).getText().toString());
            } else {
                ImageView image = row.findViewById(R.id.dashboard_section_header_image);
                TextView text = row.findViewById(R.id.dashboard_section_header_text);
                rows.add("# " + (image.getVisibility() == View.VISIBLE ? "[image] " : "") + text.getText());
            }
        }
        return rows;
    }
}
