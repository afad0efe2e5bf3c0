/*
 * Shows a modal dialog for viewing and editing eight amounts of one row in the cvs table, each
 * paired with a label telling whether that amount is paid or pending. A caller first builds the
 * dialog, which creates the widgets and stores most of them in static fields, then calls the
 * static pasarID with a row id to read the amounts and their status flags into those fields. The
 * user edits the amounts in text fields that filter keystrokes, rewrite the text while typing and
 * normalise it when focus leaves, moving down the rows with Enter. Saving parses the eight
 * amounts, writes them and their sum back to the same row, fires ListadoPagarCV's search button
 * and closes the dialog. F5 and F11 act as save and close shortcuts from the fields and button
 * that forward their key events to botonGen.
 */
package formularios.Chaperia;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jdbc.DBHVN;

public class FormAdministrarPrecioCv extends JDialog implements InterfaceSeguridad {

    /**
     * Creates new form FormAdministrarPrecioCv
     */
    public FormAdministrarPrecioCv(java.awt.Frame parent, boolean modal) {
        // The parent frame and modal flag go straight to JDialog; with modal set to true,
        // setVisible blocks the caller until the dialog is disposed, so pasarID has to run before
        // the dialog is shown to fill it in time.
        super(parent, modal);
        // initComponents assigns the static widget fields, so pasarID can only fill a dialog after
        // this constructor has run; each new instance replaces the widgets that any earlier
        // instance stored in those fields.
        initComponents();
    }

