/*
 * Serves SOAP over HTTP on a loopback port, one instance per JVM, keeping every account, look-up
 * and purchase in memory. Each request's first element in soap:Body names the operation. responder
 * runs while holding the instance lock, and its fragment is wrapped as that operation's Response
 * element; any exception becomes a 500 response with an erro element. Accounts get codes from
 * 10001, and requests authenticate with sha512(codigo + senha). Look-ups are refused once usadas
 * reaches 3 plus the packages paid within the last 30 days. Purchases start at status 6 and move
 * to 5 when cancelled, 2 when a receipt arrives, or 4 through marcarPaga.
 */
package br.inf.safe.credsat.cpfcnpjcc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the SOAP server the app talks to through ws/WS.java (the real one can't be had
 * here). JDK only: HttpServer on a loopback port and DOM. It keeps accounts, look-ups, trial and
 * package balances, purchases and receipts in memory; the cheque records come from cheques.txt
 * beside this file. Purchases stay pending: only test code may mark one paid (marcarPaga).
 */
public class ServidorSoap {

    public static final int CONSULTAS_TESTE = 3;
    public static final String DATA_PLANOS = "01/12/2026 08:00:00";
    static final String NAO_AUTENTICADO = "CREDSAT 05 @ NAO AUTENTICADO";

    private static ServidorSoap instancia;

    private final HttpServer http;
    private final Map<String, Conta> contas = new LinkedHashMap<>();
    private final List<Compra> compras = new ArrayList<>();
    private final Map<String, String> consultas = new HashMap<>();
    private final Map<String, List<String[]>> cheques = new HashMap<>();
    private int proximoCodigo = 10001;
    private int proximaTransacao = 500001;
    /** Date of the server's privacy policy, yyyy-MM-dd HH:mm:ss; tests may move it. */
    public volatile String dataPolitica = "2026-01-10 10:00:00";

    static class Conta {
        String codigo, nome, documento, email, telefone, senha, device;
        int usadas;
    }

    public static class Compra {
        public String codigo, senha, descricao, valor, formaNome, outrosCustos, imagem;
        public int idPlano, formaCodigo, transacao, status, cancelado, enviadoComprovante;
        public Date dataCompra, dataEnvio, dataCancelamento, dataPagamento;
    }

    /**
     * Starts the one server of this JVM on a free loopback port and points WS at it through the
     * ws.soap.url property, which WS reads once.
     */
    public static synchronized ServidorSoap iniciar() {
        if (instancia == null) {
            try {
                instancia = new ServidorSoap();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ws.soap.url", "http://127.0.0.1:" + instancia.http.getAddress().getPort() + "/ws/appws.asmx");
        }
        return instancia;
    }

    private ServidorSoap() throws IOException {
        for (String linha : Files.readAllLines(Paths.get("stubs/soap/cheques.txt"), StandardCharsets.UTF_8)) {
            if (linha.isEmpty() || linha.startsWith("#")) continue;
            String[] c = linha.split("\\|");
            cheques.computeIfAbsent(c[0], k -> new ArrayList<>()).add(c);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::atender);
        http.start();
    }

    private void atender(HttpExchange troca) throws IOException {
        byte[] resposta;
        try {
            Document pedido = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(troca.getRequestBody().readAllBytes()));
            Element operacao = primeiroElemento(pedido.getElementsByTagName("soap:Body").item(0));
            String corpo;
            synchronized (this) {
                corpo = responder(operacao.getTagName(), operacao);
            }
            resposta = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><"
                    + operacao.getTagName() + "Response>" + corpo + "</" + operacao.getTagName() + "Response></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            troca.sendResponseHeaders(200, resposta.length);
        } catch (Exception e) {
            resposta = ("<erro>" + esc(String.valueOf(e)) + "</erro>").getBytes(StandardCharsets.UTF_8);
            troca.sendResponseHeaders(500, resposta.length);
        }
        try (OutputStream os = troca.getResponseBody()) {
            os.write(resposta);
        }
    }

