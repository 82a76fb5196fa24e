/*
 * Chooses Prefuse drawing colors per visual item from its type and its state. getColor ranks
 * highlighting first, then the single found node, then node membership in the clique and hub sets
 * that callers supply through the setters. getFillColor depends only on item type.
 */
package edu.gardevia.ch391l.surdules;

import edu.berkeley.guir.prefuse.AggregateItem;
import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.assignment.ColorFunction;

import java.awt.Color;
import java.awt.Paint;
import java.util.Set;

/**
 * ColorFunction that configures default palette.
 *
 */
public class XINColorFunction extends ColorFunction {

    /**
     * Only the membership fields below have setters; these colors keep their initial values.
     */
    private Color m_nodeColor      = Color.RED;
    private Color m_edgeColor      = Color.LIGHT_GRAY;
    private Color m_highlightColor = Color.ORANGE;
    private Color m_cliqueHubColor = Color.CYAN;
    private Color m_cliqueColor    = Color.GREEN;
    private Color m_hubColor       = Color.BLUE;
    // blue-green
    private Color m_foundColor     = new Color( 0, 200, 200 );

    /**
     * A null set counts as empty; the sets are stored as passed, so later changes to them show on
     * the next getColor call.
     */
    private Set         m_clique;
    private Set         m_hub;
    private NodeItem    m_found;

    /**
     * Nodes fill white and aggregates light gray whatever their state; edges use the edge color,
     * and any other item is black.
     */
    public Paint getFillColor (VisualItem item)
    {
        if ( item instanceof NodeItem ) {
            return Color.WHITE;
        } else if ( item instanceof AggregateItem ) {
            return Color.LIGHT_GRAY;
        }
        if ( item instanceof EdgeItem  ) {
            return m_edgeColor;
        }
        return Color.BLACK;
    }

    public Paint getColor (VisualItem item)
    {
        // A highlighted item keeps the highlight color even when it is also the found node or in a
        // clique or hub.
        if ( item.isHighlighted() ) {
            return m_highlightColor;
        }

        if ( item == m_found ) {
            return m_foundColor;
        }

        if ( item instanceof NodeItem ) {
            boolean inClique = m_clique != null && m_clique.contains( item );
            boolean inHub    = m_hub    != null && m_hub.contains( item );
            // A node in both sets gets its own color rather than one of the two single-set colors.
            if ( inClique && inHub ) {
                return m_cliqueHubColor;
            } else if ( inClique ) {
                return m_cliqueColor;
            } else if ( inHub ) {
                return m_hubColor;
            } else {
                return m_nodeColor;
            }
        }
        if ( item instanceof EdgeItem  ) {
            return m_edgeColor;
        }
        return Color.BLACK;
    }

    public void setClique( Set clique ) {
        m_clique = clique;
    }

    public void setHub( Set hub ) {
        m_hub = hub;
    }

    /**
     * Matched by reference in getColor; null means no node is marked.
     */
    public void setFound( NodeItem found ) {
        m_found = found;
    }

}
