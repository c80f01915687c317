/*
 * Reaches the favourites screen the way a user does, then checks what it lists and where its taps
 * lead. Both tests rely on the table as loaded from the asset, with no favourites, until the
 * second test marks story 3. The first test checks the empty case and the back button. The second
 * checks the single listed story, the extras its cover sends, and that a plain item click closes
 * the screen.
 */
package id.melvovia.pengusahasukses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import id.melvovia.pengusahasukses.object.story;
import id.melvovia.pengusahasukses.utils.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoryActivityTest {

    /** Opens the favourites the way a user does, from the main screen's Favorit button. */
    private FavoriteStoryActivity openFavourites() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.favorit).performClick();
        // Robolectric only records the started intent, so the helper builds the target activity
        // from it itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoriteStoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FavoriteStoryActivity.class, intent).setup().get();
    }

    @Test
    public void withoutFavouritesThePlaceholderShows() {
        FavoriteStoryActivity favourites = openFavourites();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.relnofav).getVisibility());
        // An empty adapter goes with the visible placeholder.
        assertEquals(0, ((GridView) favourites.findViewById(R.id.gridview)).getAdapter().getCount());

        favourites.findViewById(R.id.back).performClick();
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void listsOnlyFavouritesAndPassesTheirFlagOn() {
        // Marked before opening, so the screen's query sees it. The same database name means the
        // activity reads this row.
        new MyDatabase(RuntimeEnvironment.getApplication()).updateFavourite(3, 1);
        FavoriteStoryActivity favourites = openFavourites();
        assertEquals(View.GONE, favourites.findViewById(R.id.relnofav).getVisibility());
        GridView grid = favourites.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        story favourite = (story) grid.getAdapter().getItem(0);
        assertEquals("3", favourite.id);
        // The flag is "1" here, where StoryTest sees "2" for a story opened from the main grid.
        assertEquals("1", favourite.id_favorit);

        // Goes through BooksAdapter's cover listener, so the tap is expected to start the ad
        // screen.
        grid.getChildAt(0).findViewById(R.id.imageview_cover).performClick();
        Intent toAd = shadowOf(favourites).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), toAd.getComponent().getClassName());
        assertEquals("1", toAd.getStringExtra("favorit"));

        // A click on the cell outside the cover reaches the grid's item listener, which closes the
        // screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(favourites.isFinishing());
    }
}
