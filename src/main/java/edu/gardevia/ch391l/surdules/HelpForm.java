/*
 * Shows a modal help window that loads an HTML page into a read-only editor pane, lets
 * table-of-contents links jump within that page, and closes on OK. The hyperlink listener looks up
 * each clicked link as an element id in the loaded document and moves the caret there. Links with
 * no matching element only raise a warning. The page is loaded once, while the dialog is built,
 * and a load failure leaves the pane empty after an error message.
 */
package edu.gardevia.ch391l.surdules;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

/**
   XIN Viewer help dialog.
*/
public class HelpForm extends JDialog
{
    /**
       Constructs the help dialog.
       
       @param parent Parent frame
       @param title Dialog title
    */
    public HelpForm( Frame parent, String title )
    {
        // The true flag makes the dialog modal, so setVisible( true ) blocks the caller until OK
        // or the window close disposes it.
        super( parent, title, true );
        
        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout() );
        final JEditorPane editorPane = new JEditorPane();
        // The pane must be read-only for links to work, because an editable editor pane does not
        // fire hyperlink events.
        editorPane.setEditable( false );
        editorPane.addHyperlinkListener( new HyperlinkListener()
            {
                public void hyperlinkUpdate( HyperlinkEvent e ) 
                {
                    // Only clicks are handled; the ENTERED and EXITED events caused by mouse hover
                    // are ignored.
                    if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
                    {

                        // Get the URL relative part
                        String descr = e.getDescription();
                        if ( descr.length() > 0 )
                        {
                            // Drops the first character, the anchor marker, so a link written as
                            // #intro looks up the element with id intro.
                            descr = descr.substring( 1 );

                            // Move the element into view
                            HTMLDocument doc = (HTMLDocument) editorPane.getDocument();
                            Element text = doc.getElement( descr );
                            // A null element means the link does not name an id in this page,
                            // which is how links to other pages are told apart.
                            if ( text != null )
                            {
                                // Placing the caret at the element's start offset makes the pane
                                // scroll that text into view.
                                editorPane.setCaretPosition( text.getStartOffset() );
                            }
                            else
                            {
                                JOptionPane.showMessageDialog( HelpForm.this,
                                                               "External links not supported. " + 
                                                               "Click only on the 'Table of Contents' links.",
                                                               "Warning",
                                                               JOptionPane.WARNING_MESSAGE );

                            }
                        }
                    }
                }
            }
                                     );
        // Help is loaded from the address in the xinviewer.help.url system property, by default the
        // remote help server. If it cannot be reached, the error below is shown and the dialog
        // still opens with an empty pane.
        String url = System.getProperty( "xinviewer.help.url",
                                         "http://docs.example/XINViewer/help/help.html" );
        try
        {
            editorPane.setPage( new URL( url ) );
        }
        catch ( Exception e )
        {
            JOptionPane.showMessageDialog( this, 
                                           "Failed to display help content from " + url,
                                           "Error",
                                           JOptionPane.ERROR_MESSAGE );
        }
        JScrollPane editorScrollPane = new JScrollPane( editorPane );
        // The page loads after pack(), so the pane's size is set here.
        editorScrollPane.setPreferredSize( new Dimension( 600, 500 ) );
        

        JPanel button = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        JButton ok = new JButton( "OK" );
        ok.setToolTipText( "Dismiss" );
        ok.addActionListener( new ActionListener() 
            {
                public void actionPerformed( ActionEvent e )
                {
                    // dispose() releases the dialog and ends the modal wait in the caller.
                    dispose();
                }
            } );
        button.add( ok );
        contentPane.add( button, BorderLayout.SOUTH );
        contentPane.add( editorScrollPane, BorderLayout.CENTER );
        setLocationRelativeTo( parent );
        pack();
    }
}
