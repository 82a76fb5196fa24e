/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.event.ControlAdapter;

import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

/**
 * Drags a node item with the left mouse button.
 */
public class DragControl extends ControlAdapter
{
    public void itemPressed( VisualItem item, MouseEvent e )
    {
        m_last = e;
    }

    public void itemDragged( VisualItem item, MouseEvent e )
    {
        if ( item instanceof NodeItem && SwingUtilities.isLeftMouseButton( e ) && m_last != null )
        {
            Display display = (Display)e.getSource();
            double scale = display.getTransform().getScaleX();
            double x = item.getX() + ( e.getX() - m_last.getX() ) / scale;
            double y = item.getY() + ( e.getY() - m_last.getY() ) / scale;
            item.setLocation( x, y );
            item.setEndLocation( x, y );
            m_last = e;
            display.repaint();
        }
    }

    private MouseEvent m_last;
}
