package br.inf.safe.credsat.cpfcnpjcc.ws;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.CompraPacote;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.ConfiguracaoConta;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Faq;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Historico;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Plano;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.PoliticaPrivacidade;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimples;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimplesTransacao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Static client for one SOAP endpoint. Each public call builds an envelope with an XML builder,
 * posts it through consultaHttp under the matching command code and returns the raw response text.
 * The parse methods then turn that text into objects. Nothing here throws to the caller: every
 * failure is logged through Funcao.exibePrintStackTrace and becomes "", null or a partly filled
 * result.
 */
public class WS {

    // Endereços
    // The address can be set with the system property ws.soap.url.
    private static final String SOAP_URL = System.getProperty("ws.soap.url", "https://www2.servico.example/ws/appws.asmx");
    /**
     * consultaHttp appends the command code to this prefix to form the SOAPAction header, so
     * autenticaAPP is sent as "servico.example/autenticaAPP". Each command code must match the
     * body element name written by its XML builder.
     */
    private static final String SOAP_ACTION = "servico.example/";
    // Códigos de comandos
    private static final String AUTENTICACAO = "autenticaAPP";
    private static final String ACESSA_CONSULTA = "acessaConsultaAPP";
    private static final String VERIFICA_HISTORICO = "verificaHistorico";
    private static final String CADASTRO_APP = "CadastroApp";
    private static final String ESTATISTICAS = "estatisticaAPP";
    private static final String ESQUECI_CODIGO_SENHA = "Lembrete";
    private static final String VERSAO_APP = "verificaVersaoAPP";
    private static final String ATUALIZA_PACOTES = "verificaAlteracaoPacoteAPP";
    private static final String HISTORICO_COMPRA = "historico_compras";
    private static final String SOLICITA_COMPRA_PACOTE = "solicita_compra_pacote";
    private static final String CANCELA_COMPRA_PACOTE = "cancela_compra_pacote";
    private static final String ULTIMA_COMPRA = "retorna_ultima_compra";
    private static final String DADOS_CONTA_DEPOSITO = "retorna_dados_conta";
    private static final String LISTA_FAQ = "retorna_duvidas_frequentes";
    private static final String VERSAO_APP_CODIGO = "verificaCodigoVersaoAPP";
    private static final String ENVIA_COMPROVANTE_DEPOSITO = "recebe_comprovante_pagamento";
    private static final String DATA_POLITICA_PRIVACIDADE = "verificaDataUltimaPoliticaPrivacidadeAPP";
    private static final String POLITICA_PRIVACIDADE = "retornaDadosPoliticaPrivacidadeAPP";
    // tempo de conexao e tamanho do buffer de leitura
    private static final int TIME_OUT = 8000;
    /**
     * Used only as the character buffer size of the readers in consultaHttp: 1024 * 10 = 10240
     * chars. It limits neither time nor response length.
     */
    private static final int TAMANHO_BUFFER = 1024 * 10;

