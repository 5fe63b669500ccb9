// Stand-in for the GYB e-invoicing service (gybservice, backoffice_fatture; its address main_2._gyb_netpath names the
// host of CloudHost): /Token gives a token pair, /Doc keeps the invoice sent and answers its recover code, which
// /Doc/RecoverCode/<progressive> gives again; /Doc/State/<code> tells that the SDI delivered it; DELETE /Doc/<code>
// withdraws it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class Gyb {
	/** recover code -> invoice as sent */
	public final Map<String, String> invoices = new LinkedHashMap<>();

	public Gyb(HttpServer server) {
		server.createContext("/Token", this::handle);
		server.createContext("/Doc", this::handle);
	}

	private synchronized void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), body = Http.body(x), last = path.substring(path.lastIndexOf('/') + 1);
		try {
			if (path.equals("/Token"))
				Http.reply(x, 200, "application/json", new JSONObject().put("access_token", UUID.randomUUID()).put("refresh_token", UUID.randomUUID()).toString());
			else if (path.equals("/Doc") && x.getRequestMethod().equals("POST")) {
				String code = UUID.randomUUID().toString();
				invoices.put(code, body);
				Http.reply(x, 200, "text/plain", code);
			} else if (x.getRequestMethod().equals("DELETE"))
				Http.reply(x, invoices.remove(last) != null ? 200 : 404, "text/plain", "");
			else if (path.startsWith("/Doc/State/") && invoices.containsKey(last))
				Http.reply(x, 200, "application/json", new JSONObject().put("deliveryDateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()))
						.put("intermediaryErrorMessage", JSONObject.NULL).put("sdiErrorMessage", JSONObject.NULL).put("impossibleDeliveryDateTime", JSONObject.NULL).toString());
			else if (path.startsWith("/Doc/RecoverCode/")) {
				String code = null;
				for (Map.Entry<String, String> i : invoices.entrySet())
					if (i.getValue().matches("(?s).*\"Progressivo\"\\s*:\\s*\"?" + last + "\\b.*"))
						code = i.getKey();
				Http.reply(x, code == null ? 404 : 200, "application/json", code == null ? "" : new JSONObject().put("recoverCode", code).toString());
			} else
				Http.reply(x, 404, "text/plain", "");
		} catch (JSONException e) {
			Http.reply(x, 400, "text/plain", e.getMessage());
		}
	}
}
