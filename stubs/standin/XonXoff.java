// Stand-in for the fiscal printers on the XON/XOFF text protocol over TCP (classes protocollo_epsonxonxoff,
// treixonxoff, ditronxonxoff for Ditron/EDIT/Custom, dtrxonxoff): a command is a run of fields ("text" in quotes,
// numbers with their separators *, H, @, =) closed by its letter or digit+letter (R sale line, M discount, T total,
// K clear, F report, a drawer ...). A total closes the open receipt, a closure (1F, 2F) counts a Z and starts the
// receipts again; "?" (dtrxonxoff) is answered with the last closure and receipt numbers, "<closure>H<receipt>".
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class XonXoff extends TcpDevice {
	public int receipts, closures;
	private boolean open;

	public XonXoff(int port) throws IOException {
		super(port);
	}

	@Override
	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		StringBuilder command = new StringBuilder();
		boolean quoted = false;
		for (int c; (c = in.read()) != -1;) {
			command.append((char) c);
			if (c == '"')
				quoted = !quoted;
			if (quoted || c == 'H' || !Character.isLetter(c) && c != '?')
				continue;
			String done = new String(command.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			command.setLength(0);
			received.add(done);
			String answer = command(done);
			if (answer != null)
				s.getOutputStream().write(answer.getBytes(StandardCharsets.US_ASCII));
		}
	}

	synchronized String command(String c) {
		char code = c.charAt(c.length() - 1);
		if (code == 'R')
			open = true;
		else if (code == 'T' && open) {
			open = false;
			receipts++;
		} else if (code == 'F' && (c.equals("1F") || c.equals("2F"))) {
			closures++;
			receipts = 0;
		} else if (code == '?')
			return closures + "H" + receipts;
		return null;
	}
}
