/*
 * Loads a fixed set of gif icons once, when the class is first used, and every getter hands out
 * the same shared ImageIcon instance. All windows and buttons asking for, say, the channel icon
 * therefore share one image object. The fields are static and are built in declaration order
 * during class initialization. Any exception thrown while building one of them aborts
 * initialization of the whole class, not just that one icon.
 */
package no.ralvibex.hindu02.shitchat.gfx;

import javax.swing.ImageIcon;

public class Icons {
    /**
     * Each name is resolved relative to this class's package, so every gif must sit beside Icons
     * on the classpath; getResource returns null for a missing file.
     */
    private static ImageIcon connectIcon = new ImageIcon(Icons.class.getResource("Plug.gif"));
    private static ImageIcon disconnectIcon = new ImageIcon(Icons.class.getResource("Unplug.gif"));
    private static ImageIcon channelIcon = new ImageIcon(Icons.class.getResource("Channel.gif"));
    private static ImageIcon privateIcon = new ImageIcon(Icons.class.getResource("Private.gif"));
    private static ImageIcon statusIcon = new ImageIcon(Icons.class.getResource("Status.gif"));
    private static ImageIcon configIcon = new ImageIcon(Icons.class.getResource("Config.gif"));
    private static ImageIcon paletteIcon = new ImageIcon(Icons.class.getResource("Palette.gif"));
    private static ImageIcon editIcon = new ImageIcon(Icons.class.getResource("Edit.gif"));
    private static ImageIcon serversIcon = new ImageIcon(Icons.class.getResource("Servers.gif"));
    private static ImageIcon okIcon = new ImageIcon(Icons.class.getResource("OK.gif"));
    private static ImageIcon cancelIcon = new ImageIcon(Icons.class.getResource("Cancel.gif"));
    private static ImageIcon exitIcon = new ImageIcon(Icons.class.getResource("Exit.gif"));
    private static ImageIcon helpIcon = new ImageIcon(Icons.class.getResource("Help.gif"));
 
    /**
     * Creates a new instance of Icons
     */
    public Icons() {
    }
    
    /**
     * Each getter returns the shared instance itself, not a copy. A caller that changes it, for
     * example by giving it a new image, changes it for every other component that uses the same
     * icon.
     */
    public static ImageIcon getConnectIcon() {
        return connectIcon;
    }

    public static ImageIcon getDisconnectIcon() {
        return disconnectIcon;
    }
 
    public static ImageIcon getChannelIcon() {
        return channelIcon;
    }
       
    public static ImageIcon getPrivateIcon() {
        return privateIcon;
    }
       
    public static ImageIcon getStatusIcon() {
        return statusIcon;
    }

    public static ImageIcon getConfigIcon() {
        return configIcon;
    }

    public static ImageIcon getPaletteIcon() {
        return paletteIcon;
    }

    public static ImageIcon getEditIcon() {
        return editIcon;
    }

    public static ImageIcon getServersIcon() {
        return serversIcon;
    }

    public static ImageIcon getOKIcon() {
        return okIcon;
    }

    public static ImageIcon getCancelIcon() {
        return cancelIcon;
    }

    public static ImageIcon getExitIcon() {
        return exitIcon;
    }

    public static ImageIcon getHelpIcon() {
        return helpIcon;
    }
}