    private String responder(String op, Element e) {
        switch (op) {
            case "verificaAlteracaoPacoteAPP":
                if (DATA_PLANOS.equals(txt(e, "data"))) return el("status", "0");
                return el("status", "1") + el("data_atualizacao", DATA_PLANOS) + el("custo_boleto", "3.50")
                        + "<preco_pacote>" + plano(1, "100", "57.00", "54.00") + plano(2, "200", "80.00", "76.00")
                        + plano(3, "300", "100.00", "95.00") + plano(4, "400", "125.00", "118.75")
                        + plano(5, "500", "150.00", "142.50") + "</preco_pacote>";
            case "retorna_duvidas_frequentes":
                return faq(1, "O que é preciso para ser cliente?", "Ter um cadastro: o código e a senha chegam ao concluir o cadastro no aplicativo.")
                        + faq(2, "O aplicativo é pago?", "Não, o aplicativo é gratuito; as consultas são pagas por pacote.")
                        + faq(3, "As consultas para testes são limitadas?", "Sim, são 03 (três) consultas gratuitas para teste.")
                        + faq(4, "Quanto custam os pacotes?", "#PACOTES#")
                        + faq(5, "Posso usar meu código em quantos aparelhos?", "É permitido somente 1 (um) aparelho por código.");
            case "verificaDataUltimaPoliticaPrivacidadeAPP":
                return el("data_atualizacao", dataPolitica);
            case "retornaDadosPoliticaPrivacidadeAPP":
                String data = reformatar(dataPolitica, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                return el("id", "7") + el("nome_politica", "Política de Privacidade do Serviço")
                        + el("texto_politica", "<h3>Política de Privacidade</h3><p>Versão de " + data + ".</p><p>Os dados do cadastro servem apenas à prestação do serviço de consulta.</p>")
                        + el("link", "https://servico.example/politica") + el("data_cadastro", "10/01/2026 10:00:00")
                        + el("data_atualizacao", data);
            case "verificaCodigoVersaoAPP":
                return "4.2".equals(txt(e, "versao")) ? simples(1, "VERSAO ATUAL")
                        : simples(0, "Há uma nova versão do aplicativo.\\nAtualize para continuar.");
            case "verificaVersaoAPP":
                return DATA_PLANOS.equals(txt(e, "data")) ? simples(1, "VERSAO ATUAL")
                        : simples(0, "Os pacotes foram alterados.\\nAbra o aplicativo novamente.");
            case "CadastroApp":
                return cadastrar(e);
            case "autenticaAPP":
                return autenticar(e);
            case "Lembrete":
                return lembrete(txt(e, "doc"));
            case "acessaConsultaAPP":
                return consultar(e);
            case "verificaHistorico":
                return historico(txt(e, "transacao"));
            case "estatisticaAPP":
                return estatistica(e);
            case "retorna_dados_conta":
                return "<retorno>" + el("conta", "12345-6") + el("agencia", "0001") + el("empresa", "Servico de Credito Ltda")
                        + el("cnpj", "11222333000181") + el("instituicao", "Banco Exemplo S.A.") + "</retorno>";
            case "retorna_ultima_compra":
                return ultimaCompra(e);
            case "solicita_compra_pacote":
                return solicitarCompra(e);
            case "historico_compras":
                return historicoCompras(e);
            case "cancela_compra_pacote":
                return cancelarCompra(e);
            case "recebe_comprovante_pagamento":
                return receberComprovante(e);
            default:
                return simples(0, "OPERACAO DESCONHECIDA");
        }
    }

    // ---------------------------------------------------------------- accounts

    private String cadastrar(Element e) {
        String documento = txt(e, "cpf_cnpj");
        for (Conta c : contas.values()) {
            if (c.documento.equals(documento)) return el("codigo_gerado", "0") + el("retorno", "CADASTRO JÁ REALIZADO");
        }
        Conta c = new Conta();
        c.codigo = String.valueOf(proximoCodigo++);
        c.nome = txt(e, "nome");
        c.documento = documento;
        c.email = txt(e, "email");
        c.telefone = txt(e, "telefone");
        c.senha = txt(e, "senha");
        c.device = txt(e, "device");
        contas.put(c.codigo, c);
        return el("codigo_gerado", c.codigo) + el("retorno", "CADASTRO REALIZADO COM SUCESSO");
    }

    /** The account whose codigo and senha (sha512 of codigo + password, as WS sends it) match. */
    private Conta autenticada(Element e) {
        Conta c = contas.get(txt(e, "codigo"));
        return c != null && sha512(c.codigo + c.senha).equals(txt(e, "senha")) ? c : null;
    }

    private String autenticar(Element e) {
        Conta c = autenticada(e);
        if (c == null) return simples(0, NAO_AUTENTICADO);
        String device = txt(e, "device");
        if (!device.isEmpty() && !device.equals(c.device)) {
            c.device = device;
            return simples(2, "Seu código estava em outro aparelho. A partir de agora ele vale somente neste aparelho.");
        }
        return simples(1, "AUTENTICADO");
    }

    private String lembrete(String documento) {
        for (Conta c : contas.values()) {
            if (c.documento.equals(documento)) {
                int arroba = c.email.indexOf('@');
                String email = c.email.substring(0, Math.min(2, arroba)) + "*****" + c.email.substring(arroba);
                return el("status", "1") + el("retorno", "Código e senha enviados para o e-mail " + email);
            }
        }
        return el("status", "0") + el("retorno", "Documento não cadastrado.");
    }

    // ---------------------------------------------------------------- look-ups

    /** Trial look-ups plus every paid package still within its 30 days. */
    private int disponiveis(Conta c) {
        int total = CONSULTAS_TESTE;
        for (Compra p : pagas(c)) total += Integer.parseInt(p.descricao);
        return total;
    }

    private List<Compra> pagas(Conta c) {
        List<Compra> lista = new ArrayList<>();
        for (Compra p : compras) {
            if (p.codigo.equals(c.codigo) && p.status == 4 && new Date().before(mais30Dias(p.dataPagamento))) lista.add(p);
        }
        return lista;
    }

    private String consultar(Element e) {
        String transacao = txt(e, "transacao");
        String documento = txt(e, "doc");
        Conta c = autenticada(e);
        if (c == null) return consulta(transacao, documento, "-", 0, NAO_AUTENTICADO);
        if (c.usadas >= disponiveis(c)) {
            return consulta(transacao, documento, "-", 0, "Limite de consultas atingido. Compre um pacote para continuar consultando.");
        }
        c.usadas++;
        consultas.put(transacao, documento);
        String controle = "CONTROLE Nº " + transacao + " " + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        return consulta(transacao, documento, controle, 1, cheques.containsKey(documento) ? "CREDSAT 02 @ SUPERVISOR" : "CREDSAT 01 @ LIBERADO");
    }

    private String consulta(String transacao, String documento, String controle, int status, String retorno) {
        return el("transacao", transacao) + el("doc", documento) + el("controle", controle) + el("status", String.valueOf(status)) + el("retorno", retorno);
    }

    private String historico(String transacao) {
        List<String[]> registros = cheques.get(consultas.get(transacao));
        if (registros == null) return "";
        StringBuilder sb = new StringBuilder(el("correntista", registros.get(0)[1]) + "<registros>");
        for (String[] r : registros) {
            sb.append("<registro>").append(el("banco", r[2])).append(el("agencia", r[3])).append(el("primeira", r[4]))
                    .append(el("ultima", r[5])).append(el("cheques", r[6])).append(el("motivo", r[7])).append("</registro>");
        }
        return sb.append("</registros>").toString();
    }

    private String estatistica(Element e) {
        Conta c = autenticada(e);
        if (c == null) return el("mref", "0") + el("qUtilizada", "0") + el("qDisponivel", "0") + el("validade", "0") + el("retorno", NAO_AUTENTICADO);
        Date fim = null;
        for (Compra p : pagas(c)) {
            if (fim == null || mais30Dias(p.dataPagamento).after(fim)) fim = mais30Dias(p.dataPagamento);
        }
        String validade = fim == null ? "ATIVO" : new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(fim);
        return el("mref", String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1)) + el("qUtilizada", String.valueOf(c.usadas))
                + el("qDisponivel", String.valueOf(disponiveis(c))) + el("validade", validade) + el("retorno", "OK");
    }

