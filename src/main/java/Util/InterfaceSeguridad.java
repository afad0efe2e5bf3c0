package Util;

import Model.UsuarioVO;

/**
 * Lo implementan los formularios que guardan el usuario que inicio la sesion.
 */
public interface InterfaceSeguridad {

    /**
     * FormAgregarPagoProveedor keeps only usuario and ignores login and usua.
     */
    void Login(int usuario, boolean login, UsuarioVO usua);
}
