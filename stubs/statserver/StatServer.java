/*
 * A small working replacement for the stats servers that the statistics SDK posts to (they cannot
 * be had here). It speaks the SDK's protocol on 127.0.0.1: the client reaches it through the JVM's
 * http.proxyHost/http.proxyPort setting (useAsHttpProxy), so the hosts that the code names are
 * never called.
 *
 * Init (protocol 100001, any path ending in /initStat, plain form body): the sign must be the MD5
 * of protocol + appid + signKey for an appid given at start. The reply carries the report URL and
 * a fresh report key, each encrypted with the key derived from the signKey, and the report flag.
 * Reports (100002 to 100015, POSTed to /report/<appid>): the body is decrypted with that appid's
 * report key, checked and kept; the reply is encrypted with the same key, and register and login
 * replies carry the user's registration time. Every reply is URL-encoded JSON; failures carry an
 * error status with error and errorMsg.
 */
package statserver;

import cn.mibetia.gamedatastatistics.util.CipherUtil;
import cn.mibetia.gamedatastatistics.util.KeyUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StatServer {
	public static final String REPORT_URL = "http://report.statsdk.example/report/";

	private final HttpServer server;
	private final Map<String, String> signKeys;
	private final Map<String, String> reportKeys = new HashMap<String, String>();
	private final Map<String, String> regTimes = new HashMap<String, String>();
	private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
	private volatile boolean reportEnabled = true;

	/** Starts on a free port of 127.0.0.1, knowing the given appid to signKey pairs. */
	public StatServer(Map<String, String> signKeys) throws Exception {
		this.signKeys = new HashMap<String, String>(signKeys);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Points this JVM's plain-HTTP clients at this server, as their proxy. */
	public void useAsHttpProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** The report flag that init hands back: false tells the client not to report. */
	public void setReportEnabled(boolean enabled) {
		reportEnabled = enabled;
	}

	/** Every report received and decoded, its fields in the order sent. */
	public List<Map<String, String>> reports() {
		synchronized (reports) {
			return new ArrayList<Map<String, String>>(reports);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		String body = read(exchange.getRequestBody());
		JSONObject reply;
		String key = null;
		try {
			if (path.endsWith("/initStat")) {
				reply = init(parse(body));
			} else if (path.startsWith("/report/")) {
				String appid = path.substring("/report/".length());
				synchronized (reportKeys) {
					key = reportKeys.get(appid);
				}
				reply = key == null ? error(1004, "unknown report address") : report(appid, body, key);
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			String text = URLEncoder.encode(reply.toString(), "UTF-8");
			send(exchange, key == null ? text : CipherUtil.encrypt(text, key));
		} catch (Exception e) {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		}
	}

	private JSONObject init(Map<String, String> fields) throws Exception {
		String appid = fields.get("gameid");
		String signKey = appid == null ? null : signKeys.get(appid);
		if (!"100001".equals(fields.get("protocol"))) {
			return error(1001, "unknown protocol");
		}
		if (signKey == null) {
			return error(1002, "unknown appid");
		}
		if (!KeyUtil.digest("100001" + appid + signKey).equals(fields.get("sign"))) {
			return error(1003, "sign error");
		}
		String reportKey = UUID.randomUUID().toString();
		synchronized (reportKeys) {
			reportKeys.put(appid, reportKey);
		}
		String initKey = KeyUtil.deriveKey(signKey);
		return new JSONObject().put("status", 200)
				.put("r", CipherUtil.encrypt(REPORT_URL + appid, initKey))
				.put("s", CipherUtil.encrypt(reportKey, initKey))
				.put("f", reportEnabled ? 1 : 0);
	}

	private JSONObject report(String appid, String body, String key) throws Exception {
		Map<String, String> fields;
		try {
			fields = parse(CipherUtil.decrypt(body, key));
		} catch (Exception e) {
			return error(1005, "undecryptable report");
		}
		int protocol;
		try {
			protocol = Integer.parseInt(fields.get("protocol"));
		} catch (NumberFormatException e) {
			return error(1001, "unknown protocol");
		}
		if (protocol < 100002 || protocol > 100015) {
			return error(1001, "unknown protocol");
		}
		List<String> required = new ArrayList<String>(Arrays.asList("gameid", "platformid"));
		if (protocol > 100002) {
			required.add("userid");
		}
		for (String name : required) {
			if (!fields.containsKey(name)) {
				return error(1006, "missing field " + name);
			}
		}
		if (!appid.equals(fields.get("gameid"))) {
			return error(1002, "unknown appid");
		}
		synchronized (reports) {
			reports.add(fields);
		}
		JSONObject reply = new JSONObject().put("status", 200);
		if (protocol == 100003 || protocol == 100004) {
			String user = appid + "/" + fields.get("userid");
			synchronized (regTimes) {
				if (!regTimes.containsKey(user)) {
					regTimes.put(user, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
				}
				reply.put("regtime", regTimes.get(user));
			}
		}
		return reply;
	}

	private static JSONObject error(int code, String message) throws Exception {
		return new JSONObject().put("status", 400).put("error", code).put("errorMsg", message);
	}

	private static Map<String, String> parse(String query) throws Exception {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, String text) throws java.io.IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
