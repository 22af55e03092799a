package com.huawei.clientplayer;

import com.huawei.download.DownloadParameter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * Stand-in for the player SDK's native offline-download engine (EOP), which can't be had here, as
 * ClientBinder.download and OTTEop reach it. It keeps a table of tasks, each fetching its media URL
 * over HTTP into the saving path (one block of BLOCK bytes every TICK ms, the pace of a stream, so
 * a task can be paused while it runs), with state, sizes and progress; pauses, resumes (from the
 * start) and deletes them; saves the config values given for a task; queues one event for each
 * change of state, which the client polls as JSON; and gives the file:// URL of a finished task's
 * file as its play URL. The downloaded file is the stream description the player engine opens, so
 * its duration is the task's play time. Posters are not fetched: a task's poster URL is the one
 * given before it started.
 * <p/>
 * Commands: 101 init, 102 start (URL), 103 pause, 104 resume, 105 delete, 106 task ids joined by
 * ",", 107 play URL, 108 set and 109 get an option (the ids of DownloadParameter), 110 release.
 * Task states: "0" downloading, "1" paused, "2" waiting, "3" finished, "4" failed.
 */
public final class DownloadEngine {
    static final String DOWNLOADING = "0";
    static final String PAUSED = "1";
    static final String FINISHED = "3";
    static final String FAILED = "4";

    /** event ids, as DownloadManager names them */
    private static final int EVENT_START = 101;
    private static final int EVENT_PAUSE = 102;
    private static final int EVENT_FINISHED = 104;
    private static final int EVENT_FAILED = 105;

    private static final int BLOCK = 4096;
    private static final int TICK = 100;
    private static final int TIMEOUT = 10000;

    private static final DownloadEngine INSTANCE = new DownloadEngine();

    private final Map<String, Task> tasks = new LinkedHashMap<String, Task>();
    private final Map<String, String> configs = new HashMap<String, String>();
    private final Queue<String> events = new ArrayDeque<String>();
    private String savingPath = System.getProperty("java.io.tmpdir");
    private int nextBitrate;
    private String nextPoster = "";

    private DownloadEngine() {
    }

    public static DownloadEngine getInstance() {
        return INSTANCE;
    }

    public synchronized String execute(int command, int option, String id, String value) {
        Task task = tasks.get(id);
        switch (command) {
            case 102:
                return start(value);
            case 103:
                if (task != null && (DOWNLOADING.equals(task.state))) {
                    task.state = PAUSED;
                    event(EVENT_PAUSE, id);
                }
                return "0";
            case 104:
                if (task != null && (PAUSED.equals(task.state) || FAILED.equals(task.state))) {
                    task.run();
                }
                return "0";
            case 105:
                if (task != null) {
                    tasks.remove(id);
                    task.state = FAILED;
                    task.file.delete();
                }
                return "0";
            case 106:
                StringBuilder list = new StringBuilder();
                for (String taskId : tasks.keySet()) {
                    list.append(list.length() == 0 ? "" : ",").append(taskId);
                }
                return list.toString();
            case 107:
                return playUrl(id);
            case 108:
                set(option, value);
                return "0";
            case 109:
                return get(option, value);
            default:
                return "0";
        }
    }

    /**
     * @return the file:// URL of a finished task's file, "" for any other task
     */
    public synchronized String playUrl(String id) {
        Task task = tasks.get(id);
        return task != null && FINISHED.equals(task.state) ? "file://" + task.file.getPath() : "";
    }

    private String start(String url) {
        String id = UUID.randomUUID().toString();
        Task task = new Task(id, url, nextBitrate, nextPoster, new File(savingPath, id + ".media"));
        nextPoster = "";
        tasks.put(id, task);
        task.run();
        return id;
    }

    private void set(int option, String value) {
        switch (parameter(option)) {
            case EOP_SAVING_PATH:
                savingPath = value;
                break;
            case EOP_DOWNLOAD_BITRATE:
                nextBitrate = Integer.parseInt(value);
                break;
            case EOP_DOWNLOAD_POST_INFO:
                nextPoster = value.substring(value.indexOf(':') + 1);
                break;
            case EOP_SAVING_CONFIG:
                String[] config = value.split(":", 3);
                configs.put(config[0] + ":" + config[1], config[2]);
                break;
            default:
                break;
        }
    }

