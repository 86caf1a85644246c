/*
 * Lays out a channel window as a split pane. The left side holds the user list with a user-count
 * bar above it; the right side holds the mode and topic toolbar above the shared output pane;
 * BasicWindow's input field sits below both. The user list displays the UserListModel passed in,
 * and a data listener on the same model rewrites the count label after each addition, removal or
 * change. The topic and mode methods and addModeChangeAction simply forward to the ChannelToolBar.
 * addPopupEventListener hooks a mouse listener onto the user list so the action menu can be shown.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import no.ralvibex.hindu02.shitchat.engine.UserListModel;
import no.ralvibex.hindu02.shitchat.events.ActionPopupMenuEvent;
import no.ralvibex.hindu02.shitchat.gfx.Icons;

public class ChannelWindow extends BasicWindow {
    
    private JList userList;
    private JSplitPane splitPane;
    private JScrollPane userListScrollPane;
    private JPanel left;
    private JPanel right;
    private ChannelToolBar toolBar;
    private JToolBar chInfo;
    private JLabel usrInfo;
    private UserListModel ulm;
    
    public ChannelWindow(String title, UserListModel ulm) {
        super(title);
        setSize(650,400);
        this.ulm = ulm;
        
        userList = new JList(this.ulm);
        userListScrollPane = new JScrollPane(userList);
        // The height of 0 leaves the height to the layout. The divider location set further down
        // decides the actual starting width.
        userListScrollPane.setPreferredSize(new Dimension(200, 0));

        left = new JPanel(new BorderLayout());
        right = new JPanel(new BorderLayout());
        
        toolBar = new ChannelToolBar();
        
        chInfo = new JToolBar();
        usrInfo = new JLabel("users");
        chInfo.add(usrInfo);
        chInfo.setFloatable(false);
        
        // All three callbacks recompute from the whole model rather than from the event's
        // interval, so the label is correct whatever range was reported. Example: a model with 12
        // entries for which getOps returns 3 gives "12 users (3 ops)".
        this.ulm.addListDataListener(new ListDataListener(){
            int users = 0;
            int ops = 0;
            
            public void contentsChanged(ListDataEvent e) {
                users = ChannelWindow.this.ulm.getSize();
                ops = ChannelWindow.this.ulm.getOps();
                usrInfo.setText(users+" users ("+ops+" ops)");
            }
            public void intervalAdded(ListDataEvent e) {
                users = ChannelWindow.this.ulm.getSize();
                ops = ChannelWindow.this.ulm.getOps();
                usrInfo.setText(users+" users ("+ops+" ops)");
            }
            public void intervalRemoved(ListDataEvent e) {
                users = ChannelWindow.this.ulm.getSize();
                ops = ChannelWindow.this.ulm.getOps();
                usrInfo.setText(users+" users ("+ops+" ops)");
            }
        });           
        
        left.add(chInfo, BorderLayout.NORTH);
        left.add(userListScrollPane, BorderLayout.CENTER);

        right.add(toolBar, BorderLayout.NORTH);
        right.add(outputScrollPane, BorderLayout.CENTER);
        
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
        left, right);
        splitPane.setOneTouchExpandable(true);
        splitPane.setContinuousLayout(true);
        // An absolute pixel offset from the left edge, which takes precedence over the 200-pixel
        // preferred width of the user list pane.
        splitPane.setDividerLocation(130);
        this.getContentPane().add(splitPane, BorderLayout.CENTER);
        
        textInput.grabFocus();

        setFrameIcon(Icons.getChannelIcon());

    }
    
    /**
     * Adds the listener that handles mouse clicks on the user list.
     */
    
    public void addPopupEventListener(ActionPopupMenuEvent pme) {
        // Every call adds another listener; all of them stay attached to the list.
        userList.addMouseListener(pme);
    }
    
    public void setTopic(String s) {
        toolBar.setTopic(s);
    }
    
    public void setMode(String m, boolean a) {
        toolBar.setMode(m,a);
    }
    
    public void addModeChangeAction(ActionListener l) {
        toolBar.addModeChangeAction(l);
    }
    
    /**
     * Overwrites the count label only until the next model change, when the listener above
     * replaces it with the computed count again.
     */
    public void setUserListText(String s) {
        usrInfo.setText(s);
    }
    
    private boolean isExpanded() {
        return isExpanded(splitPane.getLeftComponent()) ||
        isExpanded(splitPane.getRightComponent());
    }
    
    private boolean isExpanded(Component c) {
        int    size;
        if(splitPane.getOrientation() ==
        JSplitPane.HORIZONTAL_SPLIT) {
            size = c.getWidth();
        } else {
            size = c.getHeight();
        }
        return (size == 0);
    }
    
    /**
     * Returns the live list component, so selection and other changes made through it show in this
     * window.
     */
    public JList getUserList() {
        return userList;
    }
}
