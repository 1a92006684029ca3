/*
 * Exercises the access history, the screens reached from the main menu, the FAQ, the contact
 * screens and the Application class under Robolectric. Tests click views and menu items, then
 * check the intents each click starts and the text each screen shows. Next-screen intents come
 * from IniciarApp.proximaTela and are opened with IniciarApp.abrir, so a started screen is checked
 * only as an intent until a test opens it. Permissions, device accounts and permission results are
 * set through Robolectric shadows before or between clicks, and they decide whether the contact
 * button opens the website or the e-mail form.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Group;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.TrackAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 to 16: the menu and information screens, the FAQ, contact and the Application class. */
@RunWith(RobolectricTestRunner.class)
public class MenuInfoContatoTest {

    /**
     * Context from IniciarApp.prepararHost, read for string resources and for the AccountManager
     * and PackageManager shadows.
     */
    private Context app;

    @Before
    public void setUp() {
        app = IniciarApp.prepararHost();
    }

    /**
     * Registers a new CPF and opens the main screen its registration intent leads to.
     */
    private Activity principal() throws Exception {
        return IniciarApp.abrir(CadastroEntrarTest.cadastrar(app, CadastroEntrarTest.novoCpf()));
    }

    /**
     * Label of group i, read from the string field of the Group objects the adapters hold.
     */
    private static String grupo(ExpandableListAdapter adapter, int i) {
        return ((Group) adapter.getGroup(i)).string;
    }

    @Test
    public void historicoDeAcessosPorDiaEDepoisPorCodigo() throws Exception {
        // Registration is followed by a login through the entry screen, so the history has
        // accesses to list.
        Intent principal = CadastroEntrarTest.cadastrar(app, CadastroEntrarTest.novoCpf());
        String codigo = principal.getStringExtra("codigo");
        Activity entrar = CadastroEntrarTest.abrirEntrar(app, codigo, "s3nha");
        IniciarApp.proximaTela();
        entrar.findViewById(R.id.btnEntrar).performClick();
        IniciarApp.esperar();

        Activity historico = IniciarApp.abrir(new Intent(app, ActHistoricoAcesso.class));
        // The label first reads ordenar_por_data, with a single group headed by the day prefix and
        // two access rows under it.
        assertEquals(app.getString(R.string.ordenar_por_data), ((TextView) historico.findViewById(R.id.txtv_alterar_ordem)).getText().toString());
        ExpandableListView lista = historico.findViewById(R.id.list_view_acessos);
        assertEquals(1, lista.getExpandableListAdapter().getGroupCount());
        assertTrue(grupo(lista.getExpandableListAdapter(), 0).startsWith(app.getString(R.string.dia) + ": "));
        assertEquals(2, lista.getExpandableListAdapter().getChildrenCount(0));

        // The toggle regroups by code: the adapter is read again, its first group is the codigo
        // label plus the account's code, and the label switches to ordenar_por_codigo.
        historico.findViewById(R.id.btn_alterar_ordem_acessos).performClick();
        lista = historico.findViewById(R.id.list_view_acessos);
        assertEquals(app.getString(R.string.codigo) + ": " + codigo, grupo(lista.getExpandableListAdapter(), 0));
        assertEquals(app.getString(R.string.ordenar_por_codigo), ((TextView) historico.findViewById(R.id.txtv_alterar_ordem)).getText().toString());
    }

    @Test
    public void menuAbreTermoSobreEPoliticaSoParaVer() throws Exception {
        Activity principal = principal();
        // Menu item 9998 starts ActTermoVer, whose OK button closes it.
        Shadows.shadowOf(principal).clickMenuItem(9998);
        Activity termo = IniciarApp.abrir(IniciarApp.proximaTela());
        assertTrue(termo instanceof ActTermoVer);
        termo.findViewById(R.id.btn_ok_termo).performClick();
        assertTrue(termo.isFinishing());

        // Item 9997 opens the about screen, which shows version 4.2 through the versao_app_string
        // format and the policy link as text.
        Shadows.shadowOf(principal).clickMenuItem(9997);
        Activity sobre = IniciarApp.abrir(IniciarApp.proximaTela());
        assertEquals(app.getString(R.string.versao_app_string, "4.2"), ((TextView) sobre.findViewById(R.id.txtv_sobre_versao)).getText().toString());
        assertEquals("https://servico.example/politica", ((TextView) sobre.findViewById(R.id.txtv_link_politica)).getText().toString());

        // Item 9994 opens the privacy policy with its acceptance checkbox gone; a back press
        // through the dispatcher finishes it.
        Shadows.shadowOf(principal).clickMenuItem(9994);
        Activity politica = IniciarApp.abrir(IniciarApp.proximaTela());
        assertEquals(View.GONE, politica.findViewById(R.id.ckb_aceite_privacidade).getVisibility());
        ((ActPoliticaPrivacidade) politica).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(politica.isFinishing());
    }

