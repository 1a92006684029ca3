/*
 * Screen for buying a query package by Pix transfer. It reads the chosen plan and the user's code
 * and password from the launching intent, fetches the receiving account from the web service,
 * fills the form and prepares a CompraPacote record. Tapping the key text or the copy icon builds
 * a Pix payment payload from the account and plan and puts it on the clipboard. Confirming runs
 * only when online and after a yes in a dialog; it starts a background thread that checks the app
 * version, authenticates the user and submits the purchase, then reports the result on the main
 * thread. The fields set in auxInit are shared by every later step, and the screen closes whenever
 * it is paused.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.CompraPacote;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.ConfiguracaoConta;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Payload;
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

public class ActCompraPix extends AppCompatActivity {

    /**
     * Bound in initComponentes; alimentaFormulario fills the key label, the plan description and
     * value, and the account fields.
     */
    private TextView txtvChavePix,
                        txtvDescricaoPlano,
                        txtvValor,
                        txtvInstituicaoFinanceira,
                        txtvAgencia,
                        txtvConta,
                        txtvNomeEmpresa,
                        txtvDocEmpresa,
                        txtvObservacao,
                        txtvConfirmarDados;
    private ImageView ivCopiaColaPix;
    private Button btnConfirmar, btnCancelar;

    private Context context;
    /**
     * Loaded by recebeParametros and null when the web service returns nothing. In that case the
     * form keeps its layout defaults and an error dialog closes the screen.
     */
    private ConfiguracaoConta configConta;

    //Dados recebidos
    private Plano plano;
    /**
     * Taken from the intent. codigo must parse as an int for the purchase record and also forms
     * the Pix transaction id.
     */
    private String codigo, senha;

    //Dados para envio
    private String device;
    /**
     * Local app version, sent to the version check before any purchase request. device, above, is
     * the decrypted id from the config file and is sent with both authentication and the purchase.
     */
    private String versao;
    /**
     * Built once in alimentaCompraPacote. It gets the transaction id, sync flag and status only
     * when the server accepts the request.
     */
    private CompraPacote compraPacote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_compra_pix);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_transferencia_pix));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        View mainView = findViewById(R.id.root_compra_pix);
        if (mainView != null) {
            int paddingLeft = mainView.getPaddingLeft();
            int paddingTop = mainView.getPaddingTop();
            int paddingRight = mainView.getPaddingRight();
            int paddingBottom = mainView.getPaddingBottom();

            // The padding read before the listener is the fixed base, so each inset dispatch sets
            // base plus bars instead of adding up. With 16 px top padding and a 24 px status bar,
            // the top padding is 40 on every dispatch. Returning CONSUMED keeps child views from
            // applying the same insets again.
            ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(
                    paddingLeft + systemBars.left,
                    paddingTop + systemBars.top,
                    paddingRight + systemBars.right,
                    paddingBottom + systemBars.bottom
                );
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishes on every pause, so returning from another app, for example after pasting the
        // Pix code there, does not show this screen again. A request still running then sees
        // isFinishing true.
        finish();
    }

    /**
     * Order matters: recebeParametros fills plano, codigo and configConta before the form and the
     * purchase record read them. Views are bound before listeners and texts are set. The load
     * error dialog comes last, over the already filled form.
     */
    private void auxInit() {
        context = this;

        recebeParametros();
        initComponentes();
        initEventos();
        alimentaFormulario();
        alimentaCompraPacote();

        // The dialog cannot be cancelled; its only button finishes the screen.
        if (configConta == null) {
            alertDialogErroCarregarContaPix(getString(R.string.falha),
                    getString(R.string.texto_erro_carregar_dados_conta_pix),
                    getString(R.string.ok));
        }
    }

    private void initComponentes() {
        txtvChavePix = findViewById(R.id.txtv_titulo_chave_pix);
        txtvDescricaoPlano = findViewById(R.id.txtv_titulo_plano);
        txtvValor = findViewById(R.id.txtv_titulo_valor);
        txtvInstituicaoFinanceira = findViewById(R.id.txtv_nome_instituicao);
        txtvAgencia = findViewById(R.id.txtv_agencia);
        txtvConta = findViewById(R.id.txtv_conta_corrente);
        txtvNomeEmpresa = findViewById(R.id.txtv_empresa);
        txtvDocEmpresa = findViewById(R.id.txtv_cnpj);
        txtvObservacao = findViewById(R.id.txtv_observacao);
        txtvConfirmarDados = findViewById(R.id.txtv_confirmar_dados);
        ivCopiaColaPix = findViewById(R.id.iv_copia_cola_pix);

        btnConfirmar = findViewById(R.id.btn_confirmar_deposito);
        btnCancelar = findViewById(R.id.btn_cancelar_deposito);
    }

    private void initEventos() {
        // Connectivity is checked only at tap time, before the confirmation dialog opens.
        btnConfirmar.setOnClickListener(v -> {
            if (Funcao.isNetworkOnline(context)) {
                alertDialogConfirmarEnvioSolicitacao(context,
                        getString(R.string.comprar),
                        getString(R.string.texto_confirmar_envio_solicitacao_compra),
                        getString(R.string.sim),
                        getString(R.string.nao));
            } else {
                Funcao.alertDialog(context, getString(R.string.internet),
                        getString(R.string.dispositivo_perdeu_conexao_com_internet), getString(R.string.ok));
            }
        });

        btnCancelar.setOnClickListener(v -> finish());

        // The key text and the copy icon both produce the same payload.
        txtvChavePix.setOnClickListener(v -> geraCodigoPagamentoPix());

        ivCopiaColaPix.setOnClickListener(v -> geraCodigoPagamentoPix());
    }

    /**
     * The payload is built from the account CNPJ stripped to letters and digits as the Pix key,
     * the plan's Pix value, the account city and holder name, and a transaction id of "CCID" plus
     * the user code. For example, "12.345.678/0001-90" becomes "12345678000190", and codigo "123"
     * gives "CCID123". The result is copied to the clipboard and logged; plano and configConta are
     * dereferenced here.
     */
    private void geraCodigoPagamentoPix() {
        Payload payload = new Payload();

        payload.setChavePix(Funcao.somenteNumerosLetras(configConta.getEmpresaCNPJ()));
        payload.setValor(plano.getValorPix());
        payload.setCidade(configConta.getCidadePix());
        payload.setTxId("CCID" + codigo);
        payload.setTitularConta(configConta.getEmpresaNome());

        Funcao.toast(this, getString(R.string.toast_chave_copiada), Funcao.TOAST_LENGTH_LONG);
        ((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("key", payload.getPayload()));
        Funcao.info(payload.getPayload());
    }

    /**
     * Fills the form from plano and configConta, each of which may be missing. Without a plan the
     * value reads as zero and the description keeps its layout text; without an account every bank
     * field stays unchanged.
     */
    private void alimentaFormulario() {
        if (plano != null) {
            txtvDescricaoPlano.setText(getString(R.string.titulo_pacote) + ": " + plano.getDescricao() + " " + getString(R.string.consulta_mes));
            txtvValor.setText(getString(R.string.sifrao) + " " + plano.getValorPix());
        } else {
            txtvValor.setText(getString(R.string.sifrao) + " 0,00");
        }

        if (configConta != null) {
            txtvInstituicaoFinanceira.setText(configConta.getNomeInstituicao());
            txtvAgencia.setText(getString(R.string.titulo_agencia, configConta.getAgencia()));
            txtvConta.setText(getString(R.string.titulo_conta, configConta.getConta()));
            txtvNomeEmpresa.setText(getString(R.string.titulo_empresa, configConta.getEmpresaNome()));
            txtvDocEmpresa.setText(getString(R.string.titulo_cnpj, configConta.getEmpresaCNPJ()));
            txtvChavePix.setText(configConta.getEmpresaCNPJ());

            // A null or empty observation hides the view instead of showing an empty label.
            if (configConta.getObservacao() != null && !"".equals(configConta.getObservacao())) {
                txtvObservacao.setVisibility(View.VISIBLE);
                txtvObservacao.setText(getString(R.string.observacao) + " " + configConta.getObservacao());
            } else {
                txtvObservacao.setVisibility(View.GONE);
            }

            // Only a non-empty message from the server replaces the layout's default confirmation
            // text.
            if (configConta.getMensagemConfirmarDados() != null && !"".equals(configConta.getMensagemConfirmarDados())) {
                txtvConfirmarDados.setText(configConta.getMensagemConfirmarDados());
            }
        }
    }

    /**
     * Runs first so every later step sees plano, codigo, senha, device, versao and configConta.
     */
    private void recebeParametros() {
        final Intent intent = getIntent();

        plano = (Plano) intent.getSerializableExtra("Plano");
        codigo = intent.getStringExtra("codigo");
        senha = intent.getStringExtra("senha");

        // An empty device id means no config file exists yet, so one is created with a new session
        // id and read back. If creation fails, device stays empty.
        device = Funcao.descriptografa(Funcao.configExiste(this));
        if (device.isEmpty()) {
            if (Funcao.criaArquivoConf(Funcao.nextSessionId(), this))
                device = Funcao.descriptografa(Funcao.configExiste(this));
        }

        versao = FuncaoSQL.getVersao(this);

        // The result is used as returned; a null is handled in auxInit.
        configConta = FuncaoWS.configuracaoContaCredsat();
    }

    /**
     * Prepares a new Pix order dated now, with no transaction yet and all sync, receipt and
     * cancellation flags at zero. plano must be non-null, and its external code and codigo must be
     * integer strings, or parseInt throws NumberFormatException.
     */
    private void alimentaCompraPacote() {
        compraPacote = new CompraPacote();
        compraPacote.setCodExtCompra(0);
        compraPacote.setIdPlano(Integer.parseInt(plano.getCodigoExterno()));
        compraPacote.setValorPlano(plano.getValorPix());
        compraPacote.setDescricaoPlano(plano.getDescricao());
        compraPacote.setCadastroApp(1);
        compraPacote.setCodigoFormaPagamento(Const.CODIGO_PIX);
        compraPacote.setNomeFormaPagamento(Const.NOME_PIX);
        compraPacote.setCodigoUsuario(Integer.parseInt(codigo));
        compraPacote.setSenhaUsuario(senha);
        compraPacote.setDataCompra(new Date());
        compraPacote.setOutroCustos("0.00");
        compraPacote.setSync(0);
        compraPacote.setTransacao(0);
        compraPacote.setDataEnvioComprovante(null);
        compraPacote.setEnviadoComprovante(0);
        compraPacote.setCancelado(0);
        compraPacote.setDataCancelamento(null);
        compraPacote.setSyncCancelamento(0);
    }

    /**
     * The dialog can only be closed through its buttons. Each button is added only when its label
     * is non-empty; yes starts solicitarCompra and no just dismisses.
     */
    private void alertDialogConfirmarEnvioSolicitacao(Context context, String titulo, String mensagem, String txtPositive, String txtNegative) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(titulo);
        alertDialogBuilder.setMessage(mensagem);

        if (!"".equals(txtPositive)) {
            alertDialogBuilder.setPositiveButton(txtPositive, (dialog, which) -> solicitarCompra());
        }

        if (!"".equals(txtNegative)) {
            alertDialogBuilder.setNegativeButton(txtNegative, (dialog, which) -> {
            });
        }

        alertDialogBuilder.show();
    }

    /**
     * Network calls run on a new thread and dialog work is posted back to the main looper. The
     * purchase is sent only if the version check returns status 1 and authentication returns 1 or
     * 2.
     */
    private void solicitarCompra() {
        final Handler handler = new Handler(Looper.getMainLooper());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_solicitando_compra), getString(R.string.por_favor_aguarde));
        new Thread(() -> {
            final RetornoSimples retornoVersao = FuncaoWS.verificaVersao(versao);
            if (retornoVersao != null && retornoVersao.getStatus() == 1) {
                final RetornoSimples retornoAutenticacao = FuncaoWS.autenticacao(codigo, senha, device);
                if (retornoAutenticacao != null && (retornoAutenticacao.getStatus() == 1 || retornoAutenticacao.getStatus() == 2)) {
                    final String xml = WS.solicitaCompraPacote(compraPacote, device);
                    final RetornoSimplesTransacao retorno = WS.parseXmlRetornoSimplesTransacao(xml);
                    // Posted with zero delay so the result dialogs run on the main thread as soon
                    // as it is free.
                    handler.postDelayed(() -> {
                        // A pause while the request ran has already finished the screen, which
                        // can no longer show a dialog.
                        if (isFinishing()) return;
                        // Any status other than Const.RETORNO_ERRO counts as accepted. The
                        // server's transaction id and status are then stored on compraPacote, with
                        // sync set to 1.
                        if (retorno != null && retorno.getStatus() != Const.RETORNO_ERRO) {
                            compraPacote.setTransacao(retorno.getTransacao());
                            compraPacote.setSync(1);
                            compraPacote.setStatus(retorno.getStatus());
                            ProgressDialogUtil.dismissProgressDialog();
                            alertDialogSolicitacaoSucesso(getString(R.string.titulo_compra),
                                    retorno.getRetorno(), getString(R.string.ok));
                        } else {
                            ProgressDialogUtil.dismissProgressDialog();
                            // With a response, the server's text follows two line breaks; with
                            // none, the placeholder gets an empty string.
                            Funcao.alertDialog(context, getString(R.string.falha),
                                    getString(R.string.texto_falha_ao_enviar_compra_pix, retorno != null ? "\n\n" + retorno.getRetorno() : ""),
                                    getString(R.string.ok));
                        }
                        try {
                            ProgressDialogUtil.dismissProgressDialog();
                        } catch (final Exception e) {
                            Funcao.exibePrintStackTrace(e);
                        }
                    }, 0);
                }
            } else {
                ProgressDialogUtil.dismissProgressDialog();
            }
            // Runs at the end of every path of the thread. When the version check or
            // authentication fails, this dismissal is the only visible result and no message
            // appears.
            ProgressDialogUtil.dismissProgressDialog();
        }).start();
    }

    /**
     * Its button closes the screen, so the flow ends once the server accepts the purchase.
     */
    private void alertDialogSolicitacaoSucesso(String titulo, String mensagem, String txtPositive) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(titulo);
        alertDialogBuilder.setMessage(mensagem);

        if (!"".equals(txtPositive)) {
            alertDialogBuilder.setPositiveButton(txtPositive, (dialog, which) -> finish());
        }
        alertDialogBuilder.show();
    }

    /**
     * Same shape as the success dialog; shown only from auxInit when configConta is null.
     */
    private void alertDialogErroCarregarContaPix(String titulo, String mensagem, String txtPositive) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(titulo);
        alertDialogBuilder.setMessage(mensagem);

        if (!"".equals(txtPositive)) {
            alertDialogBuilder.setPositiveButton(txtPositive, (dialog, which) -> finish());
        }
        alertDialogBuilder.show();
    }
}
