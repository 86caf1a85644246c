/*
 * Displays channel-listing text in a scrollable text area inside an internal frame. On
 * construction it registers a ListMessageListener, built with this window, on the parent
 * MainManager's IRC connection, then shows itself. When the frame is closed, the same listener is
 * removed from the connection. The listener therefore receives messages only while the window is
 * open.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import no.ralvibex.hindu02.shitchat.engine.MainManager;
import no.ralvibex.hindu02.shitchat.events.InternalFrameHandler;
import no.ralvibex.hindu02.shitchat.listeners.ListMessageListener;
import no.ralvibex.okolloen.irc.messageListeners.MessageListener;

public class ListWindow extends JInternalFrame  {
    
    public JTextArea textOutput;
    protected JScrollPane outputScrollPane;
    protected String title;
    MessageListener msgListener;
    MainManager parent;
    int counter;
    
    public ListWindow(MainManager parent, String title) {
        // The four flags make the frame resizable, closable and maximizable, but not iconifiable.
        super(title, true, true, true, false);
        this.title = title;
        this.parent = parent;

        this.getContentPane().setLayout(new BorderLayout());
        textOutput = new JTextArea();
        outputScrollPane = new JScrollPane(textOutput);

        outputScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        outputScrollPane.setMinimumSize(new Dimension(350, 30));
        outputScrollPane.setWheelScrollingEnabled(true);
        this.getContentPane().add(outputScrollPane, BorderLayout.CENTER);
        this.pack();
        // Called after pack, so this fixed 300 by 400 size replaces the packed size.
        this.setSize(300,400);

        msgListener = new ListMessageListener(this);
        this.parent.ircconn.addMessageListener(msgListener);
        setVisible(true);
        
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed (InternalFrameEvent e) {
                ListWindow.this.parent.ircconn.removeMessageListener(msgListener);
            }
        });
    }
    
    /**
     * Replaces the whole text rather than appending to it, then brings the frame to the front and
     * tries to select it. If the selection is vetoed, the exception is ignored and the new text
     * still shows.
     */
    public void writeText(String s) {
        textOutput.setText(s);
        toFront();
        try { setSelected(true); } catch(Exception e) {}
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
        super.setTitle(title);
    }
    
    public void setJifsHandler(InternalFrameHandler jifsHandler) {
        addInternalFrameListener(jifsHandler);
    }
}