    @Test
    public void detalheAppModoVerMostraSair() throws Exception {
        // In VISUALIZAR mode the acknowledge button reads sair, the do-not-show-again box is gone,
        // and clicking the button closes the screen.
        Activity detalhe = IniciarApp.abrir(new Intent(app, ActDetalheApp.class).putExtra("tipovisualizar", ActDetalheApp.VISUALIZAR));
        assertEquals(app.getString(R.string.sair), ((Button) detalhe.findViewById(R.id.btn_estou_ciente)).getText().toString());
        assertEquals(View.GONE, detalhe.findViewById(R.id.ckb_nao_mostrar_mais).getVisibility());
        detalhe.findViewById(R.id.btn_estou_ciente).performClick();
        assertTrue(detalhe.isFinishing());
    }

    @Test
    public void faqDoMenuTrocaPacotesPelosPrecosENaoEntendiAbreContatos() throws Exception {
        // Item 9995 starts the FAQ with tipoChamadaFaq 3; the read defaults to 0, so a missing
        // extra fails the check.
        Shadows.shadowOf(principal()).clickMenuItem(9995);
        Intent pedido = IniciarApp.proximaTela();
        assertEquals(3, pedido.getIntExtra("tipoChamadaFaq", 0));
        Activity faq = IniciarApp.abrir(pedido);
        ExpandableListAdapter adapter = ((ExpandableListView) faq.findViewById(R.id.list_view_faq)).getExpandableListAdapter();
        assertEquals(5, adapter.getGroupCount());
        // Group index 3 is the fourth question, hence its 4 prefix; its first answer lists plan
        // 3's prices, the same R$ 100,00 and R$ 95,00 as the plan card.
        assertEquals("4 - Quanto custam os pacotes?", grupo(adapter, 3));
        assertTrue(((String) adapter.getChild(3, 0)).contains("Pacote 3 - 300 consultas/mês\n - Boleto R$ 100,00\n - Pix R$ 95,00"));

        // The não entendi button leads to the other-contacts screen, whose title is titulo_contato
        // with two leading spaces.
        faq.findViewById(R.id.btn_nao_entendi_faq).performClick();
        Intent contatos = IniciarApp.proximaTela();
        PrimeiroAcessoTest.assertTela(ActOutrosContatos.class, contatos);
        assertEquals("  " + app.getString(R.string.titulo_contato), IniciarApp.titulo(IniciarApp.abrir(contatos)).toString());
    }

    @Test
    public void faqDoLoginSoTemEntendiQueAbreCadastro() throws Exception {
        // The FAQ reached from the client login screen hides the não entendi button; entendi
        // closes it and starts the registration screen.
        Activity intro = IniciarApp.abrir(PrimeiroAcessoTest.chegarNaIntro(app));
        intro.findViewById(R.id.btn_sou_cliente).performClick();
        IniciarApp.abrir(IniciarApp.proximaTela()).findViewById(R.id.imgv_faq).performClick();
        Activity faq = IniciarApp.abrir(IniciarApp.proximaTela());
        assertEquals(View.GONE, faq.findViewById(R.id.btn_nao_entendi_faq).getVisibility());
        assertEquals(app.getString(R.string.entendi_faq), ((Button) faq.findViewById(R.id.btn_entendi_faq)).getText().toString());
        faq.findViewById(R.id.btn_entendi_faq).performClick();
        assertTrue(faq.isFinishing());
        PrimeiroAcessoTest.assertTela(ActCadastro.class, IniciarApp.proximaTela());
    }

