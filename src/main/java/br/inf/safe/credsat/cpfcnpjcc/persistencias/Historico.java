/*
 * Carries one history entry of seven text fields and lets Android pass it between components as a
 * Parcelable. Values come in through setters or the chaining with-methods. writeToParcel writes
 * the seven strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Unlike the other beans here, it has no table constants and is not
 * Serializable.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import android.os.Parcel;
import android.os.Parcelable;

public class Historico implements Parcelable{

    private String banco;
    private String agencia;
    private String primeiraData;
    private String ultimaData;
    private String cheques;
    private String motivo;
    private String correntista;

    /**
     * Empty constructor for building an entry field by field; all fields start null.
     */
    public Historico(){

    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getPrimeiraData() {
        return primeiraData;
    }

    public void setPrimeiraData(String primeiraData) {
        this.primeiraData = primeiraData;
    }

    public String getUltimaData() {
        return ultimaData;
    }

    public void setUltimaData(String ultimaData) {
        this.ultimaData = ultimaData;
    }

    public String getCheques() {
        return cheques;
    }

    public void setCheques(String cheques) {
        this.cheques = cheques;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getCorrentista() {
        return correntista;
    }

    public void setCorrentista(String correntista) {
        this.correntista = correntista;
    }

    /**
     * Each with-method sets its field and returns this same object, so an entry can be built in
     * one expression.
     */
    public Historico withBanco(String banco) {
        this.banco = banco;
        return this;
    }

    public Historico withAgencia(String agencia) {
        this.agencia = agencia;
        return this;
    }

    public Historico withPrimeiraData(String primeiraData) {
        this.primeiraData = primeiraData;
        return this;
    }

    public Historico withUltimaData(String ultimaData) {
        this.ultimaData = ultimaData;
        return this;
    }

    public Historico withCheques(String cheques) {
        this.cheques = cheques;
        return this;
    }

    public Historico withMotivo(String motivo) {
        this.motivo = motivo;
        return this;
    }

    public Historico withCorrentista(String correntista) {
        this.correntista = correntista;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields strictly in writeToParcel's order. Adding, removing or reordering a field in
     * one method but not the other shifts every later value into the wrong field.
     */
    protected Historico(Parcel in) {
        this.banco         = in.readString();
        this.agencia       = in.readString();
        this.primeiraData  = in.readString();
        this.ultimaData    = in.readString();
        this.cheques       = in.readString();
        this.motivo        = in.readString();
        this.correntista   = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and come back as null.
        dest.writeString(this.banco);
        dest.writeString(this.agencia);
        dest.writeString(this.primeiraData);
        dest.writeString(this.ultimaData);
        dest.writeString(this.cheques);
        dest.writeString(this.motivo);
        dest.writeString(this.correntista);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the given size filled
     * with nulls.
     */
    public static final Parcelable.Creator<Historico> CREATOR = new Parcelable.Creator<Historico>() {

        @Override
        public Historico createFromParcel(Parcel inParcel) {
            return new Historico(inParcel);
        }

        @Override
        public Historico[] newArray(int size) {
            return new Historico[size];
        }
    };
}
