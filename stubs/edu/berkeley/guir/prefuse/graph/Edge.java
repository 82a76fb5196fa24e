/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.graph;

/**
 * A graph edge between two nodes.
 */
public interface Edge
{
    Node getFirstNode();

    Node getSecondNode();
}
