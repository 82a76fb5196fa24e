/*
 * Shows a modal text report of graph statistics: node and edge counts, the maximum and a
 * rounded-up average shortest-path distance, and histograms of per-vertex clustering coefficients
 * and per-vertex average distances. The constructor builds a scrolling text area with an OK
 * button, and a window listener starts a background thread that appends each result as soon as it
 * is computed. The helpers averageDiameter, averageDistances and clusteringCoefficients each turn
 * the graph into numbers; each distance helper builds its own UnweightedShortestPath.
 * toHistogramString renders a histogram's bins followed by its summary figures.
 */
package edu.gardevia.ch391l.surdules;

import cern.colt.list.DoubleArrayList;

import edu.uci.ics.jung.algorithms.shortestpath.UnweightedShortestPath;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedGraph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.statistics.GraphStatistics;
import edu.uci.ics.jung.statistics.Histogram;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Class that provides statistical information.
 */

public class StatisticsForm extends JDialog
{
  /**
   * Opens as a modal dialog whose OK button and close box stay inactive until the statistics
   * worker finishes; the clustering coefficients read the graph through an UndirectedGraph cast,
   * so it must implement that too.
   */
  public StatisticsForm (Frame f, String title, final Graph graph)
  {
    // Passing true makes the dialog modal, so the caller's setVisible blocks until disposal while
    // the event thread stays free to repaint the area as results arrive.
    super (f, title, true);
    Container container = getContentPane ();
    container.setLayout (new BorderLayout ());

    // Final so the worker's anonymous classes can append to it; word wrapping keeps long lines
    // inside the fixed 400 by 400 view.
    final JTextArea area = new JTextArea ();
    area.setLineWrap (true);
    area.setWrapStyleWord (true);
    area.setText ("Graph statistics:\n\n");
    JScrollPane scroll = new JScrollPane (area);
    scroll.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scroll.setPreferredSize (new Dimension (400, 400));

    JPanel panel = new JPanel (new FlowLayout (FlowLayout.RIGHT));
    final JButton ok = new JButton ("OK");
    ok.setMnemonic (KeyEvent.VK_O);
    ok.setToolTipText ("Dismiss dialog");
    ok.addActionListener (new ActionListener() {
      public void actionPerformed (ActionEvent e)
      { dispose (); }
    });
    ok.setEnabled (false);

    // Ignoring the close box keeps the worker from writing into a disposed dialog; the worker
    // restores normal closing when it ends, also when it fails.
    setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);

    panel.add (ok);

    container.add (panel, BorderLayout.SOUTH);
    container.add (scroll, BorderLayout.CENTER);

    setLocationRelativeTo (f);
    pack ();

