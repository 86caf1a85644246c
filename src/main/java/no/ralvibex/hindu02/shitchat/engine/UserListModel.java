package no.ralvibex.hindu02.shitchat.engine;

import java.util.Arrays;
import java.util.Collections;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;

/**
 * List model of one channel's nicks, kept in UserListComparator order, with a count of entries
 * that start with @.
 */
public class UserListModel extends DefaultListModel 
{
	private int ops;
	private String title;
	private UserListComparator comparator;
	
	public UserListModel(String channel) 
	{
		title = channel;
		ops = 0;
		comparator = new UserListComparator();
	}
	
	public void addUsers(String users) 
	{
		StringTokenizer st = new StringTokenizer(users);
		// Each name replaces any entry the nick already has (e.g. our own, added on JOIN) and
		// goes in through addUser, so it lands in sorted position and ops are counted.
		while (st.hasMoreTokens()) 
		{
			String user = st.nextToken();
			removeUser(user.replaceFirst("^[@+]", ""));
			addUser(user);
		}
	}
	/**
	 * Drops any @ or + copy of the nick first, so a mode change replaces the old entry. A nick
	 * already present is not added twice.
	 */
	public void addUser(String user) 
	{
		if (contains(("@" + user))){	// fjern @brukernavn hvis
			removeUser(("@" + user));	// brukernavn allerede eksisterer
		}
		
		if (contains(("+" + user))){	// fjern +brukernavn hvis
			removeUser(("+" + user));	// brukernavn allerede eksisterer
		}
		
		if (!contains(user)) {
				// Counted before the insert, so the list's listeners read the new op count.
				if (user.startsWith("@")) {
					ops++;
				}
			insertElementAt(user,findInsertionPoint(user));
		}
	}
	
	public boolean removeUser(String user) 
	{
		if (contains(("@" + user))) {
			ops--;
			return removeElement("@" + user);
		} else if (contains(("+" + user))) {
			return removeElement("+" + user);
		} else {
			if (user.startsWith("@") && contains(user)) {
				ops--;
			}
			return removeElement(user);
		}
		
	}
	
	public int findInsertionPoint(String target) 
	{
		int size = getSize();
		int pos = Collections.binarySearch(Arrays.asList(this.toArray()), target, this.comparator );
		// binarySearch returns minus the insertion point minus one when the nick is absent, e.g.
		// -3 means insert at index 2.
		if ( pos < 0 ) 
			pos = -(pos+1);
		return pos;
	}
	
	public String getChannel() 
	{
		return title;
	}
	
	public int getOps() 
	{
		return ops;
	}
}
