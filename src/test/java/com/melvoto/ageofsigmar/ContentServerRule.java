package com.melvoto.ageofsigmar;

import com.melvoto.contentserver.ContentServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs the content server stand-in on the port of the app's api_base_url setting for a test.
 * Another test run on this machine may hold the port for a while, so binding is retried.
 */
public class ContentServerRule extends ExternalResource {

    /** Each request would be logged; the test output keeps only warnings. */
    private static final Logger SERVER_LOG = Logger.getLogger("okhttp3.mockwebserver.MockWebServer");

    static {
        SERVER_LOG.setLevel(Level.WARNING);
    }

    private ContentServer server;

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void start() throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                server = ContentServer.start(ContentServer.DEFAULT_PORT);
                return;
            } catch (IOException busy) {
                if (attempt == 300) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    public void stop() {
        try {
            if (server != null) {
                server.stop();
            }
        } catch (IOException ignored) {
        }
        server = null;
    }
}
