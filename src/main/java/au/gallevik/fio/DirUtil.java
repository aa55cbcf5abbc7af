package au.gallevik.fio;

import au.gallevik.object.Base;
import au.gallevik.object.Directory;
import au.gallevik.object.DirectoryEntry;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the directory tables that a calculator's files are saved with.<br />
 * A model's root table is "HP" + model + "DIR.000"; each line of a table is an entry's file name,
 * object type and object name, separated by white space.
 *
 */
public class DirUtil {

  /**
   * Determines whether a folder holds a model's root directory table.
   *
   * @param folder Folder to examine.
   * @param model Calculator model, 38 or 39.
   * @return True if the folder holds the model's root table, false otherwise.
   */
  public static boolean hasDirectory( File folder, int model ) throws IOException {
    return new File( folder, rootFileName( model ) ).isFile();
  } // hasDirectory(File, int)

  /**
   * Reads a model's root directory table and every table that it leads to.
   *
   * @param folder Folder holding the tables.
   * @param model Calculator model, 38 or 39.
   * @return The root directory.
   * @throws IOException If a table is missing or holds a line of fewer than three fields.
   */
  public static Directory getDirectory( File folder, int model ) throws IOException {
    return readTable( folder, rootFileName( model ), new HashMap<String, Directory>() );
  } // getDirectory(File, int)

  private static String rootFileName( int model ) {
    return "HP" + model + "DIR.000";
  } // rootFileName(int)

  /**
   * Reads one table. Tables already read are taken from readTables, so links back to a parent
   * refer to the parent's Directory instead of reading it again.
   */
  private static Directory readTable( File folder, String fileName, Map<String, Directory> readTables ) throws IOException {
    Directory dir = new Directory( fileName );
    readTables.put( fileName, dir );
    List<String> lines = Files.readAllLines( new File( folder, fileName ).toPath(), StandardCharsets.ISO_8859_1 );
    DirectoryEntry entry = null;
    // Built from the last line up, so each entry is created with its successor.
    for ( int i = lines.size() - 1; i >= 0; i-- ) {
      String line = lines.get( i ).trim();
      if ( line.length() > 0 ) {
        String[] fields = line.split( "\\s+", 3 );
        if ( fields.length < 3 ) {
          throw new IOException( fileName + ", line " + ( i + 1 ) + ": expected file name, type and name." );
        } // if
        Base object = null;
        if ( fields[ 1 ].equals( DirectoryEntry.DIRECTORY_TYPE ) ) {
          object = readTables.get( fields[ 0 ] );
          if ( object == null ) {
            object = readTable( folder, fields[ 0 ], readTables );
          } // if
        } // if
        entry = new DirectoryEntry( fields[ 0 ], fields[ 1 ], fields[ 2 ], object, entry );
      } // if
    } // for
    dir.setFirstEntry( entry );
    return dir;
  } // readTable(File, String, Map)

} // class DirUtil
