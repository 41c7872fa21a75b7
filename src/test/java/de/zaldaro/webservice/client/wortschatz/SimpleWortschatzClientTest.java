/*
 * Checks SimpleWortschatzClient against the server that StandIn launches, which answers SOAP
 * requests from the synonym list, and against an inline HttpServer that records the request the
 * client sends.
 */
package de.zaldaro.webservice.client.wortschatz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleWortschatzClientTest {

    /**
     * The client puts the word where "$" stands, in the dataRow after "Wort"; that is where the
     * server's pattern looks for it.
     */
    static final String TEMPLATE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
            + "<execute><objRequest><corpus>de</corpus><parameters><dataVectors>"
            + "<dataRow>Wort</dataRow><dataRow>$</dataRow>"
            + "</dataVectors></parameters></objRequest></execute></soapenv:Body></soapenv:Envelope>";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void returnsTheOtherTermsOfEachSynsetOfTheWord() {
        // "Haus" lies in two synsets; the result is one set holding the other terms of both.
        assertEquals(Set.of("Gebäude", "Bau", "Bauwerk", "Familie", "Geschlecht", "Dynastie"),
                new SimpleWortschatzClient(TEMPLATE).findSynonyms("Haus", 10));
    }

    @Test
    public void dropsSingleCharacterEntries() {
        // stubs/synsets.txt has Euro;EUR;€
        assertEquals(Set.of("EUR"), new SimpleWortschatzClient(TEMPLATE).findSynonyms("Euro", 10));
    }

    @Test
    public void postsTheFilledTemplateWithAuthorizationAndSoapHeaders() throws Exception {
        // Frees PORT so the recording server can bind the port the client is pointed at.
        StandIn.stop();
        AtomicReference<Headers> headers = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", StandIn.PORT), 0);
        server.createContext("/", exchange -> {
            headers.set(exchange.getRequestHeaders());
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Length -1 sends no response body; only the recorded request is checked.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            new SimpleWortschatzClient(TEMPLATE).findSynonyms("Tür", 10);
        } finally {
            // Stopping in finally frees the port even when the call throws.
            server.stop(0);
        }
        // The body must be the template with "$" replaced, sent as UTF-8.
        assertEquals(TEMPLATE.replace("$", "Tür"), body.get());
        // A fixed Basic credential; SOAPAction must be present but empty.
        assertEquals("Basic YW5vbnltb3VzOmFub255bW91cw==", headers.get().getFirst("Authorization"));
        assertEquals("", headers.get().getFirst("SOAPAction"));
        assertEquals("text/xml; charset=utf-8", headers.get().getFirst("Content-Type"));
    }

    @Test
    public void failedConnectionReturnsNull() throws Exception {
        StandIn.stop();
        // Nothing listens on PORT now, so the connection fails and the client returns null.
        assertNull(new SimpleWortschatzClient(TEMPLATE).findSynonyms("Haus", 10));
    }
}
