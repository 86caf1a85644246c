/*
 * Follows one client through connect, PING, a join, Disconnect and a reconnect to a second peer.
 * PING is answered with PONG carrying the same text, and Disconnect sends QUIT and removes the
 * channel's toolbar button. After Connect to the new port, a typed "/join #c" is sent again, not
 * refused as a channel already joined.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JToggleButton;

import no.ralvibex.hindu02.shitchat.IrcPeer;

import org.junit.Test;

public class ConnectTest extends ClientTest {

	@Test
	public void connectRegistersShowsRepliesAnswersPingAndDisconnectQuits() throws Exception {
		h = Harness.connected();
		h.peer.send("PING :irc.test");
		assertEquals("PONG :irc.test", h.peer.next());
		h.join("#c");
		h.click(h.mgr.window, "Disconnect");
		assertEquals("QUIT", h.peer.next());
		assertTrue(Harness.findAll(h.mgr.window, JToggleButton.class, b -> b.getText().equals("#C")).isEmpty());
		IrcPeer other = new IrcPeer();
		try {
			// The default port is changed on the event thread, so that Connect dials the second
			// peer.
			Harness.edt(() -> h.mgr.preferences.setDefaultPort(other.port()));
			h.click(h.mgr.window, "Connect");
			assertEquals("NICK ShitChat", other.next());
			other.next();
			h.type(h.mgr.statusMgr, "/join #c");
			assertEquals("the channel of the old connection is joined anew", "JOIN #c", other.next());
		} finally {
			other.close();
		}
	}
}
