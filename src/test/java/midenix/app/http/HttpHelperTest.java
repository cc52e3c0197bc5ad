/*
 * Runs HttpHelper against a local server that records each request body and always answers 500. It
 * checks that post sends the pairs as a JSON object, turning the _i and _b suffixes into int and
 * boolean values. It also checks that post tries three times in all and then returns an empty
 * string, and that get to a closed port throws.
 */
package midenix.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import midenix.app.AppTest;

public class HttpHelperTest extends AppTest {
	@Test
	public void postSendsTypedJsonAndRetriesAFailingServer() throws Exception {
		List<String> bodies = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		try {
			String answer = HttpHelper.post("http://clk.alarm.example:" + server.getAddress().getPort() + "/action/set", new ArrayList<NameValuePair>(Arrays.asList(
					new NameValuePair("hour", "7_i"), new NameValuePair("start", "true_b"), new NameValuePair("repeat", "0,1,"))));
			assertEquals("", answer);
		} finally {
			server.stop(0);
		}
		assertEquals(3, bodies.size());
		JSONObject body = new JSONObject(bodies.get(0));
		assertEquals(Arrays.asList(7, true, "0,1,"), Arrays.asList(body.get("hour"), body.get("start"), body.get("repeat")));
	}

	@Test
	public void unreachableServerFailsAfterTheRetries() {
		assertThrows(Exception.class, () -> HttpHelper.get("http://clk.alarm.example:1/action/list"));
	}
}
