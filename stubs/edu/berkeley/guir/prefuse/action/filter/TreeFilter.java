/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.action.filter;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.action.Action;
import edu.berkeley.guir.prefuse.graph.GraphLib;

import java.util.Iterator;

/**
 * While the registry has no tree, sets the breadth-first tree from its first node item.
 */
public class TreeFilter extends Action
{
    public void run( ItemRegistry registry, double frac )
    {
        Iterator items = registry.getNodeItems();
        if ( registry.getFilteredGraph() == null && items.hasNext() )
        {
            registry.setFilteredGraph( GraphLib.breadthFirstTree( (NodeItem)items.next() ) );
        }
    }
}
