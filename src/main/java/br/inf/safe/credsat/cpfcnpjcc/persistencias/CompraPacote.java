/*
 * Holds one package purchase record as a plain Serializable bean. Private fields carry the
 * purchase, plan, payment, receipt, sync and cancellation data. The public constants name the
 * database table and its columns so that storage code can map the fields by name. Values go in
 * through setters or the chaining with-methods and come out through getters. Nothing is validated
 * or derived, so each field keeps whatever was last assigned.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.io.Serializable;
import java.util.Date;

public class CompraPacote implements Serializable{

    /**
     * Java serialization compares this value when it reads an instance back. Changing it makes
     * earlier serialized CompraPacote data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 4222313720267845728L;


    /**
     * On a new instance the int fields start at 0 and the String and Date fields at null, so an
     * unset id reads as 0 rather than as absent.
     */
    private int idCompraPacote;
    private int codExtCompra;
    /**
     * Unlike most fields, codigoUsuario and senhaUsuario have no matching COLUMN constant below.
     */
    private int codigoUsuario;
    private String senhaUsuario;
    /**
     * Date fields are stored and returned as the same object reference. Mutating a Date after
     * passing it in, or after reading it out, also changes this record.
     */
    private Date dataCompra;
    private int idPlano;
    /**
     * Amounts such as valorPlano and outroCustos are kept as text exactly as given; this class
     * does no parsing or rounding.
     */
    private String valorPlano;
    private String descricaoPlano;
    private int codigoFormaPagamento;
    private String nomeFormaPagamento;
    /**
     * enviadoComprovante, sync, cancelado, syncCancelamento, cadastroApp and status are plain
     * ints, and this class attaches no meaning to their values beyond storing them.
     */
    private int enviadoComprovante;
    private Date dataEnvioComprovante;
    private int sync;
    private int cancelado;
    private Date dataCancelamento;
    private int syncCancelamento;
    private int cadastroApp;
    private String outroCustos;
    private int transacao;
    private String statusNome;
    private int status;



    /**
     * Several column texts differ from the field names: dataCompra is stored under data_compra and
     * codigoFormaPagamento under forma_pagamento_codigo. Map fields through these constants, not
     * by field name.
     */
    public static final String TABLE_NAME 					= "Compra_Pacote";
    public static final String COLUMN_ID_COMPRA_PACOTE		= "idCompraPacote";
    public static final String COLUMN_COD_EXT_COMPRA		= "codExtCompra";
    public static final String COLUMN_DATA_COMPRA 			= "data_compra";
    public static final String COLUMN_ID_PLANO 				= "idPlano";
    public static final String COLUMN_VALOR_PLANO 			= "valor_plano";
    public static final String COLUMN_DESCRICAO_PLANO 		= "descricao_plano";
    public static final String COLUMN_CODIGO_FORMA_PAGAMENTO= "forma_pagamento_codigo";
    public static final String COLUMN_NOME_FORMA_PAGAMENTO  = "forma_pagamento_nome";
    public static final String COLUMN_ENVIADO_COMPROVANTE   = "enviado_comprovante";
    public static final String COLUMN_DATA_ENVIO_COMPROVANTE = "data_envio_comprovante";
    public static final String COLUMN_SYNC  					= "sync";
    public static final String COLUMN_CANCELADO  			= "cancelado";
    public static final String COLUMN_DATA_CANCELAMENTO 	= "data_cancelamento";
    /**
     * The constant name says SYNC_CANCELADO, but its column text is sync_cancelamento, matching
     * the syncCancelamento field.
     */
    public static final String COLUMN_SYNC_CANCELADO    	= "sync_cancelamento";
    public static final String COLUMN_CADASTRO_APP    		= "cadastro_app";
    public static final String COLUMN_OUTROS_CUSTOS    		= "outros_custos";
    public static final String COLUMN_TRANSACAO				= "transacao";
    public static final String COLUMN_STATUS_NOME			= "status_nome";
    public static final String COLUMN_STATUS 				= "status";

    /**
     * Fixed key text for storing a CompraPacote under a name; nothing in this class reads it.
     */
    public static final  String SERIALIZABLE_NAME		= "compraPacote";


    /**
     * Getters and setters map one-to-one onto the fields and do no checks. Setters accept any
     * value, including null for the String and Date fields.
     */
    public int getIdCompraPacote() {
        return idCompraPacote;
    }

    public void setIdCompraPacote(int idCompraPacote) {
        this.idCompraPacote = idCompraPacote;
    }

    public int getCodExtCompra() {
        return codExtCompra;
    }

    public void setCodExtCompra(int codExtCompra) {
        this.codExtCompra = codExtCompra;
    }

    public int getCodigoUsuario() {
        return codigoUsuario;
    }

    public void setCodigoUsuario(int codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public String getSenhaUsuario() {
        return senhaUsuario;
    }

    public void setSenhaUsuario(String senhaUsuario) {
        this.senhaUsuario = senhaUsuario;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public int getIdPlano() {
        return idPlano;
    }

    public void setIdPlano(int idPlano) {
        this.idPlano = idPlano;
    }

    public String getValorPlano() {
        return valorPlano;
    }

    public void setValorPlano(String valorPlano) {
        this.valorPlano = valorPlano;
    }

    public String getDescricaoPlano() {
        return descricaoPlano;
    }

    public void setDescricaoPlano(String descricaoPlano) {
        this.descricaoPlano = descricaoPlano;
    }

    public int getCodigoFormaPagamento() {
        return codigoFormaPagamento;
    }

    public void setCodigoFormaPagamento(int codigoFormaPagamento) {
        this.codigoFormaPagamento = codigoFormaPagamento;
    }

    public String getNomeFormaPagamento() {
        return nomeFormaPagamento;
    }

    public void setNomeFormaPagamento(String nomeFormaPagamento) {
        this.nomeFormaPagamento = nomeFormaPagamento;
    }

    public int getEnviadoComprovante() {
        return enviadoComprovante;
    }

    public void setEnviadoComprovante(int enviadoComprovante) {
        this.enviadoComprovante = enviadoComprovante;
    }

    public Date getDataEnvioComprovante() {
        return dataEnvioComprovante;
    }

    public void setDataEnvioComprovante(Date dataEnvioComprovante) {
        this.dataEnvioComprovante = dataEnvioComprovante;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getCancelado() {
        return cancelado;
    }

    public void setCancelado(int cancelado) {
        this.cancelado = cancelado;
    }

    public Date getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    public int getSyncCancelamento() {
        return syncCancelamento;
    }

    public void setSyncCancelamento(int syncCancelamento) {
        this.syncCancelamento = syncCancelamento;
    }

    public int getCadastroApp() {
        return cadastroApp;
    }

    public void setCadastroApp(int cadastroApp) {
        this.cadastroApp = cadastroApp;
    }

    /**
     * The accessor pair uses the spelling outroCustos, while the column constant is
     * COLUMN_OUTROS_CUSTOS with text outros_custos.
     */
    public String getOutroCustos() {
        return outroCustos;
    }

    public void setOutroCustos(String outroCustos) {
        this.outroCustos = outroCustos;
    }

    public int getTransacao() {
        return transacao;
    }

    public void setTransacao(int transacao) {
        this.transacao = transacao;
    }

    public String getStatusNome() {
        return statusNome;
    }

    public void setStatusNome(String statusNome) {
        this.statusNome = statusNome;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Each with-method assigns the same field as its setter and returns this same instance, so
     * calls can be chained. For example, new CompraPacote().withIdPlano(3).withValorPlano("19,90")
     * gives one object with idPlano 3 and valorPlano "19,90". No copy is made, so chaining on an
     * existing record changes it in place.
     */
    public CompraPacote withIdCompraPacote(int idCompraPacote) {
        this.idCompraPacote = idCompraPacote;
        return this;
    }

    public CompraPacote withCodExtCompra(int codExtCompra) {
        this.codExtCompra = codExtCompra;
        return this;
    }

    public CompraPacote withCodigoUsuario(int codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
        return this;
    }

    public CompraPacote withSenhaUsuario(String senhaUsuario) {
        this.senhaUsuario = senhaUsuario;
        return this;
    }

    public CompraPacote withDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
        return this;
    }

    public CompraPacote withIdPlano(int idPlano) {
        this.idPlano = idPlano;
        return this;
    }

    public CompraPacote withValorPlano(String valorPlano) {
        this.valorPlano = valorPlano;
        return this;
    }

    public CompraPacote withDescricaoPlano(String descricaoPlano) {
        this.descricaoPlano = descricaoPlano;
        return this;
    }

    public CompraPacote withCodigoFormaPagamento(int codigoFormaPagamento) {
        this.codigoFormaPagamento = codigoFormaPagamento;
        return this;
    }

    public CompraPacote withNomeFormaPagamento(String nomeFormaPagamento) {
        this.nomeFormaPagamento = nomeFormaPagamento;
        return this;
    }

    public CompraPacote withEnviadoComprovante(int enviadoComprovante) {
        this.enviadoComprovante = enviadoComprovante;
        return this;
    }

    public CompraPacote withDataEnvioComprovante(Date dataEnvioComprovante) {
        this.dataEnvioComprovante = dataEnvioComprovante;
        return this;
    }

    public CompraPacote withSync(int sync) {
        this.sync = sync;
        return this;
    }

    /**
     * withCancelado sets only this value; dataCancelamento and syncCancelamento stay as they were
     * unless set separately.
     */
    public CompraPacote withCancelado(int cancelado) {
        this.cancelado = cancelado;
        return this;
    }

    public CompraPacote withDataCancelamento(Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
        return this;
    }

    public CompraPacote withSyncCancelamento(int syncCancelamento) {
        this.syncCancelamento = syncCancelamento;
        return this;
    }

    public CompraPacote withCadastroApp(int cadastroApp) {
        this.cadastroApp = cadastroApp;
        return this;
    }

    public CompraPacote withOutroCustos(String outroCustos) {
        this.outroCustos = outroCustos;
        return this;
    }

    public CompraPacote withTransacao(int transacao) {
        this.transacao = transacao;
        return this;
    }

    public CompraPacote withStatusNome(String statusNome) {
        this.statusNome = statusNome;
        return this;
    }

    /**
     * withStatus and withStatusNome are independent, so setting one does not update the other.
     */
    public CompraPacote withStatus(int status) {
        this.status = status;
        return this;
    }
}
