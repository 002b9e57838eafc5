// Stand-in for the two outside services that MainActivity asks on a first launch and that can't be
// reached from here. api.ipify.org (https, port 443) answers with {"ip": ...}: the public address
// given as the first argument, else the caller's. api.ipstack.com (http, port 80) answers GET /{ip}
// with {"country_code": ...}, the code that Debian's geoiplookup gives for that address.
// The build's target/hosts points both names at this machine; target/stub.jks holds its key.
// Start, after a build, from the project root: java stubs/StandIn.java [public-address]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {
    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("target/stub.jks")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();

        HttpsServer ipify = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        ipify.setHttpsConfigurator(new HttpsConfigurator(tls));
        ipify.createContext("/", exchange -> answer(exchange, "ip",
                args.length > 0 ? args[0] : exchange.getRemoteAddress().getAddress().getHostAddress()));
        ipify.start();

        HttpServer ipstack = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        ipstack.createContext("/", exchange -> answer(exchange, "country_code",
                countryOf(exchange.getRequestURI().getPath().substring(1))));
        ipstack.start();
    }

    /** The two-letter country code that geoiplookup finds for the address, or null. */
    static String countryOf(String ip) throws IOException {
        Process lookup = new ProcessBuilder("geoiplookup", ip).start();
        Matcher code = Pattern.compile("Country Edition: (\\w\\w),")
                .matcher(new String(lookup.getInputStream().readAllBytes()));
        return code.find() ? code.group(1) : null;
    }

    static void answer(HttpExchange exchange, String key, String value) throws IOException {
        byte[] body = ("{\"" + key + "\": " + (value == null ? "null" : "\"" + value + "\"") + "}").getBytes();
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
