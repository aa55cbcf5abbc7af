/*
 * Tests command-line parsing and a plain start through Loader.main. Options are expected to match
 * in any case; -HELP or an unknown option should print only the name, version and usage; a plain
 * start should log its checks and leave a visible DirViewer. runLoader captures standard output
 * for these checks.
 */
package au.gallevik.viewnow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Tests the command line and the start of the program through {@link Loader}.
 *
 */
public class LoaderTest {

  /**
   * Runs Loader.main with the given arguments and returns what it printed.
   */
  private static String runLoader( String... args ) {
    PrintStream oldOut = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Output is redirected with autoflush and restored in finally, even if main throws.
    System.setOut( new PrintStream( out, true ) );
    try {
      Loader.main( args );
    } finally {
      System.setOut( oldOut );
    } // try
    return out.toString();
  } // runLoader(String...)

  @Test
  public void optionsInAnyCaseAndUsageOnHelpOrUnknownOption() {
    // Each option is written in a different mix of case, yet all are expected to be recognised.
    CommandLine commands = new CommandLine( new String[] { "-IGNORE", "-IgnoreOS", "-noDeps" } );
    assertTrue( commands.isValid() );
    assertTrue( commands.ignoringVersion() && commands.ignoringOS() && commands.noDependencyCheck() );
    for ( String option : new String[] { "-HELP", "-bogus" } ) {
      // A valid option comes first, so the usage is expected even when an earlier option is
      // accepted.
      String printed = runLoader( "-ignore", option );
      // Line separators are turned into "\n" so the expected text holds on any platform.
      assertEquals( Loader.NAME + ", Version " + Loader.VERSION + "\n" + CommandLine.INSTRUCTIONS + "\n",
        printed.replace( System.lineSeparator(), "\n" ) );
    } // for
  } // optionsInAnyCaseAndUsageOnHelpOrUnknownOption()

  @Test
  public void plainStartPassesChecksAndOpensViewer() {
    // A release numbered with its major version alone, such as "21", passes the version check.
    String javaVersion = System.getProperty( "java.version" );
    // The property is global to the JVM, so it is restored in finally for later tests.
    System.setProperty( "java.version", "21" );
    String printed;
    try {
      printed = runLoader();
    } finally {
      System.setProperty( "java.version", javaVersion );
    } // try
    assertTrue( printed.contains( "Running on 21" ) );
    assertTrue( printed.contains( "Operating system: " ) );
    assertTrue( printed.contains( "Checking for dependent classes..." ) );
    assertFalse( printed.contains( "ERROR!" ) );
    assertTrue( printed.contains( "Loading. Please wait..." ) );
    DirViewer viewer = null;
    // Frame.getFrames can still hold frames disposed by other tests, so only a showing DirViewer
    // is taken.
    for ( Frame frame : Frame.getFrames() ) {
      if ( ( frame instanceof DirViewer ) && frame.isShowing() ) {
        viewer = ( DirViewer ) frame;
      } // if
    } // for
    assertNotNull( viewer );
    try {
      JButton browse = DirViewerTest.find( viewer, JButton.class, 0 );
      assertEquals( "Browse...", browse.getText() );
      assertEquals( 16, browse.getIcon().getIconWidth() );
      JTabbedPane tabs = DirViewerTest.find( viewer, JTabbedPane.class, 0 );
      assertEquals( "HP38G", tabs.getTitleAt( 0 ) );
      assertEquals( "HP39/40G", tabs.getTitleAt( 1 ) );
      assertTrue( DirViewerTest.find( viewer, JTextArea.class, 0 ).getText().startsWith( "Welcome to ViewNow!" ) );
    } finally {
      // The viewer is disposed in finally so it does not outlive a failed assertion.
      viewer.dispose();
    } // try
  } // plainStartPassesChecksAndOpensViewer()

} // class LoaderTest
