/*
 * Checks the ways a joined channel is left: "/part" typed in the channel, "/p" with the name typed
 * in STATUS, closing the channel window, and being kicked by another user. Each sends PART for the
 * channel. assertGone checks that the manager is gone from chats under its upper-cased name, that
 * its window is no longer displayable and that its toolbar button is removed.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.Test;

public class LeaveTest extends ClientTest {

	@Before
	public void connect() throws Exception {
		h = Harness.connected();
	}

	@Test
	public void partBareOrNamedOrClosingTheWindowLeavesTheChannel() throws Exception {
		ChannelManager a = h.join("#a");
		h.type(a, "/part");
		assertEquals("PART #a", h.peer.next());
		assertGone(a);
		h.join("#b");
		// "/p" works as "/part" here, with the channel named because it is typed in STATUS.
		h.type(h.mgr.statusMgr, "/p #b");
		assertEquals("PART #b", h.peer.next());
		ChannelManager c = h.join("#c");
		Harness.edt(() -> c.getWindow().doDefaultCloseAction());
		assertEquals("PART #c", h.peer.next());
		assertGone(c);
	}

	@Test
	public void beingKickedIsReportedAndClosesTheWindow() throws Exception {
		ChannelManager k = h.join("#k");
		// Being kicked prints the reason in STATUS, and the client itself sends PART for the
		// channel.
		h.peer.send(":op!o@test KICK #k ShitChat :behave");
		h.waitForText(h.mgr.statusMgr, "--!-- You were kicked from #k. Reason: behave");
		assertEquals("PART #k", h.peer.next());
		assertGone(k);
	}

	private void assertGone(ChannelManager m) throws Exception {
		assertFalse(h.mgr.chats.containsKey(m.getTitle().toUpperCase()));
		assertFalse(Harness.onEdt(() -> m.getWindow().isDisplayable()));
		assertTrue(Harness.findAll(h.mgr.window, JToggleButton.class, b -> b.getText().equals(m.getTitle().toUpperCase())).isEmpty());
	}
}
