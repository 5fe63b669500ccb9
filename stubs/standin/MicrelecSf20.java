// Stand-in for a Micrelec SF20 fiscal printer over TCP (protocollo_micrelecsf20): each command is "<code>/<fields>/"
// and gets one answer, its fields separated by "/": the code, then what it asks for (a/: the printer's model in
// field 5; 9/: the last receipt number in field 8; i/: the last closure number in field 5), a discount (4/) too; the
// cancellation (+/) or return (-/) of a receipt is accepted with "00". A sale line (3/) opens a receipt, a payment (5/)
// closes it, the Z report (x/7) counts a closure and starts the receipts again; q/ opens the
// drawer.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class MicrelecSf20 extends TcpDevice {
	public int receipts, closures;
	private boolean open;
	private final String model;

	/** `model` is the printer's type as it reports it ("TN" prints 30 characters a line, others 20). */
	public MicrelecSf20(int port, String model) throws IOException {
		super(port);
		this.model = model;
	}

	@Override
	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) != -1;) {
			String command = new String(b, 0, n, StandardCharsets.UTF_8);
			received.add(command);
			s.getOutputStream().write(answer(command).getBytes(StandardCharsets.UTF_8));
		}
	}

	synchronized String answer(String command) {
		String code = command.substring(0, Math.max(0, command.indexOf('/')));
		// the cancellation (+/) or return (-/) of a receipt is accepted with "00"
		String[] f = { code.equals("+") || code.equals("-") ? "00" : code, "0", "0", "0", "0", "0", "0", "0", "0", "0" };
		if (code.equals("3"))
			open = true;
		else if (code.equals("5") && open) {
			open = false;
			receipts++;
		} else if (command.startsWith("x/7")) {
			closures++;
			receipts = 0;
		} else if (code.equals("a"))
			f[5] = model;
		else if (code.equals("9"))
			f[8] = String.valueOf(receipts);
		else if (code.equals("i"))
			f[5] = String.valueOf(closures);
		return String.join("/", f) + "/";
	}
}
