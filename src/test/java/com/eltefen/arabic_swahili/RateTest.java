/*
 * Robolectric tests of the two rating prompts, the one MainActivity shows on back and RateUs's
 * launch prompt: which answer finishes the activity, what each stores through SharedPrefClassss
 * and which store link opens. Each test gets fresh preferences, while starts within one test share
 * them.
 */
package com.eltefen.arabic_swahili;

import static com.eltefen.arabic_swahili.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    static final String MARKET = "market://details?id=com.eltefen.arabic_swahili";
    static final String WEB = "https://play.google.com/store/apps/details?id=com.eltefen.arabic_swahili";
    final Application app = RuntimeEnvironment.getApplication();

    static AlertDialog backPressed(MainActivity activity) {
        // Comparing dialog counts finds only a dialog this press opened; from the third start in a
        // test the launch prompt is showing too, and the latest dialog alone could be that.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.onBackPressed();
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets work the click queued on the main looper run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Only the given link has an app that takes it; any other link fails to start. */
    void onlyHandled(String link) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, the exception RateUs catches to fall back to the web page.
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void remindMeLaterFinishesAndBackFinishesWithoutDialogUntilTheDate() {
        MainActivity activity = start();
        AlertDialog dialog = backPressed(activity);
        assertFalse(activity.isFinishing());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertTrue(SharedPrefClassss.getRateUsNextDate(app) > System.currentTimeMillis());

        // The date just stored lies in the future, so a start right away is still before it.
        MainActivity again = start();
        assertNull(backPressed(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void rateItNowOpensTheMarketAndBackThenFinishesAtOnce() {
        onlyHandled(MARKET);
        MainActivity activity = start();
        click(backPressed(activity), DialogInterface.BUTTON_POSITIVE);
        assertTrue(SharedPrefClassss.getRateUs(app));
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());

        MainActivity again = start();
        assertNull(backPressed(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void rateItNowOpensTheWebPageWhenNoAppTakesTheMarketLink() {
        onlyHandled(WEB);
        MainActivity activity = start();
        click(backPressed(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals(WEB, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noThanksFinishesAndTheDialogStopsOnceShownOftenEnough() {
        // With the limit at 2 the loop runs at counts 0, 1 and 2, three dialogs in all; the fourth
        // start finds the count at 3, past the limit, so back finishes at once.
        for (int i = 0; i <= SharedPrefClassss.howmanyTimeDisplayExitRateus; i++) {
            MainActivity activity = start();
            click(backPressed(activity), DialogInterface.BUTTON_NEUTRAL);
            assertTrue(activity.isFinishing());
        }
        MainActivity activity = start();
        assertNull(backPressed(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogCountStartsAgainOnANewDayOnly() {
        // One shown and unanswered dialog leaves the count at 1, and a later start on the same day
        // keeps it.
        backPressed(start());
        start();
        assertEquals(1, SharedPrefClassss.getRateUsDialog(app));

        // A stored day other than today makes the next start set the count back to 0.
        app.getSharedPreferences("rate_us", Context.MODE_PRIVATE).edit().putString("today", "2000-01-01").apply();
        start();
        assertEquals(0, SharedPrefClassss.getRateUsDialog(app));
    }

    @Test
    public void launchPromptFromTheThirdLaunchUntilRated() {
        onlyHandled(MARKET);
        start();
        start();
        // Launches 1 and 2 are below the limit of 3, so nothing has been shown yet.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        MainActivity third = start();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(SharedPrefClassss.getRateUs(app));
        assertEquals(MARKET, shadowOf(third).getNextStartedActivity().getDataString());
        // Unlike the back dialog, answering the launch prompt leaves the activity running.
        assertFalse(third.isFinishing());

        start();
        // Still one shown dialog: the rated flag stops the prompt on launch 4.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void launchPromptWaitsAfterRemindMeLater() {
        start();
        start();
        start();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(SharedPrefClassss.getRateUsNextDate(app) > System.currentTimeMillis());

        start();
        // Launch 4 comes before the reminder date, so no second prompt appears.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
