package jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Una sola conexion con la base principal, para las consultas con parametros y las
 * transacciones (PAGAR).
 */
public class CadConexion {

    /**
     * Shared by all callers. Each conectar replaces it, and it is null until the first one.
     */
    private static Connection conn;

    public static void conectar() throws SQLException {
        conn = Conexion.abrir("db");
    }

    public static Connection getConn() {
        return conn;
    }

    public static void autocommit(boolean valor) throws SQLException {
        conn.setAutoCommit(valor);
    }

    public static void commit() throws SQLException {
        conn.commit();
    }

    /**
     * Errors are printed, not thrown, so this can be called from a catch block.
     */
    public static void rollback() {
        try {
            conn.rollback();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        Conexion.cerrar(conn);
    }
}
