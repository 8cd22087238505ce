// Stand-in for the vendor portal server, which can't be had here: it serves
// /api/function.php?fun=signup as the app calls it, keeping the accounts it makes, by email.
// Start: java stubs/VendorPortal.java [port] [vendor code...]
// The app reaches it through the JVM's http.proxyHost/http.proxyPort; any host in the URL is served.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VendorPortal {
	static final Map<String, Map<String, String>> accounts = new HashMap<>();
	static Set<String> vendorCodes;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		vendorCodes = new HashSet<>(Arrays.asList(args).subList(Math.min(1, args.length), args.length));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/function.php", VendorPortal::handle);
		server.start();
		System.out.println("vendor portal listening on " + port);
	}

	static synchronized void handle(HttpExchange exchange) throws java.io.IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		String message = "", message2 = "";
		if (!"signup".equals(query.get("fun"))) {
			status = 404;
			message = "Unknown function.";
		} else if (accounts.containsKey(query.get("email"))) {
			message = "Email already exist.";
		} else if (!vendorCodes.contains(query.get("vendorCode"))) {
			message = "Account not created.";
			message2 = "vendor not exist";
		} else {
			accounts.put(query.get("email"), query);
			message = "Account created.";
			message2 = "vendor exist";
		}
		byte[] body = ("{\"worldpopulation\":{\"message\":" + quote(message) + ",\"message2\":" + quote(message2) + "}}")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
