/*
 * Serves the bundled SQLite file of subjects, questions, multiple-choice questions and topics
 * through one helper for the whole process. getInstance builds that helper on the application
 * context. createDataBase must copy the asset before the helper first opens the database. After
 * that, the query methods read through getReadableDatabase and the bookmark setters write the
 * questions table. Each returned cursor belongs to the caller.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the questions database that ships in the assets. createDataBase copies it into the app's
 * database path on the first start only, so bookmarks made since are kept.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "computer_science_faqs.db";
    private static final int DB_VERSION = 1;
    /**
     * It is static and package-visible so one helper serves every screen; tests reset it to null
     * between runs.
     */
    static DatabaseHelper instance;
    private Context context;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    public void createDataBase() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        // This must run before any getReadableDatabase or getWritableDatabase call. Those calls
        // create an empty file at this path, after which exists() is true and the asset is never
        // copied.
        if (dbFile.exists())
            return;
        // The databases directory does not exist until something has been stored in it.
        dbFile.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which ends the loop; each pass writes only
            // the bytes just read, up to 8192.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    // The tables come with the shipped database.
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * While DB_VERSION is 1, this never runs. A copied file at version 0 goes to onCreate instead,
     * and one at version 1 needs nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Columns: subject_id, q_id, question, answer, bookmark.
    public Cursor getQuestionAnswer(int subjectId) {
        // The id goes in as a bound ? argument, so it is passed as a string and never spliced into
        // the SQL.
        return getReadableDatabase().rawQuery("SELECT * FROM questions WHERE subject_id = ? ORDER BY q_id",
                new String[]{Integer.toString(subjectId)});
    }

    public Cursor getFavorite() {
        return getReadableDatabase().rawQuery("SELECT * FROM questions WHERE bookmark = 1 ORDER BY q_id", null);
    }

    public String getSubjectName(int subjectId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM subjects WHERE subject_id = ?",
                new String[]{Integer.toString(subjectId)});
        try {
            // Returns null when no subject has that id. The cursor is closed either way, since
            // only the string is returned.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void setBookmarkDB(int qID) {
        updateBookmark(qID, 1);
    }

    public void unsetBookmarkDB(int qID) {
        updateBookmark(qID, 0);
    }

    private void updateBookmark(int qID, int bookmark) {
        ContentValues values = new ContentValues();
        values.put("bookmark", bookmark);
        // Changes every row whose q_id matches. A value of 1 is what getFavorite selects on.
        getWritableDatabase().update("questions", values, "q_id = ?", new String[]{Integer.toString(qID)});
    }

    // Columns: topic_id, topic (the lower-cased link text), subject_id, heading, image, description.
    public Cursor getDetail(String topic) {
        return getReadableDatabase().rawQuery("SELECT * FROM topics WHERE topic = ?", new String[]{topic});
    }

    // Columns: subject_id, q_no, question, opt_1 to opt_4, answer, explanation, user_answer.
    public Cursor getMCQs(int subjectId) {
        return getReadableDatabase().rawQuery("SELECT * FROM mcqs WHERE subject_id = ? ORDER BY q_no",
                new String[]{Integer.toString(subjectId)});
    }
}
