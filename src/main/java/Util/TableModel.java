package Util;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de tabla cuyas celdas no se editan.
 */
public class TableModel extends DefaultTableModel {

    @Override
    public boolean isCellEditable(int row, int column) {
        // Always false, so a double click or Enter reaches the table's listeners instead of
        // starting an editor.
        return false;
    }
}
