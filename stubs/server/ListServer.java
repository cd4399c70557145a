/*
 * Replacement of the app's list server, which can't be had here. Run it as
 *   java stubs/server/ListServer.java PORT DIR [LATEST_VERSION_CODE]
 * It listens on 127.0.0.1 only. GET /list/list.php answers the servers of the .ovpn files in DIR,
 * each named <country code>_<country name>.ovpn; GET /list/version.php answers
 * LATEST_VERSION_CODE as plain text, or 404 when it was not given.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

/**
 * Reads the .ovpn files again on each list request, so files added to or removed from the folder
 * show up without a restart.
 */
public class ListServer {

    public static HttpServer start(int port, File dir, String latestVersionCode) throws IOException {
        // Binds to the loopback address only; port 0 lets the system pick a free port, and backlog
        // 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/list/list.php", exchange -> answer(exchange, 200, serverList(dir)));
        server.createContext("/list/version.php", exchange -> {
            if (latestVersionCode == null) {
                answer(exchange, 404, "no version\n");
            } else {
                answer(exchange, 200, latestVersionCode);
            }
        });
        server.start();
        return server;
    }

    static String serverList(File dir) throws IOException {
        // listFiles gives null when dir is not a readable folder, which becomes the IOException
        // below.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".ovpn"));
        if (files == null) {
            throw new IOException("not a folder: " + dir);
        }
        // Sorting by path keeps the list order the same from run to run.
        Arrays.sort(files);
        StringBuilder json = new StringBuilder("{\"servers\":[");
        for (File file : files) {
            // Each file name must contain an underscore: for US_United_States.ovpn, name is
            // US_United_States and cut is 2, giving countryShort US and countryLong United States.
            String name = file.getName().substring(0, file.getName().length() - ".ovpn".length());
            int cut = name.indexOf('_');
            // The builder ends in '[' before the first entry and in '}' after each one, so every
            // entry but the first gets a leading comma.
            if (json.charAt(json.length() - 1) == '}') {
                json.append(',');
            }
            json.append("{\"countryShort\":\"").append(name, 0, cut)
                    .append("\",\"countryLong\":\"").append(name.substring(cut + 1).replace('_', ' '))
                    .append("\",\"ovpnConfigData\":\"")
                    .append(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())))
                    .append("\"}");
        }
        return json.append("]}").toString();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        // The length header is the UTF-8 byte count, not the character count, and closing the
        // stream ends the exchange.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? args[2] : null);
        // Prints the bound port, which is the real one when 0 was asked for.
        System.out.println("List server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
