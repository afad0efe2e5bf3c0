package Util;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import jdbc.Conexion;

/**
 * Utilidades comunes de los formularios: importes en la forma 1.234,50, fechas y horas en texto,
 * la actualizacion de la base de cvs y la exportacion de tablas a PDF.
 */
public class utGen {

    /**
     * Un importe tal como lo escribe cambDecimal.
     */
    public static final String IMPORTE = "-?\\d{1,3}(\\.\\d{3})*,\\d{2}";

    /**
     * Always two decimals, with a dot for thousands and a comma for decimals, so 1234.5 gives
     * "1.234,50", which matches IMPORTE. DecimalFormat rounds half-even, so 0.125 gives "0,12".
     */
    public String cambDecimal(double numero) {
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        simbolos.setGroupingSeparator('.');
        return new DecimalFormat("#,##0.00", simbolos).format(numero);
    }

    /**
     * Reverses cambDecimal: "1.234,50" gives 1234.5. Every dot is dropped before the comma becomes
     * the decimal point, so "1.5" reads as 15.0. Empty or non-numeric text throws
     * NumberFormatException.
     */
    public double cambNumero(String texto) {
        return Double.parseDouble(texto.trim().replace(".", "").replace(',', '.'));
    }

    /**
     * Vuelve a agrupar los miles de la parte entera mientras se escribe; la parte decimal queda
     * como se escribio.
     */
    public String mascaraDecimal(String texto) {
        // Only the first comma splits: "1234567,8" gives "1.234.567,8". Empty text comes back
        // empty.
        int coma = texto.indexOf(',');
        String entero = (coma < 0 ? texto : texto.substring(0, coma)).replace(".", "");
        StringBuilder agrupado = new StringBuilder(entero);
        // Inserting right to left leaves the positions still to be visited unchanged. i > 0 keeps
        // a dot from leading.
        for (int i = entero.length() - 3; i > 0; i -= 3) {
            agrupado.insert(i, '.');
        }
        return coma < 0 ? agrupado.toString() : agrupado + texto.substring(coma);
    }

    public void soloDecimales(KeyEvent evt) {
        char c = evt.getKeyChar();
        // Consumed keys never reach the field, so dots and minus signs cannot be typed; dots come
        // only from mascaraDecimal.
        if (!Character.isDigit(c) && c != ',') {
            evt.consume();
        }
    }

    public String trim(String texto) {
        return texto.trim();
    }

    public String dataString(Date fecha) {
        // A new SimpleDateFormat is made on each call, as the class is not thread-safe; the
        // default time zone applies.
        return new SimpleDateFormat("dd/MM/yyyy").format(fecha);
    }

    public String fechaActual() {
        return dataString(new Date());
    }

    public String horaSistema() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public String nombrePC() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostName();
    }

    /**
     * Ejecuta una actualizacion en la base de cvs y responde si se pudo hacer.
     */
    public boolean executeSQLNUBEb(String sql) {
        // Opens a new connection on each call, closed by try-with-resources. Any SQLException is
        // printed and reported as false.
        try (Connection con = Conexion.abrir("dbhvn")) {
            con.createStatement().executeUpdate(sql);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Escribe la tabla como se ve (el titulo, las cabeceras y las filas, sin las columnas
     * ocultas de ancho cero) en el PDF que el usuario elige.
     */
    public void exportarTablaAPDF(JTable tabla, Component padre, String titulo) {
        JFileChooser elegir = new JFileChooser();
        if (elegir.showSaveDialog(padre) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        Document documento = new Document(PageSize.A3.rotate());
        Font letra = new Font(Font.HELVETICA, 7);
        try {
            PdfWriter.getInstance(documento, new FileOutputStream(elegir.getSelectedFile()));
            documento.open();
            documento.add(new Paragraph(titulo));
            float[] anchos = new float[tabla.getColumnCount()];
            int visibles = 0;
            for (int c = 0; c < tabla.getColumnCount(); c++) {
                if (tabla.getColumnModel().getColumn(c).getWidth() > 0) {
                    anchos[visibles++] = tabla.getColumnModel().getColumn(c).getWidth();
                }
            }
            // Trimmed to the visible count so the PDF column count matches the cells added per
            // row; widths are relative.
            PdfPTable pdf = new PdfPTable(Arrays.copyOf(anchos, visibles));
            pdf.setWidthPercentage(100);
            // f = -1 writes the header row first.
            for (int f = -1; f < tabla.getRowCount(); f++) {
                for (int c = 0; c < tabla.getColumnCount(); c++) {
                    // Same width test as above, so every row adds exactly as many cells as the PDF
                    // has columns.
                    if (tabla.getColumnModel().getColumn(c).getWidth() > 0) {
                        Object valor = f < 0 ? tabla.getColumnName(c) : tabla.getValueAt(f, c);
                        pdf.addCell(new Phrase(valor == null ? "" : valor.toString(), letra));
                    }
                }
            }
            documento.add(pdf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing writes out the file. It also runs after a failure, which is only printed.
            documento.close();
        }
    }
}
