/*
 * Handles Enter in the status window input. Only lines starting with "/" reach StatusManager as
 * commands; anything else prints an error in the "admin" style. The field is cleared and refocused
 * either way.
 */
package no.ralvibex.hindu02.shitchat.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import no.ralvibex.hindu02.shitchat.engine.StatusManager;

public class StatusInputListener implements ActionListener
{
	private StatusManager parent;
	
	public StatusInputListener(StatusManager parent)
	{
		this.parent = parent;
	}

	public void actionPerformed(ActionEvent event)
	{
		JTextField source = (JTextField) event.getSource();
		String msg = source.getText();
		if (msg.startsWith("/"))
			parent.passCmd(msg);
		else
			parent.writeText("-(!)- Error: no command", parent.getAttribute("admin"));
		
		source.setText("");
		source.requestFocus();
	}
}
