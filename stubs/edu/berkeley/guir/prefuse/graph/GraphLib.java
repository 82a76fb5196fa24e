/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.graph;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class GraphLib
{
    /**
     * Walks the graph breadth-first from root; each node first reached from another becomes that
     * node's child.
     */
    public static Tree breadthFirstTree( Node root )
    {
        Set reached = new HashSet();
        LinkedList queue = new LinkedList();
        reached.add( root );
        queue.add( root );
        while ( !queue.isEmpty() )
        {
            Node node = (Node)queue.removeFirst();
            for ( Iterator iter = node.getEdges(); iter.hasNext(); )
            {
                Edge edge = (Edge)iter.next();
                Node other = edge.getFirstNode() == node ? edge.getSecondNode()
                                                         : edge.getFirstNode();
                if ( reached.add( other ) )
                {
                    node.getChildren().add( other );
                    queue.add( other );
                }
            }
        }
        return new Tree( root );
    }
}
