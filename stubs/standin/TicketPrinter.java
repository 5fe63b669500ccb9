// Stand-in for the network ticket printers (kitchen, bar and cash printers on raw TCP, 9100 by default): takes the
// ESC/POS data that printspooler, regutils' drawer kick and utility's printer check send and appends it to a file,
// as the paper would show it. Each connection that brought data is one entry of `received`.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class TicketPrinter extends TcpDevice {
	private final File paper;

	/** `paper` is the file that gets what is printed (null: kept only in `received`). */
	public TicketPrinter(int port, File paper) throws IOException {
		this("127.0.0.1", port, paper);
	}

	/** A printer on another loopback address (the code makes no kitchen ticket for a printer at 127.0.0.1). */
	public TicketPrinter(String address, int port, File paper) throws IOException {
		super(address, port);
		this.paper = paper;
	}

	@Override
	protected void serve(Socket s) throws IOException {
		ByteArrayOutputStream job = new ByteArrayOutputStream();
		InputStream in = s.getInputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;)
			job.write(b, 0, n);
		if (job.size() == 0)
			return; // a reachability check
		received.add(new String(job.toByteArray(), StandardCharsets.ISO_8859_1));
		if (paper != null)
			synchronized (this) {
				try (FileOutputStream out = new FileOutputStream(paper, true)) {
					job.writeTo(out);
				}
			}
	}
}
