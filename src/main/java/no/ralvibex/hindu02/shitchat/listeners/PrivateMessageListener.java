package no.ralvibex.hindu02.shitchat.listeners;

import no.ralvibex.hindu02.shitchat.engine.PrivateManager;
import no.ralvibex.okolloen.irc.MessageEvent;
import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

public class PrivateMessageListener implements MessageListener
{
	PrivateManager parent;
	String title;

	public PrivateMessageListener(PrivateManager parent, String title)
	{
		this.parent = parent;
		this.title = title;
		
		parent.writeText("You are now talking with "+this.title, parent.getAttribute("user"));
	}

	public void messageReceived(MessageEvent event)
	{
		// if message is incoming from another peer, and the peer matches the title;
		if(event.getCommand().toUpperCase().equals("PRIVMSG"))
		{
			String nick = event.getPrefix().split("!")[0];
			
			if(!event.getMessage().startsWith("#") && nick.toUpperCase().equals(title.toUpperCase()))
			{
				// message is sent if it's not in a channel, but directly to client
				
				String receiver = event.getMessage().split(":")[0].split(" ")[0];

				// storing message
				int actStart = event.getMessage().indexOf(":")+1;
				String message = event.getMessage().substring(actStart);

				if(message.startsWith("\001ACTION"))
				{
					actStart = event.getMessage().indexOf("ACT")+7;
					int actEnd = event.getMessage().lastIndexOf("\001");

					String action = event.getMessage().substring(actStart, actEnd);

					parent.writeText(""+nick+" "+action, parent.getAttribute("action"));
				}
				else if(message.equals("\001VERSION\001"))
				{
					// send version of client!
					parent.writeText(""+nick+" requested version", parent.getAttribute("user"));

					parent.sendMessage("PRIVMSG "+nick+" :"+"\001VERSION ShitChat"+"\001");
				}
				else
				{
				parent.writeText("<"+nick+">  "+message, parent.getAttribute("other"));

				parent.highlightButton();
				}
				event.consume();
			}
		}
		if(event.getCommand().toUpperCase().equals("NOTICE"))
		{
			// a notice from the peer, sent to us and not to a channel
			if(!event.getMessage().startsWith("#") && event.getPrefix().split("!")[0].toUpperCase().equals(title.toUpperCase()))
			{
			    String nick = event.getPrefix().split("!")[0];

			    parent.writeText("-- "+nick+" -- "+event.getMessage(), parent.getAttribute("action"));
				event.consume();

				parent.highlightButton();
		    }
		}
	}
}
