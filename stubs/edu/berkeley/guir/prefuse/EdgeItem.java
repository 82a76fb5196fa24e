/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.Edge;
import edu.berkeley.guir.prefuse.graph.Node;

/**
 * The item of an edge, joining the items of its two nodes.
 */
public class EdgeItem extends VisualItem implements Edge
{
    EdgeItem( Edge edge, NodeItem first, NodeItem second )
    {
        super( edge );
        m_first = first;
        m_second = second;
    }

    public Node getFirstNode()
    {
        return m_first;
    }

    public Node getSecondNode()
    {
        return m_second;
    }

    private NodeItem m_first;
    private NodeItem m_second;
}
