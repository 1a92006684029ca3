/*
 * Produces SQL text for a local database schema and its upgrades. getListaAlter moves a stored
 * schema version forward through a chain of upgrade steps. Each step returns one string of
 * semicolon-terminated statements and ends by writing the version it reaches into
 * Configuracao.versao_app. The upgrade steps reuse the create and insert helpers below, so
 * statements that create a table come before the statements that fill or alter it. Every method
 * here only builds and returns strings; none of them opens or runs against a database.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

import java.util.ArrayList;
import java.util.List;

public class InitSQL {

    /**
     * Returns the upgrade scripts, oldest first, that move the schema on from versaoAtual, or null
     * when versaoAtual is not below versaoNova. The blocks are plain ifs, not else-ifs, so each
     * step bumps versaoAtual and lets the next block fire in the same call: from 3 the list gets
     * V1004, V1005 and V1006, and from 5 it gets only V1006. versaoNova is read only in the guard.
     * A start below 1 or above 5 that passes the guard yields an empty list, not null.
     */
    public static List<String> getListaAlter(int versaoNova, int versaoAtual) {

        if(versaoAtual < versaoNova){
            List<String> listaAlteracoes = new ArrayList<>();

            if(versaoAtual == 1){
                listaAlteracoes.add(alterTablesV1001());
                versaoAtual++;
            }

            if(versaoAtual == 2){
                listaAlteracoes.add(alterTablesV1003());
                versaoAtual++;
            }

            if(versaoAtual == 3){
                listaAlteracoes.add(alterTablesV1004());
                versaoAtual++;
            }

            if(versaoAtual == 4){
                listaAlteracoes.add(alterTablesV1005());
                versaoAtual++;
            }

            if(versaoAtual == 5){
                listaAlteracoes.add(alterTablesV1006());
            }

            return listaAlteracoes;
        }

        // Null here means no upgrade is due, which is distinct from the empty list returned above
        // for a start that matches no step.
        return null;
    }

    /**
     * Takes version 5 to 6 by clearing visualizou_detalhe_app on every Parametros row, the same
     * reset V1005 does, then recording 6.
     */
    public static String alterTablesV1006(){
        return "UPDATE Parametros SET visualizou_detalhe_app = 0;" +
                "UPDATE Configuracao SET versao_app = 6;";
    }

    public static String alterTablesV1005(){
        return "UPDATE Parametros SET visualizou_detalhe_app = 0;" +
                "UPDATE Configuracao SET versao_app = 5;";
    }

    /**
     * Takes version 3 to 4. The NOT NULL column needs its DEFAULT so that rows already in
     * Parametros get 0 when the column is added.
     */
    public static String alterTablesV1004(){
        return "ALTER TABLE Parametros ADD COLUMN visualizou_detalhe_app INTEGER NOT NULL DEFAULT 0;" +
                "UPDATE Configuracao SET versao_app = 4;";
    }

    /**
     * Takes version 2 to 3 by adding the POLITICA_PRIVACIDADE table.
     */
    public static String alterTablesV1003(){
        String sql = "";
        sql += createTablePoliticaPrivacidade();

        sql += "UPDATE Configuracao SET versao_app = 3;";

        return sql;
    }

    /**
     * Takes version 1 to 2. Configuracao is created before its default row is inserted, and FAQ
     * before its entries, because each INSERT needs its table to exist. The ALTER expects a Planos
     * table to exist already.
     */
    public static String alterTablesV1001(){
        String sql = "";
        sql += createTableConfiguracao();
        sql += createTableConfiguracaoConta();
        sql += createTableCompraPacote();
        sql += createTableCompraPacoteImagem();
        sql += insertConfiguracaoPadraoVersao1();
        sql += createTableFAQ();
        sql += insertFaqInicio();

        // Adds the deposit amount as text. Each plan then gets its own value by id, so plan 3 ends
        // with '85', while ids outside 1 to 5 keep the default.
        sql += "ALTER TABLE Planos ADD COLUMN valorDeposito TEXT DEFAULT 0;";

        sql += "UPDATE Planos set valorDeposito = '40' WHERE idPlanos = 1;";
        sql += "UPDATE Planos set valorDeposito = '65' WHERE idPlanos = 2;";
        sql += "UPDATE Planos set valorDeposito = '85' WHERE idPlanos = 3;";
        sql += "UPDATE Planos set valorDeposito = '110' WHERE idPlanos = 4;";
        sql += "UPDATE Planos set valorDeposito = '130' WHERE idPlanos = 5;";

        // insertConfiguracaoPadraoVersao1 already wrote 2 into the new row. This update sets every
        // Configuracao row to 2, matching the final statement of the other steps.
        sql += "UPDATE Configuracao SET versao_app = 2;";


        return sql;
    }

    /**
     * Parametros as created here has only the termo and cliente flags; visualizou_detalhe_app is
     * added by alterTablesV1004.
     */
    public static String createTableParametros() {
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Parametros ";
        sql += "(";
        sql += "idParametros INTEGER NOT NULL, ";
        sql += "termo INTEGER DEFAULT 0, ";
        sql += "cliente INTEGER DEFAULT 0, ";
        sql += "CONSTRAINT Parametros_pk PRIMARY KEY (idParametros)";
        sql += ");";

        return sql;
    }

    public static String createTableLogin_Salvo() {
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Login_Salvo ";
        sql += "(";
        sql += "idLoginSalvo INTEGER NOT NULL, ";
        sql += "codigo TEXT NOT NULL, ";
        sql += "dataUltimoAcesso TEXT NOT NULL, ";
        sql += "CONSTRAINT Login_Salvo_pk PRIMARY KEY (idLoginSalvo)";
        sql += ");";

        return sql;
    }

    public static String createTableAcessos() {
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Acessos ";
        sql += "(";
        sql += "idAcessos INTEGER NOT NULL, ";
        sql += "codigo TEXT NOT NULL, ";
        sql += "dataHora TEXT NOT NULL, ";
        sql += "CONSTRAINT Acessos_pk PRIMARY KEY (idAcessos)";
        sql += ");";

        return sql;
    }

    public static String createTablePlanos() {
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Planos ";
        sql += "(";
        sql += "idPlanos INTEGER NOT NULL, ";
        sql += "codigoExterno TEXT NOT NULL, ";
        sql += "descricao TEXT NOT NULL, ";
        sql += "valor TEXT NOT NULL, ";
        sql += "CONSTRAINT Planos_pk PRIMARY KEY (idPlanos)";
        sql += ");";

        return sql;
    }

    public static String createTableAtualizacao(){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Atualizacao ";
        sql += "(";
        sql += "idAtualizacao INTEGER NOT NULL, ";
        sql += "dataAtual TEXT NOT NULL, ";
        sql += "CONSTRAINT Atualizacao_pk PRIMARY KEY (idAtualizacao)";
        sql += ");";

        return sql;
    }

    /**
     * Every bank and company field defaults to an empty string, so a row inserted with only the
     * key reads as blanks rather than nulls.
     */
    public static String createTableConfiguracaoConta(){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Configuracao_Conta ";
        sql += "(";
        sql += "idConfiguracaoConta INTEGER NOT NULL, ";
        sql += "nomeInstituicao TEXT DEFAULT '', ";
        sql += "codigoInstituicao TEXT DEFAULT '', ";
        sql += "agencia TEXT DEFAULT '', ";
        sql += "conta TEXT DEFAULT '', ";
        sql += "empresaNome TEXT DEFAULT '', ";
        sql += "empresaCNPJ TEXT DEFAULT '', ";
        sql += "observacao TEXT DEFAULT '', ";
        sql += "mensagemConfirmaDados TEXT DEFAULT '', ";
        sql += "CONSTRAINT Configuracao_Conta_pk PRIMARY KEY (idConfiguracaoConta)";
        sql += ");";

        return sql;
    }

    /**
     * Holds the schema version that each upgrade step writes; custo_boleto is kept as text and
     * defaults to '11.00'.
     */
    public static String createTableConfiguracao(){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Configuracao ";
        sql += "(";
        sql += "idConfiguracao INTEGER NOT NULL, ";
        sql += "versao_app INTEGER NOT NULL DEFAULT 0, ";
        sql += "custo_boleto TEXT NOT NULL DEFAULT '11.00', ";
        sql += "CONSTRAINT Configuracao_pk PRIMARY KEY (idConfiguracao)";
        sql += ");";

        return sql;
    }

    /**
     * Supplies only versao_app, so custo_boleto falls back to its '11.00' default.
     */
    public static String insertConfiguracaoPadraoVersao1(){
        return "INSERT INTO Configuracao (versao_app) VALUES (2);";
    }

    /**
     * Holds one purchase record. The flag columns such as enviado_comprovante, sync, cancelado and
     * sync_cancelamento are integers defaulting to 0. NOT NULL columns without a default, such as
     * status, transacao and data_compra, must be given on every insert.
     */
    public static String createTableCompraPacote(){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Compra_Pacote (";
        sql += "idCompraPacote INTEGER NOT NULL, ";
        sql += "codExtCompra INTEGER NOT NULL DEFAULT 0, ";
        sql += "data_compra TEXTO NOT NULL, ";
        sql += "idPlano INTEGER NOT NULL DEFAULT 0, ";
        sql += "valor_plano TEXTO NOT NULL, ";
        sql += "descricao_plano TEXTO NOT NULL, ";
        sql += "forma_pagamento_codigo INTEGER NOT NULL DEFAULT 0, ";
        sql += "forma_pagamento_nome TEXT NOT NULL DEFAULT '', ";
        sql += "enviado_comprovante INTEGER NOT NULL DEFAULT 0, ";
        sql += "data_envio_comprovante TEXTO NOT NULL, ";
        sql += "sync INTEGER NOT NULL DEFAULT 0, ";
        sql += "cancelado INTEGER NOT NULL DEFAULT 0, ";
        sql += "data_cancelamento TEXT, ";
        sql += "sync_cancelamento INTEGER NOT NULL DEFAULT 0, ";
        sql += "cadastro_app INTEGER NOT NULL DEFAULT 0, ";
        sql += "outros_custos TEXTO NOT NULL, ";
        sql += "transacao INTEGER NOT NULL, ";
        sql += "status_nome TEXT NOT NULL DEFAULT 'Não Enviado', ";
        sql += "status INTEGER NOT NULL, ";
        sql += "CONSTRAINT Compra_Pacote_pk PRIMARY KEY (idCompraPacote)";
        sql += ");";

        return sql;
    }

    /**
     * idCompraPacote ties each image row to a Compra_Pacote row by value only; no foreign key is
     * declared, so deleting a purchase does not cascade.
     */
    public static String createTableCompraPacoteImagem(){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Compra_Pacote_Imagem (";
        sql += "idCompraPacoteImagem INTEGER NOT NULL, ";
        sql += "idCompraPacote INTEGER NOT NULL, ";
        sql += "IMAGEM TEXT, ";
        sql += "IMG_EXT TEXT, ";
        sql += "CONSTRAINT Compra_Pacote_Imagem_pk PRIMARY KEY (idCompraPacoteImagem)";
        sql += ");";

        return sql;
    }

    /**
     * numero holds the question number set by insertFaqInicio and is separate from the idFaq key,
     * which those inserts leave out.
     */
    public static String createTableFAQ(){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS FAQ (";
        sql += "idFaq INTEGER NOT NULL, ";
        sql += "numero INTEGER NOT NULL, ";
        sql += "titulo TEXT, ";
        sql += "texto TEXT, ";
        sql += "CONSTRAINT FAQ_pk PRIMARY KEY (idFaq)";
        sql += ");";

        return sql;
    }

    /**
     * Built for the version 3 upgrade. ACEITO defaults to 0, and every row needs both
     * CODIGO_POLITICA and CODIGO_CREDSAT because neither has a default.
     */
    public static String createTablePoliticaPrivacidade(){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS POLITICA_PRIVACIDADE (";
        sql += "CODIGO_POLITICA INTEGER NOT NULL, ";
        sql += "NOME TEXT, ";
        sql += "TEXTO_POLITICA TEXT NOT NULL, ";
        sql += "ACEITO INTEGER NOT NULL DEFAULT 0, ";
        sql += "DATA_CADASTRO TEXT, ";
        sql += "DATA_ATUALIZACAO TEXT, ";
        sql += "DATA_ACEITE TEXT, ";
        sql += "LINK TEXT, ";
        sql += "CODIGO_CREDSAT INTEGER NOT NULL, ";
        sql += "CONSTRAINT POLITICA_PRIVACIDADE_pk PRIMARY KEY (CODIGO_POLITICA)";
        sql += ");";

        return sql;
    }

    /**
     * Seeds nine entries in one string. The Java \n in entry 3 becomes a real line break inside
     * the SQL literal, and entry 9 stores the literal text '#PACOTES#' as its answer.
     */
    public static String insertFaqInicio(){
        String sql = "";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (1, 'O que é preciso para ser cliente?', 'É preciso que esteja cadastrado em nosso servidor, e isso você já fez quando recebeu seu código e senha para conhecer nosso sistema.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (2, 'O aplicativo é pago?', 'Não, o aplicativo pode ser baixado gratuitamente, porém as consultas são pagas.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (3, 'As consultas para testes são limitadas?', 'Sim, a quantidade máxima de consultas gratuitas para testes é de 03 (três) consultas.\nPara realizar novas consultas, você deve comprar os pacotes para uso mensal.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (4, 'Funciona em todos os aparelhos celulares?', 'Não, somente nos aparelhos com sistema operacional Android.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (5, 'Posso utilizar meu pacote de consultas em quantos aparelhos?', 'É permitido somente 1(um) aparelho por código.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (6, 'Como faço para consultar?', 'Você deve adquirir pacotes de consultas para utilização durante 30 dias.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (7, 'Consigo realizar as consultas sem conexão com a internet? (OFFLINE)', 'Não, as funcionalidades de CONSULTA, CONTA e CADASTRO são realizadas em tempo real em nossos servidores, para isso, é necessário a conexão com a internet.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (8, 'As consultas não utilizadas se acumulam para o mês seguinte?', 'Não, a quantidade de consultas adquiridas no pacote devem ser utilizadas no período de 30 (trinta) dias, pois não são acumulativas.');";
        sql += "INSERT INTO FAQ (numero, titulo, texto) VALUES (9, 'Quanto custa os pacotes?', '#PACOTES#');";

        return sql;
    }

    /**
     * The column list puts valor before descricao, unlike the table definition, and values bind by
     * that list: plan 1 gets valor '57' and descricao '100'.
     */
    public static String insertPlanosInicio() {
        String sql = "";
        sql += "INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (1, '1','57','100');";
        sql += "INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (2, '2','80','200');";
        sql += "INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (3, '3','100','300');";
        sql += "INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (4, '4','125','400');";
        sql += "INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (5, '5','150','500');";

        return sql;
    }
}
