-- Tablas de los formularios de compra de vehiculos y de chaperia.
-- Fechas y horas en texto dd/MM/yyyy y HH:mm:ss; importes numeric; marcas enteras que valen 0.

CREATE TABLE usuario (
    us_nro serial PRIMARY KEY,
    us_nombre varchar(100)
);

CREATE TABLE proveedors (
    id serial PRIMARY KEY,
    nombre varchar(150)
);

CREATE TABLE compras (
    com_id serial PRIMARY KEY,
    com_fecha varchar(10),
    com_hora varchar(8),
    com_comprobante varchar(50),
    com_proveedor integer REFERENCES proveedors (id),
    com_usuario integer,
    com_maquina varchar(100),
    com_moneda integer DEFAULT 1,
    com_total numeric(15,2) DEFAULT 0,
    com_borrado integer DEFAULT 0
);

CREATE TABLE marca (mar_cod serial PRIMARY KEY, mar_descripcion varchar(100));
CREATE TABLE modelo (mo_cod serial PRIMARY KEY, mo_descripcion varchar(100));
CREATE TABLE anfabricacion (anfa_cod serial PRIMARY KEY, anfa_descripcion varchar(20));
CREATE TABLE color (co_cod serial PRIMARY KEY, co_descripcion varchar(50));
CREATE TABLE tipvehiculo (tip_cod serial PRIMARY KEY, tip_descripcion varchar(50));
CREATE TABLE procedencia (prc_cod serial PRIMARY KEY, prc_descri varchar(50));
CREATE TABLE importador (imp_cod serial PRIMARY KEY, imp_razon varchar(150));

CREATE TABLE detalle_compra (
    dc_id serial PRIMARY KEY,
    dc_compra integer REFERENCES compras (com_id),
    dc_chasis varchar(50),
    dc_marca integer REFERENCES marca (mar_cod),
    dc_modelo integer REFERENCES modelo (mo_cod),
    dc_anio integer REFERENCES anfabricacion (anfa_cod),
    dc_color integer REFERENCES color (co_cod),
    dc_tipo integer REFERENCES tipvehiculo (tip_cod),
    dc_procedencia integer REFERENCES procedencia (prc_cod),
    dc_importador integer REFERENCES importador (imp_cod),
    dc_estado varchar(50),
    dc_obs varchar(250),
    dc_precio_compra numeric(15,2) DEFAULT 0,
    dc_entrega numeric(15,2) DEFAULT 0,
    dc_saldo numeric(15,2) DEFAULT 0,
    dc_nro_cancelacion varchar(50),
    dc_fecha_cancelacion varchar(10),
    dc_pagado integer DEFAULT 0,
    dc_borrado integer DEFAULT 0
);

CREATE TABLE pago_compra (
    pcom_id serial PRIMARY KEY,
    pcom_detalle_compra integer REFERENCES detalle_compra (dc_id),
    pcom_total numeric(15,2),
    pcom_moneda integer,
    pcom_chasis varchar(50),
    pcom_nro_cancelacion varchar(50),
    pcom_fecha varchar(10),
    pcom_hora varchar(8),
    pcom_usuario integer,
    pcom_pc varchar(100),
    pcom_nro_pago integer
);

CREATE TABLE cvs (
    id serial PRIMARY KEY,
    total numeric(15,2) DEFAULT 0,
    manoobra numeric(15,2) DEFAULT 0,
    diferencia numeric(15,2) DEFAULT 0,
    encuerinado numeric(15,2) DEFAULT 0,
    tornero numeric(15,2) DEFAULT 0,
    material numeric(15,2) DEFAULT 0,
    nogal numeric(15,2) DEFAULT 0,
    reclamo numeric(15,2) DEFAULT 0,
    otros numeric(15,2) DEFAULT 0,
    estado_manoobra integer DEFAULT 0,
    estado_diferencia integer DEFAULT 0,
    estado_encuerinado integer DEFAULT 0,
    estado_tornero integer DEFAULT 0,
    estado_material integer DEFAULT 0,
    estado_nogal integer DEFAULT 0,
    estado_reclamo integer DEFAULT 0,
    estado_otros integer DEFAULT 0
);
