/*
 * Shows, in a dialog, every row of the pago_compra table with its user's name, read once when the
 * dialog is built. The constructor builds the widgets, puts the nine-column model and renderer on
 * the table, then fills it through the static DB helper, opening and closing one connection for
 * that single query. The dialog closes through the Salir button or through F11 pressed while the
 * table has the focus. Login only records the user number.
 */
package formularios.CompraVehiculo;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.RenderGenerico;
import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import jdbc.DB;

/**
 * Lists the stored supplier payments, one row per paid purchase line.
 */
public class FormListadoPago extends JDialog implements InterfaceSeguridad {

    /**
     * Creates new form FormListadoPago
     */
    public FormListadoPago(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Order matters: tabla exists only after initComponents, and buscar adds rows to modelo,
        // so the model must be on the table first. The modelo and ut field initializers run before
        // this body, so both are ready here.
        initComponents();
        tabPopular();
        buscar();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelListado = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();

        // Closing with the window button disposes the dialog, the same as btnSalir.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE PAGOS A PROVEEDORES");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        labelListado.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        labelListado.setForeground(new java.awt.Color(0, 0, 204));
        labelListado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelListado.setText("PAGOS A PROVEEDORES");
        getContentPane().add(labelListado, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 11, 860, 20));

        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 860, 330));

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
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 380, 120, 62));

        setSize(new java.awt.Dimension(916, 490));
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
        // F11 is only seen while the table has the focus. doClick runs btnSalir's listener, so
        // both ways of leaving end in the same dispose.
        if (evt.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }//GEN-LAST:event_tablaKeyPressed

    /**
     * CREACIÓN DE OBJETOS
     */
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private int usuario = 0;

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelListado;
    private javax.swing.JTable tabla;
    // End of variables declaration//GEN-END:variables

    private void tabPopular() {
        // The nine headers must stay in the same order as the nine values each row gets in buscar.
        String[] col = {"NRO. PAGO", "FECHA", "HORA", "CHASIS", "MONTO", "MONEDA", "NRO. CANCELACION", "USUARIO", "PC."};
        modelo.setDataVector(null, col);
        tabla.setModel(modelo);
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    /**
     * CARGAR LOS PAGOS GUARDADOS
     */
    private void buscar() {
        try {
            DB.conecta();
            // The CASE turns moneda 1 into GUARANIES and any other value, NULL included, into
            // DOLARES. The left join keeps a payment whose pcom_usuario matches no user, with
            // us_nombre then null. Rows come back in pcom_id order.
            DB.executeSQLQuery("SELECT pcom_nro_pago, pcom_fecha, pcom_hora, pcom_chasis, pcom_total,\n"
                    + "case when pcom_moneda=1 then 'GUARANIES' else 'DOLARES' end moneda,\n"
                    + "pcom_nro_cancelacion, us_nombre, pcom_pc\n"
                    + "FROM pago_compra\n"
                    + "left join usuario on us_nro=pcom_usuario\n"
                    + "order by pcom_id");
            while (DB.resultset.next()) {
                // The total is the only value read as a number and reformatted, so 1500000 shows
                // as 1.500.000,00. getDouble gives 0 for a NULL total, which shows as 0,00.
                modelo.addRow(new String[]{DB.resultset.getString("pcom_nro_pago"), DB.resultset.getString("pcom_fecha"),
                    DB.resultset.getString("pcom_hora"), DB.resultset.getString("pcom_chasis"), ut.cambDecimal(DB.resultset.getDouble("pcom_total")),
                    DB.resultset.getString("moneda"), DB.resultset.getString("pcom_nro_cancelacion"), DB.resultset.getString("us_nombre"),
                    DB.resultset.getString("pcom_pc")});
            }
        } catch (Exception e) {
            // On a failed connection or query the error is only printed, and the table keeps the
            // rows added so far, which may be none.
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so the connection opened by conecta is closed
            // in both cases.
            DB.desconecta();
        }
    }
}
