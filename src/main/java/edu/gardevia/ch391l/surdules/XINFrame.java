package edu.gardevia.ch391l.surdules;

import edu.berkeley.guir.prefuse.Display;
import edu.berkeley.guir.prefuse.ItemRegistry;
import edu.berkeley.guir.prefuse.NodeItem;
import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.action.RepaintAction;
import edu.berkeley.guir.prefuse.action.animate.ColorAnimator;
import edu.berkeley.guir.prefuse.action.animate.PolarLocationAnimator;
import edu.berkeley.guir.prefuse.action.filter.TreeFilter;
import edu.berkeley.guir.prefuse.activity.ActionList;
import edu.berkeley.guir.prefuse.activity.SlowInSlowOutPacer;
import edu.berkeley.guir.prefuse.event.ControlAdapter;
import edu.berkeley.guir.prefuse.graph.GraphLib;
import edu.berkeley.guir.prefuse.graph.Node;
import edu.berkeley.guir.prefuse.graph.Tree;
import edu.berkeley.guir.prefuse.render.DefaultEdgeRenderer;
import edu.berkeley.guir.prefuse.render.DefaultRendererFactory;
import edu.berkeley.guir.prefuse.render.Renderer;
import edu.berkeley.guir.prefuse.render.TextItemRenderer;
import edu.berkeley.guir.prefuse.util.StringAbbreviator;
import edu.berkeley.guir.prefusex.controls.DragControl;
import edu.berkeley.guir.prefusex.controls.FocusControl;
import edu.berkeley.guir.prefusex.controls.NeighborHighlightControl;
import edu.berkeley.guir.prefusex.controls.PanControl;
import edu.berkeley.guir.prefusex.controls.ZoomControl;
import edu.berkeley.guir.prefusex.layout.RadialTreeLayout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.prefuse.PrefuseConverter;
import edu.uci.ics.jung.prefuse.PrefuseConverter.PrefuseJungGraph;
import edu.uci.ics.jung.prefuse.PrefuseConverter.PrefuseJungNode;
import edu.gardevia.ch391l.surdules.project.XINNode;
import edu.gardevia.ch391l.surdules.project.XINProject;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * XINFrame displays a Graph.
 * It supports extraction of dense subnetworks (clique, hub) by interacting
 * with the XINViewer that created it.
 * <p>
 * Too long as it is!
 *
 */
public class XINFrame extends JInternalFrame {
  public static final int DEFAULT_VIEWER_WIDTH = 700;
  public static final int DEFAULT_VIEWER_HEIGHT = 700;
  /**
   * At the default width this is (700 / 7) * 6 = 600, leaving 100 pixels for the control panel.
   */
  public static final int DEFAULT_DIVIDER_POSITION =
    (DEFAULT_VIEWER_WIDTH / 7) * 6;

  /**
   * The full network is drawn on a 1400 x 1400 display, twice the viewer size, and is reached
   * through a scroll pane.
   */
  public static final int DEFAULT_DISPLAY_WIDTH = DEFAULT_VIEWER_WIDTH * 2;
  public static final int DEFAULT_DISPLAY_HEIGHT = DEFAULT_DISPLAY_WIDTH;

  private static final double DEFAULT_ZOOM_FACTOR = 0.25;

  XINViewer m_parent; // parent XINViewer
  private Graph m_graph; // JUNG graph

  private ItemRegistry m_registry; // prefuse registry

  private ActionList m_layoutActionList;
  private ActionList m_animateActionList;
  ActionList m_updateActionList; // force update of display

  private XINColorFunction m_colorFunction;  // color nodes

  PropertiesPanel m_propertiesPanel; // display node properties

  // mine cliques
  private int m_cliqueMinimumSize = 3;
  private double m_cliqueMinimumClusteringCoefficient = 0.9;
  /**
   * Holds the position of the clique search across clicks, so each "Find Cliques" press continues
   * after the last vertex checked; null means the next search starts from the first vertex.
   */
  private Iterator m_cliqueIterator;
  /**
   * Holds NodeItems from m_registry, not JUNG vertices, because right-click handling and
   * extraction test membership with the clicked NodeItem.
   */
  Set m_clique;

