/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Draws an edge as a line between its nodes, in the edge's colour.
 */
public class DefaultEdgeRenderer implements Renderer
{
    public void render( Graphics2D g, VisualItem item, AffineTransform transform )
    {
        VisualItem first = (VisualItem)((EdgeItem)item).getFirstNode();
        VisualItem second = (VisualItem)((EdgeItem)item).getSecondNode();
        Point2D p1 = transform.transform( new Point2D.Double( first.getX(), first.getY() ), null );
        Point2D p2 = transform.transform( new Point2D.Double( second.getX(), second.getY() ), null );
        g.setPaint( item.getColor() );
        g.setStroke( new BasicStroke( item.isHighlighted() ? 2 : 1 ) );
        g.draw( new Line2D.Double( p1, p2 ) );
    }

    /** Edges are not picked with the mouse. */
    public boolean locatePoint( Point2D point, VisualItem item, AffineTransform transform )
    {
        return false;
    }
}
