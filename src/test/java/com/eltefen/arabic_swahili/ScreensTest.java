/*
 * Robolectric tests of the Meaning and RecentAndFavourite screens, reached as the main screen
 * reaches them: a tap or click handler queues an intent, which the test takes from the main
 * activity to build the next screen, so that screen sees only what the intent carries.
 */
package com.eltefen.arabic_swahili;

import static com.eltefen.arabic_swahili.MainActivityTest.row;
import static com.eltefen.arabic_swahili.MainActivityTest.start;
import static com.eltefen.arabic_swahili.MainActivityTest.words;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static Meaning openMeaning(Intent intent) {
        return Robolectric.buildActivity(Meaning.class, intent).setup().get();
    }

    static RecentAndFavourite openList(MainActivity main) {
        // Uses the next unread intent MainActivity started, so it must directly follow onFavClick
        // or onRecentClick.
        return Robolectric.buildActivity(RecentAndFavourite.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String text(Meaning meaning, int id) {
        return ((TextView) meaning.findViewById(id)).getText().toString();
    }

    @Test
    public void rowTapOpensTheMeaningOfThatWord() {
        MainActivity main = start();
        // Row 2 of the full list is Kahawa.
        row(main, 2).relativeLayout.performClick();
        Meaning meaning = openMeaning(shadowOf(main).getNextStartedActivity());
        assertEquals("Kahawa", text(meaning, R.id.tvWord));
        assertEquals("قهوة", text(meaning, R.id.tvMeaning));
    }

    @Test
    public void wordNotInTheDictionarySaysSo() {
        // gari is not among the bundled words, so the lookup finds no row.
        Meaning meaning = openMeaning(new Intent().putExtra("getPos", "gari"));
        assertEquals("No meaning found for this word", text(meaning, R.id.tvMeaning));
    }

    @Test
    public void favouritesScreenListsTheFavouritedWords() {
        MainActivity main = start();
        row(main, 0).imgFav.performClick();
        row(main, 3).imgFav.performClick();
        // Called directly with a null view rather than through a button.
        main.onFavClick(null);
        RecentAndFavourite favourites = openList(main);
        assertEquals("Favourites", favourites.getTitle().toString());
        // Rows 0 and 3 of the full list are Kitabu and kiti.
        assertEquals(Arrays.asList("Kitabu", "kiti"), words(favourites.listFromDb));
    }

    @Test
    public void recentScreenListsOpenedWordsLatestFirst() {
        MainActivity main = start();
        row(main, 4).relativeLayout.performClick();
        // Only building Meaning looks the word up and so marks it recent; the tap alone just
        // queues the intent.
        openMeaning(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(main, 1).relativeLayout.performClick();
        openMeaning(shadowOf(main).getNextStartedActivity());
        main.onRecentClick(null);
        RecentAndFavourite recent = openList(main);
        assertEquals("Recent", recent.getTitle().toString());
        // maji (row 4) was opened first and kalamu (row 1) second, so newest first gives kalamu,
        // maji.
        assertEquals(Arrays.asList("kalamu", "maji"), words(recent.listFromDb));
    }
}
