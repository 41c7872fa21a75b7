package de.zaldaro.webservice.client.wortschatz;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit issues GET synonyme/search?q=…&format=… relative to the client's base URL.
 */
public interface SynonymsApiService {

    /**
     * Startpunkt für die Suche nach Synonymen.
     *
     * @param query      im einfachsten Fall das Wort, für das Synonyme gesucht werden
     * @param dataFormat das Format der Daten
     * @return Liste mit Synonyme für das gesuchte Wort
     */
    @GET("synonyme/search")
    Call<OTResponse> getSynonyms(
            @Query("q")
                    String query,
            @Query("format")
                    String dataFormat);

}
