/*
 * Lists the bookmarked questions. onCreate reads getFavorite into questionAnswerList, numbering
 * the rows from 1, and hands the list to FavoriteQAnsAdapter; when there are none it warns with a
 * dialog. The adapter's view holders call setBookmark, which flips a row's bookmark in the
 * database, in the list and on the star icon. An unmarked question therefore stays on screen and
 * can be marked again. Back and Up both restart MainActivity in a cleared task.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    DatabaseHelper myDB;
    RecyclerView.Adapter adapter;
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * The adapter receives this same list object, so flag changes made here are what it reads when
     * it rebinds.
     */
    ArrayList<QuestionAnswer> questionAnswerList= new ArrayList<>();
    RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void onBackPressed(){
        Intent backIntent= new Intent(this,MainActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one included, and
        // leaves MainActivity as the only one; this screen ends through that rather than through
        // super.onBackPressed.
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChanger.themeLoader(this);
        setContentView(R.layout.activity_question_answer);

        toolbar = (Toolbar) findViewById(R.id.include_qa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView= (RecyclerView) findViewById(R.id.quesAnswerRecyclerview);
        mLayoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdView mAdView=(AdView) findViewById(R.id.adViewQA);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        findViewById(R.id.fab).setVisibility(View.GONE);

        // Counts the rows read and is passed as each row's running number; if it is still 0 after
        // the loop, there are no favourites.
        int counter= 0;
        myDB=DatabaseHelper.getInstance(this);
        Cursor cursor= myDB.getFavorite();

        TextView counterText= (TextView)findViewById(R.id.counter_text);
        counterText.setText("Favorite questions");


        while (cursor.moveToNext()){
            counter++;
            // Columns 1 and 4 hold numbers stored as text and are parsed; a null or non-numeric
            // value throws NumberFormatException.
            QuestionAnswer questionAnswer= new QuestionAnswer( counter,Integer.parseInt(cursor.getString(1)), cursor.getString(2), cursor.getString(3), Integer.parseInt(cursor.getString(4)));
            questionAnswerList.add(questionAnswer);
        }
        cursor.close();
        // An empty result only adds the dialog; the adapter is still attached below with the empty
        // list.
        if( counter==0){
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("File empty!!");
            alert.setMessage("No question marked as favorite..\nFirst mark some questions as favorite for revision");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog= alert.create();
            alertDialog.setIcon(R.drawable.ic_favorite_star);
            alertDialog.show();
        }

        adapter= new FavoriteQAnsAdapter(questionAnswerList, this);
        recyclerView.setAdapter(adapter);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Up performs the same task-clearing restart as Back, and true is returned for
                // every item.
                Intent backIntent= new Intent(this,MainActivity.class);
                backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(backIntent);
        }

        return true;
    }

    /**
     * position is the tapped row's adapter index, and view must be its star ImageView. The method
     * reads the row's current flag and flips it: 0 calls setBookmarkDB and shows the filled star,
     * 1 calls unsetBookmarkDB and shows the outline star. The row is never removed, so the list
     * keeps its length.
     */
    public void setBookmark(View view, int position){
        int qID= questionAnswerList.get(position).getqID();
        if(questionAnswerList.get(position).getIsBookmark()==0) {
            myDB.setBookmarkDB(qID);
            Toast.makeText(this,"Question again marked as favorite",Toast.LENGTH_SHORT).show();
            questionAnswerList.get(position).setIsBookmark(1);
            ImageView iv=(ImageView)view;
            iv.setImageResource(R.drawable.ic_favorite_star_filled);
        }
        else{
            myDB.unsetBookmarkDB(qID);
            Toast.makeText(this, "Question will be removed from favorite file",Toast.LENGTH_SHORT).show();
            questionAnswerList.get(position).setIsBookmark(0);
            ImageView iv=(ImageView)view;
            iv.setImageResource(R.drawable.ic_favorite_star);
        }
    }

    /**
     * Clears the bookmark by question ID rather than by position, then has the adapter rebind
     * every row from questionAnswerList, whose flags this method does not change.
     */
    public void unsetBookmark(View view, int qID){

        myDB.unsetBookmarkDB(qID);
        Toast.makeText(this, "Question will be removed from favorite file",Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }
}
