/*
 * Shows a node's properties in a two-column table that starts empty; bindTo swaps in a model built
 * from the given node.
 */
package edu.gardevia.ch391l.surdules;

import edu.gardevia.ch391l.surdules.project.XINNode;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

public class PropertiesPanel extends JPanel
{
    public PropertiesPanel()
    {
        m_table.setModel( new PropertiesTableModel() );
        JTableHeader header = m_table.getTableHeader();
        header.setReorderingAllowed( false );
        setLayout( new BorderLayout() );
        add( m_table, BorderLayout.CENTER );
        // The table has no scroll pane around it, so its header must be added by hand or the
        // column titles would not show.
        add( header, BorderLayout.NORTH );
    }
    public void bindTo( XINNode node )
    {
        m_table.setModel( new PropertiesTableModel( node ) );
        m_table.revalidate();
    }
    private JTable m_table = new JTable();
}
