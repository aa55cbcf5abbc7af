package au.gallevik.fio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the files that a calculator's objects are saved in.
 *
 */
public class FileUtil {

  /**
   * Reads a whole file as text, one character a byte.
   *
   * @param file File to read.
   * @return The file's contents.
   * @throws IOException If the file cannot be read.
   */
  public static String openFile( File file ) throws IOException {
    return new String( Files.readAllBytes( file.toPath() ), StandardCharsets.ISO_8859_1 );
  } // openFile(File)

} // class FileUtil
