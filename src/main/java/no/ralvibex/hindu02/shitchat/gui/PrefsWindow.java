/*
 * Modal dialog that edits the user settings kept in a java.util.prefs.Preferences node, laid out
 * on three tabs: identity, text colours and font. Each control starts from the stored value or
 * from a fixed default. Only Done writes everything back, together with isConfigured=true; Cancel
 * writes nothing. Font controls feed actionPerformed, which builds the choice in a
 * SimpleAttributeSet and copies it into the font fields that Done stores, so a font change that
 * raised no event is not saved. The constructor does not return until the dialog closes, because a
 * modal setVisible(true) blocks.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import no.ralvibex.hindu02.shitchat.config.Prefs;
import no.ralvibex.hindu02.shitchat.gfx.Icons;

public class PrefsWindow extends JDialog implements ActionListener {

    /**
     * The node is read while the constructor builds the controls and written only when Done is
     * pressed.
     */
    Preferences preferences;

    Prefs parent;

    /**
     * Stays null until Done is pressed, because it is assigned only in the Done handler.
     */
    public String name;

    JTextField nameField = new JTextField();

    String nick;

    JTextField nickField = new JTextField();

    String altnick;

    JTextField altnickField = new JTextField();

    String email;

    JTextField emailField = new JTextField();

    String invisible;

    String defaultserver;

    JTextField serverField = new JTextField();

    String defaultnet;

    int defaultport;

    String adminTextFG;

    String adminTextBG;

    String userTextFG;

    String userTextBG;

    String miscMsgFG;

    String miscMsgBG;

    String actionFG;

    String actionBG;

    String ownFG;

    String ownBG;

    String otherFG;

    String otherBG;

    String windowBG;

    String fontname;

    boolean fontbold;

    boolean fontital;

    int fontsize;

    JComboBox fontName;

    JCheckBox fontBold;

    JCheckBox fontItalic;

    JTextField fontSize;

    /**
     * A button rather than a label so that clicking it calls actionPerformed, which redraws the
     * preview in the current font.
     */
    JButton previewLabel;

    /**
     * Holds the font as actionPerformed last built it. It starts empty, so StyleConstants returns
     * defaults until the first event fills it in.
     */
    SimpleAttributeSet attributes;

    JButton serverSelect;

    JButton okButton;

    JButton cancelButton;

    /**
     * Colours are stored in the preferences by these names. On a non-editable combo,
     * setSelectedItem ignores a value that is not in this list, so an unknown stored name leaves
     * the first entry, black, selected.
     */
    static final String[] colorList = { "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray", "mangenta", "orange",
	    "pink", "red", "white", "yellow" };

    /**
     * Each combo builds its own model from the shared array, so selecting in one does not affect
     * the others.
     */
    JComboBox userFGSelect = new JComboBox(colorList);

    JComboBox adminFGSelect = new JComboBox(colorList);

    JComboBox miscFGSelect = new JComboBox(colorList);

    JComboBox actionFGSelect = new JComboBox(colorList);

    JComboBox otherFGSelect = new JComboBox(colorList);

    JComboBox ownFGSelect = new JComboBox(colorList);

    JComboBox userBGSelect = new JComboBox(colorList);

    JComboBox adminBGSelect = new JComboBox(colorList);

    JComboBox miscBGSelect = new JComboBox(colorList);

    JComboBox actionBGSelect = new JComboBox(colorList);

    JComboBox otherBGSelect = new JComboBox(colorList);

    JComboBox ownBGSelect = new JComboBox(colorList);

    public PrefsWindow(Preferences pref) {
	// A null owner gives an unowned dialog, and true makes it modal.
	super((JFrame) null, "--()--", true);
	preferences = pref;
	Icons icons = new Icons();
	JTabbedPane tabbedPane = new JTabbedPane();

	JPanel pNames = new JPanel();
	// Zero rows means as many rows as needed, with three columns each: a label, its control, and a
	// blank label or button. The empty JLabels keep the cells aligned.
	pNames.setLayout(new GridLayout(0, 3));
	pNames.add(new JLabel("Full name: "));
	nameField.setText(preferences.get("name", "ShitChat User"));
	pNames.add(nameField);
	pNames.add(new JLabel());
	pNames.add(new JLabel("Nickname: "));
	nickField.setText(preferences.get("nick", "ShitChat"));
	pNames.add(nickField);
	pNames.add(new JLabel());
	pNames.add(new JLabel("Alternative nick: "));
	altnickField.setText(preferences.get("altnick", "OhShitC"));
	pNames.add(altnickField);
	pNames.add(new JLabel());
	pNames.add(new JLabel("Email adress: "));
	emailField.setText(preferences.get("email", "shitchat@nowhere.com"));
	pNames.add(emailField);
	pNames.add(new JLabel());
	pNames.add(new JLabel("Default server: "));
	serverField.setText(preferences.get("defaultserver", "irc.homelien.no"));
	pNames.add(serverField);
	serverSelect = new JButton("Select server", icons.getServersIcon());
	pNames.add(serverSelect);
	// Three blanks form an empty spacer row at the bottom of the grid.
	pNames.add(new JLabel());
	pNames.add(new JLabel());
	pNames.add(new JLabel());
	tabbedPane.addTab("Basic setup", icons.getEditIcon(), pNames, "Main configuration");

	JPanel pAppearance = new JPanel();
	// The first row is a caption followed by two blanks. Each later row holds a label, a
	// foreground combo and a background combo.
	pAppearance.setLayout(new GridLayout(0, 3));
	pAppearance.add(new JLabel("Select colors for text.."));
	pAppearance.add(new JLabel());
	pAppearance.add(new JLabel());

	pAppearance.add(new JLabel("User events text:"));
	userFGSelect.setSelectedItem(preferences.get("userTextFG", "green"));
	userBGSelect.setSelectedItem(preferences.get("userTextBG", "white"));
	pAppearance.add(userFGSelect);
	pAppearance.add(userBGSelect);

	pAppearance.add(new JLabel("Information messages:"));
	miscFGSelect.setSelectedItem(preferences.get("miscMsgFG", "pink"));
	miscBGSelect.setSelectedItem(preferences.get("miscMsgBG", "white"));
	pAppearance.add(miscFGSelect);
	pAppearance.add(miscBGSelect);

	pAppearance.add(new JLabel("Your own text:"));
	ownFGSelect.setSelectedItem(preferences.get("ownFG", "black"));
	ownBGSelect.setSelectedItem(preferences.get("ownBG", "white"));
	pAppearance.add(ownFGSelect);
	pAppearance.add(ownBGSelect);

	pAppearance.add(new JLabel("Other users text:"));
	otherFGSelect.setSelectedItem(preferences.get("otherFG", "black"));
	otherBGSelect.setSelectedItem(preferences.get("otherBG", "white"));
	pAppearance.add(otherFGSelect);
	pAppearance.add(otherBGSelect);

	pAppearance.add(new JLabel("Actions text:"));
	actionFGSelect.setSelectedItem(preferences.get("actionFG", "blue"));
	actionBGSelect.setSelectedItem(preferences.get("actionBG", "white"));
	pAppearance.add(actionFGSelect);
	pAppearance.add(actionBGSelect);

	pAppearance.add(new JLabel("Admin and status text:"));
	adminFGSelect.setSelectedItem(preferences.get("adminTextFG", "mangenta"));
	adminBGSelect.setSelectedItem(preferences.get("adminTextBG", "white"));
	pAppearance.add(adminFGSelect);
	pAppearance.add(adminBGSelect);

	tabbedPane.addTab("Select Colors", icons.getPaletteIcon(), pAppearance, "Select colors");

	// The stored font values are read before the controls are built so that they set the initial
	// states. They are also what Done saves if no font event happens.
	fontname = preferences.get("fontname", "Default");
	fontbold = preferences.getBoolean("fontbold", false);
	fontital = preferences.getBoolean("fontital", false);
	fontsize = preferences.getInt("fontsize", 10);

	JPanel pFont = new JPanel();
	attributes = new SimpleAttributeSet();
	// Two cells stacked vertically: the font controls on top and the preview below.
	pFont.setLayout(new GridLayout(2, 1));
	GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
	String envfonts[] = gEnv.getAvailableFontFamilyNames();
	fontName = new JComboBox(envfonts);
	// The controls start at the stored font values; a stored name that is no family leaves Dialog.
	fontName.setSelectedItem("Dialog");
	fontName.setSelectedItem(fontname);
	fontName.addActionListener(this);

	// Four columns wide. A text field fires its action only on Enter, so a size typed without
	// pressing Enter never reaches fontsize.
	fontSize = new JTextField(String.valueOf(fontsize), 4);
	fontSize.setHorizontalAlignment(JTextField.RIGHT);
	fontSize.addActionListener(this);

	fontBold = new JCheckBox("Bold");
	fontBold.setSelected(fontbold);
	fontBold.addActionListener(this);

	fontItalic = new JCheckBox("Italic");
	fontItalic.setSelected(fontital);
	fontItalic.addActionListener(this);

	JPanel controlPane = new JPanel();
	controlPane.add(fontName);
	controlPane.add(new JLabel(" Size: "));
	controlPane.add(fontSize);
	controlPane.add(fontBold);
	controlPane.add(fontItalic);
	pFont.add(controlPane);

	JPanel previewPane = new JPanel(new BorderLayout());
	previewLabel = new JButton("Click here to update this preview!");
	previewLabel.addActionListener(this);
	previewPane.add(previewLabel, BorderLayout.CENTER);
	pFont.add(previewPane);
	tabbedPane.addTab("Select Font", icons.getPaletteIcon(), pFont, "Select the font to use for displaying text.");

	JPanel pButtons = new JPanel();
	// The blank label in the first of three cells pushes Done and Cancel into the right two
	// thirds.
	pButtons.setLayout(new GridLayout(1, 3));
	okButton = new JButton("Done", icons.getOKIcon());
	okButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		// store all new values in the fields and put
		// them into prefs as well
	        
		name = nameField.getText();
		// The text and colour fields are filled from the controls here. The font fields are not
		// read from the controls; they keep what actionPerformed last set, or the stored values.
		nick = nickField.getText();
		altnick = altnickField.getText();
		email = emailField.getText();
		defaultserver = serverField.getText();
		adminTextFG = (String) adminFGSelect.getSelectedItem();
		adminTextBG = (String) adminBGSelect.getSelectedItem();
		userTextFG = (String) userFGSelect.getSelectedItem();
		userTextBG = (String) userBGSelect.getSelectedItem();
		miscMsgFG = (String) miscFGSelect.getSelectedItem();
		miscMsgBG = (String) miscBGSelect.getSelectedItem();
		actionFG = (String) actionFGSelect.getSelectedItem();
		actionBG = (String) actionBGSelect.getSelectedItem();
		ownFG = (String) ownFGSelect.getSelectedItem();
		ownBG = (String) ownBGSelect.getSelectedItem();
		otherFG = (String) otherFGSelect.getSelectedItem();
		otherBG = (String) otherBGSelect.getSelectedItem();
		preferences.putBoolean("isConfigured", true);
		preferences.put("name", name);
		preferences.put("nick", nick);
		preferences.put("altnick", altnick);
		preferences.put("email", email);
		preferences.put("defaultserver", defaultserver);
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
		// Hiding the dialog ends the modal block in the constructor's setVisible(true), and
		// dispose then frees its native resources.
		setVisible(false);
		dispose();
	    }
	});

	cancelButton = new JButton("Cancel", icons.getCancelIcon());
	cancelButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		// Leaves the Preferences node untouched. Font fields changed by actionPerformed keep their
		// values in this object but are never stored.
		setVisible(false);
		dispose();
	    }
	});

	pButtons.add(new JLabel());
	pButtons.add(okButton);
	pButtons.add(cancelButton);

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(tabbedPane, BorderLayout.CENTER);
	getContentPane().add(pButtons, BorderLayout.SOUTH);
	pack();
	// Blocks here until Done, Cancel or the window close hides the dialog.
	setVisible(true);

    }

    public void actionPerformed(ActionEvent e) {
	// StyleConstants reports defaults for unset attributes (Monospaced, size 12, not bold, not
	// italic). On the first event, any family other than Monospaced and any size but 12 therefore
	// differ and are copied in.
	if (!StyleConstants.getFontFamily(attributes).equals(fontName.getSelectedItem())) {
	    StyleConstants.setFontFamily(attributes, (String) fontName.getSelectedItem());
	}
	// The size text is parsed twice. Text that is not an integer puts the last size back.
	try {
	    // Any integer is accepted, including 0 and negative sizes.
	    if (StyleConstants.getFontSize(attributes) != Integer.parseInt(fontSize.getText())) {
	        StyleConstants.setFontSize(attributes, Integer.parseInt(fontSize.getText()));
	    }
	} catch (NumberFormatException ex) {
	    // fontsize holds the last accepted size. For example, with a stored 10, typing "abc" and
	    // pressing Enter sets the size back to 10 and shows "10" again.
	    StyleConstants.setFontSize(attributes, fontsize);
	    fontSize.setText(String.valueOf(fontsize));
	}
	if (StyleConstants.isBold(attributes) != fontBold.isSelected()) {
	    StyleConstants.setBold(attributes, fontBold.isSelected());
	}
	if (StyleConstants.isItalic(attributes) != fontItalic.isSelected()) {
	    StyleConstants.setItalic(attributes, fontItalic.isSelected());
	}
	// After the first event, all four attributes have been set from the controls, so these fields
	// mirror the controls rather than the old stored values.
	fontname = StyleConstants.getFontFamily(attributes);
	fontbold = StyleConstants.isBold(attributes);
	fontital = StyleConstants.isItalic(attributes);
	fontsize = StyleConstants.getFontSize(attributes);
	// The style constants are PLAIN 0, BOLD 1 and ITALIC 2, so adding them works as a bitwise OR:
	// bold only gives 1+0=1, and bold with italic gives 1+2=3, BOLD|ITALIC.
	Font tempFont = new Font(fontname, (fontbold ? Font.BOLD : Font.PLAIN) + (fontital ? Font.ITALIC : Font.PLAIN), fontsize);
	previewLabel.setFont(tempFont);
    }

}
