/*
 * Shows suppliers whose name contains the typed text, rerunning the query after every key release.
 * Down moves into the results, and Enter or a double-click picks the selected row. The picked code
 * and name go to a static method of the caller's form before this dialog disposes itself, so the
 * caller reads nothing from this object.
 */
package formularios.CompraVehiculo;

import Util.RenderGenerico;
import Util.TableModel;

import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JDialog;

import jdbc.CadConexion;

/**
 * Finds suppliers by part of their name. Picking one hands its code and name to the form that
 * opened the search, chosen by origen (4: FormPagoProveedores), and closes.
 */
public class FormBuscadorProveedor extends JDialog {

    /**
     * Creates new form FormBuscadorProveedor
     */
    public FormBuscadorProveedor(java.awt.Frame parent, boolean modal, int origen) {
        super(parent, modal);
        // Final and fixed for the dialog's life; seleccionar reads it to pick the receiving form.
        this.origen = origen;
        initComponents();
        tabPopular();
        // With the field still empty the pattern is %%, so the first load lists every supplier
        // whose name is not null.
        buscar();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelBuscar = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BUSCADOR DE PROVEEDORES");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelBuscar.setText("NOMBRE:");
        getContentPane().add(labelBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 80, 20));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBuscarKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 15, 380, 20));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 45, 460, 280));

        setSize(new java.awt.Dimension(516, 380));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        // Every key release runs a new query with the current text, clearing and refilling the
        // table.
        buscar();
    }//GEN-LAST:event_txtBuscarKeyReleased

    /**
     * Down moves to the list of suppliers found.
     */
    private void txtBuscarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_DOWN && tabla.getRowCount() > 0) {
            tabla.requestFocus();
            // Selecting the first row lets an immediate Enter pick it.
            tabla.setRowSelectionInterval(0, 0);
        }
    }//GEN-LAST:event_txtBuscarKeyPressed

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        if (evt.getClickCount() == 2) {
            seleccionar();
        }
    }//GEN-LAST:event_tablaMouseClicked

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming Enter keeps JTable from also moving the selection down a row.
            evt.consume();
            seleccionar();
        }
    }//GEN-LAST:event_tablaKeyPressed

    /**
     * CREACIÓN DE OBJETOS
     */
    private final TableModel modelo = new TableModel();
    /**
     * Only 4 passes the result anywhere; any other value just closes on selection.
     */
    private final int origen;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelBuscar;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtBuscar;
    // End of variables declaration//GEN-END:variables

    private void tabPopular() {
        String[] col = {"CÓDIGO", "NOMBRE"};
        modelo.setDataVector(null, col);
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
        // Keeps the name column at least 300 pixels wide when the table lays out its columns.
        tabla.getColumnModel().getColumn(1).setMinWidth(300);
    }

    /**
     * BUSCAR PROVEEDORES POR NOMBRE
     */
    private void buscar() {
        // Cleared from the last row down so removals do not shift the indexes still to be removed.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            CadConexion.conectar();
            // UPPER on both sides makes the match case-insensitive, and the text is bound as a
            // parameter, so quotes in it stay part of the search; typing ab searches %AB%.
            PreparedStatement ps = CadConexion.getConn().prepareStatement("SELECT id, nombre FROM proveedors WHERE UPPER(nombre) LIKE ? ORDER BY nombre");
            ps.setString(1, "%" + txtBuscar.getText().toUpperCase() + "%");
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                modelo.addRow(new String[]{rs.getString("id"), rs.getString("nombre")});
            }
        } catch (Exception e) {
            // Errors are only printed; the table keeps whatever rows were added before.
            e.printStackTrace();
        } finally {
            // Runs on success and failure, so each search closes what conectar opened.
            CadConexion.close();
        }
    }

    /**
     * Hands the selected supplier to the form that opened the search and closes.
     */
    private void seleccionar() {
        int fila = tabla.getSelectedRow();
        if (fila >= 0) {
            // Column 0 holds the id as text from buscar, so it parses back to the supplier's code.
            int codigo = Integer.parseInt(tabla.getValueAt(fila, 0).toString());
            String nombre = tabla.getValueAt(fila, 1).toString();
            if (origen == 4) {
                // Passed before dispose, through a static method, so no reference to the receiving
                // form is needed here.
                FormPagoProveedores.pasarID(codigo, nombre);
            }
            dispose();
        }
    }
}
