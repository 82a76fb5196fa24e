/*
 * Drives a real XINViewer through Swing: each test starts with a viewer that has opened the sample
 * network, then clicks buttons, menu items and nodes and inspects the resulting frames, dialogs
 * and item colours. Swing state is touched only on the event thread through invokeAndWait or
 * invokeLater; invokeLater is used where the action opens a modal dialog that would block the test
 * thread, which then polls for the dialog window and closes it. Fields of XINFrame are read by
 * reflection, and waits poll with a bounded number of 100 ms sleeps so a stuck condition fails
 * instead of hanging.
 */
package edu.gardevia.ch391l.surdules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.activity.Activity;
import edu.berkeley.guir.prefuse.graph.Node;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.prefuse.PrefuseConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the jobs through the viewer and the frames it opens; needs a display (Xvfb).
 */
public class XINViewerTest
{
    private XINViewer m_viewer;
    private XINFrame m_frame;

    @Before
    public void openSample() throws Exception
    {
        SwingUtilities.invokeAndWait( () -> {
            m_viewer = new XINViewer();
            m_viewer.setVisible( true );
            m_viewer.open( XINProjectTest.SAMPLE );
            // open selects the new frame through showGraph, so the selected frame is the sample's.
            m_frame = (XINFrame)m_viewer.m_desktop.getSelectedFrame();
        } );
    }

    @After
    public void close() throws Exception
    {
        // Disposed on the event thread so the window no longer shows and the window searches,
        // which check isShowing, skip it in later tests.
        SwingUtilities.invokeAndWait( () -> m_viewer.dispose() );
    }

    @Test
    public void startsWithMenusAndOpensTheNamedFile() throws Exception
    {
        // main queues its startup with invokeLater, so the invokeAndWait queued after it runs once
        // the new viewer exists and has opened the file.
        XINViewer.main( new String[] { XINProjectTest.SAMPLE.getPath() } );
        SwingUtilities.invokeAndWait( () -> {
            XINViewer viewer = null;
            Frame[] frames = Frame.getFrames();
            for ( int i = 0; i < frames.length; i++ )
            {
                // The viewer built in openSample is excluded, so the one found is the one main
                // made.
                if ( frames[ i ] instanceof XINViewer && frames[ i ] != m_viewer
                     && frames[ i ].isShowing() )
                {
                    viewer = (XINViewer)frames[ i ];
                }
            }
            JMenuBar bar = viewer.getJMenuBar();
            assertEquals( "File Edit Help", bar.getMenu( 0 ).getText() + " "
                          + bar.getMenu( 1 ).getText() + " " + bar.getMenu( 2 ).getText() );
            assertEquals( "Sample network", viewer.m_desktop.getSelectedFrame().getTitle() );
            // Find is item 0 of the Edit menu; after the frame is disposed no XINFrame is
            // selected, so touch leaves it disabled.
            assertTrue( bar.getMenu( 1 ).getItem( 0 ).isEnabled() );
            viewer.m_desktop.getSelectedFrame().dispose();
            assertFalse( bar.getMenu( 1 ).getItem( 0 ).isEnabled() );
            viewer.dispose();
        } );
    }

    @Test
    public void opensNetworkInAFrame() throws Exception
    {
        assertEquals( "Sample network", m_frame.getTitle() );
        // Each vertex of the frame's graph carries its prefuse node under
        // PrefuseConverter.PREFUSENODE_KEY.
        Graph graph = (Graph)field( m_frame, "m_graph" );
        assertEquals( 16, graph.numVertices() );
        // Each undirected edge appears in the edge lists of both its end nodes, so counting over
        // all nodes gives twice the 17 edges.
        int ends = 0;
        for ( Iterator iter = graph.getVertices().iterator(); iter.hasNext(); )
        {
            Node node = (Node)((Vertex)iter.next()).getUserDatum( PrefuseConverter.PREFUSENODE_KEY );
            for ( Iterator edges = node.getEdges(); edges.hasNext(); edges.next() )
            {
                ends++;
            }
        }
        assertEquals( 2 * 17, ends );
    }

