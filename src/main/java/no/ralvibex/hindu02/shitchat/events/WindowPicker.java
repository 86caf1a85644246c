/*
 * Picks the internal frame whose title matches the action command, ignoring case. Picking the
 * frame that is already selected iconifies it; picking any other restores it, brings it to front
 * and selects it. Only the first matching frame is handled.
 */
package no.ralvibex.hindu02.shitchat.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import no.ralvibex.hindu02.shitchat.engine.MainManager;

public class WindowPicker implements ActionListener 
{
	private JDesktopPane desktop;
	
	public WindowPicker(MainManager parent,JDesktopPane desktop) 
	{
		this.desktop = desktop;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		String cmd = e.getActionCommand();
		JInternalFrame[] frames = desktop.getAllFrames();
		for(int counter = 0; counter < frames.length; counter++) 
		{
			if(frames[counter].getTitle().toUpperCase().equals(cmd.toUpperCase()))
			{
				if(frames[counter].isSelected()) 
				{
					try 
					{
						// Exceptions from setIcon and setSelected are caught and ignored, so a
						// vetoed change does not stop the steps that follow.
						frames[counter].setIcon(true);
					}
					catch (Exception except) {}
				} 
				else 
				{
					try 
					{
						frames[counter].setIcon(false);
					}
					catch (Exception except) {}
					frames[counter].toFront();
					try 
					{
						frames[counter].setSelected(true);
					}
					catch (Exception except) {}
				}
				break;
			}
		}
	}
}
