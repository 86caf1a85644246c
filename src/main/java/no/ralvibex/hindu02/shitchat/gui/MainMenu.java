/*
 * Builds the frame's menu bar from two menus whose labels come from a locale-specific resource
 * bundle. One menu holds an item that ends the program and the other holds an item that opens an
 * about box. The bundle is loaded by a field initializer, so it is ready before the constructor
 * reads its keys. A key missing from the bundle makes getString throw MissingResourceException,
 * and the bar is then never built.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MainMenu extends JMenuBar
{
    // ShitChat menu
    private JMenu m_shitchat;

    // Help menu
    private JMenu m_help;

    // menu items
    private JMenuItem mi_about;
    private JMenuItem mi_exit;
    /**
     * Field initializers run before the constructor body, so recs is already set when the menu
     * labels are read; getBundle throws MissingResourceException when no bundle exists for this
     * base name.
     */
    ResourceBundle recs = ResourceBundle.getBundle("no/hig/hindu02/shitchat/config/TextStrings", Locale.getDefault());

    JDesktopPane desktop;

    private static final String CONNECT = "connect";
    private static final String DISCONNECT = "disconnect";

    public MainMenu(JDesktopPane desk) {
        desktop = desk;

        // get menu strings from properties file
        m_shitchat = new JMenu(recs.getString("m_shitchat"));
        m_help = new JMenu(recs.getString("m_help"));

        // get menu item strings from properties file
        mi_about = new JMenuItem(recs.getString("mi_about"));
        mi_exit = new JMenuItem(recs.getString("mi_exit"));
        mi_exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ends the JVM at once with status 0, closing every window, the same as the
                // toolbar's Exit button.
                System.exit(0);
            }
        });
        mi_about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each click constructs a new AboutBox instance, so repeated clicks create
                // repeated instances.
                new AboutBox();
            }
        });

        // The order of the add calls fixes the left-to-right order in the bar: the ShitChat menu,
        // then Help.
        m_shitchat.add(mi_exit);
        add(m_shitchat);

        m_help.add(mi_about);
        add(m_help);
    }

}
