package utilidades;

import Util.utGen;

import java.util.Comparator;

/**
 * Orden de las columnas de la tabla de detalle: importes (1.234,50) y numeros enteros por su
 * valor, fechas dd/MM/yyyy por fecha y lo demas por su texto.
 */
public class Comparador implements Comparator<Object> {

    private static final String ENTERO = "-?\\d+";
    private static final String FECHA = "\\d{2}/\\d{2}/\\d{4}";
    private final utGen ut = new utGen();

    @Override
    public int compare(Object o1, Object o2) {
        String a = o1 == null ? "" : o1.toString().trim();
        String b = o2 == null ? "" : o2.toString().trim();
        // Both sides must be numbers. A number against text falls through to text order.
        if (esNumero(a) && esNumero(b)) {
            return Double.compare(ut.cambNumero(a), ut.cambNumero(b));
        }
        if (a.matches(FECHA) && b.matches(FECHA)) {
            // Dates are compared as yyyyMMdd text, e.g. 15/01/2026 becomes 20260115.
            return aaaammdd(a).compareTo(aaaammdd(b));
        }
        // Plain String order, so uppercase letters sort before lowercase.
        return a.compareTo(b);
    }

    private static boolean esNumero(String s) {
        return s.matches(utGen.IMPORTE) || s.matches(ENTERO);
    }

    private static String aaaammdd(String fecha) {
        return fecha.substring(6) + fecha.substring(3, 5) + fecha.substring(0, 2);
    }
}
