// Stand-in for the IRC library the client was written against (no registry serves it).
package no.ralvibex.okolloen.irc.messageListeners;

import no.ralvibex.okolloen.irc.MessageEvent;

/**
 * Receives each line the server sends, as a MessageEvent.
 */
public interface MessageListener {
	public void messageReceived(MessageEvent event);
}
