/*
 * Central hub that owns the main window, the status window, the single IRC connection and a table
 * of open chats. Lines typed in any window come in through passCmd and go to CommandParser. The
 * parser calls back into joinChannel, joinPrivate, channelQuit, listChannels and killConnection,
 * which keep the chats table and the window buttons in step, both keyed by the upper-cased target
 * name. A null ircconn means not connected: the join, part, private and list methods check it and
 * report instead, while sendMessage needs setConnection to have been called first.
 */
package no.ralvibex.hindu02.shitchat.engine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.JToggleButton;
import javax.swing.text.SimpleAttributeSet;

import no.ralvibex.hindu02.shitchat.config.Prefs;
import no.ralvibex.hindu02.shitchat.events.ConnectEvent;
import no.ralvibex.hindu02.shitchat.events.InternalFrameHandler;
import no.ralvibex.hindu02.shitchat.events.WindowPicker;
import no.ralvibex.hindu02.shitchat.gfx.Icons;
import no.ralvibex.hindu02.shitchat.gui.BasicWindow;
import no.ralvibex.hindu02.shitchat.gui.ListWindow;
import no.ralvibex.hindu02.shitchat.gui.MainWindow;
import no.ralvibex.hindu02.shitchat.listeners.AdminListener;
import no.ralvibex.okolloen.irc.IRCConnection;
import no.ralvibex.okolloen.irc.messageListeners.PingListener;

/**
 * MainManager
 * Responsible of command listening and passing to
 * manipulation of various objects etc
 */
public class MainManager {
	/**
	 * The current connection; killConnection sets it back to null.
	 */
	public IRCConnection ircconn = null;
	CommandParser cmdParser;
	AdminListener adminListener;
	/**
	 * One listener instance reused across connections; setConnection adds it to each new one.
	 */
	PingListener pingListener = new PingListener();
	MainWindow window;
	public Prefs preferences;
	StatusManager statusMgr;
	public Icons icons = new Icons();
	/**
	 * Maps each upper-cased channel or nick to its ChatManager, with one entry per open chat
	 * window.
	 */
	Hashtable chats = new Hashtable();
	WindowPicker windowPicker;
	InternalFrameHandler jifsHandler;
	
