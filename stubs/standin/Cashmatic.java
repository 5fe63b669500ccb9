// Stand-in for a Cashmatic cash machine on TCP (50100 by default; class cashmatic). A request goes as STX, 0x32, 0x20,
// 0x20 + data length, the data, the last 8 bytes of its HMAC-SHA256 (keyed with the machine's password) in hex, a
// checksum (0x55 XOR every byte after STX) in hex and ETX; the answer has the same form. Begin (0x22, amount in cents
// and receipt number) starts a payment that the customer pays exactly, cancel (0x23) ends it returning what was
// paid, and the operation state (0x2C) tells whether it is still open and the amounts required, paid in, given back
// and not given back.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Cashmatic extends TcpDevice {
	private final String password;
	private boolean open;
	private long required, paid, returned;

	public Cashmatic(int port, String password) throws IOException {
		super(port);
		this.password = password;
	}

	@Override
	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1;) {
			f.write(c);
			if (c != 3 || f.size() < 23)
				continue;
			byte[] frame = f.toByteArray();
			f.reset();
			byte[] data = new byte[(frame[3] & 0xff) - 0x20];
			System.arraycopy(frame, 4, data, 0, Math.min(data.length, frame.length - 4));
			received.add(new String(data, StandardCharsets.ISO_8859_1));
			boolean signed = java.util.Arrays.equals(frame, sign(data));
			s.getOutputStream().write(sign(signed ? answer(data) : new byte[] { (byte) 0xF1 }));
		}
	}

	synchronized byte[] answer(byte[] data) {
		if (data[0] == 0x22) { // begin: the customer pays the amount asked
			required = Long.parseLong(new String(data, 1, 8, StandardCharsets.US_ASCII));
			paid = required;
			returned = 0;
			open = true;
		} else if (data[0] == 0x23 && open) { // cancel: what was paid in is given back
			returned = paid;
			open = false;
		} else if (data[0] == 0x2C) {
			byte[] state = String.format("xxx%08d%08d%08d%08d", required, paid, returned, 0).getBytes(StandardCharsets.US_ASCII);
			state[0] = (byte) 0xF0;
			state[1] = (byte) (open ? 0x50 : 0x51);
			state[2] = 0;
			open = false; // the payment was complete at the first look
			return state;
		}
		return new byte[] { (byte) 0xF0 };
	}

	/** The frame of `data`, signed and checked as the class builds its requests. */
	byte[] sign(byte[] data) {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			b.write(0x32);
			b.write(0x20);
			b.write(0x20 + data.length);
			b.write(data);
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] h = mac.doFinal(b.toByteArray());
			StringBuilder hex = new StringBuilder();
			for (int i = h.length - 8; i < h.length; i++)
				hex.append(String.format("%02X", h[i]));
			b.write(hex.toString().getBytes(StandardCharsets.US_ASCII));
			int cks = 0x55;
			for (byte x : b.toByteArray())
				cks ^= x & 0xff;
			b.write(String.format("%02X", cks).getBytes(StandardCharsets.US_ASCII));
			b.write(3);
			byte[] body = b.toByteArray(), frame = new byte[body.length + 1];
			frame[0] = 2;
			System.arraycopy(body, 0, frame, 1, body.length);
			return frame;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
