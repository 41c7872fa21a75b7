package de.zaldaro.webservice.client.wortschatz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One synset of the OpenThesaurus answer: Gson maps the JSON key "terms" onto its terms.
 */
public class OTSynset {

    @SerializedName("terms")
    private List<OTTerm> terms = null;

    public List<OTTerm> getTerms() {
        return terms;
    }
}
