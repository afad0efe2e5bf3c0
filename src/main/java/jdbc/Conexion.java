package jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Abre una conexion con los datos de /conexion.properties: la base "db" (DB, CadConexion y los
 * DAO) o la base "dbhvn" (DBHVN, la tabla cvs).
 */
public class Conexion {

    public static Connection abrir(String base) throws SQLException {
        Properties datos = new Properties();
        // The file is read from the classpath root on every call. If it is missing, load gets null
        // and throws NullPointerException, not SQLException.
        try (InputStream in = Conexion.class.getResourceAsStream("/conexion.properties")) {
            datos.load(in);
        } catch (IOException e) {
            throw new SQLException(e);
        }
        // Keys are the base name plus .url, .usuario and .clave, e.g. db.url.
        return DriverManager.getConnection(datos.getProperty(base + ".url"),
                datos.getProperty(base + ".usuario"), datos.getProperty(base + ".clave"));
    }

    static void cerrar(Connection conexion) {
        try {
            if (conexion != null) {
                conexion.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
