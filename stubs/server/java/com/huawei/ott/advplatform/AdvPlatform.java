/*
 * Stand-in for the ad platform (the outside ad server behind CustomConfig AdvPlatformDomain),
 * which can't be had here: it answers POST /GetAdv with the ads put on its slots and records
 * POST /AdvReport; any other path is an ad image, a plain placeholder. Start it and give its base URL as the session's AdvPlatformDomain.
 */
package com.huawei.ott.advplatform;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class AdvPlatform {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, List<ObjectNode>> slots = new ConcurrentHashMap<String, List<ObjectNode>>();

    private final List<JsonNode> reports = new CopyOnWriteArrayList<JsonNode>();

    private final long checkInterval;

    private HttpServer server;

    /**
     * @param checkInterval seconds after which the client asks again
     */
    public AdvPlatform(long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/GetAdv", this::getAdv);
        server.createContext("/AdvReport", this::advReport);
        server.createContext("/", this::image);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseURL() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Puts an image ad on a slot (advId); its verify code is the MD5 of its image URL.
     */
    public void putAdv(String advId, String advContentKey, String imageUrl, String linkUrl, long displayDuration) {
        ObjectNode item = MAPPER.createObjectNode();
        item.put("advId", advId);
        item.put("advContentKey", advContentKey);
        item.put("imageUrl", imageUrl);
        item.put("linkUrl", linkUrl);
        item.put("md5", md5(imageUrl));
        item.put("verifyCode", md5(imageUrl));
        item.put("displayDuration", displayDuration);
        List<ObjectNode> items = slots.get(advId);
        if (items == null) {
            items = new CopyOnWriteArrayList<ObjectNode>();
            slots.put(advId, items);
        }
        items.add(item);
    }

    /**
     * Puts a video ad on a slot: its advId is the external content code of the ad's video on the
     * EPG platform, which GetUrlFromContentCode turns into its play URL.
     */
    public void putVideoAdv(String slot, String advId, String advContentKey, long displayDuration) {
        ObjectNode item = MAPPER.createObjectNode();
        item.put("advId", advId);
        item.put("advContentKey", advContentKey);
        item.put("displayDuration", displayDuration);
        slots.computeIfAbsent(slot, key -> new CopyOnWriteArrayList<ObjectNode>()).add(item);
    }

    /**
     * @return the report items received, in order
     */
    public List<JsonNode> getReports() {
        return Collections.unmodifiableList(reports);
    }

    private void getAdv(HttpExchange exchange) throws IOException {
        JsonNode request = MAPPER.readTree(exchange.getRequestBody());
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (String advId : request.path("advId").asText("").split(",")) {
            List<ObjectNode> items = slots.get(advId.trim());
            if (items != null) {
                found.addAll(items);
            }
        }
        long wanted = request.path("reqNum").asLong(0);
        ArrayNode advItems = MAPPER.createArrayNode();
        for (ObjectNode item : found) {
            if (wanted > 0 && advItems.size() >= wanted) {
                break;
            }
            advItems.add(item);
        }
        ObjectNode response = MAPPER.createObjectNode();
        response.put("checkInterval", checkInterval);
        response.set("advItem", advItems);
        answer(exchange, response);
    }

    private void advReport(HttpExchange exchange) throws IOException {
        JsonNode request = MAPPER.readTree(exchange.getRequestBody());
        for (JsonNode item : request.path("reportItem")) {
            reports.add(item);
        }
        answer(exchange, MAPPER.createObjectNode());
    }

    /**
     * Answers an ad image: a small solid orange PNG, whatever its name.
     */
    private void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 9; y++) {
                image.setRGB(x, y, 0xFF8800);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        OutputStream out = exchange.getResponseBody();
        try {
            png.writeTo(out);
        } finally {
            out.close();
        }
    }

    private static void answer(HttpExchange exchange, JsonNode body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
