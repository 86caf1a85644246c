package no.ralvibex.hindu02.shitchat.engine;

import org.junit.After;

/** Base of the tests that drive a Harness: closes its windows and peer after each test. */
public abstract class ClientTest {
	protected Harness h;

	@After
	public void closeHarness() throws Exception {
		h.close();
	}
}