    /**
     * Acessa o WebService para Autenticacao
     *
     * @param usuario (codigo de acesso.)
     * @param senha (Senha de acesso.)
     * @param androidID (ID único do aparelho android)
     * @return String retorna String com resultado.
     */
    public static String autentica(String usuario, String senha, String androidID) {
        // The overload with a device element is used only when androidID has non-blank text. A
        // null or blank id sends the envelope without device.
        String s = "";
        StringBuilder xml;

        /*
         * Monta a variavel XML  
         */
        if (androidID != null && !androidID.trim().isEmpty()) {
            xml = WS.XMLAutenticacao(usuario, senha, androidID);
        } else {
            xml = WS.XMLAutenticacao(usuario, senha);
        }
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), AUTENTICACAO, xml.toString());
            Funcao.infoSoap("XML Autentica: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado autentica(): " + s);
        // Returns "" when the request failed, so callers should check the text before parsing it.
        return s;
    }
    
    
    /**
     * Acessa o WebService para Acessa a Consulta
     *
     * @param transacao (Transacao)
     * @param codigo (codigo de acesso.)
     * @param senha (Senha de acesso.)
     * @param doc (documento a ser consultado)
     * @param valor (valor da consulta)
     * @return String retorna String com resultado.
     */
    public static String acessaConsulta(String transacao, String codigo, String senha, String doc, String valor) {
        // codigo and senha are hashed by XMLAcessaConsulta. transacao, doc and valor are sent as
        // given.
        String s = "";

        StringBuilder xml = WS.XMLAcessaConsulta(transacao, codigo, senha, doc, valor);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), ACESSA_CONSULTA, xml.toString());
            Funcao.infoSoap("XML Envio Consulta: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado acessaConsulta(): " + s);
        return s;
    }
    
    
    /**
     * Acessa o WebService para Verifica o Historico
     * @param transacao (Transacao)
     * @return String retorna String com resultado.
     */
    public static String verificaHistorico(String transacao) {
        String s = "";

        StringBuilder xml = WS.XMLVerificaHistorico(transacao);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), VERIFICA_HISTORICO, xml.toString());
            Funcao.infoSoap("XML Verifica Historico: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado verificaHistorico(): " + s);
        return s;
    }

    /**
     * Acessa o WebService para se Cadastrar
     *
     * @param nomeCompleto (Nome)
     * @param cpfCnpj (documento a ser cadastrado)
     * @param celular (celular a ser cadastrado)
     * @param email (email a ser cadastrado)
     * @param senhaAuxiliar (senha a ser cadastrada)
     * @param androidID (ID único do aparelho android)
     * @return String retorna String com resultado.
     */
    public static String cadastrar(String nomeCompleto, String cpfCnpj, String celular,
            String email, String senhaAuxiliar, String androidID) {
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLCadastrar(nomeCompleto, cpfCnpj, celular, email, senhaAuxiliar, androidID);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), CADASTRO_APP, xml.toString());
            Funcao.infoSoap("XML Cadastrar: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado cadastrar(): " + s);
        return s;
    }

    /**
     * Acessa o WebService para Estatisticas.
     *
     * @param codigo (codigo de acesso.)
     * @param senha (Senha de acesso.)
     * @param androidID (ID único do aparelho android)
     * @return String retorna String com resultado.
     */
    public static String estatisticas(String codigo, String senha, String androidID) {
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLEstatisticas(codigo, senha, androidID);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), ESTATISTICAS, xml.toString());
            Funcao.infoSoap("XML Estatisticas: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado estatisticas(): " + s);
        return s;
    }

    /**
     * Acessa o WebService para Esqueci Código ou Senha.
     *
     * @param documento (CPF ou CNPJ.)
     * @return String retorna String com resultado.
     */
    public static String esqueciCodigoSenha(String documento) {
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLEsqueciCodigoSenha(documento);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), ESQUECI_CODIGO_SENHA, xml.toString());
            Funcao.infoSoap("XML EsqueciCodigoSenha: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado esqueciCodigoSenha(): " + s);
        return s;
    }
    
    
    
    /**
     * Acessa o WebService para verifica a Versão do App.
     * @param versaoApp (versão do aplicativo)
     * @return String retorna String com resultado.
     */
    public static String verificaVersao(String versaoApp) {
        // Sends the version inside a data element. verificaCodigoVersao sends it inside versao
        // instead.
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLVersaoApp(versaoApp);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), VERSAO_APP, xml.toString());
            Funcao.infoSoap("XML verificaVersao: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado verificaVersao(): " + s);
        return s;
    }
    
    
    /**
     * Acessa o WebService para verificar alterações nos pacotes.
     * @param dataAlteracao (data da última alteração)
     * @return String retorna String com resultado.
     */
    public static String atualizarPacotes(String dataAlteracao) {
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLAtualizaPacotes(dataAlteracao);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), ATUALIZA_PACOTES, xml.toString());
            Funcao.infoSoap("XML atualizarPacotes: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado atualizarPacotes(): " + s);
        return s;
    }
    
    
    /**
     * Acessa o WebService Histórico de Compra.
     *
     * @param codigo (codigo de acesso.)
     * @param senha (Senha de acesso.)
     * @param androidID (ID único do aparelho android)
     * @param dataInicial (data inicial)
     * @param dataFinal (data final)
     * @return String retorna String com resultado.
     */
    public static String historicoCompras(String codigo, String senha, String androidID, String dataInicial, String dataFinal) {
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLHistoricoCompra(codigo, senha, androidID, dataInicial, dataFinal);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), HISTORICO_COMPRA, xml.toString());
            Funcao.infoSoap("XML historicoCompras: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado historicoCompras(): " + s);
        return s;
    }
    
    /**
     * Acessa o WebService para Compra de Pacote.
     *
     * @param compraPacote (dados da compra)
     * @param device (ID único do aparelho android)
     * @return String retorna String com resultado.
     */
    public static String solicitaCompraPacote(CompraPacote compraPacote, String device) {
        // The CompraPacote must already carry user code, password, purchase date, plan and payment
        // fields, since the builder reads all of them.
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLSolicitaCompraPacote(compraPacote, device);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), SOLICITA_COMPRA_PACOTE, xml.toString());
            Funcao.infoSoap("XML solicitaCompraPacote: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado solicitaCompraPacote(): " + s);
        return s;
    }
    
    /**
     * Acessa o WebService para Cancelamento da Compra de Pacote.
     *
     * @param compraPacote (dados da compra a ser cancelada)
     * @param device (ID único do aparelho android)
     * @return String retorna String com resultado.
     */
    public static String solicitaCancelamentoPacote(CompraPacote compraPacote, String device) {
        // The CompraPacote must carry the transacao and both the purchase and cancellation dates
        // that the builder writes.
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLCancelaCompraPacote(compraPacote, device);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), CANCELA_COMPRA_PACOTE, xml.toString());
            Funcao.infoSoap("XML solicitaCancelamentoPacote: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado solicitaCancelamentoPacote(): " + s);
        return s;
    }
    
    /**
     * Acessa o WebService Última Compra.
     *
     * @param codigo (codigo de acesso.)
     * @param senha (Senha de acesso.)
     * @param androidID (ID único do aparelho android)
     * @return String retorna String com resultado.
     */
    public static String ultimaCompra(String codigo, String senha, String androidID) {
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLUltimaCompra(codigo, senha, androidID);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), ULTIMA_COMPRA, xml.toString());
            Funcao.infoSoap("XML ultimaCompra: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado UltimaCompra(): " + s);
        return s;
    }

    /**
     * Acessa o WebService para trazer os dados da conta.
     *
     * @return String retorna String com resultado.
     */
    public static String dadosContaDepositoPix() {
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLDadosContaDeposito();
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), DADOS_CONTA_DEPOSITO, xml.toString());
            Funcao.infoSoap("XML dadosContaDepositoPix: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado dadosContaDepositoPix(): " + s);
        return s;
    }
    
    /**
     * Acessa o WebService Para Envio do comprovante.
     *
     * @param compraPacote compra do pacote a ser enviado
     * @param androidID id do android.
     * @param array Foto
     * @return String retorna String com resultado.
     */
    public static String enviaComprovanteDepositoPix(CompraPacote compraPacote, String androidID, String array) {
        String s = "";

        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLEnviaComprovanteDeposito(compraPacote, androidID, array);
        try {
            // The envelope is not logged again here; XMLEnviaComprovanteDeposito already logs it
            // while building.
            s = WS.consultaHttp(new URL(SOAP_URL), ENVIA_COMPROVANTE_DEPOSITO, xml.toString());
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado enviaComprovanteDepositoPix(): " + s);
        return s;
    }
    
    /**
     * Acessa o WebService para retornar o FAQ
     *
     * @return String retorna String com resultado.
     */
     public static String listFaq(){
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLFaq();
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), LISTA_FAQ, xml.toString());
            Funcao.infoSoap("XML listFaq: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado listFaq(): " + s);
        return s;
    }
    
    /**
     * Acessa o WebService para retorna a Versão do App para atualizações.
     *
     * @param versaoApp (versão do Aplicativo)
     * @return String retorna String com resultado.
     */
     public static String verificaCodigoVersao(String versaoApp){
        String s = "";
        /*
         * Monta a variavel XML  
         */
        StringBuilder xml = WS.XMLCodigoVersaoApp(versaoApp);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), VERSAO_APP_CODIGO, xml.toString());
            Funcao.infoSoap("XML verificaCodigoVersao: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado verificaCodigoVersao(): " + s);
        return s;
    }
    

     
    /**
     * Acessa o WebService para retorna a data de atualização da politica de privacidade.
     *
     * @return String retorna String com resultado.
     */
     public static String verificaAtualizacaoPoliticaPrivacidade(){
        String s = "";
        /*
         * Monta a variavel XML (produto 7)
         */
        StringBuilder xml = WS.XMLVerificaAtualizacaoPoliticaPrivacidade(Const.CODIGO_PRODUTO_CREDSAT);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), DATA_POLITICA_PRIVACIDADE, xml.toString());
            Funcao.infoSoap("XML verificaAtualizacaoPoliticaPrivacidade: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado verificaAtualizacaoPoliticaPrivacidade(): " + s);
        return s;
    }
    
    /**
     * Acessa o WebService para retornar os dados da politica de privacidade.
     *
     * @return String retorna String com resultado.
     */
     public static String dadosPoliticaPrivacidade(){
        String s = "";
        /*
         * Monta a variavel XML (produto 7)
         */
        StringBuilder xml = WS.XMLDadosPoliticaPrivacidade(Const.CODIGO_PRODUTO_CREDSAT);
        try {
            s = WS.consultaHttp(new URL(SOAP_URL), POLITICA_PRIVACIDADE, xml.toString());
            Funcao.infoSoap("XML dadosPoliticaPrivacidade: " + xml);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        Funcao.infoSoap("Resultado dadosPoliticaPrivacidade(): " + s);
        return s;
    }
    
    /**
     * Funcao para extrair os Valores somente de Status 
     * @param strXml (string xml)
     * @return RetornoSimples
     */
    public static RetornoSimples parseXmlRetornoSimples(String strXml) {
        // Reads only the first status and retorno elements found anywhere in the document.
        // getElementsByTagName returns an empty list rather than null, so a missing status makes
        // item(0) null. The NullPointerException that follows is caught, as is a non-integer
        // status, and the method returns null.
        try {
            Document documento = WS.getDoc(strXml);
            if (documento != null) {
                NodeList nodeStatus = documento.getElementsByTagName("status");
                if (nodeStatus != null) {
                    RetornoSimples resultado;
                    resultado = new RetornoSimples();
                    resultado.setStatus(Integer.parseInt(nodeStatus.item(0).getFirstChild().getNodeValue()));
                    // An empty retorno element has no first child, which also ends in null.
                    resultado.setRetorno(documento.getElementsByTagName("retorno").item(0).getFirstChild().getNodeValue());
                    return resultado;
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;
    }
    
    /**
     * Funcao para extrair os Valores somente de Status e da Transação 
     * @param strXml (string xml)
     * @return RetornoSimplesTransacao
     */
    public static RetornoSimplesTransacao parseXmlRetornoSimplesTransacao(String strXml) {
        // transacao and status must be integer text. If any of transacao, status or retorno is
        // missing, the result is null rather than a partial object.
        try {
            Document documento = WS.getDoc(strXml);
            if (documento != null) {                
                NodeList transacao = documento.getElementsByTagName("transacao");
                if (transacao != null) {
                    RetornoSimplesTransacao retorno;
                    retorno = new RetornoSimplesTransacao();
                    retorno.setTransacao(Integer.parseInt(transacao.item(0).getFirstChild().getNodeValue()));
                    retorno.setStatus(Integer.parseInt(documento.getElementsByTagName("status").item(0).getFirstChild().getNodeValue()));
                    retorno.setRetorno(documento.getElementsByTagName("retorno").item(0).getFirstChild().getNodeValue());
                    return retorno;
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;
    }
    
    /**
     * Same as parseXmlRetornoSimplesTransacao, but the text comes from the mensagem element and is
     * stored with setRetorno.
     */
    public static RetornoSimplesTransacao parseXmlRetornoSimplesTransacaoMensagem(String strXml) {
        try {
            Document documento = WS.getDoc(strXml);
            if (documento != null) {
                NodeList transacao = documento.getElementsByTagName("transacao");
                if (transacao != null) {
                    RetornoSimplesTransacao resultado;
                    resultado = new RetornoSimplesTransacao();
                    resultado.setTransacao(Integer.parseInt(transacao.item(0).getFirstChild().getNodeValue()));
                    resultado.setStatus(Integer.parseInt(documento.getElementsByTagName("status").item(0).getFirstChild().getNodeValue()));
                    resultado.setRetorno(documento.getElementsByTagName("mensagem").item(0).getFirstChild().getNodeValue());
                    return resultado;
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;
    }

    /**
     * Funcao para extrair os Valores do XML de AcessoConsulta
     * @param strXml (string xml)
     * @return Array
     */
    public static String[] parseXmlAcessoConsulta(String strXml) {
        Document documento;
        // The array always has five slots in this order: transacao, doc, controle, status,
        // retorno. It is never null. If the text does not parse, all slots stay null. If an
        // element is missing, the slots before it stay filled; for example, a missing controle
        // gives [transacao, doc, null, null, null].
        String[] achar = new String[5];
        Funcao.infoSoap("StrXml: " + strXml);
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                achar[0] = documento.getElementsByTagName("transacao").item(0).getFirstChild().getNodeValue();
                achar[1] = documento.getElementsByTagName("doc").item(0).getFirstChild().getNodeValue();
                achar[2] = documento.getElementsByTagName("controle").item(0).getFirstChild().getNodeValue();
                achar[3] = documento.getElementsByTagName("status").item(0).getFirstChild().getNodeValue();
                achar[4] = documento.getElementsByTagName("retorno").item(0).getFirstChild().getNodeValue();
                return achar;
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return achar;
    }
    
    /**
     * Funcao para extrair os Valores do XML de Verificar Historico
     * @param strXml (string xml)
     * @return Lista de Historico
     */
    public static List<Historico> parseXmlVerificaHistorico(String strXml) {
        // Never returns null. An empty list means there was no record or a failure before the
        // first one. A failure part-way keeps the entries already added.
        List<Historico> historico = new ArrayList<>();
        Document documento; 
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                NodeList correntista = documento.getElementsByTagName("correntista");
                NodeList registro = documento.getElementsByTagName("registro");
                NodeList registros = documento.getElementsByTagName("registros");
                // The loop count comes from the child nodes of the first registros element, while
                // the data comes from registro elements at the same index. So every child of
                // registros is expected to be a registro, with no text nodes between them.
                NodeList filhosRegistros = registros.item(0).getChildNodes();
                int size = filhosRegistros.getLength();
                for (int i = 0; i < size; i++) {
                    // Each registro must hold six child elements in this fixed order: banco,
                    // agencia, first date, last date, cheques, motivo. The single correntista
                    // value is copied into every entry.
                    historico.add(new Historico()
                            .withBanco(registro.item(i).getChildNodes().item(0).getFirstChild().getNodeValue())
                            .withAgencia(registro.item(i).getChildNodes().item(1).getFirstChild().getNodeValue())
                            .withPrimeiraData(registro.item(i).getChildNodes().item(2).getFirstChild().getNodeValue())
                            .withUltimaData(registro.item(i).getChildNodes().item(3).getFirstChild().getNodeValue())
                            .withCheques(registro.item(i).getChildNodes().item(4).getFirstChild().getNodeValue())
                            .withMotivo(registro.item(i).getChildNodes().item(5).getFirstChild().getNodeValue())
                            .withCorrentista(correntista.item(0).getFirstChild().getNodeValue())                            
                    );
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return historico;
    }
    
    
    /**
     * Funcao para extrair os Valores do XML de Cadastro.
     * @param strXml (string xml)
     * @return Array
     */
    public static String[] parseXmlCadastrar(String strXml) {
        Document documento;
        // Slot 0 is codigo_gerado and slot 1 is retorno. Text that does not parse returns the
        // array with both slots null. An exception, such as a missing codigo_gerado, returns null.
        // Callers must handle both outcomes.
        String[] achar = new String[2];
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                achar[0] = documento.getElementsByTagName("codigo_gerado").item(0).getFirstChild().getNodeValue();
                achar[1] = documento.getElementsByTagName("retorno").item(0).getFirstChild().getNodeValue();
            }
            return achar;
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;
    }
    
    /**
     * Funcao para extrair os Valores do XML de Estatisticas.
     * @param strXml (string xml)
     * @return Array
     */
    public static String[] parseXmlEstatisticas(String strXml) {
        Document documento;
        // Slots are 0 mref, 1 qUtilizada, 2 qDisponivel, 3 validade, 4 retorno. The array is never
        // null. A missing element stops the reading and leaves that slot and all later slots null.
        String[] achar = new String[5];
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                achar[0] = documento.getElementsByTagName("mref").item(0).getFirstChild().getNodeValue();
                achar[1] = documento.getElementsByTagName("qUtilizada").item(0).getFirstChild().getNodeValue();
                NodeList node = documento.getElementsByTagName("qDisponivel");
                achar[2] = node.item(0).getFirstChild().getNodeValue();  
                // getElementsByTagName does not throw for an absent tag. So a missing validade
                // shows up at the read below as a null item, ends the parse there and leaves slots
                // 3 and 4 null.
                try {
                    node = documento.getElementsByTagName("validade");                    
                } catch (Exception e) {
                }
                achar[3] = node.item(0).getFirstChild().getNodeValue();
                achar[4] = documento.getElementsByTagName("retorno").item(0).getFirstChild().getNodeValue();
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return achar;
    }
    
    /**
     * Funcao para extrair os Valores do XML de Esqueci Código ou Senha.
     * @param strXml (string xml)
     * @return Array
     */
    public static String[] parseXmlEsqueciCodigoSenha(String strXml) {
        Document documento;
        // Slot 0 is the status text and slot 1 is retorno. status is kept as text, not parsed as a
        // number. The array is never null.
        String[] achar = new String[2];
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                achar[0] = documento.getElementsByTagName("status").item(0).getFirstChild().getNodeValue();
                achar[1] = documento.getElementsByTagName("retorno").item(0).getFirstChild().getNodeValue();
                return achar;
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return achar;
    }
    
    
    /**
     * Funcao para extrair os Valores da Atualização dos Pacotes xml.
     * @param strXml (string in xml)
     * @return Lista com planos, status, data_atualizacao e custo_boleto
     */
    public static List<Object> parseXmlAtualizaPacotes(String strXml) {
        // Returns a four-item list typed by position: 0 is a List<Plano>; 1 status, 2
        // data_atualizacao and 3 custo_boleto are Strings. Any missing element, including a
        // response with no preco_pacote, makes the whole result null.
        Document documento;
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                NodeList nodeStatus = documento.getElementsByTagName("status");
                NodeList precoPacote = documento.getElementsByTagName("preco_pacote");
                NodeList dataAtualizacao = documento.getElementsByTagName("data_atualizacao");
                NodeList custoBoleto = documento.getElementsByTagName("custo_boleto");
                List<Object> pacotes = new ArrayList<>();                               
                List<Plano> planos = new ArrayList<>();
                if (precoPacote != null) {                    
                    Plano plano;
                    // Every child node of the first preco_pacote is read as one plan. A text node
                    // between plan elements has no attributes and ends the parse with null, so the
                    // plans must come without whitespace between them.
                    int size = precoPacote.item(0).getChildNodes().getLength();
                    for (int i = 0; i < size; i++) {
                        plano = new Plano();
                        plano.setCodigoExterno(precoPacote
                                .item(0).getChildNodes().item(i)
                                .getAttributes().getNamedItem("item")
                                .getNodeValue());
                        // Each plan's children are read by position: 0 description, 1 value, 2 Pix
                        // value. Changing their order in the response changes which field receives
                        // which value.
                        plano.setDescricao(
                            precoPacote.item(0).getChildNodes().item(i)
                                .getChildNodes().item(0).getFirstChild()
                                .getNodeValue());                        
                        plano.setValor(
                            precoPacote.item(0).getChildNodes().item(i)
                                .getChildNodes().item(1).getFirstChild()
                                .getNodeValue());
                        plano.setValorPix(
                            precoPacote.item(0).getChildNodes().item(i)
                                .getChildNodes().item(2).getFirstChild()
                                .getNodeValue());
                        planos.add(plano);
                    }
                }
                pacotes.add(planos);
                pacotes.add(nodeStatus.item(0).getFirstChild().getNodeValue());
                pacotes.add(dataAtualizacao.item(0).getFirstChild().getNodeValue());
                pacotes.add(custoBoleto.item(0).getFirstChild().getNodeValue());
                return pacotes;
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;
    }
    
    /**
     * Funcao para extrair os Valores do XML do COMPRAPACOTE.
     * @param strXml (string in xml)
     * @return Lista de "CompraPacote"
     */
    public static List<CompraPacote> parseCompraPacote(String strXml) {
        Document documento;
        NodeList codigoUsuario;
        NodeList senhaUsuario;
        NodeList dataCompra;
        NodeList idPlano;
        NodeList valorPlano;
        NodeList descricao;        
        NodeList codigoFormaPagamento;
        NodeList nomeFormaPagamento;
        NodeList enviadoComprovante;
        NodeList dataEnvioComprovante;
        NodeList cancelado;
        NodeList dataCancelamento;
        NodeList outrosCustos;
        NodeList transacao;
        NodeList status;
        // Returns null when the text does not parse or contains no codigo element. Otherwise it
        // builds one CompraPacote per codigo element.
        List<CompraPacote> compraPacotes = null;
        CompraPacote compraPacote = null;
        try {
            documento = WS.getDoc(strXml);
            if (documento == null) {
                return null;
            }        
            // Tag lists are collected over the whole document, and the i-th element of each list
            // is taken as belonging to the i-th purchase. So every purchase must carry every
            // field, or later purchases get shifted values.
            codigoUsuario = documento.getElementsByTagName("codigo");
            senhaUsuario = documento.getElementsByTagName("senha");
            dataCompra = documento.getElementsByTagName("dataCompra");
            idPlano = documento.getElementsByTagName("idPlano");
            valorPlano = documento.getElementsByTagName("valor");
            descricao = documento.getElementsByTagName("descricao");
            codigoFormaPagamento = documento.getElementsByTagName("formaPgtoCodigo");
            nomeFormaPagamento = documento.getElementsByTagName("formaPgtoNome");
            enviadoComprovante = documento.getElementsByTagName("enviadoComprovante");
            dataEnvioComprovante = documento.getElementsByTagName("dataEnvio");
            cancelado = documento.getElementsByTagName("cancelado");
            dataCancelamento = documento.getElementsByTagName("dataCancelamento");
            outrosCustos = documento.getElementsByTagName("outrosCustos");
            transacao = documento.getElementsByTagName("transacao");
            status = documento.getElementsByTagName("status");
            if(codigoUsuario == null || codigoUsuario.item(0) == null){
                return null;
            }
            compraPacotes = new ArrayList<>();
            for (int i = 0; i < codigoUsuario.getLength(); i++) {                 
                 compraPacote = new CompraPacote();
                 compraPacote
                    .withCodigoUsuario(Integer.parseInt(codigoUsuario.item(i).getFirstChild().getNodeValue()))
                    .withSenhaUsuario(senhaUsuario.item(i).getFirstChild().getNodeValue())
                    .withDataCompra(Funcao.stringParaData(dataCompra.item(i).getFirstChild().getNodeValue(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO))
                    .withIdPlano(Integer.parseInt(idPlano.item(i).getFirstChild().getNodeValue()))
                    .withValorPlano(valorPlano.item(i).getFirstChild().getNodeValue())
                    .withDescricaoPlano(descricao.item(i).getFirstChild().getNodeValue())
                    .withCodigoFormaPagamento(Integer.parseInt(codigoFormaPagamento.item(i).getFirstChild().getNodeValue()))
                    .withNomeFormaPagamento(nomeFormaPagamento.item(i).getFirstChild().getNodeValue())
                    .withEnviadoComprovante(Integer.parseInt(enviadoComprovante.item(i).getFirstChild().getNodeValue()))
                    .withDataEnvioComprovante(Funcao.stringParaData(dataEnvioComprovante.item(i).getFirstChild().getNodeValue(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO))
                    .withCancelado(Integer.parseInt(cancelado.item(i).getFirstChild().getNodeValue()));
                    // The cancellation date is optional per purchase. An empty or unreadable value
                    // is stored as null instead of dropping the purchase. Only this date is parsed
                    // with Locale.US.
                    try {
                        compraPacote.withDataCancelamento(Funcao.stringParaData(dataCancelamento.item(i).getFirstChild().getNodeValue(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO, Locale.US));
                    } catch (Exception ex) {
                        compraPacote.withDataCancelamento(null);
                    }                    
                    compraPacote.withOutroCustos(outrosCustos.item(i).getFirstChild().getNodeValue())
                    .withTransacao(Integer.parseInt(transacao.item(i).getFirstChild().getNodeValue()))
                    .withStatus(Integer.parseInt(status.item(i).getFirstChild().getNodeValue()));
                 compraPacotes.add(compraPacote);
            }
            return compraPacotes;
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        // Em caso de erro no meio da leitura, retorna os itens ja lidos
        return compraPacotes;                
    }    
    
    
    /**
     * Funcao para extrair os Valores do XML do UltimaCompra.
     * @param strXml (string in xml)
     * @return Objeto "CompraPacote"
     */
    public static CompraPacote parseUltimaCompra(String strXml) {
        Document documento;
        NodeList codigoUsuario;
        NodeList senhaUsuario;
        NodeList dataCompra;
        NodeList idPlano;
        NodeList valorPlano;
        NodeList descricao;        
        NodeList codigoFormaPagamento;
        NodeList nomeFormaPagamento;
        NodeList enviadoComprovante;
        NodeList dataEnvioComprovante;
        NodeList cancelado;
        NodeList dataCancelamento;
        NodeList outrosCustos;
        NodeList transacao;
        NodeList status;
        // Only the first purchase in the response is read. Unlike parseCompraPacote, every field
        // here is required, including dataCancelamento: an empty or bad cancellation date makes
        // the method return null.
        CompraPacote compraPacote = null;
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                codigoUsuario = documento.getElementsByTagName("codigo");
                senhaUsuario = documento.getElementsByTagName("senha");
                dataCompra = documento.getElementsByTagName("dataCompra");
                idPlano = documento.getElementsByTagName("idPlano");
                valorPlano = documento.getElementsByTagName("valor");
                descricao = documento.getElementsByTagName("descricao");
                codigoFormaPagamento = documento.getElementsByTagName("formaPgtoCodigo");
                nomeFormaPagamento = documento.getElementsByTagName("formaPgtoNome");
                enviadoComprovante = documento.getElementsByTagName("enviadoComprovante");
                dataEnvioComprovante = documento.getElementsByTagName("dataEnvio");
                cancelado = documento.getElementsByTagName("cancelado");
                dataCancelamento = documento.getElementsByTagName("dataCancelamento");
                outrosCustos = documento.getElementsByTagName("outrosCustos");
                transacao = documento.getElementsByTagName("transacao");
                status = documento.getElementsByTagName("status");
                if(codigoUsuario == null || codigoUsuario.item(0) == null){
                    return null;
                }
                compraPacote = new CompraPacote()
                    .withCodigoUsuario(Integer.parseInt(codigoUsuario.item(0).getFirstChild().getNodeValue()))
                    .withSenhaUsuario(senhaUsuario.item(0).getFirstChild().getNodeValue())
                    .withDataCompra(Funcao.stringParaData(dataCompra.item(0).getFirstChild().getNodeValue(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO))
                    .withIdPlano(Integer.parseInt(idPlano.item(0).getFirstChild().getNodeValue()))
                    .withValorPlano(valorPlano.item(0).getFirstChild().getNodeValue())
                    .withDescricaoPlano(descricao.item(0).getFirstChild().getNodeValue())
                    .withCodigoFormaPagamento(Integer.parseInt(codigoFormaPagamento.item(0).getFirstChild().getNodeValue()))
                    .withNomeFormaPagamento(nomeFormaPagamento.item(0).getFirstChild().getNodeValue())
                    .withEnviadoComprovante(Integer.parseInt(enviadoComprovante.item(0).getFirstChild().getNodeValue()))
                    .withDataEnvioComprovante(Funcao.stringParaData(dataEnvioComprovante.item(0).getFirstChild().getNodeValue(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO))
                    .withCancelado(Integer.parseInt(cancelado.item(0).getFirstChild().getNodeValue()))
                    .withDataCancelamento(Funcao.stringParaData(dataCancelamento.item(0).getFirstChild().getNodeValue(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO, Locale.US))
                    .withOutroCustos(outrosCustos.item(0).getFirstChild().getNodeValue())
                    .withTransacao(Integer.parseInt(transacao.item(0).getFirstChild().getNodeValue()))
                    .withStatus(Integer.parseInt(status.item(0).getFirstChild().getNodeValue()));                
            }
            // compraPacote is still null here when the document did not parse.
            return compraPacote;
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;        
    }     
    
    /**
     * Funcao para extrair os Valores do XML da Configuração Conta.
     * @param strXml (string xml)
     * @return ConfiguracaoConta
     */
    public static ConfiguracaoConta parseXmlConfiguracaoConta(String strXml) {
        Document documento;
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                // Uses the first retorno element and reads its children by position: 0 conta, 1
                // agencia, 2 company name, 3 CNPJ, 4 institution name. The CNPJ is passed through
                // Funcao.formataDocumento before it is stored.
                NodeList nodeConta = documento.getElementsByTagName("retorno");
                if (nodeConta != null) {
                    ConfiguracaoConta config;
                    config = new ConfiguracaoConta();
                    config.setConta(nodeConta.item(0).getChildNodes().item(0).getFirstChild().getNodeValue());
                    config.setAgencia(nodeConta.item(0).getChildNodes().item(1).getFirstChild().getNodeValue());
                    config.setEmpresaNome(nodeConta.item(0).getChildNodes().item(2).getFirstChild().getNodeValue());
                    config.setEmpresaCNPJ(Funcao.formataDocumento(nodeConta.item(0).getChildNodes().item(3).getFirstChild().getNodeValue()));
                    config.setNomeInstituicao(nodeConta.item(0).getChildNodes().item(4).getFirstChild().getNodeValue());
                    // observacao is always this fixed text and is not taken from the response.
                    config.setObservacao("Consultas não acumulativas.");
                    return config;
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;        
    } 
    
    /**
     * Returns null only when the text does not parse. Otherwise it returns a list, possibly empty.
     * numero, titulo and texto are paired by index. An item with a missing or non-integer field is
     * logged and skipped, and the remaining items are still read.
     */
    public static List<Faq> parseXmlListFaq(String strXml){
        Document documento;
        NodeList numeroNode;
        NodeList tituloNode;
        NodeList textoNode;
        List<Faq> faqs = null;        
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                numeroNode = documento.getElementsByTagName("numero");
                tituloNode = documento.getElementsByTagName("titulo");
                textoNode = documento.getElementsByTagName("texto");
                if (numeroNode != null) {   
                    faqs = new ArrayList<>();
                    for (int i = 0; i < numeroNode.getLength(); i++) {
                        try {
                            faqs.add(new Faq()
                                    .withNumero(Integer.parseInt(numeroNode.item(i).getFirstChild().getNodeValue()))
                                    .withTitulo(tituloNode.item(i).getFirstChild().getNodeValue())
                                    .withTexto(textoNode.item(i).getFirstChild().getNodeValue())
                            );
                        } catch (Exception e) {
                            Funcao.exibePrintStackTrace(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return faqs;
    }
    
    /**
     * Returns null for a failed parse, a missing or empty data_atualizacao, or whitespace-only
     * text. This response is read with yyyy-MM-dd HH:mm:ss, while parseXmlDadosPoliticaPrivacidade
     * reads its dates as dd/MM/yyyy HH:mm:ss.
     */
    public static Date parseXmlDataAtualizacaoPoliticaPrivacidade(String strXml){
        Document documento;
        NodeList dataAtualizacao;
        String data;
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                dataAtualizacao = documento.getElementsByTagName("data_atualizacao");
                if (dataAtualizacao != null) {
                    data = dataAtualizacao.item(0).getFirstChild().getNodeValue();
                    if(data != null && !data.trim().isEmpty()){                        
                        return Funcao.stringParaData(data, Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO);
                    }
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }    
        return null;
    }  

    
    /**
     * All six elements are required and taken from their first occurrence. Any missing element, a
     * non-integer id, or a date not in dd/MM/yyyy HH:mm:ss makes the method return null. The id is
     * stored through setCodigoCredsat.
     */
    public static PoliticaPrivacidade parseXmlDadosPoliticaPrivacidade(String strXml){
        Document documento;
        NodeList id;
        NodeList nomePolitica;
        NodeList textoPolitica;
        NodeList link;
        NodeList dataCadastro;
        NodeList dataAtualizacao;
        PoliticaPrivacidade politicaPrivacidade;        
        try {
            documento = WS.getDoc(strXml);
            if (documento != null) {
                id = documento.getElementsByTagName("id");
                if (id != null) {
                    nomePolitica = documento.getElementsByTagName("nome_politica");
                    textoPolitica = documento.getElementsByTagName("texto_politica");
                    link = documento.getElementsByTagName("link");
                    dataCadastro = documento.getElementsByTagName("data_cadastro");
                    dataAtualizacao = documento.getElementsByTagName("data_atualizacao");
                    politicaPrivacidade = new PoliticaPrivacidade();
                    politicaPrivacidade.setCodigoCredsat(Integer.parseInt(id.item(0).getFirstChild().getNodeValue()));
                    politicaPrivacidade.setNomePolitica(nomePolitica.item(0).getFirstChild().getNodeValue());
                    politicaPrivacidade.setTextoPolitica(textoPolitica.item(0).getFirstChild().getNodeValue());
                    politicaPrivacidade.setLink(link.item(0).getFirstChild().getNodeValue());
                    politicaPrivacidade.setDataCadastro(Funcao.stringParaData(dataCadastro.item(0).getFirstChild().getNodeValue(), Const.DIA_MES_ANO_HORA_MINUTO_SEGUNDO));
                    politicaPrivacidade.setDataAlteracao(Funcao.stringParaData(dataAtualizacao.item(0).getFirstChild().getNodeValue(), Const.DIA_MES_ANO_HORA_MINUTO_SEGUNDO));
                    return politicaPrivacidade;
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }    
        return null;
    }  
    
    /**
     * Montar XML para autenticacao
     * @param login (login)
     * @param passw (senha)
     * @return StringBuilder
     */
    public static StringBuilder XMLAutenticacao(String login, String passw) {
        // The senha element carries Funcao.sha512 of the login and password joined with no
        // separator, not the password as typed. For example, login "12" and password "ab" hash the
        // text "12ab". The other authenticated builders hash code + password the same way.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><autenticaAPP xmlns=\"servico.example\"><codigo>");
        xml.append(login);
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(login + passw));
        xml.append("</senha></autenticaAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML Autenticacao: \n" + xml);
        return xml;
    }

    /**
     * Montar XML para autenticacao
     * @param login (login)
     * @param passw (senha)
     * @param androidID (ID único do android)
     * @return StringBuilder
     */
    public static StringBuilder XMLAutenticacao(String login, String passw, String androidID) {
        // Same envelope as the two-argument overload, with a device element added after senha.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><autenticaAPP xmlns=\"servico.example\"><codigo>");
        xml.append(login);
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(login + passw));
        xml.append("</senha><device>");
        xml.append(androidID);
        xml.append("</device></autenticaAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML Autenticacao: \n" + xml);
        return xml;
    }
    
    /**
     * Montar XML para acesso a consulta
     * @param transacao (Código da Transação)
     * @param login (login)
     * @param passw (senha)
     * @param documento (documento a ser consultado)
     * @param valor (valor da Consulta)
     * @return StringBuilder
     */
    public static StringBuilder XMLAcessaConsulta(String transacao, String login, String passw, String documento, String valor) {
        // Element order is transacao, codigo, senha, doc, valor. senha is hashed from login +
        // passw as in XMLAutenticacao.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><acessaConsultaAPP xmlns=\"servico.example\"><transacao>");
        xml.append(transacao);
        xml.append("</transacao>");
        xml.append("<codigo>");
        xml.append(login);
        xml.append("</codigo>");
        xml.append("<senha>");
        xml.append(Funcao.sha512(login + passw));
        xml.append("</senha>");
        xml.append("<doc>");
        xml.append(documento);
        xml.append("</doc>");
        xml.append("<valor>");
        xml.append(valor);
        xml.append("</valor>");
        xml.append("</acessaConsultaAPP>");
        xml.append("</soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML AcessaConsulta: \n" + xml);
        return xml;
    }
    
    /**
     * Montar XML para a verificacao do Historico 
     * @param transacao (transacao a ser Verificada)
     * @return StringBuilder
     */
    public static StringBuilder XMLVerificaHistorico(String transacao) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><verificaHistorico xmlns=\"servico.example\"><transacao>");
        xml.append(transacao);
        xml.append("</transacao></verificaHistorico></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML VerificaHistorico: \n" + xml);
        return xml;
    }
    
    /**
     * Montar XML para cadastro.
     *
     * @param nomeCompleto (Nome)
     * @param cpfCnpj (documento a ser cadastrado)
     * @param celular (celular a ser cadastrado)
     * @param email (email a ser cadastrado)
     * @param senhaAuxiliar (senha a ser cadastrada)
     * @param androidID (ID único do aparelho android)
     * @return StringBuilder
     */
    public static StringBuilder XMLCadastrar(String nomeCompleto, String cpfCnpj, String celular,
            String email, String senhaAuxiliar, String androidID) {
        // senha carries senhaAuxiliar as given, with no hashing and no login prefix. The device
        // element is written even when androidID is null. The typed texts are XML-escaped, so
        // "&" or "<" reaches the server as typed.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><CadastroApp xmlns=\"servico.example\"><senha>");
        xml.append(TextUtils.htmlEncode(senhaAuxiliar));
        xml.append("</senha><nome>");
        xml.append(TextUtils.htmlEncode(nomeCompleto));
        xml.append("</nome><cpf_cnpj>");
        xml.append(cpfCnpj);
        xml.append("</cpf_cnpj>");
        xml.append("<email>");
        xml.append(TextUtils.htmlEncode(email));
        xml.append("</email><telefone>");
        xml.append(celular);
        xml.append("</telefone><device>");
        xml.append(androidID);
        xml.append("</device></CadastroApp></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML Cadastrar: \n" + xml);
        return xml;
    }
    
    /**
     * Montar XML para estatisticas.
     *
     * @param codigo (Código de Acesso)
     * @param senha (Senha de Acesso)
     * @param device (ID único do aparelho android)
     * @return StringBuilder
     */
    public static StringBuilder XMLEstatisticas(String codigo, String senha, String device) {
        // senha is hashed from codigo + senha, as in XMLAutenticacao.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><estatisticaAPP xmlns=\"servico.example\"><codigo>");
        xml.append(codigo);
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(codigo + senha));
        xml.append("</senha><device>");
        xml.append(device);
        xml.append("</device></estatisticaAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML Estatistica: \n" + xml);
        return xml;
    }
    
    
    /**
     * Montar XML para Esqueci Código ou Senha.
     *
     * @param doc (Documento)
     * @return StringBuilder
     */
    public static StringBuilder XMLEsqueciCodigoSenha(String doc) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><Lembrete xmlns=\"servico.example\"><doc>");
        xml.append(doc);
        xml.append("</doc></Lembrete></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML EsqueciCodigoSenha: \n" + xml);
        return xml;
    }
    
    
    /**
     * Montar XML para validar/atualizar Versão APP.
     *
     * @param versaoApp (versão APP)
     * @return StringBuilder
     */
    public static StringBuilder XMLVersaoApp(String versaoApp) {
        StringBuilder xml = new StringBuilder();
        // The version value goes into an element named data.
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><verificaVersaoAPP xmlns=\"servico.example\"><data>");
        xml.append(versaoApp);
        xml.append("</data></verificaVersaoAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML VersaoApp: \n" + xml);
        return xml;
    }
    
    
    /**
     * Montar XML para validar/Atualizar Pacotes.
     *
     * @param dateModified (data da ultima alteração)
     * @return StringBuilder
     */
    public static StringBuilder XMLAtualizaPacotes(String dateModified) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><verificaAlteracaoPacoteAPP xmlns=\"servico.example\"><data>");
        xml.append(dateModified);
        xml.append("</data></verificaAlteracaoPacoteAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML AutenticacaoPacotes: \n" + xml);
        return xml;
    }
    
    /**
     * montar XML para recuperar o historico de compra
     * @param codigo (Código de Acesso)
     * @param senha (Senha de Acesso)
     * @param deviceID (ID único do aparelho android)
     * @param dataInicial (data inicial a ser consultada)
     * @param dataFinal (data final a ser consultada)
     * @return StringBuilder
     */
    public static StringBuilder XMLHistoricoCompra(String codigo, String senha, String deviceID, String dataInicial, String dataFinal){
        // dataInicial and dataFinal are written as given, so the caller decides their format.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><historico_compras xmlns=\"servico.example\"><codigo>");
        xml.append(codigo);
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(codigo + senha));
        xml.append("</senha><device>");
        xml.append(deviceID);
        xml.append("</device><data_inicio>");
        xml.append(dataInicial);
        xml.append("</data_inicio><data_fim>");
        xml.append(dataFinal);
        xml.append("</data_fim></historico_compras></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML HistoricoCompra: \n" + xml);
        return xml;
    }
    
    
    /**
     * Montar XML para compra de pacote
     * @param compraPacote (Objeto Compra de Pacote)
     * @param deviceID (ID Unico do APP Android)
     * @return StringBuilder
     */
    public static StringBuilder XMLSolicitaCompraPacote(CompraPacote compraPacote, String deviceID){
        // codigo and the hashed senha come from the CompraPacote. data_compra is written with
        // yyyy-MM-dd HH:mm:ss, the same pattern parseCompraPacote reads back.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><solicita_compra_pacote xmlns=\"servico.example\"><codigo>");
        xml.append(compraPacote.getCodigoUsuario());
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(compraPacote.getCodigoUsuario() + compraPacote.getSenhaUsuario()));
        xml.append("</senha><device>");
        xml.append(deviceID);
        xml.append("</device><data_compra>");
        xml.append(Funcao.dataParaString(compraPacote.getDataCompra(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
        xml.append("</data_compra><id_pacote>");
        xml.append(compraPacote.getIdPlano());
        xml.append("</id_pacote><valor>");
        xml.append(compraPacote.getValorPlano());
        xml.append("</valor><descricao>");
        xml.append(compraPacote.getDescricaoPlano());
        xml.append("</descricao><id_forma_pagamento>");
        xml.append(compraPacote.getCodigoFormaPagamento());
        xml.append("</id_forma_pagamento><nome_forma_pagamento>");
        xml.append(compraPacote.getNomeFormaPagamento());
        xml.append("</nome_forma_pagamento><outros_custos>");
        xml.append(compraPacote.getOutroCustos());
        xml.append("</outros_custos></solicita_compra_pacote></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML XMLSolicitaCompraPacote: \n" + xml);
        return xml;
    }
    
    
    /**
     * Montar XML para cancelamento da compra de pacote
     * @param compraPacote (Objeto Compra de Pacote)
     * @param deviceID (ID Unico do APP Android)
     * @return StringBuilder
     */
    public static StringBuilder XMLCancelaCompraPacote(CompraPacote compraPacote, String deviceID){
        // The purchase is identified by transacao together with both dates, which are written with
        // yyyy-MM-dd HH:mm:ss.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><cancela_compra_pacote xmlns=\"servico.example\"><codigo>");
        xml.append(compraPacote.getCodigoUsuario());
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(compraPacote.getCodigoUsuario() + compraPacote.getSenhaUsuario()));
        xml.append("</senha><device>");
        xml.append(deviceID);
        xml.append("</device><data_compra>");
        xml.append(Funcao.dataParaString(compraPacote.getDataCompra(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
        xml.append("</data_compra><data_cancelamento>");
        xml.append(Funcao.dataParaString(compraPacote.getDataCancelamento(), Const.ANO_MES_DIA_HORA_MINUTO_SEGUNDO));
        xml.append("</data_cancelamento><transacao>");
        xml.append(compraPacote.getTransacao());
        xml.append("</transacao></cancela_compra_pacote></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML XMLCancelaCompraPacote: \n" + xml);
        return xml;
    }
    
    /**
     * montar XML para recuperar a ultima compra
     * @param login (Código de Acesso)
     * @param senha (Senha de Acesso)
     * @param androidID (ID único do aparelho android)
     * @return StringBuilder
     */
    public static StringBuilder XMLUltimaCompra(String login, String senha, String androidID){        
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><retorna_ultima_compra xmlns=\"servico.example\"><codigo>");
        xml.append(login);
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(login + senha));
        xml.append("</senha><device>");
        xml.append(androidID);
        // data_compra and transacao are sent as the literal text NULL, not left empty.
        xml.append("</device><data_compra>NULL</data_compra><transacao>NULL</transacao></retorna_ultima_compra></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML UltimaCompra: \n" + xml);
        return xml;
    }
    
    /**
     * montar XML para recuperar os dados da conta.
     *
     * @return StringBuilder
     */
    public static StringBuilder XMLDadosContaDeposito() {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><retorna_dados_conta xmlns=\"servico.example\"></retorna_dados_conta></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML Dados Conta Deposito: \n" + xml);
        return xml;
    }
    
    
    /**
     * Montar XML para enviar o comprovante do deposito
     * @param compraPacote (compra do pacote a ser enviada)
     * @param deviceID (device ID)
     * @param imagemComprovante (imagem do comprovante)
     * @return StringBuilder
     */
    public static StringBuilder XMLEnviaComprovanteDeposito(CompraPacote compraPacote, String deviceID, String imagemComprovante){
        StringBuilder xml = new StringBuilder();
        // imagem carries the given String unchanged, and extensao is always jpg. transacao ties
        // the image to its purchase.
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><recebe_comprovante_pagamento xmlns=\"servico.example\"><codigo>");
        xml.append(compraPacote.getCodigoUsuario());
        xml.append("</codigo><senha>");
        xml.append(Funcao.sha512(compraPacote.getCodigoUsuario()+compraPacote.getSenhaUsuario()));
        xml.append("</senha>");
        xml.append("<device>");
        xml.append(deviceID);
        xml.append("</device><imagem>");
        xml.append(imagemComprovante);
        xml.append("</imagem><extensao>jpg</extensao><transacao>");
        xml.append(compraPacote.getTransacao());
        xml.append("</transacao></recebe_comprovante_pagamento></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML XMLEnviaComprovanteDeposito: \n" + xml);
        return xml;
    }
    
    /**
     * Montar XML para receber o FAQ
     * @return StringBuilder 
     */
    public static StringBuilder XMLFaq(){
        StringBuilder xml = new StringBuilder();
        // This is a fixed request: codigo is always 1 and data is always empty.
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><retorna_duvidas_frequentes xmlns=\"servico.example\"><codigo>1</codigo><data></data></retorna_duvidas_frequentes></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML FAQ: \n" + xml);
        return xml;
    }
     
    /**
     * Montar XML para retorna a Versão do App para atualizações.
     *
     * @param versaoApp (versão do Aplicativo)
     * @return StringBuilder 
     */
    
    public static StringBuilder XMLCodigoVersaoApp(String versaoApp){
        StringBuilder xml = new StringBuilder();
        // Unlike XMLVersaoApp, the value is sent in an element named versao.
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><verificaCodigoVersaoAPP xmlns=\"servico.example\"><versao>");
        xml.append(versaoApp);
        xml.append("</versao></verificaCodigoVersaoAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML CodigoVersaoApp: \n" + xml);
        return xml;
    }
    
    
    
    /**
     * Montar XML para  retorna a data de atualização da politica de privacidade.
     * @param produto (codigo do produto)
     * @return StringBuilder
     */
    public static StringBuilder XMLVerificaAtualizacaoPoliticaPrivacidade(int produto){
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><verificaDataUltimaPoliticaPrivacidadeAPP xmlns=\"servico.example\"><codigoProduto>");
        xml.append(produto);
        xml.append("</codigoProduto></verificaDataUltimaPoliticaPrivacidadeAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML VerificaAtualizacaoPoliticaPrivacidade: \n" + xml);
        return xml;
    }
    
    
    /**
     * Montar XML para retornar os dados da politica de privacidade.
     * @param produto (codigo do produto)
     * @return StringBuilder
     */
    public static StringBuilder XMLDadosPoliticaPrivacidade(int produto){
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><retornaDadosPoliticaPrivacidadeAPP xmlns=\"servico.example\"><codigoProduto>");
        xml.append(produto);
        xml.append("</codigoProduto></retornaDadosPoliticaPrivacidadeAPP></soap:Body></soap:Envelope>");
        Funcao.infoSoap("XML DadosPoliticaPrivacidade: \n" + xml);
        return xml;
    }
    
    /**
     * Recuperar a classe Document para trabalhar o XML
     *
     * @param xmlString (xml em String)
     * @return Document
     */
    private static Document getDoc(String xmlString) {
        // Returns null on any failure, including null input, empty text or malformed markup. Every
        // parse method treats null as having no data.
        try {
            DocumentBuilder db;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Coalescing merges CDATA sections and the adjacent text into one node. Without it,
            // getFirstChild().getNodeValue() in the parsers would return only the first fragment
            // of such a value.
            dbf.setCoalescing(true);
            try {
                // Bloqueia DOCTYPE para impedir entidades externas (XXE)
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // parser sem suporte ao recurso
            }
            db = dbf.newDocumentBuilder();
            InputStream is = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));
            return db.parse(new InputSource(is));
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        return null;
    }
    
    /**
     * Conectar no WebService para enviar comandos (xml)
     *
     * @param url (Link acessado para enviar Comandos)
     * @param metodoEnvio (Metodo)
     * @param xml (Comando ou XML)
     * @return String (retorno dos dados do webService)
     */
    private static String consultaHttp(URL url, String metodoEnvio, String xml) {

        // Returns the response body with every line ended by '\n', or "" when connecting or
        // reading fails. Bodies from non-200 responses are returned the same way, so a SOAP fault
        // reaches the parsers as ordinary text.
        HttpURLConnection conexao = null;
        String finalData = "";
        InputStream err = null;
        BufferedReader is = null;
        BufferedInputStream bis = null;
        try {
            Funcao.infoSoap("WS.servico.example/ 1: " + url.toString());
            conexao = (HttpURLConnection) url.openConnection();            
            if (conexao instanceof HttpsURLConnection) {
                // For HTTPS, the connection uses the context from getSSLContextPadrao when
                // one is returned. If it returns null, the connection keeps its default socket
                // factory.
                SSLContext sslContext = WS.getSSLContextPadrao("SSL");
                if (sslContext != null) {
                    ((HttpsURLConnection) conexao).setSSLSocketFactory(sslContext.getSocketFactory());
                }
            }            
            conexao.setRequestMethod("POST");
            conexao.setDoOutput(true);
            conexao.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // For example, SOAP_ACTION + "autenticaAPP" gives "servico.example/autenticaAPP".
            conexao.setRequestProperty("SOAPAction", SOAP_ACTION + metodoEnvio);
            Funcao.infoSoap("WS.servico.example/ 2: " + SOAP_ACTION + metodoEnvio);
            // TIME_OUT is 8000 ms and applies to establishing the connection.
            conexao.setConnectTimeout(TIME_OUT);
            conexao.setDoInput(true);
            conexao.setInstanceFollowRedirects(true);
            // The body must be written before getResponseCode, because that call sends the request
            // and waits for the answer.
            conexao.getOutputStream().write(xml.getBytes());

            // Only status 200 reads the input stream. Any other code, for example a 500 carrying a
            // SOAP fault, reads the error stream.
            if (conexao.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Recebe resposta do gerenciador de conexoes
                bis = new BufferedInputStream(conexao.getInputStream());
                is = new BufferedReader(new InputStreamReader(bis, StandardCharsets.UTF_8), TAMANHO_BUFFER);
                String linha;
                StringBuilder resposta = new StringBuilder();
                // readLine drops line terminators, so CRLF from the server becomes '\n' and a '\n'
                // always follows the last line.
                while ((linha = is.readLine()) != null) {
                    resposta.append(linha);
                    resposta.append('\n');
                }
                finalData = resposta.toString();
            } else {
                // getErrorStream can be null when the server sent no body. The exception that
                // follows is caught below, the status message is logged, and finalData stays "".
                err = conexao.getErrorStream();
                try {
                    is = new BufferedReader(new InputStreamReader(err, StandardCharsets.UTF_8), TAMANHO_BUFFER);
                    String linha;
                    StringBuilder resposta = new StringBuilder();
                    while ((linha = is.readLine()) != null) {
                        resposta.append(linha);
                        resposta.append('\n');
                    }
                    finalData = resposta.toString();
                } catch (Exception e) {
                    // Falha ao ler o corpo do erro
                    Funcao.infoSoap("ResponseCode: " + conexao.getResponseMessage());
                    Funcao.exibePrintStackTrace(e);
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            // Runs on every path. is wraps bis or err, so closing it also closes the inner stream,
            // and the later closes only repeat that.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException exp) {
                    Funcao.exibePrintStackTrace(exp);
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException exp) {
                    Funcao.exibePrintStackTrace(exp);
                }
            }
            if (err != null) {
                try {
                    err.close();
                } catch (IOException exp) {
                    Funcao.exibePrintStackTrace(exp);
                }
            }
            // Fecha conexao
            if (conexao != null) {
                try {
                    // The connection is released after every call, so each request opens its own
                    // connection.
                    conexao.disconnect();
                } catch (Exception e) {
                    Funcao.exibePrintStackTrace(e);
                }
            }
        }
        return finalData;
    }


    /**
     * Builds an SSLContext for the given protocol name. The null arguments to init select the
     * system default key and trust managers, and a new SecureRandom is used. Returns null when the
     * protocol is unknown or init fails.
     */
    public static SSLContext getSSLContextPadrao(String ssl) {

        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance(ssl);
            // Usa os gerenciadores de confianca padrao do sistema
            sc.init(null, null, new SecureRandom());
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            Funcao.exibePrintStackTrace(e);
            return null;
        }
        return sc;
    }
}
