/*
 * Builds a MainManager on the event thread after clearing its stored preferences and pointing them
 * at a loopback IrcPeer. Tests then drive it with these methods: typing and clicking, joining
 * channels as the server would confirm them, reading window text, finding components and waiting
 * for conditions. Swing state is read and changed through onEdt, which runs the work with
 * invokeAndWait and rethrows its exception on the calling thread. waitFor polls a condition this
 * way every 20 ms for up to 5 seconds. close must be called afterwards, which ClientTest does
 * after each test.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import no.ralvibex.hindu02.shitchat.IrcPeer;
import no.ralvibex.hindu02.shitchat.config.Prefs;

/**
 * Test helper: a MainManager built as ShitChat builds it, its settings pointed at a loopback
 * IrcPeer, and ways to drive its windows on the Swing event thread.
 */
public class Harness {
	public final IrcPeer peer = new IrcPeer();
	/**
	 * The user node for the package of Prefs; tests read saved settings back from it.
	 */
	public final Preferences prefs = Preferences.userNodeForPackage(Prefs.class);
	public MainManager mgr;

	public Harness(boolean configured) throws Exception {
		// Clearing first keeps a nick, server or colour saved by an earlier test from carrying
		// over. Passing false for configured is how SettingsTest gets the settings dialog on
		// Connect.
		prefs.clear();
		prefs.putBoolean("isConfigured", configured);
		prefs.put("defaultserver", "localhost");
		prefs.putInt("defaultport", peer.port());
		// The manager is built after the preferences are written, and on the event thread.
		mgr = onEdt(MainManager::new);
	}

	/** Presses Connect and lets the peer welcome the client. */
	public static Harness connected() throws Exception {
		Harness h = new Harness(true);
		h.click(h.mgr.window, "Connect");
		// Registration sends NICK and then USER; the USER line must end with the real name
		// "ShitChat User".
		assertEquals("NICK ShitChat", h.peer.next());
		assertTrue(h.peer.next().matches("USER \\S+ .*:ShitChat User"));
		h.peer.send(":irc.test 001 ShitChat :Welcome to the test");
		// Waiting for the 001 text means the welcome has been handled before the test goes on.
		h.waitForText(h.mgr.statusMgr, "Welcome to the test");
		return h;
	}

	/** Types a line into a window's input and presses Enter. */
	public void type(BasicManager m, String line) throws Exception {
		edt(() -> {
			JTextField input = m.getWindow().textInput;
			input.setText(line);
			input.postActionEvent();
		});
	}

	/** Joins a channel from STATUS, as the peer sees it, and returns its manager. */
	public ChannelManager join(String channel) throws Exception {
		type(mgr.statusMgr, "/join " + channel);
		assertEquals("JOIN " + channel, peer.next());
		// The peer echoes the JOIN with the client's own prefix; the manager is then looked up by
		// the upper-cased name, so "#test" is stored under "#TEST".
		peer.send(":ShitChat!sc@test JOIN :" + channel);
		return (ChannelManager) mgr.chats.get(channel.toUpperCase());
	}

	/** Joins a channel and lets the peer send its names, e.g. "@ShitChat bob". */
	public ChannelManager join(String channel, String names) throws Exception {
		ChannelManager m = join(channel);
		// Sends the 353 names reply and the 366 end, then waits until the list holds one entry per
		// space-separated name: "@ShitChat bob +carol" gives 3.
		peer.send(":irc.test 353 ShitChat = " + channel + " :" + names, ":irc.test 366 ShitChat " + channel + " :End of NAMES list");
		waitFor("the names", () -> m.usrList.getSize() == names.split(" ").length);
		return m;
	}

	public String text(BasicManager m) throws Exception {
		return onEdt(() -> m.getWindow().textOutput.getText());
	}

	public String lastLine(BasicManager m) throws Exception {
		// Lines end with "\n", and split drops trailing empty strings, so the last element is the
		// last line printed.
		String[] lines = text(m).split("\n");
		return lines[lines.length - 1];
	}

	public void waitForText(BasicManager m, String part) throws Exception {
		waitFor("'" + part + "' in " + m.getTitle(), () -> m.getWindow().textOutput.getText().contains(part));
	}

	public void click(Container in, String text) throws Exception {
		// doClick runs the button's listeners before it returns, so a click that opens a modal
		// dialog would block here; SettingsTest.press queues such clicks instead.
		AbstractButton b = find(in, AbstractButton.class, x -> text.equals(x.getText()));
		edt(b::doClick);
	}

	public void close() throws Exception {
		edt(() -> {
			// Every window is disposed, not only this manager's, so no frame outlives the test.
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
		peer.close();
	}

	/** The first component of the type that matches, searched on the event thread. */
	public static <T> T find(Container in, Class<T> type, Predicate<T> match) throws Exception {
		List<T> all = onEdt(() -> findAll(in, type, match));
		// When nothing matches, the test fails here instead of getting null.
		assertTrue("no matching " + type.getSimpleName(), !all.isEmpty());
		return all.get(0);
	}

	public static <T> List<T> findAll(Container in, Class<T> type, Predicate<T> match) {
		List<T> found = new ArrayList<T>();
		// The search is depth first: a matching container is added before any match inside it, so
		// get(0) is the earliest, outermost match.
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && match.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container) c, type, match));
			}
		}
		return found;
	}

	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// The condition runs on the event thread each round, about every 20 ms, until 5 seconds
		// have passed; then the test fails with the given description.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			if (onEdt(condition)) {
				return;
			}
		}
		fail("waited in vain for " + what);
	}

	/**
	 * Like Runnable, but allowed to throw checked exceptions; edt wraps one as a Callable.
	 */
	public interface Step {
		void run() throws Exception;
	}

	public static void edt(Step step) throws Exception {
		onEdt(() -> {
			step.run();
			return null;
		});
	}

	public static <T> T onEdt(Callable<T> call) throws Exception {
		// The result and any exception are carried out of the Runnable, which can neither return
		// nor throw a checked exception; a list is used so that a null result still comes back as
		// null.
		List<T> result = new ArrayList<T>();
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(call.call());
			} catch (Exception e) {
				// An Error such as a failed assertion is not caught here, so invokeAndWait reports
				// it wrapped in an InvocationTargetException.
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		return result.get(0);
	}
}
