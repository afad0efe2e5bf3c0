/*
 * Drives the supplier payment form end to end over a seeded database with three purchases, one
 * marked deleted, holding two lines on one purchase and one line on another. The tests cover the
 * purchase list and its date, receipt and supplier filters, the supplier code and finder, paying
 * lines in full or in part, the rows a payment writes, the checks that stop a payment, the listing
 * of payments, the PDF export of the detail and the payments report. Each test starts from abrir,
 * which builds the form as user 7 and opens it. cerrar disposes every window afterwards.
 */
package formularios.CompraVehiculo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static prueba.Gui.campo;
import static prueba.Gui.clic;
import static prueba.Gui.componente;
import static prueba.Gui.enEdt;
import static prueba.Gui.escribir;
import static prueba.Gui.filas;
import static prueba.Gui.luego;
import static prueba.Gui.mensaje;
import static prueba.Gui.sql;
import static prueba.Gui.tecla;
import static prueba.Gui.ventana;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.toedter.calendar.JDateChooser;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import prueba.Gui;

/**
 * Compra de vehiculos: la lista de compras, sus filtros, el pago a proveedores, el listado de
 * pagos, el PDF del detalle y el reporte.
 */
class FormPagoProveedoresTest {

    private FormPagoProveedores form;
    private JTable cabecera;
    private JTable detalle;

    @BeforeEach
    void abrir() throws Exception {
        Gui.vaciarBase();
        // Purchase 2 is in guaranies and owns lines CHS001 and CHS002, each with saldo equal to
        // its price. Purchase 1 is in dollars, with line CHS003. Purchase 3 has com_borrado 1 and
        // is expected to stay out of the list.
        sql("INSERT INTO usuario (us_nombre) VALUES ('ADMIN')",
                "INSERT INTO proveedors (nombre) VALUES ('AUTOMOTORES DEL SUR'), ('IMPORTADORA NORTE')",
                "INSERT INTO marca (mar_descripcion) VALUES ('TOYOTA')",
                "INSERT INTO modelo (mo_descripcion) VALUES ('HILUX')",
                "INSERT INTO anfabricacion (anfa_descripcion) VALUES ('2020')",
                "INSERT INTO color (co_descripcion) VALUES ('BLANCO')",
                "INSERT INTO tipvehiculo (tip_descripcion) VALUES ('CAMIONETA')",
                "INSERT INTO procedencia (prc_descri) VALUES ('JAPON')",
                "INSERT INTO importador (imp_razon) VALUES ('IMPORTADORA NORTE')",
                "INSERT INTO compras (com_fecha, com_hora, com_comprobante, com_proveedor, com_usuario, com_maquina, com_moneda, com_total, com_borrado)"
                + " VALUES ('11/12/2026', '15:00:00', '001-0124', 2, 1, 'PC2', 2, 8000, 0),"
                + " ('10/12/2026', '09:30:00', '001-0123', 1, 1, 'PC1', 1, 2500000, 0),"
                + " ('09/12/2026', '08:00:00', '001-0122', 1, 1, 'PC1', 1, 100, 1)",
                "INSERT INTO detalle_compra (dc_compra, dc_chasis, dc_marca, dc_modelo, dc_anio, dc_color, dc_tipo, dc_procedencia,"
                + " dc_importador, dc_precio_compra, dc_saldo) VALUES (2, 'CHS001', 1, 1, 1, 1, 1, 1, 1, 1500000, 1500000),"
                + " (2, 'CHS002', 1, 1, 1, 1, 1, 1, 1, 1000000, 1000000), (1, 'CHS003', 1, 1, 1, 1, 1, 1, 1, 8000, 8000)");
        // The form is built on the EDT. Login then gives user number 7, which later shows up as
        // pcom_usuario in the stored payments.
        form = enEdt(() -> new FormPagoProveedores(null, true));
        form.Login(7, true, null);
        // The form is modal, so setVisible is handed to luego, and ventana then looks up the open
        // dialog before its tables are read.
        luego(() -> form.setVisible(true));
        ventana(FormPagoProveedores.class);
        cabecera = campo(form, "tabla1");
        detalle = campo(form, "tabla");
    }

