/*
 * Lists five purchase packages from the local Planos table and opens a Pix or boleto checkout
 * activity for the chosen one. onCreateView binds views and listeners, reads the codigo and senha
 * extras from the host activity's intent, then fills the package labels and the two prices for the
 * selected index. A buy tap checks connectivity and shows a progress dialog. A background thread
 * asks the web service whether a new purchase may start, and the version check and activity launch
 * follow on the main thread through a Handler. planoSelecionado is the shared state: row listeners
 * set it, and pricing and checkout read planos at that index, so the list must hold at least five
 * plans.
 */
package br.inf.safe.credsat.cpfcnpjcc.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.inf.safe.credsat.cpfcnpjcc.ActCompraBoleto;
import br.inf.safe.credsat.cpfcnpjcc.ActCompraPix;
import br.inf.safe.credsat.cpfcnpjcc.R;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.CompraPacote;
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
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FragmentComprarPacoteMulti extends Fragment {

    /**
     * Taken from the view, not the activity, and used for the network checks and the alert
     * dialogs.
     */
    private Context context;
    /**
     * Decrypted device identifier from the local config, sent with the last-purchase query; it
     * stays empty if the config file cannot be created.
     */
    private String device;

    private LinearLayout llPacote1;
    private CheckBox cbxPacote1;
    private LinearLayout llPacote2;
    private CheckBox cbxPacote2;
    private LinearLayout llPacote3;
    private CheckBox cbxPacote3;
    private LinearLayout llPacote4;
    private CheckBox cbxPacote4;
    private LinearLayout llPacote5;
    private CheckBox cbxPacote5;

    private TextView txtvPacote1;
    private TextView txtvPacote2;
    private TextView txtvPacote3;
    private TextView txtvPacote4;
    private TextView txtvPacote5;
    private TextView txtvValorPix;
    private TextView txtvValorBoleto;

    private Button btnBoleto;
    private LinearLayout llComprarPix;
    private Button btnPix;
    private LinearLayout llComprarBoleto;

    private List<Plano> planos;
    private String codigo;
    private String senha;

    /**
     * Index into planos, kept between 0 and 4 by the row listeners; it starts at 0 to match
     * cbxPacote1, which initComponentes checks.
     */
    private int planoSelecionado=0;

    public FragmentComprarPacoteMulti() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_act_comprar_pacote_multi, container, false);

        context = view.getContext();
        // initComponentes must run before the fill methods, because it loads planos and binds the
        // TextViews they write to.
        initComponentes(view);
        initEventos();

        recebeParametros();
        alimentaValoresPlanos();
        alimentaValorPixBoleto();

        return view;
    }

    private void initComponentes(View view){
        // <editor-fold defaultstate="collapsed" desc="Preparar ID do device">

        device = Funcao.descriptografa(Funcao.configExiste(requireActivity()));
        // An empty result means no config exists yet, so a new session id is written and then read
        // back decrypted; if the write fails, device stays empty.
        if (device.isEmpty()){
            String linha = Funcao.nextSessionId();
            if (Funcao.criaArquivoConf(linha,requireActivity())) {
                device = Funcao.descriptografa(Funcao.configExiste(requireActivity()));
            }
        }
        //</editor-fold>

        planos = FuncaoSQL.getPlanos(getActivity(),"SELECT * FROM Planos ORDER BY codigoExterno");

        // The five row layouts and checkboxes pair with planos indexes 0 to 4 in codigoExterno
        // order.
        llPacote1 = view.findViewById(R.id.ll_pacote1);
        cbxPacote1 = view.findViewById(R.id.cbxPacote1);
        // Pre-checks the first package so the UI agrees with the default planoSelecionado of 0.
        cbxPacote1.setChecked(true);
        llPacote2 = view.findViewById(R.id.ll_pacote2);
        cbxPacote2 = view.findViewById(R.id.cbxPacote2);
        llPacote3 = view.findViewById(R.id.ll_pacote3);
        cbxPacote3 = view.findViewById(R.id.cbxPacote3);
        llPacote4 = view.findViewById(R.id.ll_pacote4);
        cbxPacote4 = view.findViewById(R.id.cbxPacote4);
        llPacote5 = view.findViewById(R.id.ll_pacote5);
        cbxPacote5 = view.findViewById(R.id.cbxPacote5);

        txtvPacote1 = view.findViewById(R.id.txtv_texto_pacote1);
        txtvPacote2 = view.findViewById(R.id.txtv_texto_pacote2);
        txtvPacote3 = view.findViewById(R.id.txtv_texto_pacote3);
        txtvPacote4 = view.findViewById(R.id.txtv_texto_pacote4);
        txtvPacote5 = view.findViewById(R.id.txtv_texto_pacote5);

        txtvValorPix = view.findViewById(R.id.txtv_valor_pix);
        txtvValorBoleto = view.findViewById(R.id.txtv_valor_boleto);

        btnBoleto = view.findViewById(R.id.btn_boleto);
        llComprarPix = view.findViewById(R.id.ll_comprar_pix);
        btnPix = view.findViewById(R.id.btn_pix);
        llComprarBoleto = view.findViewById(R.id.ll_comprar_boleto);
    }

    private void initEventos() {
        // Each row listener checks its own box, clears the other four, stores its index and
        // refreshes the prices; tapping row 3, for example, sets index 2 and shows planos.get(2)'s
        // Pix and boleto values.
        llPacote1.setOnClickListener(view -> {
            cbxPacote1.setChecked(true);
            cbxPacote2.setChecked(false);
            cbxPacote3.setChecked(false);
            cbxPacote4.setChecked(false);
            cbxPacote5.setChecked(false);
            planoSelecionado = 0;
            alimentaValorPixBoleto();
        });
        llPacote2.setOnClickListener(view -> {
            cbxPacote1.setChecked(false);
            cbxPacote2.setChecked(true);
            cbxPacote3.setChecked(false);
            cbxPacote4.setChecked(false);
            cbxPacote5.setChecked(false);
            planoSelecionado = 1;
            alimentaValorPixBoleto();
        });
        llPacote3.setOnClickListener(view -> {
            cbxPacote1.setChecked(false);
            cbxPacote2.setChecked(false);
            cbxPacote3.setChecked(true);
            cbxPacote4.setChecked(false);
            cbxPacote5.setChecked(false);
            planoSelecionado = 2;
            alimentaValorPixBoleto();
        });
        llPacote4.setOnClickListener(view -> {
            cbxPacote1.setChecked(false);
            cbxPacote2.setChecked(false);
            cbxPacote3.setChecked(false);
            cbxPacote4.setChecked(true);
            cbxPacote5.setChecked(false);
            planoSelecionado = 3;
            alimentaValorPixBoleto();
        });
        llPacote5.setOnClickListener(view -> {
            cbxPacote1.setChecked(false);
            cbxPacote2.setChecked(false);
            cbxPacote3.setChecked(false);
            cbxPacote4.setChecked(false);
            cbxPacote5.setChecked(true);
            planoSelecionado = 4;
            alimentaValorPixBoleto();
        });
        // Both the button and its surrounding layout start the same purchase flow, so a tap
        // anywhere on the area counts.
        btnBoleto.setOnClickListener(view -> eventoBotaoCompraBoleto());
        llComprarBoleto.setOnClickListener(view -> eventoBotaoCompraBoleto());
        btnPix.setOnClickListener(view -> eventoBotaoCompraPix());
        llComprarPix.setOnClickListener(view -> eventoBotaoCompraPix());
    }

    /**
     * With no network it alerts at once and shows no progress dialog. Otherwise permiteNovaCompra
     * blocks the new thread, and every later step, including the version check, is posted to the
     * main looper. This is the only way the progress dialog gets dismissed.
     */
    private void eventoBotaoCompraBoleto(){
        final Handler handler = new Handler(Looper.getMainLooper());
        if (Funcao.isNetworkOnline(context)){
            ProgressDialogUtil.showProgressDialog(requireActivity(),getString(R.string.titulo_autenticacao),getString(R.string.por_favor_aguarde));
            new Thread(() -> {
                if (permiteNovaCompra()) {
                    handler.postDelayed(() -> {
                        // Runs inside a main-thread post; its result is handled in a second post
                        // with zero delay.
                        RetornoSimples retornoSimples = FuncaoWS.verificaCodigoVersao(Const.VERSAO_APP_STRING);
                        handler.postDelayed(() -> {
                            // Status 1 lets the purchase go on. A null reply or any other status
                            // shows the non-cancelable update dialog with the server text, where
                            // literal backslash-n pairs become real line breaks; a null reply
                            // gives an empty message.
                            if (retornoSimples!=null && retornoSimples.getStatus()==1) {
                                Intent intent = new Intent(getActivity(),ActCompraBoleto.class);
                                Bundle bundle = new Bundle();
                                // The Plano is passed as a Serializable under the key "Plano",
                                // together with the credentials the checkout activity needs.
                                bundle.putSerializable("Plano", planos.get(planoSelecionado));
                                bundle.putString("codigo",codigo);
                                bundle.putString("senha",senha);
                                intent.putExtras(bundle);
                                startActivity(intent);

                                ProgressDialogUtil.dismissProgressDialog();
                            } else {
                                ProgressDialogUtil.dismissProgressDialog();
                                alertDialogAtualizarApp(getString(R.string.titulo_atualizacao_app),
                                        (retornoSimples!=null) ? retornoSimples.getRetorno().replaceAll("\\\\n", "\n")
                                                :"",getString(R.string.ok));
                            }
                        },0);
                    },0);

                } else {
                    // An open purchase that is neither finished nor cancelled blocks a new one, so
                    // only the explanatory alert is shown.
                    handler.postDelayed(() -> {
                        ProgressDialogUtil.dismissProgressDialog();
                        Funcao.alertDialog(context,getString(R.string.comprar),getString(R.string.texto_existe_compra_em_aberto_impossivel_solicitar_outra),getString(R.string.ok));
                    },0);

                }
            }).start();
        } else {
            Funcao.alertDialog(context,getString(R.string.internet),getString(R.string.dispositivo_perdeu_conexao_com_internet),getString(R.string.ok));
        }
    }

    /**
     * Same flow as the boleto purchase, with the same checks and dialogs, but it launches
     * ActCompraPix.
     */
    private void eventoBotaoCompraPix(){
        final Handler handler = new Handler(Looper.getMainLooper());
        if (Funcao.isNetworkOnline(context)){
            ProgressDialogUtil.showProgressDialog(requireActivity(),getString(R.string.titulo_autenticacao),getString(R.string.por_favor_aguarde));
            new Thread(() -> {
                if (permiteNovaCompra()) {
                    handler.postDelayed(() -> {
                        RetornoSimples retornoSimples = FuncaoWS.verificaCodigoVersao(Const.VERSAO_APP_STRING);
                        handler.postDelayed(() -> {
                            if (retornoSimples!=null && retornoSimples.getStatus()==1) {
                                Intent intent = new Intent(getActivity(),ActCompraPix.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Plano", planos.get(planoSelecionado));
                                bundle.putString("codigo",codigo);
                                bundle.putString("senha",senha);
                                intent.putExtras(bundle);
                                startActivity(intent);

                                ProgressDialogUtil.dismissProgressDialog();
                            } else {
                                ProgressDialogUtil.dismissProgressDialog();
                                alertDialogAtualizarApp(getString(R.string.titulo_atualizacao_app),
                                        (retornoSimples!=null) ? retornoSimples.getRetorno().replaceAll("\\\\n", "\n")
                                                :"",getString(R.string.ok));
                            }
                        },0);
                    },0);

                } else {
                    handler.postDelayed(() -> {
                        ProgressDialogUtil.dismissProgressDialog();
                        Funcao.alertDialog(context,getString(R.string.comprar),getString(R.string.texto_existe_compra_em_aberto_impossivel_solicitar_outra),getString(R.string.ok));
                    },0);

                }
            }).start();
        } else {
            Funcao.alertDialog(context,getString(R.string.internet),getString(R.string.dispositivo_perdeu_conexao_com_internet),getString(R.string.ok));
        }
    }

    /**
     * Each extra is read in its own try so a failure on one does not stop the other; absent extras
     * leave the field null.
     */
    private void recebeParametros(){
        if (getActivity()!=null && getActivity().getIntent()!=null) {
            try {
                codigo = getActivity().getIntent().getStringExtra("codigo");
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
            }
            try {
                senha = getActivity().getIntent().getStringExtra("senha");
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
            }
        }
    }

    /**
     * Builds each label as the package title with its number, a dash string, the plan description
     * and the per-month suffix; fewer than five stored plans makes the get calls throw.
     */
    private void alimentaValoresPlanos(){
        txtvPacote1.setText(getString(R.string.titulo_pacote)+" 1"+"  "+getString(R.string.traco)+" "+planos.get(0).getDescricao()+" "+getString(R.string.consulta_mes));
        txtvPacote2.setText(getString(R.string.titulo_pacote)+" 2"+"  "+getString(R.string.traco)+" "+planos.get(1).getDescricao()+" "+getString(R.string.consulta_mes));
        txtvPacote3.setText(getString(R.string.titulo_pacote)+" 3"+"  "+getString(R.string.traco)+" "+planos.get(2).getDescricao()+" "+getString(R.string.consulta_mes));
        txtvPacote4.setText(getString(R.string.titulo_pacote)+" 4"+"  "+getString(R.string.traco)+" "+planos.get(3).getDescricao()+" "+getString(R.string.consulta_mes));
        txtvPacote5.setText(getString(R.string.titulo_pacote)+" 5"+"  "+getString(R.string.traco)+" "+planos.get(4).getDescricao()+" "+getString(R.string.consulta_mes));
    }

    /**
     * Runs on the UI thread because both TextViews are updated here; it is also called from the
     * row listeners each time the selection changes.
     */
    private void alimentaValorPixBoleto(){
        requireActivity().runOnUiThread(() -> {
            // Fixes the value at two decimals with banker's rounding, then swaps the dot for a
            // comma, so a value of 19.9 becomes 19.90 and is shown as 19,90.
            BigDecimal valorPix = new BigDecimal(planos.get(planoSelecionado).getValorPix()).setScale(2, RoundingMode.HALF_EVEN);
            txtvValorPix.setText(getString(R.string.sifrao)+" "+valorPix.toString().replaceAll("\\.",","));

            BigDecimal valorBoleto = new BigDecimal(planos.get(planoSelecionado).getValor()).setScale(2, RoundingMode.HALF_EVEN);
            txtvValorBoleto.setText(getString(R.string.sifrao)+" "+valorBoleto.toString().replaceAll("\\.",","));
        });

    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. The positive button, added only
     * when textoBotao is non-empty, opens the app's store listing through a market: URI, and a
     * failed launch is only logged.
     */
    private void alertDialogAtualizarApp(String titulo, String mensagem, String textoBotao) {
        AlertDialog.Builder dialogo = new AlertDialog.Builder(context);
        dialogo.setCancelable(false);
        dialogo.setTitle(titulo);
        dialogo.setMessage(mensagem);
        if (!"".equals(textoBotao)) {
            dialogo.setPositiveButton(textoBotao, (dialog, which) -> {
                try {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=br.inf.safe.credsat.cpfcnpjcc"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    Funcao.exibePrintStackTrace(e);
                }
            });
        }
        dialogo.show();
    }

    /**
     * Called from a worker thread and blocks it until the single-thread executor finishes the
     * request. A purchase is allowed when the last one has status 4 or is flagged cancelled. When
     * the XML does not parse as a purchase, it is allowed only if it parses as a simple
     * transaction with status 8.
     */
    private boolean permiteNovaCompra(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> result = executor.submit(() -> {
            String xml = WS.ultimaCompra(codigo,senha,device);
            CompraPacote compra = WS.parseUltimaCompra(xml);
            boolean permite;
            if (compra != null) {
                permite = (compra.getStatus() == 4 || compra.getCancelado() == 1);
            } else {
                RetornoSimplesTransacao retornoSimplesTransacao = WS.parseXmlRetornoSimplesTransacaoMensagem(xml);
                permite = (retornoSimplesTransacao != null && retornoSimplesTransacao.getStatus() == 8);
            }
            return permite;
        });

        boolean resultado;
        try {
            // get has no timeout, so a hanging request holds the caller's thread and the progress
            // dialog stays up.
            resultado = result.get();
        } catch (Exception e){
            // Any failure during the check, including a request exception, counts as permission to
            // buy.
            resultado = true;
            Funcao.exibePrintStackTrace(e);
        }
        executor.shutdown();
        return resultado;
    }
}
