/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A graph given by its nodes; the edges are reached through the nodes.
 */
public class DefaultGraph
{
    public DefaultGraph( Collection nodes, boolean directed )
    {
        m_nodes = new ArrayList( nodes );
    }

    public Iterator getNodes()
    {
        return m_nodes.iterator();
    }

    private List m_nodes;
}
