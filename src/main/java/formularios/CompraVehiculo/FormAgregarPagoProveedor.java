/*
 * Collects one payment amount. The line and its purchase amount arrive in read-only fields, and
 * the amount field filters keystrokes to digits and comma and regroups thousands after every key.
 * The amount is rewritten in the 1.234,50 form when the field loses focus and again on ACEPTAR.
 * Enter walks from the field to ACEPTAR and accepts there, and F11 leaves. The result is
 * actualizar plus the field text, both read through public fields after the modal dialog closes.
 */
package formularios.CompraVehiculo;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JDialog;

/**
 * Asks for the amount to pay on one purchase line. FormPagoProveedores fills the line, its
 * purchase amount and its saldo, shows this dialog modally and reads actualizar and txtentrega
 * afterwards: ACEPTAR sets actualizar to 1, SALIR leaves it 0.
 */
public class FormAgregarPagoProveedor extends JDialog implements InterfaceSeguridad {

    /**
     * Creates new form FormAgregarPagoProveedor
     */
    public FormAgregarPagoProveedor(java.awt.Dialog parent, boolean modal) {
        // The owner is a Dialog, so this one stays above the form that opened it.
        super(parent, modal);
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelPago = new javax.swing.JLabel();
        labelDetalle = new javax.swing.JLabel();
        txtid_detalle = new javax.swing.JTextField();
        labelCompra = new javax.swing.JLabel();
        txtcompra = new javax.swing.JTextField();
        labelEntrega = new javax.swing.JLabel();
        txtentrega = new javax.swing.JTextField();
        btnAceptar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        // Closing with the window button runs neither ACEPTAR nor SALIR, so actualizar stays 0
        // just as on SALIR.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PAGO A PROVEEDOR");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelPago.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelPago.setForeground(new java.awt.Color(0, 0, 204));
        labelPago.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelPago.setText("MONTO A PAGAR");
        getContentPane().add(labelPago, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 11, 330, 20));

        labelDetalle.setText("OPERACION:");
        getContentPane().add(labelDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, 140, 20));

        // Both display fields are disabled so they cannot be typed in, with a disabled text color
        // set so the values stay readable.
        txtid_detalle.setDisabledTextColor(new java.awt.Color(0, 153, 0));
        txtid_detalle.setEnabled(false);
        getContentPane().add(txtid_detalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 50, 150, 20));

        labelCompra.setText("COMPRA:");
        getContentPane().add(labelCompra, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 80, 140, 20));

        txtcompra.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtcompra.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtcompra.setEnabled(false);
        getContentPane().add(txtcompra, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 80, 150, 20));

        labelEntrega.setText("MONTO PAGAR:");
        getContentPane().add(labelEntrega, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, 140, 20));

        txtentrega.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Selecting on focus means the first digit typed replaces the whole amount; leaving the
        // field normalizes it.
        txtentrega.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtentregaFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtentregaFocusLost(evt);
            }
        });
        // keyPressed handles navigation, keyTyped drops unwanted characters before they are
        // inserted, and keyReleased regroups the text after the insertion.
        txtentrega.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtentregaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtentregaKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtentregaKeyTyped(evt);
            }
        });
        getContentPane().add(txtentrega, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 110, 150, 20));

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnAceptar.setText("ACEPTAR");
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAceptar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnAceptar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        // Without this, Enter on the focused button would not press it, since Swing buttons press
        // on the space bar by default.
        btnAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAceptarKeyPressed(evt);
            }
        });
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 150, 120, 62));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 150, 120, 62));

        setSize(new java.awt.Dimension(380, 270));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // Normalizing again here guarantees the 1.234,50 form whatever path led to ACEPTAR; for
        // example 1.500 becomes 1.500,00.
        normalizar();
        // Set before dispose, so the flag is in place when the caller's setVisible returns.
        actualizar = 1;
        dispose();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Enter on ACEPTAR accepts, as Enter in the amount field leads here.
     */
    private void btnAceptarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAceptarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnAceptar.doClick();
        }
    }//GEN-LAST:event_btnAceptarKeyPressed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void txtentregaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtentregaFocusGained
        txtentrega.selectAll();
    }//GEN-LAST:event_txtentregaFocusGained

    private void txtentregaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtentregaFocusLost
        // Also runs when focus moves to SALIR, so the text is normalized even when the payment is
        // cancelled.
        normalizar();
    }//GEN-LAST:event_txtentregaFocusLost

    /**
     * Enter moves to ACEPTAR; F11 exits.
     */
    private void txtentregaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtentregaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Moving focus also triggers focusLost, so the amount is normalized before ACEPTAR is
            // pressed.
            btnAceptar.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            // F11 goes through doClick, so it closes exactly like the SALIR button.
            btnSalir.doClick();
        }
    }//GEN-LAST:event_txtentregaKeyPressed

    private void txtentregaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtentregaKeyReleased
        // Each release regroups the integer part: 1234567 becomes 1.234.567, and 12345,6 becomes
        // 12.345,6 with the decimals untouched.
        txtentrega.setText(ut.mascaraDecimal(txtentrega.getText()));
    }//GEN-LAST:event_txtentregaKeyReleased

    private void txtentregaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtentregaKeyTyped
        // A typed dot is dropped, so dots come only from mascaraDecimal. A minus sign is dropped
        // too, so amounts cannot be made negative from the keyboard.
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtentregaKeyTyped

    /**
     * Keeps the amount in the 1.234,50 form that FormPagoProveedores parses; an empty field
     * becomes 0,00.
     */
    private void normalizar() {
        if (txtentrega.getText().length() > 0) {
            // cambNumero strips the dots and turns the comma into a point before parsing: 1.234,5
            // gives 1234.5, which cambDecimal writes back as 1.234,50.
            txtentrega.setText(ut.cambDecimal(ut.cambNumero(txtentrega.getText())));
        } else {
            txtentrega.setText("0,00");
        }
    }

    /**
     * CREACIÓN DE OBJETOS
     */
    private final utGen ut = new utGen();
    /**
     * Public and 0 by default; only btnAceptarActionPerformed sets it to 1, and nothing here
     * resets it.
     */
    public int actualizar = 0;
    private int usuario = 0;

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel labelCompra;
    private javax.swing.JLabel labelDetalle;
    private javax.swing.JLabel labelEntrega;
    private javax.swing.JLabel labelPago;
    /**
     * Public so the caller fills txtid_detalle and txtcompra before setVisible and reads
     * txtentrega after it returns.
     */
    public javax.swing.JTextField txtcompra;
    public javax.swing.JTextField txtentrega;
    public javax.swing.JTextField txtid_detalle;
    // End of variables declaration//GEN-END:variables
}
