/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

/**
 * Draws an item on the screen, where the transform maps item coordinates to, and tells whether a
 * screen point lies on it.
 */
public interface Renderer
{
    /** A graphics context for font metrics outside painting. */
    Graphics2D DEFAULT_GRAPHICS =
        (Graphics2D)new BufferedImage( 1, 1, BufferedImage.TYPE_INT_ARGB ).getGraphics();

    void render( Graphics2D g, VisualItem item, AffineTransform transform );

    boolean locatePoint( Point2D point, VisualItem item, AffineTransform transform );
}
