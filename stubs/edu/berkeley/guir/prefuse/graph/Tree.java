/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.graph;

/**
 * A tree over graph nodes, given by its root; the parent-child links are kept on the nodes.
 */
public class Tree
{
    public Tree( Node root )
    {
        m_root = root;
    }

    public Node getRoot()
    {
        return m_root;
    }

    private Node m_root;
}
