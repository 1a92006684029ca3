/*
 * Tests the main screen after a fresh sign-up: its tabs and menu, CPF/CNPJ look-ups with and
 * without cheque records, the history dialog, and the account usage figures. Before each test, a
 * new account is registered through CadastroEntrarTest.cadastrar, and ActPrincipal is opened with
 * the resulting intent, whose codigo and senha extras identify the account. Look-ups go through
 * the UI, and usedNoServidor asks the shared server directly so the tests can check what it
 * actually counted. Each account starts with the server's three trial look-ups.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Jobs 8 to 10: the main screen, consulting a CPF/CNPJ, the cheque history and account usage. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalConsultaTest {

    /**
     * The tests expect the server to hold no cheque records for this document and two records for
     * COM_REGISTROS. Both must pass the app's own validation.
     */
    static final String SEM_REGISTROS = "11144477735";
    static final String COM_REGISTROS = "52998224725";
    private Context app;
    private Intent intent;
    private Activity principal;

    @Before
    public void setUp() throws Exception {
        app = IniciarApp.prepararHost();
        // A new document for every test, because the shared server answers "CADASTRO JÁ REALIZADO"
        // to a document it already has.
        intent = CadastroEntrarTest.cadastrar(app, CadastroEntrarTest.novoCpf());
        principal = IniciarApp.abrir(intent);
    }

    /**
     * Types the document, clicks consult and waits for the request to finish, so assertions see
     * the final screen.
     */
    static void consultar(Activity principal, String documento) throws Exception {
        ((EditText) principal.findViewById(R.id.ed_cpf_cnpj)).setText(documento);
        principal.findViewById(R.id.btn_consultar_cpf_cnpj).performClick();
        IniciarApp.esperar();
    }

    private String usadasNoServidor() {
        // Asks the server directly with the account's codigo and senha. Index 1 of the parsed
        // result is the used count the assertions compare against.
        return WS.parseXmlEstatisticas(WS.estatisticas(intent.getStringExtra("codigo"), intent.getStringExtra("senha"), ""))[1];
    }

    private String texto(int id) {
        return ((TextView) principal.findViewById(id)).getText().toString();
    }

    @Test
    public void sairDaPrincipalEnquantoOUsoAtualizaNaoQuebra() throws Exception {
        // The activity is built by hand so its lifecycle can be driven. Page 1 is the account page
        // holding the refresh button, and the activity is destroyed while that refresh is still
        // pending. The test passes if nothing throws.
        ActivityController<ActPrincipal> tela = Robolectric.buildActivity(ActPrincipal.class, intent).setup();
        ((ViewPager2) tela.get().findViewById(R.id.vpPager)).setCurrentItem(1, false);
        IniciarApp.esperar();
        tela.get().findViewById(R.id.btn_atualizar_estatistica).performClick();
        tela.pause().stop().destroy();
        IniciarApp.esperar();
    }

    @Test
    public void principalTemQuatroAbasEMenuComCincoItens() {
        TabLayout abas = principal.findViewById(R.id.sliding_tabs);
        // Tab 2 is the purchase tab that the limit test expects to be selected.
        assertEquals(4, abas.getTabCount());
        assertEquals(app.getString(R.string.cpf_cnpj), abas.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.comprar), abas.getTabAt(2).getText().toString());
        assertEquals(5, Shadows.shadowOf(principal).getOptionsMenu().size());
    }

    @Test
    public void documentoSemRegistrosNadaConstaComControle() throws Exception {
        consultar(principal, SEM_REGISTROS);
        assertEquals(View.VISIBLE, principal.findViewById(R.id.txtv_nada_consta_historico).getVisibility());
        // The text begins with nada_consta, a newline and the server's "CONTROLE Nº ..." field;
        // the transaction number and date that follow are not checked.
        assertTrue(texto(R.id.txtv_nada_consta_historico).startsWith(app.getString(R.string.nada_consta) + "\nCONTROLE "));
        assertEquals(View.GONE, principal.findViewById(R.id.btn_verifica_historico).getVisibility());
    }

    @Test
    public void documentoComRegistrosAbreHistoricoDuranteOContador() throws Exception {
        consultar(principal, COM_REGISTROS);
        assertEquals(app.getString(R.string.consta_referencia), texto(R.id.txtv_nada_consta_historico));
        assertEquals(View.VISIBLE, principal.findViewById(R.id.btn_verifica_historico).getVisibility());
        // While the history button is visible it shows a countdown. After two seconds of idling,
        // its label must begin "(04:5".
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertTrue(texto(R.id.btn_verifica_historico).startsWith(app.getString(R.string.veja_detalhe) + " (04:5"));

        principal.findViewById(R.id.btn_verifica_historico).performClick();
        IniciarApp.esperar();
        Intent historico = IniciarApp.proximaTela();
        PrimeiroAcessoTest.assertTela(ActDialogHistorico.class, historico);
        Activity dialogo = IniciarApp.abrir(historico);
        ListView lista = dialogo.findViewById(R.id.list_historico);
        // Two rows, one per cheque record the server returns for COM_REGISTROS in
        // verificaHistorico.
        assertEquals(2, lista.getAdapter().getCount());
        assertTrue(((TextView) dialogo.findViewById(R.id.txtv_nome_cliente_restricao)).getText().toString().startsWith("JOSE DA SILVA EXEMPLO\n529.982.247-25"));
    }

    @Test
    public void cpfECnpjInvalidosNaoConsultamOServidor() throws Exception {
        // This CPF differs from SEM_REGISTROS only in its last digit, and the CNPJ below is also
        // invalid. Both are refused in the app with a dialog, so the server's used count stays
        // "0".
        consultar(principal, "11144477736");
        assertEquals(app.getString(R.string.cpf_invalido), PrimeiroAcessoTest.mensagemDialogo());
        consultar(principal, "11222333000182");
        assertEquals(app.getString(R.string.cnpj_invalido), PrimeiroAcessoTest.mensagemDialogo());
        assertEquals("0", usadasNoServidor());
    }

    @Test
    public void quartaConsultaDoTesteEhRecusadaEAbreComprar() throws Exception {
        // The three calls use up the trial. On the fourth, usadas (3) is at least disponiveis (3),
        // so the server refuses without counting it.
        for (int i = 0; i < 3; i++) consultar(principal, SEM_REGISTROS);
        consultar(principal, SEM_REGISTROS);
        assertTrue(PrimeiroAcessoTest.mensagemDialogo().startsWith("Limite de consultas atingido"));
        // The dialog's positive button switches the pager to tab 2 (purchase), and the server's
        // count stays "3".
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, ((TabLayout) principal.findViewById(R.id.sliding_tabs)).getSelectedTabPosition());
        assertEquals("3", usadasNoServidor());
    }

    @Test
    public void contaMostraUsadasEDisponiveisEAtualizaNoBotao() throws Exception {
        consultar(principal, SEM_REGISTROS);
        ((ViewPager2) principal.findViewById(R.id.vpPager)).setCurrentItem(1, false);
        IniciarApp.esperar();
        // After one look-up, the server reports 1 used of 3, and the screen shows available as 3 −
        // 1 = 2. With no paid package, validity shows the trial label.
        assertEquals("1", texto(R.id.txt_qtde_usada));
        assertEquals("2", texto(R.id.txt_qtde_disponivel));
        assertEquals("3", texto(R.id.txt_qtde_total_disponivel));
        assertEquals(app.getString(R.string.teste_gratis), texto(R.id.txt_data_validade));

        // Consumes one look-up behind the screen's back; the refresh button must fetch the new
        // figures, giving 2 used and 3 − 2 = 1 available.
        WS.acessaConsulta("123456", intent.getStringExtra("codigo"), intent.getStringExtra("senha"), SEM_REGISTROS, "1.00");
        principal.findViewById(R.id.btn_atualizar_estatistica).performClick();
        IniciarApp.esperar();
        assertEquals("2", texto(R.id.txt_qtde_usada));
        assertEquals("1", texto(R.id.txt_qtde_disponivel));
    }
}
