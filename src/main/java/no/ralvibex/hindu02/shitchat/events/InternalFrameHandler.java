/*
 * Forwards internal frame events to MainManager by frame title. Closing a frame makes MainManager
 * leave that channel, and activating a frame makes it the active window. Iconifying removes the
 * frame's desktop icon from its pane, and all other events are ignored.
 */
package no.ralvibex.hindu02.shitchat.events;

import java.awt.Container;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import no.ralvibex.hindu02.shitchat.engine.MainManager;

public class InternalFrameHandler implements InternalFrameListener 
{
	MainManager parent;
	
	public InternalFrameHandler(MainManager parent) 
	{
		this.parent = parent;
	}
	
	public void internalFrameClosing(InternalFrameEvent e) 
	{
		String title = e.getInternalFrame().getTitle();
		parent.channelQuit(title);
	}
	
	public void internalFrameClosed(InternalFrameEvent e) 
	{
	}
	
	public void internalFrameOpened(InternalFrameEvent e) 
	{
	}
	
	public void internalFrameIconified(InternalFrameEvent e) 
	{
		JInternalFrame if1 = e.getInternalFrame();
		JInternalFrame.JDesktopIcon dIcon = if1.getDesktopIcon();
		// The parent is null-checked before the cast. With its desktop icon removed, an iconified
		// frame shows nothing on the desktop until something calls setIcon(false) on it, as
		// WindowPicker does.
		Container c = if1.getParent();
		if (c != null)
			((JDesktopPane)c).remove(dIcon);
	}
	
	public void internalFrameDeiconified(InternalFrameEvent e) 
	{
	}
	
	public void internalFrameActivated(InternalFrameEvent e) 
	{
		String title = e.getInternalFrame().getTitle();
		parent.setActiveWindow(title);
	}
	
	public void internalFrameDeactivated(InternalFrameEvent e) 
	{
	}
}
