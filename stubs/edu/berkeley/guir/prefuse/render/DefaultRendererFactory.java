/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.VisualItem;

/**
 * Chooses the renderer of an item by its type.
 */
public class DefaultRendererFactory
{
    public DefaultRendererFactory( Renderer nodeRenderer, Renderer edgeRenderer,
                                   Renderer aggregateRenderer )
    {
        m_nodeRenderer = nodeRenderer;
        m_edgeRenderer = edgeRenderer;
        m_aggregateRenderer = aggregateRenderer;
    }

    public Renderer getRenderer( VisualItem item )
    {
        if ( item instanceof NodeItem )
        {
            return m_nodeRenderer;
        }
        return item instanceof EdgeItem ? m_edgeRenderer : m_aggregateRenderer;
    }

    private Renderer m_nodeRenderer;
    private Renderer m_edgeRenderer;
    private Renderer m_aggregateRenderer;
}
