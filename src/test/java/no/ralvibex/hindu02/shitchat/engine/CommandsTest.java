/*
 * Types slash commands into the STATUS window of a connected client and checks what reaches the
 * loopback peer. The tests cover the IRC line each command builds, the error line each malformed
 * command prints instead, and the "Channel List" window filled from 322 replies. They also cover
 * /quit, and /server moving to a second peer and storing it as the default. Harness.connected has
 * already read the NICK and USER lines, so peer.next returns only what the typed command sent.
 */
package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;

import no.ralvibex.hindu02.shitchat.IrcPeer;
import no.ralvibex.hindu02.shitchat.gui.ListWindow;

import org.junit.Before;
import org.junit.Test;

public class CommandsTest extends ClientTest {

	@Before
	public void connect() throws Exception {
		h = Harness.connected();
	}

	@Test
	public void typedCommandsSendWhatTheParserBuilds() throws Exception {
		// Each pair is the typed input and the line expected: free text after the last parameter
		// gets a ":" (topic, kick reason, notice, squit reason), "/MOTD now" loses its argument,
		// "/not" acts as "/notice", and "/passthrough" sends the rest as typed.
		String[][] sent = { { "/topic #c new topic", "TOPIC #c :new topic" }, { "/whois bob", "WHOIS bob" },
				{ "/voice #c bob", "MODE #c +v bob" }, { "/devoice #c bob", "MODE #c -v bob" }, { "/op #c bob", "MODE #c +o bob" },
				{ "/deop #c bob", "MODE #c -o bob" }, { "/kick #c bob go away", "KICK #c bob :go away" },
				{ "/MODE #c +k key", "MODE #c +k key" }, { "/notice bob psst", "NOTICE bob :psst" }, { "/not bob hm", "NOTICE bob :hm" },
				{ "/MOTD now", "MOTD" }, { "/LUSERS", "LUSERS" }, { "/VERSION", "VERSION" }, { "/TIME", "TIME" }, { "/TRACE", "TRACE" },
				{ "/ADMIN", "ADMIN" }, { "/INFO", "INFO" }, { "/QUERY bob", "QUERY bob" }, { "/LINKS *.net", "LINKS *.net" },
				{ "/KILL bob spam", "KILL bob spam" }, { "/WHOWAS bob", "WHOWAS bob" }, { "/WHO #c", "WHO #c" },
				{ "/OPER me secret", "OPER me secret" }, { "/INVITE bob #c", "INVITE bob #c" }, { "/CONNECT a.net 6667", "CONNECT a.net 6667" },
				{ "/PASS secret", "PASS secret" }, { "/SQUIT a.net bye", "SQUIT a.net :bye" },
				{ "/passthrough PRIVMSG bob :raw", "PRIVMSG bob :raw" }, { "/nick Zed", "NICK Zed" } };
		for (String[] pair : sent) {
			h.type(h.mgr.statusMgr, pair[0]);
			// The typed input is the assertion message, so a failure names the command.
			assertEquals(pair[0], pair[1], h.peer.next());
		}
		// After "/nick Zed" the manager's nick is already "Zed" without any reply from the peer.
		assertEquals("Zed", h.mgr.getNick());
	}

