/*
 * Converts a JUNG graph of project nodes into a prefuse graph for display, and converts a chosen
 * subset back again. getPrefuseGraph wraps each vertex and edge in prefuse node and edge
 * subclasses that keep a reference to the JUNG original, and records each wrapper on its vertex.
 * extractJungGraph follows those references from prefuse items to the project data. It builds a
 * new undirected JUNG graph holding only the chosen nodes and the edges between them. It therefore
 * only accepts items whose entities came from getPrefuseGraph.
 */
package edu.uci.ics.jung.prefuse;

import edu.berkeley.guir.prefuse.EdgeItem;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.graph.DefaultEdge;
import edu.berkeley.guir.prefuse.graph.DefaultGraph;
import edu.berkeley.guir.prefuse.graph.DefaultNode;
import edu.berkeley.guir.prefuse.graph.Node;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.impl.UndirectedSparseEdge;
import edu.uci.ics.jung.graph.impl.UndirectedSparseGraph;
import edu.uci.ics.jung.graph.impl.UndirectedSparseVertex;
import edu.uci.ics.jung.utils.PredicateUtils;
import edu.uci.ics.jung.utils.UserData;
import edu.gardevia.ch391l.surdules.project.XINEdge;
import edu.gardevia.ch391l.surdules.project.XINNode;
import edu.gardevia.ch391l.surdules.project.XINProject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PrefuseConverter
{
    public static class PrefuseJungGraph extends DefaultGraph
    {
        public final Graph jungGraph;
        public PrefuseJungGraph(Graph jungGraph, Collection nodes, boolean directed)
        {
            super(nodes, directed);
            this.jungGraph = jungGraph;
        }
    }

    public static class PrefuseJungNode extends DefaultNode
    {
        public final Vertex jungVertex;
        public PrefuseJungNode(Vertex jungVertex)
        {
            this.jungVertex = jungVertex;
        }
    }

    public static class PrefuseJungEdge extends DefaultEdge
    {
        public final Edge jungEdge;
        public PrefuseJungEdge(Edge jungEdge, Node fromNode, Node toNode, boolean directed)
        {
            super(fromNode, toNode, directed);
            this.jungEdge = jungEdge;
        }
    }

    /**
     * Key under which getPrefuseGraph stores each vertex's prefuse wrapper as shared user data.
     */
    public static final String PREFUSENODE_KEY = "PREFUSENODE_KEY";

    public static PrefuseJungGraph getPrefuseGraph(Graph jungGraph)
    {
        Map jungToPrefuseVertices = new HashMap();

        for (Iterator iter = jungGraph.getVertices().iterator(); iter.hasNext(); )
        {
            Vertex vertex = (Vertex)iter.next();
            // Each vertex must carry its project node under "xinnode"; that node's name becomes
            // the prefuse label.
            XINNode xinNode = (XINNode)vertex.getUserDatum("xinnode");
            PrefuseJungNode pnode = new PrefuseJungNode(vertex);
            vertex.addUserDatum(PREFUSENODE_KEY, pnode, UserData.SHARED);
            pnode.setAttribute("label", xinNode.getName());
            // The map lets the edge pass find the wrapper for each endpoint vertex.
            jungToPrefuseVertices.put(vertex, pnode);
        }
        for (Iterator iter = jungGraph.getEdges().iterator(); iter.hasNext(); )
        {
            Edge edge = (Edge)iter.next();
            PrefuseJungNode startNode = (PrefuseJungNode)jungToPrefuseVertices.get(edge.getEndpoints().getFirst());
            PrefuseJungNode endNode = (PrefuseJungNode)jungToPrefuseVertices.get(edge.getEndpoints().getSecond());
            // Directedness is decided per edge here, while the graph's own flag below comes from
            // whether the JUNG graph enforces directed edges.
            PrefuseJungEdge pedge = new PrefuseJungEdge(edge, startNode, endNode, Graph.DIRECTED_EDGE.evaluate(edge));
            // The edge is registered on both endpoint nodes so it can be reached from either one.
            startNode.addEdge(pedge);
            endNode.addEdge(pedge);
        }

        return new PrefuseJungGraph(jungGraph, jungToPrefuseVertices.values(), PredicateUtils.enforcesDirected(jungGraph));
    }

    public static Graph extractJungGraph(Graph sourceGraph, Set prefuseNodeItems)
    {
        XINProject proj = (XINProject)sourceGraph.getUserDatum("xinproject");
        
        // The result is always undirected, even if the source edges were directed.
        Graph jungGraph = new UndirectedSparseGraph();
        // The project datum is carried over, so the new graph can itself be passed as a source to
        // this method.
        jungGraph.addUserDatum("xinproject", proj, UserData.SHARED);

        Map prefuseNodeItemToJungVertex = new HashMap();
        
        Set prefuseEdgeItems = new HashSet();
        for (Iterator iter = prefuseNodeItems.iterator(); iter.hasNext(); )
        {
            NodeItem prefuseNodeItem = (NodeItem)iter.next();
            Node prefuseNode = (Node)prefuseNodeItem.getEntity();
            // The cast succeeds only for items whose entity is a PrefuseJungNode made by
            // getPrefuseGraph.
            XINNode xinNode = (XINNode)((PrefuseJungNode)prefuseNode).jungVertex.getUserDatum("xinnode");

            Vertex jungVertex = new UndirectedSparseVertex();
            jungVertex.addUserDatum("xinnode", xinNode, UserData.SHARED);
            jungGraph.addVertex(jungVertex);
            prefuseNodeItemToJungVertex.put(prefuseNodeItem, jungVertex);
            for (Iterator iter2 = prefuseNodeItem.getEdges(); iter2.hasNext(); )
            {
                EdgeItem prefuseEdgeItem = (EdgeItem)iter2.next();
                // Keeps only edges with both ends chosen, which gives the subgraph induced by the
                // selection; the set stores an edge seen from both its endpoints only once.
                if (prefuseNodeItems.contains(prefuseEdgeItem.getFirstNode()) && prefuseNodeItems.contains(prefuseEdgeItem.getSecondNode()))
                    prefuseEdgeItems.add(prefuseEdgeItem);
            }
        }

        for (Iterator iter = prefuseEdgeItems.iterator(); iter.hasNext(); )
        {
            EdgeItem prefuseEdgeItem = (EdgeItem)iter.next();
            edu.berkeley.guir.prefuse.graph.Edge prefuseEdge = (edu.berkeley.guir.prefuse.graph.Edge)prefuseEdgeItem.getEntity();
            XINEdge xinEdge = (XINEdge)((PrefuseJungEdge)prefuseEdge).jungEdge.getUserDatum("xinedge");

            // The endpoints map to the new vertices made above, not to the originals, so the copy
            // shares only the project data with the source.
            Edge jungEdge = new UndirectedSparseEdge
                ((Vertex)prefuseNodeItemToJungVertex.get(prefuseEdgeItem.getFirstNode()),
                 (Vertex)prefuseNodeItemToJungVertex.get(prefuseEdgeItem.getSecondNode()));
            jungEdge.addUserDatum("xinedge", xinEdge, UserData.SHARED);
            jungGraph.addEdge(jungEdge);
        }

        return jungGraph;
    }
}
