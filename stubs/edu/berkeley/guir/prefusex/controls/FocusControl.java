/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefusex.controls;

import edu.berkeley.guir.prefuse.event.ControlAdapter;

/**
 * Keeps no focus of its own: the program's click listener centres the clicked node.
 */
public class FocusControl extends ControlAdapter
{
}
