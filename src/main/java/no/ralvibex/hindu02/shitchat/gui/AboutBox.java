/*
 * Shows a help window whose body is a fixed HTML page listing the chat commands the client
 * accepts. Constructing the frame is enough to display it, because the constructor makes it
 * visible. Both the Dismiss button and the window's close control dispose of the frame rather than
 * hide it, so each new AboutBox builds and shows a fresh window.
 */
package no.ralvibex.hindu02.shitchat.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class AboutBox extends JFrame {

    public AboutBox() {
        super("HELP");
        this.getContentPane().setBackground(Color.white);

        setSize(450, 400);
        JEditorPane msg = new JEditorPane();
        JScrollPane scrollPane = new JScrollPane(msg);
        scrollPane.setWheelScrollingEnabled(true);
        JButton ok = new JButton("Dismiss");

        // The content type has to be set before setText so that the string is parsed as HTML and
        // rendered, instead of being shown as plain text with its tags visible.
        msg.setContentType("text/html");
        msg.setEditable(false);
        // The command list is descriptive text only: the pane is not editable and nothing in this
        // class parses or runs these commands.
        msg.setText(" " +
                "<html><body>" +
                "<center><a name=#start>.</a><h2>ShitChat</h2></center><br>" +
                "Here comes the documentation of ShitChat eventually. Just need to figure out how we want to load a longer text into " +
                "this boxen...<br><br>" +
                "For now, here is the list of <b>supported commands</b>" +
                "<br>" +
                "<ul>" +
                "<li> /LIST [channel(,channel,...)|*|*<substring>|substring*]" +
                "<li> /PASS secretgoeshere" +
                "<li> /PASSTHROUGH will pass all text on rest of input ASIS to server" +
                "<li> /KILL" +
                "<li> /WHOWAS nickname" +
                "<li> /STATS [query]" +
                "<li> /LINKS [mask]" +
                "<li> /WHO [ mask [ o ]]" +
                "<li> /NOTICE msgtarget :text" +
                "<li> /MOTD" +
                "<li> /LUSERS" +
                "<li> /VERSION" +
                "<li> /TIME" +
                "<li> /TRACE" +
                "<li> /ADMIN" +
                "<li> /INFO" +
                "<li> /MODE channel [modespec]" +
                "<li> /KICK channel [reasontext]" +
                "<li> /DEOP channel nickname" +
                "<li> /OP channel nickname" +
                "<li> /DEVOICE channel nickname" +
                "<li> /VOICE channel nickname" +
                "<li> /WHOIS nickname" +
                "<li> /NICK newnick" +
                "<li> /TOPIC topictext" +
                "<li> /TOP topictext" +
                "<li> /PART [channel]" +
                "<li> /P [channel]" +
                "<li> /MSG msgtarget text" +
                "<li> /M msgtarget text" +
                "<li> /JOIN channel" +
                "<li> /J channel" +
                "<li> /ME text" +
                "</ul>" +
                "<p align=right> &copy; XY & ZW 2004 </p>" +
                " </body> </html>");

        // Moves the caret and the viewport back to the start, so the window opens showing the
        // heading rather than wherever the caret was left after setText.
        msg.setCaretPosition(0);
        scrollPane.getViewport().setViewPosition(new Point(0, 0));

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(scrollPane, BorderLayout.CENTER);
        this.getContentPane().add(ok, BorderLayout.SOUTH);
        ok.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        // The close operation is set after the frame is shown but still applies when the user
        // closes the window. This gives the title-bar close the same dispose behavior as the
        // Dismiss button.
        setVisible(true);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
