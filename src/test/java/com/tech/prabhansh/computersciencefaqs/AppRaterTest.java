/*
 * Calls app_launched repeatedly on a started MainActivity. It checks both thresholds, that No
 * thanks stops the prompt, and the store URIs that the Rate and ad-free buttons open.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppRaterTest extends AppTest {

    private static void launches(MainActivity main, int count) {
        for (int i = 0; i < count; i++) AppRaterAndAdFree.app_launched(main);
        // Idles once after the calls so that a dialog shown by the last call is recorded.
        idle();
    }

    @Test
    public void theRatePromptWaitsForLaunchesAndDaysAndNoThanksStopsIt() {
        MainActivity main = startMain();
        launches(main, 5);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Four days is 345,600,000 ms, one day past the three-day threshold, and the launch count
        // is already above five.
        long fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L;
        // commit() writes at once, so the next app_launched reads the earlier date.
        main.getSharedPreferences("apprater", 0).edit().putLong("date_firstlaunch", fourDaysAgo).commit();
        launches(main, 1);
        AlertDialog prompt = (AlertDialog) latestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        launches(main, 3);
        // There is still only one dialog: No thanks set dontshowagain, so the three later launches
        // return early.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        MainActivity main = startMain();
        // 1 rather than 0, because 0 reads as no first launch and would be replaced by the current
        // time.
        main.getSharedPreferences("apprater", 0).edit().putLong("date_firstlaunch", 1).commit();
        launches(main, 3);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // There is no prompt after three calls and one on the fourth. With a threshold of five,
        // the start of MainActivity therefore counts as one launch.
        launches(main, 1);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tech.prabhansh.computersciencefaqs", store.getDataString());
    }

    @Test
    public void theAdFreeMenuItemOffersTheAdFreeEditionsStorePage() {
        QuestionAnswerActivity questions = openSubject(1);
        tapMenu(questions.toolbar, R.id.item_adfree);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(questions).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Checks only the prefix up to the dot that AD_FREE_PNAME adds after this app's package.
        assertTrue(store.getDataString().startsWith("market://details?id=com.tech.prabhansh.computersciencefaqs."));
    }
}
