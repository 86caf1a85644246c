package no.ralvibex.hindu02.shitchat.engine;

import java.util.Arrays;
import java.util.Collections;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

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
		while (st.hasMoreTokens())
			addElement(st.nextToken());
		
		// Tokens are first appended unsorted. This pass runs later on the event thread and
		// re-inserts each entry through addUser so that it lands in sorted position.
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
				for (int i =0; i < getSize(); i++) 
				{
					String tmp = remove(i).toString();
					addUser(tmp);
				}
			}
		});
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
			insertElementAt(user,findInsertionPoint(user));
				if (user.startsWith("@")) {
					ops++;
				}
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
			if (user.startsWith("@")) {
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
