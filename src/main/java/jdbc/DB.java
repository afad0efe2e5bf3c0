/*
 * Keeps one shared static connection to the main database and the last query's rows in resultset.
 * Callers must call conecta, then executeSQLQuery, read resultset, and finally call desconecta.
 */
package jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Conexion con la base principal: executeSQLQuery deja las filas en resultset.
 */
public class DB {

    public static Connection conexion;
    public static ResultSet resultset;

    public static void conecta() throws SQLException {
        conexion = Conexion.abrir("db");
    }

    public static void executeSQLQuery(String sql) throws SQLException {
        resultset = conexion.createStatement().executeQuery(sql);
    }

    public static void desconecta() {
        Conexion.cerrar(conexion);
    }
}
