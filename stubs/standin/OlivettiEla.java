// Stand-in for an Olivetti fiscal printer on the ELA protocol over TCP (protocollo_olivettiela, through ecrutils): each
// instruction comes as STX + instruction + ETX, its fields coded as Chr(32 + length) + value. The printer answers
// STX + the instruction's code + its error field (a space when accepted) + the values asked: status (1300), the
// last receipt number (1302 "10" 31) and the last closure number (1302 "10" 40). Opening a fiscal receipt (1020)
// counts a receipt, the daily closure (1334) counts a closure and starts the receipts again.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class OlivettiEla extends TcpDevice {
	public int receipts, closures;
	/** The code of an instruction the printer refuses (as when out of paper), with error 12; "" refuses none. */
	public volatile String refuse = "";

	public OlivettiEla(int port) throws IOException {
		super(port);
	}

	@Override
	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		StringBuilder b = new StringBuilder();
		for (int c; (c = in.read()) != -1;) {
			if (c != 3) {
				b.append((char) c);
				continue;
			}
			String frame = b.toString();
			b.setLength(0);
			received.add(frame.startsWith("\2") ? frame.substring(1) : "without STX: " + frame);
			String instruction = frame.substring(frame.indexOf('\2') + 1);
			out.write(("\2" + answer(instruction)).getBytes(StandardCharsets.ISO_8859_1));
		}
	}

	synchronized String answer(String instruction) {
		String code = instruction.substring(0, instruction.charAt(0) - 31), rest = instruction.substring(code.length());
		if (code.equals(refuse))
			return code + "\"12";
		if (code.equals("$1020"))
			receipts++;
		if (code.equals("$1334")) {
			closures++;
			receipts = 0;
		}
		if (code.equals("$1300"))
			return code + " 0";
		if (code.equals("$1302") && rest.startsWith("\"10\"") && rest.length() > 4) {
			String register = rest.substring(4);
			return code + " \"10\"" + register + " " + (register.equals("40") ? closures : receipts);
		}
		return code + " ";
	}
}
