/*
 * Keeps a millisecond offset between the local clock and an NTP server, and getCurrentTime adds it
 * to the system time. onCreate starts a daemon Timer that runs NtpSyncTask at once and then every
 * 30 minutes. syncNtpTime tries the session's main NTP domain, then the backup, and stores the
 * first offset obtained. requestOffset does one SNTP exchange over UDP, converting between Java
 * milliseconds and 64-bit NTP timestamps with writeTimeStamp and readTimeStamp.
 */
package com.huawei.ott.module.service;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Timer;

import roboguice.service.RoboService;

/**
 * Keeps a clock corrected by the session's NTP server (SNTP, RFC 4330). Until a sync succeeds, or
 * when the session names no NTP server, the time is the system time.
 */
public class NtpTimeService extends RoboService {

    private static final String TAG = "NtpTimeService";

    private static final int NTP_PORT = 123;

    private static final int NTP_PACKET_SIZE = 48;

    /**
     * Seconds from 1900-01-01 (NTP epoch) to 1970-01-01.
     */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private static final long SYNC_PERIOD = 30L * 60L * 1000L;

    /**
     * The timer thread writes this and any caller of getCurrentTime reads it. Volatile makes the
     * 64-bit write atomic and visible across threads. A positive value means the server is ahead
     * of the local clock.
     */
    private static volatile long offset = 0;

    private Timer timer;

    private final NtpTimeBinder binder = new NtpTimeBinder(this);

    /**
     * @return the current time in milliseconds, corrected by the last NTP sync
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer(true);
        timer.schedule(new NtpSyncTask(this), 0, SYNC_PERIOD);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    void syncNtpTime() throws IOException {
        Session session = SessionService.getInstance().getSession();
        String[] servers = {session.getNtpDomain(), session.getNtpDomainBackupValue()};
        // The backup is tried only when the main domain is empty or its exchange throws. If both
        // fail, the previous offset stays.
        for (String server : servers) {
            if (!TextUtils.isEmpty(server)) {
                try {
                    offset = requestOffset(server);
                    DebugLog.info(TAG, "synced with " + server + ", offset=" + offset);
                    return;
                } catch (IOException e) {
                    DebugLog.error(TAG, e);
                }
            }
        }
    }

    private static long requestOffset(String server) throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
            // Without a timeout, a lost UDP reply would block the timer thread for good.
            // SocketTimeoutException is an IOException, so syncNtpTime moves on to the next
            // server.
            socket.setSoTimeout(5000);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // leap indicator 0, version 3, mode 3 (client)
            buffer[0] = 0x1B;
            long requestTime = System.currentTimeMillis();
            writeTimeStamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(server), NTP_PORT));
            // The reply lands in the same buffer and overwrites the request. Offsets 32 and 40
            // then hold the server's receive and transmit timestamps.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            long receiveTime = readTimeStamp(buffer, 32);
            long transmitTime = readTimeStamp(buffer, 40);
            // This cancels a symmetric network delay. For example, sent at 1000, received by the
            // server at 1600, answered at 1610 and arrived at 1210 gives (600 + 400) / 2 = 500 ms.
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        } finally {
            socket.close();
        }
    }

    private static long readTimeStamp(byte[] buffer, int index) {
        long seconds = readUnsigned32(buffer, index);
        long fraction = readUnsigned32(buffer, index + 4);
        // Moves the seconds to the Unix epoch and scales the 32-bit binary fraction to
        // milliseconds. Fraction 0x80000000 gives (2^31 * 1000) >>> 32 = 500 ms, and the product
        // stays below 2^42, so it cannot overflow.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) >>> 32);
    }

    /**
     * Big-endian 32-bit read. Masking with 0xFFL stops Java's signed bytes from sign-extending, so
     * the result is 0 to 2^32 - 1.
     */
    private static long readUnsigned32(byte[] buffer, int index) {
        return ((buffer[index] & 0xFFL) << 24) | ((buffer[index + 1] & 0xFFL) << 16)
                | ((buffer[index + 2] & 0xFFL) << 8) | (buffer[index + 3] & 0xFFL);
    }

    private static void writeTimeStamp(byte[] buffer, int index, long time) {
        long seconds = time / 1000L;
        // For example, 1500 ms gives seconds 1 and fraction (500 << 32) / 1000 = 0x80000000. Both
        // words are then written big-endian.
        long fraction = ((time % 1000L) << 32) / 1000L;
        seconds += OFFSET_1900_TO_1970;
        for (int i = 3; i >= 0; i--) {
            buffer[index + i] = (byte) (seconds & 0xFF);
            seconds >>>= 8;
            buffer[index + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>>= 8;
        }
    }
}
