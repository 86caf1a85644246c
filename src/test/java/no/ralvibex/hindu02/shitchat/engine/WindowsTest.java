/*
 * Drives the client window to check that a channel's toggle button selects its window, turns red
 * on unseen text and black once selected, and iconifies an already selected window; and that help
 * opens from a button or menu item and closes on Dismiss.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JToggleButton;

import org.junit.Test;

public class WindowsTest extends ClientTest {

	@Test
	public void windowButtonsPickWindowsAndTurnRedOnUnreadText() throws Exception {
		h = Harness.connected();
		ChannelManager a = h.join("#a");
		ChannelManager b = h.join("#b");
		h.click(h.mgr.window, "#A");
		Harness.waitFor("#a selected", () -> a.getWindow().isSelected() && button("#A").isSelected());
		// The line goes to #b while #a is selected, so only #B's button should turn red.
		h.peer.send(":bob!b@test PRIVMSG #b :are you there");
		Harness.waitFor("#B red", () -> button("#B").getForeground().equals(Color.red));
		h.click(h.mgr.window, "#B");
		Harness.waitFor("#b selected", () -> b.getWindow().isSelected() && button("#B").isSelected());
		assertEquals(Color.black, Harness.onEdt(() -> button("#B").getForeground()));
		// A second click on the selected window's button iconifies it rather than reselecting it.
		h.click(h.mgr.window, "#B");
		assertTrue(Harness.onEdt(() -> b.getWindow().isIcon()));
	}

	@Test
	public void helpButtonAndAboutItemOpenTheHelpWhichDismissCloses() throws Exception {
		h = new Harness(true);
		h.click(h.mgr.window, "Help");
		h.click(help(), "Dismiss");
		assertFalse(Harness.onEdt(() -> help() != null));
		Harness.edt(() -> h.mgr.window.getJMenuBar().getMenu(1).getItem(0).doClick());
		assertTrue(Harness.onEdt(() -> help() != null));
	}

	private static JFrame help() {
		for (Frame f : Frame.getFrames()) {
			// Only a showing frame counts, so a dismissed help frame is not found.
			if (f.isShowing() && f.getTitle().equals("HELP")) {
				return (JFrame) f;
			}
		}
		return null;
	}

	private JToggleButton button(String text) {
		// Takes the first toggle button whose label matches exactly, e.g. "#A" for channel "#a".
		return Harness.findAll(h.mgr.window, JToggleButton.class, b -> b.getText().equals(text)).get(0);
	}
}
