/*
 * Keeps one channel's view in step with the server: its text, user list, topic and mode flags, all
 * held by the ChannelManager passed in. Each event is tested against every command in turn and,
 * for most, against this listener's title, compared without case. Chat lines, notices, names
 * replies and mode changes are consumed once handled; the other commands update the view but leave
 * the event unconsumed. A topic reply sends a MODE query whose 324 answer resets and refills the
 * mode flags.
 */
package no.ralvibex.hindu02.shitchat.listeners;

import no.ralvibex.hindu02.shitchat.engine.ChannelManager;
import no.ralvibex.okolloen.irc.MessageEvent;
import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

public class ChatMessageListener implements MessageListener
{
	ChannelManager parent;
	String title;

	public ChatMessageListener(ChannelManager parent, String title)
	{
		this.parent = parent;
		this.title = title;
		
		// The greeting is written as soon as the listener is built, before any event arrives.
		parent.writeText("You are now in channel "+this.title, parent.getAttribute("user"));
	}

	public void messageReceived(MessageEvent event)
	{
		if(event.getCommand().toUpperCase().equals("PRIVMSG"))
		{
			// For "#chan :hi" the part before the colon is "#chan ", whose first word is the
			// target checked against the title.
			if(event.getMessage().split(":")[0].split(" ")[0].toUpperCase().equals(title.toUpperCase()))
			{
				String nick = event.getPrefix().split("!")[0];

				int actStart = event.getMessage().indexOf(":")+1;
				String message = event.getMessage().substring(actStart);

				if(message.startsWith("\001"))
				{
					// Skips "ACTION " (seven characters) after the CTCP marker; for "#chan
					// :\001ACTION waves\001" the action text is "waves", ending before the last
					// \001.
					actStart = event.getMessage().indexOf("ACT")+7;
					int actEnd = event.getMessage().lastIndexOf("\001");

					String action = event.getMessage().substring(actStart, actEnd);

					parent.writeText(""+nick+" "+action, parent.getAttribute("action"));
				}
				else
				{
					parent.writeText("<"+nick+">  "+message, parent.getAttribute("other"));
				}
				event.consume();

				// Flags the channel's button after each chat line.
				parent.highlightButton();
			}
		}
		if(event.getCommand().toUpperCase().equals("NOTICE"))
		{
			if(event.getMessage().split(":")[0].split(" ")[0].toUpperCase().equals(title.toUpperCase()))
			{
			    String nick = event.getPrefix().split("!")[0];

			    parent.writeText("-- "+nick+" -- "+event.getMessage(), parent.getAttribute("misc"));

				event.consume();

				parent.highlightButton();
		    }
		}
		if(event.getCommand().toUpperCase().equals("353"))
		{
		// A names reply reads "me = #chan :@op +v nick"; the third word before the colon is the
		// channel, and the text after the colon is the whole name list handed to usersAdd.
		if(event.getMessage().split(":")[0].split(" ")[2].toUpperCase().equals(title.toUpperCase()))
			{
				String message = event.getMessage().split(":")[1];
				parent.usersAdd(message);

				event.consume();
		    }
		}
		if(event.getCommand().toUpperCase().equals("JOIN"))
		{
		// The joined channel arrives as ":#chan", so the colon is dropped before comparing.
		if(event.getMessage().substring(1).toUpperCase().equals(title.toUpperCase()))
			{
                String nick = event.getPrefix().split("!")[0];
                
				parent.userAdd(nick);
		    }
		}
		if(event.getCommand().toUpperCase().equals("PART"))
		{
		// A part reads "#chan :reason"; only the text before " :" names the channel.
		if(event.getMessage().split(" :")[0].toUpperCase().equals(title.toUpperCase()))
			{
                String nick = event.getPrefix().split("!")[0];
                
				parent.userRemove(nick);
		    }
		}
		if(event.getCommand().toUpperCase().equals("NICK"))
		{
			String oldNick = event.getPrefix().split("!")[0];
            String newNick = event.getMessage().substring(1);
			
			// Only a channel that lists the nick renames it, and the new nick keeps its @ or +.
			for(String mark : new String[] {"@", "+", ""})
			{
				if(parent.knowsUser(mark+oldNick))
				{
					// Removes the old nick without its mark, then adds the new nick with the mark
					// that matched.
					parent.userRemove(oldNick);
					parent.userAdd(mark+newNick);
					break;
				}
			}
		}
		if(event.getCommand().toUpperCase().equals("QUIT"))
		{
			String nick = event.getPrefix().split("!")[0];
			
			// A quit carries no channel, so the nick is removed from this channel's list whatever
			// the title.
			parent.userRemove(nick);
		}
		if(event.getCommand().toUpperCase().equals("KICK"))
		{
			String channel = event.getMessage().split(" ")[0];
			String user = ((event.getMessage().split(":")[0]).split(" ")[1]);

			if(channel.toUpperCase().equals(title.toUpperCase()))
			{
				parent.userRemove(user);

				parent.writeText("! "+user+" got kicked from "+channel+" !", parent.getAttribute("user"));
				// When the kicked nick is this client's own, the reason after the colon goes to
				// the status view and the channel is closed through channelQuit.
				if(user.equals(parent.getNick()))
				{
					String reason = event.getMessage().split(":")[1];
					parent.writeStatus("--!-- You were kicked from "+channel+". Reason: "+reason, parent.getAttribute("user"));

					parent.channelQuit(channel);
				}
			}
		}
		if(event.getCommand().toUpperCase().equals("TOPIC"))
		{
			if(event.getMessage().split(":")[0].split(" ")[0].toUpperCase().equals(title.toUpperCase()))
			{
				String nick = event.getPrefix().split("!")[0];

				int actStart = event.getMessage().indexOf(":")+1;
				String message = event.getMessage().substring(actStart);

				// For "#chan :new topic" the topic is everything after the first colon.
				parent.setTopic(message);
				parent.highlightButton();
		    }
		}
		if(event.getCommand().toUpperCase().equals("332"))
		{
			// The 332 reply reads "me #chan :topic", so the channel is the second word.
			String channel = event.getMessage().split(":")[0].split(" ")[1];
			if(channel.toUpperCase().equals(title.toUpperCase()))
			{
				String nick = event.getPrefix().split("!")[0];

				int actStart = event.getMessage().indexOf(":")+1;
				String message = event.getMessage().substring(actStart);

				parent.setTopic(message);
				// Asks for the channel's modes; the 324 reply handled below refills the flags.
				parent.sendMessage("MODE "+channel);
				parent.highlightButton();
		    }
		}
		if(event.getCommand().toUpperCase().equals("324"))
		{
			// A 324 reply such as "me #chan +tn" is cut at the "+", leaving "me #chan ", whose
			// second word is the channel.
			if(event.getMessage().split("\\+")[0].split(" ")[1].toUpperCase().equals(title.toUpperCase()))
			{
				// initialize modes-array
				parent.setMode("T", false);
				parent.setMode("S", false);
				parent.setMode("N", false);
				parent.setMode("I", false);
				parent.setMode("P", false);
				parent.setMode("M", false);
				parent.setMode("K", false);

				// populate modes-array; a bare "+" gives no modes
				String modes = event.getMessage().split("\\+", -1)[1];

				// Reads mode letters up to the first space; for "+tnk secret" the letters t, n and
				// k set flags T, N and K, and the key after the space is ignored.
				for(int j = 0; j < modes.length(); j++)
				{
					String mode = modes.substring(j, j+1);

					if(mode.equals(" "))
					{
						break;
					}

					parent.setMode(mode.toUpperCase(), true);
				}
			}
		}
		if(event.getCommand().toUpperCase().equals("MODE"))
		{
			String channel = event.getMessage().split(" ")[0];
			String nick = event.getPrefix().split("!")[0];
			// For "#chan +o bob" the mode text after the channel and its space is "+o bob".
			String mode = event.getMessage().substring(channel.length()+1);

			if(channel.toUpperCase().equals(title.toUpperCase()))
			{
				parent.writeText("! "+nick+" sets mode "+mode+" !", parent.getAttribute("misc"));

				if(mode.startsWith("+o"))
				{
					// The first word is the mode itself, so nicks start at index 1; "+o bob alice"
					// re-adds both nicks with an "@".
					String[] users = mode.split(" ");
					for(int i = 1; i < users.length; i++)
					{
						parent.userRemove(users[i]);
						parent.userAdd("@"+users[i]);
					}
				}
				else if(mode.startsWith("-o"))
				{
					// Reverses +o: the "@" form is removed and the bare nick added back.
					String[] users = mode.split(" ");
					for(int i = 1; i < users.length; i++)
					{
						parent.userRemove("@"+users[i]);
						parent.userAdd(users[i]);
					}
				}

				else if(mode.startsWith("+v"))
				{
					String[] users = mode.split(" ");
					for(int i = 1; i < users.length; i++)
					{
						parent.userRemove(users[i]);
						parent.userAdd("+"+users[i]);
					}
				}
				else if(mode.startsWith("-v"))
				{
					String[] users = mode.split(" ");
					for(int i = 1; i < users.length; i++)
					{
						parent.userRemove("+"+users[i]);
						parent.userAdd(users[i]);
					}
				}
				else
				{
					// Any other mode change is not tracked piece by piece; the full mode list is
					// requested again.
					parent.sendMessage("MODE "+channel);
				}
				// Consumed only when the change belongs to this channel.
				event.consume();
			}
		}
	}
}
