/*
 * Builds the right-click menu for a channel's user list. Each entry carries an upper-case action
 * command and its own UserActionEvent listener, all created from the same ChannelManager. The
 * command string is therefore the only thing that tells the listeners apart. Separators divide the
 * menu into four groups: dialog window and WhoIs, give and take voice, give and take op, and kick.
 */
package no.ralvibex.hindu02.shitchat.gui;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import no.ralvibex.hindu02.shitchat.engine.ChannelManager;
import no.ralvibex.hindu02.shitchat.events.UserActionEvent;

public class ActionPopupMenu extends JPopupMenu {
    JMenuItem whoisItem;
    JMenuItem voiceItem;
    JMenuItem devoiceItem;
    JMenuItem opItem;
    JMenuItem deopItem;
    JMenuItem kickItem;
    JMenuItem privateItem;
    private ChannelManager cm;
    
    /**
     * Creates a new instance of ActionPopupMenu
     */
    public ActionPopupMenu(ChannelManager cm) {
        this.cm = cm;
        
        privateItem = new JMenuItem("Open Dialog Window");
        privateItem.setActionCommand("PRIVATE");
        privateItem.addActionListener(new UserActionEvent(cm));
        add (privateItem);
        
        whoisItem = new JMenuItem("WhoIs");
        whoisItem.setActionCommand("WHOIS");
        whoisItem.addActionListener(new UserActionEvent(cm));
        add (whoisItem);
        addSeparator();

        voiceItem = new JMenuItem("Give Voice");
        voiceItem.setActionCommand("VOICE");
        voiceItem.addActionListener(new UserActionEvent(cm));
        add (voiceItem);
        
        devoiceItem = new JMenuItem("Take Voice");
        devoiceItem.setActionCommand("DEVOICE");
        devoiceItem.addActionListener(new UserActionEvent(cm));
        add (devoiceItem);
        addSeparator();
        
        opItem = new JMenuItem("Give Op");
        opItem.setActionCommand("OP");
        opItem.addActionListener(new UserActionEvent(cm));
        add (opItem);
        
        deopItem = new JMenuItem("Take Op");
        deopItem.setActionCommand("DEOP");
        deopItem.addActionListener(new UserActionEvent(cm));
        add (deopItem);
        addSeparator();
        
        kickItem = new JMenuItem("Kick");
        kickItem.setActionCommand("KICK");
        kickItem.addActionListener(new UserActionEvent(cm));
        add (kickItem);
        
    }
}
