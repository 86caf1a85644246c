package no.ralvibex.hindu02.shitchat.gfx;

import javax.swing.ImageIcon;

public class Icons {
 /**
  * Holds the Class object used to load the images. It is null until the first icon field below
  * sets it.
  */
 static Class iconsClass;
    
    /**
     * Static fields initialize top to bottom, so this first icon sets iconsClass and the later
     * lines reuse it. Each name is resolved relative to this class's package, so every gif must
     * sit beside Icons on the classpath; getResource returns null for a missing file.
     */
    private static ImageIcon connectIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Plug.gif"));
    private static ImageIcon disconnectIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Unplug.gif"));
    private static ImageIcon channelIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Channel.gif"));
    private static ImageIcon privateIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Private.gif"));
    private static ImageIcon statusIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Status.gif"));
    private static ImageIcon configIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Config.gif"));
    private static ImageIcon paletteIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Palette.gif"));
    private static ImageIcon editIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Edit.gif"));
    private static ImageIcon serversIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Servers.gif"));
    private static ImageIcon okIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("OK.gif"));
    private static ImageIcon cancelIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Cancel.gif"));
    private static ImageIcon exitIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Exit.gif"));
    private static ImageIcon helpIcon = new ImageIcon((iconsClass == null ? (iconsClass = classForName("no.ralvibex.hindu02.shitchat.gfx.Icons")) : iconsClass).getResource("Help.gif"));
 
    /**
     * Creates a new instance of Icons
     */
    public Icons() {
    }
    
    /**
     * All getters return the one shared ImageIcon built at class load, so every caller gets the
     * same instance.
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
    /**
     * Wraps the checked ClassNotFoundException in an Error, so the lookup can be used inside a
     * static field initializer, which cannot throw checked exceptions.
     */
    static Class classForName(String x) {
        try {
            return Class.forName(x);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