    @Test
    public void unreadableFileGivesErrorDialog() throws Exception
    {
        // invokeLater, because the error dialog is modal and would block invokeAndWait until
        // closed.
        SwingUtilities.invokeLater( () -> m_viewer.open( new File( "no-such.xin" ) ) );
        assertTrue( closeMessage( "Error" ).startsWith( "Cannot open no-such.xin" ) );
        // The failed open adds no frame, leaving only the sample's.
        assertEquals( 1, m_viewer.m_desktop.getAllFrames().length );
    }

    @Test
    public void clickOnNodeFillsProperties() throws Exception
    {
        // Waits up to five seconds for the layout animation to stop, so node positions are final
        // before the click is aimed.
        Activity animation = (Activity)field( m_frame, "m_animateActionList" );
        for ( int i = 0; i < 50 && animation.isScheduled(); i++ )
        {
            Thread.sleep( 100 );
        }
        SwingUtilities.invokeAndWait( () -> click( "RAD51" ) );
        TableModel model = ((JTable)find( m_frame.m_propertiesPanel, JTable.class, null ))
            .getModel();
        // Rows are four node fields, six per feature and two per attribute: RAD51 has one feature
        // and two attributes, so row 4 starts the feature and row 11 is the value of the first
        // attribute.
        assertEquals( 4 + 6 + 2 * 2, model.getRowCount() );
        assertEquals( "n1", model.getValueAt( 0, 1 ) );
        assertEquals( "Feature Name", model.getValueAt( 4, 0 ) );
        assertEquals( "RecA", model.getValueAt( 4, 1 ) );
        assertEquals( "Attribute Value", model.getValueAt( 11, 0 ) );
        assertEquals( "Homo sapiens", model.getValueAt( 11, 1 ) );
    }

    @Test
    public void findsCliqueAndHubAndExtractsTheClique() throws Exception
    {
        SwingUtilities.invokeAndWait( () -> {
            button( "Find Cliques" ).doClick();
            button( "Find Hubs" ).doClick();
        } );
        // labels collects names in a TreeSet, so the expected strings are in sorted order whatever
        // order the frame's sets iterate in.
        assertEquals( "[BRCA1, BRCA2, PALB2, RAD51]", labels( m_frame.m_clique ).toString() );
        assertEquals( "[BAX, BBC3, CDKN1A, GADD45A, MDM2, SESN1, TP53]",
                      labels( m_frame.m_hub ).toString() );

        SwingUtilities.invokeAndWait( () -> {
            // Sets the node the popup acts on, as a right click would, then fires the popup's
            // first item, which extracts the clique.
            m_frame.m_selectedNodeItem = (NodeItem)m_frame.m_clique.iterator().next();
            ((JMenuItem)m_frame.m_nodePopupMenu.getComponent( 0 )).doClick();
        } );
        XINFrame extracted = (XINFrame)m_viewer.m_desktop.getSelectedFrame();
        Graph graph = (Graph)field( extracted, "m_graph" );
        // The four clique members are fully linked, so 4 choose 2 gives 6 edges; an extracted
        // frame gets no node popup menu.
        assertEquals( 4, graph.numVertices() );
        assertEquals( 6, graph.numEdges() );
        assertEquals( null, extracted.m_nodePopupMenu );
    }

    @Test
    public void badCliqueSizeGivesErrorDialog() throws Exception
    {
        SwingUtilities.invokeLater( () -> {
            // Finds the size field by its tooltip, the only text that identifies it.
            JTextField size = (JTextField)find( m_frame, JTextField.class,
                                                c -> "Minimum Clique Size".equals(
                                                    ((JTextField)c).getToolTipText() ) );
            // A well-formed integer still gets the error, so the field rejects the value itself
            // rather than its syntax.
            size.setText( "1" );
            size.postActionEvent();
        } );
        assertEquals( "Invalid integer value: 1", closeMessage( "Error" ) );
    }

