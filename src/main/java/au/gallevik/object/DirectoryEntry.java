package au.gallevik.object;

/**
 * One line of a directory table: a file, its object type and its object name. Entries of a
 * directory form a linked list.
 *
 */
public class DirectoryEntry {

  /**
   * Object type of an entry that is a subdirectory.
   */
  public static final String DIRECTORY_TYPE = "Directory";

  private String fileName = null;
  private String objectType = null;
  private String objectName = null;
  private Base object = null;
  private DirectoryEntry next = null;

  /**
   * Creates a new DirectoryEntry.
   *
   * @param newFileName The entry's 8+3 file name.
   * @param newObjectType The type of the object in the file.
   * @param newObjectName The name of the object on the calculator.
   * @param newObject The object the entry refers to, or null.
   * @param newNext The following entry, or null for the last one.
   */
  public DirectoryEntry( String newFileName, String newObjectType, String newObjectName, Base newObject, DirectoryEntry newNext ) {
    fileName = newFileName;
    objectType = newObjectType;
    objectName = newObjectName;
    object = newObject;
    next = newNext;
  } // DirectoryEntry(String, String, String, Base, DirectoryEntry)

  /**
   * Retrieves the file name of the entry.
   *
   * @return The file name, relative to the folder holding the directory tables.
   */
  public String getFileName() {
    return fileName;
  } // getFileName()

  /**
   * Retrieves the name of the object on the calculator.
   *
   * @return The object name.
   */
  public String getObjectName() {
    return objectName;
  } // getObjectName()

  /**
   * Retrieves the type of the object.
   *
   * @return The object type.
   */
  public String getObjectType() {
    return objectType;
  } // getObjectType()

  /**
   * Determines whether the entry is a subdirectory.
   *
   * @return True if the object type is "Directory", false otherwise.
   */
  public boolean isDirectory() {
    return objectType.equals( DIRECTORY_TYPE );
  } // isDirectory()

  /**
   * Retrieves the object the entry refers to.
   *
   * @return For a subdirectory the {@link Directory} read from its table, otherwise null.
   */
  public Base getObject() {
    return object;
  } // getObject()

  /**
   * Retrieves the following entry of the directory.
   *
   * @return The next entry, or null for the last one.
   */
  public DirectoryEntry getNext() {
    return next;
  } // getNext()

} // class DirectoryEntry
