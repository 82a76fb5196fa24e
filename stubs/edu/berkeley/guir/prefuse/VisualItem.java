/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.DefaultNode;

import java.awt.Font;
import java.awt.Paint;

/**
 * The visual state of a graph node or edge: colours, highlighting and location in item
 * coordinates, with the start and end locations of an animation.
 */
public abstract class VisualItem
{
    protected VisualItem( Object entity )
    {
        m_entity = entity;
    }

    /** The node or edge this item shows. */
    public Object getEntity()
    {
        return m_entity;
    }

    /** The attribute of its entity, or null. */
    public String getAttribute( String name )
    {
        return m_entity instanceof DefaultNode ? ((DefaultNode)m_entity).getAttribute( name ) : null;
    }

    /** Items carry no font of their own here, so renderers use theirs. */
    public Font getFont()
    {
        return null;
    }

    public boolean isHighlighted()
    {
        return m_highlighted;
    }

    public void setHighlighted( boolean highlighted )
    {
        m_highlighted = highlighted;
    }

    public Paint getColor()
    {
        return m_color;
    }

    public void setColor( Paint color )
    {
        m_color = color;
    }

    public Paint getFillColor()
    {
        return m_fillColor;
    }

    public void setFillColor( Paint fillColor )
    {
        m_fillColor = fillColor;
    }

    public double getX()
    {
        return m_x;
    }

    public double getY()
    {
        return m_y;
    }

    public void setLocation( double x, double y )
    {
        m_x = x;
        m_y = y;
    }

    public double getStartX()
    {
        return m_startX;
    }

    public double getStartY()
    {
        return m_startY;
    }

    public double getEndX()
    {
        return m_endX;
    }

    public double getEndY()
    {
        return m_endY;
    }

    /** Sets where an animation takes the item; it starts from where the item is now. */
    public void setEndLocation( double x, double y )
    {
        m_startX = m_x;
        m_startY = m_y;
        m_endX = x;
        m_endY = y;
    }

    private Object m_entity;
    private boolean m_highlighted;
    private Paint m_color;
    private Paint m_fillColor;
    private double m_x, m_y, m_startX, m_startY, m_endX, m_endY;
}
