package no.ralvibex.hindu02.shitchat.engine;

import java.awt.event.ActionListener;

import javax.swing.text.SimpleAttributeSet;

import no.ralvibex.hindu02.shitchat.events.InternalFrameHandler;
import no.ralvibex.hindu02.shitchat.gui.BasicWindow;
import no.ralvibex.okolloen.irc.IRCConnection;
import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

/**
 * Main super class for all the other manager classes.
 */
public class BasicManager {
	String title;
	MessageListener msgListener;
	MainManager parent;
	BasicWindow window;
	ActionListener inputListener;

	/**
	 * Only parent and title are set here; window stays null until a subclass assigns it, so
	 * writeText, setJifsHandler, highlightButton, getWindow users and endChat need that done
	 * first.
	 */
	public BasicManager(MainManager parent, String title) {
		this.parent = parent;						// Keep track of the parent (to pass on important stuff)
		this.title = title;							// Keep track of the title for this manager
	}
	
	/**
	 * Writes the given text, using the specified style, to the output.
	 * @param text
	 * @param attributes
	 * @see #writeStatus
	 */
	public void writeText(String text, SimpleAttributeSet attributes) {
		window.writeText(text,attributes);
	}

	/**
	 * Writes the specified text using the specified style, to the status window
	 * @param text
	 * @param attributes
	 * @see #writeText
	 */
	public void writeStatus(String text, SimpleAttributeSet attributes) {
		// Status output always goes through the MainManager rather than this manager's own window.
		parent.writeStatus(text,attributes);
	}

	/**
	 * Passes a command to the MainManager (to another chatmanager)
	 * @param command
	 */
	public void passCmd(String command) {
		// Passes this manager along so MainManager can tell which window issued the command.
		parent.passCmd(this,command);
	}

	/**
	 * Sends a message to the server.
	 * @param message
	 */
	public void sendMessage(String message) {
		parent.sendMessage(message);
	}
	
	/**
	 * Returns the appropriate style for this key
	 * @param key
	 * @return
	 */
	public SimpleAttributeSet getAttribute(String key) {
		return parent.getAttribute(key);
	}

	/**
	 * Returns the window that this chatmanager is running.
	 * @return
	 */
	public BasicWindow getWindow() {
		return window;
	}
	
	/**
	 * Returns the title of this chatmanager (eg. status window, channel #shitchat,
	 * chat with nick)
	 * @return
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Sets the InternalFrameHandler that this manager should send events to.
	 * @param handler
	 */
	public void setJifsHandler(InternalFrameHandler handler) {
		window.setJifsHandler(handler);
	}

	/**
	 * Highlights the button that corresponds to this window.
	 */
	public void highlightButton() {
		// The button is flagged only for a window the user is not looking at.
		if (!window.isSelected()) {
			parent.highlightWindowButton(title);
		}
	}
	
	/**
	 * Method for cleaning up when you close this window while chatmanager
	 * still is running (eg unloading MessageListeners and closing the window).
	 * @param connection
	 */
	public void endChat(IRCConnection connection) {
		// Remove the message listener
		connection.removeMessageListener(msgListener);
		// Close the window
		window.dispose();
	}
}
