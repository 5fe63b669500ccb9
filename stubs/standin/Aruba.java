// Stand-in for Aruba's e-invoicing service (arubaservice; its auth and ws addresses follow CloudHost, on whose server
// it is mounted, the paths as the class joins them, "//auth/signin" too): /auth/signin gives a token pair,
// services/invoice/upload keeps the signed invoice and answers errorCode 0000 with the file name given to it, and
// services/invoice/out/findByUsername and getByFilename list the invoices sent, each delivered ("Consegnata").
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aruba {
	/** file name -> invoice as sent */
	public final Map<String, String> invoices = new LinkedHashMap<>();
	private final Map<String, String> dates = new LinkedHashMap<>();

	public Aruba(HttpServer server) {
		for (String c : new String[] { "/auth/", "//auth/", "/services/", "//services/" })
			server.createContext(c, this::handle);
	}

	private synchronized void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath().replaceAll("/+", "/"), body = Http.body(x), query = String.valueOf(x.getRequestURI().getQuery());
		try {
			if (path.equals("/auth/signin"))
				Http.reply(x, 200, "application/json", new JSONObject().put("access_token", UUID.randomUUID()).put("refresh_token", UUID.randomUUID()).toString());
			else if (path.equals("/services/invoice/upload")) {
				String name = "IT00000000000_" + String.format("%05d", invoices.size() + 1) + ".xml.p7m";
				invoices.put(name, body);
				dates.put(name, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
				Http.reply(x, 200, "application/json", new JSONObject().put("errorCode", "0000").put("errorDescription", "").put("uploadFileName", name).toString());
			} else if (path.equals("/services/invoice/out/getByFilename")) {
				String name = query.replaceAll(".*filename=([^&]*).*", "$1");
				Http.reply(x, invoices.containsKey(name) ? 200 : 404, "application/json", invoices.containsKey(name) ? sent(name).toString() : "");
			} else if (path.equals("/services/invoice/out/findByUsername")) {
				JSONArray content = new JSONArray();
				for (String name : invoices.keySet())
					content.put(sent(name));
				Http.reply(x, 200, "application/json", new JSONObject().put("numberOfElements", content.length()).put("content", content).toString());
			} else
				Http.reply(x, 404, "text/plain", "");
		} catch (JSONException e) {
			Http.reply(x, 400, "text/plain", e.getMessage());
		}
	}

	private JSONObject sent(String name) throws JSONException {
		return new JSONObject().put("id", name.hashCode()).put("filename", name).put("lastUpdate", dates.get(name))
				.put("invoices", new JSONArray().put(new JSONObject().put("number", name.substring(14, 19)).put("status", "Consegnata").put("invoiceDate", dates.get(name))));
	}
}
