package de.zaldaro.webservice.client.wortschatz;

import java.util.Set;

public interface ThesaurusClient {

    /**
     * Failure results differ by implementation: OpenThesaurusClient returns null, while
     * SimpleWortschatzClient returns an empty set.
     */
    Set<String> findSynomyns(String key, int max);
}
