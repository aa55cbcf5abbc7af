/*
 * Drives a real DirViewer through Swing: each test opens a viewer on the event thread and disposes
 * it afterwards. browse clicks the first button, polls the viewer's owned windows until the
 * chooser dialog shows, approves a folder and then waits until the first text field holds that
 * folder's path. Tests then read the roots of tree 0 (HP38G) and tree 1 (HP39/40G) and select
 * nodes to see what the text area shows. find and write are shared with the other UI tests.
 */
package au.gallevik.viewnow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Browses folders and views files through a real {@link DirViewer} and its chooser.
 *
 */
public class DirViewerTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  private DirViewer viewer;

  /**
   * Finds the index-th component of a type within a container, in depth-first order.
   */
  static <T> T find( Container container, Class<T> type, int index ) {
    // All matches are gathered before indexing, so an index past the last match throws
    // IndexOutOfBoundsException.
    List<T> found = new ArrayList<T>();
    collect( container, type, found );
    return found.get( index );
  } // find(Container, Class, int)

  private static <T> void collect( Container container, Class<T> type, List<T> found ) {
    for ( Component component : container.getComponents() ) {
      // A matching container is added before its own children are searched, which fixes the
      // depth-first order that callers' indexes rely on.
      if ( type.isInstance( component ) ) {
        found.add( type.cast( component ) );
      } // if
      if ( component instanceof Container ) {
        collect( ( Container ) component, type, found );
      } // if
    } // for
  } // collect(Container, Class, List)

  /**
   * Writes a file of the given lines into a folder.
   */
  static void write( File folder, String name, String... lines ) throws IOException {
    FileWriter writer = new FileWriter( new File( folder, name ) );
    for ( String line : lines ) {
      // Every line, the last included, ends with "\n", which is why file contents read back later
      // end with a newline.
      writer.write( line + "\n" );
    } // for
    writer.close();
  } // write(File, String, String...)

  @Before
  public void openViewer() throws Exception {
    // invokeAndWait blocks until the viewer is built and shown, so viewer is set before any test
    // starts.
    SwingUtilities.invokeAndWait( () -> {
      viewer = new DirViewer();
      viewer.setVisible( true );
    } );
  } // openViewer()

  @After
  public void closeViewer() {
    viewer.dispose();
  } // closeViewer()

  /**
   * Clicks Browse..., approves the folder in the chooser that opens and waits for the trees.
   */
  private void browse( File folder ) throws Exception {
    // The click is queued with invokeLater, so the test thread is not held while the click's
    // handler runs, for instance while a chooser is being shown.
    SwingUtilities.invokeLater( () -> find( viewer, JButton.class, 0 ).doClick() );
    JFileChooser chooser = null;
    // One ten-second deadline covers both waits below.
    long deadline = System.currentTimeMillis() + 10000;
    // If no dialog appears in time, chooser stays null and the call in the next block fails on it.
    while ( ( chooser == null ) && ( System.currentTimeMillis() < deadline ) ) {
      Thread.sleep( 50 );
      for ( Window window : viewer.getOwnedWindows() ) {
        if ( ( window instanceof JDialog ) && window.isShowing() ) {
          chooser = find( ( JDialog ) window, JFileChooser.class, 0 );
        } // if
      } // for
    } // while
    // A final copy is needed because chooser is reassigned and so cannot be captured by the
    // lambda.
    final JFileChooser shown = chooser;
    SwingUtilities.invokeAndWait( () -> {
      shown.setSelectedFile( folder );
      shown.approveSelection();
    } );
    // The field showing the folder's path is taken as the sign that loading has finished; the
    // assertion fails the test once the deadline has passed.
    while ( ! find( viewer, JTextField.class, 0 ).getText().equals( folder.getPath() ) ) {
      assertTrue( System.currentTimeMillis() < deadline );
      Thread.sleep( 50 );
    } // while
  } // browse(File)

  private DefaultMutableTreeNode root( int tree ) {
    return ( DefaultMutableTreeNode ) find( viewer, JTree.class, tree ).getModel().getRoot();
  } // root(int)

  /**
   * Selects a node of a tree and returns what the text pane then shows.
   */
  private String select( int tree, DefaultMutableTreeNode node ) throws Exception {
    // The text is read only after invokeAndWait returns, so it reflects whatever the selection
    // handling set on the event thread.
    SwingUtilities.invokeAndWait( () -> find( viewer, JTree.class, tree ).setSelectionPath( new TreePath( node.getPath() ) ) );
    return find( viewer, JTextArea.class, 0 ).getText();
  } // select(int, DefaultMutableTreeNode)

  @Test
  public void browseShowsBothTreesAndSelectionShowsFiles() throws Exception {
    File folder = temp.newFolder( "calc" );
    // GONE.000 is listed but never written, giving an entry whose file cannot be read.
    write( folder, "HP38DIR.000", "MATRIX.000 Matrix M1", "GONE.000 Note Missing file" );
    write( folder, "MATRIX.000", "[[1,2]]" );
    // Doubled spaces and a blank line exercise DirUtil's split on runs of white space and its
    // skipping of empty lines.
    write( folder, "HP39DIR.000", "NOTES.000  Note  My notes", "", "HP39DIR.001  Directory  Extras" );
    // The first line links back to the root table; readTable reuses the Directory already read
    // instead of reading it again.
    write( folder, "HP39DIR.001", "HP39DIR.000  Directory  [UP]", "PROG.000  Program  Deep prog" );
    write( folder, "NOTES.000", "Hello" );
    write( folder, "PROG.000", "EXPORT deep()" );
    browse( folder );

    DefaultMutableTreeNode root38 = root( 0 );
    assertEquals( "HP38G Directory", root38.toString() );
    assertEquals( 2, root38.getChildCount() );
    DefaultMutableTreeNode root39 = root( 1 );
    // Two children: the blank line makes no entry.
    assertEquals( 2, root39.getChildCount() );
    assertEquals( "<HTML><B>My notes</B>, <I>Note</I></HTML>", root39.getChildAt( 0 ).toString() );
    DefaultMutableTreeNode extras = ( DefaultMutableTreeNode ) root39.getChildAt( 1 );
    assertEquals( "<HTML><B>Extras</B>, <I>Directory</I></HTML>", extras.toString() );
    // The subtable has two lines but one child is expected, so the [UP] link back to the root is
    // not expected as a node.
    assertEquals( 1, extras.getChildCount() );

    // The trailing "\n" comes from write.
    assertEquals( "[[1,2]]\n", select( 0, ( DefaultMutableTreeNode ) root38.getChildAt( 0 ) ) );
    assertEquals( "EXPORT deep()\n", select( 1, ( DefaultMutableTreeNode ) extras.getChildAt( 0 ) ) );
    assertEquals( "Cannot read selected file.", select( 0, ( DefaultMutableTreeNode ) root38.getChildAt( 1 ) ) );
    assertEquals( "Select a directory entry.", select( 1, root39 ) );
  } // browseShowsBothTreesAndSelectionShowsFiles()

  @Test
  public void unreadableOrMissingTablesShowMessages() throws Exception {
    File folder = temp.newFolder( "broken" );
    // A line of two fields makes DirUtil throw, which the first tree is expected to report; no 39
    // table exists, so the second reports its absence.
    write( folder, "HP38DIR.000", "NOTES.000 Note" );
    browse( folder );
    assertEquals( "Unable to read directory.", root( 0 ).toString() );
    assertEquals( "No HP39/40G directories present.", root( 1 ).toString() );
  } // unreadableOrMissingTablesShowMessages()

} // class DirViewerTest
