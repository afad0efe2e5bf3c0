package prueba;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Ayudas de los tests: la base de pruebas, el hilo de Swing, los campos privados de los
 * formularios, las teclas y los mensajes de JOptionPane.
 */
public class Gui {

    public static void sql(String... sentencias) throws Exception {
        try (Connection con = Conexion.abrir("db"); Statement st = con.createStatement()) {
            // Runs in order on one connection; the first failing statement stops the rest.
            for (String s : sentencias) {
                st.execute(s);
            }
        }
    }

    /** Las filas de una consulta, cada una con sus columnas unidas por "|". */
    public static List<String> filas(String consulta) throws Exception {
        List<String> filas = new ArrayList<>();
        try (Connection con = Conexion.abrir("db"); ResultSet rs = con.createStatement().executeQuery(consulta)) {
            while (rs.next()) {
                // String.valueOf and append both write SQL NULL as "null"; a one-column query
                // gives just that value.
                StringBuilder fila = new StringBuilder(String.valueOf(rs.getString(1)));
                for (int c = 2; c <= rs.getMetaData().getColumnCount(); c++) {
                    fila.append('|').append(rs.getString(c));
                }
                filas.add(fila.toString());
            }
        }
        return filas;
    }

    public static void vaciarBase() throws Exception {
        // RESTART IDENTITY makes ids start again at 1; CASCADE also empties tables that reference
        // these.
        sql("TRUNCATE pago_compra, detalle_compra, compras, proveedors, usuario, marca, modelo, anfabricacion, color,"
                + " tipvehiculo, procedencia, importador, cvs RESTART IDENTITY CASCADE");
    }

    public interface Tarea<T> {
        T hacer() throws Exception;
    }

    /** Corre en el hilo de Swing y espera la respuesta. */
    public static <T> T enEdt(Tarea<T> tarea) throws Exception {
        Object[] res = new Object[1];
        Exception[] error = new Exception[1];
        // invokeAndWait would wrap a task's exception, so it is caught here and rethrown on the
        // caller's thread with its own type. The one-slot arrays let the lambda hand back values.
        // Calling this from the Swing thread itself throws an Error.
        EventQueue.invokeAndWait(() -> {
            try {
                res[0] = tarea.hacer();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) res[0];
        return t;
    }

    /** Corre en el hilo de Swing sin esperar: para lo que abre un dialogo modal. */
    public static void luego(Runnable r) {
        // A modal dialog blocks until it closes, so waiting here would hang the test; mensaje() or
        // ventana() then find the dialog.
        EventQueue.invokeLater(r);
    }

    public static <T extends Window> T ventana(Class<T> tipo) throws Exception {
        // Polls 200 times every 50 ms, about ten seconds, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : enEdt(Window::getWindows)) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    return tipo.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no se abrio " + tipo.getSimpleName());
    }

    /** Espera un componente de ese tipo en alguna ventana abierta. */
    public static <T> T componente(Class<T> tipo) throws Exception {
        for (int i = 0; i < 200; i++) {
            T encontrado = enEdt(() -> {
                for (Window w : Window.getWindows()) {
                    T t = w.isShowing() ? buscar(w, tipo) : null;
                    if (t != null) {
                        return t;
                    }
                }
                return null;
            });
            if (encontrado != null) {
                return encontrado;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no aparecio ningun " + tipo.getSimpleName());
    }

    /** Espera un mensaje de JOptionPane, lo cierra con OK y devuelve su texto. */
    public static String mensaje() throws Exception {
        JOptionPane panel = componente(JOptionPane.class);
        enEdt(() -> {
            // Setting the value closes the JOptionPane's dialog; the message is still readable
            // afterwards.
            panel.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        return String.valueOf(panel.getMessage());
    }

    private static <T> T buscar(Container c, Class<T> tipo) {
        // Depth-first in component order: the first match wins, and a matching container is
        // returned before its children.
        for (Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo)) {
                return tipo.cast(hijo);
            }
            if (hijo instanceof Container) {
                T t = buscar((Container) hijo, tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T campo(Object dueno, String nombre) throws Exception {
        // Passing a Class reads a static field with a null receiver. The search climbs
        // superclasses, so a subclass field hides one of the same name above it.
        Class<?> clase = dueno instanceof Class ? (Class<?>) dueno : dueno.getClass();
        for (; clase != null; clase = clase.getSuperclass()) {
            try {
                Field f = clase.getDeclaredField(nombre);
                f.setAccessible(true);
                return (T) f.get(dueno instanceof Class ? null : dueno);
            } catch (NoSuchFieldException e) {
                // se busca en la superclase
            }
        }
        throw new NoSuchFieldException(nombre);
    }

    /** Pulsa y suelta una tecla sobre el componente, en el hilo de Swing. */
    public static void tecla(Component c, int codigo) {
        long t = System.currentTimeMillis();
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
    }

    /** Un clic (o doble clic) del raton sobre el componente, en el hilo de Swing. */
    public static void clic(Component c, int veces) {
        // Only MOUSE_CLICKED at (5,5); listeners that wait for press or release never see it.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, veces, false));
    }

    /** Lo que hace el formulario cuando el campo pierde el foco. */
    public static void perderFoco(Component c) {
        for (FocusListener l : c.getFocusListeners()) {
            // Calls the listeners directly; real focus does not move.
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    /** Escribe el texto tecla por tecla, como lo haria el usuario, en el hilo de Swing. */
    public static void escribir(Component c, String texto) {
        for (char ch : texto.toCharArray()) {
            long t = System.currentTimeMillis();
            // KEY_TYPED inserts the character; KEY_RELEASED reaches keyReleased listeners. No
            // KEY_PRESSED is sent.
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, ch));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, KeyEvent.getExtendedKeyCodeForChar(ch), ch));
        }
    }
}
