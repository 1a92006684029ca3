package br.inf.safe.credsat.cpfcnpjcc.persistencias;

/**
 * One question of table FAQ: idFaq, numero, titulo and texto.
 */
public class Faq {

    private int codigo;
    private int numero;
    private String titulo;
    private String texto;

    public int getNumero() {
        return numero;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * The with* methods change this instance and return it.
     */
    public Faq withCodigo(int codigo) {
        this.codigo = codigo;
        return this;
    }

    public Faq withNumero(int numero) {
        this.numero = numero;
        return this;
    }

    public Faq withTitulo(String titulo) {
        this.titulo = titulo;
        return this;
    }

    public Faq withTexto(String texto) {
        this.texto = texto;
        return this;
    }
}
