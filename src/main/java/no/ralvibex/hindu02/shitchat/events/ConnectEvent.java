/*
 * Toggles the server connection from a button whose action command flips between "connect" and
 * "disconnect". Connecting opens the preferences first when they are unconfigured, builds an
 * IRCConnection from the preferred server, port, nicks, email and name, hands it to MainManager
 * and then connects. Disconnecting asks MainManager to kill the connection. The button's icon and
 * text are swapped to show the next action.
 */
package no.ralvibex.hindu02.shitchat.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

import no.ralvibex.hindu02.shitchat.config.Prefs;
import no.ralvibex.hindu02.shitchat.engine.MainManager;
import no.ralvibex.hindu02.shitchat.gfx.Icons;
import no.ralvibex.okolloen.irc.IRCConnection;

public class ConnectEvent implements ActionListener 
{
	/**
	 * These two strings are the only action commands acted on; any other command is ignored.
	 */
	private static final String CONNECT = "connect";
	private static final String DISCONNECT = "disconnect";
	private MainManager parent;
	public ImageIcon iconConnect;
	public ImageIcon iconDisconnect;
	private Prefs prefs;
	
	public ConnectEvent(MainManager parent) 
	{
		this.parent = parent;
		prefs = this.parent.getPreferences();
		iconConnect = Icons.getConnectIcon();
		iconDisconnect = Icons.getDisconnectIcon();
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		String cmd = e.getActionCommand();
		if (CONNECT.equals(cmd)) 
		{
			((AbstractButton) e.getSource()).setActionCommand(DISCONNECT);
			((AbstractButton) e.getSource()).setIcon(iconDisconnect);
			((AbstractButton) e.getSource()).setText("Disconnect");
		
			if (!prefs.isConfigured()) 
			{
				parent.writeStatus("--*-- Unconfigured, opening preferences.",prefs.getAttribute("misc"));
				// This runs before the IRCConnection is built, so the getters below are read after
				// setPreferences returns.
				prefs.setPreferences();
			}
			parent.writeStatus("--*-- Connecting to server.",prefs.getAttribute("misc"));
			IRCConnection connection = new IRCConnection(prefs.getDefaultServer(),prefs.getDefaultPort(),prefs.getNick(),prefs.getAltNick(),prefs.getEmail(),prefs.getName());
			parent.setConnection(connection);
			connection.connect();
			parent.writeStatus("--*-- Got server connection.",prefs.getAttribute("misc"));
		} 
		else if (DISCONNECT.equals(cmd)) 
		{
			((AbstractButton) e.getSource()).setActionCommand(CONNECT);
			((AbstractButton) e.getSource()).setIcon(iconConnect);
			((AbstractButton) e.getSource()).setText("Connect");
			parent.killConnection();
		}
	}
}
