/*
 * Describes one plan as a serializable bean whose getters and setters only read and write fields,
 * with no checks or conversion, while the string constants give a table name, a serialized name
 * and column names.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.io.Serializable;

public class Plano implements Serializable {

	private static final long serialVersionUID = -8319751950330967593L;
	
	public static final String TABLE_NAME 			 = "Planos";
	public static final String SERIALIZABLE_NAME 	 = "Plano";
	
	public static final String COLUMN_ID_PLANOS   	 = "idPlanos";
	public static final String COLUMN_VALOR		  	 = "valor";
	public static final String COLUMN_VALOR_DEPOSITO = "valorDeposito";
	public static final String COLUMN_DESCRICAO   	 = "descricao";
	public static final String COLUMN_CODIGO_EXTERNO = "codigoExterno";
	
	/**
	 * codigo defaults to 0 and the text fields to null until their setters run.
	 */
	private int 	 codigo;
	private String 	 descricao;
	/**
	 * valor and valorPix are kept as text, so any parsing or formatting of amounts happens outside
	 * this class.
	 */
	private String 	 valor;
	private String 	 codigoExterno;
	private String 	 valorPix;

	public int getCodigo() {
		return codigo;
	}
	
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getCodigoExterno() {
		return codigoExterno;
	}

	public void setCodigoExterno(String codigoExterno) {
		this.codigoExterno = codigoExterno;
	}

	public String getValorPix() {
		return valorPix;
	}

	public void setValorPix(String valorPix) {
		this.valorPix = valorPix;
	}
}
