/*
 * Exercises the controls of a joined channel "#tools": the topic field and the mode toggles send
 * TOPIC and MODE, and the user list's popup menu and double click act on the nick under the
 * pointer. Events are made by hand on the event thread: mouse events are dispatched straight to
 * the JList at the picked row, and one 324 reply is handed straight to the channel's msgListener.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import no.ralvibex.okolloen.irc.MessageEvent;

import org.junit.Before;
import org.junit.Test;

public class ChannelToolsTest extends ClientTest {
	ChannelManager chan;

	@Before
	public void join() throws Exception {
		h = Harness.connected();
		chan = h.join("#tools", "@ShitChat bob carol");
	}

	@Test
	public void topicFieldAndModeTogglesSendTopicAndMode() throws Exception {
		// Before any topic reply arrives, the topic field shows "<No Topic Set>", which is how the
		// test finds it.
		JTextField topic = Harness.find(chan.getWindow(), JTextField.class, f -> f.getText().equals("<No Topic Set>"));
		Harness.edt(() -> {
			topic.setText("New topic");
			topic.postActionEvent();
		});
		assertEquals("TOPIC #tools :New topic", h.peer.next());
		h.click(chan.getWindow(), "T");
		// The click sends "+t"; the toggle is then expected to be on once the 324 reply arrives,
		// so the second click sends "-t".
		assertEquals("MODE #tools +t", h.peer.next());
		h.peer.send(":irc.test 324 ShitChat #tools +t");
		Harness.waitFor("T on", () -> Harness.findAll(chan.getWindow(), AbstractButton.class, b -> b.getText().equals("T")).get(0).isSelected());
		h.click(chan.getWindow(), "T");
		assertEquals("MODE #tools -t", h.peer.next());
		// A 324 reply with "+" and no letters, built with a null source, is passed to msgListener
		// directly; afterwards no "T" toggle may be selected.
		Harness.edt(() -> chan.msgListener.messageReceived(new MessageEvent(null, ":irc.test 324 ShitChat #tools +")));
		assertTrue("no modes", Harness.findAll(chan.getWindow(), AbstractButton.class, b -> b.getText().equals("T") && b.isSelected()).isEmpty());
	}

	@Test
	public void popupMenuActsOnThePickedNickAndDoubleClickOpensAChat() throws Exception {
		JList list = chan.getUserJList();
		// A press on bob's row flagged as a popup trigger, with button 3, opens the popup menu for
		// bob.
		mouse(list, MouseEvent.MOUSE_PRESSED, "bob", 1, true);
		// Each pair is a menu item's label and the line the peer must receive next; Kick sends an
		// empty reason after the colon.
		String[][] items = { { "WhoIs", "WHOIS bob" }, { "Give Voice", "MODE #tools +v bob" }, { "Take Voice", "MODE #tools -v bob" },
				{ "Give Op", "MODE #tools +o bob" }, { "Take Op", "MODE #tools -o bob" }, { "Kick", "KICK #tools bob :" } };
		for (String[] item : items) {
			// The popup is looked up again before each click.
			h.click(popup(), item[0]);
			assertEquals(item[1], h.peer.next());
		}
		h.click(popup(), "Open Dialog Window");
		// Chats are keyed by the upper-cased nick, so "bob" is stored under "BOB".
		assertTrue(h.mgr.chats.get("BOB") instanceof PrivateManager);
		// A two-click event on carol's row, not flagged as a popup trigger, opens a private chat
		// with her.
		mouse(list, MouseEvent.MOUSE_CLICKED, "carol", 2, false);
		assertTrue(h.mgr.chats.get("CAROL") instanceof PrivateManager);
	}

	private void mouse(JList list, int id, String nick, int clicks, boolean popup) throws Exception {
		Harness.edt(() -> {
			int index = chan.usrList.indexOf(nick);
			Point p = list.indexToLocation(index);
			// The event lands 2 pixels inside the top-left corner of the nick's row, so it falls
			// within that row rather than on its edge.
			list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), 0, p.x + 2, p.y + 2, clicks, popup, MouseEvent.BUTTON3));
		});
	}

	/** The shown popup menu: in the main window's layered pane or a window of its own. */
	private java.awt.Container popup() throws Exception {
		// Returns the whole showing window that holds a "Kick" item, or null; h.click then
		// searches that window for the item.
		return Harness.onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && !Harness.findAll(w, JMenuItem.class, i -> i.getText().equals("Kick")).isEmpty()) {
					return w;
				}
			}
			return null;
		});
	}
}
