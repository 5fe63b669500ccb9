// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.SocketWrapper): a TCP client socket (java.net.Socket) whose
// Connect runs in the background and raises <event>_Connected (Successful) on the main thread; ServerSocketWrapper
// listens and raises <event>_NewConnection (Successful, NewSocket).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
	private String eventName;

	public void Initialize(String EventName) {
		eventName = EventName.toLowerCase();
		setObject(new Socket());
	}

	/** Connects in the background; the outcome arrives as <event>_connected(successful). */
	public void Connect(final BA ba, final String Host, final int Port, final int TimeOut) {
		final Socket s = getObject();
		new Thread(new Runnable() {
			public void run() {
				boolean ok;
				try {
					s.connect(new InetSocketAddress(Host, Port), TimeOut == 0 ? 30000 : TimeOut);
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
					ok = false;
				}
				ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, eventName + "_connected", false, new Object[] { ok });
			}
		}, "Socket.Connect").start();
	}

	/** The read timeout of the input stream in ms (0, the default, waits for ever): a longer read fails with an error. */
	public void setTimeOut(int TimeOut) throws java.net.SocketException {
		getObject().setSoTimeout(TimeOut);
	}

	public boolean getConnected() {
		Socket s = getObjectOrNull();
		return s != null && s.isConnected() && !s.isClosed();
	}

	public InputStream getInputStream() throws java.io.IOException {
		return getObject().getInputStream();
	}

	public OutputStream getOutputStream() throws java.io.IOException {
		return getObject().getOutputStream();
	}

	public void Close() {
		Socket s = getObjectOrNull();
		if (s != null)
			try {
				s.close();
			} catch (java.io.IOException e) {
				// already closed
			}
		setObject(null);
	}

	public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
		private String eventName;
		private BA ba;

		public void Initialize(BA ba, int Port, String EventName) throws java.io.IOException {
			this.ba = ba;
			eventName = EventName.toLowerCase();
			ServerSocket ss = new ServerSocket();
			ss.setReuseAddress(true);
			ss.bind(new InetSocketAddress(Port));
			setObject(ss);
		}

		/** Waits in the background for one client: <event>_newconnection(successful, socket). */
		public void Listen() {
			final ServerSocket ss = getObject();
			new Thread(new Runnable() {
				public void run() {
					SocketWrapper sw = new SocketWrapper();
					boolean ok;
					try {
						sw.setObject(ss.accept());
						ok = true;
					} catch (Exception e) {
						if (ss.isClosed())
							return;
						ba.setLastException(e);
						ok = false;
					}
					ba.raiseEventFromDifferentThread(ServerSocketWrapper.this, null, 0, eventName + "_newconnection", false, new Object[] { ok, sw });
				}
			}, "ServerSocket.Listen").start();
		}

		/** The first non-loopback IPv4 address of the device, or 127.0.0.1. */
		public String GetMyIP() throws java.net.SocketException {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}

		public void Close() {
			ServerSocket ss = getObjectOrNull();
			if (ss != null)
				try {
					ss.close();
				} catch (java.io.IOException e) {
					// already closed
				}
			setObject(null);
		}
	}
}
