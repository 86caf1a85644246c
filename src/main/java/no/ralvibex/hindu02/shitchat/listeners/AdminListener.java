/*
 * Turns incoming IRC events into status lines for the MainManager it was built with. Each branch
 * matches one command, takes the nick or channel out of the prefix and message text, writes a
 * formatted line with a named attribute, and mostly marks the event consumed. Private text goes to
 * the manager's privateMsg, except a CTCP version query, which is answered directly.
 */
package no.ralvibex.hindu02.shitchat.listeners;

import no.ralvibex.hindu02.shitchat.engine.MainManager;
import no.ralvibex.okolloen.irc.MessageEvent;
import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

public class AdminListener implements MessageListener
{
	MainManager parent;

	public AdminListener(MainManager parent)
	{
		this.parent = parent;
	}

	public void messageReceived(MessageEvent event)
	{
		if(event.getCommand().toUpperCase().equals("PRIVMSG"))
		{
			if(!event.getMessage().startsWith("#"))
			{
				// The prefix has the form nick!user@host, so the part before the first "!" is the
				// sender's nick.
				String nick = event.getPrefix().split("!")[0];

				// The message text reads "target :text"; for "me :hello" the colon is at index 3,
				// so actStart is 4 and message becomes "hello".
				int actStart = event.getMessage().indexOf(":")+1;
				String message = event.getMessage().substring(actStart);

				if(message.equals("\001VERSION\001"))
				{
					parent.writeStatus("--!-- "+nick+" requested version", parent.getAttribute("user"));

					// The CTCP reply is wrapped in \001 bytes like the query it answers.
					parent.sendMessage("PRIVMSG "+nick+" :"+"\001VERSION ShitChat"+"\001");
				}
				else
				{
					parent.privateMsg(nick, message);
				}
				event.consume();
			}
			else
			{
				// A PRIVMSG whose target starts with "#" is a channel message; it is only reported
				// here and left unconsumed.
				parent.writeStatus("-(!)-- AN ERROR OCURRED!", parent.getAttribute("admin"));
			}
		}
		else if(event.getCommand().toUpperCase().equals("KICK"))
		{
			// For "#chan bob :reason" the first word is the channel, and the second word before
			// the colon is the kicked nick "bob".
			String channel = event.getMessage().split(" ")[0];
			String user = ((event.getMessage().split(":")[0]).split(" ")[1]);

			parent.writeStatus("--!-- "+user+" was KICKED from channel "+channel, parent.getAttribute("user"));

			event.consume();
		}
		else if(event.getCommand().toUpperCase().equals("QUIT"))
		{
			String nick = event.getPrefix().split("!")[0];

			parent.writeStatus("--!-- "+nick+" has left IRC", parent.getAttribute("user"));

			event.consume();
		}
		else if(event.getCommand().toUpperCase().equals("NICK"))
		{
			String nick = event.getPrefix().split("!")[0];

			// The new nick arrives as ":newnick", so dropping the first character removes the
			// colon.
			String name = event.getMessage().substring(1);

			parent.writeStatus("--!-- "+nick+" changes name to "+name, parent.getAttribute("user"));

			event.consume();
		}
		else if(event.getCommand().toUpperCase().equals("PART"))
		{
			// The whole message text is shown, so a part reason after the channel appears too.
			String channel = event.getMessage();
			
			String nick = event.getPrefix().split("!")[0];

			parent.writeStatus("--!-- "+nick+" has left channel "+channel, parent.getAttribute("user"));

			event.consume();
		}
		else if(event.getCommand().toUpperCase().equals("JOIN"))
		{
			String channel = event.getMessage().substring(1);
			
			String nick = event.getPrefix().split("!")[0];

			parent.writeStatus("--!-- "+nick+" has joined channel "+channel, parent.getAttribute("user"));
			
			event.consume();
		}
		else if(event.getCommand().toUpperCase().equals("311") ||
		        event.getCommand().toUpperCase().equals("312") ||
		        event.getCommand().toUpperCase().equals("313") ||
		        event.getCommand().toUpperCase().equals("314") ||
		        event.getCommand().toUpperCase().equals("315") ||
		        event.getCommand().toUpperCase().equals("317") ||
		        event.getCommand().toUpperCase().equals("318") ||
		        event.getCommand().toUpperCase().equals("319") ||
		        event.getCommand().toUpperCase().equals("369"))
		{
			// These numeric replies are written with the "misc" attribute and, unlike the other
			// branches, are not consumed.
			parent.writeStatus("--?-- "+event.getCommand()+" "+event.getPrefix()+" : "+event.getMessage(), parent.getAttribute("misc"));
		}
		else
		{
			// Any other command is shown raw with the "admin" attribute and consumed.
			parent.writeStatus("--?-- "+event.getCommand()+" "+event.getPrefix()+" : "+event.getMessage(), parent.getAttribute("admin"));

			event.consume();
		}

	}
}
