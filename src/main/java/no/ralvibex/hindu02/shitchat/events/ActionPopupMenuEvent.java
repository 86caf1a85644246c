/*
 * Mouse listener for a user list JList whose model is a UserListModel. A popup trigger selects the
 * nick under the pointer and shows an ActionPopupMenu labelled with it. A double-click selects the
 * nick and asks the ChannelManager to open a private chat with it. Both paths map the pointer to a
 * row and stop when there is none.
 */
package no.ralvibex.hindu02.shitchat.events;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

import no.ralvibex.hindu02.shitchat.engine.ChannelManager;
import no.ralvibex.hindu02.shitchat.engine.UserListModel;
import no.ralvibex.hindu02.shitchat.gui.ActionPopupMenu;

public class ActionPopupMenuEvent extends MouseAdapter
{
	private int index;
	private String user;
	private String channel;
	private ActionPopupMenu popup;
	private ChannelManager parent;

	public ActionPopupMenuEvent(ChannelManager parent)
	{
		this.parent = parent;
		popup = new ActionPopupMenu(parent);
	}

	/**
	 * Both press and release check for the popup trigger, because platforms differ on which of the
	 * two events carries it.
	 */
	public void mousePressed(MouseEvent e)
	{
		maybeShowPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		maybeShowPopup(e);
	}
	
	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2)
		{
			JList lst = (JList) e.getComponent();
			index = lst.locationToIndex(e.getPoint());
			if (index < 0)
				return; // empty list
			lst.setSelectedIndex(index);
			user = (String) lst.getModel().getElementAt(index);
			channel = ((UserListModel) lst.getModel()).getChannel();
			if(user.startsWith("@") || user.startsWith("+"))
				user = user.substring(1); // remove op/voice flags
			parent.passCmd("/PRIVATE " + user);
		}
	}
	
	private void maybeShowPopup(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			JList lst = (JList) e.getComponent();
			index = lst.locationToIndex(e.getPoint());
			if (index < 0)
				return; // empty list
			lst.setSelectedIndex(index);
			user = (String) lst.getModel().getElementAt(index);
			channel = ((UserListModel) lst.getModel()).getChannel();
			// The label keeps any @ or + prefix, while the double-click path strips it before
			// passCmd.
			popup.setLabel(user);
			popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
