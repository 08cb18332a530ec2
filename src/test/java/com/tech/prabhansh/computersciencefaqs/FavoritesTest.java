/*
 * Checks the favourites screen. It lists the questions bookmarked through the main screen's
 * database helper, and its star toggles a bookmark. Back opens a new subject list, an empty list
 * shows a notice, and a topic link in an answer opens that topic's page.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavoritesTest extends AppTest {

    private static FavoriteActivity openFavorites(int... bookmarkedQuestions) {
        MainActivity main = startMain();
        // Bookmarks are written before the screen opens, so its list reads them when it is
        // created.
        for (int qID : bookmarkedQuestions) main.myDB.setBookmarkDB(qID);
        tapMenu(main.toolbar, R.id.item_favorite);
        return follow(main);
    }

    @Test
    public void favoritesListTheBookmarkedQuestionsTheStarUnmarksAndMarksAgainAndBackOpensAFreshList() {
        FavoriteActivity favorites = openFavorites(4, 11);
        assertEquals("Favorite questions", text(favorites.findViewById(R.id.counter_text)));
        assertEquals(2, favorites.adapter.getItemCount());
        // Rows are numbered by position, so the question with q_id 11 shows as Q.2.
        assertEquals("Q.2: What is a binary tree?", text(item(favorites.recyclerView, 1, R.id.question)));

        item(favorites.recyclerView, 0, R.id.bookmark).performClick();
        // The star writes to the database at once: 2 favourites become 1, and a second tap makes 2
        // again.
        assertEquals(1, favorites.myDB.getFavorite().getCount());
        item(favorites.recyclerView, 0, R.id.bookmark).performClick();
        assertEquals(2, favorites.myDB.getFavorite().getCount());

        favorites.onBackPressed();
        Intent next = shadowOf(favorites).getNextStartedActivity();
        // Back starts MainActivity in a cleared task instead of returning to an earlier one; the
        // new list has 15 subjects.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals(15, ((MainActivity) start(next)).adapter.getItemCount());
    }

    @Test
    public void noFavoritesSayTheFileIsEmpty() {
        openFavorites();
        assertEquals("File empty!!", text(latestDialog().findViewById(R.id.alertTitle)));
    }

    @Test
    public void aTopicLinkInAFavoriteOpensItsPage() {
        FavoriteActivity favorites = openFavorites(11);
        TextView answer = (TextView) item(favorites.recyclerView, 0, R.id.answer);
        URLSpan[] links = ((Spanned) answer.getText()).getSpans(0, answer.length(), URLSpan.class);
        // The answer text carries exactly one link span, and clicking it starts DetailActivity.
        assertEquals(1, links.length);
        links[0].onClick(answer);
        DetailActivity topic = follow(favorites);
        assertEquals("Binary Tree", ((CollapsingToolbarLayout) topic.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        assertEquals("Binary Tree", text(topic.findViewById(R.id.Topic_Heading)));
        // The topic page closed the database; the star opens it again.
        item(favorites.recyclerView, 0, R.id.bookmark).performClick();
        assertEquals(0, favorites.myDB.getFavorite().getCount());
    }
}
