// The listening part of the stand-ins for the devices the program reaches over TCP (fiscal printers, the ticket
// printer, cash machines, card terminals): a server socket on 127.0.0.1, or another loopback address given (port 0 =
// a free one), that serves each connection on a thread of its own and keeps what it received, in order, where a run
// can read it.
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TcpDevice implements Closeable {
	private final ServerSocket server;
	/** What the device received: one entry per request (or per connection, for a printer), ISO-8859-1 text. */
	public final List<String> received = new CopyOnWriteArrayList<>();

	protected TcpDevice(int port) throws IOException {
		this("127.0.0.1", port);
	}

	protected TcpDevice(String address, int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName(address));
		Thread t = new Thread(getClass().getSimpleName() + " " + port()) {
			@Override
			public void run() {
				while (!server.isClosed())
					try {
						final Socket s = server.accept();
						new Thread(getName() + " client") {
							@Override
							public void run() {
								try (Socket c = s) {
									serve(c);
								} catch (IOException e) {
									// the client went away
								}
							}
						}.start();
					} catch (IOException e) {
						// closed
					}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	@Override
	public void close() throws IOException {
		server.close();
	}

	/** Serves one connection until the client closes it. */
	protected abstract void serve(Socket s) throws IOException;
}
