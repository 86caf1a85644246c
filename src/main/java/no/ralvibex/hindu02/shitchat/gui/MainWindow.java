/*
 * Main frame: the toolbar sits on top, a desktop pane holds the inner windows in the centre, and a
 * lower toolbar holds one toggle button per window. The toggle buttons share a ButtonGroup, so
 * selecting one clears the rest. They are also indexed in buttonTable by their upper-cased label,
 * so the remove, highlight and select methods find them by name without regard to case. The look
 * and feel is switched only after the frame is visible, and the existing component tree is then
 * refreshed to match.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.sourceforge.mlf.metouia.MetouiaLookAndFeel;

public class MainWindow extends JFrame {

    private ResourceBundle recs = ResourceBundle.getBundle("no/hig/hindu02/shitchat/config/TextStrings", Locale.getDefault());

    private JDesktopPane desktop = new JDesktopPane();

    private JPanel mainPanel = new JPanel();

    private JToolBar windowToolBar = new JToolBar();

    private ButtonGroup buttons = new ButtonGroup();

    private MainMenu mainMenu;

    private MainToolBar mainToolBar;

    /**
     * Keys are button labels in upper case. Adding a second button whose label differs only in
     * case replaces the first in the table, but both stay on the toolbar.
     */
    private Hashtable buttonTable = new Hashtable();

    public MainWindow() {
	setTitle(recs.getString("t_shitchat"));
	mainToolBar = new MainToolBar();
	mainMenu = new MainMenu(desktop);
	setJMenuBar(mainMenu);
	setDefaultCloseOperation(EXIT_ON_CLOSE);
	getContentPane().setLayout(new BorderLayout());
	mainPanel.setLayout(new BorderLayout());
	mainPanel.add(desktop, BorderLayout.CENTER);
	getContentPane().add(mainToolBar, BorderLayout.NORTH);
	mainPanel.add(windowToolBar, BorderLayout.SOUTH);

	getContentPane().add(mainPanel, BorderLayout.CENTER);
	// pack first lays out the components at their preferred sizes, and setSize then replaces the
	// frame size with 750×600.
	pack();
	setSize(750, 600);
	setVisible(true);
	// setLookAndFeel affects only components created later, so updateComponentTreeUI re-applies
	// the UI delegates to this frame's existing tree; if it fails, the previous look and feel
	// stays in place.
	try {
	    UIManager.setLookAndFeel(new MetouiaLookAndFeel());
	    SwingUtilities.updateComponentTreeUI(this);
	} catch (Exception e) {
	    System.out.println("Failed to set L&F, falling back to Metal");
	}
    }

    public void addConnectAction(ActionListener listener) {
	mainToolBar.addConnectAction(listener);
    }

    public void addPrefsAction(ActionListener listener) {
	mainToolBar.addPrefsAction(listener);
    }

    public JToggleButton addWindowButton(JToggleButton b) {
	windowToolBar.add(b);
	buttons.add(b);
	// The key is taken from the label at the time of adding, so a button renamed later can no
	// longer be found by its new name.
	buttonTable.put(b.getText().toUpperCase(), b);

	return b;
    }

    public void removeWindowButton(String b) {
	// remove returns null for a name that was never added, and the next line then throws
	// NullPointerException.
	JToggleButton tmpButton = (JToggleButton) buttonTable.remove(b.toUpperCase());
	tmpButton.setVisible(false);
	buttons.remove(tmpButton);
	windowToolBar.remove(tmpButton);
	
	System.gc();
    }

    /**
     * Turns the button's text red; lowlightWindowButton turns it back to black. Both throw
     * NullPointerException for a name that is not in the table.
     */
    public void highlightWindowButton(String b) {
	((JToggleButton) buttonTable.get(b.toUpperCase())).setForeground(Color.red);
    }

    public void lowlightWindowButton(String b) {
	((JToggleButton) buttonTable.get(b.toUpperCase())).setForeground(Color.black);
    }

    /**
     * Because the button belongs to the ButtonGroup, selecting it clears the selection from every
     * other window button.
     */
    public void setActiveButton(String b) {
	((JToggleButton) buttonTable.get(b.toUpperCase())).setSelected(true);
    }

    public JDesktopPane getDesktop() {
	return desktop;
    }

    /**
     * The window is added to the desktop before it is made visible.
     */
    public void addWindow(BasicWindow b) {
	desktop.add(b);
	b.setVisible(true);
    }
}
