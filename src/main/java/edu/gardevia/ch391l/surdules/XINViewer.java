package edu.gardevia.ch391l.surdules;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.impl.UndirectedSparseEdge;
import edu.uci.ics.jung.graph.impl.UndirectedSparseGraph;
import edu.uci.ics.jung.graph.impl.UndirectedSparseVertex;
import edu.uci.ics.jung.utils.UserData;
import edu.gardevia.ch391l.surdules.project.XINEdge;
import edu.gardevia.ch391l.surdules.project.XINNode;
import edu.gardevia.ch391l.surdules.project.XINProject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * XINViewer is the main window: a desktop of XINFrames, one per network shown.
 */
public class XINViewer extends JFrame {
  JDesktopPane m_desktop = new JDesktopPane();
  private JMenuItem m_find;
  private JMenuItem m_findNext;

  public XINViewer() {
    super("XIN Viewer");
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(1000, 800);
    getContentPane().add(m_desktop);

    JMenuBar menuBar = new JMenuBar();
    JMenu file = new JMenu("File");
    file.add(createMenuItem("Open...", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(new File("."));
        if (chooser.showOpenDialog(XINViewer.this) == JFileChooser.APPROVE_OPTION) {
          open(chooser.getSelectedFile());
        }
      }
    }));
    file.add(createMenuItem("Exit", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        System.exit(0);
      }
    }));
    menuBar.add(file);

    JMenu edit = new JMenu("Edit");
    m_find = createMenuItem("Find...", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ((XINFrame)m_desktop.getSelectedFrame()).onFind();
      }
    });
    edit.add(m_find);
    m_findNext = createMenuItem("Find Next", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ((XINFrame)m_desktop.getSelectedFrame()).onFindNext();
      }
    });
    edit.add(m_findNext);
    menuBar.add(edit);

    JMenu help = new JMenu("Help");
    help.add(createMenuItem("Help...", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        new HelpForm(XINViewer.this, "XIN Viewer Help").setVisible(true);
      }
    }));
    menuBar.add(help);
    setJMenuBar(menuBar);
    touch();
  }

  /* Create and return menu item with its action. */
  private JMenuItem createMenuItem(String name, ActionListener listener) {
    JMenuItem item = new JMenuItem(name);
    item.addActionListener(listener);
    return(item);
  }

  /**
   * Read a network file and show it; a file that can't be read gives an error dialog.
   */
  void open(File file) {
    try {
      showGraph(createGraph(XINProject.read(file)), false);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this,
        "Cannot open " + file + ":\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Build the JUNG graph of a project: the graph carries the project under "xinproject", each
   * vertex its XINNode under "xinnode", each edge its XINEdge under "xinedge".
   */
  static Graph createGraph(XINProject project) {
    Graph graph = new UndirectedSparseGraph();
    graph.addUserDatum("xinproject", project, UserData.SHARED);
    Map vertices = new HashMap();
    for (Iterator iter = project.getNodes().iterator(); iter.hasNext();) {
      XINNode node = (XINNode)iter.next();
      Vertex vertex = new UndirectedSparseVertex();
      vertex.addUserDatum("xinnode", node, UserData.SHARED);
      graph.addVertex(vertex);
      vertices.put(node, vertex);
    }
    for (Iterator iter = project.getEdges().iterator(); iter.hasNext();) {
      XINEdge xinEdge = (XINEdge)iter.next();
      UndirectedSparseEdge edge = new UndirectedSparseEdge(
        (Vertex)vertices.get(xinEdge.getFrom()), (Vertex)vertices.get(xinEdge.getTo()));
      edge.addUserDatum("xinedge", xinEdge, UserData.SHARED);
      graph.addEdge(edge);
    }
    return(graph);
  }

  /**
   * Show a graph in a new frame.
   * @param extract true if it is an extracted subnetwork, not a full network
   */
  public void showGraph(Graph graph, boolean extract) {
    XINFrame frame = new XINFrame(graph, this, extract);
    m_desktop.add(frame);
    frame.setVisible(true);
    try {
      frame.setSelected(true);
    }
    catch (PropertyVetoException e) {
      // the frame stays unselected
    }
  }

  /**
   * Called by an XINFrame on activation and deactivation: Find and Find Next are enabled only
   * while an XINFrame is selected.
   */
  public void touch() {
    boolean enabled = m_desktop.getSelectedFrame() instanceof XINFrame;
    m_find.setEnabled(enabled);
    m_findNext.setEnabled(enabled);
  }

  public static void main(final String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        XINViewer viewer = new XINViewer();
        viewer.setVisible(true);
        for (int i = 0; i < args.length; i++) {
          viewer.open(new File(args[i]));
        }
      }
    });
  }
}
