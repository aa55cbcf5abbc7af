/*
 * Shows, beside a file chooser, two check boxes that report whether the selected folder holds
 * calculator directories of kind 38 and kind 39. Once attached to a chooser, propertyChange reacts
 * only to selected-file changes, asks DirUtil.hasDirectory about the new folder for each kind, and
 * stores the answers in has38 and has39. The boxes are display only: their action handlers put the
 * stored answer back, so a click cannot change what they show.
 */
package au.gallevik.viewnow.ui;

import au.gallevik.fio.DirUtil;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Provides a {@link javax.swing.JFileChooser} accessory to identify
 * directory type.
 *
 */
public class DirDetectorAccessory extends JPanel 
  implements PropertyChangeListener {

  /**
   * Last answer from DirUtil.hasDirectory for kind 38; the HP38G box is reset to it whenever it is
   * clicked.
   */
  private boolean has38 = false;
  private boolean has39 = false;
  private javax.swing.JCheckBox checkBox39;
  private javax.swing.JCheckBox checkBox38;

  /**
   * Listens to no chooser, so the boxes keep their initial state unless propertyChange is called
   * some other way.
   */
  public DirDetectorAccessory() {
    initComponents();
  } // DirDetectorAccessory()

  /**
   * The chooser must not be null; the panel must still be set as that chooser's accessory to be
   * seen.
   */
  public DirDetectorAccessory( JFileChooser attachedChooser ) {
    initComponents();
    attachedChooser.addPropertyChangeListener( this );
  } // DirDetectorAccessory(JFileChooser)

  /**
   * Lays the two boxes out in one column. The first box's REMAINDER width ends its row, so the
   * second goes below it, and both start disabled.
   */
  private void initComponents() {
    GridBagConstraints gridBagConstraints;

    checkBox38 = new JCheckBox();
    checkBox39 = new JCheckBox();

    setLayout( new java.awt.GridBagLayout() );

    setBorder( new javax.swing.border.TitledBorder( "Calculator Files" ) );
    checkBox38.setText( "HP38G" );
    checkBox38.setEnabled( false );
    checkBox38.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( java.awt.event.ActionEvent evt ) {
        checkBox38ActionPerformed( evt );
      } // actionPerformed(ActionEvent)
    } );

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets( 4, 4, 2, 4 );
    add( checkBox38, gridBagConstraints );

    checkBox39.setText( "HP39/40G" );
    checkBox39.setEnabled( false );
    checkBox39.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( java.awt.event.ActionEvent evt ) {
        checkBox39ActionPerformed( evt );
      } // actionPerformed(ActionEvent)
    } );

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets( 2, 4, 4, 4 );
    add( checkBox39, gridBagConstraints );
    
  } // initComponents()

  /**
   * Undoes whatever toggle the click made by restoring the stored answer.
   */
  private void checkBox38ActionPerformed( java.awt.event.ActionEvent evt ) {
    checkBox38.setSelected( has38 );
  } // checkBox38ActionPerformed(ActionEvent)

  private void checkBox39ActionPerformed( java.awt.event.ActionEvent evt ) {
    checkBox39.setSelected( has39 );
  } // checkBox39ActionPerformed(ActionEvent)

  public void propertyChange( PropertyChangeEvent pce ) {
    // Other chooser events are ignored.
    if ( pce.getPropertyName().equals( JFileChooser.SELECTED_FILE_CHANGED_PROPERTY ) ) {
      // The chooser's selected File, which is null when the selection is cleared.
      File file = ( File ) pce.getNewValue();
      // Anything other than a directory disables both boxes but keeps their selection and the
      // stored flags.
      if ( ( file != null ) && ( file.isDirectory() ) ) {
        try {
          has38 = DirUtil.hasDirectory( file, 38 );
          checkBox38.setSelected( has38 );
        } catch ( IOException ioe ) {
          checkBox38.setSelected( false );
        } // try
        try {
          has39 = DirUtil.hasDirectory( file, 39 );
          checkBox39.setSelected( has39 );
        } catch ( IOException ioe ) {
          checkBox39.setSelected( false );
        } // try
      } else {
        checkBox38.setEnabled( false );
        checkBox39.setEnabled( false );
      } // if
    } // if
  } // propertyChange(PropertyChangeEvent)

} // class DirDetectorAccessory
