package au.gallevik.viewnow.ui;

/**
 * Provides the entry point for ViewNow.<br />
 * Parses the command line and initializes the user interface.
 *
 */
public class Loader {

  /**
   * Printed in the startup banner.
   */
  public static final String NAME = "ViewNow";
  public static final String VERSION = "0.60 Preview Release";

  /**
   * Set by the dependency check; both stay false when -nodeps is given.
   */
  public static boolean installedObject = false;
  public static boolean installedFileIO = false;

  /**
   * Creates a new Loader that parses no command-line arguments.
   */
  public Loader() {
  } // Loader()

  /**
   * Creates a new Loader that parses the provided command-line arguments.
   *
   * @param args Array of {@link java.lang.String}s provided on the command line.
   */
  public Loader( String[] args ) {
    CommandLine commands = new CommandLine( args );
    System.out.println( NAME + ", Version " + VERSION );
    if ( commands.isValid() ) {
      if ( ! commands.ignoringVersion() ) {
        try {
          System.out.println( "Running on " + System.getProperty( "java.version" ) );
          // Compares at most the first three characters. "1.4.2" gives 1.4 and passes, "1.3.1" gives
          // 1.3 and fails, and a shorter string such as "21" is compared whole.
          double javaVersion = Double.parseDouble( System.getProperty( "java.version" ).substring( 0, Math.min( "1.4".length(), System.getProperty( "java.version" ).length() ) ) );
          if ( javaVersion < 1.4 ) {
            System.out.println( "ERROR! Designed to operate on Java 1.4 or later." );
            System.out.println( "Run with -ignore to ignore the Java version." );
            return;
          } // if
        } catch ( Exception e ) {
          System.out.println( "Unable to determine Java version installed." );
          System.out.println( "Run with -ignore to ignore the Java version." );
          return;
        } // try
      } else {
        System.out.println( "CAUTION! Ignoring Java version." );
      } // if
      if ( ! commands.ignoringOS() ) {
        System.out.println( "Operating system: " + System.getProperty( "os.name" ) );
        // On macOS this property sets the application name shown in the menu bar. It must be set
        // before any Swing window is created.
        if ( ( System.getProperty( "os.name" ).startsWith( "Mac" ) ) || ( System.getProperty( "os.name" ).startsWith( "Apple" ) ) ) {
          System.setProperty( "com.apple.mrj.application.apple.menu.about.name", "ViewNow" );
        } // if
      } // if
      if ( ! commands.noDependencyCheck() ) {
        System.out.println( "Checking for dependent classes..." );
        try {
          // loadClass signals absence by throwing, so the flag is set only when the class loads.
          if ( getClass().getClassLoader().loadClass( "au.gallevik.object.Base" ) != null ) {
            installedObject = true;
          } // if
        } catch ( ClassNotFoundException cnfe ) {
          System.out.println( "ERROR! Object classes not found.\n\tMake sure object.jar is in the classpath." );
        } // try
        // Both checks always run so the user sees every missing JAR before startup stops.
        try {
          if ( getClass().getClassLoader().loadClass( "au.gallevik.fio.FileUtil" ) != null ) {
            installedFileIO = true;
          } // if
        } catch ( ClassNotFoundException cnfe ) {
          System.out.println( "ERROR! File I/O classes not found.\n\tMake sure fio.jar is in the classpath." );
        } // try
        // Without these classes the UI cannot run, so startup stops here unless -nodeps was given.
        if ( ! installedObject || ! installedFileIO ) {
          return;
        } // if
      } // if

      System.out.println( "Loading. Please wait..." );
      // Load and show UI.
      new DirViewer().show();
    } else {
      commands.printOptions();
    } // if
  } // Loader(String[])

  /**
   * Creates a new instance of the Loader, parsing the command-line arguments.
   */
  public static void main( String[] args ) {
    new Loader( args );
  } // main(String[])

} // class Loader
