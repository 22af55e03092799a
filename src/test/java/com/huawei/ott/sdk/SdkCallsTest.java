/*
 * Runs SDK calls that the app itself never makes, each once. It covers the log tracker writing an
 * event to its log, which is read back through the TrackerJNI shadow, and OTTEncrypt and AES256
 * round trips. It also checks VideoAPP's PBKDF2 digest against a fixed expected value.
 */
package com.huawei.ott.sdk;

import android.content.Context;

import com.huawei.ott.sdk.base.VideoAPP;
import com.huawei.ott.sdk.encrypt.OTTEncrypt;
import com.huawei.ott.sdk.security.AES256;
import com.huawei.ott.sdk.security.key.KeyTool;
import com.huawei.ott.sdk.tracker.LogTracker;
import com.huawei.ott.shadows.ShadowTrackerJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The README's callers of the SDK calls nothing in the app calls, each run as written there. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    @Test
    public void logTrackerWritesATrackedEventToItsLog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LogTracker.loadLibraries(context);
        LogTracker tracker = LogTracker.getInstance();
        tracker.init("http://127.0.0.1/tracker", "videozone", "app-key", "Phone", "device-1", "alice", 30, 200);
        // 0 means the event was tracked: the last log line then starts with its event id and a
        // tab, and its JSON holds the keyword and subscriber.
        int result = tracker.searchContentTracker("bunny");

        assertEquals(0, result);
        List<String> lines = Files.readAllLines(ShadowTrackerJNI.logFile().toPath(), StandardCharsets.UTF_8);
        String last = lines.get(lines.size() - 1);
        assertTrue(last, last.startsWith(LogTracker.EventId.BrowseContentLog + "\t"));
        assertTrue(last, last.contains("\"keyword\":\"bunny\"") && last.contains("\"subscriberId\":\"alice\""));
        // Switched off, the tracker refuses a search with -1; it is switched back on so the
        // tracker is left on.
        tracker.setOpen(false);
        assertEquals(-1, tracker.searchContentTracker("off"));
        tracker.setOpen(true);
    }

    @Test
    public void ottEncryptDecryptsWhatItEncrypted() {
        Context context = RuntimeEnvironment.getApplication();
        OTTEncrypt.loadLibraries(context);
        byte[] sealed = OTTEncrypt.getInstance().encrypt("alice123");
        String opened = OTTEncrypt.getInstance().decrypt(sealed);

        assertEquals("alice123", opened);
        // ISO-8859-1 maps each byte to one char, so this checks that the plaintext bytes appear
        // nowhere in the sealed bytes.
        assertTrue(!new String(sealed, StandardCharsets.ISO_8859_1).contains("alice123"));
    }

    @Test
    public void aes256WithTheKeyOfSecurityJsonDecryptsWhatItEncrypted() throws Exception {
        AES256 aes = new AES256(KeyTool.getKey().getAES256Key().getBytes("UTF-8"));
        byte[] sealed = aes.encrypt("hello".getBytes("UTF-8"));
        String opened = new String(aes.decrypt(sealed), "UTF-8");

        assertEquals("hello", opened);
        // Five bytes of plaintext pad out to one 16-byte AES block, so the length shows that
        // nothing else, such as an IV, is stored with the ciphertext.
        assertEquals(16, sealed.length);
    }

    @Test
    public void videoAppGivesThePbkdf2DigestOfAnInput() {
        // Two iterations and a 20-byte output, printed below as 40 hex digits; %040x keeps any
        // leading zeros.
        byte[] digest = VideoAPP.getInstance().getPBKDF2Digest("password", "salt".getBytes(), 2, 20);

        // RFC 6070's second PBKDF2-HMAC-SHA1 vector
        assertEquals("ea6c014dc72d6f8ccd1ed92ace1d41f0d8de8957", String.format("%040x", new BigInteger(1, digest)));
    }
}
