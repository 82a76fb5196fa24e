/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The item of a node. It is a node itself, joined by the EdgeItems of the node's edges, so trees
 * can be walked over items.
 */
public class NodeItem extends VisualItem implements Node
{
    NodeItem( Node node )
    {
        super( node );
    }

    /** The EdgeItems at this item, at either end. */
    public Iterator getEdges()
    {
        return m_edges.iterator();
    }

    public List getChildren()
    {
        return m_children;
    }

    /** Drops this item's links to its children in the tree. */
    public void removeAllAsChildren()
    {
        m_children.clear();
    }

    List m_edges = new ArrayList();
    private List m_children = new ArrayList();
}