    @Test
    public void findTextMarksMatchingNodesInTurn() throws Exception
    {
        // onFind opens the modal Find Text dialog, so it is queued with invokeLater and the dialog
        // is found by polling.
        SwingUtilities.invokeLater( () -> m_frame.onFind() );
        JDialog find = waitForDialog( "Find Text" );
        SwingUtilities.invokeAndWait( () -> {
            ((JTextField)find( find, JTextField.class, null )).setText( "BRCA" );
            button( find, "Find" ).doClick();
        } );
        // Which of the two matches is marked first is not fixed, so both results go into a sorted
        // set before comparing.
        String first = found();
        SwingUtilities.invokeAndWait( () -> m_frame.onFindNext() );
        Set both = new TreeSet();
        both.add( first );
        both.add( found() );
        assertEquals( "[BRCA1, BRCA2]", both.toString() );
        // A third search has no match left and shows a modal information message.
        SwingUtilities.invokeLater( () -> m_frame.onFindNext() );
        assertEquals( "No more nodes found!", closeMessage( "Information" ) );
    }

    @Test
    public void statisticsOfDisconnectedNetwork() throws Exception
    {
        SwingUtilities.invokeLater( () -> button( "Display Statistics" ).doClick() );
        JDialog dialog = waitForDialog( "Graph Statistics" );
        JTextArea area = (JTextArea)find( dialog, JTextArea.class, null );
        // Polls up to ten seconds for DONE!, since the statistics text fills in over time rather
        // than at once.
        for ( int i = 0; i < 100 && !area.getText().contains( "DONE!" ); i++ )
        {
            Thread.sleep( 100 );
        }
        String text = area.getText();
        // Checks the node, edge and diameter lines together, so they must appear consecutively and
        // in this order.
        assertTrue( text, text.contains( "Number of nodes: 16\nNumber of edges: 17\n"
                                         + "Maximum diameter: 6\n" ) );
        assertTrue( text, text.contains( "Bin #5: [5 - 6] " ) );
        SwingUtilities.invokeAndWait( () -> dialog.dispose() );
    }

    @Test
    public void helpShowsShippedPageWithItsSections() throws Exception
    {
        // Set before the form is built so its page comes from the help page on the class path.
        System.setProperty( "xinviewer.help.url",
                            HelpForm.class.getResource( "/help/help.html" ).toString() );
        // A one-element array lets the lambda hand the form back, since a lambda can only capture
        // effectively final locals.
        HelpForm[] help = new HelpForm[ 1 ];
        SwingUtilities.invokeAndWait( () -> help[ 0 ] = new HelpForm( m_viewer, "Help" ) );
        JEditorPane pane = (JEditorPane)find( help[ 0 ], JEditorPane.class, null );
        String[] ids = { "start", "open", "nodes", "cliques", "hubs", "extract", "statistics",
                         "find", "help" };
        // The page may load in the background, so this waits up to five seconds for the last
        // section id before checking them all.
        for ( int i = 0; i < 50 && ((HTMLDocument)pane.getDocument()).getElement( "help" ) == null;
              i++ )
        {
            Thread.sleep( 100 );
        }
        for ( int i = 0; i < ids.length; i++ )
        {
            assertNotNull( ids[ i ], ((HTMLDocument)pane.getDocument()).getElement( ids[ i ] ) );
        }
        SwingUtilities.invokeAndWait( () -> help[ 0 ].dispose() );
    }

    /* Clicks the node item with the label, as the mouse does. */
    private void click( String label )
    {
        Display display = (Display)find( m_frame, Display.class, null );
        NodeItem item = item( label );
        // Maps the item's layout position through the display transform to screen pixels, where a
        // real click would land.
        Point2D p = display.getTransform().transform(
            new Point2D.Double( item.getX(), item.getY() ), null );
        // dispatchEvent reaches the display's mouse listeners, which find the node item under the
        // point and send itemClicked to each control.
        display.dispatchEvent( new MouseEvent( display, MouseEvent.MOUSE_CLICKED, 0, 0,
                                               (int)p.getX(), (int)p.getY(), 1, false,
                                               MouseEvent.BUTTON1 ) );
    }

    private NodeItem item( String label )
    {
        for ( Iterator iter = registry().getNodeItems(); iter.hasNext(); )
        {
            NodeItem item = (NodeItem)iter.next();
            if ( item.getAttribute( "label" ).equals( label ) )
            {
                return item;
            }
        }
        // Failing with the label names the node the sample lacks.
        throw new AssertionError( label );
    }