    // ---------------------------------------------------------------- purchases

    private String ultimaCompra(Element e) {
        Conta c = autenticada(e);
        Compra ultima = null;
        for (Compra p : compras) {
            if (c != null && p.codigo.equals(c.codigo)) ultima = p;
        }
        if (ultima == null) return el("transacao", "0") + el("status", "8") + el("mensagem", "NENHUMA COMPRA ENCONTRADA");
        return compra(ultima);
    }

    private String solicitarCompra(Element e) {
        Conta c = autenticada(e);
        if (c == null) return el("transacao", "0") + el("status", "8") + el("retorno", NAO_AUTENTICADO);
        Compra p = new Compra();
        p.codigo = c.codigo;
        p.senha = c.senha;
        p.dataCompra = data(txt(e, "data_compra"));
        p.idPlano = Integer.parseInt(txt(e, "id_pacote"));
        p.valor = txt(e, "valor");
        p.descricao = txt(e, "descricao");
        p.formaCodigo = Integer.parseInt(txt(e, "id_forma_pagamento"));
        p.formaNome = txt(e, "nome_forma_pagamento");
        p.outrosCustos = txt(e, "outros_custos");
        p.transacao = proximaTransacao++;
        p.status = 6;
        compras.add(p);
        return el("transacao", String.valueOf(p.transacao)) + el("status", "6")
                + el("retorno", "Solicitação de compra registrada. Ela será liberada após a confirmação do pagamento.");
    }

