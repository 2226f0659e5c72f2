// Stand-in for the apple-info service at MainActivity.PATH, which can't be had here: a small HTTP
// server on a loopback port that answers GET /appleinfo/index?sn=...&dtype=json from the made-up
// devices in devices.json beside it.
package appleinfo;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class AppleInfoServer {

    /** Starts the server on 127.0.0.1 at the given port, 0 for any free one. */
    public static HttpServer start(int port) throws IOException, JSONException {
        JSONArray devices;
        try (InputStream in = AppleInfoServer.class.getResourceAsStream("devices.json")) {
            devices = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/appleinfo/index", exchange -> {
            String sn = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&"))
                if (pair.startsWith("sn="))
                    sn = URLDecoder.decode(pair.substring(3), "UTF-8");
            JSONObject answer = new JSONObject();
            try {
                answer.put("resultcode", "203").put("reason", "no result for this serial number or IMEI");
                for (int i = 0; i < devices.length(); i++) {
                    JSONObject device = devices.getJSONObject(i);
                    if (device.getString("serial_number").equals(sn) || device.getString("imei_number").equals(sn))
                        answer.put("resultcode", "200").put("reason", "success").put("result", device);
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
