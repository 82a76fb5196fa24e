package edu.gardevia.ch391l.surdules;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
   Gets user's find text.

*/

public class FindForm extends JDialog
{
    /**
       Constructs FindForm dialog.
       
       @param parent parent frame
       @param title dialog title
    */
    public FindForm( Frame parent, String title )
    {
        // The dialog is modal, so setVisible(true) blocks until a handler calls dispose(). Read
        // isAccepted() and getText() only after that returns.
        super( parent, title, true );

        int cols = 20;
        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout() );
        JPanel data = new JPanel( new BorderLayout() );
        final JTextField text = new JTextField( cols );
        // Pressing Enter in the field accepts the text, just like the Find button.
        text.addActionListener( new ActionListener() 
            {
                public void actionPerformed( ActionEvent e )
                {
                    // Simulate find button
                    m_accept = true;
                    m_text = text.getText();
                    dispose();
                }
            } );
        JLabel label = new JLabel( "Text to find:" );
        label.setLabelFor( text );
        data.add( label, BorderLayout.NORTH );
        data.add( text, BorderLayout.CENTER );

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        JButton find = new JButton( "Find" );
        find.setMnemonic( 'F' );
        find.addActionListener
            ( new ActionListener() 
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        m_accept = true;
                        m_text = text.getText();
                        dispose();
                    }
                } );
        JButton cancel = new JButton( "Cancel" );
        cancel.setMnemonic( 'C' );
        cancel.addActionListener
            ( new ActionListener() 
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        // Cancel does not clear m_text. After Cancel, getText() returns null only
                        // if this dialog was never accepted before.
                        m_accept = false;
                        dispose();
                    }
                } );
        buttons.add( find );
        buttons.add( cancel );
        contentPane.add( buttons, BorderLayout.SOUTH );
        contentPane.add( data, BorderLayout.CENTER );
        setLocationRelativeTo( parent );
        pack();
    }

    /** 
        Finds whether the find was accepted.
        
        @return The return value of this method is undefined
        unless this method was called after the form returns to
        the caller (from setVisible( true )).
    */
    public boolean isAccepted()
    {
        return m_accept;
    }

    /**
       Gets the text to find.
       
       @return text to find, or null if accepted() == false
    */
    public String getText()
    {
        return m_text;
    }

    /**
     * Stays false until Find or Enter is used. Closing the window from its frame leaves it false.
     */
    private boolean m_accept;
    private String m_text;
} // end FindForm class
