/*
 * Parses a network XML file into nodes and edges that the viewer turns into a graph. read parses
 * the whole document with DOM, then makes two passes: first every node element becomes an XINNode
 * with its features and attributes, recorded by id; then every edge element is resolved against
 * those ids into an XINEdge. Because edges are resolved only after all nodes exist, an edge may
 * name a node that appears later in the file. A parse error or a dangling id surfaces as an
 * IOException whose message the viewer's error dialog shows.
 */
package edu.gardevia.ch391l.surdules.project;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * An interaction network read from an XML network file:
 * <pre>
 * &lt;network title="..."&gt;
 *   &lt;node id="..." uid="..." name="..." class="..."&gt;
 *     &lt;feature name="..." type="..." class="..." uid="..." source="..." value="..."/&gt;
 *     &lt;attribute name="..." value="..."/&gt;
 *   &lt;/node&gt;
 *   &lt;edge from="..." to="..."/&gt;
 * &lt;/network&gt;
 * </pre>
 * An absent attribute reads as an empty string.
 */
public class XINProject
{
    /**
     * Private, so a project comes only from read, which fills the node and edge lists after this
     * sets the title.
     */
    private XINProject( String title )
    {
        m_title = title;
    }

    /**
     * Reads a network file. Fails when the file is not well-formed XML or an edge names a node id
     * that the file does not hold.
     */
    public static XINProject read( File file ) throws Exception
    {
        Element root;
        try
        {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( file )
                .getDocumentElement();
        }
        catch ( SAXParseException e )
        {
            throw new IOException( "Not well-formed XML at line " + e.getLineNumber() + ": "
                                   + e.getMessage() );
        }
        // getAttribute returns an empty string for a missing title, so the title is never null.
        XINProject project = new XINProject( root.getAttribute( "title" ) );
        Map nodesById = new HashMap();

        // getElementsByTagName searches all descendants, not only direct children, so node
        // elements nested anywhere below the root are read too.
        NodeList nodes = root.getElementsByTagName( "node" );
        for ( int i = 0; i < nodes.getLength(); i++ )
        {
            Element e = (Element)nodes.item( i );
            List features = new ArrayList();
            // Also a descendant search, scoped to this node element, so features are collected in
            // document order.
            NodeList list = e.getElementsByTagName( "feature" );
            for ( int j = 0; j < list.getLength(); j++ )
            {
                Element f = (Element)list.item( j );
                features.add( new XINFeature( f.getAttribute( "name" ), f.getAttribute( "type" ),
                                              f.getAttribute( "class" ), f.getAttribute( "uid" ),
                                              f.getAttribute( "source" ),
                                              f.getAttribute( "value" ) ) );
            }
            List attributes = new ArrayList();
            list = e.getElementsByTagName( "attribute" );
            for ( int j = 0; j < list.getLength(); j++ )
            {
                Element a = (Element)list.item( j );
                attributes.add( new XINAttributeValue( a.getAttribute( "name" ),
                                                       a.getAttribute( "value" ) ) );
            }
            XINNode node = new XINNode( e.getAttribute( "id" ), e.getAttribute( "uid" ),
                                        e.getAttribute( "name" ), e.getAttribute( "class" ),
                                        features, attributes );
            // A later node with the same id replaces the earlier one in this map, so edges bind to
            // the last, while both stay in the node list.
            nodesById.put( node.getId(), node );
            project.m_nodes.add( node );
        }

        NodeList edges = root.getElementsByTagName( "edge" );
        for ( int i = 0; i < edges.getLength(); i++ )
        {
            Element e = (Element)edges.item( i );
            XINNode from = (XINNode)nodesById.get( e.getAttribute( "from" ) );
            XINNode to = (XINNode)nodesById.get( e.getAttribute( "to" ) );
            // Both ends are looked up before the check so the message can name the missing one,
            // the from end when both are missing; for from n1 to n7 with only n1 defined it ends
            // unknown node id: n7.
            if ( from == null || to == null )
            {
                throw new IOException( "Edge " + e.getAttribute( "from" ) + " - "
                                       + e.getAttribute( "to" ) + " names an unknown node id: "
                                       + ( from == null ? e.getAttribute( "from" )
                                                        : e.getAttribute( "to" ) ) );
            }
            project.m_edges.add( new XINEdge( from, to ) );
        }
        return project;
    }

    public String getTitle()
    {
        return m_title;
    }

    /** List of XINNode, in file order. */
    public List getNodes()
    {
        return m_nodes;
    }

    /** List of XINEdge, in file order. */
    public List getEdges()
    {
        return m_edges;
    }

    private String m_title;
    /**
     * Filled only by read; getNodes and getEdges return these lists themselves, so callers see and
     * can change the project's own lists.
     */
    private List m_nodes = new ArrayList();
    private List m_edges = new ArrayList();
}
