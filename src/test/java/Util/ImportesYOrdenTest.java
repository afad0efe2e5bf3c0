/*
 * Checks the utGen helpers for amounts written with dot thousands and comma decimals, the key
 * filter that lets only digits and the comma through, and how Comparador sorts amounts, integers,
 * dates and text.
 */
package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import utilidades.Comparador;

/**
 * Las reglas de los importes (1.234,50) en que se apoyan los dos formularios, y el orden de la
 * tabla de detalle.
 */
class ImportesYOrdenTest {

    private final utGen ut = new utGen();

    @Test
    void formatoDeImportesYSuLectura() {
        assertEquals("1.234,50", ut.cambDecimal(1234.5));
        assertEquals("0,00", ut.cambDecimal(0));
        assertEquals("1.500.000,00", ut.cambDecimal(1500000));
        assertEquals("-2.000,25", ut.cambDecimal(-2000.25));
        assertEquals(1234567.89, ut.cambNumero("1.234.567,89"));
        assertEquals(12.0, ut.cambNumero("12"));
    }

    @Test
    void laMascaraAgrupaLosMilesMientrasSeEscribe() {
        assertEquals("", ut.mascaraDecimal(""));
        assertEquals("123", ut.mascaraDecimal("123"));
        assertEquals("1.234", ut.mascaraDecimal("1234"));
        // The dot already typed is dropped and the digits are regrouped: 1.2345 holds the digits
        // 12345, which become 12.345.
        assertEquals("12.345", ut.mascaraDecimal("1.2345"));
        assertEquals("1.234.567,8", ut.mascaraDecimal("1234567,8"));
        // A trailing comma is kept so the user can go on typing decimals.
        assertEquals("1.234,", ut.mascaraDecimal("1234,"));
    }

    @Test
    void soloSeEscribenDigitosYLaComa() {
        JTextField campo = new JTextField();
        for (char c : "0123456789,".toCharArray()) {
            // A KEY_TYPED event with VK_UNDEFINED carries the character itself. A rejected
            // character shows up as a consumed event.
            KeyEvent e = new KeyEvent(campo, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
            ut.soloDecimales(e);
            assertFalse(e.isConsumed(), "rechazo " + c);
        }
        for (char c : "a.-Z $".toCharArray()) {
            KeyEvent e = new KeyEvent(campo, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
            ut.soloDecimales(e);
            assertTrue(e.isConsumed(), "acepto " + c);
        }
    }

    @Test
    void elComparadorOrdenaImportesNumerosFechasYTexto() {
        List<String> importes = new ArrayList<>(Arrays.asList("1.000,00", "999,99", "10.000,00", "0,00", "-5,00"));
        importes.sort(new Comparador());
        // This is numeric order, not text order: as text, 999,99 would sort after 10.000,00
        // because 9 is greater than 1.
        assertEquals(Arrays.asList("-5,00", "0,00", "999,99", "1.000,00", "10.000,00"), importes);

        List<String> numeros = new ArrayList<>(Arrays.asList("10", "9", "100"));
        numeros.sort(new Comparador());
        assertEquals(Arrays.asList("9", "10", "100"), numeros);

        List<String> fechas = new ArrayList<>(Arrays.asList("01/02/2026", "31/12/2025", "15/01/2026"));
        fechas.sort(new Comparador());
        // Dates compare by year, then month, then day, so the value from the earlier year comes
        // first even though its text starts with 31.
        assertEquals(Arrays.asList("31/12/2025", "15/01/2026", "01/02/2026"), fechas);

        List<String> textos = new ArrayList<>(Arrays.asList("TOYOTA", "HILUX", "PENDIENTE", "PAGADO"));
        textos.sort(new Comparador());
        // Plain words fall back to String order.
        assertEquals(Arrays.asList("HILUX", "PAGADO", "PENDIENTE", "TOYOTA"), textos);
    }
}
