package de.zaldaro.webservice.client.wortschatz;

import com.google.gson.annotations.SerializedName;

/**
 * One term of a synset: Gson maps the JSON key "term" onto the word itself.
 */
public class OTTerm {

    @SerializedName("term")
    private String term;

    public String getTerm() {
        return term;
    }
}
