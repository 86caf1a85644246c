// Stand-in for the IRC library the client was written against (no registry serves it).
package no.ralvibex.okolloen.irc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

/**
 * One TCP connection to an IRC server. connect() registers with NICK and USER and reads the
 * server's lines on a thread of its own; each line goes to the listeners on the Swing event
 * thread, in the order they were added, until one of them consumes it.
 */
public class IRCConnection {
	private String server, nick, altnick, email, name;
	private int port;
	private Writer out;
	private boolean registered;
	private List<MessageListener> listeners = new ArrayList<MessageListener>();

	public IRCConnection(String server, int port, String nick, String altnick, String email, String name) {
		this.server = server;
		this.port = port;
		this.nick = nick;
		this.altnick = altnick;
		this.email = email;
		this.name = name;
	}

	public void connect() {
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(server, port), 10000);
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			writeln("NICK " + nick);
			writeln("USER " + email.split("@")[0] + " 0 * :" + name);
			Thread reader = new Thread("IRC " + server) {
				public void run() {
					try {
						String line;
						while ((line = in.readLine()) != null) {
							received(line);
						}
					} catch (IOException e) {
						received("ERROR :" + e.getMessage());
					}
				}
			};
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
			received("ERROR :Could not connect to " + server + ":" + port + ": " + e);
		}
	}

	/** Sends one line to the server. */
	public synchronized void writeln(String line) {
		try {
			out.write(line + "\r\n");
			out.flush();
		} catch (Exception e) {
			System.err.println("IRC: could not send " + line + ": " + e);
		}
	}

	public void addMessageListener(MessageListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeMessageListener(MessageListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	private void received(String line) {
		final MessageEvent event = new MessageEvent(this, line);
		if (!registered) {
			if (event.getCommand().equals("001")) {
				registered = true;
			} else if (event.getCommand().equals("433") && !nick.equals(altnick)) {
				nick = altnick;
				writeln("NICK " + nick);
			}
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				List<MessageListener> copy;
				synchronized (listeners) {
					copy = new ArrayList<MessageListener>(listeners);
				}
				for (MessageListener listener : copy) {
					try {
						listener.messageReceived(event);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (event.isConsumed()) {
						break;
					}
				}
			}
		});
	}
}
