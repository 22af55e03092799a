package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the video platform's backend, which can't be had here: a small HTTP server on
 * 127.0.0.1 in place of the EDS login address and the EPG JSON interfaces, answering the interfaces
 * the app calls from its own data (seed file stubserver/seed.json) and from what clients changed.
 * <p/>
 * Routing is on the last path segment, so /EPG/JSON/X, /EPG/VPE/PHONE/X and /EPG/VPE/PAD/X are the
 * same interface. Every business result is HTTP 200 with a UTF-8 JSON body; errors go in "retcode".
 */
public class StubServer {

    /**
     * One interface: reads the call, answers the JSON body.
     */
    interface Handler {
        ObjectNode handle(Call call);
    }

    /**
     * A client session, named by the JSESSIONID cookie.
     */
    static final class ClientSession {
        final String id;
        /** subscriber id, null for a guest */
        final String subscriberId;
        /** the user id the client logged in with (subscriber id, or profile login name) */
        final String loginId;
        final String deviceId;
        final boolean guest;
        /** true while the device limit refused the login: only ReplaceDevice may be called */
        final boolean pending;
        final String token;
        final String cnonce;
        volatile String profileId;
        /** the caller's session when its login was refused: its other calls go on on that one */
        volatile ClientSession previous;

        ClientSession(String id, String subscriberId, String loginId, String deviceId, boolean guest, boolean pending,
                String token, String cnonce) {
            this.id = id;
            this.subscriberId = subscriberId;
            this.loginId = loginId;
            this.deviceId = deviceId;
            this.guest = guest;
            this.pending = pending;
            this.token = token;
            this.cnonce = cnonce;
        }
    }

    /**
     * One request: its body (keys lower-cased) and session.
     */
    static final class Call {
        final JsonNode body;
        ClientSession session;
        /** session to announce with Set-Cookie */
        ClientSession newSession;

        Call(JsonNode body, ClientSession session) {
            this.body = body;
            this.session = session;
        }

        /**
         * @return the text of a body key (any case), or null
         */
        String get(String key) {
            JsonNode node = body.get(key.toLowerCase(Locale.US));
            return node == null || node.isNull() ? null : node.asText();
        }

