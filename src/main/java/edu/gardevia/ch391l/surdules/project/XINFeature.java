/*
 * Holds the six strings XINProject.read takes from a feature element of a node, each set once in
 * the constructor and only read afterwards. An attribute missing from the element arrives here as
 * an empty string, never as null.
 */
package edu.gardevia.ch391l.surdules.project;

/**
 * A feature of a node, such as a domain, with where it comes from.
 */
public class XINFeature
{
    public XINFeature( String name, String type, String clazz, String uid, String source,
                       String value )
    {
        m_name = name;
        m_type = type;
        m_clazz = clazz;
        m_uid = uid;
        m_source = source;
        m_value = value;
    }

    public String getName()
    {
        return m_name;
    }

    public String getType()
    {
        return m_type;
    }

    /**
     * Returns the feature element's class attribute; the name getClass is already taken by
     * Object's final method.
     */
    public String getClazz()
    {
        return m_clazz;
    }

    public String getUid()
    {
        return m_uid;
    }

    public String getSource()
    {
        return m_source;
    }

    public String getValue()
    {
        return m_value;
    }

    private String m_name;
    private String m_type;
    private String m_clazz;
    private String m_uid;
    private String m_source;
    private String m_value;
}
