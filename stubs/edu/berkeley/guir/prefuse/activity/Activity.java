/* Stand-in for the prefuse toolkit (no registry serves it): only what this program uses. */
package edu.berkeley.guir.prefuse.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Work that runs at once, or over a duration in steps on the Swing event thread with a fraction
 * growing from 0 to 1.
 */
public abstract class Activity
{
    protected Activity( long duration, long step )
    {
        m_duration = duration;
        m_step = step;
    }

    /** Does one step of the work. */
    protected abstract void run( double frac );

    /** Runs at once, or starts the timed run, stopping one still going. */
    public void runNow()
    {
        cancel();
        if ( m_duration <= 0 )
        {
            run( 1.0 );
            return;
        }
        final long start = System.currentTimeMillis();
        m_timer = new Timer( (int)m_step, new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                double frac = Math.min( 1.0, ( System.currentTimeMillis() - start )
                                             / (double)m_duration );
                if ( frac >= 1.0 )
                {
                    cancel();
                }
                run( m_pacer == null ? frac : m_pacer.pace( frac ) );
            }
        } );
        m_timer.setInitialDelay( 0 );
        m_timer.start();
    }

    public boolean isScheduled()
    {
        return m_timer != null;
    }

    public void cancel()
    {
        if ( m_timer != null )
        {
            m_timer.stop();
            m_timer = null;
        }
    }

    public void setPacingFunction( SlowInSlowOutPacer pacer )
    {
        m_pacer = pacer;
    }

    private long m_duration;
    private long m_step;
    private SlowInSlowOutPacer m_pacer;
    private Timer m_timer;
}