        int getInt(String key, int defaultValue) {
            String value = get(key);
            try {
                return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    static final ObjectMapper MAPPER = new ObjectMapper();

    static final String SEED = "/stubserver/seed.json";

    private static final String COOKIE = "JSESSIONID";

    private final SecureRandom random = new SecureRandom();

    private final Map<String, ClientSession> sessions = new ConcurrentHashMap<String, ClientSession>();

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    /** interfaces answered without a logged-in session */
    private final Map<String, Boolean> open = new HashMap<String, Boolean>();

    private HttpServer server;

    private ExecutorService executor;

    private ServerData data;

    private OutsideServers outside;

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param port the port, 0 for any free port (see getPort)
     */
    public synchronized void start(int port) throws IOException {
        data = ServerData.load(StubServer.class.getResourceAsStream(SEED));
        new AccountHandlers(this, data).register();
        new CatalogHandlers(this, data).register();
        new SearchHandlers(this, data).register();
        new SettingsHandlers(this, data).register();
        outside = new OutsideServers(data).start();
        new DownloadHandlers(this, data).register();
        new MyTvHandlers(this, data).register();
        new TvHandlers(this, data).register();
        new PlayHandlers(this, data).register();
        new VodHandlers(this, data).register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.createContext("/EPG/jsp/multiscreen/", outside::multiScreen);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * @return the base URL of this server, http://127.0.0.1:PORT (no trailing slash)
     */
    public String getBaseURL() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            outside.stop();
        }
        sessions.clear();
    }

    /**
     * Marks a product as bought by a subscriber; the billing side answers unpaid for everything
     * else, and nothing but this call sets it.
     */
    public void markPaid(String subscriberId, String productId) {
        data.markPaid(subscriberId, productId);
    }

    /**
     * Adds channels like the first of the seed, numbered on from its last, with their programmes,
     * so that a channel list runs past a page.
     */
    public void addChannels(int count) {
        data.addChannels(count, System.currentTimeMillis());
    }

    /**
     * Changes one of the platform settings GetCustomizeConfig hands out, e.g. AdvPlatformDomain
     * to an ad platform's address.
     */
    public void setConfig(String key, String value) {
        ((com.fasterxml.jackson.databind.node.ObjectNode) data.seed.path("config")).put(key, value);
    }

    void register(String name, Handler handler, boolean withoutSession) {
        handlers.put(name, handler);
        if (withoutSession) {
            open.put(name, Boolean.TRUE);
        }
    }

    ClientSession openSession(String subscriberId, String loginId, String deviceId, boolean guest, boolean pending,
            String token, String cnonce) {
        ClientSession session = new ClientSession(newId(16), subscriberId, loginId, deviceId, guest, pending, token,
                cnonce);
        sessions.put(session.id, session);
        return session;
    }

    void endSession(ClientSession session) {
        sessions.remove(session.id);
    }

    /**
     * Ends every session of a subscriber on a device (the device was unbound).
     */
    void endSessions(String subscriberId, String deviceId) {
        for (Iterator<ClientSession> it = sessions.values().iterator(); it.hasNext();) {
            ClientSession session = it.next();
            if (subscriberId.equals(session.subscriberId) && deviceId.equals(session.deviceId)) {
                it.remove();
            }
        }
    }

    /**
     * @return true while a logged-in session of the subscriber runs on the device
     */
    boolean isOnline(String subscriberId, String deviceId) {
        for (ClientSession session : sessions.values()) {
            if (!session.pending && subscriberId.equals(session.subscriberId) && deviceId.equals(session.deviceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the URL of a picture named in the data
     */
    String pictureURL(String name) {
        return name == null || name.isEmpty() ? "" : getBaseURL() + "/EPG/pictures/" + name;
    }

    String newId(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    static ObjectNode result(String retcode) {
        ObjectNode node = JsonNodeFactory.instance.objectNode();
        node.put("retcode", retcode);
        return node;
    }

    static ObjectNode ok() {
        return result("0");
    }

    /**
     * The answer to a call without a live session; BaseClient looks for this exact retcode text.
     */
    static ObjectNode sessionTimeout() {
        ObjectNode node = result("-2");
        node.put("desc", "session timeout");
        return node;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Handler handler = path.startsWith("/EPG/") ? handlers.get(name) : null;
            if (handler == null) {
                send(exchange, 404, "{}");
                return;
            }
            ClientSession session = findSession(exchange);
            if (session != null && session.pending && !open.containsKey(name) && session.previous != null) {
                session = sessions.get(session.previous.id);
            }
            Call call = new Call(readBody(exchange.getRequestBody()), session);
            ObjectNode answer;
            if (!open.containsKey(name) && (call.session == null || call.session.pending)) {
                answer = sessionTimeout();
            } else {
                answer = handler.handle(call);
            }
            if (call.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + call.newSession.id + "; Path=/");
            }
            send(exchange, 200, MAPPER.writeValueAsString(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}");
        } finally {
            exchange.close();
        }
    }

    private ClientSession findSession(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String cookie : header.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && COOKIE.equals(pair[0])) {
                return sessions.get(pair[1]);
            }
        }
        return null;
    }

    /**
     * Reads the body as JSON with every object key lower-cased; an empty, "null" or unreadable body
     * is an empty object.
     */
    private static JsonNode readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonNode node = null;
        if (!text.isEmpty()) {
            try {
                node = MAPPER.readTree(text);
            } catch (IOException e) {
                node = null;
            }
        }
        return node != null && node.isObject() ? lowerKeys(node) : JsonNodeFactory.instance.objectNode();
    }

    private static JsonNode lowerKeys(JsonNode node) {
        if (node.isObject()) {
            ObjectNode copy = JsonNodeFactory.instance.objectNode();
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext();) {
                Map.Entry<String, JsonNode> field = it.next();
                copy.set(field.getKey().toLowerCase(Locale.US), lowerKeys(field.getValue()));
            }
            return copy;
        }
        if (node.isArray()) {
            ArrayNode copy = JsonNodeFactory.instance.arrayNode();
            for (JsonNode item : node) {
                copy.add(lowerKeys(item));
            }
            return copy;
        }
        return node;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Starts the server on the port given as first argument (0 or none: any free port) and prints
     * the port.
     */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getPort());
    }

    /**
     * @return the servers outside the platform (SFTP log, upgrade, white-label resources)
     */
    public OutsideServers getOutsideServers() {
        return outside;
    }

    /**
     * @return the push token a subscriber's device reported with SubmitDeviceInfo, or null
     */
    public String getDeviceToken(String subscriberId, String deviceId) {
        ObjectNode subscriber = data.subscribers.get(subscriberId);
        ObjectNode device = subscriber == null ? null : data.findDevice(subscriber, deviceId);
        return device == null ? null : device.path("deviceToken").asText(null);
    }

    /**
     * @return the error reports clients sent with QueryErrorCode, each "interface code"
     */
    public java.util.List<String> getErrorReports() {
        return new java.util.ArrayList<String>(data.errorReports);
    }
}
