/*
 * Shows the privacy policy in a WebView inside a ScrollView and records whether the user accepts
 * it. The "tipovisualizar" extra picks the mode. First access and later acceptance save the
 * acceptance and go on to ActIntroCliente or ActEntrar, while view mode only closes. The accept
 * checkbox stays disabled until the text has been scrolled to its end, and refusing saves the
 * refusal and ends the process. The stored policy is read once in initComponentes and written back
 * through FuncaoSQL.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.PoliticaPrivacidade;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

import java.util.Date;

public class ActPoliticaPrivacidade extends AppCompatActivity {
    /**
     * Values of the "tipovisualizar" extra. A missing extra reads as 0, which is PRIMEIRO_ACESSO,
     * and any value other than these three takes the ACEITO_POSTERIOR path when OK is pressed.
     */
    public static final int PRIMEIRO_ACESSO = 0;
    public static final int ACEITO_POSTERIOR = 1;
    public static final int VISUALIZAR = 2;

    private int tipoVisualizacao;
    private Button btnOk;
    private CheckBox ckbAceito;
    private WebView wvPrivacidade;
    /**
     * Policy record shared by the OK button and the refusal dialog. It is never null after
     * initComponentes, which substitutes a new instance when none is stored.
     */
    private PoliticaPrivacidade pp;
    private ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_politica_privacidade);

        // Configura a ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_politica_privacidade));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Ajusta padding para barras de sistema (topo/rodapé)
        View root = findViewById(R.id.root_politica_privacidade);
        if (root != null) {
            // Padding is captured once so that each inset dispatch adds the system bar sizes to
            // the layout's own padding instead of stacking on earlier results. Returning CONSUMED
            // keeps the insets from reaching child views.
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

    private void auxInit(){
        initComponentes();
        initEventos();

        // Tratamento do botão voltar: só permite sair no modo de visualização
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // In any other mode the press is swallowed, so the user must accept or refuse.
                // Disabling the callback first lets the re-dispatched press reach the default
                // handler, which finishes the activity, instead of coming back here.
                if (tipoVisualizacao == VISUALIZAR){
                    // Desativa este callback e usa o dispatcher para o back padrão
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
    }

    private void initComponentes(){
        tipoVisualizacao = getIntent().getIntExtra("tipovisualizar", 0);
        pp = FuncaoSQL.getPoliticaPrivacidade(this, null);
        scroll = findViewById(R.id.scroll_politica);
        TextView txtTitulo = findViewById(R.id.txtv_titulo_politica);
        wvPrivacidade = findViewById(R.id.wv_privacidade);
        btnOk = findViewById(R.id.btn_ok);
        ckbAceito = findViewById(R.id.ckb_aceite_privacidade);
        if (pp != null) {
            txtTitulo.setText(pp.getNomePolitica() == null || "".equals(pp.getNomePolitica()) ? getString(R.string.titulo_politica) : pp.getNomePolitica());
            // A policy already accepted (aceito 1) opens with the box checked. OK reads only
            // isChecked, so it then proceeds without any scrolling.
            ckbAceito.setChecked(pp.getAceito() == 1);
            wvPrivacidade.loadDataWithBaseURL("file:///android_asset/", pp.getTextoPolitica(), "text/html", "utf-8", null);
            Funcao.info("Política Atualizada: " + pp.getTextoPolitica());
        } else {
            wvPrivacidade.loadDataWithBaseURL("file:///android_asset/", getString(R.string.texto_politica), "text/html", "utf-8", null);
            // A blank policy lets OK and the refusal run; with no stored row, nothing is updated.
            pp = new PoliticaPrivacidade();
        }
        // WebView: transparent background and software rendering
        wvPrivacidade.setBackgroundColor(Color.TRANSPARENT);
        wvPrivacidade.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Starts disabled; only the scroll and layout listeners below enable it.
        ckbAceito.setEnabled(false);

        // The box is checked and hidden so the OK handler passes its isChecked test and simply
        // finishes.
        if (tipoVisualizacao == VISUALIZAR) {
            ckbAceito.setChecked(true);
            ckbAceito.setVisibility(View.GONE);
        }
    }

    private void initEventos(){
        btnOk.setOnClickListener(view -> {
            // isChecked ignores the enabled state, so an unchecked box leads to the refusal dialog
            // in every mode.
            if(!ckbAceito.isChecked()){
                alertNaoAceito();
                return;
            }

            if(tipoVisualizacao == VISUALIZAR){
                finish();
                return;
            }
            if(tipoVisualizacao == PRIMEIRO_ACESSO){
                pp.setAceito(1);
                pp.setDataAceite(new Date());
                FuncaoSQL.updatePolitica(this, pp);

                startActivity(new Intent(ActPoliticaPrivacidade.this, ActIntroCliente.class));
                finish();
                return;
            }
            // ACEITO_POSTERIOR and any unknown mode save acceptance exactly like first access but
            // continue to ActEntrar.
            pp.setAceito(1);
            pp.setDataAceite(new Date());
            FuncaoSQL.updatePolitica(this, pp);

            startActivity(new Intent(ActPoliticaPrivacidade.this, ActEntrar.class));

            finish();
        });

        wvPrivacidade.setOnTouchListener((view, event) -> {
            // Consumes ACTION_MOVE events so the WebView doesn't scroll or
            // select text by dragging.
            return event.getAction() == MotionEvent.ACTION_MOVE;
        });
        // Libera o aceite somente após rolar até o fim do texto
        ViewTreeObserver.OnScrollChangedListener fimDoTexto = () -> {
            // The end is reached when the content's bottom edge lies within the visible window.
            // For example, content bottom 2000, viewport height 800 and scrollY 1200 give 2000 <=
            // 2000, which enables the box; nothing disables it again.
            if (scroll.getChildAt(0).getBottom() <= (scroll.getHeight() + scroll.getScrollY()))
                ckbAceito.setEnabled(true);
        };
        scroll.getViewTreeObserver().addOnScrollChangedListener(fimDoTexto);
        // A text that fits without scrolling never scrolls, so the same check also runs after
        // each layout once the page has a height.
        scroll.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The check is skipped while the WebView reports no content height, because the
            // ScrollView child can then be short enough to pass the end test before the text
            // exists.
            if (wvPrivacidade.getContentHeight() > 0) fimDoTexto.onScrollChanged();
        });

    }

    private void alertNaoAceito(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so back or outside taps cannot dismiss it and the user
        // must answer yes or no.
        alert.setCancelable(false);
        alert.setTitle(getString(R.string.titulo_dialog_nao_aceito_privacidade));
        alert.setMessage(getString(R.string.texto_dialog_nao_aceito_privacidade));
        alert.setPositiveButton(getString(R.string.sim), (dialog, which) -> {
            // Yes stores the refusal by clearing the acceptance flag and date, then finishes and
            // ends the whole process. No only closes the dialog and leaves the screen unchanged.
            pp.setAceito(0);
            pp.setDataAceite(null);
            FuncaoSQL.updatePolitica(this, pp);

            finish();
            System.exit(0);
        });
        alert.setNegativeButton(getString(R.string.nao), (dialog, which) -> { });
        alert.show();
    }
}
