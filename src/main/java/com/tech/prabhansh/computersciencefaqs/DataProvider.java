/*
 * An activity that forwards each call to a DatabaseHelper. createDatabase gets the helper and
 * calls its createDataBase. It must run first, because myDB stays null until then and every other
 * method dereferences it.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;

public class DataProvider extends AppCompatActivity{

    DatabaseHelper myDB;

    public void createDatabase(){
        myDB= DatabaseHelper.getInstance(this);
        try {
            myDB.createDataBase();
        }
        catch (IOException e) {
            // A failed build is only printed; myDB is already assigned, so later calls still reach
            // the helper.
            e.printStackTrace();
        }
    }

    public Cursor getFavorite(){
        return myDB.getFavorite();
    }

    public Cursor getQuestionAnswer(int subject_id){
        return myDB.getQuestionAnswer(subject_id);
    }

    public String getSubjectName(int subject_id){
        return myDB.getSubjectName(subject_id);
    }

    public void setBookmarkDB( int qID){
        myDB.setBookmarkDB(qID);
    }

    public void unsetBookmarkDB( int qID){
        myDB.unsetBookmarkDB(qID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