    /* The label of the one node item in the found colour, once the find has run. */
    private String found() throws Exception
    {
        // Polls up to fifty times until exactly one item has the find colour, reading colours on
        // the event thread each round.
        Set labels = new TreeSet();
        for ( int i = 0; i < 50 && labels.size() != 1; i++ )
        {
            Thread.sleep( 100 );
            labels.clear();
            SwingUtilities.invokeAndWait( () -> {
                for ( Iterator iter = registry().getNodeItems(); iter.hasNext(); )
                {
                    NodeItem item = (NodeItem)iter.next();
                    // Only items in this colour count as found.
                    if ( new Color( 0, 200, 200 ).equals( item.getColor() ) )
                    {
                        labels.add( item.getAttribute( "label" ) );
                    }
                }
            } );
        }
        // Passes the set as the message so a miss shows which items carried the colour.
        assertEquals( labels.toString(), 1, labels.size() );
        return (String)labels.iterator().next();
    }

    private ItemRegistry registry()
    {
        return (ItemRegistry)field( m_frame, "m_registry" );
    }

    private static Set labels( Set items )
    {
        Set labels = new TreeSet();
        for ( Iterator iter = items.iterator(); iter.hasNext(); )
        {
            labels.add( ((NodeItem)iter.next()).getAttribute( "label" ) );
        }
        return labels;
    }

    private AbstractButton button( String toolTip )
    {
        // Buttons in the frame are told apart by tooltip.
        return (AbstractButton)find( m_frame, AbstractButton.class,
                                     c -> toolTip.equals( ((AbstractButton)c).getToolTipText() ) );
    }

    private static AbstractButton button( Container container, String text )
    {
        // Dialog buttons are told apart by their text.
        return (AbstractButton)find( container, AbstractButton.class,
                                     c -> text.equals( ((AbstractButton)c).getText() ) );
    }

    private static Object field( Object object, String name )
    {
        try
        {
            // getDeclaredField looks only at the object's own class, so the field must be declared
            // in XINFrame itself, not inherited.
            Field field = object.getClass().getDeclaredField( name );
            field.setAccessible( true );
            return field.get( object );
        }
        catch ( ReflectiveOperationException e )
        {
            // Wraps reflection failures so a renamed field fails the test plainly.
            throw new AssertionError( e );
        }
    }

    private static Component find( Container container, Class type,
                                   java.util.function.Predicate test )
    {
        // Returns the first match in depth-first preorder, or null if none; a null test accepts
        // any component of the type.
        for ( int i = 0; i < container.getComponentCount(); i++ )
        {
            Component c = container.getComponent( i );
            if ( type.isInstance( c ) && ( test == null || test.test( c ) ) )
            {
                return c;
            }
            if ( c instanceof Container )
            {
                Component found = find( (Container)c, type, test );
                if ( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static JDialog waitForDialog( String title ) throws InterruptedException
    {
        // Waits up to ten seconds, checking every 100 ms for a showing dialog with exactly this
        // title.
        for ( int i = 0; i < 100; i++ )
        {
            Window[] windows = Window.getWindows();
            for ( int j = 0; j < windows.length; j++ )
            {
                if ( windows[ j ] instanceof JDialog && windows[ j ].isShowing()
                     && title.equals( ((JDialog)windows[ j ]).getTitle() ) )
                {
                    return (JDialog)windows[ j ];
                }
            }
            Thread.sleep( 100 );
        }
        throw new AssertionError( "no dialog " + title );
    }

    /* Waits for a message dialog, closes it and returns its message. */
    private static String closeMessage( String title ) throws Exception
    {
        JDialog dialog = waitForDialog( title );
        String message = String.valueOf(
            ((JOptionPane)find( dialog, JOptionPane.class, null )).getMessage() );
        // Disposing on the event thread ends the modal loop, letting the action queued with
        // invokeLater return.
        SwingUtilities.invokeAndWait( () -> dialog.dispose() );
        return message;
    }
}
