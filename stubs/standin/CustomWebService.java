// Stand-in for a Custom fiscal printer driven over HTTP by its XML web service (protocollo_customwebservice,
// printreceipt): POSTs to /xml/printer.htm, with the printer's serial number as user and password, carry one
// printerFiscalReceipt, printerNotFiscal, printerFiscalReport or printerCommand (queryPrinterStatus, getInfo,
// getVatRate ...). Fiscal receipts and Z reports are counted; the answer is the response the class reads (success,
// status, addInfo with the printer's state, receipt and closure numbers, the VAT rate asked), or for getInfo the
// infoResp with the serial number.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomWebService {
	public final List<String> received = new CopyOnWriteArrayList<>();
	public int receipts, closures;
	private final String serial;
	/** VAT rates by their number in the printer (1 = 22%, 2 = 10%, 3 = 4%, 4 = 5%). */
	private static final int[] RATES = { 0, 22, 10, 4, 5 };

	public CustomWebService(HttpServer server, String serial) {
		this.serial = serial;
		server.createContext("/xml/printer.htm", this::handle);
	}

	private void handle(HttpExchange x) throws IOException {
		String request = Http.body(x), login = x.getRequestHeaders().getFirst("Authorization");
		received.add(request);
		if (login == null || !new String(Base64.getDecoder().decode(login.substring(6))).equals(serial + ":" + serial)) {
			x.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"printer\"");
			Http.reply(x, 401, "text/plain", "");
			return;
		}
		if (request.contains("<getInfo")) {
			Http.reply(x, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><infoResp success=\"true\" status=\"0\"><serialNumber>" + serial + "</serialNumber></infoResp>");
			return;
		}
		String rate = "";
		synchronized (this) {
			if (request.contains("<printerFiscalReceipt"))
				receipts++;
			if (request.contains("<printZReport") || request.contains("<printXZReport")) {
				closures++;
				receipts = 0;
			}
			Matcher m = Pattern.compile("numVat=\"([0-9]+)\"").matcher(request);
			if (m.find())
				rate = "<responseBuf>" + String.format("%02d%02d", Integer.parseInt(m.group(1)), RATES[Integer.parseInt(m.group(1)) % RATES.length]) + "</responseBuf>";
		}
		Http.reply(x, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><response success=\"true\" status=\"0\"><addInfo>"
				+ "<printerStatus>00000</printerStatus><fpStatus>000</fpStatus><receiptStep>0</receiptStep><mfStatus>OK</mfStatus>"
				+ "<fiscalDoc>" + receipts + "</fiscalDoc><fiscalReceiptNumber>" + receipts + "</fiscalReceiptNumber>"
				+ "<nClose>" + (closures + 1) + "</nClose><zRepNumber>" + (closures + 1) + "</zRepNumber>" + rate + "</addInfo></response>");
	}
}
