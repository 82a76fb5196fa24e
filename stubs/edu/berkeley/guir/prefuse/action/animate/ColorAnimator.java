/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.action.animate;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.Action;

/**
 * Colours are not blended here: ColorFunction has already set each item's colours.
 */
public class ColorAnimator extends Action
{
    public void run( ItemRegistry registry, double frac )
    {
    }
}
