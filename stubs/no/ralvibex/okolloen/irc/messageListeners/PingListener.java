// Stand-in for the IRC library the client was written against (no registry serves it).
package no.ralvibex.okolloen.irc.messageListeners;

import no.ralvibex.okolloen.irc.MessageEvent;

/**
 * Answers the server's PING with PONG on the connection the line came from.
 */
public class PingListener implements MessageListener {
	public void messageReceived(MessageEvent event) {
		if (event.getCommand().equalsIgnoreCase("PING")) {
			event.getConnection().writeln("PONG " + event.getMessage());
			event.consume();
		}
	}
}
