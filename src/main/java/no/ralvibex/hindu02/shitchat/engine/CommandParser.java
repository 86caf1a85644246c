/*
 * Turns one typed slash-command line into IRC protocol lines sent through MainManager, or into
 * calls on MainManager that open and close chats, list channels or switch servers. parseCmd tests
 * the upper-cased line against a chain of command prefixes, and only the first match runs. That
 * order decides overlaps: /PASSTHROUGH is tested before /PASS, and /WHOIS before /WHO. Feedback
 * goes to the status window through writeStatus, styled by attribute names such as "admin" and
 * "misc". /NICK and /SERVER also write the new values into the shared Prefs.
 */
package no.ralvibex.hindu02.shitchat.engine;

import no.ralvibex.hindu02.shitchat.config.Prefs;
import no.ralvibex.okolloen.irc.IRCConnection;

/**
 * CommandParse parse and send valid IRC commands
 */
public class CommandParser {
	
	/**
	 * Owner that every result is routed through: sendMessage for the server, writeStatus for
	 * feedback, and its chat and connection methods for everything else.
	 */
	MainManager parent;
	/**
	 * Read from the parent in the constructor, so MainManager must create its Prefs before
	 * building this parser; /NICK and /SERVER call its setters.
	 */
	private Prefs prefs;
	
	public CommandParser(MainManager parent) {
		this.parent=parent;
		this.prefs=parent.getPreferences();
	}
	
