/*
 * Drives the registration and login screens end to end under Robolectric, against the stub SOAP
 * server that IniciarApp.prepararHost starts before each test. Helpers build a unique valid CPF,
 * fill and submit forms, click the newest dialog's button and count saved accesses, and other
 * tests reuse them. Each action that starts work is followed by IniciarApp.esperar, so worker
 * threads finish and their posted results run before the assertions. IniciarApp.proximaTela pops
 * the next started activity, so discarding an unwanted one keeps later reads aligned.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Group;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 5 to 7: registration, login, forgot code/password and the app-details screen. */
@RunWith(RobolectricTestRunner.class)
public class CadastroEntrarTest {

    /**
     * Shared by every test in the JVM. Each novoCpf call takes the next number, so no two calls in
     * one run get the same base.
     */
    private static final AtomicInteger SEQUENCIA = new AtomicInteger(200000000);
    private Context app;

    @Before
    public void setUp() {
        app = IniciarApp.prepararHost();
    }

    /** A valid CPF no other test uses. */
    static String novoCpf() {
        // Nine digits form the base, and the loop appends two check digits, weighting the first k
        // digits from k+1 down to 2. Example: 200000001 gives a sum of 22, remainder 0, digit 0.
        // Then 2000000010 gives a sum of 25, remainder 3, digit 8, so the CPF is 20000000108.
        String base = String.valueOf(SEQUENCIA.incrementAndGet()).substring(0, 9);
        for (int k = 9; k <= 10; k++) {
            int soma = 0;
            for (int i = 0; i < k; i++) soma += (base.charAt(i) - '0') * (k + 1 - i);
            int resto = soma % 11;
            // A remainder of 0 or 1 gives check digit 0; any other remainder gives 11 minus the
            // remainder.
            base += resto < 2 ? 0 : 11 - resto;
        }
        return base;
    }