    @AfterEach
    void cerrar() throws Exception {
        // Every window is disposed, both the form and any dialog a test left open, so the next
        // test starts with none.
        enEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    private List<Object> columna(JTable tabla, int col) throws Exception {
        // Table values are read on the EDT so they are not read while Swing is updating the table.
        return enEdt(() -> {
            List<Object> valores = new ArrayList<>();
            for (int f = 0; f < tabla.getRowCount(); f++) {
                valores.add(tabla.getValueAt(f, col));
            }
            return valores;
        });
    }

    /**
     * Selects the header row and clicks the table, which loads that purchase's lines into detalle.
     */
    private void elegirCompra(int fila) throws Exception {
        enEdt(() -> {
            cabecera.setRowSelectionInterval(fila, fila);
            clic(cabecera, 1);
            return null;
        });
    }

    /** Marca SELECCIONAR en la fila y espera FormAgregarPagoProveedor. */
    private FormAgregarPagoProveedor marcar(int fila) throws Exception {
        luego(() -> {
            // Column 18 is SELECCIONAR. The cell is set to true and then clicked, which opens the
            // payment dialog for that line.
            detalle.changeSelection(fila, 18, false, false);
            detalle.setValueAt(true, fila, 18);
            clic(detalle, 1);
        });
        return ventana(FormAgregarPagoProveedor.class);
    }

    /** Marca SELECCIONAR en la fila, escribe el monto en FormAgregarPagoProveedor y acepta. */
    private String marcarYPagar(int fila, String monto) throws Exception {
        FormAgregarPagoProveedor pago = marcar(fila);
        // The amount the dialog proposes is read before any change, so callers can check that it
        // equals the line's saldo.
        String saldo = pago.txtentrega.getText();
        enEdt(() -> {
            // With null, the proposed amount is accepted as it is, which pays the line in full.
            if (monto != null) {
                pago.txtentrega.setText("");
                escribir(pago.txtentrega, monto);
            }
            ((JButton) campo(pago, "btnAceptar")).doClick();
            return null;
        });
        return saldo;
    }

    @Test
    void listaLasComprasNoBorradasDeLaMasVieja() throws Exception {
        // Purchase 3 is missing because it is deleted, and purchase 2 comes before purchase 1
        // because its date is earlier.
        assertEquals(Arrays.asList("2", "1"), columna(cabecera, 0));
        assertEquals(Arrays.asList("10/12/2026 09:30:00", "001-0123", "AUTOMOTORES DEL SUR", "ADMIN", "PC1", "GUARANIES", "2.500.000,00"),
                enEdt(() -> Arrays.asList(cabecera.getValueAt(0, 1), cabecera.getValueAt(0, 2), cabecera.getValueAt(0, 3),
                        cabecera.getValueAt(0, 4), cabecera.getValueAt(0, 5), cabecera.getValueAt(0, 6), cabecera.getValueAt(0, 7))));
        elegirCompra(0);
        assertEquals(Arrays.asList("CHS001", "CHS002"), columna(detalle, 2));
        assertEquals(Arrays.asList("TOYOTA", "HILUX", "2020", "BLANCO", "CAMIONETA", "JAPON", "IMPORTADORA NORTE", "1.500.000,00", "PENDIENTE"),
                enEdt(() -> Arrays.asList(detalle.getValueAt(0, 3), detalle.getValueAt(0, 4), detalle.getValueAt(0, 5), detalle.getValueAt(0, 6),
                        detalle.getValueAt(0, 7), detalle.getValueAt(0, 8), detalle.getValueAt(0, 9), detalle.getValueAt(0, 12), detalle.getValueAt(0, 17))));
        // txtCantidad counts the lines of the chosen purchase.
        assertEquals("2", ((javax.swing.JLabel) campo(form, "txtCantidad")).getText());
    }

    @Test
    void clicDerechoEnLaCabeceraDelDetalleAbreElFiltroDeColumna() throws Exception {
        elegirCompra(0);
        enEdt(() -> {
            JTableHeader cabeza = detalle.getTableHeader();
            Rectangle chasis = cabeza.getHeaderRect(2);
            // A right-button press with the popup-trigger flag set, inside the CHASIS header cell.
            cabeza.dispatchEvent(new MouseEvent(cabeza, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    chasis.x + 5, chasis.y + 5, 1, true, MouseEvent.BUTTON3));
            return null;
        });
        assertTrue(componente(JPopupMenu.class).isShowing());
    }

    @Test
    void filtrosPorFechaYComprobante() throws Exception {
        JDateChooser desde = campo(form, "txtDesdeFecha");
        JDateChooser hasta = campo(form, "txtHastaFecha");
        enEdt(() -> {
            desde.setDate(new SimpleDateFormat("dd/MM/yyyy").parse("11/12/2026"));
            hasta.setDate(new SimpleDateFormat("dd/MM/yyyy").parse("31/12/2026"));
            ((JCheckBox) campo(form, "checkFiltroFecha")).setSelected(true);
            FormPagoProveedores.btnBuscar.doClick();
            return null;
        });
        // Only purchase 1 falls in the date range.
        assertEquals(Arrays.asList("1"), columna(cabecera, 0));
        enEdt(() -> {
            ((JCheckBox) campo(form, "checkFiltroFecha")).setSelected(false);
            ((JCheckBox) campo(form, "chkComprobante")).setSelected(true);
            ((JTextField) campo(form, "txtComprobante")).setText("0123");
            FormPagoProveedores.btnBuscar.doClick();
            return null;
        });
        // Once the date filter is off, the fragment 0123 is enough to find receipt 001-0123.
        assertEquals(Arrays.asList("2"), columna(cabecera, 0));
    }

    @Test
    void elCodigoDeProveedorMuestraSuNombreOVuelveACero() throws Exception {
        List<String> vistos = enEdt(() -> {
            List<String> v = new ArrayList<>();
            for (String codigo : Arrays.asList("2", "99", "abc")) {
                FormPagoProveedores.txtCodigo.setText(codigo);
                tecla(FormPagoProveedores.txtCodigo, KeyEvent.VK_ENTER);
                v.add(FormPagoProveedores.txtCodigo.getText() + "|" + FormPagoProveedores.txtDetalle.getText());
            }
            return v;
        });
        // A known code shows the supplier's name. An unknown code and a non-numeric one both reset
        // the code to 0 and clear the name.
        assertEquals(Arrays.asList("2|IMPORTADORA NORTE", "0|", "0|"), vistos);
    }

    @Test
    void elBuscadorDeProveedoresFiltraLasCompras() throws Exception {
        luego(((JButton) campo(form, "jButton1"))::doClick);
        FormBuscadorProveedor buscador = ventana(FormBuscadorProveedor.class);
        JTable encontrados = campo(buscador, "tabla");
        enEdt(() -> {
            // A lower-case part of a name is enough to find IMPORTADORA NORTE.
            escribir(campo(buscador, "txtBuscar"), "nort");
            return null;
        });
        assertEquals(Arrays.asList("IMPORTADORA NORTE"), columna(encontrados, 1));
        enEdt(() -> {
            encontrados.setRowSelectionInterval(0, 0);
            tecla(encontrados, KeyEvent.VK_ENTER);
            return null;
        });
        // Enter closes the finder, fills the code and name, ticks the supplier filter and leaves
        // only purchase 1, the one from supplier 2.
        assertFalse(enEdt(buscador::isDisplayable));
        assertEquals("2|IMPORTADORA NORTE", FormPagoProveedores.txtCodigo.getText() + "|" + FormPagoProveedores.txtDetalle.getText());
        assertTrue(((JCheckBox) campo(form, "chkProveedor")).isSelected());
        assertEquals(Arrays.asList("1"), columna(cabecera, 0));
    }

    @Test
    void pagarUnaLineaCompletaYOtraEnParte() throws Exception {
        elegirCompra(0);
        assertEquals("1.500.000,00", marcarYPagar(0, null));
        // The letter is dropped as it is typed, so 4a00000,5 pays 400.000,50 of a saldo of
        // 1.000.000,00.
        assertEquals("1.000.000,00", marcarYPagar(1, "4a00000,5"));
        assertEquals(Arrays.asList("1.500.000,00", "400.000,50"), columna(detalle, 13));
        // 1.500.000,00 + 400.000,50 = 1.900.000,50 for the two marked lines.
        assertEquals("1.900.000,50", ((JTextField) campo(form, "txttotalpagar")).getText());
        assertEquals("2", ((javax.swing.JLabel) campo(form, "txtSeleccion")).getText());

        ((JTextField) campo(form, "txtnrocancelacion")).setText("CAN-1");
        luego(((JButton) campo(form, "btnpagar"))::doClick);
        assertEquals("REGISTRO EXITOSO!", mensaje());
        assertEquals(Arrays.asList("1|1500000.00|0.00|1|CAN-1", "2|400000.50|599999.50|0|CAN-1", "3|0.00|8000.00|0|null"),
                filas("SELECT dc_id, dc_entrega, dc_saldo, dc_pagado, dc_nro_cancelacion FROM detalle_compra ORDER BY dc_id"));
        // Both payments share pago number 1, user 7 and moneda 1 from purchase 2, each with its
        // own chasis and amount.
        assertEquals(Arrays.asList("1|1|1500000.00|CHS001|CAN-1|7|1", "2|1|400000.50|CHS002|CAN-1|7|1"),
                filas("SELECT pcom_detalle_compra, pcom_nro_pago, pcom_total, pcom_chasis, pcom_nro_cancelacion, pcom_usuario, pcom_moneda"
                        + " FROM pago_compra ORDER BY pcom_id"));
        // The status column is refreshed after paying.
        assertEquals(Arrays.asList("PAGADO", "PENDIENTE"), columna(detalle, 17));

        luego(((JButton) campo(form, "btnlistado"))::doClick);
        FormListadoPago listado = ventana(FormListadoPago.class);
        JTable pagos = campo(listado, "tabla");
        // FormListadoPago shows the same two rows, with moneda 1 as GUARANIES and the amount
        // formatted.
        assertEquals(Arrays.asList("CHS001", "CHS002"), columna(pagos, 3));
        assertEquals(Arrays.asList("1", "1.500.000,00", "GUARANIES", "CAN-1"),
                enEdt(() -> Arrays.asList(pagos.getValueAt(0, 0), pagos.getValueAt(0, 4), pagos.getValueAt(0, 5), pagos.getValueAt(0, 6))));
    }

    @Test
    void sinNumeroDeCancelacionOSinMontoNoSePaga() throws Exception {
        elegirCompra(0);
        marcarYPagar(0, null);
        luego(((JButton) campo(form, "btnpagar"))::doClick);
        assertEquals("INGRESE NRO. CANCELACION!", mensaje());
        // Without a cancellation number nothing is written: there is no payment row and the line's
        // saldo is unchanged.
        assertEquals(Arrays.asList("0"), filas("SELECT count(*) FROM pago_compra"));
        assertEquals(Arrays.asList("1500000.00"), filas("SELECT dc_saldo FROM detalle_compra WHERE dc_id = 1"));

        FormAgregarPagoProveedor pago = marcar(1);
        enEdt(() -> {
            ((JButton) campo(pago, "btnSalir")).doClick();
            return null;
        });
        ((JTextField) campo(form, "txtnrocancelacion")).setText("CAN-2");
        luego(((JButton) campo(form, "btnpagar"))::doClick);
        assertEquals("REGISTRO EXITOSO!", mensaje());
        assertEquals(Arrays.asList("1"), filas("SELECT pcom_detalle_compra FROM pago_compra"));
        assertEquals(Arrays.asList("1000000.00|null"), filas("SELECT dc_saldo, dc_nro_cancelacion FROM detalle_compra WHERE dc_id = 2"));
    }

    @Test
    void f10ExportaElDetalleAPdf() throws Exception {
        elegirCompra(0);
        // The temp file is deleted at once so the wait below can tell when the export creates it.
        File pdf = File.createTempFile("detalle", ".pdf");
        pdf.delete();
        luego(() -> tecla(FormPagoProveedores.txtCodigo, KeyEvent.VK_F10));
        JFileChooser elegir = componente(JFileChooser.class);
        enEdt(() -> {
            elegir.setSelectedFile(pdf);
            elegir.approveSelection();
            return null;
        });
        // Waits up to five seconds for the file, then a little longer so it is fully written
        // before it is read.
        for (int i = 0; i < 100 && !pdf.exists(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        String texto = new PdfTextExtractor(new PdfReader(Files.readAllBytes(pdf.toPath()))).getTextFromPage(1);
        for (String esperado : Arrays.asList("DETALLE DE COMPRA", "CHASIS", "SALDO", "CHS001", "CHS002", "1.500.000,00", "PENDIENTE")) {
            assertTrue(texto.contains(esperado), esperado + " no esta en " + texto);
        }
        // MONEDA is a hidden column in detalle and must not reach the PDF.
        assertFalse(texto.contains("MONEDA"), "la columna oculta MONEDA salio en el PDF");
        pdf.delete();
    }

    @Test
    void elReporteDelListadoSeLlenaConLasFilas() throws Exception {
        // The first value of each row, x, is left out of the report, as the last assertion checks.
        List<String[]> filas = Arrays.asList(new String[]{"x", "PAGO 1", "CHS001", "1.500.000,00", "GUARANIES", "CAN-1"},
                new String[]{"x", "PAGO 2", "CHS002", "400.000,50", "DOLARES", "CAN-2"});
        enEdt(() -> {
            form.runReportListado(filas, new String[]{"PAGOS DE DICIEMBRE"});
            return null;
        });
        JasperViewer visor = ventana(JasperViewer.class);
        // The filled report is read from the viewer's private fields to list every text element on
        // every page.
        JasperPrint impreso = ((JRViewerController) campo(campo(visor, "viewer"), "viewerContext")).getJasperPrint();
        List<String> textos = new ArrayList<>();
        for (JRPrintPage pagina : impreso.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    textos.add(((JRPrintText) e).getFullText());
                }
            }
        }
        // The second argument supplies the title text.
        assertTrue(textos.contains("PAGOS DE DICIEMBRE"), textos.toString());
        assertTrue(textos.containsAll(Arrays.asList("PAGO 1", "CHS001", "1.500.000,00", "GUARANIES", "CAN-1", "PAGO 2", "CAN-2")), textos.toString());
        assertFalse(textos.contains("x"));
    }
}
