/*
 * Covers MCQActivity, opened from a subject's floating button. It checks the colouring and locking
 * of an answered question, the result dialog on exit, and the drawer of attempted and unattempted
 * questions. MCQActivity keeps its RecyclerView and question list in static fields, which the
 * tests read directly.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuizTest extends AppTest {

    private static MCQActivity openQuiz(int subjectId) {
        QuestionAnswerActivity questions = openSubject(subjectId);
        questions.findViewById(R.id.fab).performClick();
        return follow(questions);
    }

    private static int background(View view) {
        // Casts to ColorDrawable, so it only reads backgrounds set as plain colours.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aRightAndAWrongChoiceColourShowTheResultAndLockTheQuestion() {
        MCQActivity quiz = openQuiz(2);
        assertEquals("C Programming", text(quiz.findViewById(R.id.counter_text)));
        assertEquals("Question No.  1/3", text(item(MCQActivity.recyclerView, 0, R.id.tv_mcq_number)));
        // Option 2 is the right answer to the first C question. It turns green, the explanation
        // appears, and all four options are disabled.
        item(MCQActivity.recyclerView, 0, R.id.radioButton2).performClick();
        assertEquals(Color.GREEN, background(item(MCQActivity.recyclerView, 0, R.id.radioButton2)));
        assertEquals("Correct!!\nAnswer: 2\n\nExplanation: & takes the address; * reads through a pointer.",
                text(item(MCQActivity.recyclerView, 0, R.id.tv_explanation)));
        for (int id : new int[]{R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4}) {
            assertFalse(item(MCQActivity.recyclerView, 0, id).isEnabled());
        }
        // The choice is kept in the MCQ as userAnswer, here 2; 0 would mean unattempted.
        assertEquals(2, MCQActivity.getMcqs().get(0).getUserAnswer());

        quiz.findViewById(R.id.mcq_button_next).performClick();
        idle();
        // Next scrolls so that question 2, at position 1, is the first visible row.
        assertEquals(1, quiz.linearLayoutManager.findFirstVisibleItemPosition());
        RadioButton wrong = (RadioButton) item(MCQActivity.recyclerView, 1, R.id.radioButton3);
        wrong.performClick();
        // A wrong choice gets this colour instead, and the text shows both the right option and
        // the chosen one.
        assertEquals(0xffef5350, background(wrong));
        assertEquals("Wrong!!\nCorrect answer: 1\nYour selection: 3",
                text(item(MCQActivity.recyclerView, 1, R.id.tv_explanation)));
        assertFalse(item(MCQActivity.recyclerView, 1, R.id.radioButton1).isEnabled());
    }

    @Test
    public void exitShowsTheResultCountsAndYesLeaves() {
        MCQActivity quiz = openQuiz(1);
        // Subject 1 has four questions; these answers to the first three give 3 attempted, 2 right
        // and 1 wrong.
        quiz.setUserAnswer(0, 2);
        quiz.setUserAnswer(1, 1);
        quiz.setUserAnswer(2, 1);
        quiz.findViewById(R.id.mcq_button_exit).performClick();
        idle();
        AlertDialog result = (AlertDialog) latestDialog();
        assertEquals("Result", text(result.findViewById(R.id.alertTitle)));
        assertEquals("Total questions: 4\nAttempted: 3\n\nRight answers: 2\nWrong answers: 1\n\nDo you want to exit?",
                text(result.findViewById(android.R.id.message)));
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theDrawerOpensOnTheFirstQuizCountsTheAttemptsAndJumpsToAQuestion() {
        MCQActivity quiz = openQuiz(1);
        DrawerLayout drawer = quiz.findViewById(R.id.drawer_layout_mcq);
        // The drawer is open on this first quiz of the test.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        quiz.setUserAnswer(0, 2);
        quiz.setUserAnswer(2, 4);
        // Closing and reopening it without animation refreshes the drawer's counts and lists.
        drawer.closeDrawer(GravityCompat.START, false);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertEquals("Attempted : 2", text(quiz.findViewById(R.id.nav_tv_attempted)));
        assertEquals("Unattempted : 2", text(quiz.findViewById(R.id.nav_tv_unAttempted)));
        ListView attempted = quiz.findViewById(R.id.listView_attempted_mcqs);
        // Attempted rows are coloured per question: here the first attempted row has this colour
        // and the second is red.
        assertEquals(Color.parseColor("#00796b"), ((TextView) attempted.getAdapter().getView(0, null, attempted)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) attempted.getAdapter().getView(1, null, attempted)).getCurrentTextColor());

        ListView unAttempted = quiz.findViewById(R.id.listView_unAttempted_mcqs);
        // Unattempted rows read "ques." followed by the q_id; row 1 is question 4.
        assertEquals("ques.4", unAttempted.getItemAtPosition(1));
        unAttempted.performItemClick(null, 1, 1);
        // The drawer closes by sliding, and only drawn frames move it.
        drawFrames(quiz);
        // After the click, question 4 is at position 3 at the top of the list.
        assertEquals(3, ((LinearLayoutManager) MCQActivity.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // A second quiz finds the drawer shut, so it opens by itself only on the first quiz.
        assertFalse(((DrawerLayout) openQuiz(2).findViewById(R.id.drawer_layout_mcq)).isDrawerOpen(GravityCompat.START));
    }
}
