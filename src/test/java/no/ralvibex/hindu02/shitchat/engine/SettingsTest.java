/*
 * Drives the settings dialog through the main window's Connect and Settings buttons and checks
 * what Done and Cancel do. Done stores the nick, server and colours in the preferences, applies
 * them to the text styles, and leads to a NICK line with the new nick. Cancel stores nothing.
 * Fields are found by the text they hold, so each lookup depends on the values the harness or an
 * earlier step put there.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static no.ralvibex.hindu02.shitchat.engine.Harness.edt;
import static no.ralvibex.hindu02.shitchat.engine.Harness.find;
import static no.ralvibex.hindu02.shitchat.engine.Harness.findAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.Test;

public class SettingsTest extends ClientTest {

	@Test
	public void connectWhenUnconfiguredOpensSettingsAndDoneStoresThem() throws Exception {
		// When unconfigured, Connect opens the settings dialog, and the client connects only after
		// Done.
		h = new Harness(false);
		press("Connect");
		JDialog dialog = dialog();
		field(dialog, "localhost").setText("127.0.0.1");
		field(dialog, "ShitChat").setText("Zed");
		edt(() -> findAll(dialog, JComboBox.class, c -> c.getItemCount() == 13).get(4).setSelectedItem("red"));
		h.click(dialog, "Done");
		assertEquals("NICK Zed", h.peer.next());
		assertEquals("Zed", h.prefs.get("nick", null));
		assertEquals("127.0.0.1", h.prefs.get("defaultserver", null));
		assertEquals("red", h.prefs.get("ownFG", null));
		assertEquals(Color.red, StyleConstants.getForeground(h.mgr.getAttribute("own")));
	}

	@Test
	public void settingsWhileConnectedSendNickAndCancelStoresNothing() throws Exception {
		h = Harness.connected();
		press("Settings");
		JDialog dialog = dialog();
		field(dialog, "ShitChat").setText("Neo");
		h.click(dialog, "Cancel");
		// Cancel still leads to a NICK line, but with the stored "ShitChat", not the typed "Neo".
		assertEquals("NICK ShitChat", h.peer.next());
		assertEquals("ShitChat", h.prefs.get("nick", null));
		press("Settings");
		JDialog again = dialog();
		field(again, "ShitChat").setText("Neo");
		// The size field starts at "10"; Enter is posted on it so its action listener reads "14".
		JTextField size = field(again, "10");
		edt(() -> {
			size.setText("14");
			size.postActionEvent();
		});
		h.click(again, "Done");
		assertEquals("NICK Neo", h.peer.next());
		// The new size shows up in the "other" text style as well.
		assertEquals(14, StyleConstants.getFontSize(h.mgr.getAttribute("other")));
		press("Settings");
		JDialog third = dialog();
		// Finding the field by "14" shows that the saved size comes back in the dialog.
		field(third, "14");
		h.click(third, "Bold");
		h.click(third, "Done");
		assertEquals("NICK Neo", h.peer.next());
		// Toggling Bold keeps the size stored earlier and sets the bold attribute.
		assertEquals("the stored size outlives a Bold toggle", 14, StyleConstants.getFontSize(h.mgr.getAttribute("other")));
		assertTrue(StyleConstants.isBold(h.mgr.getAttribute("other")));
	}

	/** The dialog is modal, so the button is pressed without waiting for it. */
	private void press(String button) throws Exception {
		AbstractButton b = find(h.mgr.window, AbstractButton.class, x -> button.equals(x.getText()));
		// The click is queued with invokeLater because the modal dialog would block the caller
		// until it closes; dialog() then waits for it to show.
		SwingUtilities.invokeLater(b::doClick);
	}

	private JDialog dialog() throws Exception {
		Harness.waitFor("the settings dialog", () -> showingDialog() != null);
		return Harness.onEdt(SettingsTest::showingDialog);
	}

	private static JDialog showingDialog() {
		for (Window w : Window.getWindows()) {
			// The first showing JDialog is taken as the settings dialog.
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	private static JTextField field(JDialog dialog, String text) throws Exception {
		JTextField f = find(dialog, JTextField.class, x -> text.equals(x.getText()));
		// The field must also be editable, or the test fails.
		assertTrue(f.isEditable());
		return f;
	}
}
