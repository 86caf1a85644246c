/*
 * Runs ExitDriver in its own JVM, once for the toolbar button and once for the menu item, and
 * expects status 0 from each; the driver exits with 3 when the program stays alive.
 */
package no.ralvibex.hindu02.shitchat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExitTest {
	@Test
	public void exitButtonAndExitMenuItemEndTheProgram() throws Exception {
		for (String how : new String[] { "button", "menu" }) {
			// The child uses this JVM's java binary and class path, and is passed this JVM's
			// preferences root property.
			Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
					System.getProperty("java.class.path"), "-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"),
					ExitDriver.class.getName(), how).inheritIO().start();
			// If the child still runs after 30 seconds, exitValue throws and the test fails.
			p.waitFor(30, TimeUnit.SECONDS);
			assertEquals(how, 0, p.exitValue());
		}
	}
}
