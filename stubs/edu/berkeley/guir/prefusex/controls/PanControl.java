/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.event.ControlAdapter;

import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

/**
 * Pans the display with a left-button drag over empty space.
 */
public class PanControl extends ControlAdapter
{
    public void mousePressed( MouseEvent e )
    {
        m_last = e;
    }

    public void mouseDragged( MouseEvent e )
    {
        if ( SwingUtilities.isLeftMouseButton( e ) && m_last != null )
        {
            ((Display)e.getSource()).pan( e.getX() - m_last.getX(), e.getY() - m_last.getY() );
            m_last = e;
        }
    }

    private MouseEvent m_last;
}
