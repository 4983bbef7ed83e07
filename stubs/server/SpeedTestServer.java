// A stand-in for the speed-test server that PingFragment measures against, on the JDK alone.
// GET /ping answers "pong"; GET /download?bytes=N sends N bytes; POST /upload reads every byte
// sent and answers with their count. Start it with: java stubs/server/SpeedTestServer.java [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class SpeedTestServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Speed-test server on http://localhost:" + port + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ping", exchange -> answer(exchange, "pong"));
        server.createContext("/download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            long bytes = Long.parseLong(query.substring(query.indexOf("bytes=") + 6));
            exchange.sendResponseHeaders(200, bytes);
            byte[] chunk = new byte[64 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = bytes; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
        });
        server.createContext("/upload", exchange -> {
            long count = 0;
            byte[] chunk = new byte[64 * 1024];
            try (InputStream in = exchange.getRequestBody()) {
                for (int n; (n = in.read(chunk)) != -1; ) {
                    count += n;
                }
            }
            answer(exchange, Long.toString(count));
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
