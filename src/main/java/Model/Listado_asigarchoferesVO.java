/*
 * Holds one listed purchase line as plain fields: descriptive values and the date as text, amounts
 * as doubles. There is no logic beyond getters and setters, which store values as given.
 */
package Model;

/**
 * Una linea de detalle_compra con los nombres de su catalogo, tal como la lista FormPagoProveedores.
 */
public class Listado_asigarchoferesVO {

    /**
     * Key of the line; the only int field, so a new instance starts at 0 rather than null.
     */
    private int id;
    /**
     * Kept as text, so the object does no date parsing, and sorting or comparing by this field
     * compares strings.
     */
    private String fecha;
    private String chasis;
    private String marca;
    private String modelo;
    /**
     * The year is also text, not a number.
     */
    private String ano;
    private String color;
    private String tipo;
    private String procedencia;
    private String importador;
    /**
     * Compra, entrega and saldo are set independently; nothing here computes saldo from the other
     * two or keeps the three consistent.
     */
    private double compra;
    private double entrega;
    private double saldo;
    /**
     * Text like the other descriptive fields; null until set.
     */
    private String comprobante;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getProcedencia() {
        return procedencia;
    }

    public void setProcedencia(String procedencia) {
        this.procedencia = procedencia;
    }

    public String getImportador() {
        return importador;
    }

    public void setImportador(String importador) {
        this.importador = importador;
    }

    public double getCompra() {
        return compra;
    }

    public void setCompra(double compra) {
        this.compra = compra;
    }

    public double getEntrega() {
        return entrega;
    }

    public void setEntrega(double entrega) {
        this.entrega = entrega;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public String getComprobante() {
        return comprobante;
    }

    public void setComprobante(String comprobante) {
        this.comprobante = comprobante;
    }
}
