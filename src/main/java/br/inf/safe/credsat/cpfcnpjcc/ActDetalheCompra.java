/*
 * Shows one purchase and offers only the actions its status and payment method allow, then runs
 * the chosen action against the web service. onCreate calls auxInit, which reads the purchase and
 * device id, binds the views, wires the clicks and fills the form, in that order because each step
 * uses what the step before it set. Every server call runs on a new plain thread and posts its
 * result back through a main-looper Handler, where the progress dialog is closed. A successful
 * change goes through alertDialogSucesso, which records RESULT_OK and finishes on OK. A failure
 * leaves the screen open with an error dialog.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.databinding.ImageConfirmBinding;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.CompraPacote;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.ConfiguracaoConta;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Payload;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimples;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimplesTransacao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;
import br.inf.safe.credsat.cpfcnpjcc.ws.FuncaoWS;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;

/**
 * Details of one purchase, received in the "compraPacote" extra. A pending purchase can be
 * cancelled; a pending deposit or Pix purchase can get its payment receipt; a Pix purchase can copy
 * its Pix code; a purchase never sent can be sent again. Any change on the server returns RESULT_OK.
 */
public class ActDetalheCompra extends AppCompatActivity {

    /**
     * Filled once by alimentaFormulario. The cancellation and receipt-date views are hidden rather
     * than cleared when their flag is not 1.
     */
    private TextView txtvPacote,
                        txtvValorPacote,
                        txtvCustoBoleto,
                        txtvDataCompra,
                        txtvFormaPagamento,
                        txtvStatusCompra,
                        txtvCancelamento,
                        txtvDataCancelamento,
                        txtvDataEnvioComprovante;
    /**
     * Clickable Pix icon. alimentaFormulario shows or hides its parent row, not the icon itself.
     */
    private ImageView ivCopiaColaPix;
    private Button btnCancelarCompra, btnEnviarComprovante, btnEnviarCompra;

    private Context context;
    /**
     * Read from the intent extra and shared with the worker threads. cancelarCompra stamps its
     * cancellation date and reenviarCompra copies the server's transaction and status into it, so
     * the object sent to the server carries those changes.
     */
    private CompraPacote compraPacote;
    /**
     * Device identifier decrypted from the config file and sent with every web-service call this
     * screen makes.
     */
    private String device;

