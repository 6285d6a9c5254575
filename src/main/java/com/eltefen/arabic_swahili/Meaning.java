/*
 * Shows the word from the launching intent, then asks the database helper for its row and shows
 * that row's meaning, or a fixed message when the lookup gives null.
 */
package com.eltefen.arabic_swahili;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the word passed in "getPos" and its meaning. Looking it up also marks it recent.
 */
public class Meaning extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);

        String word = getIntent().getStringExtra("getPos");
        TextView tvWord = findViewById(R.id.tvWord);
        TextView tvMeaning = findViewById(R.id.tvMeaning);
        tvWord.setText(word);

        DbHelper dbHelper = new DbHelper(getApplicationContext());
        TranslateDataType data = dbHelper.getmeaning(word);
        // The helper is closed as soon as the row is returned; only the returned object is used
        // after this.
        dbHelper.closedb();
        if (data == null) {
            tvMeaning.setText("No meaning found for this word");
        } else {
            tvMeaning.setText(data.getMeaning());
        }
    }
}
