/*
 * Builds a Pix payment string in the EMV QR layout, where each field is an id, a two-digit length
 * and the value. getPayload joins the fields in a fixed order, then appends a CRC16 over all of
 * it. The key, description, holder, city, transaction id and value are set beforehand.
 * setTitularConta and setCidade squeeze spaces and truncate the text.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

public class Payload {
    public static final String ID_PAYLOAD_FORMAT_INDICATOR = "00";
    protected final String ID_POINT_OF_INITIATION_METHOD = "01";
    public static final String ID_MERCHANT_ACCOUNT_INFORMATION = "26";
    public static final String ID_MERCHANT_ACCOUNT_INFORMATION_GUI = "00";
    public static final String ID_MERCHANT_ACCOUNT_INFORMATION_KEY = "01";
    public static final String ID_MERCHANT_ACCOUNT_INFORMATION_DESCRIPTION = "02";
    protected final String ID_MERCHANT_ACCOUNT_INFORMATION_URL = "25";
    public static final String ID_MERCHANT_CATEGORY_CODE = "52";
    public static final String ID_TRANSACTION_CURRENCY = "53";
    public static final String ID_TRANSACTION_AMOUNT = "54";
    public static final String ID_COUNTRY_CODE = "58";
    public static final String ID_MERCHANT_NAME = "59";
    public static final String ID_MERCHANT_CITY = "60";
    public static final String ID_ADDITIONAL_DATA_FIELD_TEMPLATE = "62";
    public static final String ID_ADDITIONAL_DATA_FIELD_TEMPLATE_TXID = "05";
    public static final String ID_CRC16 = "63";

    private static final int QTDE_CARACTERES_NOME_TITULAR = 25;
    private static final int QTDE_CARACTERES_NOME_CIDADE = 15;

    private String chavePix = null;
    @SuppressWarnings("FieldCanBeLocal")
    private String descricao = null;
    private String titularConta = null;
    private String cidade = null;
    private String txId = null;
    private String valor = null;

    @SuppressWarnings("FieldCanBeLocal")
    private final boolean uniquePayment = false;


    @SuppressWarnings("FieldCanBeLocal")
    private final String url = null;

    public Payload() {
    }

    public String getChavePix() {
        return chavePix;
    }

    public void setChavePix(String chavePix) {
        this.chavePix = chavePix;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTitularConta() {
        return titularConta;
    }

    public void setTitularConta(String titularConta) {
        this.titularConta = limitadorCaracteres(QTDE_CARACTERES_NOME_TITULAR, titularConta);
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = limitadorCaracteres(QTDE_CARACTERES_NOME_CIDADE, cidade);
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * String.valueOf gives Java's text form of the Double, so 10.5 becomes "10.5" and 10.0 becomes
     * "10.0".
     */
    public void setValor(Double valor) {
        this.valor = String.valueOf(valor);
    }

    /**
     * Fields with a null value are skipped, so with valor null the amount field 54 is left out.
     * Currency 986 and country BR are always present.
     */
    public String getPayload() {
        String payload =
                getValue(ID_PAYLOAD_FORMAT_INDICATOR, "01") +
                        getUniquePayment() +
                        getMerchantAccountInformation() +
                        getValue(ID_MERCHANT_CATEGORY_CODE, "0000") +
                        getValue(ID_TRANSACTION_CURRENCY, "986") +
                        getValue(ID_TRANSACTION_AMOUNT, valor) +
                        getValue(ID_COUNTRY_CODE, "BR") +
                        getValue(ID_MERCHANT_NAME, titularConta) +
                        getValue(ID_MERCHANT_CITY, cidade) +
                        getAdditionalDataFieldTemplate();
        return payload + getCRC16(payload);
    }

    private String getUniquePayment() {
        if (uniquePayment) {
            return getValue(ID_POINT_OF_INITIATION_METHOD, "12");
        }
        return "";
    }

    /**
     * Returns id, then length, then value, so getValue("53", "986") gives "5303986". A null id or
     * value returns "", which drops the field from the payload.
     */
    public String getValue(String id, String value) {
        if (id != null && value != null) {
            String size = String.valueOf(value.length());
            if (size.length() == 1) {
                size = '0' + size;
            }
            return id + leftPad(size, 2, '0') + value;
        }
        return "";
    }

    /**
     * Prepends padCharacter until the string reaches the given length, so leftPad("A1B", 4, '0')
     * gives "0A1B". A string already that long comes back unchanged.
     */
    public static String leftPad(String originalString, int length, char padCharacter) {
        String paddedString = originalString;
        if (paddedString.length() >= length) {
            return paddedString;
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length - paddedString.length()) {
            sb.append(padCharacter);
        }
        sb.append(paddedString);
        return sb.toString();
    }

    /**
     * Inside tag 26 the Pix identifier always comes first, followed by the key and the description
     * only when they are non-blank.
     */
    private String getMerchantAccountInformation() {
        String merchantAccountInformation =
                getValue(ID_MERCHANT_ACCOUNT_INFORMATION_GUI, "br.gov.bcb.pix") +
                        (chavePix == null || chavePix.trim().isEmpty() ? "" : getValue(ID_MERCHANT_ACCOUNT_INFORMATION_KEY, chavePix)) +
                        (descricao == null || descricao.trim().isEmpty() ? "" : getValue(ID_MERCHANT_ACCOUNT_INFORMATION_DESCRIPTION, descricao)) +
                        (url == null || url.trim().isEmpty() ? "" : getValue(ID_MERCHANT_ACCOUNT_INFORMATION_URL, url.replaceFirst("^(http[s]?://|http[s]?://)", "")));
        return getValue(ID_MERCHANT_ACCOUNT_INFORMATION, merchantAccountInformation);
    }

    /**
     * When txId is null, the inner call gives "" and the outer call still emits "6200".
     */
    private String getAdditionalDataFieldTemplate() {
        return getValue(ID_ADDITIONAL_DATA_FIELD_TEMPLATE, getValue(ID_ADDITIONAL_DATA_FIELD_TEMPLATE_TXID, txId));
    }

    private String getCRC16(String payload) {
        // The CRC tag and its length 04 are appended before computing, so the checksum also covers
        // them.
        payload += ID_CRC16 + "04";

        // CRC-16 with start value 0xFFFF and polynomial 0x1021, taking each character from its
        // high bit; masking with 0xFFFF keeps the value to 16 bits.
        int crc = 0xFFFF;

        for (int i = 0; i < payload.length(); i++) {
            crc ^= payload.charAt(i) << 8;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
                crc &= 0xFFFF;
            }
        }
        // the CRC field always holds four hex digits
        return ID_CRC16 + "04" + leftPad(Integer.toHexString(crc).toUpperCase(), 4, '0');
    }

    private String limitadorCaracteres(int qtdeMaxima, String texto) {
        if (texto != null) {
            // Replaces each pair of spaces with one and trims the ends, so "Loja  Centro " becomes
            // "Loja Centro"; three spaces in a row leave two. Text at or over the limit is cut to
            // exactly qtdeMaxima characters, and null passes through unchanged.
            texto = texto.replaceAll(" {2}", " ").trim();
            if (texto.length() >= qtdeMaxima) {
                texto = texto.substring(0, qtdeMaxima);
            }
        }
        return texto;
    }
}
