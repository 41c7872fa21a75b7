package de.zaldaro.webservice.client.wortschatz;

import android.net.http.AndroidHttpClient;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

/**
 * Posts a SOAP request built from the template. The max argument is not used.
 */
public class SimpleWortschatzClient implements ThesaurusClient {

    private static final String URL = System.getProperty("wortschatz.url", "http://wortschatz.uni-leipzig.de/axis/services/Synonyms?wdsl");
    private final String template;

    public SimpleWortschatzClient(String template) {
        this.template = template;
    }

    @Override
    public Set<String> findSynonyms(String key, int max) {

        String request = "";
        AndroidHttpClient httpClient = null;
        try {
            // template can contain the placeholder $, which will be replaced with key
            request = template.replace("$", key);

            StringEntity entity = new StringEntity(request, "UTF-8");

            Log.d("request", request);
            httpClient = AndroidHttpClient.newInstance("ThesaurusAndroidApp");
            HttpPost httpPost = new HttpPost(URL);
            httpPost.setEntity(entity);

            httpPost.addHeader("SOAPAction", "");
            httpPost.addHeader("Connection", "close");
            httpPost.addHeader("Content-Type", "text/xml; charset=utf-8");

            String auth = "anonymous" + ":" + "anonymous";
            // NO_WRAP keeps the encoded value on one line. A line break inside a header value
            // would corrupt the request.
            String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            httpPost.addHeader("Authorization", authHeader);

            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity responseEntity = response.getEntity();

            BufferedReader reader = new BufferedReader(new InputStreamReader(responseEntity.getContent()));
            String line;
            String result = "";
            // readLine drops the line breaks, so the whole response becomes one string for the tag
            // scan.
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            reader.close();
            Log.d("result", result);

            return extractSynonymsFromResult(result);
        } catch (IOException e) {
            // TODO bessere Fehlerbehandlung
            e.printStackTrace();
            // As with OpenThesaurusClient, null tells a failure apart from "no hits".
            return null;
        } finally {
            // When HttpClient instance is no longer needed,
            // shut down the connection manager to ensure
            // immediate deallocation of all system resources
            if (httpClient != null) {
                httpClient.close();
            }
        }

    }

    /**
     * Takes the text between each "dataRow>" and the next "<". For example,
     * "<dataRow>Haus</dataRow>" yields "Haus". The closing tag also matches, but the text after it
     * is usually empty and dropped. Single-character entries are dropped too.
     */
    private Set<String> extractSynonymsFromResult(String result) {
        Set<String> set = new HashSet<>();

        String dataRow = "dataRow>";
        int rowPos = 0;
        int textEnd;
        String str;
        while ((rowPos = result.indexOf(dataRow, rowPos)) >= 0) {
            str = result.substring(rowPos + dataRow.length());
            if ((textEnd = str.indexOf('<')) < 0) {
                break;
            }
            str = str.substring(0, textEnd);
            if (str.length() > 1) {
                Log.d("synonym", str);
                set.add(str);
            }
            // rowPos still points at the match start. Adding at least one makes the next indexOf
            // find a later occurrence, so the loop always ends.
            rowPos += str.length() + 1;


        }

        Log.d("result", "found " + set.size() + " synonyms");
        return set;
    }
}
