/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.graph;

import java.util.Iterator;
import java.util.List;

/**
 * A graph node. Its tree links (the children it has in the current tree) are kept on the node.
 */
public interface Node
{
    /** The edges at this node, at either end. */
    Iterator getEdges();

    /** This node's children in the current tree; a tree walk adds to it. */
    List getChildren();
}
