/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse;

/**
 * The item of a group of nodes. Only the type is used: no registry here makes one.
 */
public class AggregateItem extends VisualItem
{
    AggregateItem( Object entity )
    {
        super( entity );
    }
}
