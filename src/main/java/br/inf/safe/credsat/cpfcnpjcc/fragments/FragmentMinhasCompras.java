/*
 * Shows the user's package purchases between two dates in a ListView. The data comes from a web
 * service call made on a worker thread. Credentials come from the host activity's intent, and a
 * device value is read from a config file when the view is created. Each reload (on resume, on the
 * filter button, or after the detail screen returns RESULT_OK) goes through pesquisar to
 * historicoCompras, which posts back to the main thread to rebuild the adapter. The clicou flag is
 * shared between the worker thread and those posted callbacks, so overlapping requests are
 * skipped.
 */
package br.inf.safe.credsat.cpfcnpjcc.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import br.inf.safe.credsat.cpfcnpjcc.ActDetalheCompra;
import br.inf.safe.credsat.cpfcnpjcc.R;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.CompraPacote;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentMinhasCompras extends Fragment {
    private String codigo;
    private String senha;
    /**
     * Holds the decrypted contents of the config file, sent with codigo and senha on every history
     * request.
     */
    private String device;
    /**
     * Replaced by each successful fetch; the adapter built in carregaListView wraps this same
     * list.
     */
    private List<CompraPacote> comprasPacote;
    private ListView lvCompras;
    private TextView txtvDataInicio, txtvDataFim;
    private Button btnFiltra;
    /**
     * Set to true when a fetch starts and cleared by the main-thread callbacks; while it is true,
     * a new call skips the request.
     */
    private boolean clicou;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> detalheCompraLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {

                        // Any other result code, such as leaving with back, keeps the list as it
                        // is.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            pesquisar();
                        }
                    }
            );

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minhas_compras, container, false);
        // Parameters are read first and the views are found before listeners are attached, because
        // initEventos dereferences the text fields.
        auxInit(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the purchases each time this page becomes visible: ViewPager2 resumes only the
        // current page. Errors are only logged so the page still shows.
        try {
            pesquisar();
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
    }

    private void auxInit(View view) {
        recebeParametros();
        initComponentes(view);
        initEventos();
    }

    private void initComponentes(View view) {
        txtvDataInicio = view.findViewById(R.id.txtv_data_inicio);
        // Both fields use the Const.DIA_MES_ANO_BR pattern, which historicoCompras parses back
        // when building the request.
        txtvDataInicio.setText(Funcao.getData(Const.DIA_MES_ANO_BR, Const.INICIO_FILTRO_HISTORICO_COMPRA));

        txtvDataFim = view.findViewById(R.id.txtv_data_fim);
        txtvDataFim.setText(Funcao.getDataAtual(Const.DIA_MES_ANO_BR));

        btnFiltra = view.findViewById(R.id.btn_filtrar);

        lvCompras = view.findViewById(R.id.lv_compras);
        // A fresh view starts unblocked, so its first search always runs.
        clicou = false;
    }

    private void initEventos() {
        txtvDataInicio.setOnClickListener(view -> {
            try {
                // The picker opens on the date currently shown in the field. If the text cannot be
                // parsed, the error is only logged and no picker appears.
                new SelectDateFragment(Funcao.stringParaData(txtvDataInicio.getText().toString(), Const.DIA_MES_ANO_BR), txtvDataInicio).show(requireActivity().getSupportFragmentManager(), "DatePicker");
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
            }
        });

        txtvDataFim.setOnClickListener(view -> {
            try {
                new SelectDateFragment(Funcao.stringParaData(txtvDataFim.getText().toString(), Const.DIA_MES_ANO_BR), txtvDataFim).show(requireActivity().getSupportFragmentManager(), "DatePicker");
            } catch (Exception e) {
                Funcao.exibePrintStackTrace(e);
            }
        });

        // The search reads whatever text the two date fields hold at click time.
        btnFiltra.setOnClickListener(view -> pesquisar());
    }

    /**
     * Static so the fragment manager can recreate it through the no-argument constructor. It keeps
     * a reference to the field it writes into.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Initial date for the picker; null falls back to the current date in onCreateDialog.
         */
        private final Date dataParcela;
        private final TextView txtv;

        SelectDateFragment(Date data, TextView txtView) {
            dataParcela = data;
            txtv = txtView;
        }

        /**
         * Used by the fragment manager to restore a picker left open when the activity is
         * recreated. The restored picker opens on today and has no field to fill.
         */
        public SelectDateFragment() {
            this(null, null);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();

            if (dataParcela != null) {
                c.setTime(dataParcela);
            }

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Passing this as the listener routes the user's choice to onDateSet.
            return new DatePickerDialog(requireActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, so March arrives as 2 and is written as 3. A
            // restored picker has no field and ignores the choice.
            if (txtv != null) populateSetDate(year, month + 1, day);
        }

        void populateSetDate(int year, int month, int day) {
            // Writes day/month/year separated by slashes, passing day and month to
            // completaComZeroEsquerda with width 2.
            txtv.setText(Funcao.completaComZeroEsquerda(String.valueOf(day), 2) + "/" + Funcao.completaComZeroEsquerda(String.valueOf(month), 2) + "/" + year);
        }
    }

    /**
     * Single entry point for reloads from onResume, the filter button and the detail-screen
     * result.
     */
    private void pesquisar() {
        historicoCompras();
    }

    private void carregaListView() {
        // A new adapter is created on every load, over whatever list the latest fetch produced.
        AdapterListViewComprasHolder adapterListViewComprasHolder = new AdapterListViewComprasHolder(getActivity(), R.layout.item_list_historico_compra_small, comprasPacote);
        lvCompras.setAdapter(adapterListViewComprasHolder);
        // A cache color hint of 0 is transparent, so scrolling does not paint over the alternating
        // row backgrounds.
        lvCompras.setCacheColorHint(0);
        adapterListViewComprasHolder.notifyDataSetChanged();
    }

    /**
     * An inner class, because binding uses the fragment's getString, getResources and
     * detalheCompraLauncher.
     */
    class AdapterListViewComprasHolder extends ArrayAdapter<CompraPacote> {
        private final Context context;
        private final int layoutResourceId;
        private final List<CompraPacote> data;

        AdapterListViewComprasHolder(Context context, int layoutResourceId, List<CompraPacote> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public CompraPacote getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not stay stable across reloads.
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            final CompraPacoteHolder holder;
            // View holder pattern: a new row is inflated and its children looked up once, then the
            // holder is stored in the tag for reuse when the row is recycled.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(layoutResourceId, parent, false);
                holder = new CompraPacoteHolder();
                holder.llItemListCompra = convertView.findViewById(R.id.ll_list_compras);
                holder.txtvDataCompra = convertView.findViewById(R.id.txtv_data_compra);
                holder.txtvFormaPagamento = convertView.findViewById(R.id.txtv_forma_pagamento);
                holder.txtvValorCompra = convertView.findViewById(R.id.txtv_valor_compra);
                holder.txtvPacoteCompra = convertView.findViewById(R.id.txtv_pacote_pagamento);
                holder.txtvStatusCompra = convertView.findViewById(R.id.txtv_status_compra);
                holder.txtvDataCancelamentoCompra = convertView.findViewById(R.id.txtv_data_cancelamento);
                holder.btnImg = convertView.findViewById(R.id.btn_img);
                convertView.setTag(holder);
            } else {
                holder = (CompraPacoteHolder) convertView.getTag();
            }

            final CompraPacote compraPacote = data.get(position);

            holder.txtvDataCompra.setText(getString(R.string.titulo_data_compra) + " " + Funcao.dataParaString(compraPacote.getDataCompra(), Const.DIA_MES_ANO_HORA_MINUTO));
            holder.txtvFormaPagamento.setText(Funcao.formataTextoDeposito(compraPacote.getNomeFormaPagamento()));
            holder.txtvValorCompra.setText(getString(R.string.titulo_valor_compra) + " " + getString(R.string.sifrao) + compraPacote.getValorPlano());
            holder.txtvPacoteCompra.setText(getString(R.string.titulo_pacote_compra) + " " + compraPacote.getDescricaoPlano() + " " + getString(R.string.consulta_mes));
            holder.txtvStatusCompra.setText(getString(R.string.titulo_status_compra) + " " + verificaStatusCompra(compraPacote));

            // Recycled rows may still show a previous cancellation date, so both branches set
            // visibility explicitly.
            if (compraPacote.getCancelado() == 1) {
                holder.txtvDataCancelamentoCompra.setVisibility(View.VISIBLE);
                holder.txtvDataCancelamentoCompra.setText(Funcao.dataParaString(compraPacote.getDataCancelamento(), Const.DIA_MES_ANO_HORA_MINUTO_SEGUNDO));
            } else {
                holder.txtvDataCancelamentoCompra.setVisibility(View.GONE);
            }

            // Hidden first on every bind, so a recycled row never keeps the icon from another
            // item.
            holder.btnImg.setVisibility(View.GONE);

            // Only the first row can show the action icon: pending gets the send icon on red,
            // received gets the processing icon on yellow, and any other status stays hidden.
            if (position == 0) {
                if (compraPacote.getStatus() == Const.RETORNO_PENDENTE) {
                    holder.btnImg.setImageResource(R.drawable.ic_enviar);
                    holder.btnImg.setBackgroundResource(R.drawable.botao_arredondado_degrade_vermelho);
                    holder.btnImg.setVisibility(View.VISIBLE);
                } else if (compraPacote.getStatus() == Const.RETORNO_RECEBIDO) {
                    holder.btnImg.setBackgroundResource(R.drawable.botao_arredondado_degrade_amarelo);
                    holder.btnImg.setImageResource(R.drawable.ic_processando);
                    holder.btnImg.setVisibility(View.VISIBLE);
                }
            }

            // Even positions are white and odd positions light gray, e.g. rows 0 and 2 are white,
            // row 1 is gray.
            if ((position % 2) == 0) {
                holder.llItemListCompra.setBackgroundColor(getResources().getColor(R.color.branco));
            } else {
                holder.llItemListCompra.setBackgroundColor(getResources().getColor(R.color.cinza_claro));
            }

            // Opens the detail screen with the item as a Serializable extra, through the launcher,
            // so that RESULT_OK triggers a reload.
            convertView.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), ActDetalheCompra.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("compraPacote", data.get(position));
                intent.putExtras(bundle);
                detalheCompraLauncher.launch(intent);
            });

            return convertView;
        }

        class CompraPacoteHolder {
            LinearLayout llItemListCompra;
            TextView txtvDataCompra, txtvFormaPagamento, txtvValorCompra, txtvPacoteCompra, txtvStatusCompra, txtvDataCancelamentoCompra;
            ImageView btnImg;
        }
    }

    private void recebeParametros() {
        // Extras missing from the host intent leave senha or codigo null, and they are sent as
        // they are.
        Intent intentExtras = requireActivity().getIntent();
        senha = intentExtras.getStringExtra("senha");
        codigo = intentExtras.getStringExtra("codigo");

        // The trimmed value only decides whether a config file must first be created with a new
        // session id.
        device = Funcao.configExiste(requireActivity()).trim();

        if (device.isEmpty()) {
            if (Funcao.criaArquivoConf(Funcao.nextSessionId(), requireActivity())) {

                device = Funcao.configExiste(requireActivity()).trim();
            }
        }

        // Always overwrites device with the decrypted config contents, whether the file existed or
        // was just created.
        device = Funcao.descriptografa(Funcao.configExiste(requireActivity()));
    }

    /**
     * Pending is checked before cancelled, so a cancelled purchase that is still pending reads as
     * pending. A boleto purchase with status received matches no branch, and any unmatched
     * combination yields an empty string.
     */
    private String verificaStatusCompra(CompraPacote compraPacote) {
        if (compraPacote.getCodigoFormaPagamento() == Const.CODIGO_BOLETO) {
            if (compraPacote.getStatus() == Const.RETORNO_PENDENTE) {
                return getString(R.string.mensagem_status_boleto_pendente);
            } else if (compraPacote.getCancelado() == 1) {
                return getString(R.string.mensagem_status_cancelada);
            } else if (compraPacote.getStatus() == Const.RETORNO_LIBERADO) {
                return getString(R.string.mensagem_status_liberada);
            }
        } else {
            if (compraPacote.getStatus() == Const.RETORNO_PENDENTE) {
                return getString(R.string.mensagem_status_deposito_pendente);
            } else if (compraPacote.getCancelado() == 1) {
                return getString(R.string.mensagem_status_cancelada);
            } else if (compraPacote.getStatus() == Const.RETORNO_RECEBIDO) {
                return getString(R.string.mensagem_status_comprovante_recebido);
            } else if (compraPacote.getStatus() == Const.RETORNO_LIBERADO) {
                return getString(R.string.mensagem_status_liberada);
            }
        }

        return "";
    }

    private void historicoCompras() {
        // UI work from the worker thread must be posted through this main-looper handler.
        Handler handler = new Handler(Looper.getMainLooper());

        // Guards against calls from onResume or the result callback while the fragment
        // is not attached, since requireActivity would throw.
        if (isAdded()) {
            // The dialog opens before the thread starts, and every branch below dismisses it.
            ProgressDialogUtil.showProgressDialog(requireActivity(), getString(R.string.titulo_atualizando), getString(R.string.por_favor_aguarde));
            Funcao.hideSoftKeyboard(requireActivity());

            new Thread(() -> {
                if (Funcao.isNetworkOnline(requireActivity())) {
                    if (!clicou) {
                        clicou = true;
                        // Blocking network call on the worker thread. Field dates are converted to
                        // Const.ANO_MES_DIA_US and given 00:00:00 and 23:59:59, so both end days
                        // are fully included.
                        comprasPacote = WS.parseCompraPacote(WS.historicoCompras(codigo, senha, device, Funcao.formataDataString(txtvDataInicio.getText().toString(), Const.DIA_MES_ANO_BR, Const.ANO_MES_DIA_US) + " 00:00:00", Funcao.formataDataString(txtvDataFim.getText().toString(), Const.DIA_MES_ANO_BR, Const.ANO_MES_DIA_US) + " 23:59:59"));
                        // On a null parse result the previous list stays on screen.
                        if (comprasPacote != null) {
                            handler.postDelayed(() -> {
                                // A fragment left during the delay has no context for the list.
                                if (isAdded()) carregaListView();
                                ProgressDialogUtil.dismissProgressDialog();
                                clicou = false;
                            }, 1000);
                        } else {
                            handler.postDelayed(() -> {
                                ProgressDialogUtil.dismissProgressDialog();
                                clicou = false;
                            }, 1000);
                        }
                    } else {
                        // A request is already running: no call is made, and after one second the
                        // dialog is dismissed and clicou cleared.
                        handler.postDelayed(() -> {
                            ProgressDialogUtil.dismissProgressDialog();
                            clicou = false;
                        }, 1000);
                    }
                } else {
                    // Offline: the list is emptied at once and the alert is shown only when the
                    // fragment is still attached.
                    handler.postDelayed(() -> {
                        ProgressDialogUtil.dismissProgressDialog();
                        clicou = false;
                        lvCompras.setAdapter(null);
                        if (isAdded()) Funcao.alertDialog(getActivity(), getString(R.string.internet), getString(R.string.dispositivo_perdeu_conexao_com_internet_verifique), getString(R.string.ok));
                    }, 0);
                }
            }).start();
        }
    }
}
