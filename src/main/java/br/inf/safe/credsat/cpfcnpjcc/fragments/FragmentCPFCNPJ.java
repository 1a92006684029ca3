/*
 * Checks a CPF or CNPJ typed by the user and shows the outcome on one screen. Each query runs on a
 * worker thread that posts its result to the main looper, where a runnable dismisses the shared
 * progress dialog and either updates the views or shows an alert. A restricted result starts a
 * five-minute countdown, during which the history button can fetch the history for the same
 * transaction number and open it in another activity. Credentials come from the host activity's
 * intent, and editing the document field resets the result views and stops the countdown.
 */
package br.inf.safe.credsat.cpfcnpjcc.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.inf.safe.credsat.cpfcnpjcc.ActDialogHistorico;
import br.inf.safe.credsat.cpfcnpjcc.R;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Historico;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class FragmentCPFCNPJ extends Fragment {

    private Button btnConsultar, btnVerificaHistorico, btnNovaConsulta;
    private ImageView imgvRetornoConsulta;
    private TextView txtvNadaConstaHistorico;
    private EditText edCpfCnpj;
    /**
     * Total passed to CountDownTimer, 300000 ms; with 1000 ms ticks the history button label is
     * refreshed about 300 times.
     */
    private final int temporizador = 5*60*1000; //5*60*1000 -> 5m
    /**
     * Pads minutes and seconds to two digits for the mm:ss label, so 5 becomes 05.
     */
    private final DecimalFormat format = new DecimalFormat("00");
    private ArrayList<Historico> listHistorico;
    /**
     * Set true when a restricted result starts the countdown, and false when the countdown ends or
     * the history is opened; historico only queries while it is true.
     */
    private boolean permiteClicarNoHistorico;
    /**
     * transacaoTemp is the transaction number of the latest query and is reused by historico.
     * codigo and senha are the intent credentials. controle is text derived from the response and
     * shown for a cleared result.
     */
    private String controle, codigo, senha, transacaoTemp;
    private Context context;
    /**
     * Null until the first restricted result starts it; cancel calls are guarded by a null check
     * or wrapped in try/catch.
     */
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cpf_cnpj, container, false);

        // Kept for the online check on worker threads and for the dialogs the runnables build
        // later.
        context = view.getContext();

        // Order matters: views must be found before initEventos attaches click listeners to them.
        recebeParametros();
        initComponentes(view);
        initEventos ();

        return view;
    }

    @Override
    public void onDestroy() {

        try {
            // Cancelling stops pending ticks from touching the views of a destroyed fragment.
            if (countDownTimer != null)
                countDownTimer.cancel();
        } catch (Exception exception) {
            Funcao.exibePrintStackTrace (exception);
        }

        super.onDestroy();
    }

    private void initComponentes (View view) {

        // Each new view starts with history locked and no transaction until a restricted result
        // starts the countdown.
        this.permiteClicarNoHistorico = false;

        this.transacaoTemp = "";

        // ----------- Atribuindo elementos visuais

        btnConsultar = view.findViewById(R.id.btn_consultar_cpf_cnpj);

        // The result-related views start hidden and appear only after a response arrives.
        btnVerificaHistorico = view.findViewById(R.id.btn_verifica_historico);
        btnVerificaHistorico.setVisibility(View.GONE);

        btnNovaConsulta = view.findViewById(R.id.btn_nova_consulta);
        btnNovaConsulta.setVisibility(View.GONE);

        imgvRetornoConsulta = view.findViewById(R.id.imgv_retorno_consulta);
        imgvRetornoConsulta.setVisibility(View.GONE);

        edCpfCnpj = view.findViewById(R.id.ed_cpf_cnpj);

        // Any edit invalidates the shown result: the result views hide, querying is re-enabled and
        // a running countdown stops. The watcher uses txtvNadaConstaHistorico, which is assigned
        // below, before any user edit can fire this callback.
        edCpfCnpj.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                btnVerificaHistorico.setVisibility(View.GONE);
                imgvRetornoConsulta.setVisibility(View.GONE);
                btnNovaConsulta.setVisibility(View.GONE);
                txtvNadaConstaHistorico.setVisibility(View.GONE);
                btnConsultar.setEnabled (true);
                try {
                    if (countDownTimer != null)
                        countDownTimer.cancel ();
                } catch (Exception exception) {
                    Funcao.exibePrintStackTrace (exception);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txtvNadaConstaHistorico = view.findViewById(R.id.txtv_nada_consta_historico);
        txtvNadaConstaHistorico.setVisibility(View.GONE);
    }

    private void initEventos () {

        // Each button first hides the soft keyboard through the host activity, then runs its
        // action.
        btnConsultar.setOnClickListener (view -> {

            Funcao.hideSoftKeyboard (requireActivity());

            consultar ();
        });

        btnVerificaHistorico.setOnClickListener (view -> {

            Funcao.hideSoftKeyboard (requireActivity());

            historico();
        });

        btnNovaConsulta.setOnClickListener(view -> {

            Funcao.hideSoftKeyboard (requireActivity());

            limparCampos ();
        });
    }

    /**
     * Resets the form. setText fires the text watcher, which is also what hides
     * txtvNadaConstaHistorico here.
     */
    private void limparCampos () {

        edCpfCnpj.setText ("");
        edCpfCnpj.requestFocus ();
        btnVerificaHistorico.setVisibility (View.GONE);
        imgvRetornoConsulta.setVisibility(View.GONE);
        btnNovaConsulta.setVisibility (View.GONE);
        btnConsultar.setEnabled (true);

        try {
            // If no countdown exists yet, this call fails and the exception is only logged.
            countDownTimer.cancel ();
        } catch (Exception exception) {
            Funcao.exibePrintStackTrace (exception);
        }
    }

    /**
     * Fetches the history for transacaoTemp on a worker thread. A non-empty list opens through
     * runnableCredsatGerarHistorico; an empty list or an exception gives a failure alert, and
     * being offline gives the connection alert.
     */
    private void historico() {

        // Bound to the main looper, so runnables posted from the worker thread may touch views.
        Handler handler = new Handler (Looper.getMainLooper ());

        ProgressDialogUtil.showProgressDialog (requireActivity(), getString (R.string.titulo_progressdialog_gerando_historico), getString(R.string.por_favor_aguarde));

        new Thread(() -> {

            if (Funcao.isOnline (context)) {

                if (permiteClicarNoHistorico) {

                    try {

                        String xml = WS.verificaHistorico(transacaoTemp);
                        // The cast requires the parser to return an ArrayList; relatorioHistorico
                        // needs one for putParcelableArrayListExtra.
                        listHistorico = (ArrayList<Historico>) WS.parseXmlVerificaHistorico(xml);

                        if (!listHistorico.isEmpty()) {

                            // A zero delay just queues the runnable on the main thread.
                            handler.postDelayed(runnableCredsatGerarHistorico, 0);
                        } else {

                            handler.postDelayed(new RunnableAlertCustom(getString(R.string.falha), getString(R.string.falha_realizar_consulta_historico), getString(R.string.ok)), 0);
                        }

                    } catch (Exception exception) {
                        // A failed request or answer gets the same alert as an empty history, which
                        // also closes the progress dialog.
                        handler.postDelayed(new RunnableAlertCustom(getString(R.string.falha), getString(R.string.falha_realizar_consulta_historico), getString(R.string.ok)), 0);
                    }
                }
            } else {

                handler.postDelayed (new RunnableAlertCustom(getString(R.string.internet), getString(R.string.dispositivo_perdeu_conexao_com_internet), getString(R.string.ok)), 0);
            }
        }).start();
    }

    /**
     * Validates the typed document and queries the service on a worker thread. Every branch ends
     * by posting a main-thread runnable that dismisses the progress dialog opened here.
     */
    private void consultar() {

        // ----------- Instanciando Handler()

        Handler handler = new Handler (Looper.getMainLooper ());

        ProgressDialogUtil.showProgressDialog (requireActivity(), getString (R.string.titulo_progressdialog_consultando), getString(R.string.por_favor_aguarde));

        new Thread(() -> {

            if (Funcao.isOnline (context)) {

                if (!edCpfCnpj.getText ().toString ().trim ().isEmpty()) {

                    // The classification decides the path: CPF or CNPJ go on to the query, CPF-0
                    // and CNPJ-0 get specific invalid-document alerts, and anything else gets the
                    // generic invalid-number alert.
                    String cc = Funcao.verificaCpfCnpj (edCpfCnpj.getText ().toString ()) ;

                    if ("CPF".equals(cc) || "CNPJ".equals(cc)) {

                        // A fresh transaction number for each query, kept so historico can ask for
                        // the history of this same query.
                        transacaoTemp = Funcao.gerarNumeroTransacao ();

                        try {
                            // Sends the transaction, the intent credentials, the trimmed document
                            // and a default value string; the parsed response fields are read by
                            // index below.
                            String[] dados = WS.parseXmlAcessoConsulta(WS.acessaConsulta (transacaoTemp, codigo, senha, edCpfCnpj.getText ().toString ().trim (), getString(R.string.valor_padrao)));

                            // Response handling runs on the main thread because it writes fields
                            // and posts runnables that change views.
                            handler.postDelayed(() -> {

                                // An empty first field is treated the same as a lost connection.
                                if (!"".equals(dados[0])) {

                                    // When field 3 is 1, field 4 is matched against status texts.
                                    // Any other value shows field 4 in a dialog whose OK button
                                    // selects the third tab.
                                    if ("1".equals(dados[3])) {

                                        // The first fixed status stores controle and shows the
                                        // cleared result. The second shows the restricted result
                                        // and starts the countdown. Any other status text is shown
                                        // as-is, or as a retry message when it is empty.
                                        if ("CREDSAT 01 @ LIBERADO".equals(dados[4])) {

                                            controle = getControle (dados[2]);

                                            handler.postDelayed(runnableCredsatAutorizado, 0);

                                        } else if ("CREDSAT 02 @ SUPERVISOR".equals(dados[4])) {

                                            handler.postDelayed(runnableCredsatNaoAutorizado, 0);
                                        } else {

                                            handler.postDelayed(new RunnableAlertCustom(getString(R.string.retorno_consulta), converteRetornoConsultaXmlParaTexto(dados[4]), getString(R.string.ok)), 0);
                                        }
                                    } else {

                                        handler.postDelayed(new RunnableAlertCustomTrocarActionBarParaComprar(getString(R.string.retorno_consulta), dados[4], getString(R.string.ok)), 0);
                                    }
                                } else {

                                    handler.postDelayed(new RunnableAlertCustom(getString(R.string.internet), getString(R.string.dispositivo_perdeu_conexao_com_internet), getString(R.string.ok)), 0);
                                }

                            }, 0);

                        } catch (Exception exception) {
                            // Network and parsing failures alike are reported to the user as a
                            // connection problem.
                            handler.postDelayed(new RunnableAlertCustom(getString(R.string.internet), getString(R.string.dispositivo_perdeu_conexao_com_internet), getString(R.string.ok)), 0);
                            Funcao.exibePrintStackTrace(exception);
                        }
                    } else if ("CPF-0".equals(cc)) {

                        handler.postDelayed(new RunnableAlertCustom(getString(R.string.retorno_consulta), getString(R.string.cpf_invalido), getString(R.string.ok)), 0);

                    } else if ("CNPJ-0".equals(cc)) {

                        handler.postDelayed(new RunnableAlertCustom(getString(R.string.retorno_consulta), getString(R.string.cnpj_invalido), getString(R.string.ok)), 0);

                    } else {

                        handler.postDelayed(new RunnableAlertCustom(getString(R.string.retorno_consulta), getString(R.string.numero_para_consulta_invalido), getString(R.string.ok)), 0);
                    }

                } else {

                    handler.postDelayed (new RunnableAlertCustom(getString(R.string.retorno_consulta), getString(R.string.numero_para_consulta_invalido), getString(R.string.ok)), 0);
                }

            } else {

                handler.postDelayed (new RunnableAlertCustom(getString(R.string.internet), getString(R.string.dispositivo_perdeu_conexao_com_internet), getString(R.string.ok)), 0);
            }
        }).start();
    }

    /**
     * Keeps the first and third space-separated words, so "A B C D" gives "A C"; with fewer than
     * three words the result is empty.
     */
    private String getControle (String retorno) {

        String []vet = retorno.split (" ");

        if (vet.length > 2) {

            return vet[0] + " " + vet[2];
        } else {

            return "";
        }
    }

    private void trocaParaActionBarComprar () {

        // Looks the tab strip up in the host activity by ID, so this needs an activity whose
        // layout contains sliding_tabs.
        TabLayout tabLayout = requireActivity().findViewById (R.id.sliding_tabs);

        try {
            // Selects the tab at index 2; a missing tab makes requireNonNull throw, and that is
            // only logged.
            Objects.requireNonNull(tabLayout.getTabAt (2)).select();

        } catch (Exception exception) {
            Funcao.exibePrintStackTrace (exception);
        }
    }

    /**
     * Maps an empty status to the retry message; any other text passes through unchanged.
     */
    private String converteRetornoConsultaXmlParaTexto (String retorno) {

        if ("".equals (retorno)) {

            return getString (R.string.falha_tente_novamente);
        } else {

            return retorno;
        }
    }

    private void recebeParametros () {

        // Null when the intent lacks the extra; the values are sent unchanged with each query.
        codigo = requireActivity().getIntent().getStringExtra("codigo");
        senha = requireActivity().getIntent().getStringExtra("senha");
    }

    /**
     * Opens the five-minute window for requesting history. Querying stays disabled until the
     * window ends, the text changes or the history is opened.
     */
    private void iniciarContador () {

        this.permiteClicarNoHistorico = true;

        btnConsultar.setEnabled (false);

        countDownTimer = new CountDownTimer(temporizador, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                String seg;
                String min;

                try {
                    // Example: 125000 ms left is 125 s, so the seconds are 125 % 60 = 5, giving
                    // "05", and the minutes are 125 / 60 = 2, giving "02"; the label ends in
                    // (02:05).
                    seg = format.format((millisUntilFinished/1000)%60);
                } catch (Exception exception) {
                    // If formatting throws, the unpadded number is used instead.
                    seg = (millisUntilFinished/1000)%60+"";
                }

                try {
                    min = format.format((millisUntilFinished/1000)/60);
                } catch (Exception exception) {
                    min = (millisUntilFinished/1000)/60+"";
                }

                btnVerificaHistorico.setText(getString(R.string.veja_detalhe) + " (" + min + ":" + seg + ")");
            }

            @Override
            public void onFinish() {

                // Once time runs out, history can no longer be requested and a new query is
                // allowed.
                permiteClicarNoHistorico = false;

                btnVerificaHistorico.setVisibility(View.GONE);
                btnConsultar.setEnabled (true);
            }
        }.start();
    }

    /**
     * The history list travels as a parcelable array list extra, and the trimmed document goes in
     * a Bundle merged into the same intent.
     */
    private void relatorioHistorico () {

        Intent intent = new Intent (getActivity(), ActDialogHistorico.class);

        Bundle bundle = new Bundle ();

        intent.putParcelableArrayListExtra("listHistorico", listHistorico);
        bundle.putString("documento", edCpfCnpj.getText ().toString ().trim());

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a non-cancellable dialog in which an empty label leaves that button out. The negative
     * label comes from R.string.nao; btnNegativo only decides whether that button appears.
     */
    private void alertDialogTrocarActionBarParaComprar (final String titulo, final String texto, final String btnPositivo, final String btnNegativo, final String btnNeutro) {

        AlertDialog.Builder builder = new AlertDialog.Builder (this.context);

        builder.setCancelable (false);

        builder.setTitle (titulo);

        builder.setMessage (texto);

        if (!"".equals (btnPositivo))
            builder.setPositiveButton(btnPositivo, (di, i) -> trocaParaActionBarComprar ());

        if (!"".equals (btnNegativo))
            builder.setNegativeButton(getString(R.string.nao), (di, i) -> {
                // Não faz nada
            });

        if (!"".equals (btnNeutro))
            builder.setNeutralButton(btnNeutro, (di, i) -> {
                // Não faz nada
            });

        builder.show();
    }

    /**
     * Posted for responses whose field 3 is not 1. The negative and neutral labels are fixed to
     * empty, so only the positive button shows, and it selects the third tab.
     */
    class RunnableAlertCustomTrocarActionBarParaComprar implements Runnable {

        private final String titulo;
        private final String texto;
        private final String btnPositivo;
        private final String btnNegativo;
        private final String btnNeutro;

        RunnableAlertCustomTrocarActionBarParaComprar (String titulo, String texto, String btnPositivo) {

            this.titulo = titulo;
            this.texto = texto;
            this.btnPositivo = btnPositivo;
            this.btnNegativo = "";
            this.btnNeutro = "";
        }

        @Override
        public void run() {

            ProgressDialogUtil.dismissProgressDialog ();
            alertDialogTrocarActionBarParaComprar (titulo, texto, btnPositivo, btnNegativo, btnNeutro);
        }
    }

    /**
     * Common final step: closes the progress dialog, then shows a one-button alert through
     * Funcao.alertDialog.
     */
    class RunnableAlertCustom implements Runnable {

        private final String titulo;
        private final String texto;
        private final String btnPositivo;

        RunnableAlertCustom (String titulo, String texto, String btnPositivo) {

            this.titulo = titulo;
            this.texto = texto;
            this.btnPositivo = btnPositivo;
        }

        @Override
        public void run() {

            ProgressDialogUtil.dismissProgressDialog ();
            Funcao.alertDialog (context, titulo, texto, btnPositivo);
        }
    }

    /**
     * Runs after a non-empty history arrives: it closes the countdown window, re-enables querying
     * and opens the history activity.
     */
    private final Runnable runnableCredsatGerarHistorico = new Runnable() {
        @Override
        public void run() {

            btnVerificaHistorico.setVisibility (View.GONE);
            permiteClicarNoHistorico = false;

            try {
                countDownTimer.cancel ();
            } catch (Exception exception) {
                Funcao.exibePrintStackTrace (exception);
            }

            btnConsultar.setEnabled (true);

            relatorioHistorico ();

            ProgressDialogUtil.dismissProgressDialog ();
        }
    };

    /**
     * Cleared result: shows the OK image, the new-query button and the no-records text with
     * controle on a second line; no countdown starts and btnConsultar keeps its state.
     */
    private final Runnable runnableCredsatAutorizado = new Runnable() {
        @Override
        public void run() {

            imgvRetornoConsulta.setImageResource(R.drawable.cpf_cnpj_ok);
            imgvRetornoConsulta.setVisibility (View.VISIBLE);

            btnNovaConsulta.setVisibility (View.VISIBLE);

            txtvNadaConstaHistorico.setText (getString(R.string.nada_consta) + "\n" + controle);
            txtvNadaConstaHistorico.setVisibility (View.VISIBLE);

            ProgressDialogUtil.dismissProgressDialog ();
        }
    };

    /**
     * Restricted result: shows the OFF image, the history and new-query buttons and the referral
     * text, then starts the countdown that gates the history button.
     */
    private final Runnable runnableCredsatNaoAutorizado = new Runnable() {
        @Override
        public void run() {

            imgvRetornoConsulta.setImageResource(R.drawable.cpf_cnpj_off);
            imgvRetornoConsulta.setVisibility (View.VISIBLE);

            btnVerificaHistorico.setVisibility (View.VISIBLE);
            btnNovaConsulta.setVisibility (View.VISIBLE);

            txtvNadaConstaHistorico.setText(getString(R.string.consta_referencia));
            txtvNadaConstaHistorico.setVisibility(View.VISIBLE);

            iniciarContador ();

            ProgressDialogUtil.dismissProgressDialog ();
        }
    };
}
