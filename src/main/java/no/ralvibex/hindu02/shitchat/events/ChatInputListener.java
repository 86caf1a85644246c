/*
 * Handles Enter in a channel input field. A line starting with "/" goes to ChatManager as a
 * command; other text is echoed locally as "<nick>  msg" in the "own" style and sent as a PRIVMSG
 * to the window title. The field is then cleared and refocused.
 */
package no.ralvibex.hindu02.shitchat.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import no.ralvibex.hindu02.shitchat.engine.ChatManager;

public class ChatInputListener implements ActionListener 
{
	ChatManager parent;
	
	public ChatInputListener(ChatManager cm) 
	{
		parent = cm;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		JTextField source = (JTextField) e.getSource();
		String msg = source.getText();
		if (msg.startsWith("/")) 
		 {
			parent.passCmd(msg);
		 } else {
			 String nick = parent.getNick();
			 parent.writeText("<" + nick + ">  " + msg,parent.getAttribute("own"));
			 parent.sendMessage("PRIVMSG " + parent.getTitle() + " :" + msg);
			
		 }
		 source.setText("");
		 source.requestFocus();
	}
}
