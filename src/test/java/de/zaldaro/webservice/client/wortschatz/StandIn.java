package de.zaldaro.webservice.client.wortschatz;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Runs the stand-in server as the README starts it, java stubs/ThesaurusServer.java PORT
 * stubs/synsets.txt, on one port for the whole run, and points both clients at it.
 */
public final class StandIn {

    public static final int PORT = freePort();
    private static Process server;

    private StandIn() {
    }

    public static void start() throws IOException {
        System.setProperty("openthesaurus.url", "http://127.0.0.1:" + PORT + "/");
        System.setProperty("wortschatz.url", "http://127.0.0.1:" + PORT + "/axis/services/Synonyms?wdsl");
        if (server != null && server.isAlive()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/ThesaurusServer.java", String.valueOf(PORT), "stubs/synsets.txt")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // the stand-in prints its first line once it listens
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    /** Leaves nothing listening on PORT until the next start(). */
    public static void stop() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
