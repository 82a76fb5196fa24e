/*
 * Checks XINProject.read against a sample file and small broken files, and that XINNode.matches
 * looks at the name only. The sample path is relative, so the tests must run from the directory
 * that holds data.
 */
package edu.gardevia.ch391l.surdules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.gardevia.ch391l.surdules.project.XINNode;
import edu.gardevia.ch391l.surdules.project.XINProject;
import edu.uci.ics.jung.graph.Graph;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class XINProjectTest
{
    static final File SAMPLE = new File( "data/sample.xin" );

    @Test
    public void readsSampleIntoTheViewersGraph() throws Exception
    {
        // Goes through the viewer's createGraph, so the counts also confirm that every parsed node
        // and edge became a vertex and an edge.
        Graph graph = XINViewer.createGraph( XINProject.read( SAMPLE ) );
        assertEquals( 16, graph.numVertices() );
        assertEquals( 17, graph.numEdges() );
    }

    @Test
    public void brokenFileAndUnknownNodeIdFailWithTheirMessages() throws Exception
    {
        assertReadFails( "<network><node id=\"n1\"></network>", "Not well-formed XML at line 1" );
        assertReadFails( "<network><node id=\"n1\"/><edge from=\"n1\" to=\"n7\"/></network>",
                         "unknown node id: n7" );
    }

    @Test
    public void matchesPartOfTheNameInAnyCaseOnly() throws Exception
    {
        // The first node in file order, since getNodes keeps document order.
        XINNode node = (XINNode)XINProject.read( SAMPLE ).getNodes().get( 0 );
        assertTrue( node.matches( "ad5" ) );
        assertTrue( node.matches( "Rad" ) );
        assertFalse( node.matches( "protein" ) );
        // The last two cases show that text absent from the name fails to match.
        assertFalse( node.matches( "n1" ) );
    }

    private static void assertReadFails( String text, String message ) throws Exception
    {
        // Each case writes its text to a fresh temporary file, removed when the JVM exits, since
        // read takes only a File.
        File file = File.createTempFile( "broken", ".xin" );
        file.deleteOnExit();
        Files.write( file.toPath(), text.getBytes( "UTF-8" ) );
        try
        {
            XINProject.read( file );
            fail( "read " + text );
        }
        catch ( Exception e )
        {
            // Passes the actual message as the assertion text, so a failure shows what read
            // reported.
            assertTrue( e.getMessage(), e.getMessage().contains( message ) );
        }
    }
}
