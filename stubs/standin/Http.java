// The HTTP side shared by the stand-ins for the servers and web devices the program calls (the cloud, the e-invoicing
// providers, the fiscal printers on HTTP): a server on 127.0.0.1 (port 0 = a free one) on which each stand-in mounts
// the paths its client calls, so that several can share one address as they share CloudHost or port 80.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class Http {
	public static HttpServer server(int port) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
		s.setExecutor(Executors.newCachedThreadPool());
		s.start();
		return s;
	}

	public static String body(HttpExchange x) throws IOException {
		return new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	public static void reply(HttpExchange x, int status, String type, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}
}
