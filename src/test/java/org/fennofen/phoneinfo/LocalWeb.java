/*
 * Lets tests serve chosen pages for any URL that the app fetches, and records each request. The
 * constructor builds the TLS server context, binds a loopback port and points the JVM's http and
 * https proxy properties at it. A daemon thread accepts connections and gives each one its own
 * thread. serve reads the request; for CONNECT it sends the tunnel reply and starts TLS on the
 * same socket before it reads the real request. answer logs the request, sends the page with the
 * longest matching prefix and closes the connection, so each connection carries one request.
 */
package org.fennofen.phoneinfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Test helper: a web proxy on 127.0.0.1 that the JVM's proxy settings send every request to, so
 * the addresses that the code names are served here. HTTPS is answered inside the CONNECT tunnel
 * with a certificate made for the run, which the test JVM is set to accept.
 */
final class LocalWeb implements AutoCloseable {
	/** Requests seen, as "METHOD url" followed by the body when there is one. */
	final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Keyed by URL prefix; each value is {status as text, body}.
	 */
	private final Map<String, String[]> pages = new LinkedHashMap<String, String[]>();
	private final ServerSocket server;
	private final SSLContext tls;

	LocalWeb() throws Exception {
		tls = serverContext();
		// Port 0 lets the system pick a free port, and binding to loopback keeps the proxy off
		// other interfaces.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// With these properties set, HttpURLConnection sends plain requests here in absolute form
		// and HTTPS requests as CONNECT.
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.getLocalPort()));
		}
		Thread t = new Thread(this::acceptLoop, "LocalWeb");
		// A daemon thread does not keep the JVM alive once the tests end.
		t.setDaemon(true);
		t.start();
	}

	/** Serves body with that status for every url that starts with urlPrefix. */
	LocalWeb page(String urlPrefix, int status, String body) {
		// Registering the same prefix again replaces its page.
		pages.put(urlPrefix, new String[] {String.valueOf(status), body});
		return this;
	}

	@Override
	public void close() throws Exception {
		// Clearing the properties makes later connections go direct; closing the server makes
		// accept throw, which ends acceptLoop.
		for (String scheme : new String[] {"http", "https"}) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
		server.close();
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				new Thread(() -> serve(s)).start();
			} catch (Exception e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			// For CONNECT the second word is host:port; for a proxied plain request it is the full
			// URL.
			String[] request = readLine(in).split(" ");
			Map<String, String> headers = readHeaders(in);
			if (request[0].equals("CONNECT")) {
				// The client starts its TLS handshake only after this reply, so it must be sent
				// before wrapping the socket.
				s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				s.getOutputStream().flush();
				// Layers TLS over the already open socket in server mode; true closes the plain
				// socket along with it.
				SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, null, s.getPort(), true);
				ssl.setUseClientMode(false);
				request = readLine(ssl.getInputStream()).split(" ");
				headers = readHeaders(ssl.getInputStream());
				answer(ssl, request, headers);
			} else
				answer(s, request, headers);
		} catch (Exception e) {
			// Failures go into requests so that a test sees them among the requests it checks.
			requests.add("FAILED " + e);
		}
	}

	private void answer(Socket s, String[] request, Map<String, String> headers) throws Exception {
		String url = request[1].startsWith("http") ? request[1] : "https://" + headers.get("host") + request[1];
		String body = "";
		// Only a Content-Length body is read; without that header the body stays empty and is left
		// out of the log.
		if (headers.containsKey("content-length"))
			body = new String(s.getInputStream().readNBytes(Integer.parseInt(headers.get("content-length"))), StandardCharsets.UTF_8);
		requests.add(request[0] + " " + url + (body.isEmpty() ? "" : "\n" + body));
		String[] page = {"404", "not found"};
		int best = -1;
		for (Map.Entry<String, String[]> e : pages.entrySet())
			if (url.startsWith(e.getKey()) && e.getKey().length() > best) {
				best = e.getKey().length();
				page = e.getValue();
			}
		byte[] bytes = page[1].getBytes(StandardCharsets.UTF_8);
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.1 " + page[0] + " Status\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: "
				+ bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.write(bytes);
		out.flush();
		s.close();
	}

	/**
	 * Reads one byte at a time so nothing past the line is taken from the stream, since the body
	 * or the TLS handshake follows on it.
	 */
	private static String readLine(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r')
				b.write(c);
		return b.toString(StandardCharsets.ISO_8859_1);
	}

	private static Map<String, String> readHeaders(InputStream in) throws Exception {
		Map<String, String> h = new LinkedHashMap<String, String>();
		// The header block ends at the first empty line, and end of stream also reads as empty;
		// names are lower-cased so "Host" is found as "host".
		for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
			h.put(line.substring(0, line.indexOf(':')).trim().toLowerCase(), line.substring(line.indexOf(':') + 1).trim());
		return h;
	}

	/** A key made by the JDK's keytool for this run; the client side trusts any certificate. */
	private static SSLContext serverContext() throws Exception {
		File ks = new File(System.getProperty("java.io.tmpdir"), "phoneinfo-test-tls.p12");
		// An existing keystore file from an earlier run is reused, and keytool runs only when it
		// is absent.
		if (!ks.exists()) {
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "web",
					"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "3", "-storetype", "PKCS12",
					"-keystore", ks.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool failed");
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(ks)) {
			store.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, "changeit".toCharArray());
		SSLContext server = SSLContext.getInstance("TLS");
		server.init(kmf.getKeyManagers(), null, null);
		SSLContext client = SSLContext.getInstance("TLS");
		client.init(null, new TrustManager[] {new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] c, String a) {
			}

			public void checkServerTrusted(X509Certificate[] c, String a) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		}}, null);
		// These set JVM-wide defaults for HttpsURLConnection.
		HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier((h, sess) -> true);
		return server;
	}
}
