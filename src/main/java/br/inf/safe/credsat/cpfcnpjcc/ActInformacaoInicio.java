/*
 * Shows an introductory HTML text in a WebView, with a single OK button that closes the screen.
 * onCreate sets up the action bar and the inset padding, then loads the text and attaches the
 * touch and click handlers.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ActInformacaoInicio extends AppCompatActivity {

    private WebView wb_intro;
    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_act_info);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_intro_cliente));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Aplica window insets na view raiz
        final View rootView = findViewById(R.id.root_info);
        // The padding is captured once, so each inset pass adds to the layout's own padding rather
        // than to an earlier result.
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
    }

    private void initComponentes() {
        wb_intro = findViewById(R.id.wv_info);
        // The HTML comes from a string resource; the asset base URL lets relative links and images
        // resolve against the app's assets.
        wb_intro.loadDataWithBaseURL(
                "file:///android_asset/",
                getString(R.string.texto_informacoes_inicio),
                "text/html",
                "utf-8",
                null
        );
        // A transparent background lets the layout behind the WebView show through.
        wb_intro.setBackgroundColor(0x00000000);
        wb_intro.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        btnOk = findViewById(R.id.btn_info_ok);
    }

    private void initEventos() {
        // Returns true only for move events, which consumes drags so the WebView does not scroll;
        // taps and other events still reach it.
        wb_intro.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);

        btnOk.setOnClickListener(v -> finish());
    }
}
