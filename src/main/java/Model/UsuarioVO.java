package Model;

/**
 * Usuario que inicio la sesion; los formularios solo lo reciben en Login.
 */
public class UsuarioVO {
}
