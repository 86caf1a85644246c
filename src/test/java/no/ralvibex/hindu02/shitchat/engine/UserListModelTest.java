/*
 * Checks that the channel user list orders ops, then voiced users, then plain nicks, each by
 * case-blind name, and keeps its op count current.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserListModelTest {
	@Test
	public void opsComeBeforeVoicesThenNicksIgnoringCaseAndOpsAreCounted() {
		UserListModel users = new UserListModel("#x");
		users.addUsers("zed +Bob @dave alice @Carol +amy");
		assertArrayEquals(new Object[] { "@Carol", "@dave", "+amy", "+Bob", "alice", "zed" }, users.toArray());
		assertEquals(2, users.getOps());
		// Removing by the bare nick still drops "@dave", which takes the op count from 2 to 1.
		users.removeUser("dave");
		users.addUser("Ann");
		assertArrayEquals(new Object[] { "@Carol", "+amy", "+Bob", "alice", "Ann", "zed" }, users.toArray());
		assertEquals(1, users.getOps());
	}
}
