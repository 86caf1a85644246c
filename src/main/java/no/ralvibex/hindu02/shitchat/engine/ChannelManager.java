package no.ralvibex.hindu02.shitchat.engine;

import javax.swing.JList;

import no.ralvibex.hindu02.shitchat.events.ActionPopupMenuEvent;
import no.ralvibex.hindu02.shitchat.events.UserActionEvent;
import no.ralvibex.hindu02.shitchat.gui.ChannelWindow;
import no.ralvibex.hindu02.shitchat.listeners.ChatMessageListener;

/**
 * Class that handles all the internal work for channel windows.<br>
 * In addition to all the stuff from the BasicManager this class maintains
 * the userlist and the topic for the channel.<br>
 */
public class ChannelManager extends ChatManager {
	/**
	 * Built with the channel title, the same string used for JOIN.
	 */
	UserListModel usrList;

	/**
	 * Initializes this ChannelManager and joins the channel.
	 */
	public ChannelManager(MainManager parent, String title) {
		// Call the parent constructor
		super(parent,title);

		// Initialize the user list and window to be used
		usrList = new UserListModel(title);
		// usrList must exist first, because the window is built on top of it.
		window = new ChannelWindow(title,usrList);
		((ChannelWindow)window).addPopupEventListener(new ActionPopupMenuEvent(this));

		// Add the new window to the parent's workspace and set the input listener
		parent.addWindow(window);
		// inputListener was set by the ChatManager constructor, which has already run.
		window.setInputListener(inputListener);
		
		// The title is used as the channel name, e.g. title "#shitchat" sends "JOIN #shitchat".
		parent.sendMessage("JOIN "+title);

		// The listener is bound to this manager and the channel title.
		msgListener = new ChatMessageListener(this,title);
		// Registered directly on the MainManager's connection; endChat removes it again.
		parent.ircconn.addMessageListener(msgListener);
		
		((ChannelWindow)window).addModeChangeAction(new UserActionEvent(this));
	}

	/**
	 * Adds a (new) user to the channels userlist
	 * @param user
	 * @see #usersAdd
	 */
	public void userAdd(String user) {
		usrList.addUser(user);
	}

	/**
	 * Adds a new list of users to the channels userlist
	 * @param users
	 * @see #userAdd
	 */
	public void usersAdd(String users) {
		usrList.addUsers(users);
	}

	/**
	 * Removes a user from the userlist
	 * @param user
	 */
	public void userRemove(String user) {
		usrList.removeUser(user);
	}
	
	/**
	 * Checks if the UserList contains the specified user.
	 * @param user
	 * @return
	 */
	public boolean knowsUser(String user) {
		return usrList.contains(user);
	}
	
	/**
	 * Sets the topic for this channel
	 * @param topic
	 */
	public void setTopic(String topic) {
		((ChannelWindow)window).setTopic(topic);
	}

	/**
	 * Sets or clears a mode for this channel
	 * @param mode
	 * @param set
	 */
	public void setMode(String mode, boolean set) {
		((ChannelWindow)window).setMode(mode,set);
	}
	
	/**
	 * Returns the list of users in this channel
	 * @return
	 */
	public JList getUserJList() {
		// The cast holds because the constructor always sets window to a ChannelWindow.
		return ((ChannelWindow)window).getUserList();
	}
	
	public String getNick() {
		return parent.getNick();
	}
	
	/**
	 * Leaving is handed to the MainManager for the named channel.
	 */
	public void channelQuit(String channel) {
		parent.channelQuit(channel);
	}
}
