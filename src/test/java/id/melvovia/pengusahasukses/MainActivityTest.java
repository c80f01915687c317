/*
 * Launches the main screen with Robolectric and checks the story grid it shows on start. It also
 * checks the toasts given by its two fab buttons.
 */
package id.melvovia.pengusahasukses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchListsEveryStoryWithItsTitle() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = activity.findViewById(R.id.gridview);

        // Three rows, in the order of the table filled from cerita.json.
        assertEquals(3, grid.getAdapter().getCount());
        String[] titles = {"Kedai Kopi Pak Darmo", "Batik Bu Sari", "Bakso Mas Anto"};
        for (int i = 0; i < titles.length; i++) {
            // getChildAt works because setupActivity has laid the grid out.
            View cell = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.textview_book_name)).getText().toString());
            // A non-null drawable shows each story's image was resolved.
            assertNotNull(((ImageView) cell.findViewById(R.id.imageview_cover)).getDrawable());
        }
    }

    @Test
    public void fabsReadAndWriteTheDbPreference() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The fab_searc click in between changes what fab_search reports next, from "1" to "3".
        activity.findViewById(R.id.fab_search).performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fab_searc).performClick();
        assertEquals("masuk", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fab_search).performClick();
        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }
}
