/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.action.animate;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.Action;

import java.util.Iterator;

/**
 * Moves each node item from its start to its end location along radius and angle around the end
 * location of the tree's root, as the fraction grows from 0 to 1.
 */
public class PolarLocationAnimator extends Action
{
    public void run( ItemRegistry registry, double frac )
    {
        if ( registry.getFilteredGraph() == null )
        {
            return;
        }
        VisualItem root = (VisualItem)registry.getFilteredGraph().getRoot();
        double cx = root.getEndX();
        double cy = root.getEndY();
        for ( Iterator iter = registry.getNodeItems(); iter.hasNext(); )
        {
            VisualItem item = (VisualItem)iter.next();
            double r1 = Math.hypot( item.getStartX() - cx, item.getStartY() - cy );
            double a1 = Math.atan2( item.getStartY() - cy, item.getStartX() - cx );
            double r2 = Math.hypot( item.getEndX() - cx, item.getEndY() - cy );
            double a2 = Math.atan2( item.getEndY() - cy, item.getEndX() - cx );
            // turn the shorter way round
            double turn = Math.IEEEremainder( a2 - a1, 2 * Math.PI );
            double r = r1 + frac * ( r2 - r1 );
            double a = a1 + frac * turn;
            item.setLocation( cx + r * Math.cos( a ), cy + r * Math.sin( a ) );
        }
    }
}
