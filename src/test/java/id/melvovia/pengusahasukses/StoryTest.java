/*
 * Follows a story from the main grid's cover through the interstitial ad screen to
 * DetailStoryActivity, with an ad that loads and one that fails. It then drives the detail screen
 * directly: the fab adds a story to the favourites and removes it, with a snackbar each time. How
 * the fab shows on opening and on scrolling depends on the "favorit" extra. The ad calls and the
 * snackbars answer through posts on the main looper, so the tests idle it before checking.
 */
package id.melvovia.pengusahasukses;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.melvovia.pengusahasukses.utils.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    /**
     * The extras the ad screen must hand to the detail screen unchanged.
     */
    private static final String[] EXTRAS = {"id", "title", "content", "image", "favorit"};

    /** Taps the second story's cover on the main screen and checks the intent it starts. */
    private Intent tapSecondCover() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = main.findViewById(R.id.gridview);
        // Cell 1 holds the table's second row, story "2".
        grid.getChildAt(1).findViewById(R.id.imageview_cover).performClick();

        Intent toAd = shadowOf(main).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), toAd.getComponent().getClassName());
        assertEquals("2", toAd.getStringExtra("id"));
        assertEquals("Batik Bu Sari", toAd.getStringExtra("title"));
        assertTrue(toAd.getStringExtra("content").startsWith("Bu Sari belajar membatik"));
        assertEquals("cover_batik", toAd.getStringExtra("image"));
        assertEquals("2", toAd.getStringExtra("favorit"));
        return toAd;
    }

    /** Runs the ad screen on the intent and checks that it hands the same extras on and finishes. */
    private void assertAdScreenOpensDetail(Intent toAd) {
        InterstitialAdActivity ad = Robolectric.buildActivity(InterstitialAdActivity.class, toAd).setup().get();
        // Runs the posted load and show callbacks. Without this, no detail intent would be
        // recorded yet.
        shadowOf(getMainLooper()).idle();

        Intent toDetail = shadowOf(ad).getNextStartedActivity();
        assertEquals(DetailStoryActivity.class.getName(), toDetail.getComponent().getClassName());
        for (String extra : EXTRAS) {
            assertEquals(toAd.getStringExtra(extra), toDetail.getStringExtra(extra));
        }
        assertTrue(ad.isFinishing());
    }

    @Test
    public void coverOpensStoryAfterTheAd() {
        assertAdScreenOpensDetail(tapSecondCover());
    }

    @Test
    public void failedAdLoadStillOpensStory() {
        // The flag is static, so finally resets it; otherwise later tests would get failing loads
        // too.
        InterstitialAd.setLoadsFail(true);
        try {
            assertAdScreenOpensDetail(tapSecondCover());
        } finally {
            InterstitialAd.setLoadsFail(false);
        }
    }

    private DetailStoryActivity openDetail(String favorit) {
        // An explicit class name opens the detail screen without going through the grid or the ad.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setClassName("id.melvovia.pengusahasukses", DetailStoryActivity.class.getName())
                .putExtra("id", "1").putExtra("title", "Kedai Kopi Pak Darmo").putExtra("content", "Isi cerita")
                .putExtra("image", "cover_kopi").putExtra("favorit", favorit);
        return Robolectric.buildActivity(DetailStoryActivity.class, intent).setup().get();
    }

    private String snackbarText(DetailStoryActivity detail) {
        // Lets the posted snackbar show before its text is read.
        shadowOf(getMainLooper()).idle();
        TextView text = detail.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void detailShowsStoryAndTogglesFavourite() {
        // A flag of "2", as sent from the main grid, shows the fab when the screen opens.
        DetailStoryActivity detail = openDetail("2");
        assertEquals("Kedai Kopi Pak Darmo", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Isi cerita", ((TextView) detail.findViewById(R.id.txt_content)).getText().toString());
        View fab = detail.findViewById(R.id.fabb);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // A second helper on the same database file, used to read what the fab wrote.
        MyDatabase db = new MyDatabase(detail);

        fab.performClick();
        assertEquals("Cerita berhasil ditambahkan ke favorit", snackbarText(detail));
        assertEquals(1, db.getFavorit("1").getCount());

        // A new screen reads the stored favourite, and sudah reads "ya", so the same fab now
        // removes it.
        DetailStoryActivity again = openDetail("2");
        assertEquals("ya", again.sudah);
        again.findViewById(R.id.fabb).performClick();
        assertEquals("Cerita sudah dihapus dari favorit", snackbarText(again));
        assertEquals(0, db.getFavorit("1").getCount());

        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    /** Scrolls the story down, then up, and tells whether the fab ends up shown. */
    private boolean fabShownAfterScrollingDownAndUp(DetailStoryActivity detail) {
        FloatingActionButton fab = detail.findViewById(R.id.fabb);
        NestedScrollView nested = detail.findViewById(R.id.nested);
        ((TextView) detail.findViewById(R.id.txt_content)).setText(new String(new char[100]).replace('\0', '\n'));
        // Gives layout and the fab's animations time to finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        nested.scrollTo(0, 400);
        // Scrolling down hides the fab in every case.
        assertTrue(fab.isOrWillBeHidden());
        nested.scrollTo(0, 100);
        return !fab.isOrWillBeHidden();
    }

    @Test
    public void scrollingUpShowsFabOnlyForStoriesFromTheFullList() {
        assertTrue(fabShownAfterScrollingDownAndUp(openDetail("2")));
        // A flag of "1", as from the favourites grid, keeps the fab hidden even after scrolling
        // back up.
        assertFalse(fabShownAfterScrollingDownAndUp(openDetail("1")));
    }

    @Test
    public void favouriteFlagZeroOrOneHidesFab() {
        assertFalse(openDetail("1").findViewById(R.id.fabb).isShown());
        // Neither "1" nor "0" shows the fab when the screen opens.
        assertFalse(openDetail("0").findViewById(R.id.fabb).isShown());
    }
}
