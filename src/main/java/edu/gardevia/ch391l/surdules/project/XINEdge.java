/*
 * Links two XINNode objects read from an edge element; the from and to ends are set once and never
 * change afterwards.
 */
package edu.gardevia.ch391l.surdules.project;

/**
 * An interaction between two nodes.
 */
public class XINEdge
{
    public XINEdge( XINNode from, XINNode to )
    {
        m_from = from;
        m_to = to;
    }

    public XINNode getFrom()
    {
        return m_from;
    }

    public XINNode getTo()
    {
        return m_to;
    }

    private XINNode m_from;
    private XINNode m_to;
}
