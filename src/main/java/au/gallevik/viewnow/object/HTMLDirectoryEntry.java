package au.gallevik.viewnow.object;

import au.gallevik.object.DirectoryEntry;

/**
 * Wrapper for {@link au.gallevik.object.DirectoryEntry} to support rich text
 * in a {@link javax.swing.JTree}.
 *
 */
public class HTMLDirectoryEntry {

  /**
   * The directory entry this entry wraps.
   */
  private DirectoryEntry entry = null;

  /**
   * Creates a new HTMLDirectoryEntry wrapping null.
   */
  public HTMLDirectoryEntry() {
  } // HTMLDirectoryEntry()

  /**
   * Creates a new HTMLDirectoryEntry wrapping the provided entry.
   *
   * @param newEntry Directory entry to wrap.
   */
  public HTMLDirectoryEntry( DirectoryEntry newEntry ) {
    entry = newEntry;
  } // HTMLDirectoryEntry(DirectoryEntry)

  /**
   * Converts this entry into a plain {@link java.lang.String} wrapped with
   * &lt;HTML&gt; TAGS to support rich text.
   *
   * @return The directory entry as a plain String.
   */
  public String toString() {
    // Swing renders a label beginning with <HTML> as rich text, and JTree uses toString() for the
    // node label. A null entry yields an empty label.
    if ( ( entry == null ) || ( "".equals( entry.getFileName() ) ) || ( "".equals( entry.getObjectName() ) ) ) {
      return "";
    } else {
      // Object name in bold, then the object type in italics, e.g. "<HTML><B>NAME</B>,
      // <I>TYPE</I></HTML>".
      return "<HTML><B>" + entry.getObjectName() + "</B>, <I>" + entry.getObjectType() + "</I></HTML>";
    } // if
  } // toString()

  /**
   * Retrieves the internal {@link au.gallevik.object.DirectoryEntry}.
   *
   * @return The DirectoryEntry wrapped by this entry.
   */
  public DirectoryEntry getEntry() {
    return entry;
  } // getEntry()

  /**
   * Sets the internal {@link au.gallevik.object.DirectoryEntry}.
   *
   * @param newEntry The directory entry to wrap.
   */
  public void setEntry( DirectoryEntry newEntry ) {
    entry = newEntry;
  } // setEntry(DirectoryEntry)

} // class HTMLDirectoryEntry
