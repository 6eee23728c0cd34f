/*
 * Stand-in for the tasks server at http://tasks.example/, which can't be had. It keeps the tasks
 * in memory per uid and answers pages in the markup HtmlPageParser reads. Run it with
 * `java stubs/TaskServer.java PORT` and start the program with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskServer {
    // uid -> tasks, each {date, time, subject, priority}
    private static final Map<String, List<String[]>> tasks = new HashMap<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/addtask.aspx", exchange -> {
            Map<String, String> q = query(exchange);
            synchronized (tasks) {
                tasks.computeIfAbsent(q.get("uid"), k -> new ArrayList<>())
                        .add(new String[] {q.get("date"), q.get("time"), q.get("subject"), q.get("priority")});
            }
            reply(exchange, "<p class=\"text\">\u0641\u0639\u0627\u0644\u06cc\u062a \u062b\u0628\u062a \u0634\u062f</p>");
        });
        server.createContext("/taskslist.aspx", exchange -> {
            Map<String, String> q = query(exchange);
            StringBuilder page = new StringBuilder();
            synchronized (tasks) {
                for (String[] task : tasks.getOrDefault(q.get("uid"), new ArrayList<>())) {
                    if (task[0].equals(q.get("date"))) {
                        page.append(page.length() > 0 ? "<hr/>" : "").append("<p class=\"text\">")
                                .append(escape(task[1] + " " + task[2] + " (" + task[3] + ")")).append("</p>");
                    }
                }
            }
            reply(exchange, page.length() > 0 ? page.toString()
                    : "<p class=\"text\">\u0641\u0639\u0627\u0644\u06cc\u062a\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u062a\u0627\u0631\u06cc\u062e \u0646\u06cc\u0633\u062a</p>");
        });
        server.start();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equal = pair.indexOf('=');
            if (equal > 0) {
                values.put(pair.substring(0, equal), URLDecoder.decode(pair.substring(equal + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, String body) throws java.io.IOException {
        byte[] page = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><page>" + body + "</page>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
