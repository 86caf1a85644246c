/*
 * A non-floating toolbar for a channel window, holding an editable topic field and six toggle
 * buttons for the channel modes T, S, N, I, P and M. setTopic and setMode push the server's state
 * into these controls. addModeChangeAction attaches one listener to the field and to every button.
 * That listener tells the controls apart by action command: "TOPIC" for the field and the mode
 * letter for each button.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class ChannelToolBar extends JToolBar {
    private JToggleButton tb;
    private JToggleButton sb;
    private JToggleButton nb;
    private JToggleButton ib;
    private JToggleButton pb;
    private JToggleButton mb;
    private JToggleButton bb;
    private JTextField tt = new JTextField("<No Topic Set>");
    private JTextField tl;
    
    /** Creates a new instance of ChannelToolBar */
    public ChannelToolBar() {
        // The text field fires its action, with command TOPIC, when Enter is pressed in it.
        tt.setActionCommand("TOPIC");
        tt.setPreferredSize(new Dimension(200,20));
        this.add(tt);
        
        tb = new JToggleButton("T");
        tb.setToolTipText("Topic Protection");
        tb.setActionCommand("T");
        this.add(tb);
        
        sb = new JToggleButton("S");
        sb.setActionCommand("S");
        sb.setToolTipText("Secret");
        this.add(sb);
        
        nb = new JToggleButton("N");
        nb.setActionCommand("N");
        nb.setToolTipText("No Outside Messages");
        this.add(nb);
        
        ib = new JToggleButton("I");
        ib.setActionCommand("I");
        ib.setToolTipText("Invite Only");
        this.add(ib);
        
        pb = new JToggleButton("P");
        pb.setActionCommand("P");
        pb.setToolTipText("Private");
        this.add(pb);
        
        mb = new JToggleButton("M");
        mb.setActionCommand("M");
        mb.setToolTipText("Moderated");
        this.add(mb);
        
        setFloatable(false);
        setRollover(true);
    }
    
    public void setTopic(String t) {
        tt.setText(t);
    }

    /**
     * Matches m case-insensitively against the six letters. An active mode turns its button red
     * and selected; an inactive one turns it black and deselected; any other letter changes
     * nothing. Example: setMode("n", true) selects the N button and colors it red. setSelected
     * fires no ActionEvent, so updating a button here does not call the listeners added by
     * addModeChangeAction.
     */
    public void setMode(String m, boolean a) {
        Color c = (a ? Color.red : Color.black);
        if (m.toUpperCase().equals("T")) {
            tb.setForeground(c);
            tb.setSelected(a);
        } else if (m.toUpperCase().equals("S")) {
            sb.setForeground(c);
            sb.setSelected(a);
        } else if (m.toUpperCase().equals("N")) {
            nb.setForeground(c);
            nb.setSelected(a);
        } else if (m.toUpperCase().equals("I")) {
            ib.setForeground(c);
            ib.setSelected(a);
        } else if (m.toUpperCase().equals("P")) {
            pb.setForeground(c);
            pb.setSelected(a);
        } else if (m.toUpperCase().equals("M")) {
            mb.setForeground(c);
            mb.setSelected(a);
        }
    }
    
    /**
     * Each call adds the listener again to every control, so calling this twice with the same
     * listener makes it run twice per action.
     */
    public void addModeChangeAction(ActionListener l) {
        tt.addActionListener(l);
        tb.addActionListener(l);
        sb.addActionListener(l);
        nb.addActionListener(l);
        ib.addActionListener(l);
        pb.addActionListener(l);
        mb.addActionListener(l);
    }
}
