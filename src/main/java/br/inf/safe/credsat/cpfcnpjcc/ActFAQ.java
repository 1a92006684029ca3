/*
 * Shows a question-and-answer list read from the local FAQ table, with a one- or two-button footer
 * chosen by the integer extra "tipoChamadaFaq". onCreate sets up the action bar and the inset
 * padding. initComponentes then fills the shared groups array from the database, attaches it to
 * the expandable list, reads the extra and adjusts the buttons. The button handlers read the same
 * field when tapped, to decide whether to open registration or other contacts. Any pause finishes
 * the screen.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.adapter.AdapterListViewFaqExpansao;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Faq;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Group;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Plano;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

public class ActFAQ extends AppCompatActivity {

    private int tipoChamadaFaq;
    private Button btnEntendi, btnNaoEntendi;

    /**
     * Keyed 0, 1, 2… in insertion order by alimentaFAQ, with no gaps even when database rows are
     * skipped; it is filled once, before the adapter receives it.
     */
    private final SparseArray<Group> groups = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_act_contato_faq);

        Objects.requireNonNull(getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_contato_faq));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Aplica window insets na view raiz
        final View rootView = findViewById(R.id.root_contato_faq);
        // The padding is read once, outside the listener, so each inset pass adds the system-bar
        // insets to the layout's own padding instead of stacking them onto padding from an earlier
        // pass. Returning CONSUMED keeps child views from applying the same insets again.
        if (rootView != null) {
            final int paddingLeft = rootView.getPaddingLeft();
            final int paddingTop = rootView.getPaddingTop();
            final int paddingRight = rootView.getPaddingRight();
            final int paddingBottom = rootView.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
                final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(
                        paddingLeft + insets.left,
                        paddingTop + insets.top,
                        paddingRight + insets.right,
                        paddingBottom + insets.bottom
                );
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    // Fecha esta activity ao sair do primeiro plano
    @Override
    protected void onPause() {
        super.onPause();
        // Because of this, opening registration or other contacts, or the app going to the
        // background, also ends this screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow behaves like the system Back key, routed through the back dispatcher.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void auxInit() {
        initComponentes();
        adicionaEventos();
    }

    private void initComponentes() {
        btnEntendi = findViewById(R.id.btn_entendi_faq);
        btnNaoEntendi = findViewById(R.id.btn_nao_entendi_faq);

        // Must run before the adapter is created, because the adapter is built over groups as
        // filled here.
        alimentaFAQ();
        ExpandableListView listView = findViewById(R.id.list_view_faq);
        listView.setAdapter(new AdapterListViewFaqExpansao(this, groups));

        // Read before the switch below, which depends on it; a missing extra leaves the type at 0.
        recebeParametros();

        switch (tipoChamadaFaq) {
            case Const.CHAMADA_FAQ_NAO_POSSUI_CONTA:
                btnNaoEntendi.setVisibility(View.GONE);
                btnEntendi.setText(getString(R.string.entendi_faq));
                break;
            // The logged-in type keeps both buttons with the labels from the layout.
            case Const.CHAMADA_FAQ_POSSUI_CONTA_LOGADO:
                break;
            // Case 2 is handled the same as any unlisted type: only the confirm button stays, with
            // the generic label.
            case 2:
            default:
                btnNaoEntendi.setVisibility(View.GONE);
                btnEntendi.setText(getString(R.string.titulo_btn_entendi));
                break;
        }
    }

    private void adicionaEventos() {
        btnEntendi.setOnClickListener(v -> {
            // Only the no-account type opens registration before closing; every other type just
            // closes.
            if (tipoChamadaFaq == Const.CHAMADA_FAQ_NAO_POSSUI_CONTA)
                setActCadastro();
            finish();
        });

        btnNaoEntendi.setOnClickListener(v -> setActOutrosContatos());
    }

    private void setActOutrosContatos() {
        final Intent intent = new Intent(this, ActOutrosContatos.class);
        // Passes 1 for the logged-in type and 0 for all others.
        intent.putExtra("tipoAcesso", tipoChamadaFaq == Const.CHAMADA_FAQ_POSSUI_CONTA_LOGADO ? 1 : 0);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the registration screen only for type 1 (the login screen's FAQ). Any other type just
     * finishes.
     */
    private void setActCadastro() {
        if (tipoChamadaFaq == Const.CHAMADA_FAQ_NAO_POSSUI_CONTA)
            startActivity(new Intent(this, ActCadastro.class));
        else
            finish();
    }

    private void alimentaFAQ() {
        // Rows come back ordered by their number, so the groups appear in that order.
        List<Faq> faq = FuncaoSQL.getFaq(this, "SELECT * FROM FAQ ORDER BY numero");

        if (faq != null && !faq.isEmpty()) {
            int grupo = 0;
            for (int i = 0; i < faq.size(); i++) {
                try {
                    // A row is shown only with a non-blank title, non-blank text and a number
                    // above zero; for example, number 3 with title "Pagamento" becomes the heading
                    // "3 - Pagamento", with its text as the only child.
                    if (faq.get(i).getTitulo() != null && !faq.get(i).getTitulo().trim().isEmpty()
                            && faq.get(i).getTexto() != null && !faq.get(i).getTexto().trim().isEmpty()
                            && faq.get(i).getNumero() > 0) {
                        Group group = new Group(faq.get(i).getNumero() + " - " + faq.get(i).getTitulo());
                        // The exact text "#PACOTES#" is a placeholder, replaced by the plan list
                        // built from the Planos table.
                        if ("#PACOTES#".equals(faq.get(i).getTexto()))
                            faq.get(i).setTexto(valoresPacotes());
                        group.children.add(faq.get(i).getTexto());
                        // grupo advances only after a successful append, so a row that is skipped
                        // or throws leaves no hole in the keys.
                        groups.append(grupo++, group);
                    }
                } catch (Exception e) {
                    // A failing row is logged and skipped; later rows are still processed.
                    Funcao.exibePrintStackTrace(e);
                }
            }
        }
    }

    /**
     * Builds one block per plan, in codigoExterno order: a title line with the code and
     * description, then two payment lines. Each amount is rounded to two decimals (half-even) and
     * its point is turned into a comma, so 19.9 becomes "19.90" and then "19,90". Blocks are
     * separated by a blank line, except after the plan whose code equals "5", which gets no
     * trailing separator.
     */
    private String valoresPacotes() {
        final List<Plano> planos = FuncaoSQL.getPlanos(this, "SELECT * FROM Planos ORDER BY codigoExterno");
        final StringBuilder retorno = new StringBuilder();

        for (int i = 0; i < planos.size(); i++) {
            retorno.append(getString(R.string.titulo_pacote)).append(" ")
                    .append(planos.get(i).getCodigoExterno())
                    .append(" ").append(getString(R.string.traco)).append(" ")
                    .append(planos.get(i).getDescricao()).append(" ").append(getString(R.string.consulta_mes))
                    .append("\n - ").append(getString(R.string.forma_pagamento_1)).append(" ").append(getString(R.string.sifrao))
                    .append(" ")
                    .append(new BigDecimal(planos.get(i).getValor()).setScale(2, RoundingMode.HALF_EVEN).toString()
                            .replaceAll("\\.", ","))
                    .append("\n - ").append(getString(R.string.forma_pagamento_2)).append(" ").append(getString(R.string.sifrao))
                    .append(" ")
                    .append(new BigDecimal(planos.get(i).getValorPix()).setScale(2, RoundingMode.HALF_EVEN).toString()
                            .replaceAll("\\.", ","))
                    .append(planos.get(i).getCodigoExterno().equals("5") ? "" : "\n\n");
        }

        return retorno.toString();
    }

    private void recebeParametros() {
        Intent i = getIntent();
        // Defaults to 0 when the caller sent no extra.
        tipoChamadaFaq = i.getIntExtra("tipoChamadaFaq", 0);
    }
}
