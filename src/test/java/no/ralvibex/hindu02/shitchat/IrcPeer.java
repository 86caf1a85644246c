package no.ralvibex.hindu02.shitchat;

import static org.junit.Assert.assertNotNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A loopback IRC peer for the tests: takes one client on 127.0.0.1, records the lines it sends
 * and answers with the lines the test gives it.
 */
public class IrcPeer {
	private final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private volatile Socket client;

	public IrcPeer() throws IOException {
		Thread reader = new Thread(() -> {
			try {
				client = server.accept();
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
				for (String line; (line = in.readLine()) != null;) {
					received.add(line);
				}
			} catch (IOException closed) {
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	/** The next line the client sent, waiting up to five seconds for it. */
	public String next() throws InterruptedException {
		String line = received.poll(5, TimeUnit.SECONDS);
		assertNotNull("the client sent nothing more", line);
		return line;
	}

	/** Sends lines to the client, as the server would. */
	public void send(String... lines) throws IOException {
		OutputStream out = client.getOutputStream();
		for (String line : lines) {
			out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		out.flush();
	}

	public void close() throws IOException {
		server.close();
		if (client != null) {
			client.close();
		}
	}
}
