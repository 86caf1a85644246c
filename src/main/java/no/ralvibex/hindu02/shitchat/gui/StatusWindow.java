/*
 * Window of 650×400 titled STATUS with closing turned off. It shows only the inherited output
 * scroll pane in its centre and uses the status icon. The superclass receives an empty string, and
 * setTitle then sets the visible title.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;

import no.ralvibex.hindu02.shitchat.gfx.Icons;

public class StatusWindow extends BasicWindow {

    public StatusWindow() {
	super("");
	setTitle("STATUS");
	setSize(650, 400);
	setClosable(false);
	getContentPane().add(outputScrollPane, BorderLayout.CENTER);
        Icons icons = new Icons();
	setFrameIcon(icons.getStatusIcon());
    }

}
