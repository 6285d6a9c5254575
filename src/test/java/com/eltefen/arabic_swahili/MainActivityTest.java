/*
 * Robolectric tests that drive the main screen through its views and check what it shows and what
 * the database helper then holds. The static helpers here for starting the activity, listing words
 * and fetching a laid-out row are also used by RateTest and ScreensTest.
 */
package com.eltefen.arabic_swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected words in the bundled file's order; the mixed case lets the search test check that
     * "KA" and "ki" match either case while this order is kept.
     */
    static final List<String> ALL_WORDS = Arrays.asList("Kitabu", "kalamu", "Kahawa", "kiti", "maji",
            "Mkate", "mama", "baba", "Barua", "nyumba", "shule", "Samaki", "rafiki", "Habari");

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> words(List<TranslateDataType> list) {
        List<String> words = new ArrayList<>();
        for (TranslateDataType x : list) words.add(x.getWord());
        return words;
    }

    static MainActivity.MyListAdapter.ViewHolder row(MainActivity activity, int position) {
        // Idles the main looper so layout queued by the last setText or click has run; a position
        // not yet laid out gives a null holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvHistoryOrFavourite);
        return (MainActivity.MyListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static int icon(ImageView image) {
        // Robolectric records which resource a drawable came from, so the heart's state is
        // compared as a drawable id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startListsEveryWordOfTheBundledFileInOrder() {
        MainActivity activity = start();
        assertEquals(ALL_WORDS, words(activity.listFromDb));
        RecyclerView list = activity.findViewById(R.id.rvHistoryOrFavourite);
        assertEquals(ALL_WORDS.size(), list.getAdapter().getItemCount());
        assertEquals("Kitabu", row(activity, 0).tvName.getText().toString());
    }

    @Test
    public void searchKeepsWordsStartingWithTheTextInEitherCase() {
        MainActivity activity = start();
        EditText search = activity.findViewById(R.id.searchView);
        search.setText("KA");
        assertEquals(Arrays.asList("kalamu", "Kahawa"), words(activity.listFromDb));
        search.setText("ki");
        assertEquals(Arrays.asList("Kitabu", "kiti"), words(activity.listFromDb));
        search.setText("");
        assertEquals(ALL_WORDS, words(activity.listFromDb));
        RecyclerView list = activity.findViewById(R.id.rvHistoryOrFavourite);
        assertEquals(ALL_WORDS.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void heartTogglesTheStoredFavouriteAndItsIconInBothLists() {
        MainActivity activity = start();
        DbHelper db = new DbHelper(activity);
        EditText search = activity.findViewById(R.id.searchView);
        // With "ka" the list is kalamu then Kahawa, so row 0 is kalamu; once the search is cleared
        // the full list puts kalamu at row 1, which must keep the filled heart.
        search.setText("ka");
        row(activity, 0).imgFav.performClick();
        assertEquals(Arrays.asList("kalamu"), words(db.getFav()));
        assertEquals(R.drawable.ic_baseline_favorite_24, icon(row(activity, 0).imgFav));
        assertEquals(R.drawable.ic_baseline_favorite_border_24, icon(row(activity, 1).imgFav));

        search.setText("");
        assertEquals(R.drawable.ic_baseline_favorite_24, icon(row(activity, 1).imgFav));
        row(activity, 1).imgFav.performClick();
        // A second click on the same word removes it from the stored favourites.
        assertTrue(db.getFav().isEmpty());
        assertEquals(R.drawable.ic_baseline_favorite_border_24, icon(row(activity, 1).imgFav));
    }

    @Test
    public void everyThirdOpenedWordShowsTheInterstitial() {
        // The open count is static and outlives one activity, so it is zeroed first for tap 3 to
        // be the third.
        MainActivity.count = 0;
        MainActivity activity = start();
        for (int tap = 1; tap <= 3; tap++) {
            row(activity, 0).relativeLayout.performClick();
            // Lets main-looper work queued up to half a second ahead run before the log is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            boolean shown = ShadowLog.getLogsForTag("IronSource").stream()
                    .anyMatch(log -> log.msg.equals("showInterstitial " + MainActivity.ironSourceInt));
            assertEquals("tap " + tap, tap == 3, shown);
        }
    }

    @Test
    public void fabSharesTheStoreLink() {
        MainActivity activity = start();
        activity.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.eltefen.arabic_swahili"));
    }

    @Test
    public void bannerSitsInTheAdview() {
        MainActivity activity = start();
        LinearLayout adview = activity.findViewById(R.id.adview);
        assertEquals(1, adview.getChildCount());
        // The adview holds the shared static banner itself.
        assertSame(IronsourceBanner.iron_banner, adview.getChildAt(0));
    }
}
