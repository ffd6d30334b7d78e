/*
 * Stand-in for the app's API server (BuildConfig.API_SERVER_1 / API_SERVER_2 and the domains that
 * getVersion lists), which can't be had here. JDK only; it answers the POSTs of ApiManager as
 * ApiManager.onNetworkResult reads them. It listens on 127.0.0.1: the app's host names reach it
 * through the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<its port>), and it
 * tells the hosts apart by the Host header. Settings: api-server.properties beside this file.
 * By hand: java stubs/apiserver/ApiServer.java [port]
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {

    /** force, version, downloadAppUrl, domains (comma-separated URLs), down (comma-separated hosts). */
    public final Properties settings = new Properties();
    /** "host path" of each request, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** JSESSIONID of each session issued, with the quick-login token of each login name. */
    private final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/apiserver/api-server.properties"))) {
            settings.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in on 127.0.0.1:" + apiServer.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(host + " " + path);

        int code = 200;
        String answer = "";
        if (Arrays.asList(settings.getProperty("down", "").split(",")).contains(host)) {
            code = 503;
        } else {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            Matcher matcher = Pattern.compile("JSESSIONID=([^;]*)").matcher(cookie == null ? "" : cookie);
            String sessionId = matcher.find() ? matcher.group(1) : "";
            boolean isKnown = sessions.containsKey(sessionId);
            if (!isKnown) {
                sessionId = newToken();
                sessions.put(sessionId, new ConcurrentHashMap<>());
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
            }
            Map<String, String> tokens = sessions.get(sessionId);

            switch (path) {
                case "/mobile/api/getVersion":
                    answer = field(body, "brand").isEmpty() ? error("1", "Brand is missing")
                            : "{\"status\":\"200\",\"android\":{\"force\":" + quote(settings.getProperty("force"))
                            + ",\"version\":" + quote(settings.getProperty("version"))
                            + ",\"downloadAppUrl\":" + quote(settings.getProperty("downloadAppUrl"))
                            + "},\"domains\":[" + settings.getProperty("domains").replaceAll("([^,]+)", "\"$1\"") + "]}";
                    break;
                case "/mobile/api/keepSession":
                    answer = "{\"result\":\"" + (isKnown ? "0" : "1009") + "\"}";
                    break;
                case "/mobile/api/getQuickLoginToken":
                    String loginName = field(body, "loginName");
                    if (loginName.isEmpty()) {
                        answer = error("1", "Login name is empty");
                    } else {
                        String token = newToken();
                        tokens.put(loginName, token);
                        answer = "{\"status\":\"200\",\"token\":\"" + token + "\"}";
                    }
                    break;
                case "/mobile/api/quickLogin":
                    String issued = tokens.get(field(body, "loginName"));
                    answer = issued != null && sha1(issued + sessionId).equals(field(body, "token"))
                            ? "{\"status\":\"200\"}" : error("1009", "Quick login token is invalid");
                    break;
                case "/mobile/api/googleLogin":
                case "/mobile/api/facebookLogin":
                    // Google's and Facebook's sign-in are not rebuilt: a non-empty token is signed in.
                    answer = field(body, "token").isEmpty() ? error("1", "Sign-in token is empty") : "{\"status\":\"200\"}";
                    break;
                default:
                    code = 404;
            }
        }

        System.out.println("[api-server] " + host + " " + path + " " + body + " -> " + code + " " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A string field of a JSON body, "" when it is missing. */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1).replace("\\/", "/") : "";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String error(String status, String error) {
        return "{\"status\":\"" + status + "\",\"error\":" + quote(error) + "}";
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static String sha1(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
