/*
 * Holds one supplier's id and nombre; a new instance has id 0 and null nombre, which
 * buscaProveedors returns when nothing matches.
 */
package Model;

/**
 * Un proveedor de la tabla proveedors.
 */
public class ProveedorsVO {

    private int id;
    private String nombre;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
