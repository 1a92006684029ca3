/*
 * Gathers app-wide constants in one class: date pattern strings, the database file name, debug
 * switches, version values, numeric status and payment codes and their names. Nothing here is
 * computed; other classes such as CRUD read these values directly.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

public class Const {

    /**
     * These are patterns in java.text.SimpleDateFormat syntax, where MM is month, mm is minute and
     * HH is a 24-hour clock; the US form sorts as text in date order, while the BR forms do not.
     */
    public static final String ANO_MES_DIA_HORA_MINUTO_SEGUNDO  = "yyyy-MM-dd HH:mm:ss";
    public static final String ANO_MES_DIA_US                   = "yyyy-MM-dd";
    public static final String DIA_MES_ANO_BR                   = "dd/MM/yyyy";
    public static final String DIA_MES_ANO_HORA_MINUTO          = "dd/MM/yyyy HH:mm";
    public static final String DIA_MES_ANO_HORA_MINUTO_SEGUNDO  = "dd/MM/yyyy HH:mm:ss";
    public static final String TAG_DEBUG                        = "PRINT";
    /**
     * Has no leading slash. CRUD does not use it: it opens the context's database path.
     */
    public static final String DIRETORIO_BD                     = "data/br.inf.safe.credsat.cpfcnpjcc/databases/";
    /**
     * CRUD passes this name to SQLiteOpenHelper and to Context.getDatabasePath, so renaming it
     * makes the app open a different file.
     */
    public static final String NOME_BD                          = "CpfCnpjCC.safe";
    public static final boolean EXIBE_PRINTSTACKTRACE           = false;
    public static final boolean EXIBE_SOAP                      = false;
    public static final int INICIO_FILTRO_HISTORICO_COMPRA      = -180;
    public static final boolean EXIBE_LOG                       = false;
    public static final int VERSAO_CODE                         = 6;
    /**
     * CRUD writes this string into the Atualizacao table when the schema is first created.
     */
    public static final String VERSAO_APP                       = "19/04/2016 09:06:00";
    public static final String VERSAO_APP_STRING                = "4.2";
    /**
     * Status codes run from 0 to 8 with no gaps or repeats.
     */
    public static final int RETORNO_NAO_ENVIADO                 = 0;
    public static final int RETORNO_ENVIADO                     = 1;
    public static final int RETORNO_RECEBIDO                    = 2;
    public static final int RETORNO_VALIDADO                    = 3;
    public static final int RETORNO_LIBERADO                    = 4;
    public static final int RETORNO_CANCELADO                   = 5;
    public static final int RETORNO_PENDENTE                    = 6;
    public static final int RETORNO_SUCESSO                     = 7;
    public static final int RETORNO_ERRO                        = 8;
    public static final String ATIVO                            = "ATIVO";
    public static final String ILIMITADO                        = "ILIMITADO";

    public static final int CHAMADA_FAQ_NAO_POSSUI_CONTA= 1;
    public static final int CHAMADA_FAQ_POSSUI_CONTA_LOGADO= 3;
    public static final int DEFAULT_ALTER_PRIMEIRO_ACESSO = 1;

    /**
     * Payment codes 1 to 3 line up, in the same order, with NOME_BOLETO, NOME_DEPOSITO and
     * NOME_PIX below.
     */
    public static final int CODIGO_BOLETO       = 1;
    public static final int CODIGO_DEPOSITO     = 2;
    public static final int CODIGO_PIX          = 3;
    public static final int CODIGO_PRODUTO_CREDSAT = 7;

    public static final String NOME_BOLETO      = "BOLETO";
    public static final String NOME_DEPOSITO    = "DEPOSITO";
    public static final String NOME_PIX         = "PIX";

}
