/*
 * Shows every question and answer for one subject, read from the database at creation, and
 * supports search, bookmarking and a multiple-choice screen. The subject id arrives as a string in
 * EXTRA_TEXT, and its rows fill questionAnswerList, which QAnsAdapter displays. Each search builds
 * newList and makes it the adapter's list, after which setBookmark reads positions from newList.
 * Back and up may first show an interstitial ad, rate-limited by ShowInterstitial, and the ad's
 * close listener then opens MainActivity.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class QuestionAnswerActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{
    RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    QAnsAdapter adapter;
    DatabaseHelper myDB;
    ArrayList<QuestionAnswer> questionAnswerList = new ArrayList<>();
    /**
     * Results of the latest query; null until the first query change.
     */
    ArrayList<QuestionAnswer> newList;
    InterstitialAd mInterstitialAd;
    private boolean isSearchEnabled = false;
    Toolbar toolbar;
    private AdView mAdView;
    private InterstitialAd interstitial;

    @Override
    public void onBackPressed() {
        // When the ad is shown, navigation waits for onAdClosed; otherwise MainActivity opens at
        // once. The flags clear the task, so this activity is removed rather than returned to.
        if (mInterstitialAd.isLoaded() && ShowInterstitial.isThisShowTime()) {
            mInterstitialAd.show();
        } else {
            Intent mainIntent = new Intent(QuestionAnswerActivity.this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //load theme here
        ThemeChanger.themeLoader(QuestionAnswerActivity.this);
        // The theme is applied above, before setContentView, so the inflated views use it.
        setContentView(R.layout.activity_question_answer);

        toolbar = (Toolbar) findViewById(R.id.include_qa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.quesAnswerRecyclerview);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        MobileAds.initialize(QuestionAnswerActivity.this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adViewQA);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            // Runs when the user dismisses an ad shown by back or up navigation, and clears the
            // task the same way as onBackPressed's else branch.
            public void onAdClosed() {
                // Intent to go back to main activity
                Intent mainIntent = new Intent(QuestionAnswerActivity.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
        });



        myDB = DatabaseHelper.getInstance(this);
        Intent intent = getIntent();
        // parseInt throws NumberFormatException if the extra is missing or not a number. subjectId
        // is final so the button listener below can capture it.
        final int subjectId = Integer.parseInt(intent.getStringExtra(Intent.EXTRA_TEXT));
        Cursor cursor = myDB.getQuestionAnswer(subjectId);
        String subject = myDB.getSubjectName(subjectId);

        TextView counterText=(TextView) findViewById(R.id.counter_text);
        counterText.setText(subject);

        int counter=0;

        // counter counts rows from 1 to give display numbers. Columns 1 to 4 are read as qID,
        // question, answer and bookmark flag, and the numbers are parsed from strings.
        while (cursor.moveToNext()) {
            counter = counter+1;
            QuestionAnswer questionAnswer = new QuestionAnswer(counter, Integer.parseInt(cursor.getString(1)), cursor.getString(2), cursor.getString(3),Integer.parseInt(cursor.getString(4)));
            questionAnswerList.add(questionAnswer);
        }
        // The cursor is closed once every row has been copied; later work uses only the list.
        cursor.close();

        // Passing this activity is required, because the adapter casts its context to
        // QuestionAnswerActivity.
        adapter = new QAnsAdapter(questionAnswerList,this);
        recyclerView.setAdapter(adapter);

        FloatingActionButton fab=(FloatingActionButton) findViewById(R.id.fab);
        // the MCQ button is only shown for subjects 1 and 2
        if (subjectId!=1 && subjectId!=2 ){
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Passes the subject id as a string, the same form this activity reads from its
                // own intent.
                startActivity(new Intent("com.tech.prabhansh.computersciencefaqs.MCQActivity").putExtra(Intent.EXTRA_TEXT,Integer.toString(subjectId)));
            }

        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_searchable_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are independent, and the method returns true in every case, so unmatched
        // items are also reported as handled.
        if(item.getItemId() == R.id.item_adfree){
            AppRaterAndAdFree.showRemoveAdDialog(QuestionAnswerActivity.this,null);
        }

        if (item.getItemId()==R.id.item_favorite) {
            startActivity(new Intent("com.tech.prabhansh.computersciencefaqs.FavoriteActivity"));
        }
        if (item.getItemId() == android.R.id.home) {
            // When no ad is due, up calls super.onBackPressed. That bypasses this class's
            // override, so the activity finishes normally instead of relaunching MainActivity.
            if (mInterstitialAd.isLoaded() && ShowInterstitial.isThisShowTime()) {
                mInterstitialAd.show();
            } else {
                super.onBackPressed();
            }
        }
        if (item.getItemId() == R.id.item_search) {
            // Retrieve the SearchView and listen for query changes
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(this);
        }

        return true;
    }

    /**
     * Toggles the bookmark at an adapter position, updating the database, the record's flag and
     * the star image together. position must index the list the adapter currently shows: newList
     * after any search, questionAnswerList before. Both lists hold the same record objects, so a
     * flag change also shows in the full list. v must be an ImageView.
     */
    public void setBookmark(View v, int position){

        QuestionAnswer questionAnswer;

        if (isSearchEnabled) {
            questionAnswer = newList.get(position);
        } else {
            questionAnswer = questionAnswerList.get(position);
        }

        int qid = questionAnswer.getqID();

        // Only 0 counts as not bookmarked; any other value is treated as bookmarked and cleared.
        if(questionAnswer.getIsBookmark() == 0){
            myDB.setBookmarkDB(qid);
            questionAnswer.setIsBookmark(1);
            Toast.makeText(this, "Added to favorite file for revision",
                    Toast.LENGTH_SHORT).show();
            ((ImageView)v).setImageResource(R.drawable.ic_favorite_star_filled);
        } else{
            myDB.unsetBookmarkDB(qid);
            questionAnswer.setIsBookmark(0);
            Toast.makeText(this, "Removed from favorite file",
                    Toast.LENGTH_SHORT).show();
            ((ImageView)v).setImageResource(R.drawable.ic_favorite_star);
        }

    }

    /**
     * Clears a bookmark by question id only. Unlike setBookmark, it leaves every QuestionAnswer
     * record's flag unchanged.
     */
    public void unsetBookmark(View v, int qID){
        myDB.unsetBookmarkDB(qID);

        Toast.makeText(this, "Removed from favorite file",
                Toast.LENGTH_SHORT).show();
        ((ImageView)v).setImageResource(R.drawable.ic_favorite_star);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to SearchView's default handling, because filtering
        // already runs on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The match is a case-insensitive substring test on question or answer. For example,
        // "Stack" becomes "stack" and matches an answer containing "STACK". An empty query matches
        // every record, so clearing the box shows the full list again, in a new list object.
        newText = newText.toLowerCase();
        newList = new ArrayList<>();
        String question,answer;

        for(QuestionAnswer q: questionAnswerList){
            question = q.getQuestion().toLowerCase();
            answer = q.getAnswer().toLowerCase();

            if(question.contains(newText) || answer.contains(newText) ){
                newList.add(q);
            }
        }

        // Bookmark positions now refer to the filtered list
        isSearchEnabled = true;

        //Now to replace old list with new list
        adapter.setFilter(newList);
        return true;
    }


}