    /**
     * Builds every widget on an absolute layout in three columns: captions at x 30, amount fields
     * at x 160 and status labels at x 320, one row every 30 pixels from Diferencia at y 80 down to
     * Otros at y 290, with the two buttons below at y 350. Each amount field is meant to get the
     * same set of hooks: select-all on focus, a key filter and a rewrite while typing, and a
     * normalising pass on focus loss.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelAdministrar = new javax.swing.JLabel();
        labelId = new javax.swing.JLabel();
        txtId = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        txtDiferencia = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        txEncuerinado = new javax.swing.JTextField();
        txtMaterial = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        txtNogal = new javax.swing.JTextField();
        txtReclamo = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        jLabel37 = new javax.swing.JLabel();
        txtTornero = new javax.swing.JTextField();
        jLabel42 = new javax.swing.JLabel();
        txtManodeobra = new javax.swing.JTextField();
        txtEncuerinadoLabel = new javax.swing.JLabel();
        txtDiferenciaLabel = new javax.swing.JLabel();
        txtMaterialLabel = new javax.swing.JLabel();
        txtTorneroLabel = new javax.swing.JLabel();
        txtManoObraLabel = new javax.swing.JLabel();
        txtReclamoLabel = new javax.swing.JLabel();
        txtNogalLabel = new javax.swing.JLabel();
        jLabel43 = new javax.swing.JLabel();
        txtOtros = new javax.swing.JTextField();
        txtOtrosLabel = new javax.swing.JLabel();

        // The window's close button only disposes the dialog; the JVM exits on close only when
        // launched through main, which adds its own windowClosing listener.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The open event runs iniciar once the dialog is shown; the amounts and states on screen
        // come from pasarID, not from this event.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // AbsoluteLayout places each component at the fixed x, y, width and height given in its
        // constraints; a width or height of -1 keeps the component's preferred size on that axis.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelAdministrar.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelAdministrar.setForeground(new java.awt.Color(0, 0, 204));
        labelAdministrar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelAdministrar.setText("PRECIOS DE CV");
        getContentPane().add(labelAdministrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(19, 11, 519, 20));

        labelId.setText("CÓDIGO:");
        getContentPane().add(labelId, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, 120, 20));

        // txtId is disabled so the user cannot type an id; only pasarID writes it, and guardar
        // reads it to pick the row to update. The disabled text colour keeps the loaded id
        // readable despite the field being greyed out.
        txtId.setDisabledTextColor(new java.awt.Color(0, 153, 0));
        txtId.setEnabled(false);
        getContentPane().add(txtId, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 50, 150, 20));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnGuardar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnGuardar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // A mouse click, Enter while the button has focus, or F5 from any handler that calls
        // botonGen all end in guardar, since the keyboard paths use doClick on this same button.
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        btnGuardar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnGuardarKeyPressed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 350, 120, 62));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Closing through this button only disposes the dialog; nothing typed is saved and no
        // database call is made.
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 350, 120, 62));

        // Every amount field is right aligned so figures of different lengths line up at their
        // last digit.
        txtDiferencia.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Focus gain selects the text, focus loss normalises it, key press moves focus and checks
        // shortcuts, key release rewrites the text and key typed filters the character; the
        // handlers below follow this split for each amount field.
        txtDiferencia.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDiferenciaFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDiferenciaFocusLost(evt);
            }
        });
        txtDiferencia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDiferenciaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDiferenciaKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtDiferenciaKeyTyped(evt);
            }
        });
        getContentPane().add(txtDiferencia, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 80, 150, -1));

        jLabel21.setText("ENCUERINADO");
        jLabel21.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel21.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel21.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, 130, -1));

        txEncuerinado.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // A black disabled colour keeps the amount readable if the field is ever disabled; nothing
        // in this class disables it.
        txEncuerinado.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txEncuerinado.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txEncuerinadoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txEncuerinadoFocusLost(evt);
            }
        });
        txEncuerinado.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txEncuerinadoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txEncuerinadoKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txEncuerinadoKeyTyped(evt);
            }
        });
        getContentPane().add(txEncuerinado, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 110, 150, -1));

        txtMaterial.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMaterial.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMaterial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMaterialFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMaterialFocusLost(evt);
            }
        });
        txtMaterial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMaterialKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMaterialKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtMaterialKeyTyped(evt);
            }
        });
        getContentPane().add(txtMaterial, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 170, 150, -1));

        jLabel24.setText("MATERIAL");
        jLabel24.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel24.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel24.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 170, 130, -1));

        jLabel32.setText("DIFERENCIA");
        jLabel32.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel32.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel32.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 80, 130, -1));

        jLabel33.setText("NOGAL");
        jLabel33.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel33.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel33.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 200, 130, -1));

        txtNogal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtNogal.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtNogal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNogalFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNogalFocusLost(evt);
            }
        });
        txtNogal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNogalActionPerformed(evt);
            }
        });
        txtNogal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNogalKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNogalKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNogalKeyTyped(evt);
            }
        });
        getContentPane().add(txtNogal, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 200, 150, -1));

        txtReclamo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtReclamo.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtReclamo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtReclamoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtReclamoFocusLost(evt);
            }
        });
        txtReclamo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtReclamoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtReclamoKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtReclamoKeyTyped(evt);
            }
        });
        getContentPane().add(txtReclamo, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 230, 150, -1));

        jLabel34.setText("RECLAMO");
        jLabel34.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel34.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel34.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 230, 130, -1));

        jLabel37.setText("TORNERO");
        jLabel37.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel37.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel37.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 140, 130, -1));

        txtTornero.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTornero.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTornero.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtTorneroFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTorneroFocusLost(evt);
            }
        });
        txtTornero.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTorneroKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtTorneroKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtTorneroKeyTyped(evt);
            }
        });
        getContentPane().add(txtTornero, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 140, 150, -1));

        jLabel42.setText("MANO DE OBRA");
        jLabel42.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel42.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel42.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel42, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 260, 130, -1));

        txtManodeobra.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtManodeobra.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtManodeobra.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtManodeobraFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtManodeobraFocusLost(evt);
            }
        });
        txtManodeobra.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtManodeobraKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtManodeobraKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtManodeobraKeyTyped(evt);
            }
        });
        getContentPane().add(txtManodeobra, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 260, 150, -1));

        // Every status label starts as PENDIENTE and keeps that text until pasarID finds the row
        // and replaces it with PENDIENTE PAGO or PAGADO.
        txtEncuerinadoLabel.setText("PENDIENTE");
        getContentPane().add(txtEncuerinadoLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 110, 160, 20));

        txtDiferenciaLabel.setText("PENDIENTE");
        getContentPane().add(txtDiferenciaLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 80, 160, 20));

        txtMaterialLabel.setText("PENDIENTE");
        getContentPane().add(txtMaterialLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 170, 160, 20));

        txtTorneroLabel.setText("PENDIENTE");
        getContentPane().add(txtTorneroLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 140, 160, 20));

        txtManoObraLabel.setText("PENDIENTE");
        getContentPane().add(txtManoObraLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 260, 160, 20));

        txtReclamoLabel.setText("PENDIENTE");
        getContentPane().add(txtReclamoLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 230, 160, 20));

        txtNogalLabel.setText("PENDIENTE");
        getContentPane().add(txtNogalLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 200, 160, 20));

        jLabel43.setText("OTROS PAGOS");
        jLabel43.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel43.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel43.setPreferredSize(new java.awt.Dimension(50, 20));
        getContentPane().add(jLabel43, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 290, 130, -1));

        txtOtros.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtOtros.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtOtros.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtOtrosFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtOtrosFocusLost(evt);
            }
        });
        txtOtros.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtOtrosKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtOtrosKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtOtrosKeyTyped(evt);
            }
        });
        getContentPane().add(txtOtros, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 290, 150, -1));

        txtOtrosLabel.setText("PENDIENTE");
        getContentPane().add(txtOtrosLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 290, 160, 20));

        // The fixed size of 558 by 463 fits the absolute coordinates above;
        // setLocationRelativeTo(null) centres the dialog on the screen.
        setSize(new java.awt.Dimension(558, 463));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        // The save runs on the event dispatch thread, so the dialog does not respond to input
        // until guardar returns, including while its message boxes are open.
        guardar();
    }//GEN-LAST:event_btnGuardarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // Opening the dialog only delegates to iniciar; no data is read at this point.
        iniciar();
    }//GEN-LAST:event_formWindowOpened

    private void btnGuardarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGuardarKeyPressed
        // Enter clicks the button, and botonGen still runs afterwards on the same event; Enter is
        // neither F5 nor F11, so one key press saves once.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.doClick();
        }
        // F11 pressed while the save button has focus closes the dialog through btnSalir instead
        // of saving.
        botonGen(evt);
    }//GEN-LAST:event_btnGuardarKeyPressed

    private void txtDiferenciaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDiferenciaFocusGained
        // Selecting everything on focus lets a newly typed figure replace the old one instead of
        // being appended to it.
        txtDiferencia.selectAll();
    }//GEN-LAST:event_txtDiferenciaFocusGained

    private void txtDiferenciaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDiferenciaFocusLost
        // Leaving the field normalises its text: non-empty text is parsed with ut.cambNumero and
        // formatted back with ut.cambDecimal, the same pair guardar and pasarID use; an empty
        // field is filled with 0,00 instead of being passed to those calls.
        if (txtDiferencia.getText().length() > 0) {
            txtDiferencia.setText(ut.cambDecimal(ut.cambNumero(txtDiferencia.getText())));
        } else {
            txtDiferencia.setText("0,00");
        }
    }//GEN-LAST:event_txtDiferenciaFocusLost

    private void txtDiferenciaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiferenciaKeyPressed
        // Enter and Down both move to Encuerinado, the row directly below at y 110; after any
        // move, botonGen checks the same event for F5 and F11.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txEncuerinado.requestFocus();            
        }

        if (evt.getKeyCode() == KeyEvent.VK_UP) {

        }

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txEncuerinado.requestFocus();
        }

        botonGen(evt);
    }//GEN-LAST:event_txtDiferenciaKeyPressed

    private void txtDiferenciaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiferenciaKeyReleased
        // Runs after every key release, so ut.mascaraDecimal rewrites the whole text on each
        // keystroke, including arrows, Enter and shortcut keys.
        txtDiferencia.setText(ut.mascaraDecimal(txtDiferencia.getText()));
    }//GEN-LAST:event_txtDiferenciaKeyReleased

    private void txtDiferenciaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiferenciaKeyTyped
        // keyTyped is delivered to listeners before the component inserts the character, so
        // ut.soloDecimales sees each typed character before it reaches the text.
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtDiferenciaKeyTyped

    private void txEncuerinadoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txEncuerinadoFocusGained
        txEncuerinado.selectAll();
    }//GEN-LAST:event_txEncuerinadoFocusGained

    private void txEncuerinadoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txEncuerinadoFocusLost
        // Same normalisation as Diferencia: non-empty text is parsed and reformatted, empty text
        // becomes 0,00.
        if (txEncuerinado.getText().length() > 0) {
            txEncuerinado.setText(ut.cambDecimal(ut.cambNumero(txEncuerinado.getText())));
        } else {
            txEncuerinado.setText("0,00");
        }
    }//GEN-LAST:event_txEncuerinadoFocusLost

    private void txEncuerinadoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txEncuerinadoKeyPressed
       // Enter moves to Tornero, the row below at y 140; arrow keys are not handled in this field,
       // but F5 and F11 still reach botonGen.
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtTornero.requestFocus();          
        }
        botonGen(evt);
    }//GEN-LAST:event_txEncuerinadoKeyPressed

    private void txEncuerinadoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txEncuerinadoKeyReleased
        // Rewrites the text after each key release, as for every edited amount field.
        txEncuerinado.setText(ut.mascaraDecimal(txEncuerinado.getText()));
    }//GEN-LAST:event_txEncuerinadoKeyReleased

    private void txEncuerinadoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txEncuerinadoKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txEncuerinadoKeyTyped

    private void txtMaterialFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMaterialFocusGained
        txtMaterial.selectAll();
    }//GEN-LAST:event_txtMaterialFocusGained

    private void txtMaterialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMaterialFocusLost
        // Same normalisation as the other amount fields; this is the text guardar later reads back
        // for the material column.
        if (txtMaterial.getText().length() > 0) {
            txtMaterial.setText(ut.cambDecimal(ut.cambNumero(txtMaterial.getText())));
        } else {
            txtMaterial.setText("0,00");
        }
    }//GEN-LAST:event_txtMaterialFocusLost

    private void txtMaterialKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMaterialKeyPressed
        // Enter moves to Nogal, the row below at y 200, keeping the Enter chain in the same order
        // as the rows on screen.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNogal.requestFocus();
        }

        // Up goes to Encuerinado at y 110 rather than Tornero, which sits directly above Material
        // on screen.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            txEncuerinado.requestFocus();
        }

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            
        }

        botonGen(evt);
    }//GEN-LAST:event_txtMaterialKeyPressed

    private void txtMaterialKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMaterialKeyReleased
        txtMaterial.setText(ut.mascaraDecimal(txtMaterial.getText()));
    }//GEN-LAST:event_txtMaterialKeyReleased

    private void txtMaterialKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMaterialKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtMaterialKeyTyped

    private void txtNogalFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNogalFocusGained
        txtNogal.selectAll();
    }//GEN-LAST:event_txtNogalFocusGained

    private void txtNogalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNogalFocusLost
        // Same focus-loss normalisation; an empty Nogal field becomes 0,00 before guardar ever
        // parses it.
        if (txtNogal.getText().length() > 0) {
            txtNogal.setText(ut.cambDecimal(ut.cambNumero(txtNogal.getText())));
        } else {
            txtNogal.setText("0,00");
        }
    }//GEN-LAST:event_txtNogalFocusLost

    private void txtNogalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtNogalActionPerformed
    }//GEN-LAST:event_txtNogalActionPerformed

    private void txtNogalKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNogalKeyPressed
         // Enter moves to Reclamo. Only Enter is handled and botonGen is not called, so F5 and F11
         // have no effect while Nogal has focus.
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtReclamo.requestFocus();
        }
    }//GEN-LAST:event_txtNogalKeyPressed

    private void txtNogalKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNogalKeyReleased
       txtNogal.setText(ut.mascaraDecimal(txtNogal.getText()));
    }//GEN-LAST:event_txtNogalKeyReleased

    private void txtNogalKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNogalKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtNogalKeyTyped

    private void txtReclamoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtReclamoFocusGained
        txtReclamo.selectAll();
    }//GEN-LAST:event_txtReclamoFocusGained

    private void txtReclamoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtReclamoFocusLost
        // Same normalisation as the other amount fields, so Reclamo is saved from its reformatted
        // text.
        if (txtReclamo.getText().length() > 0) {
            txtReclamo.setText(ut.cambDecimal(ut.cambNumero(txtReclamo.getText())));
        } else {
            txtReclamo.setText("0,00");
        }
    }//GEN-LAST:event_txtReclamoFocusLost

    private void txtReclamoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtReclamoKeyPressed
        // No key in this handler moves focus onward and no shortcut is forwarded; the user reaches
        // Mano de obra with Tab or the mouse.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            
        }
    }//GEN-LAST:event_txtReclamoKeyPressed

    private void txtReclamoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtReclamoKeyReleased
        txtReclamo.setText(ut.mascaraDecimal(txtReclamo.getText()));
    }//GEN-LAST:event_txtReclamoKeyReleased

    private void txtReclamoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtReclamoKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtReclamoKeyTyped

    private void txtTorneroFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTorneroFocusGained
        txtTornero.selectAll();
    }//GEN-LAST:event_txtTorneroFocusGained

    private void txtTorneroFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTorneroFocusLost
       // Same normalisation as the other amount fields; the result is what guardar later parses
       // for the tornero column.
       if (txtTornero.getText().length() > 0) {
            txtTornero.setText(ut.cambDecimal(ut.cambNumero(txtTornero.getText())));
        } else {
            txtTornero.setText("0,00");
        }
    }//GEN-LAST:event_txtTorneroFocusLost

    private void txtTorneroKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTorneroKeyPressed
         // Enter and Down move to Material at y 170 and Up moves to Diferencia at y 80, so from
         // Tornero the arrows follow the on-screen row order.
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
             txtMaterial.requestFocus();
           
        }

        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            txtDiferencia.requestFocus();
        }

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtMaterial.requestFocus();

        }

        botonGen(evt);
    }//GEN-LAST:event_txtTorneroKeyPressed

    private void txtTorneroKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTorneroKeyReleased
         txtTornero.setText(ut.mascaraDecimal(txtTornero.getText()));
    }//GEN-LAST:event_txtTorneroKeyReleased

    private void txtTorneroKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTorneroKeyTyped
         ut.soloDecimales(evt);
    }//GEN-LAST:event_txtTorneroKeyTyped

    private void txtManodeobraFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtManodeobraFocusGained
        txtManodeobra.selectAll();
    }//GEN-LAST:event_txtManodeobraFocusGained

    private void txtManodeobraFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtManodeobraFocusLost
        // Same normalisation as the other amount fields, applied before the user moves on to save.
        if (txtManodeobra.getText().length() > 0) {
            txtManodeobra.setText(ut.cambDecimal(ut.cambNumero(txtManodeobra.getText())));
        } else {
            txtManodeobra.setText("0,00");
        }
    }//GEN-LAST:event_txtManodeobraFocusLost

    private void txtManodeobraKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtManodeobraKeyPressed
         // Enter hands focus to the save button instead of saving; a second Enter there fires
         // guardar through btnGuardarKeyPressed. F5 and F11 are not forwarded from this field.
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.requestFocus();
        }

    }//GEN-LAST:event_txtManodeobraKeyPressed

    private void txtManodeobraKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtManodeobraKeyReleased
          // Rewrites the text after each key release, as for the other edited fields.
          txtManodeobra.setText(ut.mascaraDecimal(txtManodeobra.getText()));
    }//GEN-LAST:event_txtManodeobraKeyReleased

    private void txtManodeobraKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtManodeobraKeyTyped
          ut.soloDecimales(evt);
    }//GEN-LAST:event_txtManodeobraKeyTyped

    private void txtOtrosFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtOtrosFocusGained
        
    }//GEN-LAST:event_txtOtrosFocusGained

    private void txtOtrosFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtOtrosFocusLost
        
    }//GEN-LAST:event_txtOtrosFocusLost

    private void txtOtrosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtOtrosKeyPressed
        
    }//GEN-LAST:event_txtOtrosKeyPressed

    private void txtOtrosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtOtrosKeyReleased
        
    }//GEN-LAST:event_txtOtrosKeyReleased

    private void txtOtrosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtOtrosKeyTyped
        
    }//GEN-LAST:event_txtOtrosKeyTyped

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Builds the dialog with a new, never-shown parent frame and no row loaded, so the
                // fields start empty and every status label shows PENDIENTE.
                FormAdministrarPrecioCv dialog = new FormAdministrarPrecioCv(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    // dispose does not raise windowClosing, so only closing from the title bar
                    // reaches this exit call; closing through btnSalir does not.
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // The dialog is modal, so this call does not return until the dialog is closed.
                dialog.setVisible(true);
            }
        });
    }
    /**
     * CREACIÓN DE OBJETOS 
     */
    public static utGen ut = new utGen();
    public static int OPERACION = 0;
    /**
     * Holds the user id last passed to Login; being static, it is shared by every instance of the
     * dialog.
     */
    public static int usuario = 0;

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        // Only the numeric user id is kept; the login flag and the UsuarioVO passed in are not
        // stored.
        usuario = usuarios;

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JButton btnGuardar;
    /**
     * btnSalir is an instance field, unlike btnGuardar, so botonGen reaches it only through the
     * dialog that owns the handler.
     */
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JLabel labelAdministrar;
    private javax.swing.JLabel labelId;
    /**
     * The amount fields are public static so the static pasarID, and code in other classes, can
     * reach them without an instance; each constructor call overwrites them with its own widgets.
     */
    public static javax.swing.JTextField txEncuerinado;
    public static javax.swing.JTextField txtDiferencia;
    /**
     * The status labels are static for the same reason but private, so only this class, through
     * pasarID, changes their text.
     */
    private static javax.swing.JLabel txtDiferenciaLabel;
    private static javax.swing.JLabel txtEncuerinadoLabel;
    public static javax.swing.JTextField txtId;
    private static javax.swing.JLabel txtManoObraLabel;
    public static javax.swing.JTextField txtManodeobra;
    public static javax.swing.JTextField txtMaterial;
    private static javax.swing.JLabel txtMaterialLabel;
    public static javax.swing.JTextField txtNogal;
    private static javax.swing.JLabel txtNogalLabel;
    public static javax.swing.JTextField txtOtros;
    private static javax.swing.JLabel txtOtrosLabel;
    public static javax.swing.JTextField txtReclamo;
    private static javax.swing.JLabel txtReclamoLabel;
    public static javax.swing.JTextField txtTornero;
    private static javax.swing.JLabel txtTorneroLabel;
    // End of variables declaration//GEN-END:variables