	/**
	 * Order matters here: the main window must exist before StatusManager adds its window to it,
	 * and Prefs must exist before CommandParser reads them.
	 */
	public MainManager() {
		window = new MainWindow();
		preferences = new Prefs();
		
		cmdParser = new CommandParser(this);
		statusMgr = new StatusManager(this);
		adminListener = new AdminListener(this);
		
		ConnectEvent ceve = new ConnectEvent(this);
		window.addConnectAction(ceve);
		window.addPrefsAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// After the dialog, the nick is sent to the server again only when connected.
				preferences.setPreferences();
				if (ircconn!=null) {
					sendMessage("NICK "+preferences.getNick());
				}
			}
		});
		
		//Lage WindowPicker
		windowPicker = new WindowPicker(this,getDesktop());
		//Setje aa behandle statusvindauet
		JToggleButton jb = new JToggleButton("STATUS");
		// The button is labelled STATUS so that StatusManager's highlightWindowButton("STATUS")
		// finds it.
		jb.setIcon(icons.getStatusIcon());
		jb.addActionListener(windowPicker);
		window.addWindowButton(jb);
		jb.setSelected(true);
		
		//Lage internalframehandler
		jifsHandler = new InternalFrameHandler(this);
		statusMgr.setJifsHandler(jifsHandler);
	}
	
	/**
	 * Replaces the current connection and attaches the shared ping and admin listeners; the
	 * /SERVER command calls this before connect.
	 */
	public void setConnection(IRCConnection ircc) {
		ircconn=ircc;
		ircconn.addMessageListener(pingListener);
		ircconn.addMessageListener(adminListener);
	}
	
	public void passCmd(BasicManager gui, String msg) {
		cmdParser.parseCmd(gui,msg);
	}
	
	public void sendMessage(String msg) {
		ircconn.writeln(msg);
	}
	
	public SimpleAttributeSet getAttribute(String type) {
		return preferences.getAttribute(type);
	}
	
	public Prefs getPreferences() {
		return preferences;
	}
	
	public String getNick() {
		return preferences.getNick();
	}
	
	public void writeStatus(String text, SimpleAttributeSet att) {
		statusMgr.writeText(text,att);
	}

	public void setActiveWindow(String name) {
		// Button labels are upper-cased names, so the lookup name is upper-cased too.
		window.setActiveButton(name.toUpperCase());
		window.lowlightWindowButton(name.toUpperCase());
	}
	
	public JDesktopPane getDesktop() {
		return window.getDesktop();
	}
	
	public void addWindow(BasicWindow window) {
		this.window.addWindow(window);
	}
	
	public void killConnection() {
		// endChat receives the connection before the reference is dropped, and the table is
		// cleared only after the loop, so it is not changed while it is being enumerated.
		ircconn.writeln("QUIT");
		// The chats belong to this connection, so their windows, buttons and listeners go with it.
		for (Enumeration e = chats.keys(); e.hasMoreElements();) {
			String target = (String)e.nextElement();
			window.removeWindowButton(target);
			((ChatManager)chats.get(target)).endChat(ircconn);
		}
		chats.clear();
		ircconn = null;
	}

	public void highlightWindowButton(String text) {
		window.highlightWindowButton(text);
	}
	
	public void channelQuit(String target) {
		if (ircconn == null) {
	        //Ma vere pallong
	        writeStatus("-(!)- Sorry, you are not connected",getAttribute("admin"));
        } else if (!chats.containsKey(target.toUpperCase())) {
            writeStatus("--*-- It does not seem you are on that channel",getAttribute("misc"));
        } else {
        	// PART goes out only for '#' names, so the same call closes a private chat without any
        	// server message.
        	if (target.startsWith("#")) {
				sendMessage("PART "+ target);
			}
			window.removeWindowButton(target.toUpperCase());
        	ChatManager temp = (ChatManager)chats.remove(target.toUpperCase());
			temp.endChat(ircconn);
			temp=null;
			System.gc();
        }
	}
	
	public void joinChannel(String target) {
		if (ircconn == null) {
            //Må være palong
            writeStatus("-(!)- Sorry, you are not connected",getAttribute("admin"));
        } else if (!chats.containsKey(target.toUpperCase())) {
        	// Creates the chat, records it under the upper-cased name and adds a selected button;
        	// a later join for the same name, in any case, is refused.
        	ChatManager chatMan = new ChannelManager(this,target);
			chats.put(target.toUpperCase(),chatMan);
			JToggleButton jb = new JToggleButton(target.toUpperCase());
			jb.setIcon(icons.getChannelIcon());
			jb.addActionListener(windowPicker);
			window.addWindowButton(jb);
			jb.setSelected(true);
			chatMan.setJifsHandler(jifsHandler);
			// The admin listener is removed and added again, so it is registered after whatever
			// listeners the new chat added.
			ircconn.removeMessageListener(adminListener);
			ircconn.addMessageListener(adminListener);
		} else {
        	writeStatus("--*-- You are allready on that channel!",getAttribute("misc"));
		}
	}
	
	public void joinPrivate(String target, String msg) {
		if (ircconn == null) {
        	//Ma vere palong
        	writeStatus("-(!)- Sorry, you are not connected",getAttribute("admin"));
        } else {
        	//Sjekka om namnet er likt alleareie
        	PrivateManager chatMan;
        	if (!chats.containsKey(target.toUpperCase())) {
				writeStatus("--*-- Trying to open private chat with "+target, getAttribute("misc"));
				chatMan = new PrivateManager(this,target);
				chats.put(target.toUpperCase(),chatMan);
				JToggleButton jb = new JToggleButton(target.toUpperCase());
				jb.setIcon(icons.getPrivateIcon());
				jb.addActionListener(windowPicker);
				window.addWindowButton(jb);
				jb.setSelected(true);
				chatMan.setJifsHandler(jifsHandler);
				
				ircconn.removeMessageListener(adminListener);
				ircconn.addMessageListener(adminListener);
				
			} else {
				chatMan = (PrivateManager)chats.get(target.toUpperCase());
			}
        	// An empty message only opens or reuses the window; any other text is echoed in the
        	// own style and sent as PRIVMSG.
        	if (!msg.equals("")) {
				chatMan.writeText("<"+getNick()+"> "+msg,getAttribute("own"));
				sendMessage("PRIVMSG "+target+" :"+msg);
			}
        }
	}
	
	public void privateMsg(String from, String msg) {
		//Personen sendar ein boodskap
		if (!chats.containsKey(from.toUpperCase())) {
			joinPrivate(from,"");
		}
		ChatManager tmp = (ChatManager)chats.get(from.toUpperCase());
		tmp.writeText("<"+from+"> "+msg,getAttribute("other"));
	}
	
	public void listChannels() {
		if (ircconn == null) {
        	//Ma vere pallong
        	writeStatus("-(!)- Sorry, you are not connected",getAttribute("admin"));
        } else {
			// The list window is added to the desktop, then the admin listener is registered again
			// after it.
			ListWindow lis = new ListWindow(this,"Channel List");
			window.getDesktop().add(lis);
			ircconn.removeMessageListener(adminListener);
			ircconn.addMessageListener(adminListener);
        }
	}

}
