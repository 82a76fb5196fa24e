/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.action.assignment;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.Action;

import java.awt.Paint;
import java.util.Iterator;

/**
 * Sets each node and edge item's colour and fill colour from getColor and getFillColor.
 */
public abstract class ColorFunction extends Action
{
    public abstract Paint getColor( VisualItem item );

    public abstract Paint getFillColor( VisualItem item );

    public void run( ItemRegistry registry, double frac )
    {
        for ( int i = 0; i < 2; i++ )
        {
            for ( Iterator iter = i == 0 ? registry.getNodeItems() : registry.getEdgeItems();
                  iter.hasNext(); )
            {
                VisualItem item = (VisualItem)iter.next();
                item.setColor( getColor( item ) );
                item.setFillColor( getFillColor( item ) );
            }
        }
    }
}
