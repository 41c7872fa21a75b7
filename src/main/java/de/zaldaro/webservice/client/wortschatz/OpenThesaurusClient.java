/*
 * Fetches synonyms from the OpenThesaurus web service. Each call builds a Retrofit client with a
 * Gson converter, makes a blocking GET for the key, and flattens every term of every returned
 * synset into one set. A non-success status or an IOException is logged and yields null, while a
 * successful reply with no synsets yields an empty set. Because the call blocks, it has to run off
 * the Android UI thread, as SearchTask does.
 */
package de.zaldaro.webservice.client.wortschatz;

import android.util.Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OpenThesaurusClient implements ThesaurusClient {

    /**
     * A set openthesaurus.url property replaces the default. Retrofit rejects a base URL that does
     * not end in '/'.
     */
    private static final String BASE_URL = System.getProperty("openthesaurus.url", "https://www.openthesaurus.de/");

    @Override
    public Set<String> findSynonyms(String key, int max) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(OpenThesaurusClient.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // max wird nicht berücksichtigt.

        // Create an instance of the SynonymsApiService interface.
        SynonymsApiService service = retrofit.create(SynonymsApiService.class);

        // Create a call instance for looking up synonyms.
        Call<OTResponse> call = service.getSynonyms(key, "application/json");

        // Fetch the synsets and collect all their terms.
        try {
            Response<OTResponse> response = call.execute();
            if (response.isSuccessful()) {
                // The set drops duplicates, so a term that appears in two synsets is returned
                // once.
                Set<String> set = new HashSet<>();
                OTResponse body = response.body();
                for (OTSynset synset : body.getSynsets()) {
                    for (OTTerm term : synset.getTerms()) {
                        set.add(term.getTerm());
                    }
                }
                return set;
            } else {
                // string() reads the whole error body into the log message.
                Log.e("OpenThesaurus", "error: " + response.errorBody().string());
            }
        } catch (IOException io) {
            Log.e("OpenThesaurus", "IOException", io);
        }

        return null;
    }
}
