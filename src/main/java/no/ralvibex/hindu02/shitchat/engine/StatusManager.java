/*
 * Feeds text to the status window, whose typed input goes to StatusInputListener. writeText
 * appends styled text and highlights the STATUS button whenever the window isn't selected, marking
 * output that hasn't been seen yet.
 */
package no.ralvibex.hindu02.shitchat.engine;

import javax.swing.text.SimpleAttributeSet;

import no.ralvibex.hindu02.shitchat.events.StatusInputListener;
import no.ralvibex.hindu02.shitchat.gui.StatusWindow;

/**
 * StatusManager: manages statuswindow actions
 */
public class StatusManager extends BasicManager {
	
	public StatusManager(MainManager parent) {
		super(parent,"");
		window = new StatusWindow();
		parent.addWindow(window);
		inputListener = new StatusInputListener(this);
		window.setInputListener(inputListener);
	}
	
	public void writeText(String msg, SimpleAttributeSet att) {
		window.writeText(msg,att);
		if (!window.isSelected()) {
			parent.highlightWindowButton("STATUS");
		}
	}
	
}
