/*
 * Holds one name and value pair read from a node's attribute element; neither field changes after
 * construction.
 */
package edu.gardevia.ch391l.surdules.project;

/**
 * A named attribute value of a node.
 */
public class XINAttributeValue
{
    public XINAttributeValue( String name, String value )
    {
        m_name = name;
        m_value = value;
    }

    public String getName()
    {
        return m_name;
    }

    public String getValue()
    {
        return m_value;
    }

    private String m_name;
    private String m_value;
}
