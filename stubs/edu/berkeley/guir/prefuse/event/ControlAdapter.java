/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.event;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Receives a Display's mouse events: item events over a node item, plain mouse events over empty
 * space. Each method does nothing until overridden.
 */
public class ControlAdapter extends MouseAdapter
{
    public void itemEntered( VisualItem item, MouseEvent e )
    {
    }

    public void itemExited( VisualItem item, MouseEvent e )
    {
    }

    public void itemPressed( VisualItem item, MouseEvent e )
    {
    }

    public void itemDragged( VisualItem item, MouseEvent e )
    {
    }

    public void itemReleased( VisualItem item, MouseEvent e )
    {
    }

    public void itemClicked( VisualItem item, MouseEvent e )
    {
    }
}
