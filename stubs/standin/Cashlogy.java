// Stand-in for a Cashlogy cash machine on TCP (8092 by default; class cashlogy): commands and answers are fields
// between '#'. #I# starts the machine, #C#1#1#<cents>#... charges an amount, which the customer pays exactly
// ("#0#<paid>#<change>#"), or which ends cancelled at the machine ("#WR:CANCEL#0#0#") when `cancelNext` is set;
// #G#... (the back office) is accepted.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Cashlogy extends TcpDevice {
	public volatile boolean cancelNext;

	public Cashlogy(int port) throws IOException {
		super(port);
	}

	@Override
	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;) {
			String command = new String(b, 0, n, StandardCharsets.UTF_8);
			received.add(command);
			String[] f = command.split("#");
			String answer = "#0#";
			if (f.length > 4 && f[1].equals("C")) {
				answer = cancelNext ? "#WR:CANCEL#0#0#" : "#0#" + f[4] + "#0#";
				cancelNext = false;
			}
			s.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
		}
	}
}