    /**
     * MENU ATAJOS DE TECLADO
     * @param evt 
     */
    private void botonGen(java.awt.event.KeyEvent evt) {
        // Shared shortcut handler called at the end of several key handlers: F5 clicks Guardar,
        // which runs guardar, and F11 clicks Salir, which disposes. Going through doClick keeps
        // the shortcuts on the same path as a mouse click.
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }

        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    /**
     * INICIAR 
     */
    private void iniciar() {
       
    }

    /**
     * CARGAR LOS PRECIOS Y ESTADOS DEL CV POR CODIGO
     * @param codigo 
     */
    static void pasarID(int codigo) {
        // Reads one cvs row by id into the static widgets; the connection opened here is closed in
        // finally whether the query finds a row, finds none or throws.
        try {
            DBHVN.conecta();
            // Each CASE turns a status flag into text: 0 gives PENDIENTE PAGO and any other value
            // gives PAGADO. A NULL flag also lands in ELSE, since NULL = 0 is not true in SQL.
            // codigo is an int, so the filter is a plain number such as id = 42.
            String sql = "SELECT \n"
                    + "       manoobra, diferencia, \n"
                    + "       encuerinado, tornero, material, nogal, reclamo, otros, \n"
                    + "       case when estado_manoobra = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_manoobra, \n"
                    + "       case when estado_diferencia = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_diferencia, \n"
                    + "       case when estado_encuerinado = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_encuerinado, \n"
                    + "       case when estado_tornero = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_tornero, \n"
                    + "       case when estado_material = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_material, \n"
                    + "       case when estado_nogal = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_nogal, \n"
                    + "       case when estado_reclamo = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_reclamo, \n"
                    + "       case when estado_otros = 0 then 'PENDIENTE PAGO' else 'PAGADO' end as estado_otros \n"
                    + " FROM cvs WHERE id = " + codigo;
            DBHVN.executeSQLQuery(sql);
            // Only the first row is used. With no matching row nothing is written, so the fields,
            // labels and txtId keep whatever they showed before.
            if (DBHVN.resultset.next()) {
                // JDBC getDouble returns 0 for an SQL NULL, so an amount column with no value
                // shows as zero once formatted.
                double manoobra = DBHVN.resultset.getDouble("manoobra");
                double diferencia = DBHVN.resultset.getDouble("diferencia");
                double encuerinado = DBHVN.resultset.getDouble("encuerinado");
                double tornero = DBHVN.resultset.getDouble("tornero");
                double material = DBHVN.resultset.getDouble("material");
                double nogal = DBHVN.resultset.getDouble("nogal");
                double reclamo = DBHVN.resultset.getDouble("reclamo");
                double otros = DBHVN.resultset.getDouble("otros");


                String estado_manoobra = DBHVN.resultset.getString("estado_manoobra");
                String estado_diferencia = DBHVN.resultset.getString("estado_diferencia");
                String estado_encuerinado = DBHVN.resultset.getString("estado_encuerinado");
                String estado_tornero = DBHVN.resultset.getString("estado_tornero");
                String estado_material = DBHVN.resultset.getString("estado_material");
                String estado_nogal = DBHVN.resultset.getString("estado_nogal");
                String estado_reclamo = DBHVN.resultset.getString("estado_reclamo");
                String estado_otros = DBHVN.resultset.getString("estado_otros");


                // Loaded amounts go through ut.cambDecimal, the same call the focus-lost handlers
                // use, so loaded and edited values share one format.
                txtManodeobra.setText(ut.cambDecimal(manoobra));
                txtDiferencia.setText(ut.cambDecimal(diferencia));
                txEncuerinado.setText(ut.cambDecimal(encuerinado));
                txtTornero.setText(ut.cambDecimal(tornero));
                txtMaterial.setText(ut.cambDecimal(material));
                txtNogal.setText(ut.cambDecimal(nogal));
                txtReclamo.setText(ut.cambDecimal(reclamo));
                txtOtros.setText(ut.cambDecimal(otros));

                // Every status label is overwritten here, replacing its initial PENDIENTE text.
                txtDiferenciaLabel.setText(estado_diferencia);
                txtEncuerinadoLabel.setText(estado_encuerinado);
                txtTorneroLabel.setText(estado_tornero);
                txtMaterialLabel.setText(estado_material);
                txtNogalLabel.setText(estado_nogal);
                txtReclamoLabel.setText(estado_reclamo);
                txtManoObraLabel.setText(estado_manoobra);
                txtOtrosLabel.setText(estado_otros);

                // txtId is written last, after every other widget is filled, and guardar later
                // uses it as the row to update; for codigo 42 the field holds the text 42.
                txtId.setText(codigo + "");
            }
        } catch (Exception e) {
            // Any failure, including a widget that does not exist yet because no dialog has been
            // built, is printed and shown in a message box; widgets set before the failing step
            // keep their new values.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "<html>ERROR!<br>" + e.getMessage() + "</html>");
        } finally {
            DBHVN.desconecta();
        }

    }

