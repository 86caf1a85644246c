/*
 * Opens a private chat with one nick: it creates and adds its window, hooks up input, and
 * registers a per-nick message listener on the current connection.
 */
package no.ralvibex.hindu02.shitchat.engine;

import no.ralvibex.hindu02.shitchat.gui.PrivateWindow;
import no.ralvibex.hindu02.shitchat.listeners.PrivateMessageListener;

public class PrivateManager extends ChatManager {

	public PrivateManager(MainManager parent,String target) {
		super(parent,target);
		window = new PrivateWindow(target);
		parent.addWindow(window);
		window.setInputListener(inputListener);
		msgListener = new PrivateMessageListener(this,target);
		parent.ircconn.addMessageListener(msgListener);
	}
	
}
