/*
 * Checks that the chooser's accessory follows the highlighted folder, ticking only the box of the
 * model whose root table that folder holds; tables are written and boxes found with
 * DirViewerTest's helpers.
 */
package au.gallevik.viewnow.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests that the chooser's accessory ticks the models whose tables the highlighted folder holds.
 *
 */
public class DirDetectorAccessoryTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void ticksModelsOfHighlightedFolder() throws Exception {
    File only39 = temp.newFolder( "only39" );
    DirViewerTest.write( only39, "HP39DIR.000", "NOTES.000 Note My notes" );
    File only38 = temp.newFolder( "only38" );
    DirViewerTest.write( only38, "HP38DIR.000", "NOTES.000 Note My notes" );
    JFileChooser chooser = new JFileChooser();
    DirDetectorAccessory accessory = new DirDetectorAccessory( chooser );
    // Boxes are taken in depth-first order, so the test relies on the 38 box coming before the 39
    // box.
    JCheckBox box38 = DirViewerTest.find( accessory, JCheckBox.class, 0 );
    JCheckBox box39 = DirViewerTest.find( accessory, JCheckBox.class, 1 );

    // No approval is made; setting the selected file alone is expected to update both boxes.
    chooser.setSelectedFile( only39 );
    assertFalse( box38.isSelected() );
    assertTrue( box39.isSelected() );
    chooser.setSelectedFile( only38 );
    assertTrue( box38.isSelected() );
    assertFalse( box39.isSelected() );
  } // ticksModelsOfHighlightedFolder()

} // class DirDetectorAccessoryTest
