/*
 * Launches the main activity under Robolectric and prints its title with the dashboard rows; when
 * the tile system property is set, it then prints the title again with the activity content.
 */
package com.welrivio.stayconnected;

import com.welrivio.stayconnected.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The README's start example, not a test.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppTest.launch();
        String tile = System.getProperty("tile");
        System.out.println("Title: " + activity.getTitle() + "\n"
                + String.join("\n", AppTest.rows(AppTest.dashboard(activity), tile)));
        // Without the tile property, only the dashboard listing is printed.
        if (tile != null) {
            System.out.println("\nTitle: " + activity.getTitle() + "\n" + AppTest.content(activity));
        }
    }
}
