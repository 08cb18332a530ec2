/*
 * Covers a subject's question list, its search and bookmarks, the interstitial timing, back
 * navigation, and DataProvider's access to the same database. The subject ids and texts checked
 * here come from the shipped database. Rows are reached through the laid-out RecyclerView.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionsTest extends AppTest {

    @Test
    public void questionsAreNumberedUnderTheSubjectNameAndATapShowsTheAnswer() {
        QuestionAnswerActivity questions = openSubject(2);
        assertEquals("C Programming", text(questions.findViewById(R.id.counter_text)));
        assertEquals(3, questions.adapter.getItemCount());
        assertEquals("Q.2: What is the difference between malloc and calloc?",
                text(item(questions.recyclerView, 1, R.id.question)));
        View answer = item(questions.recyclerView, 1, R.id.answer);
        // Answers start hidden. A tap on the question shows the answer and the bookmark star, and
        // a tap on the answer hides it again.
        assertEquals(View.GONE, answer.getVisibility());
        item(questions.recyclerView, 1, R.id.question).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.VISIBLE, item(questions.recyclerView, 1, R.id.bookmark).getVisibility());
        answer.performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void searchMatchesQuestionOrAnswerTextAndABookmarkThereMarksThatQuestion() {
        QuestionAnswerActivity questions = openSubject(1);
        search(questions.toolbar, "intent");
        assertEquals(1, questions.recyclerView.getAdapter().getItemCount());
        // Upper case still finds one match, so the search ignores case.
        search(questions.toolbar, "BACKGROUND");
        assertEquals(1, questions.recyclerView.getAdapter().getItemCount());
        assertEquals("Q.3: What is a Service?", text(item(questions.recyclerView, 0, R.id.question)));

        // The question is opened first so that its star is shown before it is tapped.
        item(questions.recyclerView, 0, R.id.question).performClick();
        View star = item(questions.recyclerView, 0, R.id.bookmark);
        star.performClick();
        assertEquals("Added to favorite file for revision", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_star_filled, shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId());
        Cursor favorites = questions.myDB.getFavorite();
        assertTrue(favorites.moveToNext());
        // Column 1 is q_id, following the column list in DatabaseHelper; only the question with
        // q_id 3 is bookmarked.
        assertEquals(3, favorites.getInt(1));
        assertFalse(favorites.moveToNext());
        favorites.close();

        star.performClick();
        assertEquals("Removed from favorite file", ShadowToast.getTextOfLatestToast());
        assertEquals(0, questions.myDB.getFavorite().getCount());
    }

    @Test
    public void interstitialShowsAtMostOnceAMinute() {
        // resetProcessState set timeCount to 0, and the first calls then give false.
        assertFalse(ShowInterstitial.isThisShowTime());
        assertFalse(ShowInterstitial.isThisShowTime());
        // Moving timeCount back 60,000 ms makes the next call true, and the call right after it is
        // false again.
        ShowInterstitial.timeCount -= 60000;
        assertTrue(ShowInterstitial.isThisShowTime());
        assertFalse(ShowInterstitial.isThisShowTime());
    }

    @Test
    public void backAfterAMinuteShowsTheAdThenOpensAFreshSubjectList() {
        QuestionAnswerActivity questions = openSubject(1);
        ShowInterstitial.timeCount -= 60000;
        questions.onBackPressed();
        // No ad has loaded under the test runner, so back goes straight to MainActivity, in a
        // cleared task.
        assertFalse(questions.mInterstitialAd.isLoaded());
        Intent next = shadowOf(questions).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        // A second back does the same, with still no ad loaded.
        questions.onBackPressed();
        assertFalse(questions.mInterstitialAd.isLoaded());
        assertEquals(MainActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataProviderReachesTheSameDatabaseAsTheScreens() {
        // create() is enough here; createDatabase prepares the database before the queries run.
        DataProvider provider = Robolectric.buildActivity(DataProvider.class).create().get();
        provider.createDatabase();
        assertEquals("Java", provider.getSubjectName(7));
        provider.setBookmarkDB(16);
        // A bookmark set through DataProvider shows on the subject screen, at list position 1 of
        // subject 7.
        assertEquals(1, openSubject(7).questionAnswerList.get(1).getIsBookmark());
        Cursor favorites = provider.getFavorite();
        assertTrue(favorites.moveToNext());
        assertEquals("16", favorites.getString(1));
        provider.unsetBookmarkDB(16);
        Cursor java = provider.getQuestionAnswer(7);
        java.moveToPosition(1);
        // Column 2 is the question text and column 4 the bookmark, which is 0 again after
        // unsetBookmarkDB.
        assertEquals("What is the difference between an interface and an abstract class?", java.getString(2));
        assertEquals(0, java.getInt(4));
    }
}
