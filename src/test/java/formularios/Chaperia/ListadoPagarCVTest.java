/*
 * Drives the cvs list and its price dialog through the real windows against a seeded cvs table.
 * The first test opens the list, chooses the second cv with Enter, edits its amounts, saves with
 * F5, and checks both the stored row and the list row. The second test builds the dialog alone and
 * checks that saves that fail leave it open and the table unchanged.
 */
package formularios.Chaperia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static prueba.Gui.campo;
import static prueba.Gui.enEdt;
import static prueba.Gui.escribir;
import static prueba.Gui.filas;
import static prueba.Gui.luego;
import static prueba.Gui.mensaje;
import static prueba.Gui.perderFoco;
import static prueba.Gui.sql;
import static prueba.Gui.tecla;
import static prueba.Gui.ventana;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import prueba.Gui;

/**
 * Chaperia: la lista de cvs abre FormAdministrarPrecioCv con la fila elegida y su guardado
 * escribe los ocho importes y su suma.
 */
class ListadoPagarCVTest {

    @BeforeEach
    void datos() throws Exception {
        Gui.vaciarBase();
        // The second cv sets only total and otros, so the dialog shows 0,00 for the other amounts
        // and PENDIENTE PAGO for labour.
        sql("INSERT INTO cvs (total, manoobra, diferencia, encuerinado, tornero, material, nogal, reclamo, otros, estado_manoobra)"
                + " VALUES (175, 100, 20, 30, 10, 15, 0, 0, 0, 1)",
                "INSERT INTO cvs (total, otros) VALUES (20, 20)");
    }

    @Test
    void eligeUnCvCambiaSusImportesYGuarda() throws Exception {
        ListadoPagarCV listado = enEdt(() -> new ListadoPagarCV(null, true));
        // setVisible on a modal dialog does not return until the dialog closes, so it goes through
        // luego rather than enEdt.
        luego(() -> listado.setVisible(true));
        ventana(ListadoPagarCV.class);
        JTable tabla = campo(listado, "tabla");
        assertEquals(Arrays.asList("1", "175,00", "2", "20,00"), enEdt(() -> Arrays.asList(
                tabla.getValueAt(0, 0), tabla.getValueAt(0, 1), tabla.getValueAt(1, 0), tabla.getValueAt(1, 1))));

        luego(() -> {
            tabla.setRowSelectionInterval(1, 1);
            tecla(tabla, KeyEvent.VK_ENTER);
        });
        FormAdministrarPrecioCv dialogo = ventana(FormAdministrarPrecioCv.class);
        assertEquals("2", FormAdministrarPrecioCv.txtId.getText());
        assertEquals("20,00", FormAdministrarPrecioCv.txtOtros.getText());
        assertEquals("0,00", FormAdministrarPrecioCv.txtManodeobra.getText());
        assertEquals("PENDIENTE PAGO", ((JLabel) campo(FormAdministrarPrecioCv.class, "txtManoObraLabel")).getText());

        String diferencia = enEdt(() -> {
            FormAdministrarPrecioCv.txtDiferencia.setText("");
            // The letter is dropped as it is typed, and losing focus formats the rest, so 1a234,5
            // ends as 1.234,50.
            escribir(FormAdministrarPrecioCv.txtDiferencia, "1a234,5");
            perderFoco(FormAdministrarPrecioCv.txtDiferencia);
            // An emptied field becomes 0,00 when it loses focus.
            FormAdministrarPrecioCv.txtNogal.setText("");
            perderFoco(FormAdministrarPrecioCv.txtNogal);
            FormAdministrarPrecioCv.txtManodeobra.setText("100,00");
            return FormAdministrarPrecioCv.txtDiferencia.getText();
        });
        assertEquals("1.234,50", diferencia);
        assertEquals("0,00", FormAdministrarPrecioCv.txtNogal.getText());

        luego(() -> tecla(FormAdministrarPrecioCv.txtTornero, KeyEvent.VK_F5));
        assertEquals("Se guardo correctamente!", mensaje());
        // Waits at most 100 × 50 ms, that is five seconds, for the dialog to be disposed after
        // saving.
        for (int i = 0; i < 100 && enEdt(dialogo::isDisplayable); i++) {
            Thread.sleep(50);
        }
        assertTrue(!enEdt(dialogo::isDisplayable), "el dialogo sigue abierto");
        // The total is the sum of the eight amounts: 100.00 labour + 1234.50 difference + 20.00
        // otros, with the rest at 0, gives 1354.50.
        assertEquals(Arrays.asList("1354.50|100.00|1234.50|0.00|20.00"),
                filas("SELECT total, manoobra, diferencia, nogal, otros FROM cvs WHERE id = 2"));
        // After the save, the list row already shows the new total.
        assertEquals("1.354,50", enEdt(() -> tabla.getValueAt(1, 1)));
        enEdt(() -> {
            listado.dispose();
            return null;
        });
    }

    @Test
    void unGuardadoFallidoDejaElDialogoAbierto() throws Exception {
        // The dialog is built non-modal and opened directly rather than from the list, so
        // setVisible returns inside enEdt.
        FormAdministrarPrecioCv dialogo = enEdt(() -> new FormAdministrarPrecioCv(null, false));
        enEdt(() -> {
            dialogo.setVisible(true);
            for (javax.swing.JTextField f : Arrays.asList(FormAdministrarPrecioCv.txtDiferencia, FormAdministrarPrecioCv.txEncuerinado,
                    FormAdministrarPrecioCv.txtTornero, FormAdministrarPrecioCv.txtMaterial, FormAdministrarPrecioCv.txtNogal,
                    FormAdministrarPrecioCv.txtReclamo, FormAdministrarPrecioCv.txtManodeobra, FormAdministrarPrecioCv.txtOtros)) {
                f.setText("5,00");
            }
            ((JButton) campo(dialogo, "btnGuardar")).doClick();
            return null;
        });
        assertTrue(enEdt(dialogo::isDisplayable));
        assertEquals("5,00", FormAdministrarPrecioCv.txtDiferencia.getText());
        // Neither stored total changed.
        assertEquals(Arrays.asList("175.00", "20.00"), filas("SELECT total FROM cvs ORDER BY id"));

        // A non-numeric amount makes the save show a message that names the text, and the dialog
        // stays open.
        FormAdministrarPrecioCv.txtOtros.setText("diez");
        luego(FormAdministrarPrecioCv.btnGuardar::doClick);
        assertTrue(mensaje().contains("diez"));
        assertTrue(enEdt(dialogo::isDisplayable));
        enEdt(() -> {
            dialogo.dispose();
            return null;
        });
    }
}
