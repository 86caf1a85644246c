/*
 * Handles a channel window's controls, told apart by their action command. The single letters T,
 * S, N, I, P and M come from toggle buttons and send a MODE change. "TOPIC" sends the text field's
 * contents as the new topic, and any other command acts on the nick selected in the user list.
 */
package no.ralvibex.hindu02.shitchat.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import no.ralvibex.hindu02.shitchat.engine.ChannelManager;
import no.ralvibex.hindu02.shitchat.engine.UserListModel;

public class UserActionEvent implements ActionListener 
{
	private int index;
	private String user;
	private String channel;
	private ChannelManager cm;
	
	public UserActionEvent(ChannelManager cm) 
	{
		this.cm = cm;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		JList lst = cm.getUserJList();
		channel = ((UserListModel) lst.getModel()).getChannel();
		
		// The command is uppercased, so "t" and "T" match the same mode letter; it is lowercased
		// again when the MODE line is built.
		String cmd = e.getActionCommand().toUpperCase();
		if (!cmd.equals("T") && !cmd.equals("S") && !cmd.equals("N") && !cmd.equals("I") && !cmd.equals("P") && !cmd.equals("M")) 
		{
			if (cmd.equals("TOPIC")) 
			{
				String txt = ((JTextField) e.getSource()).getText();
				cm.passCmd("/TOPIC " + channel + " " + txt);
			} 
			else 		
			{	
				index = lst.getSelectedIndex();
				if (index < 0)
					return; // no nick selected
				user = (String) lst.getModel().getElementAt(index); 				
				if(user.startsWith("@") || user.startsWith("+"))
					user = user.substring(1); // remove op/voice flags
				
				// PRIVATE and WHOIS take only the nick; every other command also gets the channel,
				// e.g. "KICK" on "@bob" in #x gives "/KICK #x bob".
				if (cmd.equals("PRIVATE") || cmd.equals("WHOIS")) 
					cm.passCmd("/" + cmd + " " + user);
				else 
					cm.passCmd("/" + cmd + " " + channel + " " + user);
			}
		} 
		else if (((JToggleButton) e.getSource()).isSelected()) {
			((JToggleButton) e.getSource()).setSelected(!((JToggleButton) e.getSource()).isSelected());
			// The click's toggle is reverted. A button the click selected sends +mode, e.g. "S" in
			// #x gives "/MODE #x +s", and one it cleared sends "-s".
			cm.passCmd("/MODE " + channel + " +" + cmd.toLowerCase());
		} else {
			((JToggleButton) e.getSource()).setSelected(!((JToggleButton) e.getSource()).isSelected());
			cm.passCmd("/MODE " + channel + " -" + cmd.toLowerCase());
		}
	}
}
