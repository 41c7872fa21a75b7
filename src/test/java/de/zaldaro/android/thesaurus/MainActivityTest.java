/*
 * Drives MainActivity under Robolectric against the local server that StandIn launches from the
 * synonym list file, with the service URLs set as system properties. Each test goes through
 * search(), which types a word, taps the start button and pumps the main looper until the progress
 * view is hidden, then reads the result text. The tests cover the first screen, merging of
 * synsets, the capitalised retry, the no-hit message, empty input and a failed request.
 */
package de.zaldaro.android.thesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.zaldaro.webservice.client.wortschatz.OpenThesaurusClient;
import de.zaldaro.webservice.client.wortschatz.StandIn;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // StandIn.start sets the URL properties on every call but launches a server process only
        // when none is alive, so one process serves all tests until a test stops it.
        StandIn.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the word, taps search and waits until the background task has shown its result. */
    private String search(String word) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.query)).setText(word);
        activity.findViewById(R.id.start).performClick();
        View progress = activity.findViewById(R.id.progress);
        // Up to 500 rounds of 20 ms, about 10 s: the sleep lets the background task run on its own
        // thread, and idle() then runs what it posted to the main looper.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A search that outlasts the loop fails here instead of returning a stale result.
        assertEquals(View.GONE, progress.getVisibility());
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    /**
     * Sorts in place so the order in which the service returns the terms doesn't matter.
     */
    private static List<String> sorted(String... terms) {
        Arrays.sort(terms);
        return Arrays.asList(terms);
    }

    @Test
    public void startShowsSearchScreen() {
        assertTrue(activity.findViewById(R.id.query) instanceof EditText);
        assertEquals("Suchen", ((Button) activity.findViewById(R.id.start)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        // the delayed tap on the query field after 800 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.findViewById(R.id.query).hasFocus());
    }

    @Test
    public void searchShowsEachSynonymOnceAndTheSource() throws Exception {
        // "Bank" stands in two synsets of stubs/synsets.txt
        String[] lines = search("Bank").split("\n");
        assertEquals(sorted("Bank", "Sitzbank", "Parkbank", "Geldinstitut", "Kreditinstitut"), sorted(lines[0].split(", ")));
        assertEquals("(Quelle: openthesaurus.de)", lines[lines.length - 1]);
    }

    @Test
    public void lowerCaseWordWithoutHitsIsRetriedCapitalised() throws Exception {
        // The expected terms are those of "Tür", so the input must be trimmed and capitalised
        // before it finds a hit.
        assertEquals(sorted("Tür", "Pforte", "Eingang"), sorted(search(" tür ").split("\n")[0].split(", ")));
    }

    @Test
    public void noHitsShowsNohitsAndSource() throws Exception {
        assertEquals("Keine Synonyme gefunden.\n\n(Quelle: openthesaurus.de)", search("Xylophon"));
    }

    @Test
    public void emptyFieldSendsNothingAndClearsTheResult() throws Exception {
        // Fills the result first so the empty search has something to clear.
        search("Auto");
        assertEquals("", search(""));
    }

    @Test
    public void failedRequestReturnsNullAndShowsNothing() throws Exception {
        // an error status: without a word the request lacks q, which the service refuses
        assertNull(new OpenThesaurusClient().findSynonyms(null, 100));
        // With nothing listening on PORT, the connection fails.
        StandIn.stop();
        assertNull(new OpenThesaurusClient().findSynonyms("Auto", 100));
        // search() still needs the progress view to reach GONE, so a failed request must end the
        // progress display too.
        assertEquals("", search("Auto"));
    }
}
