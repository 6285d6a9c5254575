/*
 * Serves a prebuilt SQLite dictionary bundled in the app's assets, and reads and updates its
 * Information table. The overridden open methods copy the asset over the database path the first
 * time, so queries run against the bundled data rather than an empty database. Each query method
 * opens the database and reads rows in the column order id, word, meaning, isFav, isRecent into
 * TranslateDataType entries; most close the database before returning. getmeaning also stamps the
 * looked-up word as recent with the current time, which getRecent then sorts by, and setFav writes
 * the favourite flag.
 */
package com.eltefen.arabic_swahili;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Used to open the bundled asset during the copy.
     */
    private Context context;
    /**
     * Serves both as the database name given to SQLiteOpenHelper and as the asset file name, so
     * the copied file and the opened file line up.
     */
    private static String dbName = "afrikaans_dictionary";
     private static final String DB_PATH = "/data/data/com.eltefen.arabic_swahili/databases/";
    private static final String TAG = null;
    /**
     * Resolved once from the same name the helper opens. Whether this file exists is the only test
     * for whether the asset still has to be copied.
     */
    private File dbFile;


    public DbHelper(Context context) {

        // Version 1, with empty onCreate and onUpgrade, because the schema comes entirely from the
        // copied asset.
        super(context, dbName, null, 1);
        this.context = context;
        dbFile = context.getDatabasePath(dbName);

    }


    /**
     * When the file is missing, the first super call creates an empty database at the helper's
     * path, which is closed before the asset is copied over it, so the second call opens the
     * copied data.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (!dbFile.exists()) {
            SQLiteDatabase checkDB = super.getWritableDatabase();
            String outFileName = checkDB.getPath();
            close();
            copyDataBase(outFileName);
        }
        return super.getWritableDatabase();
    }

    /**
     * Uses the same copy-on-first-open steps as getWritableDatabase, so whichever of the two is
     * called first installs the asset.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {

        if (!dbFile.exists()) {
            SQLiteDatabase checkDB = super.getReadableDatabase();
            String outFileName = checkDB.getPath();
            close();
            copyDataBase(outFileName);
        }
        return super.getReadableDatabase();
    }

    // Overwrites the database file with the copy bundled in assets
    private void copyDataBase(String outputPath) {
        try {
            InputStream myInput = context.getAssets().open(dbName);
            // false opens the file for overwrite, which truncates the empty database the super
            // call created.
            OutputStream myOutput = new FileOutputStream(outputPath, false);
            // Streams the asset in 1 KB chunks. read returns -1 at the end of the stream, which
            // ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void opendb() {
        // Opening once forces the asset copy up front. The returned handle is not kept.
        getReadableDatabase();
    }

    public void closedb() {
        close();
    }

    public ArrayList<TranslateDataType> getForms() {

        ArrayList<TranslateDataType> lsForms = new ArrayList<TranslateDataType>();
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * relies on the table's column order: index 0 is id, 1 is word, 2 is meaning, 3
        // is isFav and 4 is isRecent.
        Cursor cursor =  db.rawQuery("SELECT * from Information", null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                TranslateDataType entry = new TranslateDataType();

                entry.setId(cursor.getInt(0));
                entry.setWord(cursor.getString(1));
                entry.setMeaning(cursor.getString(2));
                entry.setIsFav(cursor.getInt(3));
                entry.setIsRecent(cursor.getInt(4));


                lsForms.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here means the next call reopens the database through getWritableDatabase.
        db.close();

        return lsForms;

    }

    public ArrayList<TranslateDataType> getFav() {

        ArrayList<TranslateDataType> lsForms = new ArrayList<TranslateDataType>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns only rows whose isFav is 1, mapped the same way as in getForms.
        Cursor cursor =  db.rawQuery("SELECT * from Information WHERE isFav='1'", null);
        if (cursor.moveToFirst()) {
            do {
                TranslateDataType entry = new TranslateDataType();

                entry.setId(cursor.getInt(0));
                entry.setWord(cursor.getString(1));
                entry.setMeaning(cursor.getString(2));
                entry.setIsFav(cursor.getInt(3));
                entry.setIsRecent(cursor.getInt(4));


                lsForms.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return lsForms;

    }

    public ArrayList<TranslateDataType> getRecent() {

        ArrayList<TranslateDataType> lsForms = new ArrayList<TranslateDataType>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Newest first: getmeaning writes the current time in milliseconds to modifyTime, so the
        // most recently looked-up word comes first.
        Cursor cursor =  db.rawQuery("SELECT * from Information WHERE isRecent='1' ORDER BY modifyTime DESC", null);
        if (cursor.moveToFirst()) {
            do {
                TranslateDataType entry = new TranslateDataType();

                entry.setId(cursor.getInt(0));
                entry.setWord(cursor.getString(1));
                entry.setMeaning(cursor.getString(2));
                entry.setIsFav(cursor.getInt(3));
                entry.setIsRecent(cursor.getInt(4));


                lsForms.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return lsForms;

    }



    public TranslateDataType getmeaning(String word) {

        SQLiteDatabase db = this.getWritableDatabase();
        // The word is bound as a parameter rather than concatenated into the SQL.
        Cursor cursor =  db.rawQuery("SELECT * from Information   WHERE Word = ?", new String[]{String.valueOf(word)});
        if (cursor.moveToFirst()) {
            try {

                // Marks the word as recent and stamps modifyTime with System.currentTimeMillis,
                // which is what getRecent sorts by. Both values are bound parameters.
                db.execSQL("UPDATE Information SET modifyTime = ? , isRecent = '" + "1" + "'  WHERE Word =  ?", new Object[]{String.valueOf(System.currentTimeMillis()), String.valueOf(word)});

            }catch (Exception e){
                // A failed update is only logged, and the entry is still built and returned.
                Log.e("error-->",e.toString());
            }
            TranslateDataType entry = new TranslateDataType();
            entry.setId(cursor.getInt(0));
            entry.setWord(cursor.getString(1));
            entry.setMeaning(cursor.getString(2));
            entry.setIsFav(cursor.getInt(3));
            entry.setIsRecent(cursor.getInt(4));
            cursor.close();
            return entry;
        }
        cursor.close();
        db.close();
        // Null means no row has this word, so callers must check for it.
        return null;

    }

    public String setFav(String word,int isFav) {
        SQLiteDatabase db = this.getWritableDatabase();
        try{

            // isFav is written in its string form, so 1 becomes "1". Every row whose Word matches
            // is updated.
            db.execSQL("UPDATE Information SET isFav = ?  WHERE Word =  ?", new Object[]{String.valueOf(isFav), String.valueOf(word)});
        }catch (Exception e){
            Log.e("error-->",e.toString());
        }
        db.close();
        // Always returns null.
        return null;
    }

    /**
     * Empty because the tables arrive with the copied asset rather than being created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
