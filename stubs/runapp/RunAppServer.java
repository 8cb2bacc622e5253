// Stand-in for the app's server, which can't be had here: a small replacement that serves the web app's page,
// keeps uploaded runs and avatars in memory, serves each avatar back at the path that it answers and answers
// in the JSON that the app reads. The README says how to start it alone.
package runapp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RunAppServer {
	private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>跑步</title></head><body>\n"
			+ "<p>用户 <input id=\"user\" value=\"1\"></p>\n"
			+ "<button onclick=\"dorrovel.startSport(user.value, '1', '')\">开始</button>\n"
			+ "<button onclick=\"sid = dorrovel.endSport(1.2, 8.5, '07:03', 96.5); document.getElementById('sid').textContent = sid\">结束</button>\n"
			+ "<button onclick=\"dorrovel.shareSport('1.2', '00:08:27', '96.5', '07:03', user.value, sid)\">分享</button>\n"
			+ "<button onclick=\"dorrovel.uploadAvatar(user.value, '/sdcard/avatar.png')\">上传头像</button>\n"
			+ "<p>运动 <span id=\"sid\"></span></p><ol id=\"points\"></ol>\n"
			+ "<script>var sid = ''; function showLocation(lng, lat, time) {\n"
			+ "var li = document.createElement('li'); li.textContent = time + ' ' + lng + ',' + lat; points.appendChild(li); }</script>\n"
			+ "</body></html>\n";

	/** Each run's form fields, sportDetails among them, under "userId/sportId". */
	private final Map<String, Map<String, String>> runs = new HashMap<String, Map<String, String>>();
	private final Map<String, String> avatars = new HashMap<String, String>();
	private int lastSportId;

	public static HttpServer start(String address) throws IOException {
		int colon = address.lastIndexOf(':');
		HttpServer server = HttpServer.create(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 0);
		RunAppServer app = new RunAppServer();
		server.createContext("/runApp/", app::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		String address = System.getProperty("dorrovel.server", "127.0.0.1:18080");
		start(address);
		System.out.println("Serving http://" + address + "/runApp/views/mobile/index.html");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			switch (exchange.getRequestURI().getPath()) {
			case "/runApp/views/mobile/index.html":
				send(exchange, "text/html", PAGE);
				break;
			case "/runApp/mobile/sport/saveInfo":
				saveInfo(exchange);
				break;
			case "/runApp/mobile/sport/listDetailInfo":
				listDetailInfo(exchange);
				break;
			case "/runApp/mobile/user/updateAvatar":
				updateAvatar(exchange);
				break;
			default:
				String avatar = avatars.get(exchange.getRequestURI().getPath().replace("/runApp/upload/avatar/", ""));
				if (exchange.getRequestURI().getPath().startsWith("/runApp/upload/avatar/") && avatar != null) {
					exchange.sendResponseHeaders(200, avatar.length());
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(avatar.getBytes(StandardCharsets.ISO_8859_1));
					}
					break;
				}
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void saveInfo(HttpExchange exchange) throws IOException, JSONException {
		Map<String, String> run = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (run.get("userId") == null || run.get("userId").isEmpty()) {
			send(exchange, "application/json", new JSONObject().put("success", false).put("detail", "缺少用户").toString());
			return;
		}
		String sportId = String.valueOf(++lastSportId);
		runs.put(run.get("userId") + "/" + sportId, run);
		send(exchange, "application/json", new JSONObject().put("success", true).put("detail", sportId).toString());
	}

	private void listDetailInfo(HttpExchange exchange) throws IOException, JSONException {
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		Map<String, String> run = runs.get(query.get("userId") + "/" + query.get("sportId"));
		JSONObject answer = run == null ? new JSONObject().put("success", false).put("detail", "没有这条运动记录")
				: new JSONObject().put("success", true).put("list", new JSONObject(run.get("sportDetails")).getJSONArray("data"));
		send(exchange, "application/json", answer.toString());
	}

	private void updateAvatar(HttpExchange exchange) throws IOException, JSONException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> parts = new HashMap<String, String>();
		for (String part : body.split("--" + type.replaceAll(".*boundary=([^;]+).*", "$1"))) {
			int name = part.indexOf("name=\"");
			int content = part.indexOf("\r\n\r\n");
			if (name >= 0 && content > name && part.endsWith("\r\n")) {
				parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(content + 4, part.length() - 2));
			}
		}
		String userId = parts.get("userId");
		JSONObject answer = new JSONObject().put("success", "false").put("detail", "缺少用户");
		if (userId != null && !userId.isEmpty() && parts.containsKey("file")) {
			avatars.put(userId, parts.get("file"));
			answer.put("success", "true").put("detail", "/runApp/upload/avatar/" + userId);
		}
		send(exchange, "application/json", answer.toString());
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String field : encoded == null ? new String[0] : encoded.split("&")) {
			int equals = field.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(field.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(field.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void send(HttpExchange exchange, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
