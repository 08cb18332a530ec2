/*
 * Robolectric tests of the subject list screen: how subjects are ordered, numbered and pictured,
 * how cards animate when bound, how search narrows the list, how the database file and a bookmark
 * survive a second start, when the navigation drawer opens, and how a chosen theme spreads. Each
 * test starts MainActivity through helpers inherited from AppTest, drives its views or adapter
 * directly, then checks adapter contents, view state, preferences or the activity that a tap
 * opens.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SubjectListTest extends AppTest {

    @Test
    public void subjectsAreSortedByNameWithTheirIdsAndPicturesAndATapOpensThatSubject() {
        MainActivity main = startMain();
        List<String> names = Arrays.asList(main.getResources().getStringArray(R.array.name));
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        // The count is fixed at 15, and the loop below walks the sorted resource names, so the
        // array must hold exactly as many names as the adapter has items.
        assertEquals(15, main.adapter.getItemCount());
        for (int i = 0; i < sorted.size(); i++) {
            Subject subject = main.subjectList.get(i);
            assertEquals(sorted.get(i), subject.getSubjectName());
            // An id is the 1-based position of the name in the unsorted resource array, so a name
            // at index 4 must have id 5 and the picture img_id[4].
            assertEquals(names.indexOf(subject.getSubjectName()) + 1, subject.getSubjectId());
            assertEquals(main.img_id[subject.getSubjectId() - 1], subject.getImg_id());
        }

        tapOpens(main, 2, "Compiler Design");
    }

    /**
     * Checks the card's label at that position, clicks the card, and expects the
     * QuestionAnswerActivity it starts to show the same subject name in counter_text.
     */
    private static void tapOpens(MainActivity main, int position, String subject) {
        assertEquals(subject, text(item(main.recyclerView, position, R.id.name)));
        item(main.recyclerView, position, R.id.subjectCardView).performClick();
        QuestionAnswerActivity questions = follow(main);
        assertEquals(subject, text(questions.findViewById(R.id.counter_text)));
    }

    @Test
    public void cardsSlideInFromBelowGoingDownAndFromAboveGoingUp() {
        MainActivity main = startMain();
        RecyclerView.ViewHolder holder = main.recyclerView.findViewHolderForAdapterPosition(0);
        // Rebinds the first holder with position 9. Coming after the bind at 0, this is a move
        // downward, so the card is expected to start 200 pixels lower.
        main.adapter.onBindViewHolder((SubjectAdapter.SubjectViewHolder) holder, 9);
        assertEquals(200f, holder.itemView.getTranslationY(), 0);
        // Binding position 1 after 9 reverses the direction, so the sign flips. The two calls must
        // stay in this order.
        main.adapter.onBindViewHolder((SubjectAdapter.SubjectViewHolder) holder, 1);
        assertEquals(-200f, holder.itemView.getTranslationY(), 0);
    }

    @Test
    public void searchFiltersSubjectsByNameAndATapOpensTheResult() {
        MainActivity main = startMain();
        // The query is in upper case, so the match is expected to ignore case. Two subjects match,
        // and "Database" is second.
        search(main.toolbar, "DATA");
        assertEquals(2, main.recyclerView.getAdapter().getItemCount());
        tapOpens(main, 1, "Database");
    }

    @Test
    public void firstStartCopiesTheDatabaseAndASecondStartKeepsABookmark() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("computer_science_faqs.db");
        // No database file may exist before the first start. Otherwise the copy step below is not
        // exercised.
        assertFalse(file.exists());
        startMain();
        assertTrue(file.exists());
        // After row 5 is bookmarked, the second start must keep the existing file rather than copy
        // it again. Row 5 is expected to be the second question of subject 2.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).setBookmarkDB(5);
        startMain();
        assertEquals(1, openSubject(2).questionAnswerList.get(1).getIsBookmark());
    }

    @Test
    public void mainDrawerOpensByItselfOnTheFirstStartOnlyAndByTheToolbarsToggle() {
        // A second start in the same test finds the drawer closed, so the first-start mark
        // persists between starts.
        DrawerLayout drawer = startMain().findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        MainActivity main = startMain();
        drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        ArrayList<View> toggle = new ArrayList<>();
        // The toggle button is found by its content description, the drawer_open string.
        main.toolbar.findViewsWithText(toggle, main.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        // Frames are drawn so that the drawer's opening animation completes before its state is
        // read.
        drawFrames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aChosenThemeAppliesToTheRecreatedListAndTheScreensOpenedAfter() {
        // The controller is kept so that controller.get() returns the activity recreated after the
        // theme change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ListView entries = (ListView) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer).getView();
        // The first drawer entry is expected to open the theme dialog, and item 1 in it is
        // "Green".
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        idle();
        Dialog dialog = latestDialog();
        ListView themes = ((AlertDialog) dialog).getListView();
        themes.performItemClick(themes.getChildAt(1), 1, 1);
        idle();

        assertEquals("Green", PreferenceManager.getDefaultSharedPreferences(controller.get())
                .getString(controller.get().getString(R.string.pref_theme_key), null));
        assertEquals(0xFF388E3C, colorPrimary(controller.get()));
        assertEquals(0xFF388E3C, colorPrimary(openSubject(1)));
    }

    /**
     * resolveAttribute is called with resolveRefs true, so value.data holds the final color rather
     * than a reference to one.
     */
    private static int colorPrimary(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
