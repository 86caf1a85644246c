/*
 * Drives a joined channel "#test" through the loopback peer. The tests cover the channel window
 * and its "#TEST" toolbar button, and how incoming messages, actions, notices and the topic are
 * rendered. They also cover how typed text and /me are sent, how the user list and its count label
 * follow joins, parts, quits, nick changes, kicks and op and voice modes, and how the mode toggles
 * follow the 324 reply. Each test starts connected, with "@ShitChat bob +carol" already listed.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static no.ralvibex.hindu02.shitchat.engine.Harness.find;
import static no.ralvibex.hindu02.shitchat.engine.Harness.onEdt;
import static no.ralvibex.hindu02.shitchat.engine.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.Test;

public class ChannelTest extends ClientTest {
	ChannelManager test;

	@Before
	public void joinTest() throws Exception {
		h = Harness.connected();
		test = h.join("#test", "@ShitChat bob +carol");
	}

	@Test
	public void joinOpensWindowAndButtonAndShowsMessagesActionsNoticesAndTopic() throws Exception {
		find(h.mgr.window, JToggleButton.class, b -> b.getText().equals("#TEST"));
		assertTrue(onEdt(() -> test.getWindow().isVisible()));
		h.peer.send(":bob!b@test PRIVMSG #test :hi all", ":bob!b@test PRIVMSG #test :\001ACTION waves\001",
				":bob!b@test NOTICE #test :mind the gap", ":irc.test 332 ShitChat #test :All about tests");
		// The client answers with a "MODE #test" query; the window text is read only after that
		// line has arrived.
		assertEquals("MODE #test", h.peer.next());
		String text = h.text(test);
		// Messages show as "<nick>", two spaces and the text; an action shows as "nick text"
		// without its \001 markers; a notice shows as "-- nick -- target :text".
		assertTrue(text, text.contains("<bob>  hi all\nbob waves\n-- bob -- #test :mind the gap"));
		// The topic field is the window's one text field other than textInput, and the 332 reply
		// filled it.
		assertEquals("All about tests", find(test.getWindow(), JTextField.class, f -> f != test.getWindow().textInput).getText());
	}

	@Test
	public void typedTextIsSentAndEchoedAndMeSendsAnAction() throws Exception {
		h.type(test, "hello there");
		assertEquals("PRIVMSG #test :hello there", h.peer.next());
		h.type(test, "/me jumps");
		assertEquals("PRIVMSG #test :\001ACTION jumps\001", h.peer.next());
		assertTrue(h.text(test).endsWith("<ShitChat>  hello there\nShitChat jumps\n"));
	}

	@Test
	public void userListFollowsJoinPartQuitNickKickAndUserModes() throws Exception {
		ChannelManager other = h.join("#other", "@ShitChat");
		// The list is ordered ops, then voiced users, then the rest, each group by name regardless
		// of case: "@bob" comes before "@ShitChat" below. The label counts users and ops.
		assertUsers("3 users (1 ops)", "@ShitChat", "+carol", "bob");
		h.peer.send(":ShitChat!sc@test MODE #test +o bob");
		assertUsers("3 users (2 ops)", "@bob", "@ShitChat", "+carol");
		h.peer.send(":bob!b@test NICK :bob2");
		assertUsers("3 users (2 ops)", "@bob2", "@ShitChat", "+carol");
		// After +v and then -o, bob2 is expected with no prefix at all; only the later +v on its
		// own shows the voice.
		h.peer.send(":ShitChat!sc@test MODE #test +v bob2", ":ShitChat!sc@test MODE #test -o bob2");
		assertUsers("3 users (1 ops)", "@ShitChat", "+carol", "bob2");
		h.peer.send(":ShitChat!sc@test MODE #test +v bob2");
		assertUsers("3 users (1 ops)", "@ShitChat", "+bob2", "+carol");
		// dave's JOIN adds a plain entry and carol's PART removes hers, so the count stays at 3.
		h.peer.send(":ShitChat!sc@test MODE #test -v bob2", ":dave!d@test JOIN :#test", ":carol!c@test PART #test :bye");
		assertUsers("3 users (1 ops)", "@ShitChat", "bob2", "dave");
		h.peer.send(":dave!d@test NICK :Eve", ":bob2!b@test QUIT :gone");
		// The nick change renames dave's entry to "Eve", and QUIT drops bob2, leaving 2 users.
		assertUsers("2 users (1 ops)", "@ShitChat", "Eve");
		assertTrue(onEdt(() -> Arrays.equals(new Object[] {"@ShitChat"}, other.usrList.toArray())));
		// A kick removes Eve from the list and prints a notice line in the channel text.
		h.peer.send(":ShitChat!sc@test KICK #test Eve :out");
		assertUsers("1 users (1 ops)", "@ShitChat");
		h.waitForText(test, "! Eve got kicked from #test !");
	}

	@Test
	public void modeButtonsFollowTheChannelModes() throws Exception {
		// A mode change makes the client send a "MODE #test" query; the toggles are then checked
		// against the 324 replies sent next.
		h.peer.send(":ShitChat!sc@test MODE #test +t");
		assertEquals("MODE #test", h.peer.next());
		h.peer.send(":irc.test 324 ShitChat #test +tn");
		waitFor("T and N on", () -> mode("T").isSelected() && mode("N").isSelected());
		// Each 324 reply sets the toggles anew: "+n" alone turns T off while N stays on.
		h.peer.send(":irc.test 324 ShitChat #test +n");
		waitFor("T off", () -> !mode("T").isSelected());
		assertTrue(onEdt(() -> mode("N").isSelected()));
	}

	/**
	 * Takes the first toggle whose text is the letter, searching only the channel window; findAll
	 * is called off the event thread here, and its result is read in waitFor's condition.
	 */
	private JToggleButton mode(String letter) throws Exception {
		return Harness.findAll(test.getWindow(), JToggleButton.class, b -> b.getText().equals(letter)).get(0);
	}

	private void assertUsers(String count, String... users) throws Exception {
		// Waits until usrList holds exactly these entries in this order, then checks the text of
		// the label that contains "users".
		waitFor(Arrays.toString(users), () -> Arrays.equals(users, test.usrList.toArray()));
		assertEquals(count, find(test.getWindow(), JLabel.class, l -> l.getText().contains("users")).getText());
	}
}
