/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.VisualItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Draws an item's text in a box centred on the item, filled with its fill colour and outlined in
 * its colour.
 */
public class TextItemRenderer implements Renderer
{
    private static final int PADDING = 3;

    /** The attribute that holds the text. */
    protected String m_labelName = "label";
    protected Font m_font = new Font( "SansSerif", Font.PLAIN, 11 );
    private int m_arcWidth;
    private int m_arcHeight;

    public void setRoundedCorner( int arcWidth, int arcHeight )
    {
        m_arcWidth = arcWidth;
        m_arcHeight = arcHeight;
    }

    protected String getText( VisualItem item )
    {
        return item.getAttribute( m_labelName );
    }

    public void render( Graphics2D g, VisualItem item, AffineTransform transform )
    {
        RoundRectangle2D box = getBox( item, transform );
        g.setPaint( item.getFillColor() );
        g.fill( box );
        g.setPaint( item.getColor() );
        g.setStroke( new BasicStroke( 2 ) );
        g.draw( box );
        g.setPaint( Color.BLACK );
        g.setFont( getFont( item ) );
        g.drawString( getText( item ), (float)box.getX() + PADDING,
                      (float)box.getY() + PADDING + g.getFontMetrics().getAscent() );
    }

    public boolean locatePoint( Point2D point, VisualItem item, AffineTransform transform )
    {
        return getBox( item, transform ).contains( point );
    }

    private Font getFont( VisualItem item )
    {
        return item.getFont() != null ? item.getFont() : m_font;
    }

    private RoundRectangle2D getBox( VisualItem item, AffineTransform transform )
    {
        FontMetrics fm = DEFAULT_GRAPHICS.getFontMetrics( getFont( item ) );
        double width = fm.stringWidth( getText( item ) ) + 2 * PADDING;
        double height = fm.getHeight() + 2 * PADDING;
        Point2D p = transform.transform( new Point2D.Double( item.getX(), item.getY() ), null );
        return new RoundRectangle2D.Double( p.getX() - width / 2, p.getY() - height / 2, width,
                                            height, m_arcWidth, m_arcHeight );
    }
}
