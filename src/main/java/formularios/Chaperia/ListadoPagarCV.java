/*
 * Shows each row of the cvs table as a code and a formatted total in a read-only table, and
 * reloads it on BUSCAR. On double-click or Enter it passes the chosen code to
 * FormAdministrarPrecioCv's static pasarID and then shows that dialog modally. The list loads once
 * in the constructor and again only when buscar runs, through DBHVN's static members, which are
 * opened and closed within each load.
 */
package formularios.Chaperia;

import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import jdbc.DBHVN;

/**
 * Lists the rows of cvs with their total. Choosing a row opens FormAdministrarPrecioCv with that
 * row loaded; its save refreshes this list through the static btnBuscar.
 */
public class ListadoPagarCV extends JDialog {

    /**
     * Creates new form ListadoPagarCV
     */
    public ListadoPagarCV(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must follow initComponents, which creates tabla, and precede buscar, so rows go into a
        // model that already has its two columns.
        tabPopular();
        buscar();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelListado = new javax.swing.JLabel();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE CV");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelListado.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelListado.setForeground(new java.awt.Color(0, 0, 204));
        labelListado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelListado.setText("LISTADO DE CV");
        getContentPane().add(labelListado, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 11, 360, 20));

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 40, 120, 30));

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

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 360, 300));

        setSize(new java.awt.Dimension(416, 420));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        buscar();
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        // Only a double click opens a row; a single click just selects it.
        if (evt.getClickCount() == 2) {
            abrir();
        }
    }//GEN-LAST:event_tablaMouseClicked

    /**
     * Enter opens the selected row instead of moving the selection down.
     */
    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            evt.consume();
            abrir();
        }
    }//GEN-LAST:event_tablaKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Run alone, the dialog gets a throwaway frame as parent, and closing it ends the
                // program.
                ListadoPagarCV dialog = new ListadoPagarCV(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * CREACIÓN DE OBJETOS
     */
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JButton btnBuscar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelListado;
    private javax.swing.JTable tabla;
    // End of variables declaration//GEN-END:variables

    private void tabPopular() {
        String[] col = {"CÓDIGO", "TOTAL"};
        // Null data with these identifiers leaves two columns and no rows.
        modelo.setDataVector(null, col);
        tabla.setModel(modelo);
        // Registered for Object, so it covers both columns; only the totals match the amount
        // pattern and sit on the right.
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    /**
     * CARGAR LOS CV CON SU TOTAL
     */
    private void buscar() {
        // Removing from the last index down keeps the remaining indexes valid: with three rows it
        // removes 2, then 1, then 0.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            DBHVN.conecta();
            DBHVN.executeSQLQuery("SELECT id, total FROM cvs ORDER BY id");
            while (DBHVN.resultset.next()) {
                // A total of 1234.5 becomes 1.234,50 through cambDecimal. The id stays the text
                // the driver returns, which abrir later parses back to int.
                modelo.addRow(new String[]{DBHVN.resultset.getString("id"), ut.cambDecimal(DBHVN.resultset.getDouble("total"))});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failure, so each load closes what conecta opened.
            DBHVN.desconecta();
        }
    }

    /**
     * Opens the price dialog with the selected row loaded.
     */
    private void abrir() {
        // getSelectedRow gives -1 when nothing is selected, and then nothing opens.
        if (tabla.getSelectedRow() >= 0) {
            int codigo = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
            FormAdministrarPrecioCv dialog = new FormAdministrarPrecioCv(null, true);
            // The code must be passed before setVisible, because a modal dialog's setVisible
            // blocks until it closes.
            FormAdministrarPrecioCv.pasarID(codigo);
            dialog.setVisible(true);
        }
    }
}
