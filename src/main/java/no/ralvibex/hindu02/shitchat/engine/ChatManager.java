package no.ralvibex.hindu02.shitchat.engine;

import no.ralvibex.hindu02.shitchat.events.ChatInputListener;

/**
 * Class to handle all low-level work with chat windows
 */
public class ChatManager extends BasicManager {
	public ChatManager(MainManager manager, String title) {
		super(manager,title);
		
		// Each chat manager gets its own input listener bound to itself, which subclasses hand to
		// their window.
		this.inputListener = new ChatInputListener(this);
	}
	
	public String getNick() {
		return parent.getNick();
	}
}
