package de.zaldaro.webservice.client.wortschatz;

import java.util.Set;

public interface ThesaurusClient {

    /**
     * Both implementations return null on failure and an empty set for no hits.
     */
    Set<String> findSynonyms(String key, int max);
}
