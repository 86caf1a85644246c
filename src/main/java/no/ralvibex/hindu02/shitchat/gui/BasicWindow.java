/*
 * Provides the common chat window: an internal frame that is resizable, closable, maximizable and
 * iconifiable. It holds a non-editable styled output pane and a one-line input field with a
 * command history, which the Up and Down keys step through. writeText appends a line to the output
 * and scrolls to it. Typed lines go to whatever ActionListener setInputListener attaches. The
 * output scroll pane is configured here, but only the input field is added to the layout, at the
 * bottom; a subclass such as ChannelWindow places outputScrollPane itself.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;

import no.ralvibex.hindu02.shitchat.events.InternalFrameHandler;

public class BasicWindow extends JInternalFrame  {
    
    public JTextField textInput = new JTextField();
    public JTextPane textOutput = new JTextPane();
    protected JScrollPane outputScrollPane = new JScrollPane(textOutput);
    public Document doc;
    protected String title;
    
    public BasicWindow(String title) {
        super(title, true, true, true, true);
        this.title = title;
        
        // Lag form
        textInput.setFocusable(true);
        
        // Sends keyboard focus to the input field whenever the frame opens or is activated, so
        // typing after clicking into a window goes straight to the input line.
        this.addInternalFrameListener(new InternalFrameAdapter() {

            public void internalFrameOpened(InternalFrameEvent e) {
                textInput.requestFocusInWindow();
            }

            public void internalFrameActivated(InternalFrameEvent e) {
                textInput.requestFocusInWindow();
            }
        });
        
        this.getContentPane().setLayout(new BorderLayout());
        // A styled document is needed so that writeText can apply a separate attribute set to each
        // line it appends.
        doc = new DefaultStyledDocument();
        textOutput.setDocument(doc);
        textOutput.setEditable(false);
        outputScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        outputScrollPane.setMinimumSize(new Dimension(350, 30));
        outputScrollPane.setWheelScrollingEnabled(true);
        this.getContentPane().add(textInput, BorderLayout.SOUTH);
        textInput.addKeyListener(new KeyInfo());
        this.pack();
    }

    class KeyInfo implements KeyListener {

        /**
         * Holds the newest entry first. It starts with one empty string, so stepping Up past the
         * oldest stored line shows an empty field.
         */
        Vector history = new Vector();
        int position;

        public KeyInfo() {
            history.add(0, "");
         }
         
        /**
         * Enter stores the current text at the front, including empty or repeated lines, and
         * resets position to 0. Example: after entering "a", history is ["a", ""]. Up shows "a"
         * (position 1), and Up again shows "" (position 2). A third Up does nothing, because
         * position equals the size. Down then shows history[0], "a", and sets position to 1;
         * further Down presses do nothing while position is 1.
         */
        public void keyPressed(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.VK_ENTER) {
                position = 0;
                history.add(0,textInput.getText());
            }
            if (event.getKeyCode() == KeyEvent.VK_UP && position < history.size()) {
                textInput.setText((String)history.get(position));
                position++;
            }
            if (event.getKeyCode() == KeyEvent.VK_DOWN && position > 1) {
                textInput.setText((String)history.get(position - 2));
                position--;
            }
        }

        public void keyReleased(KeyEvent event) {
        }

        public void keyTyped(KeyEvent event) {
        }

        private void printInfo(KeyEvent e) {
            System.out.println(e.toString());
        }
    }
    
    /**
     * Writes the text with the specified style to the output area
     * of the channel window.
     */
    public void writeText(String s,SimpleAttributeSet as) {
        try {
            // Inserts at the current length, so each call appends a new line at the end with the
            // given attributes. Moving the caret to the end keeps the newest line in view.
            doc.insertString(doc.getLength(), s+"\n",as);
            textOutput.setCaretPosition(doc.getLength());
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }
    
    public String getTitle() {
        return title;
    }
    
    /**
     * Keeps the title field in step with the frame title, so the overridden getTitle returns
     * whatever was last set here.
     */
    public void setTitle(String title) {
        this.title = title;
        super.setTitle(title);
    }
    
    public void setInputListener(ActionListener ial) {
        textInput.addActionListener(ial);
    }
    
    public void setJifsHandler(InternalFrameHandler jifsHandler) {
        addInternalFrameListener(jifsHandler);
    }

}
