/*
 * Window of 400×300 titled with the given string. It shows only the inherited output scroll pane
 * in its centre and uses the private icon.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;

import no.ralvibex.hindu02.shitchat.gfx.Icons;

public class PrivateWindow extends BasicWindow {

    public PrivateWindow(String t) {
	super(t);
	setSize(400, 300);
	getContentPane().add(outputScrollPane, BorderLayout.CENTER);

        Icons icons = new Icons();
	setFrameIcon(icons.getPrivateIcon());
    }

}
