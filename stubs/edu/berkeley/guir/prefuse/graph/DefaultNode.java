/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A node with string attributes.
 */
public class DefaultNode implements Node
{
    public void setAttribute( String name, String value )
    {
        m_attributes.put( name, value );
    }

    public String getAttribute( String name )
    {
        return (String)m_attributes.get( name );
    }

    /** Adds the edge to this node's edges. */
    public void addEdge( Edge edge )
    {
        m_edges.add( edge );
    }

    public Iterator getEdges()
    {
        return m_edges.iterator();
    }

    public List getChildren()
    {
        return m_children;
    }

    private Map m_attributes = new HashMap();
    private List m_edges = new ArrayList();
    private List m_children = new ArrayList();
}
