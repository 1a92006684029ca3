/*
 * Shows the history entries passed in by the starting Intent for one document as a list inside a
 * dialog-style screen. The header shows the first entry's getCorrentista value and the formatted
 * document, and each entry becomes a row built from its getBanco, getAgencia, getUltimaData,
 * getCheques and getMotivo values. onCreate sets up the window, action bar and system-bar padding,
 * then auxInit runs the setup steps in a fixed order. The screen finishes whenever it is paused.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Historico;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;

import java.util.ArrayList;
import java.util.List;

public class ActDialogHistorico extends AppCompatActivity {
    private TextView txtvCliente;
    private ListView listView;
    private Button btnOk;

    private String documento;
    private ArrayList<Historico> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If any window call here throws, the remaining ones are skipped but the error is only
            // logged, so the layout still loads.
            getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCH_MODAL, LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // The feature is requested before setContentView, which window features require.
            supportRequestWindowFeature(Window.FEATURE_LEFT_ICON);
            getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);
            getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        }
        setContentView(R.layout.layout_act_dialog_historico);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The two leading spaces keep a gap between the logo and the title text.
            actionBar.setTitle("  " + getString(R.string.titulo_act_dialog_historico));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        View rootView = findViewById(R.id.root_dialog_historico);
        if (rootView != null) {
            // The padding is captured once so each inset pass adds to the layout's own padding
            // instead of piling up: a top padding of 16 with a 24 status bar gives 40 on every
            // pass, never 64.
            final int initialLeft = rootView.getPaddingLeft();
            final int initialTop = rootView.getPaddingTop();
            final int initialRight = rootView.getPaddingRight();
            final int initialBottom = rootView.getPaddingBottom();

            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(initialLeft + systemBars.left,
                        initialTop + systemBars.top,
                        initialRight + systemBars.right,
                        initialBottom + systemBars.bottom);
                // Returning CONSUMED stops the insets from reaching child views, so they do not
                // pad a second time.
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes it, so coming back means starting again from a fresh Intent.
        finish();
    }

    /**
     * The order matters because carregaListView needs the bound views from initComponentes and the
     * data read by recebeParametros.
     */
    private void auxInit() {
        initComponentes();
        initEventos();
        recebeParametros();
        carregaListView();
    }

    private void initComponentes() {
        listView = findViewById(R.id.list_historico);
        txtvCliente = findViewById(R.id.txtv_nome_cliente_restricao);
        btnOk = findViewById(R.id.btn_ok_historico);
    }

    private void initEventos() {
        btnOk.setOnClickListener(v -> finish());
    }

    private void recebeParametros() {
        documento = getIntent().getStringExtra("documento");
        try {
            // A missing extra yields null, and any failure while reading is turned into null too,
            // so carregaListView shows its failure toast in either case.
            list = getIntent().getParcelableArrayListExtra("listHistorico");
        } catch (Exception e) {
            list = null;
            Funcao.exibePrintStackTrace(e);
        }
    }

    private void carregaListView() {
        // With a null or empty list the header and list stay blank and only the toast appears.
        if (list != null && !list.isEmpty()) {
            try {
                txtvCliente.setText(list.get(0).getCorrentista() + "\n" + Funcao.formataDocumento(documento));
                AdapterListViewHistorico adapter = new AdapterListViewHistorico(this, R.layout.item_list_view_historico, list);
                listView.setAdapter(adapter);
                // A cache color hint of 0 is transparent, so scrolling does not paint a solid
                // background over the rows' own colors.
                listView.setCacheColorHint(0);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.falha_carregar_list), Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, getString(R.string.falha_carregar_list), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Backed by the same list the activity holds, and getCount and getItem read that list
     * directly.
     */
    class AdapterListViewHistorico extends ArrayAdapter<Historico> {
        private final Context context;
        private final int layoutResourceId;
        private final List<Historico> data;

        AdapterListViewHistorico(Context context, int layoutResourceId, List<Historico> data) {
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
        public Historico getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            HistoricoHolder holder;
            // A new row is inflated against the parent without attaching it, and its views are
            // looked up once and kept in the tag. A recycled row reuses that holder, so
            // findViewById is not repeated.
            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new HistoricoHolder();
                holder.llHistorico = row.findViewById(R.id.ll_historico);
                holder.txtvBanco = row.findViewById(R.id.txtv_banco);
                holder.txtvAgencia = row.findViewById(R.id.txtv_agencia);
                holder.txtvUltimaData = row.findViewById(R.id.txtv_ultima_data);
                holder.txtvCheques = row.findViewById(R.id.txtv_cheque);
                holder.txtvMotivo = row.findViewById(R.id.txtv_motivo);
                row.setTag(holder);
            } else {
                holder = (HistoricoHolder) row.getTag();
            }

            Historico historico = data.get(position);
            holder.txtvBanco.setText(historico.getBanco());
            holder.txtvAgencia.setText(historico.getAgencia());
            holder.txtvUltimaData.setText(historico.getUltimaData());
            holder.txtvCheques.setText(historico.getCheques());
            holder.txtvMotivo.setText(historico.getMotivo());

            // Rows are striped: positions 0 and 2 are white, and positions 1 and 3 are light gray.
            if (position % 2 == 0) {
                holder.llHistorico.setBackgroundColor(Color.WHITE);
            } else {
                // Both branches set the color because a recycled row may still carry the other
                // stripe.
                holder.llHistorico.setBackgroundColor(getResources().getColor(R.color.cinza_claro));
            }
            return row;
        }

        class HistoricoHolder {
            LinearLayout llHistorico;
            TextView txtvBanco, txtvAgencia, txtvUltimaData, txtvCheques, txtvMotivo;
        }
    }
}
