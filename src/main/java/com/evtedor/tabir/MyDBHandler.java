/*
 * A process-wide singleton over the SQLite file tabir.db at version 1. The first open creates and
 * fills the table inside onCreate's transaction, and later opens reuse it. Both query methods go
 * through getWords, which maps each row to a Words object in the order the table returns them.
 */
package com.evtedor.tabir;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtedor.tabir.Entity.Words;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The dictionary database. It is filled from res/raw/words.txt (one "letter id|word|interpretation"
 * line per entry) when it is first created.
 */
public class MyDBHandler extends SQLiteOpenHelper {

    private static MyDBHandler instance;
    private Context context;

    private MyDBHandler(Context context) {
        super(context, "tabir.db", null, 1);
        this.context = context;
    }

    public static synchronized MyDBHandler getInstance(Context context) {
        // The helper keeps the application context rather than the caller's, so the singleton
        // holds no screen alive. synchronized stops two threads from building two helpers.
        if (instance == null)
            instance = new MyDBHandler(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (char_id INTEGER, word TEXT, interpretation TEXT)");
        // Each line supplies the three placeholders in order. The INTEGER column affinity turns
        // the text letter id into a number, so a line starting "2|" stores char_id 2.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                db.execSQL("INSERT INTO words VALUES (?, ?, ?)", line.split("\\|"));
            }
        } catch (IOException e) {
            // An unreadable resource aborts creation. The exception leaves onCreate, its
            // transaction is rolled back and the version stays unset, so the next open tries
            // again.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onOpen() {
        // Opening the database runs onCreate on first use, so calling this early moves the table
        // load ahead of the first query.
        getReadableDatabase();
    }

    public ArrayList<Words> getArrayOfAllWords() {
        return getWords(null, null);
    }

    public ArrayList<Words> getWordsOfChar(int charId) {
        return getWords("char_id = ?", new String[]{String.valueOf(charId)});
    }

    private ArrayList<Words> getWords(String selection, String[] args) {
        ArrayList<Words> words = new ArrayList<>();
        // A null selection returns every row. The column indexes 0..2 follow the CREATE TABLE
        // order because all columns are requested.
        try (Cursor cursor = getReadableDatabase().query("words", null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                words.add(new Words(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return words;
    }
}
