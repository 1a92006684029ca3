/*
 * Holds one configuration row, the app version number and the boleto cost, as a Serializable bean,
 * with the table and column names the store uses; custoBoleto is kept as text and nothing is
 * validated.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.io.Serializable;

public class Configuracao implements Serializable{

    /**
     * Kept fixed so that serialized Configuracao objects stay readable; changing it breaks
     * deserializing earlier ones.
     */
    private static final long serialVersionUID = 2390273075337097870L;

    private int idConfiguracao;
    private int versaoApp;
    private String custoBoleto;

    public static final String TABLE_NAME 					= "Configuracao";
    public static final String COLUMN_ID_CONFIGURACAO		= "idConfiguracao";
    public static final String COLUMN_VERSAO_APP			= "versao_app";
    public static final String COLUMN_CUSTO_BOLETO			= "custo_boleto";

    public int getIdConfiguracao() {
        return idConfiguracao;
    }

    public void setIdConfiguracao(int idConfiguracao) {
        this.idConfiguracao = idConfiguracao;
    }

    public int getVersaoApp() {
        return versaoApp;
    }

    public void setVersaoApp(int versaoApp) {
        this.versaoApp = versaoApp;
    }

    public String getCustoBoleto() {
        return custoBoleto;
    }

    public void setCustoBoleto(String custoBoleto) {
        this.custoBoleto = custoBoleto;
    }
}
