/*
 * Drives the app's first launch under Robolectric, from the launcher screen through the terms, the
 * privacy policy and the intro screen. Each step works the same way: IniciarApp.abrir opens the
 * intent the previous screen produced, a view is clicked, and IniciarApp.proximaTela returns the
 * intent of the next screen. The static helpers are shared with other test classes so they can
 * reach later screens. The SOAP server is one instance per JVM, so any test that changes its
 * policy date must have that date restored afterwards.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ScrollView;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Plano;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.PoliticaPrivacidade;
import br.inf.safe.credsat.cpfcnpjcc.stub.ServidorSoap;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.CRUD;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

/** Jobs 1 to 4: the start, the terms, the privacy policy and the intro screen. */
@RunWith(RobolectricTestRunner.class)
public class PrimeiroAcessoTest {

    /**
     * Host context from IniciarApp.prepararHost, prepared again before each test.
     */
    private Context app;

    @Before
    public void setUp() {
        app = IniciarApp.prepararHost();
    }

    @After
    public void tearDown() {
        // ServidorSoap.iniciar returns the same instance for the whole JVM, so the policy date
        // moved by politicaNovaNoServidorReabrePoliticaEDepoisEntrar would leak into later tests;
        // this puts back the server field's initial value.
        ServidorSoap.iniciar().dataPolitica = "2026-01-10 10:00:00";
    }

    /**
     * Launches the package's launch intent and returns the intent of the screen the launcher
     * forwards to, for example ActTermo on a first start.
     */
    static Intent iniciar(Context app) throws Exception {
        IniciarApp.abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return IniciarApp.proximaTela();
    }

    /**
     * getComponent is dereferenced, so the intent must be explicit; only the class name is
     * compared, not extras.
     */
    static void assertTela(Class<?> esperada, Intent intent) {
        assertNotNull("no screen was started", intent);
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
    }

    /** Makes the policy text tall (Robolectric renders no HTML), scrolls to its end and accepts. */
    static Intent aceitarPolitica(Activity politica) {
        CheckBox ckb = politica.findViewById(R.id.ckb_aceite_privacidade);
        ScrollView scroll = politica.findViewById(R.id.scroll_politica);
        // Without a child taller than the viewport, the end of the text would already be visible
        // and the checkbox could start enabled, which would defeat the assertion below.
        scroll.getChildAt(0).setMinimumHeight(3000);
        scroll.requestLayout();
        // Lets the queued layout pass run so the new height takes effect before scrolling.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertFalse("accepting must wait for the end of the text", ckb.isEnabled());
        // Scrolls to the child's bottom edge, which is the end of the text.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
        // the host's next frame tells the scroll listeners; Robolectric draws no frame by itself
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // Only after the scroll notification does the screen enable the checkbox.
        assertTrue(ckb.isEnabled());
        ckb.setChecked(true);
        // Clicking OK with the box checked records the acceptance and starts the next screen,
        // whose intent is returned.
        politica.findViewById(R.id.btn_ok).performClick();
        return IniciarApp.proximaTela();
    }

    /** From a first start, accepts the terms and the policy: the intro screen's intent. */
    static Intent chegarNaIntro(Context app) throws Exception {
        // Clicks the accept button on ActTermo, then accepts the policy on the screen that click
        // started.
        IniciarApp.abrir(iniciar(app)).findViewById(R.id.btn_aceito_termo).performClick();
        return aceitarPolitica(IniciarApp.abrir(IniciarApp.proximaTela()));
    }

