/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.util;

import java.awt.FontMetrics;

/**
 * Shortens text with "..." so that it fits a width.
 */
public class StringAbbreviator
{
    /** Its two arguments are taken for its callers; this stand-in has no settings. */
    public StringAbbreviator( Object first, Object second )
    {
    }

    /**
     * Drops characters from the end of the text, adding "...", until it fits the width. The type
     * is taken for its callers; there is one way of abbreviating here.
     */
    public String abbreviate( String text, int type, FontMetrics fm, int width )
    {
        String result = text;
        for ( int length = text.length(); fm.stringWidth( result ) > width && length > 0; )
        {
            result = text.substring( 0, --length ) + "...";
        }
        return result;
    }
}