	@Test
	public void missingOrWrongParametersGiveTheirMessage() throws Exception {
		// Each malformed command is checked against the STATUS window's last line. A channel
		// argument without "#", as in "/join test", "/topic c x" or "/op c bob", gets the same
		// message as a missing one.
		String[][] said = { { "/join test", "--*-- You must specify a channel" }, { "/part test", "--*-- You must specify a channel" },
				{ "/topic #c", "--*-- Not enough parameters" }, { "/topic c x", "--*-- You must specify a channel" },
				{ "/voice #c", "--*-- Not enough parameters to VOICE" }, { "/devoice #c", "--*-- Not enough parameters to DEVOICE" },
				{ "/op #c", "--*-- Not enough parameters to OP" }, { "/deop #c", "--*-- Not enough parameters to DEOP" },
				{ "/kick #c", "--*-- Not enough parameters to KICK" }, { "/op c bob", "--*-- You must specify a channel" },
				{ "/notice bob", "--*-- Not enough parameters" }, { "/oper me", "--*-- Wrong number of parameters" },
				{ "/pass", "--*--Too few parameters" }, { "/squit a.net", "--*-- Not enough parameters" },
				{ "/server", "--*-- Not enough parameters" }, { "/server a 1 x", "--*-- Too many parameters" },
				{ "/join", "--*-- You must specify a channel" }, { "/part", "--*-- You must specify a channel" },
				{ "/topic", "--*-- You must specify a channel" }, { "/voice", "--*-- You must specify a channel" },
				{ "/devoice", "--*-- You must specify a channel" }, { "/deop", "--*-- You must specify a channel" },
				{ "/kick", "--*-- You must specify a channel" }, { "/nick", "--*-- Not enough parameters" },
				{ "/whois", "--*-- Not enough parameters" }, { "/notice", "--*-- Not enough parameters" },
				{ "/squit", "--*-- Not enough parameters" } };
		for (String[] pair : said) {
			h.type(h.mgr.statusMgr, pair[0]);
			assertEquals(pair[0], pair[1], h.lastLine(h.mgr.statusMgr));
		}
		// Had any rejected command sent a line, it would arrive before the PONG, so reading PONG
		// next shows that nothing was sent.
		h.peer.send("PING :after");
		assertEquals("the messages sent nothing", "PONG :after", h.peer.next());
	}

	@Test
	public void listOpensTheChannelListAndFillsItWhenTheListEnds() throws Exception {
		// "/list" sends LIST and opens the "Channel List" window on the desktop at once.
		h.type(h.mgr.statusMgr, "/list");
		assertEquals("LIST", h.peer.next());
		ListWindow list = Harness.find(h.mgr.getDesktop(), ListWindow.class, w -> w.getTitle().equals("Channel List"));
		h.peer.send(":irc.test 322 ShitChat #a 3 :about a", ":irc.test 322 ShitChat #b 1 :about b", ":irc.test 323 ShitChat :End of LIST");
		// Once 323 ends the list, each 322 line is shown from the nick on, without the server
		// prefix and number, one per line.
		Harness.waitFor("the list", () -> list.textOutput.getText().equals("ShitChat #a 3 :about a\nShitChat #b 1 :about b\n"));
	}

	@Test
	public void quitLeavesTheServer() throws Exception {
		h.type(h.mgr.statusMgr, "/quit see you");
		// "/quit" sends its reason and then a bare QUIT; afterwards a command that needs a
		// connection is refused.
		assertEquals("QUIT :see you", h.peer.next());
		assertEquals("QUIT", h.peer.next());
		h.type(h.mgr.statusMgr, "/join #late");
		assertEquals("-(!)- Sorry, you are not connected", h.lastLine(h.mgr.statusMgr));
	}

	@Test
	public void serverLeavesAndConnectsToTheNewServerAndSavesIt() throws Exception {
		IrcPeer other = new IrcPeer();
		try {
			// The server command quits the old peer with "Changing servers", registers with the
			// new one, and stores its host and port as the defaults.
			h.type(h.mgr.statusMgr, "/server 127.0.0.1 " + other.port());
			assertEquals("QUIT :Changing servers", h.peer.next());
			assertEquals("NICK ShitChat", other.next());
			assertEquals("127.0.0.1", h.prefs.get("defaultserver", null));
			assertEquals(other.port(), h.prefs.getInt("defaultport", 0));
			// The USER line is skipped before the welcome is sent.
			other.next();
			other.send(":other.test 001 ShitChat :Welcome elsewhere");
			h.waitForText(h.mgr.statusMgr, "Welcome elsewhere");
		} finally {
			other.close();
		}
	}
}
