// Stand-in for the B4A runtime (anywheresoftware.b4a.randomaccessfile.AsyncStreams): reads and writes a stream pair on
// background threads. Raises <event>_NewData (Buffer() As Byte), <event>_Error and <event>_Terminated on the main thread.
// Prefix mode frames every message with a 4-byte length (big or little endian). Once closed (or started again) the
// streams raise nothing more, not even what their threads had read before.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

public class AsyncStreams {
	private static final byte[] STOP = new byte[0];
	private BA ba;
	private String ev;
	private InputStream in;
	private OutputStream out;
	private boolean prefix, bigEndian;
	private volatile boolean closed = true;
	private volatile int started;
	private LinkedBlockingQueue<byte[]> queue;
	private Thread writer;

	public void Initialize(BA ba, InputStream In, OutputStream Out, String EventName) {
		start(ba, In, Out, EventName, false, true);
	}

	public void InitializePrefix(BA ba, InputStream In, boolean BigEndian, OutputStream Out, String EventName) {
		start(ba, In, Out, EventName, true, BigEndian);
	}

	private void start(BA ba, InputStream In, OutputStream Out, String EventName, boolean prefix, boolean bigEndian) {
		Close();
		this.ba = ba;
		this.ev = EventName.toLowerCase();
		this.in = In;
		this.out = Out;
		this.prefix = prefix;
		this.bigEndian = bigEndian;
		closed = false;
		started++;
		if (In != null) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					read();
				}
			}, "AsyncStreams.read");
			t.setDaemon(true);
			t.start();
		}
		if (Out != null) {
			final LinkedBlockingQueue<byte[]> q = queue = new LinkedBlockingQueue<byte[]>();
			Thread t = writer = new Thread(new Runnable() {
				public void run() {
					write(q);
				}
			}, "AsyncStreams.write");
			t.setDaemon(true);
			t.start();
		}
	}

	private void raise(final String sub, final Object... params) {
		final int run = started;
		if (!closed)
			BA.handler.post(new Runnable() {
				public void run() {
					if (!closed && run == started)
						ba.raiseEvent2(AsyncStreams.this, true, ev + sub, false, params);
				}
			});
	}

	private int length(byte[] b) {
		return ByteBuffer.wrap(b).order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getInt();
	}

	private void read() {
		InputStream is = in;
		try {
			if (prefix) {
				DataInputStream d = new DataInputStream(is);
				byte[] len = new byte[4];
				while (!closed) {
					d.readFully(len);
					int n = length(len);
					if (n < 0 || n > 100_000_000)
						throw new java.io.IOException("Invalid message length: " + n);
					byte[] data = new byte[n];
					d.readFully(data);
					raise("_newdata", (Object) data);
				}
			} else {
				byte[] buf = new byte[8192];
				int n;
				while (!closed && (n = is.read(buf)) >= 0) {
					if (n > 0)
						raise("_newdata", (Object) java.util.Arrays.copyOf(buf, n));
				}
				raise("_terminated");
			}
		} catch (EOFException e) {
			raise("_terminated");
		} catch (Exception e) {
			if (!closed) {
				ba.setLastException(e);
				raise("_error");
			}
		}
	}

	private void write(LinkedBlockingQueue<byte[]> q) {
		try {
			while (true) {
				byte[] b = q.take();
				if (b == STOP)
					return;
				if (prefix)
					out.write(ByteBuffer.allocate(4).order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).putInt(b.length).array());
				out.write(b);
				out.flush();
			}
		} catch (Exception e) {
			if (!closed) {
				ba.setLastException(e);
				raise("_error");
			}
		}
	}

	/** Queues the data for writing; false when the stream is closed. */
	public boolean Write(byte[] Buffer) {
		if (closed || queue == null)
			return false;
		return queue.offer(Buffer.clone());
	}

	public boolean IsInitialized() {
		return !closed;
	}

	public void Close() {
		if (closed)
			return;
		closed = true;
		if (queue != null)
			queue.offer(STOP);
		queue = null;
		// what was written before Close goes out first: under the host the program's Sleep before Close takes
		// no real time, so the writer thread is given it here
		try {
			if (writer != null && writer != Thread.currentThread())
				writer.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		writer = null;
		try {
			if (in != null)
				in.close();
		} catch (Exception e) {
			// already closed
		}
		try {
			if (out != null)
				out.close();
		} catch (Exception e) {
			// already closed
		}
	}
}
