/*
 * Drives the sign-in screen. It restores a remembered user code from the local database and checks
 * that the code and password fields are filled. On a background thread it then checks the app
 * version with the web service and, only if that passes, asks the service to authenticate the
 * user. Results come back to the main thread through a Handler, where small Runnables close the
 * progress dialog, clear the shared clicou flag and either show an alert or open the main screen
 * with the typed credentials. The screen also offers a forgot-code dialog that accepts only a
 * valid CPF or CNPJ, plus shortcuts to registration, FAQ, contact, information, privacy and
 * data-source screens.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Login;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimples;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;
import br.inf.safe.credsat.cpfcnpjcc.ws.FuncaoWS;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

public class ActEntrar extends AppCompatActivity {

    /**
     * Set to this activity in auxInit and used for dialogs, toasts and helper calls, including
     * those made from the background threads.
     */
    private Context context;
    /**
     * Remembered login row read from the database, or null when none is saved. It decides whether
     * registration is offered and whether the FAQ screen receives a code.
     */
    private Login login;
    /**
     * Decrypted value read from the config file, sent with every authentication request.
     */
    private String device;
    /**
     * True while a web request is being handled. It is set inside the worker threads and cleared
     * by every result runnable, by onRestart and onResume, and by the branch that finds it already
     * set.
     */
    private boolean clicou;

    private EditText edCodigo, edSenha;
    private Button btnEntrar;
    private CheckBox checkBoxLembrar;
    private ImageView imgCadastro, imgFaq, imgInfo, imgContato, imgPoliticaPrivacidade, imgFacebook, imgfonteDados;
    private TextView txtEsqueciSenha;

    /**
     * The padding is captured once, before the listener exists, so each inset pass adds the system
     * bar sizes to the layout's own padding instead of to the last result. For example, a top
     * padding of 16 and a status bar of 24 always give 40, however many times insets are applied.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_entrar);
        View root = findViewById(R.id.root_entrar);
        if (root != null) {
            final int paddingLeft = root.getPaddingLeft();
            final int paddingTop = root.getPaddingTop();
            final int paddingRight = root.getPaddingRight();
            final int paddingBottom = root.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(paddingLeft + systemBars.left, paddingTop + systemBars.top,
                        paddingRight + systemBars.right, paddingBottom + systemBars.bottom);
                // Returning CONSUMED stops the insets from reaching child views, so the padding is
                // applied only at the root.
                return WindowInsetsCompat.CONSUMED;
            });
        }
        auxInit();
    }

    protected void onRestart() {
        super.onRestart();
        // Clearing the flag when the screen comes back lets the login button start a new request.
        clicou = false;
    }

    protected void onResume() {
        super.onResume();
        clicou = false;
    }

    /**
     * The order matters. Views must be found before listeners are attached, preencheCampos writes
     * into those views, and detalheApp runs last because it may open another screen on top of this
     * one.
     */
    private void auxInit() {
        context = this;
        initComponentes();
        initEventos();
        preencheCampos();
        detalheApp();
    }

    private void initComponentes() {
        clicou = false;
        // When no config value is stored yet, a file holding a fresh session id is created first.
        // The statement after this block then reads and decrypts the stored value in every case.
        if (Funcao.configExiste(context).isEmpty()) {
            boolean criado = Funcao.criaArquivoConf(Funcao.nextSessionId(), this);
            if (criado) device = Funcao.configExiste(context);
        }
        device = Funcao.descriptografa(Funcao.configExiste(context));
        btnEntrar = findViewById(R.id.btnEntrar);
        edCodigo = findViewById(R.id.edCodigo);
        edSenha = findViewById(R.id.edSenha);
        checkBoxLembrar = findViewById(R.id.cbLembrar);
        txtEsqueciSenha = findViewById(R.id.txtv_esqueci_senha);
        imgCadastro = findViewById(R.id.imgv_cadastro);
        imgFaq = findViewById(R.id.imgv_faq);
        imgFacebook = findViewById(R.id.imgv_facebook);
        imgInfo = findViewById(R.id.imgv_info);
        imgContato = findViewById(R.id.imgv_email);
        imgPoliticaPrivacidade = findViewById(R.id.imgv_politica);
        imgfonteDados = findViewById(R.id.imgv_fonte_de_dados);
    }

    private void initEventos() {
        btnEntrar.setOnClickListener(v -> {
            // validaCampos returns an empty string only when both fields hold non-blank text.
            // Otherwise the returned text lists each missing field and is shown as an alert.
            String valida = validaCampos();
            if ("".equals(valida)) solicitarAutenticacaoThread();
            else
                Funcao.alertDialog(context, getString(R.string.titulo_autenticacao), valida, getString(R.string.ok));
        });
        // Each toggle saves or deletes the remembered code right away, and the field keeps
        // whatever login object the helper returns.
        checkBoxLembrar.setOnClickListener(v -> login = FuncaoSQL.salvaDeletaLogin(this, checkBoxLembrar.isChecked(), login, edCodigo.getText().toString()));
        txtEsqueciSenha.setOnClickListener(v -> {
            // Opens the document dialog with an empty field.
            alertSolicitaDocumento("");
            Funcao.hideSoftKeyboard(this);
        });
        imgCadastro.setOnClickListener(v -> {
            Funcao.hideSoftKeyboard(this);
            setActCadastro();
        });
        imgFaq.setOnClickListener(v -> {
            Funcao.hideSoftKeyboard(this);
            setActFaq(Const.CHAMADA_FAQ_NAO_POSSUI_CONTA);
        });
        imgFacebook.setOnClickListener(v -> {
            Funcao.hideSoftKeyboard(this);
            // Stays false when the package is not installed or the lookup throws, which sends the
            // click straight to the web page.
            boolean versao = false;
            try {
                PackageManager pm = context.getPackageManager();
                versao = pm.getApplicationInfo("com.facebook.katana", 0).enabled;
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
            }
            // With the Facebook app enabled, try its deep links first; if all fail, fall back to the web page
            if (versao) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + getString(R.string.url_facebook))));
                    return;
                } catch (Exception e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + getString(R.string.id_facebook))));
                        return;
                    } catch (Exception er) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + getString(R.string.id_facebook))));
                            return;
                        } catch (Exception err) {
                            Funcao.exibePrintStackTrace(err);
                        }
                    }
                }
            }
            // Reached when the app is not enabled or when all three deep links threw.
            Uri uriUrl = Uri.parse(getString(R.string.url_facebook));
            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(intent);
        });
        imgInfo.setOnClickListener(v -> {
            Funcao.hideSoftKeyboard(this);
            setInfo();
        });
        imgContato.setOnClickListener(v -> {
            Funcao.hideSoftKeyboard(this);
            setActContato();
        });
        imgPoliticaPrivacidade.setOnClickListener(v -> {
            Intent i = new Intent(this, ActPoliticaPrivacidade.class);
            // The mode extra tells the privacy screen to open for viewing only.
            i.putExtra("tipovisualizar", ActPoliticaPrivacidade.VISUALIZAR);
            startActivity(i);
        });
        imgfonteDados.setOnClickListener(v -> {
            // Opens the data-source screen for viewing, unlike the first-access mode used by
            // detalheApp.
            startDetalheApp(ActDetalheApp.VISUALIZAR);
        });
    }

    private void startDetalheApp(int visualizar) {
        Intent i = new Intent(this, ActDetalheApp.class);
        i.putExtra("tipovisualizar", visualizar);
        startActivity(i);
    }

    /**
     * Builds a one-field dialog for a CPF or CNPJ. It takes the previously typed text so the
     * dialog can reopen with the user's input after a rejected attempt.
     */
    private void alertSolicitaDocumento(String retornoDocumentoDigitado) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final EditText text = new EditText(this);
        text.setTextColor(Color.BLACK);
        text.setHint(getString(R.string.cpf_cnpj));
        text.setHintTextColor(Color.GRAY);
        text.setInputType(InputType.TYPE_CLASS_NUMBER);
        try {
            // Digits only, capped at 14, the length of a CNPJ. A CPF has 11 digits, so both fit.
            text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        } catch (Exception er) {
            Funcao.exibePrintStackTrace(er);
        }
        text.setText(retornoDocumentoDigitado);
        builder.setTitle(getString(R.string.titulo_enviar_solicitacao));
        builder.setMessage(getString(R.string.texto_dialog_esqueci_senha));
        builder.setView(text);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.confirmar), (dialog, which) -> {
            String usuarioTxt = text.getText().toString().trim();
            // The dialog keeps reopening until the input is valid or the user cancels. For
            // example, "123" is classed as neither CPF nor CNPJ, so a toast appears and the dialog
            // reopens showing "123"; blank input reopens it with an empty field.
            if (!usuarioTxt.isEmpty()) {
                String tipo = Funcao.verificaCpfCnpj(usuarioTxt);
                if (tipo.equals("CPF") || tipo.equals("CNPJ"))
                    enviarSolicitacaoEsqueciCodigoSenha(usuarioTxt);
                else {
                    Toast.makeText(context, getString(R.string.texto_documento_digitado_invalido), Toast.LENGTH_LONG).show();
                    alertSolicitaDocumento(usuarioTxt);
                }
            } else {
                Toast.makeText(context, getString(R.string.texto_campos_obrigatorios), Toast.LENGTH_LONG).show();
                alertSolicitaDocumento(usuarioTxt);
            }
        });
        builder.setNegativeButton(getString(R.string.cancelar), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Both fields are trimmed, so spaces alone count as empty. With both empty, the result is the
     * invalid-code text and the invalid-password text, each followed by a newline.
     */
    private String validaCampos() {
        String mensagem = "";
        String codigo = edCodigo.getText().toString().trim();
        String senha = edSenha.getText().toString().trim();
        if (codigo.isEmpty()) {
            mensagem += getString(R.string.codigo_invalido) + "\n";
        }
        if (senha.isEmpty()) {
            mensagem += getString(R.string.senha_invalida) + "\n";
        }
        return mensagem;
    }

    private void preencheCampos() {
        // Only the stored code is restored. The checkbox is ticked to match the saved state, and
        // focus moves to the password so the user only has to type that.
        login = FuncaoSQL.getLogin(context, "SELECT * FROM Login_Salvo");
        if (login != null) {
            edCodigo.setText(login.getCodigo());
            checkBoxLembrar.setChecked(true);
            edSenha.requestFocus();
        }
    }

    /**
     * Registration is offered only when no login is remembered on this device. Otherwise an
     * existing-user notice is shown.
     */
    private void setActCadastro() {
        if (login == null) {
            alertDialogSelecionarTipoCadastro(getString(R.string.titulo_selecionar_cadastro), getString(R.string.texto_selecionar_cadastro));
        } else
            Funcao.alertDialog(context, getString(R.string.titulo_usuario), getString(R.string.texto_usuario_existente), getString(R.string.ok));
    }

    private void setActFaq(int tipo) {
        Intent i = new Intent(this, ActFAQ.class);
        i.putExtra("tipoChamadaFaq", tipo);
        // The code extra is added only when a remembered login exists.
        if (login != null) i.putExtra("codigo", login.getCodigo());
        startActivity(i);
    }

    private void setInfo() {
        Intent i = new Intent(this, ActTermoVer.class);
        startActivity(i);
    }

    private void setActPrincipal() {
        Intent i = new Intent(this, ActPrincipal.class);
        // The code and password are passed trimmed. The password field is then cleared, so it is
        // empty when the user returns to this screen.
        i.putExtra("codigo", edCodigo.getText().toString().trim());
        i.putExtra("senha", edSenha.getText().toString().trim());
        edSenha.setText("");
        startActivity(i);
    }

    private void setActContato() {
        Intent i = new Intent(this, ActOutrosContatos.class);
        startActivity(i);
    }

    /**
     * The progress dialog is shown on the main thread before the worker starts. Every result path
     * in the worker, except the one that finds the flag already set, ends in a RunnableAlertCustom
     * that dismisses it and clears clicou.
     */
    private void enviarSolicitacaoEsqueciCodigoSenha(String usuario) {
        Handler handler = new Handler(Looper.getMainLooper());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_autenticacao), getString(R.string.por_favor_aguarde));
        Funcao.hideSoftKeyboard(this);
        new Thread(() -> {
            if (Funcao.isNetworkOnline(context)) {
                if (!clicou) {
                    clicou = true;
                    try {
                        String retornoWS = WS.esqueciCodigoSenha(usuario);
                        // The parsed reply is read as two entries. If either one is empty, a
                        // generic failure alert is shown; otherwise the second entry is shown as
                        // the server's message.
                        String[] retorno = WS.parseXmlEsqueciCodigoSenha(retornoWS);
                        // Moves the decision onto the main thread, where getString and the alert
                        // runnables are used.
                        handler.postDelayed(() -> {
                            if ("".equals(retorno[0]) || "".equals(retorno[1]))
                                handler.postDelayed(new RunnableAlertCustom(getString(R.string.falha), getString(R.string.falha_tente_novamente), getString(R.string.ok)), 0);
                            else {
                                handler.postDelayed(new RunnableAlertCustom(getString(R.string.titulo_autenticacao), retorno[1], getString(R.string.ok)), 0);
                            }
                        }, 0);
                    } catch (Exception e) {
                        // Any exception from the call or the parse ends in the same generic
                        // failure alert.
                        handler.postDelayed(new RunnableAlertCustom(getString(R.string.falha), getString(R.string.falha_tente_novamente), getString(R.string.ok)), 0);
                    }
                } else {
                    // Reached when a request is already being handled. This run shows nothing and
                    // clears the flag.
                    ProgressDialogUtil.dismissProgressDialog();
                    clicou = false;
                }
            } else
                handler.postDelayed(new RunnableAlertCustom(getString(R.string.internet), getString(R.string.dispositivo_sem_conexao_com_internet), getString(R.string.ok)), 0);
        }).start();
    }

    /**
     * Used when authentication returns status 2. Its message dialog continues into the main screen
     * when the user presses OK. Both other button labels are always empty, so only the positive
     * button appears.
     */
    class RunnableAlertCustomAutenticadoMsg implements Runnable {
        private final String titulo, texto, btnPositivo, btnNegativo, btnNeutro;

        RunnableAlertCustomAutenticadoMsg(String titulo, String texto, String btnPositivo) {
            this.titulo = titulo;
            this.texto = texto;
            this.btnPositivo = btnPositivo;
            this.btnNegativo = "";
            this.btnNeutro = "";
        }

        public void run() {
            clicou = false;
            ProgressDialogUtil.dismissProgressDialog();
            alertDialogAutMsg(titulo, texto, btnPositivo, btnNegativo, btnNeutro);
        }
    }

    /**
     * Common ending for failure and information paths: it dismisses the progress dialog, clears
     * the flag and shows a single-button alert.
     */
    class RunnableAlertCustom implements Runnable {
        private final String titulo, texto, btnPositivo;

        RunnableAlertCustom(String titulo, String texto, String btnPositivo) {
            this.titulo = titulo;
            this.texto = texto;
            this.btnPositivo = btnPositivo;
        }

        public void run() {
            clicou = false;
            ProgressDialogUtil.dismissProgressDialog();
            Funcao.alertDialog(context, titulo, texto, btnPositivo);
        }
    }

    /**
     * Success path, run on the main thread. It saves or deletes the remembered login according to
     * the checkbox, records the access locally, then opens the main screen.
     */
    private final Runnable autenticado = new Runnable() {
        public void run() {
            clicou = false;
            ProgressDialogUtil.dismissProgressDialog();
            login = FuncaoSQL.salvaDeletaLogin(ActEntrar.this, checkBoxLembrar.isChecked(), login, edCodigo.getText().toString());
            FuncaoSQL.insereAcesso(context, edCodigo.getText().toString(), null);
            setActPrincipal();
        }
    };

    private void solicitarAutenticacaoThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_autenticacao), getString(R.string.por_favor_aguarde));
        Funcao.hideSoftKeyboard(this);
        new Thread(() -> {
            if (Funcao.isNetworkOnline(context)) {
                if (!clicou) {
                    clicou = true;
                    // A version status of 1 means the app may proceed. Any other status, or a null
                    // reply, leaves retorno null and skips authentication.
                    RetornoSimples retornoVs = FuncaoWS.verificaCodigoVersao(Const.VERSAO_APP_STRING);
                    // The authentication request also runs here, off the main thread, once the
                    // version check has passed.
                    RetornoSimples retorno = retornoVs != null && retornoVs.getStatus() == 1 ? FuncaoWS.autenticacao(edCodigo.getText().toString(), edSenha.getText().toString(), device) : null;
                    // The outcome is handled on the main thread, because it shows dialogs and may
                    // start an activity.
                    handler.postDelayed(() -> {
                        if (retornoVs != null && retornoVs.getStatus() == 1) {
                            // A usable reply needs a non-negative status and a non-empty message;
                            // anything else gives the generic not-authenticated alert. Status 0
                            // with that exact server text shows the localized invalid code or
                            // password message, and other status 0 text is shown as received.
                            // Status 1 runs autenticado, status 2 shows the message and then
                            // proceeds, and any higher status, such as 3, shows the
                            // not-authenticated prefix followed by the server text.
                            if (retorno != null && retorno.getStatus() >= 0 && !"".equals(retorno.getRetorno())) {
                                handler.postDelayed(() -> {
                                    if (retorno.getStatus() == 0)
                                        if (retorno.getRetorno().equals("CREDSAT 05 @ NAO AUTENTICADO"))
                                            handler.postDelayed(new RunnableAlertCustom(getString(R.string.titulo_autenticacao), getString(R.string.titulo_codigo_senha_invalido), getString(R.string.ok)), 0);
                                        else
                                            handler.postDelayed(new RunnableAlertCustom(getString(R.string.titulo_autenticacao), retorno.getRetorno(), getString(R.string.ok)), 0);
                                    else if (retorno.getStatus() == 1)
                                        handler.postDelayed(autenticado, 0);
                                    else if (retorno.getStatus() == 2)
                                        handler.postDelayed(new RunnableAlertCustomAutenticadoMsg(getString(R.string.titulo_autenticacao), retorno.getRetorno(), getString(R.string.ok)), 0);
                                    else
                                        handler.postDelayed(new RunnableAlertCustom(getString(R.string.titulo_autenticacao), getString(R.string.dados_nao_autenticados) + retorno.getRetorno(), getString(R.string.ok)), 0);
                                }, 0);
                            } else
                                handler.postDelayed(new RunnableAlertCustom(getString(R.string.titulo_autenticacao), getString(R.string.dados_nao_autenticados), getString(R.string.ok)), 0);
                        } else {
                            // When the version check fails, the progress dialog is closed here
                            // directly, not through a runnable, before the update dialog is shown.
                            ProgressDialogUtil.dismissProgressDialog();
                            clicou = false;
                            // The regex matches a literal backslash followed by n, so a message
                            // such as "Atualize\nagora" sent as plain characters is shown on two
                            // lines.
                            if (retornoVs != null)
                                alertDialogAtualizarApp(getString(R.string.titulo_atualizacao_app), retornoVs.getRetorno().replaceAll("\\\\n", "\n"), getString(R.string.ok));
                            else
                                alertDialogAtualizarApp(getString(R.string.titulo_atualizacao_app), getString(R.string.dados_nao_autenticados), getString(R.string.ok));
                        }
                    }, 0);
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    clicou = false;
                }
            } else
                handler.postDelayed(new RunnableAlertCustom(getString(R.string.internet), getString(R.string.dispositivo_sem_conexao_com_internet), getString(R.string.ok)), 0);
        }).start();
    }

    /**
     * Each button appears only when its label is non-empty. The positive button repeats the
     * success steps of autenticado, while the negative button always uses the "no" string as its
     * label.
     */
    private void alertDialogAutMsg(String titulo, String texto, String btnPositivo, String btnNegativo, String btnNeutro) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setCancelable(false);
        adb.setTitle(titulo);
        adb.setMessage(texto);
        if (!"".equals(btnPositivo))
            adb.setPositiveButton(btnPositivo, (dialog, which) -> {
                login = FuncaoSQL.salvaDeletaLogin(this, checkBoxLembrar.isChecked(), login, edCodigo.getText().toString());
                FuncaoSQL.insereAcesso(context, edCodigo.getText().toString(), null);
                setActPrincipal();
            });
        if (!"".equals(btnNegativo))
            adb.setNegativeButton(getString(R.string.nao), (dialog, which) -> {
            });
        if (!"".equals(btnNeutro))
            adb.setNeutralButton(btnNeutro, (dialog, which) -> {
            });
        adb.show();
    }

    /**
     * The positive choice opens the registration screen; the negative choice only closes the
     * dialog.
     */
    private void alertDialogSelecionarTipoCadastro(String titulo, String texto) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setCancelable(false);
        adb.setTitle(titulo);
        adb.setMessage(texto);
        adb.setPositiveButton(getString(R.string.btn_quero_ser_cliente), (dialog, which) -> startActivity(new Intent(this, ActCadastro.class)));
        adb.setNegativeButton(getString(R.string.sair), (dialog, which) -> {
        });
        adb.show();
    }

    /**
     * The dialog cannot be cancelled, so the user must press the button, which tries to open this
     * app's store page.
     */
    private void alertDialogAtualizarApp(String titulo, String texto, String btnPositivo) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setCancelable(false);
        adb.setTitle(titulo);
        adb.setMessage(texto);
        if (!"".equals(btnPositivo))
            adb.setPositiveButton(btnPositivo, (dialog, which) -> {
                // If no app can handle the store URI, the exception is logged and the dialog
                // simply closes.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=br.inf.safe.credsat.cpfcnpjcc"));
                    startActivity(intent);
                } catch (Exception e) {
                    Funcao.exibePrintStackTrace(e);
                }
            });
        adb.show();
    }

    private void detalheApp() {
        // The data-source screen opens in first-access mode on every launch until the stored
        // parameter reads exactly 1.
        if (FuncaoSQL.getParametros(this, "").getVisualizouDetalheApp() != 1) startDetalheApp(ActDetalheApp.PRIMEIRO_ACESSO);
    }
}
