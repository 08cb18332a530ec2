/*
 * Base class for the Robolectric tests. It provides shared steps to start screens, advance the
 * main looper, draw frames, tap menu items, and find list rows and dialogs. Each helper idles
 * after it acts, so assertions see posted work already done. resetProcessState clears static state
 * before each test, and every start helper goes through start.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens as the app does: each intent is resolved through the manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetProcessState() {
        // Static fields outlive a single test. Clearing them drops the cached helper, which holds
        // an earlier test's application, and restarts the interstitial timer.
        DatabaseHelper.instance = null;
        ShowInterstitial.timeCount = 0;
    }

    static <T extends Activity> T start(Intent intent) {
        // MATCH_DEFAULT_ONLY matches implicit intents only against filters that have the DEFAULT
        // category, as startActivity does. Any action a screen is opened with must therefore be
        // declared that way in the manifest.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity for " + intent, info);
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
            // setup() takes the activity through create, start and resume and makes it visible
            // before the looper is idled.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A resolved name with no matching class fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one asked for last. */
    static <T extends Activity> T follow(Activity from) {
        // Removes and returns the oldest recorded start, so a second call gives the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return start(next);
    }

    static MainActivity startMain() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static QuestionAnswerActivity openSubject(int subjectId) {
        startMain();
        // The subject id is sent as text, not as an int extra.
        return start(new Intent("com.tech.prabhansh.computersciencefaqs.QuestionAnswerActivity")
                .putExtra(Intent.EXTRA_TEXT, Integer.toString(subjectId)));
    }

    /** Runs what is due, layout and animation frames included. */
    static void idle() {
        // The main looper runs paused here, so the clock is moved on one second and everything due
        // by then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Drawers slide on drawn frames, and nothing draws here but this. */
    static void drawFrames(Activity activity) {
        // 60 frames of 20 ms each move the clock 1.2 s; the 320 × 470 bitmap is only something to
        // draw into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Taps a toolbar menu item as a user would. */
    static void tapMenu(Toolbar toolbar, int itemId) {
        // performIdentifierAction runs the item's action as a selection would, without opening an
        // overflow menu.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static void search(Toolbar toolbar, String query) {
        tapMenu(toolbar, R.id.item_search);
        ((SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView()).setQuery(query, false);
        idle();
    }

    static View item(RecyclerView list, int position, int viewId) {
        // The row must be laid out: for a position that is not laid out, the holder lookup gives
        // null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }
}
