/*
 * Flattens one node into Property/Value rows for a read-only table. The node's own four fields
 * come first, then six rows per feature, then two rows per attribute. Rows are built once in the
 * constructor, and the table accessors only read them afterwards.
 */
package edu.gardevia.ch391l.surdules;

import edu.gardevia.ch391l.surdules.project.XINAttributeValue;
import edu.gardevia.ch391l.surdules.project.XINFeature;
import edu.gardevia.ch391l.surdules.project.XINNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class PropertiesTableModel extends AbstractTableModel
{
    public PropertiesTableModel()
    {
        // Zero rows but two columns, so an empty panel still shows its column headers.
        m_data = new Object[ 0 ][ m_columnNames.length ];
    }

    public PropertiesTableModel( XINNode node )
    {
        // Example: a node with 2 features and 3 attributes yields 4 + 2*6 + 3*2 = 22 rows.
        List data = new ArrayList();
        data.add( new String[]{ "ID", node.getId() } );
        data.add( new String[]{ "UID", node.getUid() } );
        data.add( new String[]{ "Name", node.getName() } );
        data.add( new String[]{ "Class", node.getClazz() } );
        
        // Features and attributes keep the order their collections iterate in, and each feature's
        // six rows stay together.
        for ( Iterator iter = node.getFeatures().iterator(); iter.hasNext(); )
        {
            XINFeature feature = (XINFeature)iter.next();
            data.add( new String[]{ "Feature Name", feature.getName() } );
            data.add( new String[]{ "Feature Type", feature.getType() } );
            data.add( new String[]{ "Feature Class", feature.getClazz() } );
            data.add( new String[]{ "Feature UID", feature.getUid() } );
            data.add( new String[]{ "Feature Source", feature.getSource() } );
            data.add( new String[]{ "Feature Value", feature.getValue() } );
        }

        for ( Iterator iter = node.getAttributes().iterator(); iter.hasNext(); )
        {
            XINAttributeValue attr = (XINAttributeValue)iter.next();
            data.add( new String[]{ "Attribute Name", attr.getName() } );
            data.add( new String[]{ "Attribute Value", attr.getValue() } );
        }
        // Copies the collected pairs into a fixed array so row lookups index it directly; column 0
        // holds the label and column 1 the value.
        m_data = new Object[ data.size() ][ m_columnNames.length ];
        for ( int i = 0; i < data.size(); i++ )
        {
            String[] row = (String[])data.get( i );
            m_data[ i ][ 0 ] = row[ 0 ];
            m_data[ i ][ 1 ] = row[ 1 ];
        }
    }

    public int getColumnCount() 
    {
        return m_columnNames.length;
    }

    public int getRowCount() 
    {
        return m_data.length;
    }

    public String getColumnName( int col ) 
    {
        return m_columnNames[ col ];
    }

    public Object getValueAt( int row, int col ) 
    {
        return m_data[ row ][ col ];
    }

    public boolean isCellEditable( int row, int col ) 
    {
        // Every cell is read-only, so the table can only display the node.
        return false;
    }

    private final String[] m_columnNames = { "Property", "Value" };
    private Object[][] m_data;
}
