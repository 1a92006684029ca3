/*
 * Shows the bank deposit purchase screen for one plan, with the receiving account's bank, branch
 * and account number, and sends the purchase request to the server. onCreate lays out the screen
 * and calls auxInit. auxInit reads the intent, fetches the account data from a web service, binds
 * views and listeners, fills the form and builds the CompraPacote; if no account data came back, a
 * dialog closes the screen. Confirming opens a yes/no dialog whose yes starts solicitarCompra.
 * There a worker thread checks the app version, authenticates and posts the package, then hands
 * the parsed reply to the main thread for a failure or success dialog.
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

import java.util.Date;

/**
 * The fields are set during onCreate and later read by the worker thread in solicitarCompra;
 * unlike the fee-based flow, configConta comes from a web service rather than the local database.
 */
public class ActCompraDeposito extends AppCompatActivity {

    private TextView txtvDescricaoPlano;
    private TextView txtvValor;
    private TextView txtvInstituicaoFinanceira;
    private TextView txtvAgencia;
    private TextView txtvConta;
    private TextView txtvNomeEmpresa;
    private TextView txtvDocEmpresa;
    private TextView txtvObservacao;
    private TextView txtvConfirmarDados;
    private Button btnConfirmar;
    private Button btnCancelar;
    private Plano plano;
    private CompraPacote compraPacote;
    /**
     * Account details for the deposit; null when the web service returned nothing, which makes
     * auxInit show the closing error dialog.
     */
    private ConfiguracaoConta configConta;
    private String codigo;
    private String senha;
    private String device;
    private String versao;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_compra_deposito);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_compra_deposito));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Ajusta padding para edge-to-edge
        View rootView = findViewById(R.id.root_compra_deposito);
        // The padding is captured once, so each inset dispatch adds the system bars to the
        // layout's own padding rather than to padding from an earlier dispatch.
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
                // Consuming the insets keeps child views from applying the system bar padding
                // again.
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as switching apps or a configuration change, ends this screen, which is
        // why the posted result block checks isFinishing.
        finish();
    }

    /**
     * recebeParametros must run first, because it sets plano, codigo and configConta; views must
     * be bound before alimentaFormulario writes to them.
     */
    private void auxInit(){
        context = this;
        recebeParametros();
        initComponentes();
        initEventos();
        alimentaFormulario();
        alimentaCompraPacote();

        // The form and package are built before this check; the error dialog offers only OK, which
        // finishes the activity, so no purchase can be confirmed without account data.
        if(configConta == null){
            alertDialogErroCarregarContaDeposito(getString(R.string.falha), getString(R.string.texto_erro_carregar_dados_conta_deposito), getString(R.string.ok));
        }
    }

    private void initComponentes(){
        txtvDescricaoPlano = findViewById(R.id.txtv_titulo_plano);
        txtvValor = findViewById(R.id.txtv_titulo_valor);
        txtvInstituicaoFinanceira = findViewById(R.id.txtv_nome_instituicao);
        txtvAgencia = findViewById(R.id.txtv_agencia);
        txtvConta = findViewById(R.id.txtv_conta_corrente);
        txtvNomeEmpresa = findViewById(R.id.txtv_empresa);
        txtvDocEmpresa = findViewById(R.id.txtv_cnpj);
        txtvObservacao = findViewById(R.id.txtv_observacao);
        txtvConfirmarDados = findViewById(R.id.txtv_confirmar_dados);
        btnConfirmar = findViewById(R.id.btn_confirmar_deposito);
        btnCancelar = findViewById(R.id.btn_cancelar_deposito);
    }

    private void initEventos(){
        btnConfirmar.setOnClickListener(v -> {
            // Connectivity is checked before asking for confirmation; offline, only an
            // informational dialog appears and nothing is sent.
            if(Funcao.isNetworkOnline(context)){
                alertDialogConfirmarEnvioSolicitacao(context, getString(R.string.comprar), getString(R.string.texto_confirmar_envio_solicitacao_compra), getString(R.string.sim), getString(R.string.nao));
            }else{
                Funcao.alertDialog(context, getString(R.string.internet), getString(R.string.dispositivo_perdeu_conexao_com_internet), getString(R.string.ok));
            }
        });
        btnCancelar.setOnClickListener(v -> finish());
    }

    private void alimentaFormulario(){
        if(plano != null){
            txtvDescricaoPlano.setText(getString(R.string.titulo_pacote) + ": " + plano.getDescricao() + " " + getString(R.string.consulta_mes));
            // Deposits use the plan's Pix price with no added fee; alimentaCompraPacote stores the
            // same value, so the amount shown matches the amount sent.
            txtvValor.setText(getString(R.string.sifrao) + " " + plano.getValorPix());
        }else{
            txtvValor.setText(getString(R.string.sifrao) + " 0,00");
        }

        // When configConta is null, the account fields keep their layout text.
        if(configConta != null){
            txtvInstituicaoFinanceira.setText(configConta.getNomeInstituicao());
            // Branch and account are inserted into their format strings instead of being set as
            // raw text.
            txtvAgencia.setText(getString(R.string.titulo_agencia, configConta.getAgencia()));
            txtvConta.setText(getString(R.string.titulo_conta, configConta.getConta()));
            txtvNomeEmpresa.setText(getString(R.string.titulo_empresa, configConta.getEmpresaNome()));
            txtvDocEmpresa.setText(getString(R.string.titulo_cnpj, configConta.getEmpresaCNPJ()));

            // The observation line is shown only for a non-empty value; otherwise it is hidden.
            if(configConta.getObservacao() != null && !"".equals(configConta.getObservacao())){
                txtvObservacao.setVisibility(View.VISIBLE);
                txtvObservacao.setText(getString(R.string.observacao) + " " + configConta.getObservacao());
            }else{
                txtvObservacao.setVisibility(View.GONE);
            }

            // The confirmation text replaces the layout text only when the account supplies a
            // non-empty message.
            if(configConta.getMensagemConfirmarDados() != null && !"".equals(configConta.getMensagemConfirmarDados())){
                txtvConfirmarDados.setText(configConta.getMensagemConfirmarDados());
            }

        }
    }

    private void recebeParametros(){
        Intent intent = getIntent();
        this.plano = (Plano) intent.getSerializableExtra("Plano");
        this.codigo = intent.getStringExtra("codigo");
        this.senha = intent.getStringExtra("senha");
        // If no id is found, a new config file is written with a fresh session id and read back;
        // when that fails, device stays empty.
        this.device = Funcao.descriptografa(Funcao.configExiste(this));

        if(this.device.isEmpty()){
            if(Funcao.criaArquivoConf(Funcao.nextSessionId(), this)){
                this.device = Funcao.descriptografa(Funcao.configExiste(this));
            }
        }
        this.versao = FuncaoSQL.getVersao(this);

        // Runs synchronously during onCreate, so the screen is filled only after this call
        // returns; a null result leads to the error dialog in auxInit.
        this.configConta = FuncaoWS.configuracaoContaCredsat();
    }

    /**
     * Preconditions: plano must be non-null, and its external code and codigo must parse as
     * integers, or this throws during onCreate.
     */
    private void alimentaCompraPacote(){
        compraPacote = new CompraPacote();
        compraPacote.setCodExtCompra(0);
        compraPacote.setIdPlano(Integer.parseInt(plano.getCodigoExterno()));
        compraPacote.setValorPlano(plano.getValorPix());
        compraPacote.setDescricaoPlano(plano.getDescricao());
        compraPacote.setCadastroApp(1);
        compraPacote.setCodigoFormaPagamento(Const.CODIGO_DEPOSITO);
        compraPacote.setNomeFormaPagamento(Const.NOME_DEPOSITO);
        compraPacote.setCodigoUsuario(Integer.parseInt(codigo));
        compraPacote.setSenhaUsuario(senha);
        compraPacote.setDataCompra(new Date());
        // No extra cost applies to a deposit, so outroCustos is a fixed zero with two decimals.
        compraPacote.setOutroCustos("0.00");
        // The package starts unsynced, with no transaction, receipt or cancellation; only a
        // successful reply changes transacao, sync and status.
        compraPacote.setSync(0);
        compraPacote.setTransacao(0);
        compraPacote.setDataEnvioComprovante(null);
        compraPacote.setEnviadoComprovante(0);
        compraPacote.setCancelado(0);
        compraPacote.setDataCancelamento(null);
        compraPacote.setSyncCancelamento(0);
    }


    /**
     * The context parameter shadows the field; initEventos passes the field, so both refer to this
     * activity.
     */
    private void alertDialogConfirmarEnvioSolicitacao(Context context, String strTitulo, String strMensagem, String strTextoBotaoPositivo, String strTextoBotaoNegativo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so only a button can close it.
        builder.setCancelable(false);
        builder.setTitle(strTitulo);
        builder.setMessage(strMensagem);

        // An empty label leaves that button out.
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

    private void solicitarCompra(){

        // Handler on the main looper, so the reply is shown on the UI thread while the web calls
        // run on a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_solicitando_compra), getString(R.string.por_favor_aguarde));

        new Thread(() -> {
            RetornoSimples retWSVersao = FuncaoWS.verificaVersao(versao);

            // The purchase is posted only when the version check returns status 1 and
            // authentication returns 1 or 2; any other result, including null, just dismisses the
            // progress dialog without a message.
            if(retWSVersao != null && retWSVersao.getStatus() == 1) {
                RetornoSimples retWSAutentica = FuncaoWS.autenticacao(codigo, senha, device);

                if (retWSAutentica != null && (retWSAutentica.getStatus() == 1 || retWSAutentica.getStatus() == 2)) {
                    // Sends the package built in alimentaCompraPacote; a reply that parses to null
                    // is handled below as a failure.
                    String retorno = WS.solicitaCompraPacote(compraPacote, device);

                    final RetornoSimplesTransacao retornoWS = WS.parseXmlRetornoSimplesTransacao(retorno);

                    // Atualiza a UI após a tarefa ser concluída usando Handler
                    handler.postDelayed(() -> {
                        // A pause while the request ran has already finished the screen, which
                        // can no longer show a dialog.
                        if (isFinishing()) return;
                        // A null reply or the error status shows the failure dialog, with the
                        // server's text appended after a blank line when a reply exists.
                        if (retornoWS == null || retornoWS.getStatus() == Const.RETORNO_ERRO) {
                            ProgressDialogUtil.dismissProgressDialog();

                            String strMsgRetorno = "";
                            if (retornoWS != null) {
                                strMsgRetorno = "\n\n" + retornoWS.getRetorno();
                            }
                            Funcao.alertDialog(context, getString(R.string.falha), getString(R.string.texto_falha_ao_enviar_compra_boleto, strMsgRetorno), getString(R.string.ok));
                        } else {
                            // Copies the server's transaction and status onto the in-memory
                            // package and marks it synced before showing the server's message.
                            compraPacote.setTransacao(retornoWS.getTransacao());
                            compraPacote.setSync(1);
                            compraPacote.setStatus(retornoWS.getStatus());

                            ProgressDialogUtil.dismissProgressDialog();
                            alertDialogSolicitacaoSucesso(getString(R.string.titulo_compra), retornoWS.getRetorno(), getString(R.string.ok));
                        }

                        // A final dismiss for both branches; any exception it throws is printed
                        // rather than reaching the main looper.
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

            // Runs on the worker thread on every path, right after posting, so the progress dialog
            // may be gone before the posted block runs.
            ProgressDialogUtil.dismissProgressDialog();
        }).start();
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

    /**
     * Shown from auxInit when configConta is null; it is not cancelable, and its OK finishes the
     * activity.
     */
    private void alertDialogErroCarregarContaDeposito(String strTitulo, String strMensagem, String strTextoBotaoPositivo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(strTitulo);
        builder.setMessage(strMensagem);

        if(!"".equals(strTextoBotaoPositivo)){
            builder.setPositiveButton(strTextoBotaoPositivo, (dialog, which) -> {
                finish();
            });
        }

        builder.show();
    }

}
