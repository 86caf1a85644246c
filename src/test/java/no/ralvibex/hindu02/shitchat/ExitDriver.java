package no.ralvibex.hindu02.shitchat;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import no.ralvibex.hindu02.shitchat.engine.Harness;

/**
 * Run by ExitTest in a child JVM: starts the program and presses Exit, the toolbar's button
 * ("button") or the ShitChat menu's item ("menu"). Returns with status 3 if the program did
 * not end.
 */
public class ExitDriver {
	public static void main(String[] args) throws Exception {
		ShitChat.main(args);
		Harness.waitFor("the main window", () -> Frame.getFrames().length > 0 && Frame.getFrames()[0].isShowing());
		JFrame frame = (JFrame) Frame.getFrames()[0];
		if (args[0].equals("menu")) {
			SwingUtilities.invokeLater(() -> frame.getJMenuBar().getMenu(0).getItem(0).doClick());
		} else {
			JButton exit = Harness.find(frame, JButton.class, b -> b.getText().equals("Exit"));
			SwingUtilities.invokeLater(exit::doClick);
		}
		Thread.sleep(5000);
		System.exit(3);
	}
}
