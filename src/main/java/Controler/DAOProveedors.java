package Controler;

import Model.ProveedorsVO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jdbc.CadConexion;

/**
 * Lecturas de la tabla proveedors.
 */
public class DAOProveedors {

    /**
     * El proveedor con ese id, o uno con id 0 cuando no existe.
     */
    public static ProveedorsVO buscaProveedors(int id) throws SQLException {
        // With no matching row this object is returned untouched, with id 0 and nombre null.
        ProveedorsVO pro = new ProveedorsVO();
        try {
            CadConexion.conectar();
            PreparedStatement ps = CadConexion.getConn().prepareStatement("SELECT id, nombre FROM proveedors WHERE id = ?");
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                pro.setId(rs.getInt("id"));
                pro.setNombre(rs.getString("nombre"));
            }
        } finally {
            // Runs even when the query throws, so the shared connection is always closed.
            CadConexion.close();
        }
        return pro;
    }
}
