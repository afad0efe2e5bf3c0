/*
 * Reads the highest payment number and inserts one payment row on a Connection the caller opened.
 * Neither method commits or closes that connection; each closes only the statement and result set
 * it creates.
 */
package Controler;

import Model.Pago_CompraVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Pagos a proveedores (tabla pago_compra), en la conexion y la transaccion de quien llama.
 */
public class DAOPago_Compra_Detalle {

    /**
     * El ultimo numero de pago guardado, 0 si no hay ninguno.
     */
    public static int ultimoCod(Connection con) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(pcom_nro_pago), 0) FROM pago_compra");
                ResultSet rs = ps.executeQuery()) {
            // MAX over an empty table gives NULL, and COALESCE turns that into 0. An aggregate
            // without GROUP BY always returns one row, so next() is not checked.
            rs.next();
            return rs.getInt(1);
        }
    }

    public static void altadetalle(Connection con, Pago_CompraVO pago) throws SQLException {
        // The placeholders are bound by position below, in this column order. Change both together
        // or values land in the wrong columns.
        String sql = "INSERT INTO pago_compra (pcom_detalle_compra, pcom_total, pcom_moneda, pcom_chasis, pcom_nro_cancelacion, "
                + "pcom_fecha, pcom_hora, pcom_usuario, pcom_pc, pcom_nro_pago) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, pago.getPcom_detalle_compra());
            ps.setDouble(2, pago.getPcom_total());
            ps.setInt(3, pago.getPcom_moneda());
            ps.setString(4, pago.getPcom_chasis());
            ps.setString(5, pago.getPcom_nro_cancelacion());
            ps.setString(6, pago.getPcom_fecha());
            ps.setString(7, pago.getPcom_hora());
            ps.setInt(8, pago.getPcom_usuario());
            ps.setString(9, pago.getPcom_pc());
            ps.setInt(10, pago.getPcom_nro_pago());
            ps.executeUpdate();
        }
    }
}
