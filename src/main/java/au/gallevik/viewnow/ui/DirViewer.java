/*
 * Main window: a read-only folder field with a Browse button, two tabs that each hold a tree for
 * one directory kind (38 and 39), and a text area below. Browse lets the user pick a folder,
 * rebuilds both tree models from DirUtil.getDirectory through the recursive populateDirectory, and
 * then stores the folder path in dirText. Selecting a node reads dirText back to locate the file
 * named by the node's entry and shows FileUtil.openFile's result. dirText is therefore the state
 * that links the two steps.
 */
package au.gallevik.viewnow.ui;

import au.gallevik.fio.DirUtil;
import au.gallevik.fio.FileUtil;
import au.gallevik.object.Directory;
import au.gallevik.object.DirectoryEntry;
import au.gallevik.viewnow.object.HTMLDirectoryEntry;

import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * ViewNow user interface.
 * The UI allows the user to browse a calculator's directories and view the
 * contents of individual files.
 *
 */
public class DirViewer extends JFrame {

  /**
   * Created once and reused by every Browse click, so it keeps its last folder and its
   * DirDetectorAccessory between dialogs.
   */
  private JFileChooser fileChooser;
  private javax.swing.JScrollPane scrollPane39;
  private javax.swing.JScrollPane scrollPane38;
  private javax.swing.JScrollPane scrollPaneText;
  private javax.swing.JPanel dirPanel;
  private javax.swing.JLabel dirLabel;
  private javax.swing.JTabbedPane tabPane;
  private javax.swing.JButton browseButton;
  /**
   * Holds the folder chosen last; treeSelected uses its text as the parent path of every file it
   * opens, and only Browse changes it.
   */
  private javax.swing.JTextField dirText;
  private javax.swing.JTree tree39;
  private javax.swing.JTree tree38;
  private javax.swing.JTextArea textBox;

  public DirViewer() {
    // Set before any component is built so they all use it; if it cannot be set, the error is
    // dropped and the default look and feel stays.
    try {
      UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
    } catch ( Exception e ) {
    } // try
    initComponents();
    fileChooser = new JFileChooser();
    fileChooser.setAccessory( new DirDetectorAccessory( fileChooser ) );
    // Runs after pack in initComponents, so the window's final size is known when it is centred on
    // the screen.
    setLocationRelativeTo( null );
  } // DirViewer()

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    dirPanel = new javax.swing.JPanel();
    dirLabel = new javax.swing.JLabel();
    dirText = new javax.swing.JTextField();
    browseButton = new javax.swing.JButton();
    tabPane = new javax.swing.JTabbedPane();
    scrollPane38 = new javax.swing.JScrollPane();
    tree38 = new javax.swing.JTree();
    scrollPane39 = new javax.swing.JScrollPane();
    tree39 = new javax.swing.JTree();

    setDefaultCloseOperation( javax.swing.WindowConstants.EXIT_ON_CLOSE );
    setTitle( "ViewNow for HP Graphing Calculators" );
    addWindowListener( new java.awt.event.WindowAdapter() {
      public void windowClosing( java.awt.event.WindowEvent evt ) {
        exitForm( evt );
      } // windowClosing(WindowEvent)
    } );

    dirPanel.setLayout( new java.awt.GridBagLayout() );

    dirLabel.setText( "Folder:" );
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets( 4, 4, 4, 2 );
    dirPanel.add( dirLabel, gridBagConstraints );

    dirText.setColumns( 32 );
    dirText.setEditable( false );
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets( 4, 2, 4, 2 );
    dirPanel.add( dirText, gridBagConstraints );