    @Test
    public void emailComContaAbreFormularioQueEnviaOuRecusaCamposVazios() throws Exception {
        Activity semConta = IniciarApp.abrir(new Intent(app, ActOutrosContatos.class));
        // READ_CONTACTS is granted, yet with no account on the device the e-mail button opens the
        // contact website with ACTION_VIEW.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        semConta.findViewById(R.id.btnCadastroEmail).performClick();
        Intent site = IniciarApp.proximaTela();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(app.getString(R.string.url_contato_website), site.getDataString());

        // With one account added to the AccountManager shadow, a new contact screen opens the
        // e-mail form and passes the typed name along.
        Shadows.shadowOf(AccountManager.get(app)).addAccount(new Account("cliente@exemplo.com.br", "com.exemplo"));
        Activity contatos = IniciarApp.abrir(new Intent(app, ActOutrosContatos.class));
        ((EditText) contatos.findViewById(R.id.edCadastroNome)).setText("Maria");
        contatos.findViewById(R.id.btnCadastroEmail).performClick();
        Intent pedido = IniciarApp.proximaTela();
        PrimeiroAcessoTest.assertTela(ActEmailContato.class, pedido);

        Activity vazio = IniciarApp.abrir(pedido);
        // The form opens with the name filled from the intent but subject and message empty;
        // sending shows the fill-all-fields toast, starts nothing and leaves the screen open.
        vazio.findViewById(R.id.btnEnviarContato).performClick();
        assertEquals(app.getString(R.string.preencha_todos_os_campos), ShadowToast.getTextOfLatestToast());
        assertNull(IniciarApp.proximaTela());
        assertTrue(!vazio.isFinishing());

        // A second instance from the same intent, again prefilled with Maria.
        Activity email = IniciarApp.abrir(pedido);
        assertEquals("Maria", ((EditText) email.findViewById(R.id.edContatoNome)).getText().toString());
        ((EditText) email.findViewById(R.id.edContatoAssunto)).setText("Dúvida");
        ((EditText) email.findViewById(R.id.edContatoMensagem)).setText("Como compro um pacote?");
        email.findViewById(R.id.btnEnviarContato).performClick();
        // Sending wraps an ACTION_SEND intent in a chooser; the inner intent, read from
        // EXTRA_INTENT, addresses endereco_email_contato and carries the typed subject.
        Intent seletor = IniciarApp.proximaTela();
        assertEquals(Intent.ACTION_CHOOSER, seletor.getAction());
        Intent envio = seletor.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals(app.getString(R.string.endereco_email_contato), envio.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Dúvida", envio.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void emailDepoisDeNegarContatosExplicaPedeEAbreFormulario() throws Exception {
        // An account exists and the rationale flag is set, so the e-mail button first shows an
        // explanation dialog, and accepting it requests READ_CONTACTS.
        Shadows.shadowOf(AccountManager.get(app)).addAccount(new Account("cliente@exemplo.com.br", "com.exemplo"));
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        Activity contatos = IniciarApp.abrir(new Intent(app, ActOutrosContatos.class));
        contatos.findViewById(R.id.btnCadastroEmail).performClick();
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest pedido = Shadows.shadowOf(contatos).getLastRequestedPermission();
        // The request is only recorded, so the test grants the permission and calls
        // onRequestPermissionsResult itself with the recorded code and permissions; a grant opens
        // the e-mail form.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        contatos.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        PrimeiroAcessoTest.assertTela(ActEmailContato.class, IniciarApp.proximaTela());
    }

    @Test
    public void telefonePedeOperadoraELiga() throws Exception {
        // With CALL_PHONE granted, the phone button asks for confirmation, then for the carrier
        // code in a dialog whose view is an EditText.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity contatos = IniciarApp.abrir(new Intent(app, ActOutrosContatos.class));
        contatos.findViewById(R.id.btnCadastroTelefone).performClick();
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        AlertDialog operadora = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.texto_insira_codigo_operadora), Shadows.shadowOf(operadora).getMessage().toString());
        ((EditText) Shadows.shadowOf(operadora).getView()).setText("15");
        operadora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent ligacao = IniciarApp.proximaTela();
        assertEquals(Intent.ACTION_CALL, ligacao.getAction());
        // The dialed number is 0, then the carrier code, then the fixed contact number: typing 15
        // gives tel:015 followed by telefone_fixo_contato.
        assertEquals("tel:015" + app.getString(R.string.telefone_fixo_contato), ligacao.getDataString());
    }

    @Test
    public void informacaoInicioMostraTextoEFechaNoOk() throws Exception {
        Activity info = IniciarApp.abrir(new Intent(app, ActInformacaoInicio.class));
        WebView wv = info.findViewById(R.id.wv_info);
        // The WebView shadow keeps the last loadDataWithBaseURL call, whose data must be the
        // texto_informacoes_inicio string.
        assertEquals(app.getString(R.string.texto_informacoes_inicio), Shadows.shadowOf(wv).getLastLoadDataWithBaseURL().data);
        info.findViewById(R.id.btn_info_ok).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void aplicacaoEhTrackAnalytics() throws Exception {
        // The Application object is TrackAnalytics with a tracker available, and starting the app
        // leads first to the terms screen ActTermo.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TrackAnalytics);
        assertTrue(TrackAnalytics.getGaTracker() != null);
        PrimeiroAcessoTest.assertTela(ActTermo.class, PrimeiroAcessoTest.iniciar(app));
    }
}
