package no.ralvibex.hindu02.shitchat.engine;

import java.util.Comparator;

/**
 * Case-insensitive nick order. @ entries always come before + entries, which plain compareTo would
 * reverse because '+' sorts before '@'.
 */
public class UserListComparator implements Comparator 
{
	public int compare(Object o1, Object o2) 
	{
		String s1 = o1.toString().toUpperCase();
		String s2 = o2.toString().toUpperCase();
		if (s1.startsWith("+") && s2.startsWith("@")) { // +-starter skal aldri sorteres over @
			return 1;
		}
		if (s1.startsWith("@") && s2.startsWith("+")) { // +-starter skal aldri sorteres over @
			return -1;
		}		
		return s1.compareTo(s2);
	}
}
