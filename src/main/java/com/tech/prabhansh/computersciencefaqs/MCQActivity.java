/*
 * Runs a multiple-choice quiz for one subject. onCreate reads the subject ID from the intent's
 * EXTRA_TEXT and loads that subject's questions into mcqs. It shows them through MCQAdapter in a
 * horizontal list that snaps to one page at a time. The next and back buttons step from the last
 * visible page, and setUserAnswer records a choice on the stored MCQ. The exit button tallies
 * those choices in a result dialog, and leaving may first show an interstitial.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Shows one multiple-choice question per page in a horizontal list. mcqs and recyclerView are
 * static so other classes can reach them through static methods. They always hold whatever the
 * most recently created instance loaded; recyclerView is let go when that instance is destroyed.
 */
public class MCQActivity extends AppCompatActivity{

    MCQAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    static RecyclerView recyclerView;
    DatabaseHelper myDB;
    Toolbar toolbar;
    static ArrayList<MCQ> mcqs;
    LinearLayoutManager linearLayoutManager;
    static int newPosition;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChanger.themeLoader(this);
        setContentView(R.layout.activity_mcq);

        toolbar = (Toolbar) findViewById(R.id.include_mcq);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Reset on every creation, because a static value would otherwise carry over from an
        // earlier instance.
        newPosition= -1;

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // loading ad
        AdView mAdView=(AdView) findViewById(R.id.adViewMCQ);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // loading interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed(){
                super.onAdClosed();
            }
        });
        recyclerView= (RecyclerView) findViewById(R.id.mcq_Recyclerview);
        mLayoutManager= new LinearLayoutManager(this);
        // Horizontal and not reversed, so position 0 is the leftmost page.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        // Each creation replaces the static list, so getMcqs then returns this subject's
        // questions.
        mcqs= new ArrayList<>();

        int counter= 0;
        myDB= DatabaseHelper.getInstance(this);
        Intent mcqIntent= getIntent();
        // The extra must be the subject ID as decimal text; a missing or non-numeric extra makes
        // parseInt throw NumberFormatException.
        int subjectID= Integer.parseInt(mcqIntent.getStringExtra(Intent.EXTRA_TEXT));
        Cursor cursor= myDB.getMCQs(subjectID);
        String subjectName= myDB.getSubjectName(subjectID);
        TextView subjectNameTextView=(TextView)findViewById(R.id.counter_text);
        subjectNameTextView.setText(subjectName);

        while (cursor.moveToNext()){
            counter++;
            // Ten columns are read; columns 1, 7 and 9 are parsed from text, and counter supplies
            // a running number starting at 1.
            MCQ mcq= new MCQ( counter,Integer.parseInt(cursor.getString(1)), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), Integer.parseInt(cursor.getString(7)), cursor.getString(8), Integer.parseInt(cursor.getString(9)));
            mcqs.add(mcq);
        }
        cursor.close();

        adapter= new MCQAdapter(mcqs, this);
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper makes each fling settle on a single item.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        final ImageButton next=(ImageButton) findViewById(R.id.mcq_button_next);
        final Button exit=(Button) findViewById(R.id.mcq_button_exit);
        final ImageButton back=(ImageButton) findViewById(R.id.mcq_button_back);
        // The cast holds because the manager set above is a LinearLayoutManager, and this is the
        // same object getLayoutManager returns.
        linearLayoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one page fully shown, the last visible position is the current page, so
                // from page 3 this scrolls to 4; during a swipe it is the right-hand page.
                recyclerView.getLayoutManager().scrollToPosition(linearLayoutManager.findLastVisibleItemPosition()+1);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same reference point minus one, so from page 3 it scrolls to 2.
                recyclerView.getLayoutManager().scrollToPosition(linearLayoutManager.findLastVisibleItemPosition()-1);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MCQActivity.this is needed because a plain this here would be the click
                // listener.
                showResultDialog(MCQActivity.this);
            }
        });

        // adding navigation drawer
        McqNavDrawerFragment drawerFragment = (McqNavDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer_mcq);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_mcq);
        drawerFragment.setUp(R.id.fragment_navigation_drawer_mcq,drawerLayout,toolbar);
    }

    /**
     * Uses the static recyclerView, so it works only while an instance is alive, since the field
     * is null after onDestroy; dest is a 0-based adapter position.
     */
    public static void setQuesByNavDrawer(int dest){
        recyclerView.getLayoutManager().scrollToPosition(dest);
    }

    public static ArrayList<MCQ> getMcqs(){
        return mcqs;
    }

    public void showResultDialog(Context context){


        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);

        // A userAnswer of 0 counts as unattempted, a match with getAnswer counts as right, and
        // every other question is wrong. For example, 10 questions with 3 unanswered and 5 right
        // give Attempted 7 and Wrong 2.
        int wrong=0,right =0, unAttempted= 0, total=mcqs.size();

        for(MCQ mcq: mcqs){
            if( mcq.getUserAnswer()==0)
                ++unAttempted;
            else if(mcq.getAnswer()==mcq.getUserAnswer()){
                ++right;
            }
        }
        wrong=total-unAttempted-right;

        mBuilder.setMessage( "Total questions: "+ total+ "\nAttempted: "+(total-unAttempted)+ "\n\nRight answers: "+right+"\nWrong answers: "+wrong+"\n\nDo you want to exit?");


        mBuilder.setCancelable(true);
        mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
                // Goes through this class's onBackPressed, so the interstitial may show before the
                // activity closes.
                onBackPressed();

            }
        });

        mBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
            }
        });
        AlertDialog myQuestionDialog = mBuilder.create();
        myQuestionDialog.setTitle("Result");

        myQuestionDialog.show();
    }

    /**
     * position indexes mcqs; the choice is stored on the MCQ object itself, which the result tally
     * reads. An out-of-range position throws IndexOutOfBoundsException.
     */
    public void setUserAnswer(int position,int userAnswer){
        MCQ mcq= mcqs.get(position);
        mcq.setUserAnswer(userAnswer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if(mInterstitialAd.isLoaded()&& ShowInterstitial.isThisShowTime()){
                    mInterstitialAd.show();

                }
                // super.onBackPressed bypasses this class's override, so the ad check is not
                // repeated; true is returned for every item.
                super.onBackPressed();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerView = null;
    }

    @Override
    public void onBackPressed(){
        // The && short-circuits, so isThisShowTime runs only when an ad is loaded; the activity
        // closes either way.
        if(mInterstitialAd.isLoaded()&& ShowInterstitial.isThisShowTime()){
            mInterstitialAd.show();

        }
        super.onBackPressed();
    }

    public void loadInterstitial() {
        // Replaces the listener set in onCreate so that the next finished load shows the ad at
        // once; this method starts no load itself.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the ad as soon as it has loaded
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // If this condition is true interstitial will be displayed otherwise not.
        if (mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
        }
    }

}
