/*
 * Holds the app's parameter row as a Serializable bean of four ints: the row id plus termo,
 * cliente and visualizouDetalheApp. It also names the table and columns the store uses.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.io.Serializable;

public class Parametros implements Serializable{


    /**
     * Kept fixed so that serialized Parametros objects stay readable.
     */
    private static final long serialVersionUID = 2157106970662213889L;

    private int idParametros;
    /**
     * On a new Parametros these three values are 0. This class gives the numbers no meaning and
     * only stores what a setter assigns.
     */
    private int termo;
    private int cliente;
    private int visualizouDetalheApp;

    public static final String TABLE_NAME 					= "Parametros";
    public static final String COLUMN_ID_PARAMETROS			= "idParametros";
    public static final String COLUMN_TERMO					= "termo";
    public static final String COLUMN_CLIENTE				= "cliente";
    public static final String COLUMN_VISUALIZOU_DETALHE_APP= "visualizou_detalhe_app";


    public Parametros() {

    }

    public int getIdParametros() {
        return idParametros;
    }

    public void setIdParametros(int idParametros) {
        this.idParametros = idParametros;
    }

    public int getTermo() {
        return termo;
    }

    public void setTermo(int termo) {
        this.termo = termo;
    }

    public int getCliente() {
        return cliente;
    }

    public void setCliente(int cliente) {
        this.cliente = cliente;
    }

    public int getVisualizouDetalheApp() {
        return visualizouDetalheApp;
    }

    public void setVisualizouDetalheApp(int visualizouDetalheApp) {
        this.visualizouDetalheApp = visualizouDetalheApp;
    }


}
