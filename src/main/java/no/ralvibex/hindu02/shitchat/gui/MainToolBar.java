/*
 * Builds a rollover toolbar with four icon buttons: connect, settings, exit and help. Exit and
 * help get their behaviour here. Connect and settings get theirs only through addConnectAction and
 * addPrefsAction, so the owner must call those after construction or the two buttons do nothing.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

import no.ralvibex.hindu02.shitchat.gfx.Icons;

public class MainToolBar extends JToolBar {

    private JButton connectButton;

    private JButton prefsButton;

    public JButton exitButton;

    public JButton helpButton;

    private static final String CONNECT = "connect";
    private static final String DISCONNECT = "disconnect";

    public MainToolBar() {

	Icons icons = new Icons();

	connectButton = new JButton("Connect");
	connectButton.setIcon(icons.getConnectIcon());
	// A listener registered through addConnectAction can read "connect" from
	// event.getActionCommand() to tell this button's events apart.
	connectButton.setActionCommand(CONNECT);

	prefsButton = new JButton("Settings");
	prefsButton.setIcon(icons.getConfigIcon());

	exitButton = new JButton("Exit");
	exitButton.setIcon(icons.getExitIcon());

	exitButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		System.exit(0);
	    }

	});

	helpButton = new JButton("Help");
	helpButton.setIcon(icons.getHelpIcon());
	helpButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		AboutBox ab = new AboutBox();
	    }

	});

	// The order of the adds is the left-to-right order of the buttons on the bar.
	add(connectButton);
	add(prefsButton);
	add(exitButton);
	add(helpButton);
	// With rollover on, a button's border is drawn only while the pointer is over it, if the look
	// and feel supports this.
	setRollover(true);
    }

    /**
     * Listeners add up: each call registers one more, and all of them fire on every click.
     */
    public void addConnectAction(ActionListener listener) {
	connectButton.addActionListener(listener);
    }

    public void addDisconnectAction(ActionListener listener) {
    }

    public void addPrefsAction(ActionListener listener) {
	prefsButton.addActionListener(listener);
    }

}
