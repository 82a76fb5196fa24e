/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.action;

import edu.berkeley.guir.prefuse.ItemRegistry;

/**
 * One step of an ActionList, run on a registry's items.
 */
public abstract class Action
{
    /**
     * @param frac how far an animated list has got, from 0 to 1; 1 for a list run at once
     */
    public abstract void run( ItemRegistry registry, double frac );
}
