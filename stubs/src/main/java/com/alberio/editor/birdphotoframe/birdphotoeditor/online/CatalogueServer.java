package com.alberio.editor.birdphotoframe.birdphotoeditor.online;

import android.content.Context;
import android.net.Uri;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the online catalogue server (outside code): serves the catalogues' JSON and their
 * files from a folder (stubs/catalogue unless the system property catalogue.dir names another)
 * over HTTP on this machine, at the address of the setting R.string.catalogue_base_url. In the
 * JSON, "${base}" is replaced by that address; /font/NAME serves the machine's DejaVu font NAME.
 */
public final class CatalogueServer {
    private static final File FONT_DIR = new File("/usr/share/fonts/truetype/dejavu");
    private static HttpServer server;

    private CatalogueServer() {
    }

    /** Starts serving once per process; if another process already serves the port, uses it. */
    public static synchronized void start(Context context) throws IOException {
        if (server != null) {
            return;
        }
        String base = context.getString(R.string.catalogue_base_url);
        File dir = new File(System.getProperty("catalogue.dir", "stubs/catalogue"));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Uri.parse(base).getPort()), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", exchange -> serve(exchange, dir, base));
        server.start();
    }

    private static void serve(HttpExchange exchange, File dir, String base) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = path.startsWith("/font/") ? new File(FONT_DIR, path.substring(6)) : new File(dir, path.substring(1));
        byte[] body = null;
        if (!path.contains("..") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            if (path.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${base}", base).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
