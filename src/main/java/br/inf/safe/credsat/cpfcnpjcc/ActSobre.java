/*
 * Shows the about screen: the app version, the privacy policy link and a button that closes it.
 * The link comes from the stored policy when that policy has a non-blank one, otherwise from a
 * string resource. The screen finishes itself whenever it is paused, so it never lingers behind
 * other screens.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.PoliticaPrivacidade;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

import java.util.Locale;
import java.util.Objects;

public class ActSobre extends AppCompatActivity {

    private Button btnVoltarSobre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_sobre);

        // This shows the up arrow, whose android.R.id.home clicks are routed to the back
        // dispatcher in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_form_sobre));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Ajusta padding para barras de sistema (topo/rodapé)
        View root = findViewById(R.id.root_sobre);
        if (root != null) {
            // The original padding is captured once so repeated inset dispatches add the bar sizes
            // to it instead of compounding.
            final int initialPaddingLeft = root.getPaddingLeft();
            final int initialPaddingTop = root.getPaddingTop();
            final int initialPaddingRight = root.getPaddingRight();
            final int initialPaddingBottom = root.getPaddingBottom();

            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(initialPaddingLeft + systemBars.left,
                        initialPaddingTop + systemBars.top,
                        initialPaddingRight + systemBars.right,
                        initialPaddingBottom + systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends this screen, including opening another activity or turning off the
        // display. Returning then shows whatever screen lay beneath it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // Usa o dispatcher para emular o back padrão
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void auxInit(){
        initComponentes();
        initEventos();
    }

    private void initComponentes(){
        btnVoltarSobre = findViewById(R.id.btnVoltarSobre);

        TextView txtVersao = findViewById(R.id.txtv_sobre_versao);
        // Const.VERSAO_APP_STRING fills the placeholder of the versao_app_string resource.
        txtVersao.setText(getString(R.string.versao_app_string, Const.VERSAO_APP_STRING));

        TextView txtLink = findViewById(R.id.txtv_link_politica);
        PoliticaPrivacidade pp = FuncaoSQL.getPoliticaPrivacidade(this, null);
        // The resource link is used when no policy row exists or its link is null, empty or only
        // whitespace. Otherwise the stored link is shown trimmed and lowercased in the device's
        // default locale.
        if (pp == null || pp.getLink() == null || pp.getLink().trim().isEmpty()) {
            txtLink.setText(getString(R.string.link_politica));
        } else {
            txtLink.setText(pp.getLink().trim().toLowerCase(Locale.getDefault()));
        }
    }

    private void initEventos(){
        btnVoltarSobre.setOnClickListener(view -> finish());
    }
}
