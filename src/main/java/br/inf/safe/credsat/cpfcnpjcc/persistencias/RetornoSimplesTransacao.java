package br.inf.safe.credsat.cpfcnpjcc.persistencias;

/**
 * A simple web-service answer that also carries the transaction number the server gave.
 */
public class RetornoSimplesTransacao extends RetornoSimples {

    private int transacao;

    public int getTransacao() {
        return transacao;
    }

    public void setTransacao(int transacao) {
        this.transacao = transacao;
    }
}
