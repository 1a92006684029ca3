/*
 * Shows the app details text as HTML in a WebView, in one of two modes taken from the
 * "tipovisualizar" extra. On first access the back key does nothing and the button is the only way
 * out. With the box checked, the button records in the newest Parametros row that the details were
 * seen; without it, a dialog asks the user to check the box. In view mode the box is hidden, the
 * button just exits and back works normally.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Parametros;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

public class ActDetalheApp extends AppCompatActivity {

    /**
     * Values of the "tipovisualizar" extra; a missing extra means PRIMEIRO_ACESSO.
     */
    public static final int PRIMEIRO_ACESSO = 0;
    public static final int VISUALIZAR = 1;

    private WebView wbDetalhe;
    private Button btnEstouCiente;
    private CheckBox ckbNaoMostrarNovamente;
    private int tipoVisualizacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_detalhe_app);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_termo));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        View mainView = findViewById(R.id.root_detalhe_app);
        if (mainView != null) {
            int paddingLeft = mainView.getPaddingLeft();
            int paddingTop = mainView.getPaddingTop();
            int paddingRight = mainView.getPaddingRight();
            int paddingBottom = mainView.getPaddingBottom();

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

    private void auxInit() {
        initComponentes();
        initEventos();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // In PRIMEIRO_ACESSO the callback stays enabled and does nothing, so back is
                // swallowed.
                if (tipoVisualizacao == ActDetalheApp.VISUALIZAR) {
                    // Disabled first so the dispatcher falls through to the default back action
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
    }

    private void initComponentes() {
        wbDetalhe = findViewById(R.id.wv_detalhe);
        btnEstouCiente = findViewById(R.id.btn_estou_ciente);
        ckbNaoMostrarNovamente = findViewById(R.id.ckb_nao_mostrar_mais);

        tipoVisualizacao = getIntent().getIntExtra("tipovisualizar", PRIMEIRO_ACESSO);

        // The asset base URL lets relative references in the HTML string resolve to files under
        // the app's assets folder.
        wbDetalhe.loadDataWithBaseURL("file:///android_asset/", getString(R.string.texto_detalhes_do_app1), "text/html", "utf-8",null);
        wbDetalhe.setBackgroundColor(Color.TRANSPARENT);
        wbDetalhe.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (tipoVisualizacao == VISUALIZAR) {
            ckbNaoMostrarNovamente.setChecked(true);
            ckbNaoMostrarNovamente.setVisibility(View.GONE);
            btnEstouCiente.setText(getString(R.string.sair));
        }
    }

    private void initEventos() {
        btnEstouCiente.setOnClickListener(v -> {
            if (tipoVisualizacao == VISUALIZAR) {
                finish();
            } else {
                if (!ckbNaoMostrarNovamente.isChecked()) {
                    alertInfoFechar();
                } else {
                    // Only the newest Parametros row is updated. If no row exists or the update
                    // fails, the screen stays open and nothing is shown.
                    Parametros p = FuncaoSQL.getParametros(this, "SELECT * FROM Parametros ORDER BY idParametros DESC LIMIT 1");
                    if (p!= null) {
                        p.setVisualizouDetalheApp(1);
                        if(FuncaoSQL.atualizaParametros(this, p))
                            finish();
                    }
                }
            }
        });

        // Consuming ACTION_MOVE stops drag scrolling inside the WebView, while taps and other
        // events still reach it.
        wbDetalhe.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        });
    }

    /**
     * Yes checks the box and keeps the screen open for another tap on the button; no closes it
     * without saving anything.
     */
    private void alertInfoFechar() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getString(R.string.titulo_detalhe_app));
        alertDialogBuilder.setMessage(getString(R.string.texto_informativo_selecionar_checkbox));
        alertDialogBuilder.setPositiveButton(getString(R.string.sim), (dialog, which) -> ckbNaoMostrarNovamente.setChecked(true));
        alertDialogBuilder.setNegativeButton(getString(R.string.nao), (dialog, which) -> finish());

        alertDialogBuilder.show();
    }
}
