/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.event.ControlAdapter;

import java.awt.Point;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

/**
 * Zooms the display around the pressed point with a right-button drag over empty space: up zooms
 * in, down zooms out.
 */
public class ZoomControl extends ControlAdapter
{
    public void mousePressed( MouseEvent e )
    {
        m_anchor = e.getPoint();
        m_lastY = e.getY();
    }

    public void mouseDragged( MouseEvent e )
    {
        if ( SwingUtilities.isRightMouseButton( e ) && m_anchor != null )
        {
            ((Display)e.getSource()).zoom( m_anchor, Math.exp( ( m_lastY - e.getY() ) / 100.0 ) );
            m_lastY = e.getY();
        }
    }

    private Point m_anchor;
    private int m_lastY;
}
