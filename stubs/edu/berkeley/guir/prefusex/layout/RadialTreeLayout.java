/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefusex.layout;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.Action;
import edu.berkeley.guir.prefuse.graph.Node;
import edu.berkeley.guir.prefuse.graph.Tree;

import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Sets the end locations of the node items: the tree's root at the centre of the first display, in
 * item coordinates, each deeper level of the tree on a wider ring, each subtree within its
 * parent's share of the angle, wide as its number of leaves. Items the tree does not reach go on a
 * ring outside it. The rings fit the display.
 */
public class RadialTreeLayout extends Action
{
    /** Screen pixels kept free around the outer ring. */
    private static final int MARGIN = 50;

    public void run( ItemRegistry registry, double frac )
    {
        Tree tree = registry.getFilteredGraph();
        if ( tree == null )
        {
            return;
        }
        Display display = (Display)registry.getDisplays().get( 0 );
        Point2D center = new Point2D.Double( display.getWidth() / 2.0, display.getHeight() / 2.0 );
        try
        {
            display.getTransform().inverseTransform( center, center );
        }
        catch ( NoninvertibleTransformException e )
        {
            return;
        }
        Set reached = new HashSet();
        int depth = depth( tree.getRoot(), reached );
        List rest = new ArrayList();
        for ( Iterator iter = registry.getNodeItems(); iter.hasNext(); )
        {
            Object item = iter.next();
            if ( !reached.contains( item ) )
            {
                rest.add( item );
            }
        }
        int rings = depth + ( rest.isEmpty() ? 1 : 2 );
        double radius = ( Math.min( display.getWidth(), display.getHeight() ) / 2.0 - MARGIN )
                        / display.getTransform().getScaleX();
        double step = Math.max( radius, 0 ) / rings;
        layout( tree.getRoot(), center, 0, step, 0, 2 * Math.PI );
        for ( int i = 0; i < rest.size(); i++ )
        {
            place( (VisualItem)rest.get( i ), center, ( depth + 1 ) * step,
                   2 * Math.PI * i / rest.size() );
        }
    }

    /* Depth of the tree under node; adds its nodes to reached. */
    private int depth( Node node, Set reached )
    {
        reached.add( node );
        int depth = 0;
        for ( Iterator iter = node.getChildren().iterator(); iter.hasNext(); )
        {
            depth = Math.max( depth, 1 + depth( (Node)iter.next(), reached ) );
        }
        return depth;
    }

    private int leaves( Node node )
    {
        int leaves = 0;
        for ( Iterator iter = node.getChildren().iterator(); iter.hasNext(); )
        {
            leaves += leaves( (Node)iter.next() );
        }
        return Math.max( leaves, 1 );
    }

    /* Places node at radius r in the middle of the angles from a0 to a1, its subtrees beside. */
    private void layout( Node node, Point2D center, double r, double step, double a0, double a1 )
    {
        place( (VisualItem)node, center, r, ( a0 + a1 ) / 2 );
        double share = ( a1 - a0 ) / leaves( node );
        for ( Iterator iter = node.getChildren().iterator(); iter.hasNext(); )
        {
            Node child = (Node)iter.next();
            double a = a0 + share * leaves( child );
            layout( child, center, r + step, step, a0, a );
            a0 = a;
        }
    }

    private void place( VisualItem item, Point2D center, double r, double angle )
    {
        item.setEndLocation( center.getX() + r * Math.cos( angle ),
                             center.getY() + r * Math.sin( angle ) );
    }
}
