/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.activity;

/**
 * Paces an animation to start and end slowly.
 */
public class SlowInSlowOutPacer
{
    public double pace( double frac )
    {
        return ( 1 - Math.cos( Math.PI * frac ) ) / 2;
    }
}
