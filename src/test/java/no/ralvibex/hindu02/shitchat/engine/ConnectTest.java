package no.ralvibex.hindu02.shitchat.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConnectTest extends ClientTest {

	@Test
	public void connectRegistersShowsRepliesAnswersPingAndDisconnectQuits() throws Exception {
		h = Harness.connected();
		h.peer.send("PING :irc.test");
		assertEquals("PONG :irc.test", h.peer.next());
		h.click(h.mgr.window, "Disconnect");
		assertEquals("QUIT", h.peer.next());
		Harness.find(h.mgr.window, javax.swing.JButton.class, b -> b.getText().equals("Connect"));
	}
}
