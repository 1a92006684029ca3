/*
 * Main screen: a ViewPager2 whose pages come from FragmentPrincipal, with TabLayoutMediator
 * labelling each tab, plus an options menu. The menu opens access history, terms, about, FAQ and
 * the privacy policy. The code and password from the launching intent are kept in fields and
 * forwarded only to the FAQ screen. onCreate wires the insets, pager and tabs, then auxInit sets
 * up the action bar and reads the extras.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import br.inf.safe.credsat.cpfcnpjcc.fragments.FragmentPrincipal;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class ActPrincipal extends AppCompatActivity {

    /**
     * These are read from the "codigo" and "senha" extras. They are null when the launching intent
     * omits them and are passed on unchanged.
     */
    private String codigo, senha;
    private FragmentPrincipal fragmentPrincipalAdapter;

    // Ids de menu
    private final int mnuTermo = 9998;
    private final int mnuSobre = 9997;
    private final int mnuAcesso = 9996;
    private final int mnuDuvidas = 9995;
    private final int mnuPolitica = 9994;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_pager_principal);

        // Ajusta padding para respeitar barras de sistema (bom para edge-to-edge)
        View root = findViewById(R.id.root_pager_principal);
        if (root != null) {
            // Padding is saved once so every inset pass adds the system bar sizes to the layout's
            // original padding rather than to already padded values. CONSUMED stops children from
            // receiving the insets.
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

        // Components
        final ViewPager2 pager = findViewById(R.id.vpPager);
        final TabLayout tabs = findViewById(R.id.sliding_tabs);

        // Adapter
        FragmentStateAdapter adapter = new FragmentPrincipal(ActPrincipal.this);
        pager.setAdapter(adapter);
        // The adapter is kept as the concrete type so the mediator callback can ask it for tab
        // titles.
        fragmentPrincipalAdapter = (FragmentPrincipal) adapter;

        // Títulos das abas
        new TabLayoutMediator(tabs, pager,
                (tab, position) -> tab.setText(fragmentPrincipalAdapter.getPageTitle(position))
        ).attach();

        auxInit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The fourth argument sets display order, so items appear as history, terms, about, FAQ
        // and privacy policy.
        menu.add(0, mnuAcesso,1, getString(R.string.historico_acesso) );
        menu.add(1, mnuTermo,2, getString(R.string.titulo_act_termo) );
        menu.add(2, mnuSobre,3, getString(R.string.sobre) );
        menu.add(3, mnuDuvidas,4, getString(R.string.titulo_act_contato_faq) );
        menu.add(4, mnuPolitica,5, getString(R.string.titulo_act_politica_privacidade) );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case mnuTermo:
                startActivity(new Intent(ActPrincipal.this, ActTermoVer.class));
                break;
            case mnuSobre:
                startActivity(new Intent(ActPrincipal.this, ActSobre.class));
                break;
            case mnuAcesso:
                startActivity(new Intent(ActPrincipal.this, ActHistoricoAcesso.class));
                break;
            case mnuDuvidas:
                Intent itFAQ = new Intent(ActPrincipal.this, ActFAQ.class);
                // The FAQ screen is told the user is logged in and receives the credentials taken
                // from this activity's own extras.
                itFAQ.putExtra("tipoChamadaFaq", Const.CHAMADA_FAQ_POSSUI_CONTA_LOGADO);
                itFAQ.putExtra("codigo", codigo);
                itFAQ.putExtra("senha", senha);
                startActivity(itFAQ);
                break;
            case mnuPolitica:
                Intent itPrivacy = new Intent(this, ActPoliticaPrivacidade.class);
                // View mode lets the policy screen close with back or OK without recording any
                // acceptance.
                itPrivacy.putExtra("tipovisualizar", ActPoliticaPrivacidade.VISUALIZAR);
                startActivity(itPrivacy);
                break;
        }
        // Super's result is returned even for handled items. Unmatched ids fall through to it
        // without starting anything.
        return super.onOptionsItemSelected(item);
    }

    private void auxInit(){
        initComponentes();
        recebeParametros();
    }

    private void initComponentes(){
        // Configuração da ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_principal));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void recebeParametros(){
        Intent it = getIntent();
        codigo = it.getStringExtra("codigo");
        senha = it.getStringExtra("senha");
    }
}
