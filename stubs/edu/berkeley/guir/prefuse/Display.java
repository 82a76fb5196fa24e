/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.event.ControlAdapter;
import edu.berkeley.guir.prefuse.render.Renderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Draws the items of a registry: edges, then nodes. Item locations are mapped to the screen by the
 * display's transform, which pan and zoom change; renderers draw at a fixed size on the screen.
 * Mouse events reach the control listeners as item events when the pointer is over a node item,
 * else as plain mouse events.
 */
public class Display extends JComponent
{
    public Display( ItemRegistry registry )
    {
        m_registry = registry;
        registry.getDisplays().add( this );
        MouseAdapter dispatcher = new MouseAdapter()
        {
            public void mouseMoved( MouseEvent e )
            {
                VisualItem item = findItem( e.getPoint() );
                if ( item != m_hovered )
                {
                    mouseExited( e );
                    m_hovered = item;
                    if ( item != null )
                    {
                        dispatch( item, e, MouseEvent.MOUSE_ENTERED );
                    }
                }
            }

            public void mouseExited( MouseEvent e )
            {
                if ( m_hovered != null )
                {
                    dispatch( m_hovered, e, MouseEvent.MOUSE_EXITED );
                    m_hovered = null;
                }
            }

            public void mousePressed( MouseEvent e )
            {
                m_pressed = findItem( e.getPoint() );
                dispatch( m_pressed, e, e.getID() );
            }

            public void mouseDragged( MouseEvent e )
            {
                dispatch( m_pressed, e, e.getID() );
            }

            public void mouseReleased( MouseEvent e )
            {
                dispatch( m_pressed, e, e.getID() );
                m_pressed = null;
            }

            public void mouseClicked( MouseEvent e )
            {
                dispatch( findItem( e.getPoint() ), e, e.getID() );
            }
        };
        addMouseListener( dispatcher );
        addMouseMotionListener( dispatcher );
    }

    /** Also sets the preferred size, so a scroll pane shows the whole display. */
    public void setSize( int width, int height )
    {
        super.setSize( width, height );
        setPreferredSize( new Dimension( width, height ) );
    }

    /** Maps item coordinates to the screen. */
    public AffineTransform getTransform()
    {
        return m_transform;
    }

    /** Moves the view by dx, dy screen pixels. */
    public void pan( double dx, double dy )
    {
        m_transform.preConcatenate( AffineTransform.getTranslateInstance( dx, dy ) );
        repaint();
    }

    /** Scales the view around a screen point. */
    public void zoom( Point2D point, double scale )
    {
        AffineTransform zoom = AffineTransform.getTranslateInstance( point.getX(), point.getY() );
        zoom.scale( scale, scale );
        zoom.translate( -point.getX(), -point.getY() );
        m_transform.preConcatenate( zoom );
        repaint();
    }

    public void addControlListener( ControlAdapter control )
    {
        m_controls.add( control );
    }

    /** Registers the display for tooltips, whose text the control listeners set. */
    public void setUseCustomTooltips( boolean useCustomTooltips )
    {
        if ( useCustomTooltips )
        {
            ToolTipManager.sharedInstance().registerComponent( this );
        }
    }

    protected void paintComponent( Graphics g )
    {
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor( Color.WHITE );
        g2.fillRect( 0, 0, getWidth(), getHeight() );
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        for ( Iterator iter = m_registry.getEdgeItems(); iter.hasNext(); )
        {
            VisualItem item = (VisualItem)iter.next();
            m_registry.getRendererFactory().getRenderer( item ).render( g2, item, m_transform );
        }
        for ( Iterator iter = m_registry.getNodeItems(); iter.hasNext(); )
        {
            VisualItem item = (VisualItem)iter.next();
            m_registry.getRendererFactory().getRenderer( item ).render( g2, item, m_transform );
        }
    }

    /* The node item drawn last (on top) under the screen point, or null. */
    private VisualItem findItem( Point2D point )
    {
        VisualItem found = null;
        for ( Iterator iter = m_registry.getNodeItems(); iter.hasNext(); )
        {
            VisualItem item = (VisualItem)iter.next();
            Renderer renderer = m_registry.getRendererFactory().getRenderer( item );
            if ( renderer.locatePoint( point, item, m_transform ) )
            {
                found = item;
            }
        }
        return found;
    }

    /* Passes an event to each control: as an item event when item is set, else as is. */
    private void dispatch( VisualItem item, MouseEvent e, int id )
    {
        for ( Iterator iter = new ArrayList( m_controls ).iterator(); iter.hasNext(); )
        {
            ControlAdapter control = (ControlAdapter)iter.next();
            switch ( id )
            {
                case MouseEvent.MOUSE_ENTERED:
                    control.itemEntered( item, e );
                    break;
                case MouseEvent.MOUSE_EXITED:
                    control.itemExited( item, e );
                    break;
                case MouseEvent.MOUSE_PRESSED:
                    if ( item != null ) control.itemPressed( item, e ); else control.mousePressed( e );
                    break;
                case MouseEvent.MOUSE_DRAGGED:
                    if ( item != null ) control.itemDragged( item, e ); else control.mouseDragged( e );
                    break;
                case MouseEvent.MOUSE_RELEASED:
                    if ( item != null ) control.itemReleased( item, e ); else control.mouseReleased( e );
                    break;
                default:
                    if ( item != null ) control.itemClicked( item, e ); else control.mouseClicked( e );
            }
        }
    }

    private ItemRegistry m_registry;
    private AffineTransform m_transform = new AffineTransform();
    private List m_controls = new ArrayList();
    private VisualItem m_hovered;
    private VisualItem m_pressed;
}
