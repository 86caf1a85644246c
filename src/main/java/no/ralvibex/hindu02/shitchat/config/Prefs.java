/*
 * Loads and saves the chat client's user settings in the per-user Java Preferences node for this
 * package, and turns the stored color names and font settings into six Swing text styles. The
 * constructor fills a name-to-Color table, then readPrefs reads every setting with a default and
 * builds the styles from that table, so the table must exist first. Each setter stores one field
 * and then writePrefs rewrites every key. setPreferences saves, opens PrefsWindow on the same
 * node, then reads everything back.
 */
package no.ralvibex.hindu02.shitchat.config;

import java.awt.Color;
import java.util.Hashtable;
import java.util.prefs.Preferences;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import no.ralvibex.hindu02.shitchat.gui.PrefsWindow;

public class Prefs {
	Preferences preferences;
	
	/**
	 * The invisible setting is kept as a string, default "false", not as a boolean.
	 */
	String name, nick, altnick, email, invisible;
	String defaultserver, defaultnet;
	int defaultport;
	
	/**
	 * Color names for each style, resolved through colorMap when readPrefs builds the styles.
	 */
	String adminTextFG, adminTextBG;
	String userTextFG, userTextBG;
	String miscMsgFG, miscMsgBG;
	String actionFG, actionBG;
	String ownFG, ownBG;
	String otherFG, otherBG;
	String windowBG;
	/**
	 * Maps the color names stored in preferences to AWT Color constants; only names in this table
	 * resolve to a color.
	 */
	Hashtable colorMap = new Hashtable();
	
	String fontname;
	boolean fontbold, fontital;
	int fontsize;
	
	/**
	 * Holds the styles built by readPrefs under the keys admin, user, misc, action, own and other.
	 */
	Hashtable attributeSet = new Hashtable();
	/**
	 * Scratch reference reused while building each style; after readPrefs it points at the "other"
	 * style.
	 */
	SimpleAttributeSet style;
	
	public Prefs() {
		preferences = Preferences.userNodeForPackage(getClass());
		
		colorMap.put("black", Color.black);
		colorMap.put("blue", Color.blue);
		colorMap.put("cyan", Color.cyan);
		colorMap.put("darkGray", Color.darkGray);
		colorMap.put("gray", Color.gray);
		colorMap.put("green", Color.green);
		colorMap.put("lightGray", Color.lightGray);
		colorMap.put("mangenta", Color.magenta);
		colorMap.put("orange", Color.orange);
		colorMap.put("pink", Color.pink);
		colorMap.put("red", Color.red);
		colorMap.put("white", Color.white);
		colorMap.put("yellow", Color.yellow);
		
		// Runs after the color table is filled, since readPrefs resolves color names through it.
		readPrefs();
	}
	
	public void writePrefs() {
		// Marks the node as set up, so isConfigured returns true after the first save.
		preferences.putBoolean("isConfigured", true);
		// Preferences.put throws NullPointerException on a null value, so a setter given null
		// throws here and the keys after it are not written.
		preferences.put("name", name);
		preferences.put("nick", nick);
		preferences.put("altnick", altnick);
		preferences.put("email", email);
		preferences.put("invisible", invisible);
		
		preferences.put("defaultserver", defaultserver);
		preferences.put("defaultnet", defaultnet);
		preferences.putInt("defaultport", defaultport);
		
		preferences.put("adminTextFG", adminTextFG);
		preferences.put("adminTextBG", adminTextBG);
		preferences.put("userTextFG", userTextFG);
		preferences.put("userTextBG", userTextBG);
		preferences.put("miscMsgFG", miscMsgFG);
		preferences.put("miscMsgBG", miscMsgBG);
		preferences.put("actionFG", actionFG);
		preferences.put("actionBG", actionBG);
		preferences.put("ownFG", ownFG);
		preferences.put("ownBG", ownBG);
		preferences.put("otherFG", otherFG);
		preferences.put("otherBG", otherBG);
		preferences.put("fontname", fontname);
		preferences.putBoolean("fontbold", fontbold);
		preferences.putBoolean("fontital", fontital);
		preferences.putInt("fontsize", fontsize);
	}
	
	/**
	 * Each get falls back to its default when the key is absent, so a fresh node gives, for
	 * example, port 6667, nick ShitChat and font Dialog at size 10. getInt and getBoolean also use
	 * the default when the stored text does not parse.
	 */
	public void readPrefs() {
		name = preferences.get("name", "ShitChat User");
		nick = preferences.get("nick", "ShitChat");
		altnick = preferences.get("altnick", "OhShitC");
		email = preferences.get("email", "shitchat@nowhere.com");
		invisible =preferences.get("invisible", "false");
		
		defaultserver = preferences.get("defaultserver", "irc.homelien.no");
		defaultnet = preferences.get("defaultnet", "EFNet");
		defaultport = preferences.getInt("defaultport", 6667);
		
		fontname = preferences.get("fontname", "Dialog");
		fontbold = preferences.getBoolean("fontbold", false);
		fontital = preferences.getBoolean("fontital", false);
		fontsize = preferences.getInt("fontsize", 10);
		
		adminTextFG = preferences.get("adminTextFG", "blue");
		adminTextBG = preferences.get("adminTextBG", "white");
		// A new attribute set per style keeps the six map entries as separate objects; putting
		// under an existing key replaces the old style when readPrefs runs again.
		style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, (Color)colorMap.get(adminTextFG));
		StyleConstants.setBackground(style, (Color)colorMap.get(adminTextBG));
		// Font family, size, bold and italic are the same for every style; only the colors differ.
		StyleConstants.setFontFamily(style, fontname);
		StyleConstants.setFontSize(style, fontsize);
		StyleConstants.setBold(style, fontbold);
		StyleConstants.setItalic(style, fontital);
		attributeSet.put("admin", style);
		
