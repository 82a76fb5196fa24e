/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.activity;

import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.action.Action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Actions run in order on a registry, at once or over a duration.
 */
public class ActionList extends Activity
{
    public ActionList( ItemRegistry registry )
    {
        this( registry, 0, 0 );
    }

    public ActionList( ItemRegistry registry, long duration, long step )
    {
        super( duration, step );
        m_registry = registry;
    }

    public void add( Action action )
    {
        m_actions.add( action );
    }

    protected void run( double frac )
    {
        for ( Iterator iter = m_actions.iterator(); iter.hasNext(); )
        {
            ((Action)iter.next()).run( m_registry, frac );
        }
    }

    private ItemRegistry m_registry;
    private List m_actions = new ArrayList();
}