    browseButton.setIcon( new ImageIcon( getClass().getResource( "/au/gallevik/viewnow/images/Open16.gif" ) ) );
    browseButton.setText( "Browse..." );
    browseButton.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( java.awt.event.ActionEvent evt ) {
        browseButtonActionPerformed( evt );
      } // actionPerformed(ActionEvent)
    } );

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets( 4, 2, 4, 4 );
    dirPanel.add( browseButton, gridBagConstraints );

    getContentPane().add( dirPanel, java.awt.BorderLayout.NORTH );

    // Placeholder roots hold plain Strings, so selecting one reaches the ClassCastException branch
    // of treeSelected.
    tree38.setModel( new DefaultTreeModel( new DefaultMutableTreeNode( "Click Browse... to select a directory." ) ) );
    tree38.addTreeSelectionListener( new TreeSelectionListener() {
      public void valueChanged( TreeSelectionEvent e ) {
        treeSelected( e );
      } // valueChanged(TreeSelectionEvent)
    } );
    scrollPane38.setViewportView( tree38 );

    tabPane.addTab( "HP38G", scrollPane38 );

    tree39.setModel( new DefaultTreeModel( new DefaultMutableTreeNode( "Click Browse... to select a directory." ) ) );
    tree39.addTreeSelectionListener( new TreeSelectionListener() {
      public void valueChanged( TreeSelectionEvent e ) {
        treeSelected( e );
      } // valueChanged(TreeSelectionEvent)
    } );
    scrollPane39.setViewportView( tree39 );

    tabPane.addTab( "HP39/40G", scrollPane39 );

    getContentPane().add( tabPane, java.awt.BorderLayout.CENTER );

    textBox = new JTextArea( "Welcome to ViewNow!\n\nSelect the folder to use, then click the file to view.\n\nVersion 0.60 Preview Release" );
    scrollPaneText = new JScrollPane();
    scrollPaneText.setViewportView( textBox );
    scrollPaneText.setMinimumSize( scrollPaneText.getSize() );
    scrollPaneText.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    scrollPaneText.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
    getContentPane().add( scrollPaneText, java.awt.BorderLayout.SOUTH );

    pack();
  } // initComponents()

  /**
   * Builds the two trees one after the other and independently: a missing kind 38 or a read
   * failure for it does not stop kind 39 from being tried.
   */
  private void browseButtonActionPerformed( java.awt.event.ActionEvent evt ) {
    File testFile = null;
    DefaultMutableTreeNode root = null;
    fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
    if ( fileChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION ) {

      testFile = fileChooser.getSelectedFile();
      // A selection that does not exist or is not a folder leaves both trees and the path field
      // unchanged.
      if ( ( testFile.exists() ) && ( testFile.isDirectory() ) ) {

        try {
          if ( DirUtil.hasDirectory( testFile, 38 ) ) {
            // root is assigned inside the argument list, so populateDirectory fills the new node
            // before setModel installs it; null parentDir and false make files and subfolders both
            // appear at the top.
            populateDirectory( DirUtil.getDirectory( testFile, 38 ), root = new DefaultMutableTreeNode( "HP38G Directory", true ), null, false );
          } else {
            root = new DefaultMutableTreeNode( "No HP38G directories present.", false );
          } // if
        } catch ( IOException ioe ) {
          root = new DefaultMutableTreeNode( "Unable to read directory.", false );
        } // try
        tree38.setModel( new DefaultTreeModel( root ) );

        try {
          if ( DirUtil.hasDirectory( testFile, 39 ) ) {
            populateDirectory( DirUtil.getDirectory( testFile, 39 ), root = new DefaultMutableTreeNode( "HP39/40G Directory", true ), null, false );
          } else {
            root = new DefaultMutableTreeNode( "No HP39/40G directories present.", false );
          } // if
        } catch ( IOException ioe ) {
          root = new DefaultMutableTreeNode( "Unable to read directory." );
        } // try
        tree39.setModel( new DefaultTreeModel( root ) );

        // Written last; treeSelected joins it with entry file names, so it must name the folder
        // the trees were just built from.
        dirText.setText( testFile.getPath() );

      } // if

    } // if
  } // browseButtonActionPerformed(ActionEvent)

  private void treeSelected( TreeSelectionEvent e ) {
    DefaultMutableTreeNode node = null;
    // A deselected path, or one cleared when Browse replaces the model, is not read again.
    if ( ! e.isAddedPath() ) {
      return;
    } // if
    try {
      node = ( DefaultMutableTreeNode ) e.getPath().getLastPathComponent();
      // The entry's file name is resolved as a child of the dirText folder. A String user object
      // (root or message node) makes the cast throw, so a prompt is shown instead; directory nodes
      // also hold an HTMLDirectoryEntry and their file is opened too.
      textBox.setText( FileUtil.openFile( new File( dirText.getText(), ( ( HTMLDirectoryEntry ) node.getUserObject() ).getEntry().getFileName() ) ).toString() );
    } catch ( ClassCastException cce ) {
      textBox.setText( "Select a directory entry." );
    } catch ( IOException ioe ) {
      textBox.setText( "Cannot read selected file." );
    } // try
  } // treeSelected(TreeSelectionEvent)

  /**
   * Walks dir's entries as a linked list from getFirstEntry through getNext and adds one child
   * node per entry to rootNode; with dirsOnly true, only directory entries are kept. parentDir is
   * the real file name of the directory one level up, or null at the top.
   */
  private void populateDirectory( Directory dir, DefaultMutableTreeNode rootNode, String parentDir, boolean dirsOnly ) {
    // This must be recursive to support:
    // - SUBDIRS
    // - Parent Dirs
    DirectoryEntry currentEntry = dir.getFirstEntry();
    DefaultMutableTreeNode currentNode = null;
    while ( currentEntry != null ) {
      if ( ! dirsOnly || ( dirsOnly && currentEntry.isDirectory() ) ) {
        // Directory entries named "[UP]", or whose file name equals parentDir, point back up the
        // tree and get no node. For example, inside a subfolder of X, an entry whose file name
        // equals X's real file name is skipped.
        if ( ! ( currentEntry.isDirectory() && ( ( currentEntry.getObjectName().equals( "[UP]" ) ) || ( currentEntry.getFileName().equals( parentDir ) ) ) ) ) {
          // allowsChildren follows isDirectory, so files are shown as leaves.
          currentNode = new DefaultMutableTreeNode( new HTMLDirectoryEntry( currentEntry ), currentEntry.isDirectory() );
          rootNode.add( currentNode );
        } // if
        // Uses the same exclusion as above, so recursion happens only for an entry whose node was
        // just added, and currentNode is that node; the child call gets this directory's real file
        // name as its parentDir.
        if ( ( currentEntry.isDirectory() ) && ( ! currentEntry.getObjectName().equals( "[UP]" ) ) && ( ! currentEntry.getFileName().equals( parentDir ) ) ) {
          populateDirectory( ( Directory ) currentEntry.getObject(), currentNode, dir.getRealFileName(), dirsOnly );
        } // if
      } // if
      currentEntry = currentEntry.getNext();
    } // while
  } // populateDirectory(Directory, DefaultMutableTreeNode, String, boolean)

  private void exitForm( java.awt.event.WindowEvent evt ) {
    System.exit( 0 );
  } // exitForm(WindowEvent)

} // class DirViewer
