// Stand-in for the payout server that PayOutTRansactions asks, which can't be had here: an HTTPS
// server on 127.0.0.1:443 answering getTransactionDetailsById from the payout records that whoever
// starts it hands it. Its key pair is the JVM's default key store (javax.net.ssl.keyStore).
package payouts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class PayoutServer {
    private final HttpsServer server;

    /** recordsById maps each payout id to its fields: Date_, Status, amount, attachmenturl, mobileNumber, paymentType, message. */
    public PayoutServer(Map<String, Map<String, String>> recordsById) throws IOException, GeneralSecurityException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/index.php/paymentprocess/getTransactionDetailsById", exchange -> {
            String id = null;
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("Id")) id = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
            Map<String, String> record = id == null ? null : recordsById.get(id);
            if (record == null) {
                respond(exchange, 404, "");
            } else {
                Map<String, String> fields = new HashMap<>(record);
                fields.put("Id", id);
                respond(exchange, 200, new JSONObject(fields).toString());
            }
        });
        server.start();
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
