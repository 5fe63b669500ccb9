// Stand-in for a SelfCash cash machine, the HTTPS JSON API that automaticcash posts to https://<ip>/selfcashapi/
// (443 by default), with a certificate of its own for 127.0.0.1 (okhttp-tls) that the device running the program must
// trust. tipo 1 opens a payment of "importo" cents and answers its id; tipo 2 tells the state of a payment: the customer
// pays the amount exactly, so it is "completed" with "inserted" = amount; tipo 65 cancels it ("deleted", nothing kept);
// tipo 10 pays out an amount. An unknown id is answered with message 104.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfCash {
	public final List<String> received = new CopyOnWriteArrayList<>();
	private final HttpsServer server;
	private final HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
	/** id -> [amount, inserted, status] */
	private final Map<String, Object[]> payments = new HashMap<>();
	private int lastId;

	public SelfCash(int port) throws IOException {
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
		server.createContext("/selfcashapi/", this::handle);
		server.start();
	}

	/** The certificate the program's device has to trust. */
	public X509Certificate certificate() {
		return certificate.certificate();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange x) throws IOException {
		String body = Http.body(x);
		received.add(body);
		try {
			JSONObject q = new JSONObject(body), a = new JSONObject();
			String tipo = q.optString("tipo"), id = q.optString("id");
			Object[] p = payments.get(id);
			if (tipo.equals("1")) {
				payments.put(id = String.valueOf(++lastId), new Object[] { q.getLong("importo"), q.getLong("importo"), "completed" });
				a.put("tipo", 1).put("id", id);
			} else if ((tipo.equals("2") || tipo.equals("65")) && p != null) {
				if (tipo.equals("65")) {
					p[1] = 0L;
					p[2] = "deleted";
				}
				a.put("tipo", 2).put("id", id).put("payment_status", 1)
						.put("payment_details", new JSONObject().put("status", p[2]).put("amount", p[0]).put("inserted", p[1]));
			} else if (tipo.equals("10"))
				a.put("tipo", 10).put("importo", q.optLong("importo"));
			else
				a.put("mess", 104);
			Http.reply(x, 200, "application/json", a.toString());
		} catch (JSONException e) {
			Http.reply(x, 400, "text/plain", e.getMessage());
		}
	}
}
