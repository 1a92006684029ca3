/*
 * Holds the bank account and company details of one account configuration as a Serializable bean,
 * plus the table and column names for storing them. Callers fill it through setters and read it
 * through getters. Every String field is kept exactly as given, so formats such as the CNPJ or the
 * agency are not checked here. The Pix city is the one value that cannot be set from outside.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.io.Serializable;

public class ConfiguracaoConta implements Serializable{

    private static final long serialVersionUID = -1655445173850333659L;

    private int codigo;
    private String nomeInstituicao;
    private String codigoInstituicao;
    private String agencia;
    private String conta;
    private String empresaNome;
    private String empresaCNPJ;
    private String observacao;
    private String mensagemConfirmarDados;
    /**
     * An instance constant with no setter and no column, so every ConfiguracaoConta returns the
     * same city text. If it were passed to Payload.setCidade, its 19 characters would be cut to
     * the first 15, "PRESIDENTE PRUD".
     */
    private final String CIDADE_PIX = "PRESIDENTE PRUDENTE";

    public static final String TABLE_NAME 					= "Configuracao_Conta";
    public static final String COLUMN_ID_CONFIGURACAO_CONTA	= "idConfiguracaoConta";
    public static final String COLUMN_CODIGO_INSTITUICAO	= "codigoInstituicao";
    public static final String COLUMN_NOME_INSTITUICAO		= "nomeInstituicao";
    public static final String COLUMN_AGENCIA 				= "agencia";
    public static final String COLUMN_CONTA 				= "conta";
    public static final String COLUMN_EMPRESA_NOME 			= "empresaNome";
    public static final String COLUMN_EMPRESA_CNPJ	 		= "empresaCNPJ";
    public static final String COLUMN_MSG_CONFIRMA_DADOS	= "mensagemConfirmaDados";
    public static final String COLUMN_OBSERVACAO	 		= "observacao";

    /**
     * codigo is an int that defaults to 0. It is a separate field from the String
     * codigoInstituicao, and this class does not relate the two.
     */
    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }


    public String getNomeInstituicao() {
        return nomeInstituicao;
    }

    public void setNomeInstituicao(String nomeInstituicao) {
        this.nomeInstituicao = nomeInstituicao;
    }

    public String getCodigoInstituicao() {
        return codigoInstituicao;
    }

    public void setCodigoInstituicao(String codigoInstituicao) {
        this.codigoInstituicao = codigoInstituicao;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public String getEmpresaNome() {
        return empresaNome;
    }

    public void setEmpresaNome(String empresaNome) {
        this.empresaNome = empresaNome;
    }

    public String getEmpresaCNPJ() {
        return empresaCNPJ;
    }

    public void setEmpresaCNPJ(String empresaCNPJ) {
        this.empresaCNPJ = empresaCNPJ;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getMensagemConfirmarDados() {
        return mensagemConfirmarDados;
    }

    public void setMensagemConfirmarDados(String mensagemConfirmarDados) {
        this.mensagemConfirmarDados = mensagemConfirmarDados;
    }

    /**
     * Returns the fixed CIDADE_PIX text; it cannot be changed per instance.
     */
    public String getCidadePix() {
        return CIDADE_PIX;
    }
}
