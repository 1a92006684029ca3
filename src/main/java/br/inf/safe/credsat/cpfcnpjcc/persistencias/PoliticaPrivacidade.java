/*
 * Holds one privacy policy record as a serializable bean: constants name the POLITICA_PRIVACIDADE
 * table and its columns, and each field has a getter and setter that only store or return it. The
 * flags and codes are ints and the timestamps are java.util.Date objects, with no checks on any
 * value.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.io.Serializable;
import java.util.Date;

public class PoliticaPrivacidade implements Serializable {

    /**
     * Serialized instances carry this number, so changing it makes ones written before the change
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7470219768933388727L;

    //Constantes de Colunas da tabela
    public static final String TABLE_NAME                = "POLITICA_PRIVACIDADE";
    /**
     * These column names are upper case and differ from the field names, so queries take them from
     * these constants, not from the Java fields.
     */
    public static final String COLUMN_CODIGO            = "CODIGO_POLITICA";
    public static final String COLUMN_NOME              = "NOME";
    public static final String COLUMN_TEXTO             = "TEXTO_POLITICA";
    public static final String COLUMN_ACEITO            = "ACEITO";
    public static final String COLUMN_DATA_CADASTRO     = "DATA_CADASTRO";
    public static final String COLUMN_DATA_ATUALIZACAO  = "DATA_ATUALIZACAO";
    public static final String COLUMN_DATA_ACEITE       = "DATA_ACEITE";
    public static final String COLUMN_LINK              = "LINK";
    public static final String COLUMN_CODIGO_CREDSAT    = "CODIGO_CREDSAT";

    //Código da Política
    private int codigo;

    //Nome da Política
    private String nomePolitica;

    //Texto da Política
    private String textoPolitica;

    //Indica se a Política foi aceita
    private int aceito;

    //Data e Hora do Cadastro
    private Date dataCadastro;

    //Data e Hora da Última Alteração
    private Date dataAlteracao;

    //Data e Hora do Aceite
    private Date dataAceite;

    //Link da Política
    private String link;

    //Código CredSat
    private int codigoCredsat;


    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNomePolitica() {
        return nomePolitica;
    }

    public void setNomePolitica(String nomePolitica) {
        this.nomePolitica = nomePolitica;
    }

    public String getTextoPolitica() {
        return textoPolitica;
    }

    public void setTextoPolitica(String textoPolitica) {
        this.textoPolitica = textoPolitica;
    }

    /**
     * aceito is an int, not a boolean; this class gives no meaning to particular values and
     * accepts any int.
     */
    public int getAceito() {
        return aceito;
    }

    public void setAceito(int aceito) {
        this.aceito = aceito;
    }

    /**
     * The getter hands back the stored Date itself, so a caller that mutates it also changes this
     * object; the same holds for the other Date getters.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Date getDataAceite() {
        return dataAceite;
    }

    public void setDataAceite(Date dataAceite) {
        this.dataAceite = dataAceite;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCodigoCredsat() {
        return codigoCredsat;
    }

    public void setCodigoCredsat(int codigoCredsat) {
        this.codigoCredsat = codigoCredsat;
    }
}
