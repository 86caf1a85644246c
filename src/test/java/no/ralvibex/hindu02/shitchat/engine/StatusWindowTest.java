/*
 * Checks the STATUS window's input line. Text without a slash and unknown commands print an error,
 * and Up and Down step through lines entered earlier. Commands that need a connection, or that
 * name a channel the client is already on or is not on, print a refusal instead of sending
 * anything.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

public class StatusWindowTest extends ClientTest {

	@Test
	public void inputWithoutSlashOrWithUnknownCommandGivesItsError() throws Exception {
		h = new Harness(true);
		h.type(h.mgr.statusMgr, "hello");
		assertEquals("-(!)- Error: no command", h.lastLine(h.mgr.statusMgr));
		h.type(h.mgr.statusMgr, "/frobnicate");
		assertEquals("-(!)- Error: no such command", h.lastLine(h.mgr.statusMgr));
	}

	@Test
	public void upAndDownBringBackEarlierLines() throws Exception {
		h = new Harness(true);
		JTextField input = h.mgr.statusMgr.getWindow().textInput;
		for (String line : new String[] { "first", "second" }) {
			Harness.edt(() -> input.setText(line));
			// Enter is dispatched as a key press on the field, the same path as the arrow keys
			// below.
			key(input, KeyEvent.VK_ENTER);
		}
		// After "first" and "second", Up gives the newest line, a second Up the older one, and
		// Down steps forward again.
		assertEquals("second", key(input, KeyEvent.VK_UP));
		assertEquals("first", key(input, KeyEvent.VK_UP));
		assertEquals("second", key(input, KeyEvent.VK_DOWN));
	}

	@Test
	public void commandsNeedingAConnectionOrAnotherChannelSaySo() throws Exception {
		h = new Harness(true);
		h.type(h.mgr.statusMgr, "/join #early");
		assertEquals("-(!)- Sorry, you are not connected", h.lastLine(h.mgr.statusMgr));
		// The unconnected harness is closed before a connected one replaces it, so ClientTest
		// closes only the second.
		h.close();
		h = Harness.connected();
		h.join("#twice");
		h.waitForText(h.mgr.statusMgr, "has joined channel #twice");
		// Channel names are matched regardless of case, so "#TWICE" is the joined "#twice".
		h.type(h.mgr.statusMgr, "/join #TWICE");
		assertEquals("--*-- You are allready on that channel!", h.lastLine(h.mgr.statusMgr));
		h.type(h.mgr.statusMgr, "/part #elsewhere");
		assertEquals("--*-- It does not seem you are on that channel", h.lastLine(h.mgr.statusMgr));
	}

	private static String key(JTextField input, int code) throws Exception {
		return Harness.onEdt(() -> {
			// dispatchEvent runs the key handling at once on the event thread, so the text read
			// next already shows its effect.
			input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
			return input.getText();
		});
	}
}