    private String historicoCompras(Element e) {
        Conta c = autenticada(e);
        Date inicio = data(txt(e, "data_inicio"));
        Date fim = data(txt(e, "data_fim"));
        StringBuilder sb = new StringBuilder();
        // Newest first: the app takes row 0 as the latest purchase.
        for (int i = compras.size() - 1; i >= 0; i--) {
            Compra p = compras.get(i);
            if (c != null && p.codigo.equals(c.codigo) && !p.dataCompra.before(inicio) && !p.dataCompra.after(fim)) sb.append(compra(p));
        }
        return sb.toString();
    }

    private String cancelarCompra(Element e) {
        Compra p = daConta(e);
        if (p == null || p.status != 6) return simples(0, "COMPRA NAO ENCONTRADA");
        p.cancelado = 1;
        p.status = 5;
        p.dataCancelamento = data(txt(e, "data_cancelamento"));
        return simples(1, "Compra cancelada.");
    }

    private String receberComprovante(Element e) {
        Compra p = daConta(e);
        if (p == null || p.cancelado == 1 || txt(e, "imagem").isEmpty()) return simples(0, "COMPROVANTE NAO RECEBIDO");
        p.imagem = txt(e, "imagem");
        p.enviadoComprovante = 1;
        p.dataEnvio = new Date();
        p.status = 2;
        return simples(1, "Comprovante recebido. A compra será liberada após a conferência.");
    }

    private Compra daConta(Element e) {
        Conta c = autenticada(e);
        for (Compra p : compras) {
            if (c != null && p.codigo.equals(c.codigo) && String.valueOf(p.transacao).equals(txt(e, "transacao"))) return p;
        }
        return null;
    }

    /** Test code only: the payment of this purchase was confirmed. */
    public synchronized void marcarPaga(int transacao) {
        for (Compra p : compras) {
            if (p.transacao == transacao) {
                p.status = 4;
                p.dataPagamento = new Date();
            }
        }
    }

    public synchronized List<Compra> compras() {
        return new ArrayList<>(compras);
    }

    private String compra(Compra p) {
        return "<compra>" + el("codigo", p.codigo) + el("senha", p.senha) + el("dataCompra", texto(p.dataCompra))
                + el("idPlano", String.valueOf(p.idPlano)) + el("valor", p.valor) + el("descricao", p.descricao)
                + el("formaPgtoCodigo", String.valueOf(p.formaCodigo)) + el("formaPgtoNome", p.formaNome)
                + el("enviadoComprovante", String.valueOf(p.enviadoComprovante)) + el("dataEnvio", texto(p.dataEnvio))
                + el("cancelado", String.valueOf(p.cancelado)) + el("dataCancelamento", texto(p.dataCancelamento))
                + el("outrosCustos", p.outrosCustos) + el("transacao", String.valueOf(p.transacao))
                + el("status", String.valueOf(p.status)) + "</compra>";
    }

    // ---------------------------------------------------------------- helpers

    private static String plano(int item, String descricao, String valor, String valorPix) {
        return "<plano item=\"" + item + "\">" + el("descricao", descricao) + el("valor", valor) + el("valor_pix", valorPix) + "</plano>";
    }

    private static String faq(int numero, String titulo, String texto) {
        return "<duvida>" + el("numero", String.valueOf(numero)) + el("titulo", titulo) + el("texto", texto) + "</duvida>";
    }

    private static String simples(int status, String retorno) {
        return el("status", String.valueOf(status)) + el("retorno", retorno);
    }

    private static String el(String nome, String valor) {
        return "<" + nome + ">" + esc(valor) + "</" + nome + ">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element primeiroElemento(Node pai) {
        Node n = pai.getFirstChild();
        while (n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static String txt(Element e, String nome) {
        NodeList l = e.getElementsByTagName(nome);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static Date data(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(s);
        } catch (Exception e) {
            return new Date();
        }
    }

    private static String texto(Date d) {
        return d == null ? "NULL" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }

    private static String reformatar(String s, String de, String para) {
        try {
            return new SimpleDateFormat(para, Locale.US).format(new SimpleDateFormat(de, Locale.US).parse(s));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Date mais30Dias(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DATE, 30);
        return c.getTime();
    }

    static String sha512(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0128x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
