package Util;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Render de las tablas: los importes (1.234,50) a la derecha, lo demas como el render por
 * defecto.
 */
public class RenderGenerico extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Called first so text, colors and border follow selection and focus; only the alignment
        // is changed after it.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean importe = value instanceof String && ((String) value).matches(utGen.IMPORTE);
        // Set on every call: one component paints every cell, so a right alignment would otherwise
        // carry over to the next cell.
        setHorizontalAlignment(importe ? SwingConstants.RIGHT : SwingConstants.LEADING);
        return this;
    }
}
