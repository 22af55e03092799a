package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.stubserver.StubServer.Call;
import com.huawei.ott.stubserver.StubServer.ClientSession;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Stand-in for the video platform's backend, which can't be had here: the login, session, profile,
 * device and configuration interfaces of the stand-in server.
 * <p/>
 * The authenticator and the PINs are checked with the app's own DESUtil scheme, keyed by the
 * subscriber password kept in the data.
 */
final class AccountHandlers {

    /** Authenticate: the user does not exist */
    static final String USER_NOT_EXIST = "67174404";

    /** Authenticate: wrong password (bad authenticator); SwitchProfile: wrong PIN */
    static final String WRONG_PASSWORD = "33620481";

    /** Authenticate: the subscriber's device limit is reached (the client offers ReplaceDevice) */
    static final String DEVICE_LIMIT = "33619984";

    /** a request value that names nothing of the caller's */
    static final String BAD_ARGUMENT = "83886081";

    private final StubServer server;

    private final ServerData data;

    AccountHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
    }

    void register() {
        server.register("Login", this::login, true);
        server.register("Authenticate", this::authenticate, true);
        server.register("ReplaceDevice", this::replaceDevice, true);
        server.register("QueryErrorCode", this::queryErrorCode, true);
        server.register("Logout", this::logout, false);
        server.register("HeartBit", this::heartBit, false);
        server.register("GetCustomizeConfig", this::getCustomizeConfig, false);
        server.register("GetCurrencyInfo", this::getCurrencyInfo, false);
        server.register("QueryProfile", this::queryProfile, false);
        server.register("SwitchProfile", this::switchProfile, false);
        server.register("SubmitDeviceInfo", this::submitDeviceInfo, false);
    }

    /**
     * The EDS login: hands out the EPG address (this server) and a fresh encrypt token.
     */
    private ObjectNode login(Call call) {
        String token = server.newId(8);
        data.addToken(token);
        JsonNode platform = data.seed.path("platform");
        ObjectNode answer = StubServer.ok();
        answer.put("epgurl", server.getBaseURL());
        answer.put("epghttpsurl", server.getBaseURL());
        answer.put("enctytoken", token);
        answer.put("encryptiontype", platform.path("encryptionType").asText());
        answer.put("platformcode", platform.path("platformCode").asText());
        answer.put("version", platform.path("version").asText());
        answer.put("upgAddr4OTT", platform.path("upgAddr4OTT").asText());
        return answer;
    }

    private ObjectNode authenticate(Call call) {
        String deviceId = call.get("physicalDeviceID");
        String cnonce = call.get("cnonce");
        if (deviceId == null || deviceId.isEmpty()) {
            return StubServer.result(BAD_ARGUMENT);
        }
        if ("3".equals(call.get("loginType"))) {
            call.newSession = server.openSession(null, null, deviceId, true, false, null, cnonce);
            return sessionAnswer(call.newSession, null, null);
        }
        String userId = call.get("userID");
        boolean profileLogin = "1".equals(call.get("loginType"));
        ObjectNode subscriber = data.findSubscriber(userId, profileLogin);
        if (subscriber == null) {
            return StubServer.result(USER_NOT_EXIST);
        }
        String token = checkAuthenticator(userId, subscriber.path("password").asText(), call.get("authenticator"));
        if (token == null) {
            return StubServer.result(WRONG_PASSWORD);
        }
        String subscriberId = subscriber.path("id").asText();
        ObjectNode device = data.bindDevice(subscriber, deviceId, call.get("terminalVendor"), call.get("terminalType"));
        if (device == null) {
            // Only ReplaceDevice may follow on this session; other calls go to the caller's own session.
            call.newSession = server.openSession(subscriberId, userId, deviceId, false, true, token, cnonce);
            call.newSession.previous = call.session != null && call.session.pending ? call.session.previous
                    : call.session;
            ObjectNode answer = StubServer.result(DEVICE_LIMIT);
            answer.put("subscriberID", subscriberId);
            answer.set("deviceList", devices(subscriber));
            return answer;
        }
        if (call.get("terminalVendor") != null && deviceId.equals(device.path("deviceName").asText())) {
            device.put("deviceName", call.get("terminalVendor"));
        }
        device.put("terminalType", call.get("terminalType"));
        data.useToken(token);
        call.newSession = server.openSession(subscriberId, userId, deviceId, false, false, token, cnonce);
        ObjectNode profile = profileLogin ? data.findProfileByLogin(subscriber, userId)
                : data.findProfile(subscriber, subscriber.path("defaultProfileId").asText());
        call.newSession.profileId = profile == null ? null : profile.path("ID").asText();
        return sessionAnswer(call.newSession, subscriber, device);
    }

    private ObjectNode sessionAnswer(ClientSession session, ObjectNode subscriber, ObjectNode device) {
        JsonNode platform = data.seed.path("platform");
        ObjectNode answer = StubServer.ok();
        answer.put("loginOccasion", "0");
        answer.put("sessionID", session.id);
        answer.put("deviceID", session.deviceId);
        answer.put("timeZone", TimeZone.getDefault().getID());
        for (String key : new String[] {"areaID", "templateName", "userGroup", "subnetID"}) {
            answer.put(key, platform.path(key).asText());
        }
        if (subscriber != null) {
            answer.put("subscriberID", subscriber.path("id").asText());
            answer.put("profileID", session.profileId == null ? "" : session.profileId);
            answer.put("defaultProfileID", subscriber.path("defaultProfileId").asText());
            answer.put("deviceName", device.path("deviceName").asText());
            answer.put("userToken", session.token);
            answer.set("profileList", profiles(subscriber));
        } else {
            // a guest has the platform's one guest profile
            JsonNode guest = platform.path("guest");
            answer.put("profileID", guest.path("defaultProfileId").asText());
            answer.set("profileList", profiles((ObjectNode) guest));
        }
        return answer;
    }

    /**
     * Decrypts the authenticator "$token$user$mac$ip$mac" with the subscriber password (old or new
     * 3DES scheme of DESUtil) and checks the token and the user.
     *
     * @return the token the authenticator was made from, or null when it does not check
     */
    private String checkAuthenticator(String userId, String password, String authenticator) {
        if (authenticator == null || authenticator.isEmpty()) {
            return null;
        }
        String plain;
        try {
            plain = DESUtil.getDecrypt(authenticator, password);
        } catch (Throwable e) {
            // A failed decryption is logged through the app's DebugLog, which needs the Android
            // runtime; outside it the logging fails and the authenticator is simply not of this scheme.
            plain = "";
        }
        String[] parts = plain.split("\\$", -1);
        if (parts.length >= 3 && data.hasToken(parts[1]) && parts[2].equals(userId)) {
            return parts[1];
        }
        parts = decryptNewScheme(authenticator, password).split("\\$", -1);
        try {
            if (parts.length == 6 && data.hasToken(parts[1]) && parts[2].equals(userId)
                    && authenticator.equalsIgnoreCase(DESUtil.generateNewAuthenticator(null, parts[1], parts[2],
                            parts[3], parts[4], password))) {
                return parts[1];
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
        return null;
    }

    /**
     * DESUtil makes the new-scheme authenticator with a key from the SHA-256 digest of the password
     * and has no decryption for it; this is that decryption.
     */
    private static String decryptNewScheme(String authenticator, String password) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(
                    password.getBytes(StandardCharsets.UTF_8)), 24);
            byte[] cipherText = new byte[authenticator.length() / 2];
            for (int i = 0; i < cipherText.length; i++) {
                cipherText[i] = (byte) Integer.parseInt(authenticator.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(
                    new DESedeKeySpec(key)));
            return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Replaces one of the subscriber's devices by this one, on the session the refused Authenticate
     * opened; the replaced device's sessions end. That session stays until the next login replaces
     * it, so the caller's own session goes on meanwhile.
     */
    private ObjectNode replaceDevice(Call call) {
        ClientSession session = call.session;
        if (session == null || session.guest) {
            return StubServer.sessionTimeout();
        }
        ObjectNode subscriber = data.subscribers.get(session.subscriberId);
        String userId = call.get("userid");
        String orgDeviceId = call.get("orgDeviceId");
        if (!(session.subscriberId.equals(userId) || session.loginId.equals(userId))
                || !data.replaceDevice(subscriber, orgDeviceId, call.get("destDeviceId"))) {
            return StubServer.result(BAD_ARGUMENT);
        }
        server.endSessions(session.subscriberId, orgDeviceId);
        return StubServer.ok();
    }

    /**
     * The client's error report; the report needs no answer but the code.
     */
    private ObjectNode queryErrorCode(Call call) {
        data.errorReports.add(call.get("scenarioId") + " " + call.get("interCode"));
        return StubServer.ok();
    }

    private ObjectNode logout(Call call) {
        server.endSession(call.session);
        return StubServer.ok();
    }

    private ObjectNode heartBit(Call call) {
        ObjectNode answer = StubServer.ok();
        answer.put("nextCallInterval", data.seed.path("platform").path("heartbitInterval").asInt(900));
        ArrayNode list = answer.putArray("personalDataVersionList");
        if (!call.session.guest) {
            Map<String, Integer> versions = data.versions(call.session.subscriberId);
            synchronized (versions) {
                for (Map.Entry<String, Integer> version : versions.entrySet()) {
                    list.addObject().put("key", version.getKey()).put("value", String.valueOf(version.getValue()));
                }
            }
        }
        return answer;
    }

    private ObjectNode getCustomizeConfig(Call call) {
        ObjectNode answer = StubServer.ok();
        ArrayNode parameters = answer.putArray("extensionInfo").addObject().putArray("extensionInfo");
        for (Iterator<Map.Entry<String, JsonNode>> it = data.seed.path("config").fields(); it.hasNext();) {
            Map.Entry<String, JsonNode> entry = it.next();
            parameters.addObject().put("key", entry.getKey()).put("value", entry.getValue().asText());
        }
        answer.set("ratingList", data.seed.path("ratings"));
        answer.set("languageList", data.seed.path("languages"));
        answer.set("ISOCodeList", data.seed.path("isoCodes"));
        answer.put("currencyAlphCode", data.seed.path("currency").path("alphCode").asText());
        return answer;
    }

    private ObjectNode getCurrencyInfo(Call call) {
        ObjectNode answer = StubServer.ok();
        answer.put("currencyRate", data.seed.path("currency").path("rate").asInt());
        answer.put("currencyAlphCode", data.seed.path("currency").path("alphCode").asText());
        return answer;
    }

    private ObjectNode queryProfile(Call call) {
        ObjectNode answer = StubServer.ok();
        ObjectNode subscriber = call.session.guest ? null : data.subscribers.get(call.session.subscriberId);
        if (subscriber == null) {
            answer.putArray("list");
        } else {
            answer.set("list", profiles(subscriber));
        }
        return answer;
    }

    /**
     * Checks the PIN (DESUtil.getPassword form, keyed by the subscriber password) and makes the
     * profile the session's current one; optionally sets or clears it as the default profile.
     */
    private ObjectNode switchProfile(Call call) {
        ClientSession session = call.session;
        ObjectNode subscriber = session.guest ? null : data.subscribers.get(session.subscriberId);
        ObjectNode profile = subscriber == null ? null : data.findProfile(subscriber, call.get("ID"));
        if (profile == null) {
            return StubServer.result(BAD_ARGUMENT);
        }
        String expected = DESUtil.getPassword(profile.path("pin").asText(), data.seed.path("platform").path(
                "encryptionType").asText(), session.loginId, subscriber.path("password").asText(), session.token,
                session.cnonce);
        // The profile the session is already on (a profile login's, or the default one) is switched
        // to with the PIN the client last stored, which a fresh login has not: only another profile's
        // PIN is checked.
        if (!profile.path("ID").asText().equals(session.profileId)
                && (expected == null || !expected.equalsIgnoreCase(call.get("password")))) {
            return StubServer.result(WRONG_PASSWORD);
        }
        session.profileId = profile.path("ID").asText();
        ObjectNode answer = StubServer.ok();
        synchronized (subscriber) {
            if (call.get("lang") != null && call.get("lang").matches("\\d+")) {
                profile.put("lang", Integer.parseInt(call.get("lang")));
            }
            if ("1".equals(call.get("asDefaultProfile"))) {
                subscriber.put("defaultProfileId", session.profileId);
            } else if ("0".equals(call.get("asDefaultProfile"))
                    && session.profileId.equals(subscriber.path("defaultProfileId").asText())) {
                subscriber.put("defaultProfileId", "");
            }
            answer.put("defaultProfileID", subscriber.path("defaultProfileId").asText());
        }
        answer.put("userToken", session.token);
        return answer;
    }

    /**
     * Keeps the push token the device reports.
     */
    private ObjectNode submitDeviceInfo(Call call) {
        ClientSession session = call.session;
        ObjectNode subscriber = session.guest ? null : data.subscribers.get(session.subscriberId);
        ObjectNode device = subscriber == null ? null : data.findDevice(subscriber, session.deviceId);
        if (device != null && call.get("deviceToken") != null) {
            device.put("deviceToken", call.get("deviceToken"));
            device.put("deviceType", call.get("deviceType"));
        }
        return StubServer.ok();
    }

    private ArrayNode profiles(ObjectNode subscriber) {
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        String defaultId = subscriber.path("defaultProfileId").asText();
        for (JsonNode profile : subscriber.path("profiles")) {
            ObjectNode node = list.addObject();
            for (String key : new String[] {"ID", "name", "loginName", "quota", "ratingId"}) {
                node.put(key, profile.path(key).asText());
            }
            node.put("profileType", profile.path("profileType").asInt());
            node.put("lang", profile.path("lang").asInt());
            node.put("avatar", profile.path("avatar").asText());
            node.put("ratingName", ratingName(profile.path("ratingId").asText()));
            node.put("isDefault", defaultId.equals(profile.path("ID").asText()) ? "1" : "0");
        }
        return list;
    }

    private String ratingName(String ratingId) {
        for (JsonNode rating : data.seed.path("ratings")) {
            if (rating.path("ID").asText().equals(ratingId)) {
                return rating.path("name").asText();
            }
        }
        return "";
    }

    private ArrayNode devices(ObjectNode subscriber) {
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        for (JsonNode device : subscriber.path("devices")) {
            ObjectNode node = list.addObject();
            node.put("deviceId", device.path("deviceId").asText());
            node.put("deviceName", device.path("deviceName").asText());
            node.put("terminalType", device.path("terminalType").asText());
            node.put("isOnline", server.isOnline(subscriber.path("id").asText(), device.path("deviceId").asText())
                    ? 1 : 0);
        }
        return list;
    }
}