    // The system picker returns the receipt image, which is confirmed before it is sent.
    private final ActivityResultLauncher<Intent> comprovanteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // All three checks are needed: the picker may be cancelled, or may return an
                // intent without a URI, and in any of those cases nothing happens.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    confirmarImagem(result.getData().getData());
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_detalhe_compra);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_detalhe_compra));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The original padding is captured once, outside the listener, so each insets pass adds
        // the system bars to the same base. With 16 px of top padding and a 24 px status bar, the
        // top stays 40 px however often insets are applied. Returning CONSUMED keeps child views
        // from applying the insets again.
        View root = findViewById(R.id.root_detalhe_compra);
        if (root != null) {
            final int paddingLeft = root.getPaddingLeft();
            final int paddingTop = root.getPaddingTop();
            final int paddingRight = root.getPaddingRight();
            final int paddingBottom = root.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(paddingLeft + systemBars.left, paddingTop + systemBars.top,
                        paddingRight + systemBars.right, paddingBottom + systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    private void auxInit() {
        context = this;
        // Must run first, because alimentaFormulario and every action read compraPacote and
        // device.
        recebeParametros();
        initComponentes();
        // The views must be bound by initComponentes before the listeners are set and the form is
        // filled.
        initEventos();
        alimentaFormulario();
    }

    private void recebeParametros() {
        // Precondition: the caller puts a CompraPacote under SERIALIZABLE_NAME, since
        // alimentaFormulario reads it with no null check.
        compraPacote = (CompraPacote) getIntent().getSerializableExtra(CompraPacote.SERIALIZABLE_NAME);

        device = Funcao.descriptografa(Funcao.configExiste(this));
        // When no stored identifier is found, a config file is created from a fresh session id and
        // read back. If creation returns false, device keeps the value read first.
        if (device.isEmpty()) {
            if (Funcao.criaArquivoConf(Funcao.nextSessionId(), this))
                device = Funcao.descriptografa(Funcao.configExiste(this));
        }
    }

    private void initComponentes() {
        txtvPacote = findViewById(R.id.txtv_detalhe_pacote);
        txtvValorPacote = findViewById(R.id.txtv_detalhe_valor_pacote);
        txtvCustoBoleto = findViewById(R.id.txtv_detalhe_custo_boleto);
        txtvDataCompra = findViewById(R.id.txtv_detalhe_data_compra);
        txtvFormaPagamento = findViewById(R.id.txtv_detalhe_forma_pagamento);
        txtvStatusCompra = findViewById(R.id.txtv_detalhe_status_compra);
        txtvCancelamento = findViewById(R.id.txtv_detalhe_cancelamento);
        txtvDataCancelamento = findViewById(R.id.txtv_detalhe_data_cancelamento);
        txtvDataEnvioComprovante = findViewById(R.id.txtv_data_envio_comprovante);
        ivCopiaColaPix = findViewById(R.id.iv_copia_cola_pix);
        btnCancelarCompra = findViewById(R.id.btn_cancelar_compra);
        btnEnviarComprovante = findViewById(R.id.btn_enviar_comprovante);
        btnEnviarCompra = findViewById(R.id.btn_enviar_compra);
    }

    private void initEventos() {
        btnCancelarCompra.setOnClickListener(v -> alertDialogConfirmarCancelamento());
        btnEnviarComprovante.setOnClickListener(v -> {
            // The chooser asks for any image. The picked URI comes back through
            // comprovanteLauncher, which passes it to confirmarImagem.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            comprovanteLauncher.launch(Intent.createChooser(intent, getString(R.string.texto_selecionar_comprovante)));
        });
        btnEnviarCompra.setOnClickListener(v -> reenviarCompra());
        ivCopiaColaPix.setOnClickListener(v -> geraCodigoPagamentoPix());
    }

    private void alimentaFormulario() {
        // Pending means the server status is RETORNO_PENDENTE and the purchase is not cancelled,
        // so a cancelled purchase gets no pending actions.
        boolean pendente = compraPacote.getStatus() == Const.RETORNO_PENDENTE && compraPacote.getCancelado() == 0;
        boolean boleto = compraPacote.getCodigoFormaPagamento() == Const.CODIGO_BOLETO;

        txtvPacote.setText(getString(R.string.titulo_detalhe_nome_pacote) + " " + compraPacote.getDescricaoPlano() + " " + getString(R.string.consulta_mes));
        txtvValorPacote.setText(getString(R.string.titulo_detalhe_valor_pacote) + " " + getString(R.string.sifrao) + " " + compraPacote.getValorPlano());
        txtvCustoBoleto.setText(getString(R.string.titulo_detalhe_custo_boleto) + " " + getString(R.string.sifrao) + " " + compraPacote.getOutroCustos());
        // The boleto fee line is shown only for boleto purchases.
        txtvCustoBoleto.setVisibility(boleto ? View.VISIBLE : View.GONE);
        txtvDataCompra.setText(getString(R.string.titulo_detalhe_data_compra) + " " + Funcao.dataParaString(compraPacote.getDataCompra(), Const.DIA_MES_ANO_HORA_MINUTO));
        txtvFormaPagamento.setText(getString(R.string.titulo_detalhe_forma_pagamento) + " " + Funcao.formataTextoDeposito(compraPacote.getNomeFormaPagamento()));
        txtvStatusCompra.setText(getString(R.string.titulo_detalhe_status) + " " + Funcao.getNomeStatus(this, compraPacote));

        // Only the value 1 counts as cancelled; any other value hides both cancellation lines.
        if (compraPacote.getCancelado() == 1) {
            txtvCancelamento.setText(getString(R.string.titulo_detalhe_cancelado));
            txtvDataCancelamento.setText(getString(R.string.titulo_data_cancelamento_compra) + " " + Funcao.dataParaString(compraPacote.getDataCancelamento(), Const.DIA_MES_ANO_HORA_MINUTO));
        } else {
            txtvCancelamento.setVisibility(View.GONE);
            txtvDataCancelamento.setVisibility(View.GONE);
        }
        if (compraPacote.getEnviadoComprovante() == 1) {
            txtvDataEnvioComprovante.setText(getString(R.string.titulo_data_envio_comprovante) + " " + Funcao.dataParaString(compraPacote.getDataEnvioComprovante(), Const.DIA_MES_ANO_HORA_MINUTO));
        } else {
            txtvDataEnvioComprovante.setVisibility(View.GONE);
        }

        // Example: a pending Pix purchase shows cancel, send receipt and the Pix row, while a
        // pending boleto shows only cancel, because sending a receipt is limited to non-boleto
        // methods.
        btnCancelarCompra.setVisibility(pendente ? View.VISIBLE : View.GONE);
        btnEnviarComprovante.setVisibility(pendente && !boleto ? View.VISIBLE : View.GONE);
        // The icon and its label share one row, which shows only for a pending Pix purchase.
        ((View) ivCopiaColaPix.getParent()).setVisibility(pendente && compraPacote.getCodigoFormaPagamento() == Const.CODIGO_PIX ? View.VISIBLE : View.GONE);
        // Resending is offered for a purchase with status RETORNO_NAO_ENVIADO that was not
        // cancelled, independently of pendente.
        btnEnviarCompra.setVisibility(compraPacote.getStatus() == Const.RETORNO_NAO_ENVIADO && compraPacote.getCancelado() == 0 ? View.VISIBLE : View.GONE);
    }

    private void alertDialogConfirmarCancelamento() {
        int texto;
        // Any payment code other than boleto or Pix falls to the deposit message.
        if (compraPacote.getCodigoFormaPagamento() == Const.CODIGO_BOLETO) {
            texto = R.string.texto_confirmar_cancelamento_compra_boleto;
        } else if (compraPacote.getCodigoFormaPagamento() == Const.CODIGO_PIX) {
            texto = R.string.texto_confirmar_cancelamento_compra_pix;
        } else {
            texto = R.string.texto_confirmar_cancelamento_compra_deposito;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so it closes only through yes or no, and no does nothing.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getString(R.string.titulo_cancelamento));
        alertDialogBuilder.setMessage(getString(texto));
        alertDialogBuilder.setPositiveButton(getString(R.string.sim), (dialog, which) -> cancelarCompra());
        alertDialogBuilder.setNegativeButton(getString(R.string.nao), (dialog, which) -> {
        });
        alertDialogBuilder.show();
    }

    private void cancelarCompra() {
        // Created here on the UI thread and bound to the main looper, so the worker thread can
        // post UI work back, such as dismissing the progress dialog.
        final Handler handler = new Handler(Looper.getMainLooper());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_enviando), getString(R.string.por_favor_aguarde));
        // Set before the request so the web service receives the date. It stays on the object even
        // if the call fails.
        compraPacote.setDataCancelamento(new Date());
        new Thread(() -> {
            // The parser may return null, which the callback treats as a failure along with any
            // status other than 1.
            final RetornoSimples retorno = WS.parseXmlRetornoSimples(WS.solicitaCancelamentoPacote(compraPacote, device));
            handler.post(() -> {
                ProgressDialogUtil.dismissProgressDialog();
                if (retorno != null && retorno.getStatus() == 1) {
                    // The server's own retorno text becomes the success message.
                    alertDialogSucesso(getString(R.string.titulo_cancelamento), retorno.getRetorno());
                } else {
                    Funcao.alertDialog(context, getString(R.string.falha), getString(R.string.falha_tente_novamente), getString(R.string.ok));
                }
            });
        }).start();
    }

    /**
     * Shows the picked image in the image_confirm dialog; confirming sends it as the receipt.
     */
    private void confirmarImagem(Uri uri) {
        Bitmap imagem = null;
        // try-with-resources closes the stream. Unreadable data either throws, which is logged, or
        // makes decodeStream return null, and both cases end in the same error dialog.
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            imagem = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        if (imagem == null) {
            Funcao.alertDialog(context, getString(R.string.falha), getString(R.string.texto_nao_possivel_enviar_comprovante), getString(R.string.ok));
            return;
        }
        // The resized bitmap is both previewed and later sent, so the user confirms exactly the
        // image that goes out.
        final Bitmap comprovante = Funcao.getResizedBitmap(imagem, 1024);
        ImageConfirmBinding binding = ImageConfirmBinding.inflate(getLayoutInflater());
        binding.dialogImageview.setImageBitmap(comprovante);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getString(R.string.titulo_confirmar_imagem_selecionada));
        alertDialogBuilder.setMessage(getString(R.string.texto_confirmar_imagem_selecionada));
        alertDialogBuilder.setView(binding.getRoot());
        // Only yes sends. The dialog is not cancelable, and no just closes it.
        alertDialogBuilder.setPositiveButton(getString(R.string.sim), (dialog, which) -> enviarComprovante(comprovante));
        alertDialogBuilder.setNegativeButton(getString(R.string.nao), (dialog, which) -> {
        });
        alertDialogBuilder.show();
    }

    private void enviarComprovante(Bitmap comprovante) {
        final Handler handler = new Handler(Looper.getMainLooper());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG compression at quality 80 and the string encoding run on the UI thread before the
        // progress dialog appears; only the upload runs on the worker.
        comprovante.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        final String imagem = Funcao.encodeImage(bytes.toByteArray());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_enviando), getString(R.string.por_favor_aguarde));
        new Thread(() -> {
            final RetornoSimples retorno = WS.parseXmlRetornoSimples(WS.enviaComprovanteDepositoPix(compraPacote, device, imagem));
            handler.post(() -> {
                ProgressDialogUtil.dismissProgressDialog();
                if (retorno != null && retorno.getStatus() == 1) {
                    alertDialogSucesso(getString(R.string.titulo_comprovante), retorno.getRetorno());
                } else {
                    Funcao.alertDialog(context, getString(R.string.falha), getString(R.string.texto_nao_possivel_enviar_comprovante), getString(R.string.ok));
                }
            });
        }).start();
    }

    private void reenviarCompra() {
        final Handler handler = new Handler(Looper.getMainLooper());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_solicitando_compra), getString(R.string.por_favor_aguarde));
        new Thread(() -> {
            final RetornoSimplesTransacao retorno = WS.parseXmlRetornoSimplesTransacao(WS.solicitaCompraPacote(compraPacote, device));
            handler.post(() -> {
                ProgressDialogUtil.dismissProgressDialog();
                // Unlike cancel and receipt, success here is any status other than RETORNO_ERRO.
                // That status becomes the purchase's new status, together with the transaction
                // number, before the success dialog.
                if (retorno != null && retorno.getStatus() != Const.RETORNO_ERRO) {
                    compraPacote.setTransacao(retorno.getTransacao());
                    compraPacote.setStatus(retorno.getStatus());
                    alertDialogSucesso(getString(R.string.titulo_compra), retorno.getRetorno());
                } else {
                    Funcao.alertDialog(context, getString(R.string.falha), getString(R.string.texto_falha_ao_reenviar_compra), getString(R.string.ok));
                }
            });
        }).start();
    }

    /**
     * Builds the Pix copy-and-paste code of this purchase as ActCompraPix does; the receiving
     * account is read from the server off the main thread.
     */
    private void geraCodigoPagamentoPix() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // No progress dialog is shown while the account data loads. A null result means the
        // account could not be read and ends in an error dialog.
        new Thread(() -> {
            final ConfiguracaoConta configConta = FuncaoWS.configuracaoContaCredsat();
            handler.post(() -> {
                if (configConta == null) {
                    Funcao.alertDialog(context, getString(R.string.falha), getString(R.string.texto_erro_carregar_dados_conta_pix), getString(R.string.ok));
                    return;
                }
                Payload payload = new Payload();
                // The Pix key is the company CNPJ reduced to letters and digits, and the amount is
                // the plan value. The transaction id is CCID followed by the user code, so user
                // code 42 gives CCID42.
                payload.setChavePix(Funcao.somenteNumerosLetras(configConta.getEmpresaCNPJ()));
                payload.setValor(compraPacote.getValorPlano());
                payload.setCidade(configConta.getCidadePix());
                payload.setTxId("CCID" + compraPacote.getCodigoUsuario());
                payload.setTitularConta(configConta.getEmpresaNome());

                // The toast appears before the clipboard is written; both run on the main thread
                // inside the posted callback.
                Funcao.toast(this, getString(R.string.toast_chave_copiada), Funcao.TOAST_LENGTH_LONG);
                ((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                        .setPrimaryClip(android.content.ClipData.newPlainText("key", payload.getPayload()));
            });
        }).start();
    }

    /**
     * The server changed the purchase: acknowledging closes the screen with RESULT_OK, so the list
     * reloads.
     */
    private void alertDialogSucesso(String titulo, String mensagem) {
        // Set before the dialog is shown, so the caller gets RESULT_OK even if the activity ends
        // without OK being pressed.
        setResult(RESULT_OK);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(titulo);
        alertDialogBuilder.setMessage(mensagem);
        // OK is the only button and the dialog is not cancelable, so acknowledging is what closes
        // the screen.
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), (dialog, which) -> finish());
        alertDialogBuilder.show();
    }
}
