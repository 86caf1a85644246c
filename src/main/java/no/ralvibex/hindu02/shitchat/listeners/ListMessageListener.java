/*
 * Gathers 322 channel-list replies, one per line, in a buffer; the 323 end-of-list reply writes
 * the collected text to the ListWindow at once and starts a fresh buffer for the next listing.
 */
package no.ralvibex.hindu02.shitchat.listeners;

import no.ralvibex.hindu02.shitchat.gui.ListWindow;
import no.ralvibex.okolloen.irc.MessageEvent;
import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

public class ListMessageListener implements MessageListener
{
	ListWindow parent;
	StringBuffer text;

	public ListMessageListener(ListWindow parent)
	{
		text = new StringBuffer();
		this.parent = parent;
	}

	public void messageReceived(MessageEvent event)
	{
		if(event.getCommand().toUpperCase().equals("322"))
		{
			text.append(event.getMessage()+"\n");
			event.consume();
		}
		if(event.getCommand().toUpperCase().equals("323"))
		{
			parent.writeText(text.toString());
			text = new StringBuffer();
			
			event.consume();
		}
	}
}
