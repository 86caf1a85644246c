/*
 * Starts the client by creating, on the Swing event thread, a ShitChat whose constructor builds
 * the MainManager.
 */
package no.ralvibex.hindu02.shitchat;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

import no.ralvibex.hindu02.shitchat.engine.MainManager;

/**
 * Starting point for ShitChat.
 * Used to start the application.
 */
public class ShitChat {
	private ResourceBundle recs = ResourceBundle.getBundle("no/hig/hindu02/shitchat/config/TextStrings",Locale.getDefault());
	/**
	 * Static, so each new ShitChat replaces the manager held here.
	 */
	private static MainManager mgr;
	
	public ShitChat() {
		mgr = new MainManager();
	}
	
	private static void createAndShowGUI() {
		new ShitChat();
	}
	
	/**
	 * Hands creation to the event dispatch thread so the GUI is built there.
	 */
	public static void main(String[] args) {
		// Start the application.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
