// Stand-in for SEAC's e-invoicing service (seacservice; its address follows CloudHost, on whose server it is mounted,
// also under /test/ as the class' test address): invoice/ keeps the invoice XML sent and answers its ProgressivoInvio,
// invoiceState?IdentificativoSdI=<n> answers the XML of its states, the delivery receipt (RicevutaConsegna).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Seac {
	/** The invoices sent, their ProgressivoInvio being their place + 1. */
	public final List<String> invoices = new ArrayList<>();
	private final List<String> dates = new ArrayList<>();

	public Seac(HttpServer server) {
		server.createContext("/invoice", this::handle);
		server.createContext("/test/invoice", this::handle);
	}

	private synchronized void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath().replace("/test/", "/"), body = Http.body(x), query = String.valueOf(x.getRequestURI().getQuery());
		try {
			if (path.equals("/invoice/")) {
				invoices.add(body);
				dates.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
				Http.reply(x, 200, "application/json", new JSONObject().put("ProgressivoInvio", invoices.size()).put("Message", "Fattura ricevuta").toString());
			} else if (path.equals("/invoiceState")) {
				int n = Integer.parseInt(query.replaceAll(".*IdentificativoSdI=([0-9]+).*", "$1"));
				if (n < 1 || n > invoices.size())
					Http.reply(x, 404, "text/xml", "");
				else
					Http.reply(x, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><Stati><Stato><RicevutaConsegna><DataOraRicezione>" + dates.get(n - 1)
							+ "</DataOraRicezione><DataOraConsegna>" + dates.get(n - 1) + "</DataOraConsegna></RicevutaConsegna></Stato></Stati>");
			} else
				Http.reply(x, 404, "text/plain", "");
		} catch (JSONException | NumberFormatException e) {
			Http.reply(x, 400, "text/plain", e.getMessage());
		}
	}
}
