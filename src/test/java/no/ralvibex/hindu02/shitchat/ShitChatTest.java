/*
 * Starts the program through its main method and checks the main window it shows: the four toolbar
 * buttons, the ShitChat and Help menus with their Exit and About items, the visible STATUS
 * internal frame with its STATUS toggle selected, and the Metouia look and feel installed. After
 * each test every window is disposed, so the next test finds no frame still showing.
 */
package no.ralvibex.hindu02.shitchat;

import static no.ralvibex.hindu02.shitchat.engine.Harness.find;
import static no.ralvibex.hindu02.shitchat.engine.Harness.onEdt;
import static no.ralvibex.hindu02.shitchat.engine.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import net.sourceforge.mlf.metouia.MetouiaLookAndFeel;

public class ShitChatTest {
	@After
	public void closeWindows() throws Exception {
		// Disposal runs on the event thread like every other Swing access here; the null return
		// only satisfies the Callable that onEdt takes.
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}

	@Test
	public void mainOpensTheMainWindowWithItsStatusWindow() throws Exception {
		ShitChat.main(new String[0]);
		waitFor("the main window", () -> mainWindow() != null);
		JFrame frame = onEdt(() -> mainWindow());
		for (String button : new String[] { "Connect", "Settings", "Exit", "Help" }) {
			find(frame, javax.swing.JButton.class, b -> button.equals(b.getText()));
		}
		JMenuBar menus = onEdt(() -> frame.getJMenuBar());
		assertEquals("ShitChat", menus.getMenu(0).getText());
		assertEquals("Exit", menus.getMenu(0).getItem(0).getText());
		assertEquals("Help", menus.getMenu(1).getText());
		assertEquals("About", menus.getMenu(1).getItem(0).getText());
		find(frame, JInternalFrame.class, f -> f.getTitle().equals("STATUS") && f.isVisible());
		assertTrue(find(frame, JToggleButton.class, b -> b.getText().equals("STATUS")).isSelected());
		assertTrue(UIManager.getLookAndFeel() instanceof MetouiaLookAndFeel);
	}

	/**
	 * Returns the visible frame titled "ShitChat", or null until main has shown it; waitFor polls
	 * this, and the later lookups run it again on the event thread.
	 */
	private static JFrame mainWindow() {
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible() && "ShitChat".equals(f.getTitle())) {
				return (JFrame) f;
			}
		}
		return null;
	}
}
