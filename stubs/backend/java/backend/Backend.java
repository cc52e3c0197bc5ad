// Stand-in for the app's backend (updates.example, downloads.example, clk.alarm.example), which
// can't be had: it listens on 127.0.0.1, port 80 for http and 443 for https, and keeps each
// phone's alarm and wake-up records by its mobile_uuid header, in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Backend {
	private static final String[] APKS = { "midenix.apk", "secret.apk" };
	private static final String[] WEATHERS = { "晴", "多云", "小雨" };
	private static final String[] ICONS = { "sunny.png", "cloudy.png", "rain.png" };
	private static final Color[] ICON_COLORS = { Color.ORANGE, Color.GRAY, Color.BLUE };

	private static int build;
	private static volatile boolean down;
	private static final Map<String, JSONObject> alarms = new HashMap<>();
	private static final Map<String, List<int[]>> records = new HashMap<>();

	/** Starts the backend once in this JVM, offering the given build as the newest. */
	public static synchronized void start(int offeredBuild) throws Exception {
		if (System.getProperty("midenix.backend") != null) {
			return;
		}
		build = offeredBuild;
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", Backend::handle);
			server.start();
		}
		System.setProperty("midenix.backend", "started");
	}

	/** While down, every request is answered 503, as by a backend out of service. */
	public static void setDown(boolean isDown) {
		down = isDown;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String phone = String.valueOf(exchange.getRequestHeaders().getFirst("mobile_uuid"));
		byte[] body = null;
		try {
			synchronized (Backend.class) {
				if (down) {
					body = null;
				} else if (path.equals("/appinfo")) {
					body = json(new JSONObject().put("build", build).put("version", "1." + build).put("change", "修复了闹钟在重启后不响的问题"));
				} else if (path.startsWith("/static/")) {
					body = file(path.substring("/static/".length()));
				} else if (path.equals("/action/set")) {
					alarms.put(phone, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
					body = json(new JSONObject().put("err", 0));
				} else if (path.equals("/action/new")) {
					body = json(wakeUp(phone));
				} else if (path.equals("/action/list")) {
					body = json(history(phone));
				} else if (path.equals("/action/weather")) {
					body = json(weather());
				}
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(body != null ? 200 : down ? 503 : 404, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static byte[] json(JSONObject object) {
		return object.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static int dateOf(LocalDate day) {
		return day.getYear() * 10000 + day.getMonthValue() * 100 + day.getDayOfMonth();
	}

	/** The day's first call records the wake-up: a hit within 20 minutes of the stored alarm. */
	private static JSONObject wakeUp(String phone) throws Exception {
		LocalDateTime now = LocalDateTime.now();
		int today = dateOf(now.toLocalDate());
		List<int[]> days = records.computeIfAbsent(phone, key -> new ArrayList<>());
		for (int[] day : days) {
			if (day[0] == today) {
				return new JSONObject().put("err", 1).put("msg", "今天已经记录过了");
			}
		}
		JSONObject alarm = alarms.get(phone);
		int seconds = 0;
		boolean hit = false;
		if (alarm != null) {
			seconds = now.toLocalTime().toSecondOfDay() - (alarm.getInt("hour") * 3600 + alarm.getInt("min") * 60);
			hit = seconds >= 0 && seconds <= 20 * 60;
		}
		days.add(new int[] { today, hit ? 1 : 0, seconds });
		String msg = hit ? "闹铃响后" + seconds + "秒就起床了，真棒！" : "起床晚了，下次要早点哦";
		return new JSONObject().put("err", 0).put("msg", msg).put("share", "我今天" + msg);
	}

	private static JSONObject history(String phone) throws Exception {
		int weekStart = dateOf(LocalDate.now().minusDays(6));
		int weekHit = 0, weekAll = 0, hit = 0;
		JSONArray list = new JSONArray();
		List<int[]> days = records.getOrDefault(phone, new ArrayList<>());
		for (int[] day : days) {
			hit += day[1];
			if (day[0] >= weekStart) {
				weekAll++;
				weekHit += day[1];
			}
			list.put(new JSONObject().put("date", day[0]).put("hit", day[1]).put("seconds", day[2]));
		}
		return new JSONObject().put("week_hit", weekHit).put("week_all", weekAll).put("hit", hit).put("all", days.size()).put("list", list);
	}

	/** The day's weather, turning with the day of the year, and the seasons' temperature. */
	private static JSONObject weather() throws Exception {
		LocalDate today = LocalDate.now();
		int kind = today.getDayOfYear() % WEATHERS.length;
		long temperature = Math.round(15 - 12 * Math.cos(2 * Math.PI * (today.getDayOfYear() - 15) / 365));
		return new JSONObject().put("temperature", temperature + "℃").put("humidity", (40 + 20 * kind) + "%")
				.put("wind", "北风" + (1 + today.getDayOfMonth() % 4) + "级").put("weather", WEATHERS[kind])
				.put("icon", ICONS[kind]).put("icon_url", "http://clk.alarm.example/static/" + ICONS[kind]);
	}

	private static byte[] file(String name) throws IOException {
		for (int i = 0; i < ICONS.length; i++) {
			if (ICONS[i].equals(name)) {
				BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
				for (int x = 0; x < 32; x++) {
					for (int y = 0; y < 32; y++) {
						image.setRGB(x, y, ICON_COLORS[i].getRGB());
					}
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				return out.toByteArray();
			}
		}
		for (String apk : APKS) {
			if (apk.equals(name)) {
				byte[] bytes = new byte[64 * 1024];
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] = (byte) (i * 31 + name.length());
				}
				return bytes;
			}
		}
		return null;
	}
}
