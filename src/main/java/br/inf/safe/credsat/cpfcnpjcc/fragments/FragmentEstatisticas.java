/*
 * Shows the account's query usage for the reference month: used, remaining and total, plus
 * validity and a remark. onStart starts a refresh without a progress dialog, and the refresh
 * button starts one with a dialog. Each refresh runs the web service call on a new thread and
 * posts its outcome to the main looper. The five parsed strings go through RunnableAlimentaCampos
 * to alimentaCampos, which picks the unlimited, zero-total or counted display. codigo, senha and
 * device are set in initComponentes and must be ready before the first request.
 */
package br.inf.safe.credsat.cpfcnpjcc.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.inf.safe.credsat.cpfcnpjcc.R;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import java.util.Locale;

public class FragmentEstatisticas extends Fragment {

    private TextView txtMesReferencia;
    private TextView txtQtdeUsada;
    private TextView txtQtdeDisponivel;
    private TextView txtQtdeTotalDisponivel;
    private TextView txtDataValidade;
    private TextView txtObservacao;
    private Button btnAtualizarEst;

    private Context context;

    private String codigo;
    private String senha;
    private String device;


    public FragmentEstatisticas() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_estatisticas, container, false);
        context = view.getContext();

        initComponentes(view);

        initEventos();

        return view;
    }

    private void initComponentes(View view){
        // Credentials are read first so they are set before onStart sends the first request.
        recebeParametros();

        // <editor-fold defaultstate="collapsed" desc="Preparar ID do device">
        String sessionId;
        // The raw config is trimmed only for the empty check. If it is empty, a session id is
        // written so that a config exists.
        device = Funcao.configExiste(requireActivity()).trim();
        if (device.isEmpty()){
            sessionId = Funcao.nextSessionId();
            if (Funcao.criaArquivoConf(sessionId,requireActivity())) {
                device = Funcao.configExiste(requireActivity());
            }
        }
        // Whichever branch ran above, the value finally used is the decrypted config re-read here.
        device = Funcao.descriptografa(Funcao.configExiste(requireActivity()));
        //</editor-fold>

        txtMesReferencia = view.findViewById(R.id.txt_mes_referencia);
        txtQtdeUsada = view.findViewById(R.id.txt_qtde_usada);
        txtQtdeDisponivel = view.findViewById(R.id.txt_qtde_disponivel);
        txtQtdeTotalDisponivel = view.findViewById(R.id.txt_qtde_total_disponivel);
        txtDataValidade = view.findViewById(R.id.txt_data_validade);
        txtObservacao = view.findViewById(R.id.txt_observacao);
        btnAtualizarEst = view.findViewById(R.id.btn_atualizar_estatistica);
    }

    @Override
    public void onStart() {
        // Passing true skips the progress dialog, so the automatic refresh runs without blocking
        // the screen.
        atualizarDados(true);
        super.onStart();
    }

    private void initEventos(){
        btnAtualizarEst.setOnClickListener(view -> {
            Funcao.hideSoftKeyboard(requireActivity());
            atualizarDados(false);
        });
    }

    /**
     * isOnStart decides whether a progress dialog is shown and later dismissed. The connectivity
     * check, request and parsing run on a new thread, and every UI change is posted to the main
     * looper.
     */
    private void atualizarDados(boolean isOnStart){
        final Handler handler = new Handler(Looper.getMainLooper());
        if (!isOnStart) {
            ProgressDialogUtil.showProgressDialog(requireActivity(), getString(R.string.titulo_progressdialog_consultando), getString(R.string.por_favor_aguarde));
        }
        new Thread(() -> {
            if (Funcao.isOnline(context)) {
                try {
                    // The parsed array is read as month, used, total, validity and message, so it
                    // must have at least five entries.
                    String[] retornoArray = WS.parseXmlEstatisticas(WS.estatisticas(codigo, senha, device));
                    handler.postDelayed(() -> {
                        // An empty first entry means the statistics could not be read, and the
                        // failure alert is shown instead of the fields.
                        if (!"".equals(retornoArray[0])) {

                            handler.postDelayed(new RunnableAlimentaCampos(retornoArray[0],retornoArray[1],retornoArray[2],retornoArray[3],retornoArray[4]),0);

                        } else {
                            if (!isOnStart) {
                                ProgressDialogUtil.dismissProgressDialog();
                            }
                            // A fragment left while the request ran has no context for the texts.
                            if (isAdded()) Funcao.alertDialog(getActivity(), getString(R.string.conta), getString(R.string.texto_falha_carregar_estatisticas), getString(R.string.ok));
                        }
                    },0);
                } catch (Exception e) {
                    // The alert is built on the main thread, like the other outcomes.
                    handler.postDelayed(() -> {
                        // On an exception the dialog is dismissed whether or not one was shown.
                        ProgressDialogUtil.dismissProgressDialog();
                        if (isAdded()) Funcao.alertDialog(getActivity(), getString(R.string.conta), getString(R.string.texto_falha_carregar_estatisticas), getString(R.string.ok));
                    }, 0);
                    Funcao.exibePrintStackTrace(e);
                }
            } else {
                handler.postDelayed(() -> {
                    if (!isOnStart) {
                        ProgressDialogUtil.dismissProgressDialog();
                    }
                    if (isAdded()) Funcao.alertDialog(getActivity(),getString(R.string.internet),getString(R.string.dispositivo_perdeu_conexao_com_internet_verifique),getString(R.string.ok));
                },0);
            }
        }).start();
    }

    /**
     * Carries the five values into a main-thread post. It dismisses the dialog and fills the
     * fields only while the fragment is still attached.
     */
    class RunnableAlimentaCampos implements Runnable{
        private final String mes;
        private final String utilizada;
        private final String disponivel;
        private final String validade;
        private final String retorno;

        RunnableAlimentaCampos(String mes, String utilizada, String disponivel, String validade, String retorno){
            this.mes = mes;
            this.utilizada = utilizada;
            this.disponivel = disponivel;
            this.validade = validade;
            this.retorno = retorno;
        }

        @Override
        public void run() {
            ProgressDialogUtil.dismissProgressDialog();
            if (isAdded()) alimentaCampos(mes,utilizada,disponivel,validade,retorno);
        }
    }

    /**
     * If any value is null, the method returns and leaves the previous texts on screen.
     */
    private void alimentaCampos(String mesAno, String utilizada, String disponivel, String validade, String retorno) {
        if (mesAno==null || utilizada==null || disponivel ==null || validade==null || retorno==null) {
            return;
        }
        // A total of ILIMITADO, in any letter case, shows unlimited for remaining and total, and
        // end of contract as the validity.
        if ("ILIMITADO".equals(disponivel.toUpperCase(Locale.ROOT))) {
            txtMesReferencia.setText(Funcao.converteMes(mesAno,getActivity()));
            txtQtdeUsada.setText(utilizada);
            txtQtdeDisponivel.setText(getString(R.string.ilimitado));
            txtQtdeTotalDisponivel.setText(getString(R.string.ilimitado));
            txtDataValidade.setText(getString(R.string.fim_do_contrato));
            txtObservacao.setText(retorno);
        } else if ("0".equals(disponivel)) {
            txtMesReferencia.setText(retorno);
            txtQtdeUsada.setText(retorno);
            txtQtdeDisponivel.setText(retorno);
            txtQtdeTotalDisponivel.setText(retorno);
            txtDataValidade.setText(retorno);
            txtObservacao.setText(retorno);
        } else {
            txtMesReferencia.setText(Funcao.converteMes(mesAno, getActivity()));
            txtQtdeUsada.setText(utilizada);
            txtQtdeDisponivel.setText(calculaConsultaDisponivel(disponivel,utilizada));
            txtQtdeTotalDisponivel.setText(disponivel);

            // An ATIVO validity is shown as a free trial. The remark says the limit is reached
            // when remaining is "0", and nothing pending otherwise, which includes an unparsable
            // count.
            if ("ATIVO".equals(validade.toUpperCase(Locale.getDefault()))) {
                txtDataValidade.setText(getString(R.string.teste_gratis));
                if ("0".equals(calculaConsultaDisponivel(disponivel,utilizada))) {
                    txtObservacao.setText(getString(R.string.texto_limite_consultas_atingido));
                } else {
                    txtObservacao.setText(getString(R.string.nada_consta));
                }
            } else {
                txtDataValidade.setText(validade);
                // An OK message, in any case, is replaced by the nothing-pending text; any other
                // message is shown as is.
                if (!"OK".equals(retorno.toUpperCase(Locale.getDefault()))) {
                    txtObservacao.setText(retorno);
                } else {
                    txtObservacao.setText(getString(R.string.nada_consta));
                }
            }

        }
    }

    /**
     * Remaining is the total minus the used count, never below zero: "100" and "30" give "70", and
     * "100" and "120" give "0". A non-numeric value is logged and gives an empty string.
     */
    private String calculaConsultaDisponivel(String total, String usada) {
        try {
            int t = Integer.parseInt(total);
            int u = Integer.parseInt(usada);
            int r = t - u;
            if (r < 0) {
                return "0";
            } else {
                return String.valueOf(t - u);
            }
        } catch (Exception e) {
            Funcao.info("Erro: Calcular Total - Usada");
            return "";
        }
    }

    /**
     * requireActivity throws if the fragment is detached; missing extras leave codigo or senha
     * null.
     */
    private void recebeParametros(){
        codigo = requireActivity().getIntent().getStringExtra("codigo");
        senha = requireActivity().getIntent().getStringExtra("senha");
    }

}
