/*
 * Checks private chats with a connected client. "/msg" from STATUS opens a chat under the
 * upper-cased nick and sends PRIVMSG, and an incoming PRIVMSG opens a chat for the sender. A
 * notice from that sender is shown in the open chat, and a CTCP VERSION request is answered by
 * PRIVMSG. Closing the window removes the chat and its toolbar button.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.Test;

public class PrivateTest extends ClientTest {

	@Before
	public void connect() throws Exception {
		h = Harness.connected();
	}

	@Test
	public void msgOpensAPrivateWindowAndSendsTheText() throws Exception {
		h.type(h.mgr.statusMgr, "/msg bob hello there");
		assertEquals("PRIVMSG bob :hello there", h.peer.next());
		BasicManager bob = (BasicManager) h.mgr.chats.get("BOB");
		// Private text has one space after the nick, while channel windows use two.
		assertTrue(h.text(bob).contains("<ShitChat> hello there"));
		Harness.find(h.mgr.window, JToggleButton.class, b -> b.getText().equals("BOB"));
	}

	@Test
	public void incomingMessageOpensAWindowVersionIsAnsweredAndClosingEndsTheChat() throws Exception {
		h.peer.send(":carol!c@test PRIVMSG ShitChat :psst");
		Harness.waitFor("carol's window", () -> h.mgr.chats.containsKey("CAROL"));
		BasicManager carol = (BasicManager) h.mgr.chats.get("CAROL");
		h.waitForText(carol, "<carol> psst");
		h.peer.send(":carol!c@test NOTICE ShitChat :heads up");
		// With carol's chat open, her notice is shown in that chat window.
		h.waitForText(carol, "-- carol -- ShitChat :heads up");
		h.peer.send(":carol!c@test PRIVMSG ShitChat :\001VERSION\001");
		// The answer goes back by PRIVMSG, with "VERSION ShitChat" between \001 markers.
		assertEquals("PRIVMSG carol :\001VERSION ShitChat\001", h.peer.next());
		h.waitForText(carol, "carol requested version");
		h.peer.send(":dan!d@test PRIVMSG ShitChat :\001VERSION\001");
		assertEquals("PRIVMSG dan :\001VERSION ShitChat\001", h.peer.next());
		// A VERSION request alone opens no chat: dan gets the answer but no window.
		assertFalse(h.mgr.chats.containsKey("DAN"));
		Harness.edt(() -> carol.getWindow().doDefaultCloseAction());
		assertFalse(h.mgr.chats.containsKey("CAROL"));
		assertTrue(Harness.findAll(h.mgr.window, JToggleButton.class, b -> b.getText().equals("CAROL")).isEmpty());
	}
}