    /**
     * Saves the edited amounts back to the row shown in txtId and, on success, closes the dialog.
     */
    private void guardar() {
         try {
            // Each amount is read back from its field text with ut.cambNumero, the same call the
            // focus-lost handlers use before reformatting.
            double manoobra = ut.cambNumero(txtManodeobra.getText());
            double diferencia = ut.cambNumero(txtDiferencia.getText());
            double encuerinado = ut.cambNumero(txEncuerinado.getText());
            double tornero = ut.cambNumero(txtTornero.getText());
            double material = ut.cambNumero(txtMaterial.getText());
            double nogal = ut.cambNumero(txtNogal.getText());
            double reclamo = ut.cambNumero(txtReclamo.getText());
            double otros = ut.cambNumero(txtOtros.getText());
            
            // The total is the plain sum of all eight amounts, including Otros even though its
            // field has no key filter or mask. For example, 100 + 20 + 30 + 10 + 15 + 5 + 0 + 20
            // gives a total of 200.
            double total = manoobra + diferencia + encuerinado+tornero+material+nogal+reclamo+otros;

            // Writes the eight amounts and their total to the row named by txtId; the estado_
            // status columns are not part of the update, so saving never changes a paid or pending
            // state. Doubles are joined with Double.toString, so 1500.5 is written as 1500.5 and
            // 200 as 200.0.
            String sql = "UPDATE cvs\n"
                    + "   SET total="+total+", manoobra="+manoobra+", diferencia="+diferencia+", encuerinado="+encuerinado+",  "
                    + "tornero="+tornero+", material="+material+", otros = "+otros+",  \n"
                    + "       nogal="+nogal+", reclamo="+reclamo+" WHERE id = " + txtId.getText();
            // On success the user is told, ListadoPagarCV.btnBuscar is clicked to run that form's
            // search action, and this dialog closes; if the call returns false, nothing is shown
            // and the dialog stays open with its values.
            if (ut.executeSQLNUBEb(sql)) {
                JOptionPane.showMessageDialog(null, "Se guardo correctamente!");
                ListadoPagarCV.btnBuscar.doClick();
                dispose();
            }
        } catch (Exception ex) {
            // A parse or database failure is reported in an HTML message box; the dialog stays
            // open with the entered values so the save can be tried again.
            JOptionPane.showMessageDialog(null, "<html>ERROR!<br>" + ex.getMessage() + "</html>");
        }
    }
    
    private void anular() {
        
    }
    
    private void buscar() {
        
    }
}
