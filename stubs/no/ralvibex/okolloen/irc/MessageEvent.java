// Stand-in for the IRC library the client was written against (no registry serves it).
package no.ralvibex.okolloen.irc;

/**
 * One line from the server, split into its prefix, command and the rest of the line.
 */
public class MessageEvent {
	private IRCConnection connection;
	private String prefix = "";
	private String command;
	private String message = "";
	private boolean consumed;

	public MessageEvent(IRCConnection connection, String line) {
		this.connection = connection;
		if (line.startsWith(":")) {
			int space = line.indexOf(' ');
			prefix = space < 0 ? line.substring(1) : line.substring(1, space);
			line = space < 0 ? "" : line.substring(space + 1);
		}
		int space = line.indexOf(' ');
		command = space < 0 ? line : line.substring(0, space);
		if (space >= 0) {
			message = line.substring(space + 1);
		}
	}

	/** The source without its colon, e.g. nick!user@host; "" where the line has none. */
	public String getPrefix() {
		return prefix;
	}

	public String getCommand() {
		return command;
	}

	/** The rest of the line after the command, as the server sent it. */
	public String getMessage() {
		return message;
	}

	public IRCConnection getConnection() {
		return connection;
	}

	/** Stops the line from reaching the listeners after this one. */
	public void consume() {
		consumed = true;
	}

	public boolean isConsumed() {
		return consumed;
	}
}
