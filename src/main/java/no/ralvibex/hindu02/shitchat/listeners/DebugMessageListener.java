/*
 * Prints the prefix, command and message of each event it receives to standard output, without
 * consuming it.
 */
package no.ralvibex.hindu02.shitchat.listeners;

import no.ralvibex.okolloen.irc.MessageEvent;
import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

public class DebugMessageListener implements MessageListener
{
	public void messageReceived(MessageEvent event)
	{
		System.out.println("prefix: "+event.getPrefix()+"\tcommand: "+event.getCommand()+"\n\tmessage: "+event.getMessage()+"\n");
	}
}
