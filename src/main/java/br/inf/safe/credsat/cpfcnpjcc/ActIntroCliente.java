/*
 * A welcome screen that shows the same introductory HTML as the info screen and asks whether the
 * user is already a client. The client button records that choice through FuncaoSQL and replaces
 * this screen with the login screen. The other button opens registration for a result and keeps
 * this screen below it; when registration returns OK with the boolean extra "finish" set, this
 * screen closes too. Back never leaves directly: it opens a confirmation dialog.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

public class ActIntroCliente extends AppCompatActivity {

    private WebView wb_intro;
    private Button btnSouCliente, btnNaoSouCliente;

    // Fecha esta tela quando o cadastro retorna pedindo "finish"
    private final ActivityResultLauncher<Intent> cadastroClienteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Any other result, or OK without the extra, leaves this screen open.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && data.getBooleanExtra("finish", false)) {
                        finish();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_act_intro);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_intro_cliente));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Aplica window insets na view raiz
        final View rootView = findViewById(R.id.root_intro_cliente);
        if (rootView != null) {
            final int pl = rootView.getPaddingLeft(), pt = rootView.getPaddingTop(),
                    pr = rootView.getPaddingRight(), pb = rootView.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
                final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pl + insets.left, pt + insets.top, pr + insets.right, pb + insets.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    private void auxInit() {
        initComponentes();
        initEventos();

        // Pede confirmação antes de sair ao pressionar Voltar
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback is enabled from the start and tied to this activity's lifecycle, so
                // every Back press lands here instead of closing the screen.
                alertDialogSair();
            }
        });
    }

    private void initComponentes() {
        wb_intro = findViewById(R.id.wv_informacao);
        // Same HTML resource and asset base URL as the info screen.
        wb_intro.loadDataWithBaseURL(
                "file:///android_asset/",
                getString(R.string.texto_informacoes_inicio),
                "text/html",
                "utf-8",
                null
        );
        wb_intro.setBackgroundColor(0x00000000);
        wb_intro.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        btnSouCliente = findViewById(R.id.btn_sou_cliente);
        btnNaoSouCliente = findViewById(R.id.btn_nao_sou_cliente);
    }

    private void initEventos() {
        // Move events are consumed, so dragging does not scroll the WebView.
        wb_intro.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);

        btnSouCliente.setOnClickListener(v -> {
            // Runs before navigation, so the client choice is stored before the login screen
            // opens.
            FuncaoSQL.souCliente(this, true);
            setActEntrar();
        });

        btnNaoSouCliente.setOnClickListener(v -> setActCadastro());
    }

    private void setActEntrar() {
        startActivity(new Intent(this, ActEntrar.class));
        // Unlike registration, login replaces this screen.
        finish();
    }

    private void setActCadastro() {
        Intent intent = new Intent(this, ActCadastro.class);
        // Launched for a result while this screen stays open, so the launcher's callback can close
        // it when registration asks.
        cadastroClienteLauncher.launch(intent);
    }

    private void alertDialogSair() {
        final AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must pick a button: Voltar only dismisses
        // it, and Sair finishes the screen.
        alerta.setCancelable(false);
        alerta.setTitle(getString(R.string.titulo_atencao));
        alerta.setMessage(getString(R.string.texto_termo_aceito_sair_intro_cliente));
        alerta.setPositiveButton(getString(R.string.voltar), (dialog, which) -> {});
        alerta.setNeutralButton(getString(R.string.sair), (dialog, which) -> finish());
        alerta.show();
    }
}
