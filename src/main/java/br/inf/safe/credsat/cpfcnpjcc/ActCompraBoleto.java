/*
 * Shows the boleto purchase screen for one plan and sends the purchase request to the server.
 * onCreate lays out the screen and calls auxInit. auxInit reads the intent and the local
 * configuration, binds views and listeners, fills the form and then builds the CompraPacote from
 * the same fields, so recebeParametros must run before the form and the package are built.
 * Confirming opens a yes/no dialog whose yes starts solicitarCompra. There a worker thread checks
 * the app version, authenticates and posts the package, then hands the parsed reply to the main
 * thread, which shows either a failure dialog or a success dialog that closes the screen.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.CompraPacote;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Configuracao;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.ConfiguracaoConta;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Plano;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimples;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimplesTransacao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;
import br.inf.safe.credsat.cpfcnpjcc.ws.FuncaoWS;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * The fields are set during onCreate, before any request can start, and are then read by the
 * worker thread in solicitarCompra; compraPacote is also updated on the main thread after a
 * successful reply.
 */
public class ActCompraBoleto extends AppCompatActivity {

    private TextView txtvDescricaoPlano;
    private TextView txtvValorPlano;
    private TextView txtvTaxaBoleto;
    private TextView txtvValor;
    private TextView txtvNomeEmpresa;
    private TextView txtvDocEmpresa;
    private TextView txtvObservacao;
    private TextView txtvConfirmarDados;
    private Button btnConfirmar;
    private Button btnCancelar;
    private Plano plano;
    private CompraPacote compraPacote;
    private ConfiguracaoConta configConta;
    private Configuracao Config;
    /**
     * Boleto fee with two decimals; it feeds both the total shown on screen and the outroCustos
     * value of the package, so both carry the same amount.
     */
    private BigDecimal bdTaxaBoleto;
    private String codigo;
    private String senha;
    /**
     * Device identifier decrypted from the local config file; it stays empty when neither the
     * existing file nor a freshly created one yields a value.
     */
    private String device;
    private String versao;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_compra_boleto);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_compra_boleto));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Ajusta padding para edge-to-edge
        View rootView = findViewById(R.id.root_compra_boleto);
        // The padding is read once, before any insets arrive, so each dispatch adds the system
        // bars to the layout's own padding instead of stacking on padding set by an earlier
        // dispatch.
        if (rootView != null) {
            final int paddingLeft = rootView.getPaddingLeft();
            final int paddingTop = rootView.getPaddingTop();
            final int paddingRight = rootView.getPaddingRight();
            final int paddingBottom = rootView.getPaddingBottom();

            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(
                    paddingLeft + systemBars.left,
                    paddingTop + systemBars.top,
                    paddingRight + systemBars.right,
                    paddingBottom + systemBars.bottom
                );
                // Consuming the insets keeps child views from applying the system bar padding a
                // second time.
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as switching to another app or a configuration change, ends this screen,
        // which is why the result block in solicitarCompra checks isFinishing before showing a
        // dialog.
        finish();
    }

    /**
     * The order matters: recebeParametros fills plano, codigo and the values read later, views
     * must be bound before alimentaFormulario writes to them, and alimentaCompraPacote needs
     * bdTaxaBoleto, which alimentaFormulario computes.
     */
    private void auxInit(){
        context = this;
        recebeParametros();
        initComponentes();
        initEventos();
        alimentaFormulario();
        alimentaCompraPacote();
    }

    private void initComponentes(){
        configConta = null;
        txtvDescricaoPlano = findViewById(R.id.txtv_titulo_plano);
        txtvValorPlano = findViewById(R.id.txtv_valor_plano);
        txtvTaxaBoleto = findViewById(R.id.txtv_titulo_taxa_boleto);
        txtvValor = findViewById(R.id.txtv_titulo_valor);
        txtvNomeEmpresa = findViewById(R.id.txtv_empresa);
        // The company name and document lines start hidden; the block in alimentaFormulario that
        // sets their text does not change their visibility.
        txtvNomeEmpresa.setVisibility(View.GONE);
        txtvDocEmpresa = findViewById(R.id.txtv_cnpj);
        txtvDocEmpresa.setVisibility(View.GONE);
        txtvObservacao = findViewById(R.id.txtv_observacao);
        txtvConfirmarDados = findViewById(R.id.txtv_confirmar_dados);
        btnConfirmar = findViewById(R.id.btn_confirmar_boleto);
        btnCancelar = findViewById(R.id.btn_cancelar_boleto);
    }

    private void initEventos(){
        btnConfirmar.setOnClickListener(v -> {
            // Connectivity is checked before asking for confirmation; without a connection only an
            // informational dialog appears and no request is made.
            if(Funcao.isNetworkOnline(context)){
                alertDialogConfirmarEnvioSolicitacao(getString(R.string.comprar), getString(R.string.texto_confirmar_envio_solicitacao_compra), getString(R.string.sim), getString(R.string.nao));
            }else{
                Funcao.alertDialog(context, getString(R.string.internet), getString(R.string.dispositivo_perdeu_conexao_com_internet), getString(R.string.ok));
            }
        });
        btnCancelar.setOnClickListener(v -> finish());
    }

    private void recebeParametros(){
        Intent intent = getIntent();
        plano = (Plano) intent.getSerializableExtra("Plano");
        // Reads only the first Configuracao row; a null result is handled in alimentaFormulario
        // with a zero fee.
        Config = FuncaoSQL.getConfiguracao(this, "SELECT * FROM Configuracao LIMIT 1");
        codigo = intent.getStringExtra("codigo");
        senha = intent.getStringExtra("senha");
        // If no id is found, a new config file is written with a fresh session id and read back;
        // when writing fails, device stays empty and is still sent to the server.
        device = Funcao.descriptografa(Funcao.configExiste(this));

        if(device.isEmpty()){
            if(Funcao.criaArquivoConf(Funcao.nextSessionId(), this)){
                device = Funcao.descriptografa(Funcao.configExiste(this));
            }
        }
        versao = FuncaoSQL.getVersao(this);
    }

    private void alimentaFormulario(){
        if (Config != null && Config.getCustoBoleto() != null){
            // Fixes the fee at two decimals with banker's rounding: 3.5 becomes 3.50, 3.455
            // becomes 3.46 and 3.445 becomes 3.44.
            bdTaxaBoleto = new BigDecimal(Config.getCustoBoleto()).setScale(2, RoundingMode.HALF_EVEN);
        }else{
            bdTaxaBoleto = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_EVEN);
        }
        txtvTaxaBoleto.setVisibility(View.VISIBLE);
        txtvTaxaBoleto.setText(getString(R.string.titulo_custo_boleto, bdTaxaBoleto.toString()));

        if(plano != null){
            txtvDescricaoPlano.setText(getString(R.string.titulo_pacote) + ": " + plano.getDescricao() + " " + getString(R.string.consulta_mes));
            txtvValorPlano.setText(getString(R.string.titulo_valor_pacote, plano.getValor()));
            // The total adds the plan value to the fee; BigDecimal keeps the larger scale, so a
            // plan of 29.9 plus a fee of 3.50 shows 33.40, with a dot as the separator.
            txtvValor.setText(getString(R.string.sifrao) + " " + new BigDecimal(plano.getValor()).add(bdTaxaBoleto));
        }else{
            // Without a plan only the total is filled; the description and plan value keep their
            // layout text.
            txtvValor.setText(getString(R.string.sifrao) + " 0,00");
        }

        if(configConta != null){
            txtvNomeEmpresa.setText(getString(R.string.titulo_empresa, configConta.getEmpresaNome()));
            txtvDocEmpresa.setText(getString(R.string.titulo_cnpj, configConta.getEmpresaCNPJ()));

            if(configConta.getObservacao() != null && !"".equals(configConta.getObservacao())){
                txtvObservacao.setVisibility(View.VISIBLE);
                txtvObservacao.setText(getString(R.string.observacao) + " " + configConta.getObservacao());
            }else{
                txtvObservacao.setVisibility(View.GONE);
            }

            if(configConta.getMensagemConfirmarDados() != null && !"".equals(configConta.getMensagemConfirmarDados())){
                txtvConfirmarDados.setText(configConta.getMensagemConfirmarDados());
            }

        }

    }

    /**
     * Preconditions: plano must be non-null, and both its external code and codigo must parse as
     * integers, otherwise this throws during onCreate.
     */
    private void alimentaCompraPacote(){
        compraPacote = new CompraPacote();
        compraPacote.setCodExtCompra(0);
        compraPacote.setIdPlano(Integer.parseInt(plano.getCodigoExterno()));
        compraPacote.setValorPlano(plano.getValor());
        compraPacote.setDescricaoPlano(plano.getDescricao());
        // The package starts as created in the app, unsynced, with no transaction, receipt or
        // cancellation; solicitarCompra changes transacao, sync and status only after a successful
        // reply.
        compraPacote.setCadastroApp(1);
        compraPacote.setCodigoFormaPagamento(Const.CODIGO_BOLETO);
        compraPacote.setNomeFormaPagamento(Const.NOME_BOLETO);
        compraPacote.setCodigoUsuario(Integer.parseInt(codigo));
        compraPacote.setSenhaUsuario(senha);
        compraPacote.setDataCompra(new Date());
        compraPacote.setOutroCustos(bdTaxaBoleto.toString());
        compraPacote.setSync(0);
        compraPacote.setTransacao(0);
        compraPacote.setDataEnvioComprovante(null);
        compraPacote.setEnviadoComprovante(0);
        compraPacote.setCancelado(0);
        compraPacote.setDataCancelamento(null);
        compraPacote.setSyncCancelamento(0);
    }

    private void solicitarCompra(){

        // Handler on the main looper, so the reply is shown on the UI thread while the web calls
        // run on a separate thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_solicitando_compra), getString(R.string.por_favor_aguarde));

        new Thread(() -> {
            RetornoSimples retWSVersao = FuncaoWS.verificaVersao(versao);

            // The purchase is posted only when the version check returns status 1 and
            // authentication returns status 1 or 2; on any other result, including a null reply,
            // the progress dialog is dismissed and no message is shown.
            if(retWSVersao != null && retWSVersao.getStatus() == 1){
                RetornoSimples retWSAutentica = FuncaoWS.autenticacao(codigo, senha, device);

                if(retWSAutentica != null && (retWSAutentica.getStatus() == 1 || retWSAutentica.getStatus() == 2)){
                    // Sends the package as built in alimentaCompraPacote; the raw reply is parsed
                    // on the worker thread, and a null parse result counts as a failure below.
                    String retorno = WS.solicitaCompraPacote(compraPacote, device);
                    final RetornoSimplesTransacao retornoWS = WS.parseXmlRetornoSimplesTransacao(retorno);

                    // Atualiza a UI após a tarefa ser concluída usando Handler
                    handler.postDelayed(() -> {
                        // A pause while the request ran has already finished the screen, which
                        // can no longer show a dialog.
                        if (isFinishing()) return;
                        // A null reply or the error status shows the failure dialog, with the
                        // server's text appended after a blank line when a reply exists.
                        if(retornoWS == null || retornoWS.getStatus() == Const.RETORNO_ERRO){
                            ProgressDialogUtil.dismissProgressDialog();

                            String strMsgRetorno = "";
                            if(retornoWS != null){
                                strMsgRetorno = "\n\n" + retornoWS.getRetorno();
                            }
                            Funcao.alertDialog(context, getString(R.string.falha), getString(R.string.texto_falha_ao_enviar_compra_boleto, strMsgRetorno), getString(R.string.ok));
                        }else{
                            // Copies the server's transaction and status onto the in-memory
                            // package and marks it synced; the success dialog then shows the
                            // server's message.
                            compraPacote.setTransacao(retornoWS.getTransacao());
                            compraPacote.setSync(1);
                            compraPacote.setStatus(retornoWS.getStatus());

                            ProgressDialogUtil.dismissProgressDialog();
                            alertDialogSolicitacaoSucesso(getString(R.string.titulo_compra), retornoWS.getRetorno(), getString(R.string.ok));
                        }

                        // A final dismiss that covers both branches; any exception it throws is
                        // printed instead of reaching the main looper.
                        try {
                            ProgressDialogUtil.dismissProgressDialog();
                        } catch (Exception ex) {
                            Funcao.exibePrintStackTrace(ex);
                        }
                    }, 0);
                }
            }else{

                ProgressDialogUtil.dismissProgressDialog();
            }

            // Runs on the worker thread on every path, right after the result is posted, so the
            // progress dialog may already be gone when the posted block runs.
            ProgressDialogUtil.dismissProgressDialog();
        }).start();
    }

    // Diálogos de Alerta
    private void alertDialogConfirmarEnvioSolicitacao(String strTitulo, String strMensagem, String strTextoBotaoPositivo, String strTextoBotaoNegativo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back or an outside tap cannot close it; only a button can.
        builder.setCancelable(false);
        builder.setTitle(strTitulo);
        builder.setMessage(strMensagem);

        // An empty label leaves that button out; with both labels empty the dialog offers no way
        // to close it.
        if(!"".equals(strTextoBotaoPositivo)){
            builder.setPositiveButton(strTextoBotaoPositivo, (dialog, which) -> solicitarCompra());
        }

        if(!"".equals(strTextoBotaoNegativo)){
            // The negative button only closes the dialog, and no request is sent.
            builder.setNegativeButton(strTextoBotaoNegativo, (dialog, which) -> {
            });
        }

        builder.show();
    }

    private void alertDialogSolicitacaoSucesso(String strTitulo, String strMensagem, String strTextoBotaoPositivo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(strTitulo);
        builder.setMessage(strMensagem);

        if(!"".equals(strTextoBotaoPositivo)){
            // OK is the only way out of the success dialog, and it finishes the activity.
            builder.setPositiveButton(strTextoBotaoPositivo, (dialog, which) -> {
                finish();
            });
        }

        builder.show();
    }

}