    private String get(int option, String value) {
        DownloadParameter parameter = parameter(option);
        if (parameter == DownloadParameter.EOP_EVENT_JSON) {
            String event = events.poll();
            return event == null ? "" : event;
        }
        if (parameter == DownloadParameter.EOP_SAVING_CONFIG) {
            String config = configs.get(value);
            return config == null ? "" : config;
        }
        if (parameter == DownloadParameter.EOP_SAVING_PATH) {
            return savingPath;
        }
        Task task = tasks.get(parameter == DownloadParameter.EOP_DOWNLOAD_POST_LOCAL_URL
                ? value.substring(value.indexOf(':') + 1) : value);
        if (task == null) {
            return "";
        }
        switch (parameter) {
            case EOP_DOWNLOAD_STATE:
                return task.state;
            case EOP_DOWNLOAD_BITRATE:
                return String.valueOf(task.bitrate);
            case EOP_DOWNLOAD_PROGRESS:
                return String.valueOf(task.size > 0 ? task.done * 100 / task.size : 0);
            case EOP_DOWNLOAD_SOURCE_SIZE:
                return String.valueOf(task.size);
            case EOP_DOWNLOAD_FINISHED_SIZE:
                return String.valueOf(task.done);
            case EOP_DOWNLOAD_FINISHED_PLAY_TIME:
                return String.valueOf(task.seconds);
            case EOP_DOWNLOAD_POST_LOCAL_URL:
                return task.poster;
            default:
                return "";
        }
    }

    private static DownloadParameter parameter(int option) {
        for (DownloadParameter parameter : DownloadParameter.values()) {
            if (parameter.getValue() == option) {
                return parameter;
            }
        }
        throw new IllegalArgumentException("no download option " + option);
    }

    private void event(int eventId, String taskId) {
        try {
            events.add(new JSONObject().put("EventId", eventId).put("EventLevel", 0)
                    .put("EventContentId", taskId).put("EventInfo", "").put("EventReason", "").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One download: its file is fetched by a thread of its own while its state is DOWNLOADING. */
    private final class Task implements Runnable {
        final String id;
        final String url;
        final int bitrate;
        final File file;
        volatile String poster;
        volatile String state;
        volatile long size;
        volatile long done;
        volatile long seconds;
        /** how many times the task was started: a fetch of an earlier start stops */
        volatile int starts;

        Task(String id, String url, int bitrate, String poster, File file) {
            this.id = id;
            this.url = url;
            this.bitrate = bitrate;
            this.poster = poster;
            this.file = file;
        }

        /** Starts (again, from the first byte) fetching the file on a thread of its own. */
        @Override
        public void run() {
            state = DOWNLOADING;
            done = 0;
            event(EVENT_START, id);
            final int start = ++starts;
            new Thread(() -> fetch(start), "download-" + id).start();
        }

        private boolean current(int start) {
            return DOWNLOADING.equals(state) && start == starts;
        }

        private void fetch(int start) {
            boolean fetched = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    size = connection.getContentLength();
                    file.getParentFile().mkdirs();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[BLOCK];
                        int n = in.read(buffer);
                        while (n > 0 && current(start)) {
                            out.write(buffer, 0, n);
                            done += n;
                            Thread.sleep(TICK);
                            n = in.read(buffer);
                        }
                        fetched = n <= 0;
                    } finally {
                        out.close();
                        in.close();
                    }
                }
                connection.disconnect();
            } catch (IOException | InterruptedException e) {
                fetched = false;
            }
            synchronized (DownloadEngine.this) {
                if (!current(start)) {
                    return;
                }
                if (fetched) {
                    size = done;
                    seconds = duration();
                    state = FINISHED;
                    event(EVENT_FINISHED, id);
                } else {
                    state = FAILED;
                    event(EVENT_FAILED, id);
                }
            }
        }

        private long duration() {
            try {
                java.util.Scanner scanner = new java.util.Scanner(file, "UTF-8").useDelimiter("\\A");
                try {
                    return new JSONObject(scanner.next()).optLong("duration");
                } finally {
                    scanner.close();
                }
            } catch (IOException | JSONException | RuntimeException e) {
                return 0;
            }
        }
    }
}
