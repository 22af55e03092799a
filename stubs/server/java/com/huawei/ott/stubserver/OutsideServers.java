package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the servers outside the platform that the app reaches through the addresses its
 * settings hand out, all on 127.0.0.1 and computed from the stand-in's data:
 * <ul>
 * <li>the SFTP log server (Apache MINA SSHD with its SFTP subsystem): one user from the data,
 * files kept in a temporary folder; GetCustomizeConfig hands out its address, user, path and the
 * password DES-encrypted with the key the app decrypts it with;</li>
 * <li>the upgrade server (/UPGRADE/jsp/upgrade.jsp, address in Login's upgAddr4OTT): the version
 * lines of its data, and the file they name;</li>
 * <li>the white-label resource server: the version file (the MD5 of the package) and the package,
 * a zip made from the files of the data, to which the EPG's GetMultiScreenVersion.jsp and
 * GetMultiScreenResource.jsp redirect.</li>
 * </ul>
 */
public final class OutsideServers {

    /** the key LogUploadTask decrypts the SFTP password with */
    static final String SFTP_PASSWORD_KEY = "<DES_KEY>";

    private final ServerData data;

    private SshServer sftp;

    private Path sftpRoot;

    private HttpServer http;

    private byte[] resourcePackage;

    OutsideServers(ServerData data) {
        this.data = data;
    }

    /**
     * Starts the servers and writes their addresses into the settings the platform hands out.
     */
    OutsideServers start() throws IOException {
        JsonNode account = data.seed.path("sftp");
        sftpRoot = Files.createTempDirectory("stub-sftp");
        // the log server's folder for uploads
        Files.createDirectories(sftpRoot.resolve(account.path("path").asText().replaceFirst("^/+", "")));
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost("127.0.0.1");
        sftp.setPort(0);
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider();
        keys.setAlgorithm("EC");
        sftp.setKeyPairProvider(keys);
        sftp.setPasswordAuthenticator((user, password, session) -> account.path("user").asText().equals(user)
                && account.path("password").asText().equals(password));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(sftpRoot));
        sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sftp.start();
        ObjectNode config = (ObjectNode) data.seed.path("config");
        config.put("log_server_sftp_ip", "127.0.0.1");
        config.put("log_server_sftp_port", String.valueOf(sftp.getPort()));
        config.put("log_server_sftp_user", account.path("user").asText());
        config.put("log_server_sftp_password", DESUtil.encrypt(account.path("password").asText(), SFTP_PASSWORD_KEY));
        config.put("log_server_sftp_path", account.path("path").asText());

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/UPGRADE/jsp/upgrade.jsp", this::upgrade);
        http.createContext("/multiscreen/", this::resource);
        http.start();
        ((ObjectNode) data.seed.path("platform")).put("upgAddr4OTT", baseURL());
        return this;
    }

    void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (sftp != null) {
            try {
                sftp.stop(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            sftp = null;
        }
        if (sftpRoot != null) {
            // the log server's folder goes with it
            org.apache.commons.io.FileUtils.deleteQuietly(sftpRoot.toFile());
        }
    }

    private String baseURL() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * @return the file an SFTP client uploaded, by its path on the server; null if there is none
     */
    public File sftpFile(String path) {
        File file = sftpRoot.resolve(path.replaceFirst("^/+", "")).toFile();
        return file.exists() ? file : null;
    }

    /**
     * Changes what the upgrade server offers: the version code, and whether the upgrade is forced.
     */
    public void setUpgrade(int version, boolean force) {
        ObjectNode upgrade = (ObjectNode) data.seed.path("upgrade");
        upgrade.put("version", version);
        upgrade.put("force", force ? 1 : 0);
    }

    /**
     * Changes the version of the white-label package.
     */
    public void setResourceVersion(String version) {
        ((ObjectNode) data.seed.path("whiteLabel")).put("version", version);
        resourcePackage = null;
    }

    /**
     * upgrade.jsp?TYPE=..&amp;VER=..: the key=value lines of the offered version; with FILENAME=
     * the file they name.
     */
    private void upgrade(HttpExchange exchange) throws IOException {
        JsonNode upgrade = data.seed.path("upgrade");
        String query = exchange.getRequestURI().getRawQuery();
        String fileName = parameter(query == null ? "" : query, "FILENAME");
        if (fileName != null) {
            if (fileName.equals(upgrade.path("fileName").asText())) {
                send(exchange, 200, "application/vnd.android.package-archive",
                        upgrade.path("fileText").asText().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        String lines = "Version=" + upgrade.path("version").asInt() + "\n"
                + "FileName=" + upgrade.path("fileName").asText() + "\n"
                + (upgrade.path("appStoreURL").asText().isEmpty() ? ""
                        : "AppStoreURL=" + upgrade.path("appStoreURL").asText() + "\n")
                + "IsForceToUpgrade=" + upgrade.path("force").asInt() + "\n";
        send(exchange, 200, "text/plain", lines.getBytes(StandardCharsets.UTF_8));
    }

    private static String parameter(String query, String name) {
        for (String pair : query.split("[&?]")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /**
     * The EPG's GetMultiScreenVersion.jsp and GetMultiScreenResource.jsp: a 302 to the version
     * file or the package of the resource server.
     */
    void multiScreen(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = "V" + data.seed.path("whiteLabel").path("version").asText();
        String target = path.endsWith("/GetMultiScreenVersion.jsp") ? name + ".txt"
                : path.endsWith("/GetMultiScreenResource.jsp") ? name + ".zip" : null;
        if (target == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Location", baseURL() + "/multiscreen/" + target);
        send(exchange, 302, "text/plain", new byte[0]);
    }

    /**
     * /multiscreen/V&lt;version&gt;.txt: the MD5 of the package; /multiscreen/V&lt;version&gt;.zip:
     * the package.
     */
    private void resource(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = "/multiscreen/V" + data.seed.path("whiteLabel").path("version").asText();
        if (path.equals(name + ".zip")) {
            send(exchange, 200, "application/zip", resourcePackage());
        } else if (path.equals(name + ".txt")) {
            send(exchange, 200, "text/plain", md5(resourcePackage()).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * @return the package: a zip of the files of the data, each a JSON document under its path
     */
    private synchronized byte[] resourcePackage() throws IOException {
        if (resourcePackage == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            for (Iterator<Map.Entry<String, JsonNode>> it = data.seed.path("whiteLabel").path("files").fields(); it
                    .hasNext();) {
                Map.Entry<String, JsonNode> file = it.next();
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(StubServer.MAPPER.writeValueAsBytes(file.getValue()));
                zip.closeEntry();
            }
            zip.close();
            resourcePackage = bytes.toByteArray();
        }
        return resourcePackage;
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
        exchange.close();
    }
}
