// Stand-in for an Ingenico card terminal on its TCP ECR protocol ("protocol 17", classes ingenico and ingenico17).
// A message goes as STX + terminal code (8) + "0" + type + fields + ETX + LRC (the XOR of STX..ETX, XOR 0x7F). A payment
// (P) of the asked amount is approved after `cardSeconds` (the card being read), unless a cancel comes first (X on a
// new connection, S on the same one): then the payment ends as cancelled (result 01) and the terminal hangs up. The
// result is an E message laid out as the class that asked reads it: ingenico's long record (payment "0P1001" + amount)
// or ingenico17's short one (payment "0P" + terminal code + amount). An activation (a) is answered, then the terminal
// hangs up.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Ingenico extends TcpDevice {
	public volatile double cardSeconds = 5;
	/** The amounts approved, in cents, in order. */
	public final java.util.List<Long> approved = new java.util.concurrent.CopyOnWriteArrayList<>();
	private volatile boolean cancel;
	private int stan;

	public Ingenico(int port) throws IOException {
		super(port);
	}

	@Override
	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		String m;
		while ((m = frame(in)) != null) {
			received.add(m);
			if (m.length() < 10)
				continue;
			String tml = m.substring(0, 8), type = m.substring(9, 10);
			if (type.equals("X") || type.equals("S")) {
				cancel = true;
				if (type.equals("X"))
					return;
			} else if (type.equals("a")) {
				send(out, tml + "0a" + "001");
				return;
			} else if (type.equals("P")) {
				boolean short17 = m.startsWith(tml, 10);
				long cents = Long.parseLong(short17 ? m.substring(23, 31) : m.substring(14, 22));
				cancel = false;
				for (long t = 0; t < cardSeconds * 10 && !cancel; t++) {
					sleep(100);
					if (in.available() > 0 && (m = frame(in)) != null) { // ingenico17 cancels on the same connection
						received.add(m);
						cancel |= m.length() > 9 && m.charAt(9) == 'S';
					}
				}
				if (cancel) {
					send(out, short17 ? pad(tml + "0E01" + "OPERAZIONE ANNULLATA", 72) : pad(tml + "0F01" + "OPERAZIONE     " + " ANNULLATA      " + "0", 50));
					return;
				}
				approved.add(cents);
				send(out, short17 ? approved17(tml) : approved(tml, cents));
			}
		}
	}

	/** ingenico's E record: the fields at the places ConnStream_NewData reads them, then the EMV data. */
	private String approved(String tml, long cents) {
		String date = new SimpleDateFormat("ddMMyyHHmmss").format(new Date());
		return tml + "0E00" + pad("00000000001", 11) + "PAG" + String.format("%06d", ++stan) + "1" + String.format("%06d", stan) + String.format("%08d", cents)
				+ date + "1" + pad("STAND-IN ACQUIR", 16) + pad("************0000", 19) + "1" + "0000" + pad("", 12) + "0"
				+ pad("PAGAMENTO", 24) + pad("CARTA", 24) + pad("APPROVATO", 24) + pad("GRAZIE", 24) + pad("", 24)
				+ pad("APPROVATO", 16) + "000000" + pad("000000000000001", 15) + "00000" + "000" + "00" + "P" + "01" + pad("", 339);
	}

	/** ingenico17's E record: operation type, PAN, transaction type, preauthorization, date, card type, acquirer, STAN, transaction id. */
	private String approved17(String tml) {
		return tml + "P" + "E00" + pad("************0000", 19) + "PAG" + "000000" + new SimpleDateFormat("ddMMyyH").format(new Date())
				+ "1" + pad("00000000001", 11) + String.format("%06d", ++stan) + String.format("%06d", stan);
	}

	private static String pad(String s, int n) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < n)
			b.append(' ');
		return b.toString();
	}

	private static void send(OutputStream out, String message) throws IOException {
		byte[] m = ("\2" + message + "\3").getBytes(StandardCharsets.ISO_8859_1);
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write(m);
		f.write(lrc(m));
		out.write(f.toByteArray());
		out.flush();
	}

	private static int lrc(byte[] m) {
		int c = 0;
		for (byte b : m)
			c ^= b;
		return (c ^ 0x7f) & 0xff;
	}

	/** The next message (between STX and ETX, its LRC checked); null when the client hangs up. */
	private static String frame(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != 2)
			if (c == -1)
				return null;
		b.write(2);
		while ((c = in.read()) != 3) {
			if (c == -1)
				return null;
			b.write(c);
		}
		b.write(3);
		int check = in.read();
		byte[] m = b.toByteArray();
		return check == lrc(m) ? new String(m, 1, m.length - 2, StandardCharsets.ISO_8859_1) : "bad LRC";
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
