/*
 * Holds one saved login, a code and the last-access date as text, with the table and column names
 * used to store it. The two-argument constructor leaves the row id at 0 until setIdLoginSalvo is
 * called.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.io.Serializable;

public class Login implements Serializable{

    private static final long serialVersionUID = 2666110911972182690L;

    private int id;
    private String codigo;
    private String dataUltimoAcesso;

    public Login() {
    }

    public Login(String codigo, String dataUltimoAcesso) {
        this.codigo = codigo;
        this.dataUltimoAcesso = dataUltimoAcesso;
    }

    public static final String TABLE_NAME = "Login_Salvo";
    public static final String COLUMN_ID_LOGIN_SALVO = "idLoginSalvo";
    public static final String COLUMN_CODIGO = "codigo";
    public static final String COLUMN_DATA_ULTIMO_ACESSO = "dataUltimoAcesso";

    public static final  String SERIALIZABLE_NAME		= "login";


    /**
     * This accessor pair is named after the idLoginSalvo column but reads and writes the field id.
     */
    public int getIdLoginSalvo() {
        return id;
    }

    public void setIdLoginSalvo(int id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDataUltimoAcesso() {
        return dataUltimoAcesso;
    }

    public void setDataUltimoAcesso(String dataUltimoAcesso) {
        this.dataUltimoAcesso = dataUltimoAcesso;
    }

}