    // statistics are computed on a worker thread once the dialog is shown
    addWindowListener (new WindowAdapter() {
      public void windowOpened (WindowEvent e){
          new Thread (new Runnable () {
            public void run ()
            {
              try
              {
                area.append ("Number of nodes: "
                    + graph.getVertices ().size() + "\n");
                area.append ("Number of edges: "
                    + graph.getEdges ().size() + "\n");

                // The diameter comes back as a double and is truncated to int; the same value
                // later sets the number of distance-histogram bins, so it is computed only once.
                int maximumDiameter = (int) GraphStatistics.diameter (graph,
                    new UnweightedShortestPath (graph), true);
                area.append ("Maximum diameter: " + maximumDiameter + "\n");
                // averageDiameter builds its own shortest-path object, so distances are worked out
                // again rather than shared with the diameter call above.
                area.append ("Average diameter: " + averageDiameter (graph)
                    + "\n");

                area.append ("\n");

                area.append ("Clustering coefficients histogram:\n");
                // Eleven bins of width 0.1 starting at 0 cover [0, 1.1), so a coefficient of
                // exactly 1.0 gets the last bin of its own.
                Histogram clusteringCoefficientsHistogram = GraphStatistics.createHistogram (
                    clusteringCoefficients  ((UndirectedGraph) graph), 0, 11, 0.1);
                area.append (toHistogramString (clusteringCoefficientsHistogram));
              
                area.append ("\n");

                area.append ("Average distances histogram:\n");
                // One bin per unit of distance; bins cover [0, maximum diameter + 1), so an
                // average distance equal to the maximum diameter falls into the last bin.
                Histogram averageDistancesHistogram = GraphStatistics.createHistogram (
                    averageDistances (graph), 0, maximumDiameter + 1, 1);
                area.append (toHistogramString (averageDistancesHistogram));

                area.append ("\n");

                area.append ("DONE!");
              }
              finally
              {
                // This finally block runs on the worker thread, so invokeLater moves the button
                // and close-operation changes onto the event thread.
                SwingUtilities.invokeLater (new Runnable () {
                  public void run ()
                  {
                    ok.setEnabled (true);
                    setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);
                  }
                });
              }
            }
          }).start ();
      }
    });
  }

  /**
   * Takes, for each vertex in list order, the mean distance to the reachable vertices after it,
   * averages those means and rounds up. For a path a-b-c listed a, b, c: a gives (1+2)/2 = 1.5, b
   * gives 1, so (1.5+1)/2 = 1.25 and the result is 2.
   */
  final int averageDiameter (Graph g)
  {
    UnweightedShortestPath shortestPath = new UnweightedShortestPath (g);

    double sumDiameter = 0;
    int countDiameter = 0;

    List vertices = new ArrayList (g.getVertices ());
    int numVertices = g.numVertices ();
    // The inner loop starts after i, so each unordered pair is visited once and the last vertex
    // only ever appears as a partner.
    for (int i = 0; i < numVertices - 1; i++)
    {
      Vertex v = (Vertex) vertices.get (i);

      double sumDistance = 0;
      int countDistance = 0;
      for (int j = i+1; j < numVertices; j++)
      {
        Vertex n = (Vertex) vertices.get (j);
        if (n != v)
        {
          Number d = shortestPath.getDistance (v, n);
          // A null distance means n cannot be reached from v; such pairs add to neither the sum
          // nor the count.
          if (d != null)
          {
            sumDistance += d.intValue ();
            countDistance++;
          }
        }
      }
      if (countDistance > 0)
      {
        sumDiameter += sumDistance / countDistance;
        countDiameter++;
      }

    }
    // With no reachable pair, for example a single vertex, this is 0/0 = NaN, and casting NaN to
    // int gives 0.
    return (int) Math.ceil (sumDiameter / countDiameter);
  }

  /**
   * Returns one value per vertex: the mean distance to every other vertex it can reach, in the
   * order the vertex collection iterates. Unlike averageDiameter, each pair is counted from both
   * ends.
   */
  public static DoubleArrayList averageDistances (Graph graph)
  {
    DoubleArrayList distances = new DoubleArrayList ();
    UnweightedShortestPath shortestPath = new UnweightedShortestPath (graph);
    for (Iterator vIt = graph.getVertices ().iterator (); vIt.hasNext ();)
    {
      Vertex v = (Vertex) vIt.next ();
      double sumDistance = 0;
      double countDistance = 0;
      for (Iterator nIt = graph.getVertices ().iterator (); nIt.hasNext ();)
      {
        Vertex n = (Vertex) nIt.next ();
        if (n == v)
          continue;
        Number d = shortestPath.getDistance (v, n);
        if (d != null)
        {
          sumDistance += d.doubleValue ();
          countDistance++;
        }
      }
      // A vertex that reaches no other vertex adds nothing, so the list can be shorter than the
      // vertex count.
      if (countDistance > 0)
        distances.add (sumDistance / countDistance);
    }
    return distances;
  }

  /**
   * Counts edges among a vertex's neighborhood, the vertex itself included, over all possible
   * pairs in it. A vertex with two unlinked neighbours a and b has neighborhood {v, a, b}, edges
   * v-a and v-b, so 2/3; if a-b is also an edge the value is 3/3 = 1.
   */
  public static DoubleArrayList clusteringCoefficients (UndirectedGraph graph)
  {
    DoubleArrayList clusteringValues = new DoubleArrayList ();
    for (Iterator vIt = graph.getVertices ().iterator (); vIt.hasNext ();)
    {
      Vertex v = (Vertex) vIt.next ();
      // the vertex itself counts as part of its neighborhood
      List neighbors = new ArrayList ();
      neighbors.add (v);
      for (Iterator nIt = v.getNeighbors ().iterator (); nIt.hasNext ();)
      {
        Vertex n = (Vertex) nIt.next ();
        if (v == n)
          continue;
        neighbors.add (n);
      }

      int numNeighbors = neighbors.size ();
      // Only the vertex itself remains, so there are no pairs to divide by and 0 is recorded.
      if (numNeighbors == 1)
      {
        clusteringValues.add (0);
      } else
      {
        double numNeighborNeighborEdges = 0;
        for (int v1Idx = 0; v1Idx < numNeighbors - 1; v1Idx++)
        {
          Vertex v1 = (Vertex) neighbors.get (v1Idx);
          for (int v2Idx = v1Idx + 1; v2Idx < numNeighbors; v2Idx++)
          {
            Vertex v2 = (Vertex) neighbors.get (v2Idx);
            if (v2.isNeighborOf (v1))
              numNeighborNeighborEdges++;
          }
        }
        // The count k includes v, giving k(k-1)/2 pairs; one neighbour gives k = 2, one pair, one
        // edge, a value of 1.
        double numPossibleEdges = (neighbors.size () * (neighbors.size () - 1)) / 2.0;
        double clusteringCoefficient = numNeighborNeighborEdges / numPossibleEdges;
        clusteringValues.add (clusteringCoefficient);
      }
    }

    return clusteringValues;
  }

  /**
   * Writes one line per bin as lower edge, upper edge (lower plus bin width) and the bin's count,
   * then the histogram's overflow, underflow and moment statistics.
   */
  final String toHistogramString (Histogram histogram)
  {
    StringBuffer result = new StringBuffer ();
    NumberFormat format = NumberFormat.getNumberInstance ();
    // The default-locale format limits bin edges to five fraction digits, so 0.1 steps print
    // without floating-point noise.
    format.setMaximumFractionDigits (5);
    for (int bin = 0; bin < histogram.getNumBins (); bin++)
    {
      double start = histogram.xValueAt (bin);
      double end = start + histogram.getBinWidth ();
      result.append ("Bin #").append (bin).append (": [").append (
          format.format (start)).append (" - ").append (format.format (end)).append (
          "] ").append (histogram.yValueAt (bin)).append ("\n");
    }
    result.append ("Overflow: ").append (histogram.overflow ()).append ("\n");
    result.append ("Underflow: ").append (histogram.underflow ()).append ("\n");
    result.append ("Average: ").append (histogram.average ()).append ("\n");
    result.append ("Standard deviation: ").append (histogram.standardDeviation ()).append (
        "\n");
    result.append ("Kurtosis: ").append (histogram.kurtosis ()).append ("\n");
    result.append ("Skewness: ").append (histogram.skewness ()).append ("\n");
    return result.toString ();
  }
}
