/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse;

import edu.berkeley.guir.prefuse.graph.DefaultGraph;
import edu.berkeley.guir.prefuse.graph.Edge;
import edu.berkeley.guir.prefuse.graph.Node;
import edu.berkeley.guir.prefuse.graph.Tree;
import edu.berkeley.guir.prefuse.render.DefaultRendererFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one NodeItem per node and one EdgeItem per edge of a graph, the tree that the layout
 * draws, the renderers and the displays that show the items.
 */
public class ItemRegistry
{
    public ItemRegistry( DefaultGraph graph )
    {
        for ( Iterator iter = graph.getNodes(); iter.hasNext(); )
        {
            Node node = (Node)iter.next();
            m_nodeItems.put( node, new NodeItem( node ) );
        }
        Map edgeItems = new HashMap();
        for ( Iterator iter = graph.getNodes(); iter.hasNext(); )
        {
            for ( Iterator edges = ((Node)iter.next()).getEdges(); edges.hasNext(); )
            {
                Edge edge = (Edge)edges.next();
                if ( !edgeItems.containsKey( edge ) )
                {
                    NodeItem first = getNodeItem( edge.getFirstNode() );
                    NodeItem second = getNodeItem( edge.getSecondNode() );
                    EdgeItem item = new EdgeItem( edge, first, second );
                    edgeItems.put( edge, item );
                    m_edgeItems.add( item );
                    first.m_edges.add( item );
                    second.m_edges.add( item );
                }
            }
        }
    }

    public NodeItem getNodeItem( Node node )
    {
        return (NodeItem)m_nodeItems.get( node );
    }

    public Iterator getNodeItems()
    {
        return m_nodeItems.values().iterator();
    }

    public Iterator getEdgeItems()
    {
        return m_edgeItems.iterator();
    }

    public DefaultRendererFactory getRendererFactory()
    {
        return m_rendererFactory;
    }

    public void setRendererFactory( DefaultRendererFactory rendererFactory )
    {
        m_rendererFactory = rendererFactory;
    }

    /** The tree that the layout draws, or null before one is set. */
    public Tree getFilteredGraph()
    {
        return m_filteredGraph;
    }

    public void setFilteredGraph( Tree tree )
    {
        m_filteredGraph = tree;
    }

    /** The displays showing this registry; each Display adds itself. */
    public List getDisplays()
    {
        return m_displays;
    }

    private Map m_nodeItems = new LinkedHashMap();
    private List m_edgeItems = new ArrayList();
    private DefaultRendererFactory m_rendererFactory;
    private Tree m_filteredGraph;
    private List m_displays = new ArrayList();
}
