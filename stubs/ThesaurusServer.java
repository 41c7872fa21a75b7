/*
 * Stand-in for the two web services that the app asks and this machine can't reach: the
 * OpenThesaurus search (GET /synonyme/search?q=WORD&format=application/json, answered in its JSON
 * form) and the Wortschatz Synonyms SOAP service (POST /axis/services/Synonyms). Both answer from
 * FILE, a synonym list with one synset a line, its terms separated by ";".
 *
 * Start: java stubs/ThesaurusServer.java PORT FILE (listens on 127.0.0.1:PORT)
 */
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThesaurusServer {

    /** The word of a SOAP request: the dataRow that follows the dataRow "Wort". */
    private static final Pattern SOAP_WORD =
            Pattern.compile("dataRow>\\s*Wort\\s*</[^>]*dataRow>\\s*<[^>]*dataRow>([^<]*)<");

    public static void main(String[] args) throws IOException {
        List<List<String>> synsets = Files.readAllLines(Path.of(args[1])).stream()
                .map(line -> Arrays.stream(line.split(";")).map(String::trim).filter(term -> !term.isEmpty()).collect(toList()))
                .filter(terms -> !terms.isEmpty())
                .collect(toList());

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/synonyme/search", exchange -> {
            String word = parameter(exchange.getRequestURI().getRawQuery(), "q");
            if (word == null) {
                answer(exchange, 400, "text/plain", "parameter q is missing");
                return;
            }
            answer(exchange, 200, "application/json", synsets.stream()
                    .filter(synset -> synset.contains(word))
                    .map(synset -> synset.stream().map(term -> "{\"term\":" + quote(term) + "}").collect(joining(",", "{\"terms\":[", "]}")))
                    .collect(joining(",", "{\"metaData\":{\"source\":" + quote(args[1]) + "},\"synsets\":[", "]}")));
        });
        server.createContext("/axis/services/Synonyms", exchange -> {
            Matcher request = SOAP_WORD.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String word = request.find() ? request.group(1).trim() : "";
            // no white space between the rows: the client joins the lines and reads each row's text up to "<"
            String rows = synsets.stream()
                    .filter(synset -> synset.contains(word))
                    .flatMap(List::stream)
                    .filter(term -> !term.equals(word))
                    .map(term -> "<dataRow>" + term.replace("&", "&amp;").replace("<", "&lt;") + "</dataRow>")
                    .collect(joining());
            answer(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + "<executeResponse><result><dataVectors>" + rows
                    + "</dataVectors></result></executeResponse></soapenv:Body></soapenv:Envelope>");
        });
        server.start();
        System.out.println("listening on http://127.0.0.1:" + args[0] + "/");
    }

    private static String parameter(String rawQuery, String name) {
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            if (nameAndValue[0].equals(name)) {
                return URLDecoder.decode(nameAndValue.length > 1 ? nameAndValue[1] : "", StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
