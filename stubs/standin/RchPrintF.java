// Stand-in for an RCH fiscal printer driven over HTTP by Print!F XML (protocollo_rchprintf, printreceipt): POSTs to
// /service.cgi carry <Service><cmd>...</cmd>...</Service>, one printer command per cmd. A total (=T...) closes a
// receipt, the daily closure (=C10) counts a closure and starts the receipts again; the answer is the
// <Service><Request> that the class reads: errorCode 0, the last closure (lastZ) and the last receipt (lastDocF).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RchPrintF {
	public final List<String> received = new CopyOnWriteArrayList<>();
	public int receipts, closures;

	public RchPrintF(HttpServer server) {
		server.createContext("/service.cgi", this::handle);
	}

	private void handle(HttpExchange x) throws IOException {
		String request = Http.body(x);
		received.add(request);
		synchronized (this) {
			if (request.contains("<cmd>=T"))
				receipts++;
			if (request.contains("<cmd>=C10")) {
				closures++;
				receipts = 0;
			}
		}
		Http.reply(x, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Service><Request><errorCode>0</errorCode>"
				+ "<lastZ>" + closures + "</lastZ><lastDocF>" + receipts + "</lastDocF></Request></Service>");
	}
}