	/**
	 * gui is the window the line was typed in; only /ME and a bare /PART use it, taking its title
	 * as the target. Matching ignores case, but any text passed on keeps the case it was typed in.
	 */
	public void parseCmd(BasicManager gui,String msg) {
		String tmp = msg;
		//Ok, sko og sjekke input-kommandoar
		if (tmp.toUpperCase().startsWith("/PASSTHROUGH")) {
			// Splits on each single whitespace character, so two spaces in a row leave an empty
			// element.
			String[] parts = tmp.split("\\s");
			// Start of the raw text after the command word: "/passthrough PING x" gives 0+12+1 =
			// 13, so substring(13) = "PING x", which is sent unchanged; a bare command sends
			// nothing.
			int length = (tmp.toUpperCase().indexOf(parts[0].toUpperCase()))+parts[0].length()+1;
			if (tmp.length()>length) {
				String msgg = tmp.substring(length);
				parent.sendMessage(msgg);
			}
		} else if (tmp.toUpperCase().startsWith("/JOIN") || tmp.toUpperCase().startsWith("/J ")) {
			//Join kanalen er kommandoen
			String[] parts = msg.split("\\s");
			// Only an argument starting with '#' is accepted as a channel here.
			if (parts.length > 1 && parts[1].startsWith("#")) {
				parent.writeStatus("--*-- Trying to JOIN "+ parts[1], parent.getAttribute("admin"));
				parent.joinChannel(parts[1]);
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/MSG ") || tmp.toUpperCase().startsWith("/M ") || tmp.toUpperCase().startsWith("/PRIVATE ")) {
			//Privat samtale
			String[] parts = tmp.split("\\s");
			// Text after the nick starts here; "/msg bob hello" gives 5+3+1 = 9, so substring(9) =
			// "hello". The nick is searched for after the command word, which may contain it.
			int length = (tmp.toUpperCase().indexOf(parts[1].toUpperCase(), parts[0].length()))+parts[1].length()+1;
			// Passes once the line reaches the computed start, so "/msg bob " opens the chat with
			// empty text; "/msg bob" (length 8, start 9) takes the else branch and also just opens
			// the chat.
			if (tmp.length()>length-1) {
				String msgg = tmp.substring(length);
				parent.joinPrivate(parts[1],msgg);
			} else {
				parent.joinPrivate(parts[1],"");
			}
		} else if (tmp.toUpperCase().startsWith("/ME ")) {
			//Ok Actionmessage
			String msgg = tmp.substring(4);
			// substring(4) drops "/ME "; the text goes to the window title as a CTCP ACTION
			// wrapped in \001 bytes and is also written locally after the own nick.
			parent.sendMessage("PRIVMSG "+gui.getTitle()+" :\001ACTION "+msgg+"\001");
			gui.writeText(prefs.getNick()+" "+msgg, parent.getAttribute("action"));
		} else if (tmp.toUpperCase().startsWith("/NOTICE") || tmp.toUpperCase().startsWith("/NOT ")) {
			//Notics til ein person
			String[] parts = tmp.split("\\s");
			// With no nick, length is the whole line, so "Not enough parameters" follows.
			int length = parts.length > 1 ? (tmp.toUpperCase().indexOf(parts[1].toUpperCase(), parts[0].length()))+parts[1].length()+1 : tmp.length();
			if (tmp.length()>length) {
				String msgg = tmp.substring(length);
				// Sent as NOTICE nick :text, and echoed in the status window as ">nick< text."
				parent.sendMessage("NOTICE " + parts[1] + " :"+msgg);
				parent.writeStatus(">"+parts[1]+"< "+msgg+".", parent.getAttribute("own"));
			} else {
				parent.writeStatus("--*-- Not enough parameters",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/PART") || tmp.toUpperCase().startsWith("/P ")) {
			//Part obviosly
			String[] parts = msg.split("\\s");
			// A bare "/part", in any case, leaves the channel shown in the current window, but
			// only if its title starts with '#'; from a private window a channel argument is
			// needed.
			if (tmp.toUpperCase().equals("/PART") && gui.getTitle().startsWith("#")) {
				parent.writeStatus("--*-- Leaving channel "+gui.getTitle(), parent.getAttribute("admin"));
				parent.channelQuit(gui.getTitle());
			} else if (parts.length > 1 && parts[1].startsWith("#")) {
				parent.writeStatus("--*-- Leaving channel "+ parts[1], parent.getAttribute("admin"));
				parent.channelQuit(parts[1]);
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/TOPIC") || tmp.toUpperCase().startsWith("/TOP ")) {
			//Vi vill endre topic
			String[] parts = msg.split("\\s");
			if (parts.length > 1 && parts[1].startsWith("#")) {
				// Topic text starts after the channel: "/topic #a new" gives 7+2+1 = 10, so
				// substring(10) = "new".
				int length = (tmp.toUpperCase().indexOf(parts[1].toUpperCase()))+parts[1].length()+1;
				if (tmp.length()>length) {
					String msgg = tmp.substring(length);
					parent.writeStatus("--*-- Setting topic for "+parts[1]+" to \'\'"+msgg+"\'\'", parent.getAttribute("admin"));
					parent.sendMessage("TOPIC "+parts[1]+" :"+msgg);
				} else {
					parent.writeStatus("--*-- Not enough parameters",parent.getAttribute("admin"));
				}
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/NICK")) {
			//Nickname-changer
			String[] parts = msg.split("\\s");
			if (parts.length > 1) {
				parent.writeStatus("--*-- Changing nick to "+parts[1], parent.getAttribute("admin"));
				parent.sendMessage("NICK "+parts[1]);
				// Prefs take the new nick as soon as NICK is sent, without waiting for the
				// server's reply.
				prefs.setNick(parts[1]);
			} else {
				parent.writeStatus("--*-- Not enough parameters",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/WHOIS")) {
			String[] parts = msg.split("\\s");
			if (parts.length > 1) {
				parent.writeStatus("--*-- Requesting user info on "+parts[1], parent.getAttribute("admin"));
				parent.sendMessage("WHOIS "+parts[1]);
			} else {
				parent.writeStatus("--*-- Not enough parameters",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/VOICE")) {
			String[] parts = msg.split("\\s");
			// Form is "/voice #channel nick", sent as MODE #channel +v nick; the three branches
			// after this one share the same shape with -v, +o and -o.
			if (parts.length > 1 && parts[1].startsWith("#")) {
				if (parts.length > 2) {
					parent.writeStatus("--*-- Giving voice to "+parts[2]+" on channel "+parts[1], parent.getAttribute("admin"));
					parent.sendMessage("MODE "+parts[1]+" +v "+parts[2]);
				} else {
					parent.writeStatus("--*-- Not enough parameters to VOICE",parent.getAttribute("admin"));
				}
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/DEVOICE")) {
			String[] parts = msg.split("\\s");
			if (parts.length > 1 && parts[1].startsWith("#")) {
				if (parts.length > 2) {
					parent.writeStatus("--*-- Taking voice from "+parts[2]+" on channel "+parts[1], parent.getAttribute("admin"));
					parent.sendMessage("MODE "+parts[1]+" -v "+parts[2]);
				} else {
					parent.writeStatus("--*-- Not enough parameters to DEVOICE",parent.getAttribute("admin"));
				}
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/OP ")) {
			String[] parts = msg.split("\\s");
			if (parts.length > 1 && parts[1].startsWith("#")) {
				if (parts.length > 2) {
					parent.writeStatus("--*-- Giving op status to "+parts[2]+" on channel "+parts[1], parent.getAttribute("admin"));
					parent.sendMessage("MODE "+parts[1]+" +o "+parts[2]);
				} else {
					parent.writeStatus("--*-- Not enough parameters to OP",parent.getAttribute("admin"));
				}
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/DEOP")) {
			String[] parts = msg.split("\\s");
			if (parts.length > 1 && parts[1].startsWith("#")) {
				if (parts.length > 2) {
					parent.writeStatus("--*-- Taking op status from "+parts[2]+" on channel "+parts[1], parent.getAttribute("admin"));
					parent.sendMessage("MODE "+parts[1]+" -o "+parts[2]);
				} else {
					parent.writeStatus("--*-- Not enough parameters to DEOP",parent.getAttribute("admin"));
				}
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/KICK")) {
			String[] parts = msg.split("\\s");
			if (parts.length > 1 && parts[1].startsWith("#")) {
				if (parts.length > 2) {
					String grunds = "";
					// Kick reason is everything after the nick, which is searched for past the
					// channel; it stays "" when none is given, and the trailing ":" is still sent.
					int length = (tmp.toUpperCase().indexOf(parts[2].toUpperCase(), parts[0].length()+parts[1].length()+1))+parts[2].length()+1;
					if (tmp.length()>length) {
						grunds = tmp.substring(length);
					}
					parent.writeStatus("--*-- Kicking "+parts[2]+" from channel "+parts[1]+". Reason: "+grunds, parent.getAttribute("admin"));
					// Sent as KICK #channel nick :reason.
					parent.sendMessage("KICK "+parts[1]+" "+parts[2]+" :"+grunds);
				} else {
					parent.writeStatus("--*-- Not enough parameters to KICK",parent.getAttribute("admin"));
				}
			} else {
				parent.writeStatus("--*-- You must specify a channel",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/MODE")) {
			//kan ikkje sjekke ar modene er gylege, serveren bur til å nekta eg.
			parent.writeStatus("--*-- Mode change sent.", parent.getAttribute("admin"));
			// Everything after the slash is sent exactly as typed.
			parent.sendMessage(tmp.substring(1));
		} else if (tmp.toUpperCase().startsWith("/MOTD") || tmp.toUpperCase().startsWith("/LUSERS") || tmp.toUpperCase().startsWith("/VERSION") || tmp.toUpperCase().startsWith("/TIME") || tmp.toUpperCase().startsWith("/TRACE") || tmp.toUpperCase().startsWith("/ADMIN") || tmp.toUpperCase().startsWith("/INFO")) {
			String[] parts = msg.split("\\s");
			parent.writeStatus("--*-- Requested server information", parent.getAttribute("admin"));
			// Only the command word, without its slash, is sent; any arguments typed after it are
			// dropped.
			parent.sendMessage(parts[0].substring(1));
		} else if (tmp.toUpperCase().startsWith("/QUERY") || tmp.toUpperCase().startsWith("/LINKS") || tmp.toUpperCase().startsWith("/KILL") || tmp.toUpperCase().startsWith("/WHOWAS") || tmp.toUpperCase().startsWith("/WHO")) {
			// The rest of the line goes out without the slash; /WHOIS never gets here because its
			// branch is tested earlier.
			parent.sendMessage(tmp.substring(1));
		} else if (tmp.toUpperCase().startsWith("/OPER") || tmp.toUpperCase().startsWith("/INVITE") || tmp.toUpperCase().startsWith("/CONNECT")) {
			String[] parts = msg.split("\\s");
			// Exactly two arguments are required, counted as split elements, so "/oper name pw"
			// passes.
			if (parts.length == 3) {
				parent.sendMessage(tmp.substring(1));
			} else {
				parent.writeStatus("--*-- Wrong number of parameters",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/PASS")) {
			String[] parts = msg.split("\\s");
			// Needs exactly one argument; /PASSTHROUGH lines were already taken by the first
			// branch.
			if (parts.length == 2) {
				parent.sendMessage(tmp.substring(1));
			} else {
				parent.writeStatus("--*--Too few parameters",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/SQUIT")) {
			String[] parts = msg.split("\\s");
			// Same layout as /NOTICE: a server name, then a comment of at least one character,
			// sent as SQUIT server :comment.
			int length = parts.length > 1 ? (tmp.toUpperCase().indexOf(parts[1].toUpperCase(), parts[0].length()))+parts[1].length()+1 : tmp.length();
			if (tmp.length()>length) {
				String msgg = tmp.substring(length);
				parent.sendMessage("SQUIT " + parts[1] + " :"+msgg);
			} else {
				parent.writeStatus("--*-- Not enough parameters",parent.getAttribute("admin"));
			}
		} else if (tmp.toUpperCase().startsWith("/QUIT")) {
			//Sko avbrekke konneksjwn og bare/forlate irclen!
			String[] parts = msg.split("\\s");
			parent.writeStatus("--*-- Leaving server",parent.getAttribute("admin"));
			// "/quit bye" gives 0+5+1 = 6 and sends QUIT :bye; a bare "/quit" (length 5, start 6)
			// sends plain QUIT.
			int length = (tmp.toUpperCase().indexOf(parts[0].toUpperCase()))+parts[0].length()+1;
			if (tmp.length()>length-1) {
				String msgg = tmp.substring(length);
				parent.sendMessage("QUIT :"+msgg);
			} else {
				parent.sendMessage("QUIT");
			}
			// Tears down every open chat and its button, then drops the connection reference.
			parent.killConnection();
		} else if (tmp.toUpperCase().startsWith("/LIST")) {
			// The list window is opened before LIST goes out; any text after /list is appended to
			// LIST, computed the same way as the /quit message.
			parent.listChannels();
			//Informer brukaren om aa vente
			parent.writeStatus("--*-- Getting channel list, this may take a while..",parent.getAttribute("admin"));
			String[] parts = msg.split("\\s");
			int length = (tmp.toUpperCase().indexOf(parts[0].toUpperCase()))+parts[0].length()+1;
			if (tmp.length()>length-1) {
				String msgg = tmp.substring(length);
				parent.sendMessage("LIST "+msgg);
			} else {
				parent.sendMessage("LIST");
			}
		} else if (tmp.toUpperCase().startsWith("/SERVER")) {
			// Server and port start from the stored values, so "/server host" keeps the stored
			// port.
			String server = prefs.getDefaultServer();
			int port = prefs.getDefaultPort();
			String[] parts = tmp.split("\\s");
			if (parts.length>1) {
				if (parts.length == 2) {
					server = parts[1];
					prefs.setDefaultServer(server);
				} else if (parts.length == 3) {
					server = parts[1];
					// parts[2] must be a decimal number for Integer parsing; it is read before
					// anything is saved.
					port = new Integer(parts[2]).intValue();
					prefs.setDefaultServer(server);
					prefs.setDefaultPort(port);
				} else {
					// With more than two arguments, it returns before anything is saved or
					// disconnected.
					parent.writeStatus("--*-- Too many parameters",parent.getAttribute("admin"));
					return;
				}
				// The old connection is told to quit and is torn down before the new one is built
				// from the stored nick, alternate nick, email and name.
				parent.writeStatus("--*-- Disconnecting..",prefs.getAttribute("misc"));
				parent.sendMessage("QUIT :Changing servers");
				parent.killConnection();
				parent.writeStatus("--*-- Connecting to server.",prefs.getAttribute("misc"));
				IRCConnection con = new IRCConnection(server,port,prefs.getNick(),prefs.getAltNick(),prefs.getEmail(),prefs.getName());
				// setConnection attaches the ping and admin listeners before connect is called.
				parent.setConnection(con);
				con.connect();
				parent.writeStatus("--*-- Got server connection.",prefs.getAttribute("misc"));
			} else {
				parent.writeStatus("--*-- Not enough parameters",prefs.getAttribute("misc"));
			}
		} else {
			// Any line that matches no prefix ends here.
			parent.writeStatus("-(!)- Error: no such command", parent.getAttribute("admin"));
		}
	}
	
}
