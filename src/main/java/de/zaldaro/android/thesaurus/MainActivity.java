/*
 * Runs a one-screen synonym lookup. A click on the start button makes search read the query field,
 * hide the keyboard, show the progress view and start a SearchTask. That task asks an
 * OpenThesaurusClient for synonyms on a background thread. onPostExecute then runs on the UI
 * thread, where it hides the progress view again and writes the comma-joined terms, or the no-hits
 * text, into the result view.
 */
package de.zaldaro.android.thesaurus;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import de.zaldaro.webservice.client.wortschatz.OpenThesaurusClient;
import de.zaldaro.webservice.client.wortschatz.ThesaurusClient;

import java.util.Locale;
import java.util.Set;

public class MainActivity extends Activity implements View.OnClickListener {

    private EditText editTextQuery;
    private TextView textViewResult;
    /**
     * Passed as the max argument on both findSynonyms calls in SearchTask.
     */
    private int MAXHITS = 100;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.start).setOnClickListener(this);
        textViewResult = findViewById(R.id.result);
        editTextQuery = findViewById(R.id.query);
        // Eingabefeld verzögert antippen, damit die Tastatur erscheint
        editTextQuery.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The DOWN event followed by an UP event at (0,0) makes one complete tap on the
                // field.
                editTextQuery.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                editTextQuery.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 800L);
    }

    private void search() {
        // Clearing the result first means a failed search shows an empty view rather than the
        // previous hits.
        textViewResult.setText("");
        CharSequence query = editTextQuery.getText();

        // A query of only spaces passes this check because its length is above zero. It is then
        // trimmed to "", and doInBackground's isEmpty guard skips the retry for it.
        if (query == null || query.length() == 0) {
            return;
        }

        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextQuery.getWindowToken(), 0);
        // Trimming turns "  haus " into "haus" before it reaches the client.
        new SearchTask().execute(query.toString().trim());
    }

    @Override
    public void onClick(View view) {
        search();
    }

    class SearchTask extends AsyncTask<String, Integer, Set<String>> {

        @Override
        protected Set<String> doInBackground(String... key) {
            // only one keyword in key[0]

            ThesaurusClient client = new OpenThesaurusClient();

            Set<String> result;
            publishProgress(50);
            result = client.findSynonyms(key[0], MAXHITS);

            // The retry also runs when the first call failed and returned null. For example,
            // "auto" becomes "Auto". The isEmpty guard keeps substring(0, 1) from throwing on an
            // empty key.
            if ((result == null || result.isEmpty()) && !key[0].isEmpty()) {
                // noch einmal mit großem Anfangsbuchstaben versuchen
                result = client.findSynonyms(key[0].substring(0, 1).toUpperCase(Locale.GERMAN) + key[0].substring(1), MAXHITS);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Set<String> result) {
            findViewById(R.id.progress).setVisibility(View.GONE);
            // Null means the client failed. The result text stays cleared by search and only the
            // spinner is hidden.
            if (result == null) {
                // some error happened
                return;
            }
            String text = "";
            if (result.size() == 0) {
                text += getString(R.string.nohits);
            } else {
                // Terms come out in HashSet iteration order, so the list is not alphabetical.
                text += TextUtils.join(", ", result);
            }
            text += "<br><br>(Quelle: openthesaurus.de)";
            // fromHtml turns the two br tags into line breaks, and it also interprets any markup
            // that appears inside the terms.
            textViewResult.setText(Html.fromHtml(text));
        }
    }
}
