package au.gallevik.viewnow.ui;

/**
 * Parses command-line arguments. Class instances maintain the state of the
 * command-line arguments and can be queried about them.
 *
 */
public class CommandLine {

  /**
   * Printed by printOptions() whenever isValid() returns false.
   */
  public static final String INSTRUCTIONS = 
    "Command line:\n\tjava -jar ViewNow.jar [-ignore] [-ignoreOS] [-nodeps] [-help]\n" +
    "where:\n\t-ignore causes ViewNow to ignore the Java version installed,\n\t" + 
    "-nodeps causes ViewNow to not check for its JARs,\n\t-help prints this message.\n" + 
    "Java version 1.4 or later is required.";

  private boolean ignoreVersion = false;
  private boolean ignoreOS = false;
  private boolean noDeps = false;
  /**
   * Stays false with the no-argument constructor, so that instance always reports invalid.
   */
  private boolean valid = false;

  /**
   * Creates a new {@link CommandLine} object without commands.
   */
  public CommandLine() {
  } // CommandLine()

  /**
   * Parses the provided array of arguments and creates a new CommandLine that
   * maintains the state of those settings.
   *
   * @param args Array of arguments to parse.
   */
  public CommandLine( String[] args ) {
    // No arguments at all is valid, with every option off.
    valid = true;
    for ( int i = 0; i < args.length; i++ ) {
      // Matching ignores case, so "-IGNORE" and "-Ignore" both count. Repeating an option has no
      // further effect.
      if ( args[ i ].toLowerCase().equals( "-ignore" ) ) {
        ignoreVersion = true;
      } else if ( args[ i ].toLowerCase().equals( "-ignoreos" ) ) {
        ignoreOS = true;
      } else if ( args[ i ].toLowerCase().equals( "-nodeps" ) ) {
        noDeps = true;
      } else if ( args[ i ].toLowerCase().equals( "-help" ) ) {
        // -help is treated like an unknown argument so that the caller prints the usage text.
        valid = false;
      } else {
        // A single unrecognised argument makes the whole line invalid, wherever it appears. Flags
        // already set stay set but should not be used.
        valid = false;
      } // if
    } // for
  } // CommandLine(String[])

  /**
   * Determines whether the command line contains valid commands.</br>
   * This method should be used before any other methods.
   *
   * @return True if the commands are valid, false if printOptions() should
   *  be used.
   */
  public boolean isValid() {
    return valid;
  } // isValid()

  /**
   * Determines whether the Java version should be ignored.
   *
   * @return True if the Java version is to be ignored, false otherwise.
   */
  public boolean ignoringVersion() {
    return ignoreVersion;
  } // ignoringVersion()

  /**
   * Determines whether the operating system should be ignored.
   *
   * @return True if the OS should not be examined, false otherwise.
   */
  public boolean ignoringOS() {
    return ignoreOS;
  } // ignoringOS()

  /**
   * Determines whether dependencies should be checked before attempting
   * to run.
   *
   * @return True if dependencies should not be checked, false if they should
   *  be checked.
   */
  public boolean noDependencyCheck() {
    return noDeps;
  } // noDependencyCheck()

  /**
   * Prints the valid commands supported by the Loader.<br />
   * This method is invoked when the Loader receives an invalid set of
   * commands or requests.
   */
  public void printOptions() {
    System.out.println( INSTRUCTIONS );
  } // printOptions()

} // class CommandLine