    static void clicarDialogo(int botao) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(botao).performClick();
        // Idling the main looper runs whatever the click posted, such as opening the next dialog
        // or starting an activity.
        ShadowLooper.idleMainLooper();
    }

    /** The registration screen as the intro's "não sou cliente" opens it, filled in. */
    static Activity preencherCadastro(Context app, String nome, String documento) throws Exception {
        // Goes through the first-access flow to the intro and taps its not-a-client button. The
        // registration screen is the activity that tap started.
        Activity intro = IniciarApp.abrir(PrimeiroAcessoTest.chegarNaIntro(app));
        intro.findViewById(R.id.btn_nao_sou_cliente).performClick();
        return preencher(IniciarApp.abrir(IniciarApp.proximaTela()), nome, documento);
    }

    static Activity preencher(Activity cadastro, String nome, String documento) {
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_nome_completo)).setText(nome);
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_cpf_cnpj)).setText(documento);
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_telefone)).setText("11987654321");
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_email)).setText("maria@exemplo.com.br");
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_senha)).setText("s3nha");
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_senha_confirma)).setText("s3nha");
        return cadastro;
    }

    /** Registers a new account through the screens: the intent of the main screen it opens. */
    static Intent cadastrar(Context app, String documento) throws Exception {
        // Waits for the server call, accepts the dialog that shows the new code, and returns the
        // ActPrincipal intent that acceptance starts.
        preencherCadastro(app, "Maria Souza", documento).findViewById(R.id.btn_cadastrar).performClick();
        IniciarApp.esperar();
        clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        return IniciarApp.proximaTela();
    }

    static Activity abrirEntrar(Context app, String codigo, String senha) throws Exception {
        // Only fills the fields. Callers press the button themselves and must drain the detail
        // screen that ActEntrar may start first.
        Activity entrar = IniciarApp.abrir(new Intent(app, ActEntrar.class));
        ((EditText) entrar.findViewById(R.id.edCodigo)).setText(codigo);
        ((EditText) entrar.findViewById(R.id.edSenha)).setText(senha);
        return entrar;
    }

    static int acessos(Context app) {
        // Sums the children of every history group for user 0, each child being one recorded
        // access.
        android.util.SparseArray<Group> grupos = FuncaoSQL.getGroupHistorico(app, 0);
        int n = 0;
        for (int i = 0; grupos != null && i < grupos.size(); i++) n += grupos.get(i).children.size();
        return n;
    }

    @Test
    public void cadastroMostraCodigoEAbrePrincipal() throws Exception {
        Intent principal = cadastrar(app, novoCpf());
        PrimeiroAcessoTest.assertTela(ActPrincipal.class, principal);
        String codigo = principal.getStringExtra("codigo");
        // Registration returns a positive numeric code, which is also saved as the stored login
        // and counted as the first access.
        assertTrue(Integer.parseInt(codigo) > 0);
        assertEquals("s3nha", principal.getStringExtra("senha"));
        assertEquals(codigo, FuncaoSQL.getLogin(app, "SELECT * FROM Login_Salvo").getCodigo());
        assertEquals(1, acessos(app));
    }

    @Test
    public void documentoJaCadastradoLevaAEntrar() throws Exception {
        String cpf = novoCpf();
        cadastrar(app, cpf);
        Activity outro = IniciarApp.abrir(new Intent(app, ActCadastro.class));
        // A second registration with the same CPF is refused by the server, and the dialog's OK
        // leads to ActEntrar.
        preencher(outro, "Maria Souza", cpf).findViewById(R.id.btn_cadastrar).performClick();
        IniciarApp.esperar();
        assertEquals(app.getString(R.string.texto_usuario_ja_cadastrado), PrimeiroAcessoTest.mensagemDialogo());
        clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        PrimeiroAcessoTest.assertTela(ActEntrar.class, IniciarApp.proximaTela());
    }

    @Test
    public void nomeVazioOuDeUmaPalavraNaoEnviaNada() throws Exception {
        String cpf = novoCpf();
        Activity cadastro = preencherCadastro(app, "", cpf);
        cadastro.findViewById(R.id.btn_cadastrar).performClick();
        // An empty name is rejected before any server call, so no wait is needed. A one-word name
        // is then rejected too.
        assertEquals(app.getString(R.string.texto_campo_nome_vazio), PrimeiroAcessoTest.mensagemDialogo());
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_nome_completo)).setText("Maria");
        cadastro.findViewById(R.id.btn_cadastrar).performClick();
        IniciarApp.esperar();
        assertEquals(app.getString(R.string.texto_campo_nome_incompleto), PrimeiroAcessoTest.mensagemDialogo());
        // Checks on the server, through the forgot-code call, that the first field is "0" for this
        // CPF after both refusals.
        assertEquals("0", WS.parseXmlEsqueciCodigoSenha(WS.esqueciCodigoSenha(cpf))[0]);
    }

    @Test
    public void nomeESenhaComSinaisDeMarcacaoChegamComoDigitados() throws Exception {
        // An ampersand and angle brackets in the name and password must reach the server as typed.
        // Logging in with the same password then reaches ActPrincipal.
        Activity cadastro = preencherCadastro(app, "Ana & Filhos <Souza>", novoCpf());
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_senha)).setText("a&b<c");
        ((EditText) cadastro.findViewById(R.id.ed_cadastro_senha_confirma)).setText("a&b<c");
        cadastro.findViewById(R.id.btn_cadastrar).performClick();
        IniciarApp.esperar();
        clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        Activity entrar = abrirEntrar(app, IniciarApp.proximaTela().getStringExtra("codigo"), "a&b<c");
        // Drops the ActDetalheApp screen that ActEntrar starts on first access, so the next read
        // is what the login opens.
        IniciarApp.proximaTela();
        entrar.findViewById(R.id.btnEntrar).performClick();
        IniciarApp.esperar();
        PrimeiroAcessoTest.assertTela(ActPrincipal.class, IniciarApp.proximaTela());
    }

    @Test
    public void entrarAbrePrincipalERegistraAcesso() throws Exception {
        String codigo = cadastrar(app, novoCpf()).getStringExtra("codigo");
        Activity entrar = abrirEntrar(app, codigo, "s3nha");
        PrimeiroAcessoTest.assertTela(ActDetalheApp.class, IniciarApp.proximaTela());
        entrar.findViewById(R.id.btnEntrar).performClick();
        IniciarApp.esperar();
        Intent principal = IniciarApp.proximaTela();
        PrimeiroAcessoTest.assertTela(ActPrincipal.class, principal);
        assertEquals(codigo, principal.getStringExtra("codigo"));
        // Two accesses are counted: one from registration and one from this login.
        assertEquals(2, acessos(app));
    }

    @Test
    public void senhaErradaMostraCodigoOuSenhaInvalidos() throws Exception {
        String codigo = cadastrar(app, novoCpf()).getStringExtra("codigo");
        Activity entrar = abrirEntrar(app, codigo, "outra");
        IniciarApp.proximaTela();
        entrar.findViewById(R.id.btnEntrar).performClick();
        IniciarApp.esperar();
        assertEquals(app.getString(R.string.titulo_codigo_senha_invalido), PrimeiroAcessoTest.mensagemDialogo());
        // A failed login opens no new screen.
        assertNull(IniciarApp.proximaTela());
    }

    @Test
    public void detalheAppAbreAteNaoMostrarMais() throws Exception {
        PrimeiroAcessoTest.chegarNaIntro(app);
        IniciarApp.abrir(new Intent(app, ActEntrar.class));
        Intent detalhe = IniciarApp.proximaTela();
        PrimeiroAcessoTest.assertTela(ActDetalheApp.class, detalhe);
        // On first access, ActEntrar opens the app-details screen in PRIMEIRO_ACESSO mode.
        assertEquals(ActDetalheApp.PRIMEIRO_ACESSO, detalhe.getIntExtra("tipovisualizar", -1));

        Activity tela = IniciarApp.abrir(detalhe);
        tela.findViewById(R.id.btn_estou_ciente).performClick();
        // Pressing the button with the box unchecked shows a notice whose OK ticks the box. A
        // second press then finishes the screen.
        assertEquals(app.getString(R.string.texto_informativo_selecionar_checkbox), PrimeiroAcessoTest.mensagemDialogo());
        clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        assertTrue(((CheckBox) tela.findViewById(R.id.ckb_nao_mostrar_mais)).isChecked());
        tela.findViewById(R.id.btn_estou_ciente).performClick();
        assertTrue(tela.isFinishing());

        IniciarApp.abrir(new Intent(app, ActEntrar.class));
        // With the box ticked, a later ActEntrar opens nothing, so the detail screen stays hidden.
        assertNull(IniciarApp.proximaTela());
    }

    @Test
    public void esqueciSenhaMostraMensagemDoServidorEReabreComDocumentoInvalido() throws Exception {
        String cpf = novoCpf();
        String codigo = cadastrar(app, cpf).getStringExtra("codigo");
        Activity entrar = abrirEntrar(app, codigo, "");
        entrar.findViewById(R.id.txtv_esqueci_senha).performClick();
        AlertDialog pedido = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(pedido).getView()).setText("12345678900");
        clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.texto_documento_digitado_invalido), ShadowToast.getTextOfLatestToast());
        AlertDialog reaberto = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reaberto != pedido && reaberto.isShowing());
        assertEquals("12345678900", ((EditText) Shadows.shadowOf(reaberto).getView()).getText().toString());

        ((EditText) Shadows.shadowOf(reaberto).getView()).setText(cpf);
        clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        IniciarApp.esperar();
        // With the registered CPF, the server's message shows the account email partly masked.
        assertTrue(PrimeiroAcessoTest.mensagemDialogo().contains("ma*****@exemplo.com.br"));
    }
}
