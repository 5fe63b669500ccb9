// Stand-in for an Epson fiscal printer driven over HTTP by FP-Mate XML (protocollo_epsonfpmate, printreceipt): POSTs to
// /cgi-bin/fpmate.cgi carry a SOAP envelope with one command (printerFiscalReceipt, printerNonFiscal, printerCommand,
// printerFiscalReport ...). Each fiscal receipt is counted, a Z report (printZReport, printXZReport) counts a closure
// and starts the receipts again; the answer is the envelope the class reads: response success/code/status and addInfo
// with the receipt number, its amount, date and time and the Z number.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpsonFpMate {
	public final List<String> received = new CopyOnWriteArrayList<>();
	public int receipts, closures;

	/** Mounts the printer on `server` (port 80 for the program, which names no port). */
	public EpsonFpMate(HttpServer server) {
		server.createContext("/cgi-bin/fpmate.cgi", this::handle);
	}

	private void handle(HttpExchange x) throws IOException {
		String request = Http.body(x);
		received.add(request);
		double amount = 0;
		synchronized (this) {
			if (request.contains("<printerFiscalReceipt")) {
				receipts++;
				Matcher m = Pattern.compile("payment=\"([0-9.,]+)\"").matcher(request);
				while (m.find())
					amount += Double.parseDouble(m.group(1).replace(',', '.'));
			}
			if (request.contains("<printZReport") || request.contains("<printXZReport")) {
				closures++;
				receipts = 0;
			}
		}
		Date now = new Date();
		Http.reply(x, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<response success=\"true\" code=\"\" status=\"2\"><addInfo><elementList>lastCommand,printerStatus,fiscalReceiptNumber</elementList>"
				+ "<lastCommand>74</lastCommand><printerStatus>20110</printerStatus>"
				+ "<fiscalReceiptNumber>" + receipts + "</fiscalReceiptNumber><fiscalReceiptAmount>" + String.format("%.2f", amount).replace('.', ',') + "</fiscalReceiptAmount>"
				+ "<fiscalReceiptDate>" + new SimpleDateFormat("d/M/yyyy").format(now) + "</fiscalReceiptDate><fiscalReceiptTime>" + new SimpleDateFormat("HH:mm").format(now) + "</fiscalReceiptTime>"
				+ "<zRepNumber>" + (closures + 1) + "</zRepNumber></addInfo></response></soapenv:Body></soapenv:Envelope>");
	}
}
