package br.inf.safe.credsat.cpfcnpjcc.persistencias;

/**
 * Status and retorno text of a simple web-service answer, as read by WS.parseXmlRetornoSimples.
 */
public class RetornoSimples {

    private int status;
    private String retorno;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRetorno() {
        return retorno;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }
}
