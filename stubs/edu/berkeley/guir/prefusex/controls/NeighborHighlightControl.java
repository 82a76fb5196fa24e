/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.event.ControlAdapter;

import java.awt.event.MouseEvent;
import java.util.Iterator;

/**
 * Highlights the edges and neighbours of the node item under the pointer, then runs the activity
 * so that they are recoloured.
 */
public class NeighborHighlightControl extends ControlAdapter
{
    public NeighborHighlightControl( Activity activity )
    {
        m_activity = activity;
    }

    public void itemEntered( VisualItem item, MouseEvent e )
    {
        setNeighborHighlight( item, true );
    }

    public void itemExited( VisualItem item, MouseEvent e )
    {
        setNeighborHighlight( item, false );
    }

    private void setNeighborHighlight( VisualItem item, boolean highlighted )
    {
        if ( !( item instanceof NodeItem ) )
        {
            return;
        }
        for ( Iterator iter = ((NodeItem)item).getEdges(); iter.hasNext(); )
        {
            EdgeItem edge = (EdgeItem)iter.next();
            edge.setHighlighted( highlighted );
            ((VisualItem)edge.getFirstNode()).setHighlighted( highlighted );
            ((VisualItem)edge.getSecondNode()).setHighlighted( highlighted );
        }
        // the node itself is not highlighted
        item.setHighlighted( false );
        m_activity.runNow();
    }

    private Activity m_activity;
}
