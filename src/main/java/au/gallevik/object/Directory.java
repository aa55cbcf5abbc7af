package au.gallevik.object;

/**
 * A calculator directory: the entries of one directory table.
 *
 */
public class Directory extends Base {

  /**
   * File name of the table this directory was read from, e.g. "HP39DIR.000".
   */
  private String realFileName = null;
  private DirectoryEntry firstEntry = null;

  /**
   * Creates a new, empty Directory read from the named table.
   *
   * @param newRealFileName File name of the directory's table.
   */
  public Directory( String newRealFileName ) {
    realFileName = newRealFileName;
  } // Directory(String)

  /**
   * Retrieves the first entry; the others follow through {@link DirectoryEntry#getNext()}.
   *
   * @return The first entry, or null when the directory is empty.
   */
  public DirectoryEntry getFirstEntry() {
    return firstEntry;
  } // getFirstEntry()

  /**
   * Sets the first entry of the directory's list of entries.
   *
   * @param newFirstEntry The first entry.
   */
  public void setFirstEntry( DirectoryEntry newFirstEntry ) {
    firstEntry = newFirstEntry;
  } // setFirstEntry(DirectoryEntry)

  /**
   * Retrieves the file name of the table this directory was read from.
   *
   * @return The table's file name.
   */
  public String getRealFileName() {
    return realFileName;
  } // getRealFileName()

} // class Directory