    /** Shown message of the newest dialog (android.app or appcompat). */
    static String mensagemDialogo() {
        // Newest dialog of any kind; a test that has shown no dialog gets a NullPointerException
        // below.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) return org.robolectric.Shadows.shadowOf((AlertDialog) d).getMessage().toString();
        // For any other dialog type, the message is read from the platform's message TextView.
        return ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void primeiroInicioGuardaDadosDoServidorEChegaAoTermo() throws Exception {
        assertTela(ActTermo.class, iniciar(app));

        // The plans and FAQ are stored during the first start. Ordered by codigoExterno, index 2
        // is the server's third plan: 100.00 normal price and 95.00 with Pix.
        List<Plano> planos = FuncaoSQL.getPlanos(app, "SELECT * FROM Planos ORDER BY codigoExterno");
        assertEquals(5, planos.size());
        assertEquals("100.00", planos.get(2).getValor());
        assertEquals("95.00", planos.get(2).getValorPix());
        assertEquals(5, FuncaoSQL.getFaq(app, "SELECT * FROM FAQ ORDER BY numero").size());
        PoliticaPrivacidade pp = FuncaoSQL.getPoliticaPrivacidade(app, null);
        // The policy row holds the id the server sends in retornaDadosPoliticaPrivacidadeAPP.
        assertEquals(7, pp.getCodigoCredsat());
        // The stored version is the server's data_atualizacao, so the next start sends it back and
        // verificaAlteracaoPacoteAPP answers status 0.
        assertEquals(ServidorSoap.DATA_PLANOS, FuncaoSQL.getVersao(app));
    }

    @Test
    public void aceitarTermoEPoliticaLevaAIntroESeusBotoes() throws Exception {
        Activity termo = IniciarApp.abrir(iniciar(app));
        termo.findViewById(R.id.btn_aceito_termo).performClick();
        Intent politica = IniciarApp.proximaTela();
        assertTela(ActPoliticaPrivacidade.class, politica);

        Intent intro = aceitarPolitica(IniciarApp.abrir(politica));
        assertTela(ActIntroCliente.class, intro);
        // Accepting sets the stored policy's aceito flag to 1.
        assertEquals(1, FuncaoSQL.getPoliticaPrivacidade(app, null).getAceito());

        Activity telaIntro = IniciarApp.abrir(intro);
        // Both buttons are clicked on the same intro activity, and each click starts its own
        // screen.
        telaIntro.findViewById(R.id.btn_nao_sou_cliente).performClick();
        assertTela(ActCadastro.class, IniciarApp.proximaTela());
        telaIntro.findViewById(R.id.btn_sou_cliente).performClick();
        assertTela(ActEntrar.class, IniciarApp.proximaTela());
        // Choosing "sou cliente" records cliente = 1 in the parameters.
        assertEquals(1, FuncaoSQL.getParametros(app, null).getCliente());
    }

    @Test
    public void politicaSemRegistroGuardadoMostraTextoPadraoEAceita() throws Exception {
        Activity termo = IniciarApp.abrir(iniciar(app));
        // The rows are deleted after ActTermo is open but before the policy screen starts, so that
        // screen finds no stored policy and still has to let the user accept.
        try (CRUD c = new CRUD(app)) {
            c.openDataBase();
            c.executeSQL("DELETE FROM POLITICA_PRIVACIDADE");
        }
        termo.findViewById(R.id.btn_aceito_termo).performClick();
        assertTela(ActIntroCliente.class, aceitarPolitica(IniciarApp.abrir(IniciarApp.proximaTela())));
    }

    @Test
    public void recusarTermoPedeConfirmacao() throws Exception {
        Activity termo = IniciarApp.abrir(iniciar(app));
        termo.findViewById(R.id.btn_nao_aceito_termo).performClick();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(app.getString(R.string.texto_dialog_nao_aceito), org.robolectric.Shadows.shadowOf(dialogo).getMessage().toString());
        // The negative button only closes the dialog; the terms screen must stay open.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialogo.isShowing());
        assertFalse(termo.isFinishing());
    }

    @Test
    public void politicaNovaNoServidorReabrePoliticaEDepoisEntrar() throws Exception {
        Activity termo = IniciarApp.abrir(iniciar(app));
        termo.findViewById(R.id.btn_aceito_termo).performClick();
        aceitarPolitica(IniciarApp.abrir(IniciarApp.proximaTela()));

        // A server policy date later than the stored one makes the next launch reopen the policy
        // in ACEITO_POSTERIOR mode, with aceito reset to 0. Accepting then leads to ActEntrar
        // instead of the intro screen.
        ServidorSoap.iniciar().dataPolitica = "2026-11-30 09:00:00";
        Intent politica = iniciar(app);
        assertTela(ActPoliticaPrivacidade.class, politica);
        assertEquals(ActPoliticaPrivacidade.ACEITO_POSTERIOR, politica.getIntExtra("tipovisualizar", -1));
        assertEquals(0, FuncaoSQL.getPoliticaPrivacidade(app, null).getAceito());

        assertTela(ActEntrar.class, aceitarPolitica(IniciarApp.abrir(politica)));
    }
}
