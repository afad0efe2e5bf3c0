/*
 * Holds the ten values of one payment row. DAOPago_Compra_Detalle.altadetalle reads every getter
 * to bind its insert, and no setter validates or converts what it is given.
 */
package Model;

/**
 * Un pago a proveedor de una linea de compra (tabla pago_compra).
 */
public class Pago_CompraVO {

    /**
     * Key of the purchase line being paid, bound first in the insert.
     */
    private int pcom_detalle_compra;
    private double pcom_total;
    /**
     * Currency as an int code, stored unchanged.
     */
    private int pcom_moneda;
    /**
     * Chassis and cancellation number are null until set; altadetalle's setString then binds SQL
     * NULL.
     */
    private String pcom_chasis;
    private String pcom_nro_cancelacion;
    /**
     * Date and time travel as text and are bound with setString, so the stored format is whatever
     * the caller sets here.
     */
    private String pcom_fecha;
    private String pcom_hora;
    private int pcom_usuario;
    private String pcom_pc;
    /**
     * Payment number; ultimoCod reads the largest stored value of this column, or 0 when there are
     * none.
     */
    private int pcom_nro_pago;

    public int getPcom_detalle_compra() {
        return pcom_detalle_compra;
    }

    public void setPcom_detalle_compra(int pcom_detalle_compra) {
        this.pcom_detalle_compra = pcom_detalle_compra;
    }

    public double getPcom_total() {
        return pcom_total;
    }

    public void setPcom_total(double pcom_total) {
        this.pcom_total = pcom_total;
    }

    public int getPcom_moneda() {
        return pcom_moneda;
    }

    public void setPcom_moneda(int pcom_moneda) {
        this.pcom_moneda = pcom_moneda;
    }

    public String getPcom_chasis() {
        return pcom_chasis;
    }

    public void setPcom_chasis(String pcom_chasis) {
        this.pcom_chasis = pcom_chasis;
    }

    public String getPcom_nro_cancelacion() {
        return pcom_nro_cancelacion;
    }

    public void setPcom_nro_cancelacion(String pcom_nro_cancelacion) {
        this.pcom_nro_cancelacion = pcom_nro_cancelacion;
    }

    public String getPcom_fecha() {
        return pcom_fecha;
    }

    public void setPcom_fecha(String pcom_fecha) {
        this.pcom_fecha = pcom_fecha;
    }

    public String getPcom_hora() {
        return pcom_hora;
    }

    public void setPcom_hora(String pcom_hora) {
        this.pcom_hora = pcom_hora;
    }

    public int getPcom_usuario() {
        return pcom_usuario;
    }

    public void setPcom_usuario(int pcom_usuario) {
        this.pcom_usuario = pcom_usuario;
    }

    public String getPcom_pc() {
        return pcom_pc;
    }

    public void setPcom_pc(String pcom_pc) {
        this.pcom_pc = pcom_pc;
    }

    public int getPcom_nro_pago() {
        return pcom_nro_pago;
    }

    public void setPcom_nro_pago(int pcom_nro_pago) {
        this.pcom_nro_pago = pcom_nro_pago;
    }
}
