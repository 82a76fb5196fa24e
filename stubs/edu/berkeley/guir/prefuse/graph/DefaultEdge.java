/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.graph;

/**
 * An edge between two nodes. Edges are drawn as plain lines, so the directed flag is not kept.
 */
public class DefaultEdge implements Edge
{
    public DefaultEdge( Node first, Node second, boolean directed )
    {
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

    private Node m_first;
    private Node m_second;
}
