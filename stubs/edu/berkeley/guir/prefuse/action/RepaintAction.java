/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.action;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.ItemRegistry;

import java.util.Iterator;

/**
 * Repaints the registry's displays.
 */
public class RepaintAction extends Action
{
    public void run( ItemRegistry registry, double frac )
    {
        for ( Iterator iter = registry.getDisplays().iterator(); iter.hasNext(); )
        {
            ((Display)iter.next()).repaint();
        }
    }
}