  // mine hubs
  private int m_hubMinimumSize = 3;
  private double m_hubMaximumClusteringCoefficient = 0.3;
  private Iterator m_hubIterator;
  Set m_hub;

  // find node by name
  private String m_find;
  /**
   * Set only by onFind; onFindNext resumes from here.
   */
  private Iterator m_findIterator;

  JPopupMenu m_nodePopupMenu;
  /**
   * Set by a right-click on a node that is in exactly one of m_clique and m_hub; extractNetwork
   * reads it and then clears it.
   */
  NodeItem m_selectedNodeItem;

  public XINFrame(
    Graph graph, // graph to display
    XINViewer parent,
    boolean extract // true if is an extracted subnetwork, not full network
  ) {
    // The graph must carry an XINProject under the key "xinproject", or building the title fails
    // before the frame exists.
    super(
      ((XINProject)graph.getUserDatum("xinproject")).
	getTitle(), true, true, true, true);
    setSize(DEFAULT_VIEWER_WIDTH, DEFAULT_VIEWER_HEIGHT);
    m_graph = graph;
    m_parent = parent;

    // control panel: properties panel and graph controls (if top-level graph)
    JPanel controlPanel = new JPanel();
    controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));

    // properties panel
    controlPanel.add(new JLabel("Node properties:"));
    m_propertiesPanel = new PropertiesPanel();
    controlPanel.add(m_propertiesPanel);

    // if it's not an extracted graph, add the graph controls and node popup menu
    if (!extract) {
      // add graph controls
      addGraphControls(controlPanel);

      // add a popup menu for a node
      m_nodePopupMenu = new JPopupMenu();
      JMenuItem popupExtract = new JMenuItem("Extract Network");
      popupExtract.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
	    extractNetwork();
          }
        }
      );
      m_nodePopupMenu.add(popupExtract);
    }

    // split pane for graph and control panel
    JSplitPane splitPane = new JSplitPane(
      JSplitPane.HORIZONTAL_SPLIT,
      createDisplay(PrefuseConverter.getPrefuseGraph(m_graph), extract),
      controlPanel);

    splitPane.setOneTouchExpandable(true);
    splitPane.setDividerLocation(DEFAULT_DIVIDER_POSITION);
    // Extra width on resize goes to the graph side; the control panel keeps its width.
    splitPane.setResizeWeight(1.0);
    getContentPane().add(splitPane);

    // check for activation
    addInternalFrameListener(
      new InternalFrameAdapter() {
        // The parent is notified on both activation and deactivation.
        public void internalFrameActivated(InternalFrameEvent e) {
	  m_parent.touch();
        }

        public void internalFrameDeactivated(InternalFrameEvent e) {
	  m_parent.touch();
        }
      }
    );
  }

  /* Add graph controls. */
  private void addGraphControls(JPanel controlPanel) {
    controlPanel.add(new JLabel("Graph controls:"));

    // clique
    JPanel cliquePanel = new JPanel();
    cliquePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    // find clique
    JButton cliqueButton =
      createButton("/media/icons/AlignJustifyVertical16.gif", "Find Cliques");
    cliqueButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  findCliques();
        }
      }
    );
    cliquePanel.add(cliqueButton);

    // minimum clique size
    cliquePanel.add(createLabel("N:", "Minimum Clique Size"));
    final JTextField cliqueSize =
      createTextField(3, m_cliqueMinimumSize, "Minimum Clique Size");
    cliqueSize.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  try {
	    int size = Integer.parseInt(cliqueSize.getText());
	    // A size of at least 2 guarantees at least one possible edge, so getClusteringCoefficient
	    // never divides by zero. Out-of-range values are thrown as NumberFormatException so they
	    // get the same error dialog as unparsable text.
	    if (size <= 1) {
	      throw new NumberFormatException("Size must be greater than 1");
	    }
	    // Re-entering the same value keeps the current search position and highlight; only a
	    // changed value restarts the search and clears the shown clique.
	    if (size != m_cliqueMinimumSize) {
	      m_cliqueMinimumSize = size;
	      m_cliqueIterator = null; // new search (since size changed)
	      m_colorFunction.setClique(null);
	      m_updateActionList.runNow();
	    }
	  }
	  catch (NumberFormatException nfe) {
	    JOptionPane.showMessageDialog(
	      XINFrame.this,
	      "Invalid integer value: " + cliqueSize.getText(),
	      "Error", JOptionPane.ERROR_MESSAGE);
	  }
        }
      }
    );
    cliquePanel.add(cliqueSize);

    // minimum clique clustering coefficient
    cliquePanel.add(
      createLabel("K:", "Minimum Clique Clustering Coefficient"));
    final JTextField cliqueCluster =
      createTextField(3, m_cliqueMinimumClusteringCoefficient,
      "Minimum Clique Clustering Coefficient");
    cliqueCluster.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  try {
	    double coefficient = Double.parseDouble(cliqueCluster.getText());
	    // Bounds are inclusive, so 0.0 and 1.0 are both accepted.
	    if (coefficient < 0 || coefficient > 1.0) {
	      throw new NumberFormatException("Coefficient must be between 0.0 and 1.0");
	    }
	    if (coefficient != m_cliqueMinimumClusteringCoefficient) {
	      m_cliqueMinimumClusteringCoefficient = coefficient;
	      m_cliqueIterator = null; // new search (since coefficient changed)
	      m_colorFunction.setClique(null);
	      m_updateActionList.runNow();
	    }
	  }
	  catch (NumberFormatException nfe) {
	    JOptionPane.showMessageDialog(
	      XINFrame.this,
	      "Invalid double value: " + cliqueCluster.getText(),
	      "Error", JOptionPane.ERROR_MESSAGE);
	  }
        }
      }
    );
    cliquePanel.add(cliqueCluster);
    controlPanel.add(cliquePanel);

    // hub
    JPanel hubPanel = new JPanel();
    hubPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    // find hubs
    JButton hubButton = createButton("/media/icons/AlignCenter16.gif", "Find Hubs");
    hubButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  findHubs();
        }
      }
    );
    hubPanel.add(hubButton);

    // minimum hub size
    hubPanel.add(createLabel("N:", "Minimum Hub Size"));
    final JTextField hubSize =
      createTextField(3, m_hubMinimumSize, "Minimum Hub Size");
    hubSize.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  try {
	    int size = Integer.parseInt(hubSize.getText());
	    // Same rule as the clique size: at least 2, so possible edges are never zero.
	    if (size <= 1) {
	      throw new NumberFormatException("Size must be greater than 1");
	    }
	    if (size != m_hubMinimumSize) {
	      m_hubMinimumSize = size;
	      m_hubIterator = null; // new search (since size changed)
	      m_colorFunction.setHub(null);
	      m_updateActionList.runNow();
	    }
	  }
	  catch (NumberFormatException nfe) {
	    JOptionPane.showMessageDialog(
	      XINFrame.this,
	      "Invalid integer value: " + hubSize.getText(),
	      "Error", JOptionPane.ERROR_MESSAGE);
	  }
        }
      }
    );
    hubPanel.add(hubSize);

    // maximum hub clustering coefficient
    hubPanel.add(createLabel("K:", "Maximum Hub Clustering Coefficient"));
    final JTextField hubCluster =
      createTextField(3, m_hubMaximumClusteringCoefficient,
        "Maximum Hub Clustering Coefficient");
    hubCluster.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  try {
	    double coefficient = Double.parseDouble(hubCluster.getText());
	    if (coefficient < 0 || coefficient > 1.0) {
	      throw new NumberFormatException("Coefficient must be between 0.0 and 1.0");
	    }
	    if (coefficient != m_hubMaximumClusteringCoefficient) {
	      m_hubMaximumClusteringCoefficient = coefficient;
	      m_hubIterator = null; // new search (since coefficient changed)
	      m_colorFunction.setHub(null);
	      m_updateActionList.runNow();
	    }
	  }
	  catch (NumberFormatException nfe) {
	    JOptionPane.showMessageDialog(
	      XINFrame.this,
	      "Invalid double value: " + hubCluster.getText(),
	      "Error", JOptionPane.ERROR_MESSAGE);
	  }
        }
      }
    );
    hubPanel.add(hubCluster);
    controlPanel.add(hubPanel);

    // statistics
    JPanel statisticsPanel = new JPanel();
    statisticsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    JButton statisticsButton =
      createButton("/media/icons/Information16.gif", "Display Statistics");
    statisticsButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  displayStatistics();
        }
      }
    );
    statisticsPanel.add(statisticsButton);
    controlPanel.add(statisticsPanel);
  }

  /* Create and return button and set tool tip. */
  private JButton createButton(String name, String toolTip) {
    JButton button = new JButton(new ImageIcon(getClass().getResource(name)));
    button.setToolTipText(toolTip);
    return(button);
  }

  /* Create and return label and set tool tip. */
  private JLabel createLabel(String name, String toolTip) {
    JLabel label = new JLabel(name);
    label.setToolTipText(toolTip);
    return(label);
  }

  /* Create and return (integer) textfield, set tool tip and value. */
  private JTextField createTextField(int size, int value, String toolTip) {
    JTextField field = new JTextField(size);
    field.setToolTipText(toolTip);
    field.setText(String.valueOf(value));
    return(field);
  }

  /* Create and return (double) textfield, set tool tip and value. */
  private JTextField createTextField(int size, double value, String toolTip) {
    JTextField field = new JTextField(size);
    field.setToolTipText(toolTip);
    field.setText(String.valueOf(value));
    return(field);
  }

  /* Find next clique. */
  private void findCliques() {
    // find the clique iterator if it hasn't been found yet or it has no more elements
    if (m_cliqueIterator == null || !m_cliqueIterator.hasNext()) {
      // After the last vertex the next press wraps around and searches again from the first
      // vertex.
      m_cliqueIterator = m_graph.getVertices().iterator();
    }

    // start traversing nodes, starting with next iterator value
    while (m_cliqueIterator.hasNext()) {
      // get next vertex
      Vertex v = (Vertex)m_cliqueIterator.next();

      // get vertex and neighbors and check it and its neighbors
      List neighbors = new ArrayList();
      // The minimum size counts v itself, so the default 3 means v plus at least 2 distinct
      // neighbors.
      double clusteringCoefficient = getClusteringCoefficient(v, neighbors, m_cliqueMinimumSize);
      if (clusteringCoefficient >= 0 &&
          clusteringCoefficient >= m_cliqueMinimumClusteringCoefficient) {
	// there is a clique from v -- create list of nodes in clique
	m_clique = new HashSet();

	// add prefuse nodes for nodes to clique
	Iterator iter = neighbors.iterator();
	while (iter.hasNext()) {
	  Vertex neighbor = (Vertex)iter.next();
	  PrefuseJungNode node =
	    (PrefuseJungNode)neighbor.getUserDatum(PrefuseConverter.PREFUSENODE_KEY);
	  // PREFUSENODE_KEY maps the JUNG vertex to its prefuse node; the registry then gives the
	  // NodeItem that is drawn and compared on click.
	  NodeItem item = m_registry.getNodeItem(node);
	  m_clique.add(item);
	}

	// force update display (runs color function)
	m_colorFunction.setClique(m_clique);
	m_updateActionList.runNow();
        // The iterator is left just after v, so the next press continues from the following
        // vertex. If v was the last vertex, the next press restarts without showing "No more
        // cliques found!".
        return;
      }
    }

    // end of list -- no more cliques
    JOptionPane.showMessageDialog(this, "No more cliques found!", "Information",
      JOptionPane.INFORMATION_MESSAGE);
  }

  /* Find next hub. */
  private void findHubs() {
    // find the hubs iterator if it hasn't been found yet or it has no more elements
    if (m_hubIterator == null || !m_hubIterator.hasNext()) {
      // After the last vertex the next press wraps around and searches again from the first
      // vertex.
      m_hubIterator = m_graph.getVertices().iterator();
    }

    // start traversing nodes, starting with next iterator value
    while (m_hubIterator.hasNext()) {
      // get next vertex
      Vertex v = (Vertex)m_hubIterator.next();

      // get vertex and neighbors and check for hub
      List neighbors = new ArrayList();
      double clusteringCoefficient =
        getClusteringCoefficient(v, neighbors, m_hubMinimumSize);
      // The >= 0 test is needed here: without it the -1 returned for too-small neighborhoods would
      // pass the <= test and every small vertex would count as a hub.
      if (clusteringCoefficient >= 0 &&
          clusteringCoefficient <= m_hubMaximumClusteringCoefficient) {
	// there is a hub from v -- create list of nodes in the hub
	m_hub = new HashSet();

	// add prefuse nodes for nodes in hub
	Iterator iter = neighbors.iterator();
	while (iter.hasNext()) {
	  Vertex neighbor = (Vertex)iter.next();
	  PrefuseJungNode node =
	    (PrefuseJungNode)neighbor.getUserDatum(PrefuseConverter.PREFUSENODE_KEY);
	  NodeItem item = m_registry.getNodeItem(node);
	  m_hub.add(item);
	}

	// force update display (runs color function)
	m_colorFunction.setHub(m_hub);
	m_updateActionList.runNow();
        return;
      }
    }

    // end of list -- no more hubs
    JOptionPane.showMessageDialog(this, "No more hubs found!", "Information",
      JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Get clustering coefficient for a vertex.
   * @param v input vertex
   * @param neighbors returned node and neighbor nodes
   * @param minimumSize minimum size
   * @return clustering coefficient or -1 if minimum size not met
   */
  private double getClusteringCoefficient(
    Vertex v, List neighbors, int minimumSize
  ) {
    // get vertex and its neighbors (the test "v != n" ensures a node does not
    // get added twice if a node has a loop)
    neighbors.add(v);
    for (Iterator nIt = v.getNeighbors().iterator();
         nIt.hasNext();) {
      Vertex n = (Vertex)nIt.next();
      if (v != n) {
        neighbors.add(n);
      }
    }

    int numNeighbors = neighbors.size();
    // -1 marks a neighborhood that is too small; callers must exclude it before comparing against
    // a threshold.
    if (numNeighbors < minimumSize) {
      return(-1.0);
    }
    double numNeighborNeighborEdges = 0;
    // v itself is in the list, so the edges from v to each neighbor are counted too. The result is
    // the edge density of v's closed neighborhood, not the clustering of its neighbors alone.
    for (int v1Idx = 0; v1Idx < numNeighbors - 1; v1Idx++) {
      Vertex v1 = (Vertex)neighbors.get(v1Idx);
      for (int v2Idx = v1Idx + 1; v2Idx < numNeighbors; v2Idx++) {
        Vertex v2 = (Vertex)neighbors.get(v2Idx);
        if (v2.isNeighborOf(v1)) {
        numNeighborNeighborEdges++;
        }
      }
    }

    // Example: v joined to 6 other nodes that are not linked to each other gives 7 nodes, 7 * 6 /
    // 2 = 21 possible edges and 6 present, so 0.286, a hub under the default 0.3. With 4 such
    // nodes it is 4 / 10 = 0.4 and not a hub.
    double numPossibleEdges = (neighbors.size() *
      (neighbors.size() - 1)) / 2.0;
    // numNeighbors is at least minimumSize, which the input checks keep at 2 or more, so
    // numPossibleEdges is at least 1.
    double clusteringCoefficient = numNeighborNeighborEdges / numPossibleEdges;
    return(clusteringCoefficient);
  }

  /* Extract a network from the current graph. */
  private void extractNetwork() {
    // The popup is only shown when exactly one of these holds, so the equal case is not expected
    // from the menu.
    boolean inClique = (m_clique != null && m_clique.contains(m_selectedNodeItem));
    boolean inHub = (m_hub != null && m_hub.contains(m_selectedNodeItem));
    if (inClique == inHub) {
      JOptionPane.showMessageDialog(this, "Internal error!", "Error", JOptionPane.ERROR_MESSAGE);
    }
    else if (inClique) {
      // extract clique network
      extractNetwork(m_clique);
    }
    else {
      // extract hub network
      extractNetwork(m_hub);
    }

    // Cleared so a later extraction cannot reuse an earlier selection.
    m_selectedNodeItem = null;
  }

  /* Extract a subnetwork from Set of NodeItems. */
  private void extractNetwork(Set prefuseNodeItems) {
    // extract subnetwork
    Graph jungGraph = PrefuseConverter.extractJungGraph(m_graph, prefuseNodeItems);

    // create and display the subnetwork in a graph frame
    m_parent.showGraph(jungGraph, true);
  }

  /* Display graph statistics. */
  private void displayStatistics() {
    // create statistics form and display it
    StatisticsForm statistics =
      new StatisticsForm((Frame)SwingUtilities.getWindowAncestor(this),
        "Graph Statistics", m_graph);
    statistics.show();
  }

  /**
   * Create display.
   * @param graph input prefuse graph
   * @param extract true if this is an extracted graph (shown without scrolling)
   * @return displayable component
   */
  private JComponent createDisplay(PrefuseJungGraph graph, boolean extract) {
    // register prefuse graph in an item registry
    m_registry = new ItemRegistry(graph);

    // make node renderer (rounded corners and abbreviate long labels)
    TextItemRenderer nodeRenderer = new TextItemRenderer() {
      private int maxWidth = 75;
      private StringAbbreviator abbrev = new StringAbbreviator(null, null);

      // Labels wider than 75 pixels are abbreviated to fit. The width is measured with the item's
      // font, or with the renderer's font when the item has none.
      protected String getText(VisualItem item) {
        String s = item.getAttribute(m_labelName);
        Font font = item.getFont();
        if (font == null) {
          font = m_font;
        }
        FontMetrics fm = Renderer.DEFAULT_GRAPHICS.getFontMetrics(font);
        if (fm.stringWidth(s) > maxWidth) {
          s = abbrev.abbreviate(s, 0, fm, maxWidth);
        }
        return s;
      }
    };
    nodeRenderer.setRoundedCorner(8, 8);

    m_registry.setRendererFactory(
      new DefaultRendererFactory(nodeRenderer, new DefaultEdgeRenderer(), null));

    // perform filtering (trees)
    ActionList filterActionList = new ActionList(m_registry);
    // The tree filter runs before the layout because RadialTreeLayout lays out the filtered tree.
    filterActionList.add(new TreeFilter());

    // layout action list
    m_layoutActionList = new ActionList(m_registry);
    m_layoutActionList.add(new RadialTreeLayout());

    m_colorFunction = new XINColorFunction();
    // The color function runs in both lists: once with each layout, and alone (plus a repaint)
    // when only highlighting changes.
    m_layoutActionList.add(m_colorFunction);

    // update action list
    m_updateActionList = new ActionList(m_registry);
    // Recolors and repaints without relayout; used after clique, hub and find results and by
    // neighbor highlighting.
    m_updateActionList.add(m_colorFunction);
    m_updateActionList.add(new RepaintAction());

    // animation action list
    m_animateActionList = new ActionList(m_registry, 1500, 20);
    m_animateActionList.setPacingFunction(new SlowInSlowOutPacer());
    m_animateActionList.add(new PolarLocationAnimator());
    m_animateActionList.add(new ColorAnimator());
    m_animateActionList.add(new RepaintAction());

    // create a new Display that pull's from our Registry
    Display display = new Display(m_registry);

    // drag, pan, zoom, highlight
    display.addControlListener(new FocusControl());
    display.addControlListener(new DragControl());
    display.addControlListener(new PanControl());
    display.addControlListener(new ZoomControl());
    // Highlighting reuses the update list, so a hover recolors without moving nodes.
    display.addControlListener(new NeighborHighlightControl(m_updateActionList));

    // show tool tips
    display.setUseCustomTooltips(true);

    // add display and set up optional scrolling of pan
    JComponent component;
    if (extract) {
      // Extracted networks fit the viewer, so no scroll pane is used.
      display.setSize(DEFAULT_VIEWER_WIDTH, DEFAULT_VIEWER_HEIGHT);

      // don't need to scroll
      component = display;
    }
    else {
      // make the display twice the viewer size
      display.setSize(DEFAULT_DISPLAY_WIDTH, DEFAULT_DISPLAY_HEIGHT);

      // pan and zoom to default zoom factor and center of display
      display.pan(DEFAULT_VIEWER_WIDTH, DEFAULT_VIEWER_HEIGHT);
      // Zooms to 0.25 around the display center (700, 700) so the whole radial layout fits. The
      // scroll pane below then shows the central region from (350, 350), 700 x 700, matching the
      // viewer size.
      display.zoom(
        new Point(DEFAULT_DISPLAY_WIDTH / 2, DEFAULT_DISPLAY_HEIGHT / 2),
	DEFAULT_ZOOM_FACTOR);

      JScrollPane scroll = new JScrollPane(display);

      // scroll to visible
      scroll.getViewport().scrollRectToVisible(new Rectangle(
        DEFAULT_DISPLAY_WIDTH / 4, DEFAULT_DISPLAY_HEIGHT / 4,
	DEFAULT_DISPLAY_WIDTH / 2, DEFAULT_DISPLAY_HEIGHT / 2));

      component = scroll;
    }

    // show XIN node information in tool-tip and click
    display.addControlListener(
      new ControlAdapter() {
        public void itemEntered(VisualItem item, MouseEvent e) {
	  Display d = (Display)e.getSource();
	  if (item instanceof NodeItem) {
	    NodeItem nodeItem = (NodeItem)item;
	    // Every node entity must wrap a JUNG vertex carrying an XINNode under "xinnode"; otherwise
	    // the tooltip and click handling fail.
	    Node node = (Node)nodeItem.getEntity();
	    XINNode xinNode = (XINNode)
	      ((PrefuseJungNode)node).jungVertex.getUserDatum("xinnode");
	    d.setToolTipText(xinNode.toString());
	  }
        }

        public void itemExited(VisualItem item, MouseEvent e) {
	  Display d = (Display)e.getSource();
	  d.setToolTipText(null);
        }

        public void itemClicked(VisualItem item, MouseEvent e) {
	  if (!(item instanceof NodeItem)) {
	    // only handle node items
	    return;
	  }

	  NodeItem nodeItem = (NodeItem)item;
	  Node node = (Node)nodeItem.getEntity();
	  XINNode xinNode = (XINNode)
	    ((PrefuseJungNode)node).jungVertex.getUserDatum("xinnode");

	  if (e.getButton() == MouseEvent.BUTTON1) {
	    // left-click
	    // if m_updateActionList is running, stop it
	    if (m_updateActionList.isScheduled()) {
	      // A pending update run is cancelled so it does not overlap the relayout and animation
	      // started by centering.
	      m_updateActionList.cancel();
	    }

	    // if not alt-click, center the node
	    if ((e.getModifiers() & InputEvent.ALT_MASK) == 0) {
	      // Alt-click only shows the node's properties and leaves the layout where it is.
	      centerNodeItem(nodeItem);
	    }

	    // bind XIN node to properties panel
	    m_propertiesPanel.bindTo(xinNode);
	  }
	  else if (e.getButton() == MouseEvent.BUTTON3) {
	    // right-click
	    boolean inClique = (m_clique != null && m_clique.contains(item));
	    boolean inHub = (m_hub != null && m_hub.contains(item));
	    // In a frame for an extracted network, m_clique and m_hub are never set inside this class,
	    // so this branch is not taken there and the popup menu, created only for the full network,
	    // is not needed.
	    if (inClique != inHub) {
	      // selected node is in clique or hub, but not both
	      m_selectedNodeItem = nodeItem;

	      // show node menu context
	      m_nodePopupMenu.show(e.getComponent(), e.getX(), e.getY());
	    }
	    else if (inClique && inHub) {
	      // selected node is in both clique and hub
	      JOptionPane.showMessageDialog(
		XINFrame.this,
		"You selected a node that belongs to BOTH a clique AND a hub:\n" +
		"Select a node that belongs ONLY to a clique OR a hub!",
		"Warning", JOptionPane.WARNING_MESSAGE);
	    }
	    else {
	      // selected node is not in clique or hub
	      JOptionPane.showMessageDialog(
		XINFrame.this,
		"Select a node that belongs to a clique or a hub!",
		"Warning", JOptionPane.WARNING_MESSAGE);
	    }
	  }
        }
      }
    );

    // run filters and update renderers
    filterActionList.runNow();

    // update and animate
    m_layoutActionList.runNow();
    m_animateActionList.runNow();

    return(component);
  }

  /**
   * Show graph from a selected node in balloon panoramic view.
   */
  final void centerNodeItem(NodeItem nodeItem) {
    // remove each node's children in the focus graph
    Iterator iter = m_registry.getNodeItems();
    // Old parent/child links are removed first so the new breadth-first tree is not mixed with the
    // tree from the previous focus.
    while (iter.hasNext()) {
      NodeItem item = (NodeItem) iter.next();
      item.removeAllAsChildren();
    }

    // create a tree from a breadth first walk of the graph from the focus item
    Tree filteredTree = GraphLib.breadthFirstTree(nodeItem);
    // The layout must run before the animation, because the animators move items toward the
    // positions the layout has just set.
    m_registry.setFilteredGraph(filteredTree);

    // update the layout
    m_layoutActionList.runNow();

    // animate layout-related changes
    m_animateActionList.runNow();
  }

  /**
   * Find node with specified text.
   */
  public void onFind() {
    // display Find form and get search string
    FindForm text =
      new FindForm((Frame)SwingUtilities.getWindowAncestor(this), "Find Text");
    text.show();
    if (text.isAccepted()) {
      // The search text is lowercased once here, and every later onFindNext call uses this value.
      m_find = text.getText().toLowerCase();
    }
    else {
      // Cancelling keeps the previous search text and position, so onFindNext still continues the
      // earlier search.
      return;
    }

    // find the vertex iterator
    m_findIterator = m_graph.getVertices().iterator();

    // just call onFindNext()
    onFindNext();
  }

  public void onFindNext() {
    // Returns silently when the search is already exhausted. The "No more nodes found!" message is
    // shown only on the call that runs out of vertices.
    if (m_find == null || m_findIterator == null || !m_findIterator.hasNext()) {
      // no string, search not started or no more nodes
      return;
    }

    // start traversing nodes, starting with next iterator value
    while (m_findIterator.hasNext()) {
      // get next vertex
      Vertex v = (Vertex)m_findIterator.next();

      // get XINNode and test for match
      XINNode xinNode = (XINNode)v.getUserDatum("xinnode");
      if (xinNode.matches(m_find)) {
        // this isn't necessarily efficient, but it works -- the found node is
	// marked through the colorFunction
	PrefuseJungNode jungNode =
          (PrefuseJungNode)v.getUserDatum(PrefuseConverter.PREFUSENODE_KEY);
	NodeItem nodeItem = m_registry.getNodeItem(jungNode);
	// Only the most recent match is marked; the update list recolors it without changing the
	// layout.
	m_colorFunction.setFound(nodeItem);
	m_updateActionList.runNow();
	return;
      }
    }

    // end of list -- no more matches
    JOptionPane.showMessageDialog(this, "No more nodes found!", "Information",
      JOptionPane.INFORMATION_MESSAGE);
  }
}
