/*
 * Gson maps the JSON keys metaData and synsets of an OpenThesaurus reply onto these two fields.
 * OpenThesaurusClient reads only the synset list.
 */
package de.zaldaro.webservice.client.wortschatz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTResponse {

    @SerializedName("metaData")
    private OTMetadata metaData;

    @SerializedName("synsets")
    private List<OTSynset> synsets = null;

    public OTMetadata getMetaData() {
        return metaData;
    }

    public void setMetaData(OTMetadata metaData) {
        this.metaData = metaData;
    }

    public List<OTSynset> getSynsets() {
        return synsets;
    }

    public void setSynsets(List<OTSynset> synsets) {
        this.synsets = synsets;
    }

    public OTResponse(OTMetadata metaData, List<OTSynset> synsets) {
        super();
        this.metaData = metaData;
        this.synsets = synsets;
    }


}
