/*
 * Static helpers that read and write the app's local database tables (saved login, update date,
 * parameters, configuration, plans, FAQ, privacy policy and access history) and copy the database
 * file to the app's external files directory. Every public method except the backup creates its
 * own CRUD, opens it, runs its statements, maps cursor rows onto persistence objects and closes
 * the connection and any cursors in finally blocks. Exceptions are caught and printed through
 * Funcao, so callers get null, false or a default value instead of an exception.
 * insereAtualizaConfigBD and insereAtualizaLogin call a reader of this class while their own
 * connection is open, so two CRUD instances are open at once.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.SparseArray;
import android.widget.Toast;

import br.inf.safe.credsat.cpfcnpjcc.R;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Configuracao;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Faq;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Group;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Login;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Parametros;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Plano;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.PoliticaPrivacidade;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Silences the hint about explicit type arguments such as new ArrayList<Plano>() used below.
 */
@SuppressWarnings("Convert2Diamond")
public class FuncaoSQL {

    /**
     * Runs the caller's query and maps only its first row to a Login. It returns null when the
     * cursor is null or has no row. The query must supply idLoginSalvo, codigo and
     * dataUltimoAcesso. If reading a column throws after the Login is created, the caught
     * exception leaves the object holding only the fields set so far, and that object is returned.
     */
    public static Login getLogin(Context context, String sql) {
        CRUD c = null;
        Cursor cursor = null;
        Login login = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                login = new Login();
                login.setIdLoginSalvo(cursor.getInt(cursor.getColumnIndex("idLoginSalvo")));
                login.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                login.setDataUltimoAcesso(cursor.getString(cursor.getColumnIndex("dataUltimoAcesso")));
            }
        } catch (Exception e) {
            // Errors are only printed; the caller sees whatever login holds at this point.
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                // Each close sits in its own try, so a failure closing the connection still lets
                // the cursor be closed.
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return login;
    }

    /**
     * Returns dataAtual from the first Atualizacao row. It falls back to Const.VERSAO_APP when the
     * table is empty or the query fails. A row whose dataAtual is SQL NULL yields null, not the
     * fallback.
     */
    public static String getVersao(Context context) {
        CRUD c = null;
        Cursor cursor = null;
        // The default is kept whenever no row is read; for example, on a fresh empty table the
        // result is Const.VERSAO_APP.
        String versao = Const.VERSAO_APP;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select("SELECT dataAtual FROM Atualizacao LIMIT 1", null);
            if (cursor != null && cursor.moveToFirst())
                versao = cursor.getString(cursor.getColumnIndex("dataAtual"));
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return versao;
    }

    /**
     * Maps the first row of the query to Parametros, or returns null when there is no row or an
     * error occurs.
     */
    public static Parametros getParametros(Context context, String sql) {
        // A null or blank query is replaced with one that picks the row with the highest
        // idParametros. Because aceitarTermo inserts a new row on each call, this default always
        // reads the most recent one.
        if (sql == null || sql.trim().isEmpty()) {
            sql = "SELECT * FROM Parametros ORDER BY idParametros DESC LIMIT 1";
        }
        CRUD c = null;
        Cursor cursor = null;
        Parametros parametro = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                parametro = new Parametros();
                parametro.setIdParametros(cursor.getInt(cursor.getColumnIndex("idParametros")));
                parametro.setTermo(cursor.getInt(cursor.getColumnIndex("termo")));
                parametro.setCliente(cursor.getInt(cursor.getColumnIndex("cliente")));
                parametro.setVisualizouDetalheApp(cursor.getInt(cursor.getColumnIndex("visualizou_detalhe_app")));
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return parametro;
    }

    /**
     * The caller must pass the full query, because this method has no default query. versao_app is
     * read as an int and custo_boleto as text. The method returns null when no row comes back.
     */
    public static Configuracao getConfiguracao(Context context, String sql) {
        CRUD c = null;
        Cursor cursor = null;
        Configuracao configuracao = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                configuracao = new Configuracao();
                configuracao.setIdConfiguracao(cursor.getInt(cursor.getColumnIndex("idConfiguracao")));
                configuracao.setVersaoApp(cursor.getInt(cursor.getColumnIndex("versao_app")));
                configuracao.setCustoBoleto(cursor.getString(cursor.getColumnIndex("custo_boleto")));
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return configuracao;
    }

    /**
     * Builds one Plano per row in the query's order. idPlanos goes into codigo and valorDeposito
     * goes into valorPix, matching the column names atualizaData writes. When the query returns no
     * rows, the result is null, not an empty list.
     */
    public static List<Plano> getPlanos(Context context, String sql) {
        CRUD c = null;
        Cursor cursor = null;
        List<Plano> planos = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                planos = new ArrayList<Plano>();
                do {
                    Plano plano = new Plano();
                    plano.setCodigo(cursor.getInt(cursor.getColumnIndex("idPlanos")));
                    plano.setCodigoExterno(cursor.getString(cursor.getColumnIndex("codigoExterno")));
                    plano.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                    plano.setValor(cursor.getString(cursor.getColumnIndex("valor")));
                    plano.setValorPix(cursor.getString(cursor.getColumnIndex("valorDeposito")));
                    planos.add(plano);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return planos;
    }

    /**
     * Builds the FAQ list with the fluent with* setters, one entry per row in query order. It
     * returns null, not an empty list, when there are no rows.
     */
    public static List<Faq> getFaq(Context context, String sql) {
        CRUD c = null;
        Cursor cursor = null;
        List<Faq> listaFaq = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                listaFaq = new ArrayList<Faq>();
                do {
                    Faq faq = new Faq()
                            .withCodigo(cursor.getInt(cursor.getColumnIndex("idFaq")))
                            .withNumero(cursor.getInt(cursor.getColumnIndex("numero")))
                            .withTitulo(cursor.getString(cursor.getColumnIndex("titulo")))
                            .withTexto(cursor.getString(cursor.getColumnIndex("texto")));
                    listaFaq.add(faq);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return listaFaq;
    }

    /**
     * Maps the privacy policy row. A blank or null query falls back to selecting the whole table,
     * and only the first row is used.
     */
    public static PoliticaPrivacidade getPoliticaPrivacidade(Context context, String sql) {
        if (sql == null || sql.trim().isEmpty()) {
            sql = "SELECT * FROM POLITICA_PRIVACIDADE;";
        }
        CRUD c = null;
        Cursor cursor = null;
        PoliticaPrivacidade politica = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                politica = new PoliticaPrivacidade();
                politica.setCodigo(cursor.getInt(cursor.getColumnIndex("CODIGO_POLITICA")));
                politica.setNomePolitica(cursor.getString(cursor.getColumnIndex("NOME")));
                politica.setTextoPolitica(cursor.getString(cursor.getColumnIndex("TEXTO_POLITICA")));
                politica.setAceito(cursor.getInt(cursor.getColumnIndex("ACEITO")));
                // Both dates are parsed with Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO, the same
                // pattern getContentValuesPoliticaPrivacidade uses when writing them, so values
                // written by this class read back unchanged.
                politica.setDataCadastro(Funcao.stringParaData(cursor.getString(cursor.getColumnIndex("DATA_CADASTRO")), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
                politica.setDataAlteracao(Funcao.stringParaData(cursor.getString(cursor.getColumnIndex("DATA_ATUALIZACAO")), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
                // A null or empty DATA_ACEITE means there is no acceptance date. It is mapped to
                // null rather than parsed, mirroring the writer, which stores null when
                // getDataAceite is null.
                String data = cursor.getString(cursor.getColumnIndex("DATA_ACEITE"));
                politica.setDataAceite(data != null && !data.isEmpty()
                        ? Funcao.stringParaData(data, Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO) : null);
                politica.setLink(cursor.getString(cursor.getColumnIndex("LINK")));
                politica.setCodigoCredsat(cursor.getInt(cursor.getColumnIndex("CODIGO_CREDSAT")));
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return politica;
    }

    /**
     * When salva is true and login is not the empty string, it inserts a Login_Salvo row if
     * loginSaved is null. It updates Login_Salvo only when the stored code differs from login.
     * When salva is false, it calls delete on Login_Salvo with an empty condition. Only the insert
     * case returns a new Login; updating, deleting or finding the same code returns null. Example:
     * loginSaved has code "123" and login is "123", so nothing is written and null is returned.
     */
    public static Login salvaDeletaLogin(Context context, boolean salva, Login loginSaved, String login) {
        CRUD c = null;
        Login loginSalvo = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            if (salva) {
                if (!"".equals(login)) {
                    // The timestamp is Date.toString() text, not the Const pattern used for
                    // Acessos. insereAtualizaLogin writes dataUltimoAcesso in the same
                    // Date.toString form.
                    String data = String.valueOf(new Date());
                    if (loginSaved == null) {
                        ContentValues novoLogin = new ContentValues();
                        novoLogin.put("codigo", login);
                        novoLogin.put("dataUltimoAcesso", data);
                        c.insert("Login_Salvo", null, novoLogin);
                        loginSalvo = new Login(login, data);
                    } else if (!loginSaved.getCodigo().equals(login)) {
                        ContentValues values = new ContentValues();
                        values.put("codigo", login);
                        values.put("dataUltimoAcesso", data);
                        // The update passes an empty condition and no arguments, so the row it
                        // targets is left to CRUD.update.
                        c.update("Login_Salvo", values, "", null);
                    }
                }
            } else {
                c.delete("Login_Salvo", "", null);
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
        return loginSalvo;
    }

    /**
     * Builds the expandable access history as a SparseArray keyed 0, 1, 2... in the order of the
     * outer query. Each Group has a header line and child lines taken from a second query per
     * group, and both queries run on the same connection. Returns null when Acessos is empty or
     * the outer query fails.
     */
    public static SparseArray<Group> getGroupHistorico(Context context, int opcao) {
        CRUD c = null;
        Cursor cursor = null;
        Cursor cursorInternal = null;
        SparseArray<Group> groups = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            // 0 groups the accesses by code, any other value groups them by day
            if (opcao == 0)
                cursor = c.select("SELECT DISTINCT(codigo) FROM Acessos ORDER BY idAcessos DESC", null);
            else
                cursor = c.select("SELECT DATE(dataHora) AS dia FROM Acessos GROUP BY DATE(dataHora) ORDER BY idAcessos DESC", null);
            // groups stays null when there are no accesses, so callers must handle null rather
            // than an empty array.
            if (cursor != null && cursor.moveToFirst()) {
                groups = new SparseArray<Group>();
                if (opcao != 0) {
                    int i = 0;
                    do {
                        // In day mode the header is the localized "dia" label followed by the
                        // formatted day returned by the outer query's DATE() column.
                        Group group = new Group(context.getResources().getString(R.string.dia) + ": " + Funcao.formataCampoDataHoraAcessos(cursor.getString(0)));
                        // The outer row's day is bound as a parameter and compared through
                        // DATE(?), so every access on that calendar day becomes a child. This
                        // inner query has no ORDER BY.
                        cursorInternal = c.select("SELECT codigo, TIME(dataHora) AS hora FROM Acessos WHERE DATE(dataHora) = DATE(?)", new String[]{cursor.getString(0)});
                        if (cursorInternal != null && cursorInternal.moveToFirst()) {
                            do {
                                // Each child joins the access code and its time-of-day on two
                                // lines using the localized "codigo" and "hora" labels.
                                group.children.add(context.getResources().getString(R.string.codigo) + ": " + cursorInternal.getString(0) + "\n" + context.getResources().getString(R.string.hora) + ": " + cursorInternal.getString(1));
                            } while (cursorInternal.moveToNext());
                            // The inner cursor is closed before the variable is reused for the
                            // next group. The finally block handles one left open if an exception
                            // interrupts the loop.
                            cursorInternal.close();
                        }
                        // Keys are consecutive from 0, so callers can index the SparseArray like a
                        // list.
                        groups.append(i++, group);
                    } while (cursor.moveToNext());
                } else {
                    int i = 0;
                    do {
                        Group group = new Group(context.getResources().getString(R.string.codigo) + ": " + cursor.getString(0));
                        // In code mode each distinct code gets every one of its accesses, newest
                        // idAcessos first.
                        cursorInternal = c.select("SELECT * FROM Acessos WHERE codigo = ? ORDER BY idAcessos DESC", new String[]{cursor.getString(0)});
                        if (cursorInternal != null && cursorInternal.moveToFirst()) {
                            do {
                                // The date is read by position from SELECT *, so index 2 depends
                                // on the column order of Acessos. Adding or reordering columns
                                // changes what is shown here.
                                group.children.add(context.getResources().getString(R.string.dia) + ": " + Funcao.formataCampoDataHoraAcessos(cursorInternal.getString(2), true));
                            } while (cursorInternal.moveToNext());
                            cursorInternal.close();
                        }
                        groups.append(i++, group);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
            try {
                if (cursorInternal != null) cursorInternal.close();
            } catch (Exception e3) {
                Funcao.exibePrintStackTrace(e3);
            }
        }

        return groups;
    }

    /**
     * Replaces the update date and the whole plan list. It clears Atualizacao and writes one row
     * with idAtualizacao 1, then clears Planos and inserts each given plan. The method opens no
     * transaction itself, so an exception partway through leaves the earlier deletes and inserts
     * in place. A null planos list throws only after both tables have been cleared.
     */
    public static void atualizaData(Context context, List<Plano> planos, String data) {
        CRUD c = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            c.delete("Atualizacao", "", null);
            ContentValues atualizacao = new ContentValues();
            atualizacao.put("idAtualizacao", 1);
            atualizacao.put("dataAtual", data);
            c.insert("Atualizacao", null, atualizacao);
            c.delete("Planos", "", null);
            for (int i = 0; i < planos.size(); i++) {
                ContentValues plano = new ContentValues();
                // idPlanos is codigoExterno parsed as an integer; for example, "7" becomes 7. A
                // non-numeric code throws NumberFormatException, which is caught, so that plan and
                // the ones after it are not inserted.
                plano.put("idPlanos", Integer.valueOf(planos.get(i).getCodigoExterno()));
                plano.put("codigoExterno", planos.get(i).getCodigoExterno());
                plano.put("valor", planos.get(i).getValor());
                plano.put("descricao", planos.get(i).getDescricao());
                plano.put("valorDeposito", planos.get(i).getValorPix());
                c.insert("Planos", null, plano);
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Writes every Parametros field to the row whose idParametros matches. It returns true as soon
     * as update returns, because the affected-row count is not checked; an id that matches no row
     * still gives true. It returns false only when an exception is thrown, for example when
     * parametro is null.
     */
    public static boolean atualizaParametros(Context context, Parametros parametro) {
        CRUD c = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            c.update("Parametros", getContentValuesParametros(parametro), "idParametros = ?", new String[]{String.valueOf(parametro.getIdParametros())});
            return true;
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
        return false;
    }

    /**
     * Returns true unless the first Atualizacao row has a non-empty dataAtual. An empty table, a
     * NULL value and a failed query all count as empty.
     */
    public static boolean dataAtualizacaoVazio(Context context) {
        CRUD c = null;
        Cursor cursor = null;
        boolean retorno = true;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select("SELECT dataAtual FROM Atualizacao", null);
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(cursor.getColumnIndex("dataAtual"));
                if (data != null && !data.isEmpty()) retorno = false;
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return retorno;
    }

    /**
     * Returns false only when Planos holds exactly 5 rows. Any other non-zero count deletes all
     * plans and returns true, and an empty table returns true without deleting. Example: 3 stored
     * plans are removed and the method reports true, so the caller sees the table as empty.
     */
    public static boolean planosVazio(Context context) {
        boolean retorno = true;
        CRUD c = null;
        Cursor cursor = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            cursor = c.select("SELECT * FROM Planos", null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() == 5) {
                    retorno = false;
                } else {
                    c.delete("Planos", "", null);
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
            try {
                if (cursor != null) cursor.close();
            } catch (Exception e2) {
                Funcao.exibePrintStackTrace(e2);
            }
        }
        return retorno;
    }

    /**
     * Converts a Configuracao to column values, including idConfiguracao. Because of that, the
     * update in insereAtualizaConfigBD also sets the stored row's id to the new object's id. Null
     * input gives null, and any exception while reading the getters also gives null.
     */
    private static ContentValues getContentValuesConfiguracao(Configuracao configuracao) {
        ContentValues retorno = null;
        if (configuracao != null) {
            try {
                retorno = new ContentValues();
                retorno.put("idConfiguracao", configuracao.getIdConfiguracao());
                retorno.put("versao_app", configuracao.getVersaoApp());
                retorno.put("custo_boleto", configuracao.getCustoBoleto());
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
                retorno = null;
            }
        }
        return retorno;
    }

    /**
     * idFaq is not put, so the id of each inserted FAQ row is left to the table. Null input or an
     * exception gives null.
     */
    private static ContentValues getContentValuesFaq(Faq faq) {
        ContentValues retorno = null;
        if (faq != null) {
            try {
                retorno = new ContentValues();
                retorno.put("numero", faq.getNumero());
                retorno.put("titulo", faq.getTitulo());
                retorno.put("texto", faq.getTexto());
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
                retorno = null;
            }
        }
        return retorno;
    }

    /**
     * Converts a policy to column values with dates formatted in the Const pattern.
     * CODIGO_POLITICA is not among them, so callers select the row through the update condition.
     */
    private static ContentValues getContentValuesPoliticaPrivacidade(PoliticaPrivacidade politica) {
        ContentValues retorno = null;
        if (politica != null) {
            retorno = new ContentValues();
            retorno.put("NOME", politica.getNomePolitica());
            retorno.put("TEXTO_POLITICA", politica.getTextoPolitica());
            retorno.put("ACEITO", politica.getAceito());
            retorno.put("DATA_CADASTRO", Funcao.dataParaString(politica.getDataCadastro(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
            retorno.put("DATA_ATUALIZACAO", Funcao.dataParaString(politica.getDataAlteracao(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
            retorno.put("DATA_ACEITE", politica.getDataAceite() != null ? Funcao.dataParaString(politica.getDataAceite(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO) : null);
            try {
                // A null link makes toLowerCase throw. The exception is caught here, so LINK is
                // left out of the values while the other columns are still written.
                retorno.put("LINK", politica.getLink().toLowerCase());
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
            }
            retorno.put("CODIGO_CREDSAT", politica.getCodigoCredsat());
        }
        return retorno;
    }

    /**
     * Includes idParametros, so the update in atualizaParametros rewrites the row with the same id
     * it is matched on.
     */
    private static ContentValues getContentValuesParametros(Parametros parametro) {
        ContentValues values = null;
        if (parametro != null) {
            try {
                values = new ContentValues();
                values.put("idParametros", parametro.getIdParametros());
                values.put("cliente", parametro.getCliente());
                values.put("termo", parametro.getTermo());
                values.put("visualizou_detalhe_app", parametro.getVisualizouDetalheApp());
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
                values = null;
            }
        }
        return values;
    }

    /**
     * Inserts the configuration when none is stored, otherwise updates the existing row. The
     * values are built before the connection opens. The existing row is looked up through
     * getConfiguracao, which opens its own separate connection, and its idConfiguracao becomes the
     * update condition.
     */
    public static void insereAtualizaConfigBD(Context context, Configuracao configuracao) {
        CRUD c = null;
        try {
            ContentValues values = getContentValuesConfiguracao(configuracao);
            c = new CRUD(context);
            c.openDataBase();
            Configuracao configuracaoAnterior = getConfiguracao(context, "SELECT * FROM Configuracao LIMIT 1");
            if (configuracaoAnterior != null) {
                c.update("Configuracao", values, "idConfiguracao = ?", new String[]{String.valueOf(configuracaoAnterior.getIdConfiguracao())});
            } else {
                c.insert("Configuracao", null, values);
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Records one access for the history screen. A null date means now, and dataHora is written in
     * the Const pattern so getGroupHistorico can group it with DATE() and TIME().
     */
    public static void insereAcesso(Context context, String login, Date data) {
        CRUD c = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            ContentValues acesso = new ContentValues();
            acesso.put("codigo", login);
            acesso.put("dataHora", Funcao.dataParaString(data == null ? new Date() : data, Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
            c.insert("Acessos", null, acesso);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Upserts the saved login with an int code. A null date becomes now. getLogin, on its own
     * connection, decides between insert and update. The insert writes a literal SQL statement
     * with the Date.toString text. The update passes that same text and an empty condition to
     * CRUD.update.
     */
    public static void insereAtualizaLogin(Context context, int login, Date data) {
        CRUD c = null;
        try {
            if (data == null) data = new Date();
            c = new CRUD(context);
            c.openDataBase();
            Login loginSalvo = getLogin(context, "SELECT * FROM Login_Salvo");
            if (loginSalvo == null) {
                c.executeSQL("INSERT INTO Login_Salvo (codigo, dataUltimoAcesso) VALUES ('" + login + "', '" + data + "');");
            } else {
                ContentValues values = new ContentValues();
                values.put("codigo", login);
                values.put("dataUltimoAcesso", "" + data);
                c.update("Login_Salvo", values, "", null);
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Sets cliente to 1 or 0 on every Parametros row, since the statement has no WHERE clause.
     */
    public static void souCliente(Context context, boolean marcou) {
        CRUD c = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            c.executeSQL("UPDATE Parametros set cliente = " + (marcou ? 1 : 0) + ";");
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Clears FAQ first and then inserts each item in list order, so a null or empty list leaves
     * the table empty.
     */
    public static void insereFaq(Context context, List<Faq> faqs) {
        CRUD c = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            c.executeSQL("DELETE FROM FAQ");
            if (faqs != null && !faqs.isEmpty()) {
                for (int i = 0; i < faqs.size(); i++) {
                    c.insert("FAQ", null, getContentValuesFaq(faqs.get(i)));
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Does nothing for a null policy. Otherwise it sets the caller's object's codigo to 1 before
     * inserting, so the object the caller passed in is changed.
     */
    public static void inserePolitica(Context context, PoliticaPrivacidade politica) {
        CRUD c = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            if (politica != null) {
                politica.setCodigo(1);
                c.insert("POLITICA_PRIVACIDADE", null, getContentValuesPoliticaPrivacidade(politica));
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Forces codigo to 1, so the update always targets the row with CODIGO_POLITICA 1, whatever
     * codigo the caller passed in.
     */
    public static void updatePolitica(Context context, PoliticaPrivacidade politica) {
        CRUD c = null;
        try {
            c = new CRUD(context);
            c.openDataBase();
            if (politica != null) {
                politica.setCodigo(1);
                c.update("POLITICA_PRIVACIDADE", getContentValuesPoliticaPrivacidade(politica), "CODIGO_POLITICA = ?", new String[]{String.valueOf(politica.getCodigo())});
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
    }

    /**
     * Inserts a new Parametros row with termo 1 and cliente 0 and returns the result of
     * executeSQL, or false when an exception is thrown. Repeated calls add more rows, and
     * getParametros' default query then picks the newest one.
     */
    public static boolean aceitarTermo(Context context) {
        CRUD c = null;
        boolean sucesso = false;
        try {
            c = new CRUD(context);
            c.openDataBase();
            sucesso = c.executeSQL("INSERT INTO Parametros (termo, cliente) VALUES ( 1, 0 );");
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            try {
                if (c != null) c.close();
            } catch (Exception e1) {
                Funcao.exibePrintStackTrace(e1);
            }
        }
        return sucesso;
    }

    /**
     * Copies the database file into the app's external files directory under a timestamped name.
     * msg decides whether the missing-file, success and error toasts are shown. When the source
     * file does not exist, the method returns without copying.
     */
    public static void backupDataBase(Context context, boolean msg) {
        Calendar data = Calendar.getInstance();
        try {
            // Colons are stripped from the formatted timestamp; for example, a time of 14:05:09
            // appears as 140509 in the file name.
            String nomeArquivo = "bkp-" + Funcao.dataParaString(data.getTime(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO).replaceAll(":", "") + "-CPFCNPJCREDSAT.sqlite";
            File sd = Environment.getDataDirectory();
            // The source path is the device data directory joined with Const.DIRECTORIO_BD and
            // Const.NOME_BD.
            File bancoAtual = new File(sd, "/" + Const.DIRETORIO_BD + "/" + Const.NOME_BD);
            File bancoBackup = new File(context.getExternalFilesDir(null), nomeArquivo);
            Funcao.info("currentDBPath: " + bancoAtual.getAbsolutePath());
            Funcao.info("backupDBPath: " + bancoBackup.getAbsolutePath());
            if (!bancoAtual.exists()) {
                if (msg) Funcao.toast(context, "Banco de dados não encontrado.", Toast.LENGTH_LONG);
                return;
            }

            // Try-with-resources closes both channels and both streams in reverse order even when
            // the copy throws, and the outer catch then reports the error.
            try (
                    FileInputStream fis = new FileInputStream(bancoAtual);
                    FileOutputStream fos = new FileOutputStream(bancoBackup);
                    FileChannel src = fis.getChannel();
                    FileChannel dst = fos.getChannel()
            ) {
                // Copies the source size measured once when transferFrom is called, writing into
                // the new file starting at position 0.
                dst.transferFrom(src, 0, src.size());

            }
            if (msg) Funcao.toast(context, "Backup realizado com sucesso!", Toast.LENGTH_LONG);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
            // When msg is true, the exception text is shown to the user as it is, in place of the
            // success message.
            if (msg) Funcao.toast(context, e.toString(), Toast.LENGTH_LONG);
        }
    }
}