		userTextFG = preferences.get("userTextFG", "gray");
		userTextBG = preferences.get("userTextBG", "white");
		style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, (Color)colorMap.get(userTextFG));
		StyleConstants.setBackground(style, (Color)colorMap.get(userTextBG));
		StyleConstants.setFontFamily(style, fontname);
		StyleConstants.setFontSize(style, fontsize);
		StyleConstants.setBold(style, fontbold);
		StyleConstants.setItalic(style, fontital);
		attributeSet.put("user", style);

		miscMsgFG = preferences.get("miscMsgFG", "green");
		miscMsgBG = preferences.get("miscMsgBG", "white");
		style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, (Color)colorMap.get(miscMsgFG));
		StyleConstants.setBackground(style, (Color)colorMap.get(miscMsgBG));
		StyleConstants.setFontFamily(style, fontname);
		StyleConstants.setFontSize(style, fontsize);
		StyleConstants.setBold(style, fontbold);
		StyleConstants.setItalic(style, fontital);
		attributeSet.put("misc", style);
		
		actionFG = preferences.get("actionFG", "red");
		actionBG = preferences.get("actionBG", "white");
		style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, (Color)colorMap.get(actionFG));
		StyleConstants.setBackground(style, (Color)colorMap.get(actionBG));
		StyleConstants.setFontFamily(style, fontname);
		StyleConstants.setFontSize(style, fontsize);
		StyleConstants.setBold(style, fontbold);
		StyleConstants.setItalic(style, fontital);
		attributeSet.put("action", style);
		
		ownFG = preferences.get("ownFG", "darkGray");
		ownBG = preferences.get("ownBG", "white");
		style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, (Color)colorMap.get(ownFG));
		StyleConstants.setBackground(style, (Color)colorMap.get(ownBG));
		StyleConstants.setFontFamily(style, fontname);
		StyleConstants.setFontSize(style, fontsize);
		StyleConstants.setBold(style, fontbold);
		StyleConstants.setItalic(style, fontital);
		attributeSet.put("own", style);
		
		otherFG = preferences.get("otherFG", "black");
		otherBG = preferences.get("otherBG", "white");
		style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, (Color)colorMap.get(otherFG));
		StyleConstants.setBackground(style, (Color)colorMap.get(otherBG));
		StyleConstants.setFontFamily(style, fontname);
		StyleConstants.setFontSize(style, fontsize);
		StyleConstants.setBold(style, fontbold);
		StyleConstants.setItalic(style, fontital);
		attributeSet.put("other", style);
	}
	
	/**
	 * Returns null for any key other than the six built in readPrefs.
	 */
	public SimpleAttributeSet getAttribute(String key) {
		return (SimpleAttributeSet)(attributeSet.get(key));
	}
	
	/**
	 * Reads the flag from the node rather than a field, so it reflects the last writePrefs.
	 */
	public boolean isConfigured() {
		return preferences.getBoolean("isConfigured", false);
	}

	public void setPreferences() {
		// Saves the current fields first so the node handed to the window holds them, including
		// defaults never stored before.
		writePrefs();
		new PrefsWindow(preferences);
		// Reloads the fields and rebuilds the styles from whatever the node holds once the
		// PrefsWindow constructor returns.
		readPrefs();
	}
	
	public String getName() {
		return name;
	}
	
	public String getNick() {
		return nick;
	}
	
	public String getAltNick() {
		return altnick;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getInvisible() {
		return invisible;
	}
	
	public String getDefaultServer() {
		return defaultserver;
	}
	
	public String getDefaultNet() {
		return defaultnet;
	}
	
	public int getDefaultPort() {
		return defaultport;
	}
	
	/**
	 * Each setter rewrites all keys through writePrefs, not just its own, and none of them
	 * rebuilds the styles.
	 */
	public void setName(String name) {
		this.name = name;
		writePrefs();
	}
	
	public void setNick(String nick) {
		this.nick = nick;
		writePrefs();
	}
	
	public void setAltNick(String altnick) {
		this.altnick = altnick;
		writePrefs();
	}
	
	public void setEmail(String email) {
		this.email = email;
		writePrefs();
	}
	
	public void setInvisible(String invisible) {
		this.invisible = invisible;
		writePrefs();
	}
	
	public void setDefaultServer(String defaultserver) {
		this.defaultserver = defaultserver;
		writePrefs();
	}
	
	public void setDefaultNet(String defaultnet) {
		this.defaultnet = defaultnet;
		writePrefs();
	}
	
	public void setDefaultPort(int defaultport) {
		this.defaultport = defaultport;
		writePrefs();
	}
}
