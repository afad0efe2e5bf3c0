package jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Conexion con la base que guarda la tabla cvs: executeSQLQuery deja las filas en resultset.
 */
public class DBHVN {

    /**
     * Same rules as DB, but opened on the dbhvn keys of conexion.properties.
     */
    public static Connection conexion;
    public static ResultSet resultset;

    public static void conecta() throws SQLException {
        conexion = Conexion.abrir("dbhvn");
    }

    public static void executeSQLQuery(String sql) throws SQLException {
        resultset = conexion.createStatement().executeQuery(sql);
    }

    public static void desconecta() {
        Conexion.cerrar(conexion);
    }
}
