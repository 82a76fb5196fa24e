package edu.gardevia.ch391l.surdules.project;

import java.util.List;

/**
 * A node of the interaction network, with its features and attribute values.
 */
public class XINNode
{
    public XINNode( String id, String uid, String name, String clazz, List features,
                    List attributes )
    {
        m_id = id;
        m_uid = uid;
        m_name = name;
        m_clazz = clazz;
        m_features = features;
        m_attributes = attributes;
    }

    public String getId()
    {
        return m_id;
    }

    public String getUid()
    {
        return m_uid;
    }

    public String getName()
    {
        return m_name;
    }

    public String getClazz()
    {
        return m_clazz;
    }

    /** List of XINFeature. */
    public List getFeatures()
    {
        return m_features;
    }

    /** List of XINAttributeValue. */
    public List getAttributes()
    {
        return m_attributes;
    }

    /**
     * True when the node's name contains the text, ignoring case.
     */
    public boolean matches( String text )
    {
        return m_name.toLowerCase().indexOf( text.toLowerCase() ) >= 0;
    }

    /** Name, class and ID on one line (the node's tooltip). */
    public String toString()
    {
        return m_name + " (" + m_clazz + ", " + m_id + ")";
    }

    private String m_id;
    private String m_uid;
    private String m_name;
    private String m_clazz;
    private List m_features;
    private List m_attributes;
}
