// Stand-in for the panel at bx_auth_url, the licence server that checks an account's
// subscription. Like any stand-in for a licence server, it refuses every request.
// Start: java stubs/panel/LicencePanel.java [port]   (default 8765, the port bx_auth_url names)
package panel;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicencePanel {
    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"message\":\"Refused: the licence panel stand-in accepts no account.\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }
}
