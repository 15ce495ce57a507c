/*
 * Stand-in for the publisher's content server and the hosted Parse server, which can't be had
 * here: one HTTP server on this machine, built from a data folder (stubs/server-data). It lists
 * the issues it holds as the catalog, serves their covers and files, keeps the users it registers
 * and the receipts it is sent, and stores the files uploaded through Parse.
 *
 * Data folder: <publisherID>/<issue id>/ holds issue.properties (the catalog's fields), issue.xml,
 * the page files and cover_200.jpg / cover_370.jpg; periods.xml lists the subscription periods;
 * faq.html is the FAQ page.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    // login answers
    static final String LOGGED_IN = "300", WRONG_PASSWORD = "200", NO_SUCH_USER = "100";
    // register answers
    static final String REGISTERED = "200", ALREADY_EXISTS = "201";

    final File data;
    final HttpServer server;
    final Map<String, String> users = new HashMap<String, String>();
    final List<String> receipts = new ArrayList<String>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    public StubServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(new File(args.length > 0 ? args[0] : "stubs/server-data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 18080).start();
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.equals("/catalog")) {
                send(exchange, 200, "text/xml", catalog(query.get("id"), exchange).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/covers/")) {
                // /covers/<publisherID>/<id>_<size>.jpg
                Matcher m = Pattern.compile("/covers/([^/]+)/(.+)_(200|370)\\.jpg").matcher(path);
                sendFile(exchange, m.matches() ? new File(data, m.group(1) + "/" + m.group(2) + "/cover_" + m.group(3) + ".jpg") : null);
            } else if (path.startsWith("/Content/")) {
                sendFile(exchange, new File(data, path.substring("/Content/".length())));
            } else if (path.equals("/asset")) {
                asset(exchange, new File(data, query.get("publisher") + "/" + query.get("id")));
            } else if (path.equals("/subscriptions")) {
                sendFile(exchange, new File(data, "periods.xml"));
            } else if (path.equals("/faq.html")) {
                sendFile(exchange, new File(data, "faq.html"));
            } else if (path.equals("/redirect")) {
                exchange.getResponseHeaders().add("Location", "http://" + query.get("url"));
                send(exchange, 302, "text/plain", new byte[0]);
            } else if (path.equals("/user/register") && method.equals("POST")) {
                send(exchange, 200, "text/html", register(read(exchange)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/user/login") && method.equals("POST")) {
                send(exchange, 200, "text/html", login(read(exchange)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/receipts/insert") && method.equals("POST")) {
                synchronized (receipts) {
                    receipts.add(new String(read(exchange), StandardCharsets.UTF_8));
                }
                send(exchange, 200, "text/html", "1".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/receipts/fetch") && method.equals("POST")) {
                send(exchange, 200, "application/json", receiptsOf(field(new String(read(exchange), StandardCharsets.UTF_8), "email")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/parse/")) {
                parse(exchange, path.substring("/parse".length()), method);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Every issue in the data folder, or those of one publisher|product; WebUrl is this server.
     */
    String catalog(String id, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<catalog>\n");
        for (File publisher : sorted(data.listFiles(File::isDirectory))) {
            for (File issue : sorted(publisher.listFiles(File::isDirectory))) {
                Properties p = properties(issue);
                if (id != null && !id.equals("-1") && !id.equals(publisher.getName() + "|" + p.getProperty("ProductID")))
                    continue;
                xml.append("  <item publisherID=\"").append(attr(publisher.getName())).append("\" id=\"").append(attr(issue.getName()))
                        .append("\" WebUrl=\"").append(attr(host));
                for (String name : p.stringPropertyNames()) {
                    String value = name.equals("description") ? URLEncoder.encode(p.getProperty(name), "UTF-8") : p.getProperty(name);
                    xml.append("\" ").append(name).append("=\"").append(attr(value));
                }
                xml.append("\"/>\n");
            }
        }
        return xml.append("</catalog>\n").toString();
    }

    /**
     * HEAD gives the issue's size; GET the issue as one zip, from the "resume" byte on.
     */
    void asset(HttpExchange exchange, File issue) throws IOException {
        if (!issue.isDirectory()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipped);
        for (File file : sorted(issue.listFiles(File::isFile))) {
            zip.putNextEntry(new ZipEntry(file.getName()));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
        zip.close();
        sendRange(exchange, zipped.toByteArray(), "application/zip");
    }

    String register(byte[] body) {
        String json = new String(body, StandardCharsets.UTF_8);
        synchronized (users) {
            String email = field(json, "email");
            if (users.containsKey(email))
                return ALREADY_EXISTS;
            users.put(email, field(json, "password"));
            return REGISTERED;
        }
    }

    String login(byte[] body) {
        String json = new String(body, StandardCharsets.UTF_8);
        synchronized (users) {
            String password = users.get(field(json, "email"));
            return password == null ? NO_SUCH_USER : password.equals(field(json, "password")) ? LOGGED_IN : WRONG_PASSWORD;
        }
    }

    String receiptsOf(String email) {
        StringBuilder json = new StringBuilder("[");
        synchronized (receipts) {
            for (String receipt : receipts) {
                if (email != null && email.equals(field(receipt, "email")))
                    json.append(json.length() > 1 ? "," : "").append(receipt);
            }
        }
        return json.append("]").toString();
    }

    /**
     * The Parse calls the app makes: saving its installation and uploading a file.
     */
    void parse(HttpExchange exchange, String path, String method) throws IOException {
        if (path.startsWith("/files/") && method.equals("POST")) {
            String name = System.nanoTime() + "-" + path.substring("/files/".length());
            synchronized (uploads) {
                uploads.put(name, read(exchange));
            }
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/parse/files/" + name;
            exchange.getResponseHeaders().add("Location", url);
            send(exchange, 201, "application/json", ("{\"name\":\"" + name + "\",\"url\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/")) {
            byte[] file;
            synchronized (uploads) {
                file = uploads.get(path.substring("/files/".length()));
            }
            // A stored file always comes back as image/jpeg, whatever was uploaded, where Parse
            // serves it with the content type it was saved with.
            send(exchange, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
        } else if (path.startsWith("/classes/") && method.equals("POST")) {
            read(exchange);
            // The object's body is read and dropped, and createdAt is always the same fixed time,
            // where Parse stores the object and stamps the time it was made.
            send(exchange, 201, "application/json", ("{\"objectId\":\"" + Long.toString(System.nanoTime(), 36)
                    + "\",\"createdAt\":\"2026-01-01T00:00:00.000Z\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file == null || !file.isFile() || !file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".xml") ? "text/xml" : name.endsWith(".html") ? "text/html"
                : name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        sendRange(exchange, Files.readAllBytes(file.toPath()), type);
    }

    /**
     * The whole body, or from the first byte a "Range: bytes=n-" asks for (206).
     */
    static void sendRange(HttpExchange exchange, byte[] body, String type) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
        if (m != null && m.matches()) {
            int from = Math.min(Integer.parseInt(m.group(1)), body.length);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            send(exchange, 206, type, Arrays.copyOfRange(body, from, body.length));
        } else {
            send(exchange, 200, type, body);
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head)
            exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
        exchange.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static byte[] read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0)
                    query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return query;
    }

    /**
     * A string field of a flat JSON object, or null.
     */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    static Properties properties(File issue) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(new File(issue, "issue.properties"));
        p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        in.close();
        return p;
    }

    static String attr(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    static File[] sorted(File[] files) {
        File[] copy = files == null ? new File[0] : files.clone();
        Arrays.sort(copy);
        return copy;
    }
}
