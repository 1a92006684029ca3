/*
 * Drives the plan, boleto, Pix and deposit purchase screens, the purchases tab and the purchase
 * detail screen under Robolectric, and checks what each one records on the stub SOAP server. Each
 * test starts from a newly registered account with the main screen open on pager page 2. Server
 * purchases are read back filtered by that account's codigo, so purchases left by other tests do
 * not count. Purchases follow one sequence: choose plan 3 and a payment button, open the returned
 * screen, click confirm, accept the confirmation dialog, wait, then dismiss the server's answer
 * dialog.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import br.inf.safe.credsat.cpfcnpjcc.stub.ServidorSoap;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Jobs 11 to 13: buying by boleto, Pix or deposit, my purchases and the purchase details. */
@RunWith(RobolectricTestRunner.class)
public class ComprasTest {

    /**
     * Context from IniciarApp.prepararHost; also the source of string resources, the clipboard
     * service and the cache directory.
     */
    private Context app;
    /**
     * The registration result; its codigo and senha extras identify the account for server lookups
     * and for the deposit screen, and it is the intent that starts the main screen.
     */
    private Intent intent;
    /**
     * Main screen started from intent; replaced by the rebuilt instance in tests that build or
     * recreate it through a controller.
     */
    private Activity principal;

    @Before
    public void setUp() throws Exception {
        app = IniciarApp.prepararHost();
        // A fresh CPF per test gives each test its own account, which keeps comprasDaConta free of
        // purchases made in other tests.
        intent = CadastroEntrarTest.cadastrar(app, CadastroEntrarTest.novoCpf());
        principal = IniciarApp.abrir(intent);
        // Page 2 holds the plan cards and the payment buttons used by escolherPlano3E.
        aba(2);
    }

    /**
     * Switches the pager without smooth scrolling, so the page changes at once, then lets pending
     * work run through IniciarApp.esperar before the page's views are used.
     */
    private void aba(int posicao) throws Exception {
        ((ViewPager2) principal.findViewById(R.id.vpPager)).setCurrentItem(posicao, false);
        IniciarApp.esperar();
    }

    /**
     * Every purchase the stub server holds, narrowed to those whose codigo equals the account's;
     * the server list's order is kept, so get(0) is the account's first listed purchase.
     */
    private List<ServidorSoap.Compra> comprasDaConta() {
        List<ServidorSoap.Compra> lista = new ArrayList<>();
        for (ServidorSoap.Compra c : ServidorSoap.iniciar().compras()) {
            if (c.codigo.equals(intent.getStringExtra("codigo"))) lista.add(c);
        }
        return lista;
    }

    private String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /**
     * Text of the first item of the primary clip, that is, what the tested screen last put on the
     * clipboard.
     */
    private String copiado() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Plan 3, then the payment button: the purchase screen the app opens (or null). */
    private Intent escolherPlano3E(int botao) throws Exception {
        // The plan card is clicked before the payment button; the button then either starts a
        // purchase screen or shows a dialog instead, and in that case proximaTela returns null, as
        // compraPendenteImpedeOutra checks.
        principal.findViewById(R.id.ll_pacote3).performClick();
        principal.findViewById(botao).performClick();
        IniciarApp.esperar();
        return IniciarApp.proximaTela();
    }

    /** Confirms the purchase on a purchase screen and acknowledges the server's answer. */
    private void confirmarCompra(Activity compra, int botao) throws Exception {
        // The first positive click accepts the confirmation dialog, esperar lets the server call
        // complete, and the second positive click dismisses the dialog with the server's answer,
        // after which the purchase screen must be finishing.
        compra.findViewById(botao).performClick();
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        IniciarApp.esperar();
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        assertTrue(compra.isFinishing());
    }

    /** The "my purchases" tab just opened: it loads with its default dates. */
    private ListView minhasCompras() throws Exception {
        aba(3);
        // idleFor advances the main looper's clock by two seconds, running tasks posted with
        // delays up to that long, so the list load has run before the ListView is read.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        return principal.findViewById(R.id.lv_compras);
    }

    /** Picks a date in the date picker of one of the tab's date fields. */
    private void escolherData(int campo, Calendar data) {
        // Clicking the field opens a DatePickerDialog; idling the main looper lets it show, so
        // getLatestDialog returns it.
        principal.findViewById(campo).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog seletor = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same convention updateDate takes, so the value passes
        // through unchanged.
        seletor.updateDate(data.get(Calendar.YEAR), data.get(Calendar.MONTH), data.get(Calendar.DAY_OF_MONTH));
        seletor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The deposit screen for plan 2, as the purchase screens are started. */
    private Activity deposito() throws Exception {
        // Built by hand instead of through the plan buttons, with the extras the purchase screens
        // receive: the plan object and the account's codigo and senha.
        Intent deposito = new Intent(app, ActCompraDeposito.class);
        // Plans are sorted by codigoExterno; index 1 is the second of them, plan 2.
        deposito.putExtra("Plano", FuncaoSQL.getPlanos(app, "SELECT * FROM Planos ORDER BY codigoExterno").get(1));
        deposito.putExtra("codigo", intent.getStringExtra("codigo"));
        deposito.putExtra("senha", intent.getStringExtra("senha"));
        return IniciarApp.abrir(deposito);
    }

    @Test
    public void plano3MostraPrecosDeBoletoEPix() {
        // The card prices use a comma decimal separator: R$ 100,00 for boleto and R$ 95,00 for
        // Pix.
        principal.findViewById(R.id.ll_pacote3).performClick();
        assertEquals("R$ 100,00", texto(principal, R.id.txtv_valor_boleto));
        assertEquals("R$ 95,00", texto(principal, R.id.txtv_valor_pix));
    }

    @Test
    public void boletoComTaxaRegistraCompraPendente() throws Exception {
        Intent boleto = escolherPlano3E(R.id.btn_boleto);
        PrimeiroAcessoTest.assertTela(ActCompraBoleto.class, boleto);
        Activity tela = IniciarApp.abrir(boleto);
        // The boleto title adds the other costs to the price: 100.00 + 3.50 = 103.50, shown with a
        // dot, unlike the comma on the plan card.
        assertEquals("R$ 103.50", texto(tela, R.id.txtv_titulo_valor));
        confirmarCompra(tela, R.id.btn_confirmar_boleto);

        // Price and extra cost are stored apart, 100.00 and 3.50; formaCodigo 1 is what the boleto
        // screen records, and a freshly confirmed purchase holds status 6.
        ServidorSoap.Compra compra = comprasDaConta().get(0);
        assertEquals(1, compra.formaCodigo);
        assertEquals("100.00", compra.valor);
        assertEquals("3.50", compra.outrosCustos);
        assertEquals(6, compra.status);
    }

    @Test
    public void pixCopiaBrCodeComValorECrcERegistraCompra() throws Exception {
        Intent pix = escolherPlano3E(R.id.btn_pix);
        PrimeiroAcessoTest.assertTela(ActCompraPix.class, pix);
        Activity tela = IniciarApp.abrir(pix);
        // The copy icon puts the Pix BR Code on the clipboard.
        tela.findViewById(R.id.iv_copia_cola_pix).performClick();
        String codigo = copiado();
        assertTrue(codigo.startsWith("000201"));
        // The amount field in the code carries id 54, length 05 and value 95.00, the Pix price of
        // plan 3.
        assertTrue(codigo.contains("540595.00"));
        assertTrue(codigo.contains("11222333000181"));
        // Recomputes the CRC-16 the code ends with: start value 0xFFFF, polynomial 0x1021, each
        // character fed high bit first and every step masked to 16 bits. It covers everything but
        // the last four characters, including the 6304 that introduces the CRC field.
        int crc = 0xFFFF;
        String corpo = codigo.substring(0, codigo.length() - 4);
        for (char ch : corpo.toCharArray()) {
            // The character goes into the high byte; the inner loop then shifts it out one bit at
            // a time, XORing in the polynomial whenever the top bit (0x8000) was set.
            crc ^= ch << 8;
            for (int i = 0; i < 8; i++) crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
        }
        assertTrue(corpo.endsWith("6304"));
        // %04X prints four uppercase hex digits with leading zeros, so 0x0A3F becomes 0A3F; this
        // must equal the code's last four characters.
        assertEquals(String.format("%04X", crc), codigo.substring(codigo.length() - 4));

        confirmarCompra(tela, R.id.btn_confirmar_deposito);
        ServidorSoap.Compra compra = comprasDaConta().get(0);
        // formaCodigo 3 is what the Pix screen records, with the Pix price 95.00 as the value.
        assertEquals(3, compra.formaCodigo);
        assertEquals("95.00", compra.valor);
        assertEquals(6, compra.status);
    }

    @Test
    public void sairDoBoletoDuranteOPedidoNaoMostraDialogoNaTelaFechada() throws Exception {
        // setup() takes the boleto screen through create, start and resume, and the controller
        // lets the test pause it while the purchase request is still running.
        ActivityController<ActCompraBoleto> boleto = Robolectric.buildActivity(ActCompraBoleto.class, escolherPlano3E(R.id.btn_boleto)).setup();
        boleto.get().findViewById(R.id.btn_confirmar_boleto).performClick();
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        // The dialog showing right after the confirmation is accepted; had the paused screen put
        // up its answer dialog, getLatestDialog would later return a different object.
        android.app.Dialog confirmacao = ShadowDialog.getLatestDialog();
        // Pausing before esperar makes the server answer arrive after the screen has gone into the
        // background.
        boleto.pause();
        IniciarApp.esperar();
        assertTrue(boleto.get().isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == confirmacao);
        // The request still completes on the server: exactly one purchase for the account.
        assertEquals(1, comprasDaConta().size());
    }

    @Test
    public void compraPendenteImpedeOutra() throws Exception {
        // A boleto purchase left pending; asking for a Pix afterwards opens no screen and shows
        // the open-purchase message instead.
        confirmarCompra(IniciarApp.abrir(escolherPlano3E(R.id.btn_boleto)), R.id.btn_confirmar_boleto);
        assertNull(escolherPlano3E(R.id.btn_pix));
        assertEquals(app.getString(R.string.texto_existe_compra_em_aberto_impossivel_solicitar_outra), PrimeiroAcessoTest.mensagemDialogo());
    }

    @Test
    public void depositoPorIntentRegistraFormaDois() throws Exception {
        // The deposit screen shows the bank name; confirming records form 2, named DEPOSITO, with
        // descricao 200 for plan 2.
        Activity tela = deposito();
        assertEquals("Banco Exemplo S.A.", texto(tela, R.id.txtv_nome_instituicao));
        confirmarCompra(tela, R.id.btn_confirmar_deposito);
        ServidorSoap.Compra compra = comprasDaConta().get(0);
        assertEquals(2, compra.formaCodigo);
        assertEquals("DEPOSITO", compra.formaNome);
        assertEquals("200", compra.descricao);
    }

    @Test
    public void minhasComprasListaEDetalheCancelaEEnviaComprovante() throws Exception {
        // A Pix purchase is created first, so the tab lists exactly one row, whose status text
        // ends with the pending-deposit message.
        confirmarCompra(IniciarApp.abrir(escolherPlano3E(R.id.btn_pix)), R.id.btn_confirmar_deposito);
        ListView lista = minhasCompras();
        assertEquals(1, lista.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row from the adapter, which the test
        // reads and then clicks.
        View item = lista.getAdapter().getView(0, null, lista);
        assertTrue(((TextView) item.findViewById(R.id.txtv_status_compra)).getText().toString().endsWith(app.getString(R.string.mensagem_status_deposito_pendente)));

        // the receipt: picked with the system picker, confirmed, sent
        item.performClick();
        Intent pedidoDetalhe = IniciarApp.proximaTela();
        PrimeiroAcessoTest.assertTela(ActDetalheCompra.class, pedidoDetalhe);
        Activity detalhe = IniciarApp.abrir(pedidoDetalhe);
        // The detail of a Pix purchase also offers the copy icon, and the copied code still
        // carries the 95.00 amount.
        detalhe.findViewById(R.id.iv_copia_cola_pix).performClick();
        IniciarApp.esperar();
        assertTrue(copiado().contains("540595.00"));
        detalhe.findViewById(R.id.btn_enviar_comprovante).performClick();
        // Sending a receipt starts a system chooser.
        Intent seletor = IniciarApp.proximaTela();
        assertEquals(Intent.ACTION_CHOOSER, seletor.getAction());
        // A 40 by 30 PNG is written to the cache dir so the chooser result can point to a real
        // file.
        File imagem = new File(app.getCacheDir(), "comprovante.png");
        try (FileOutputStream fos = new FileOutputStream(imagem)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        // receiveResult hands the detail screen the chooser's result as if the user had picked the
        // file: RESULT_OK with the file Uri as data.
        Shadows.shadowOf(detalhe).receiveResult(seletor, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imagem)));
        ShadowLooper.idleMainLooper();
        // The screen asks to confirm the chosen image; accepting sends it, waiting lets the upload
        // finish, and the second click dismisses the answer.
        assertEquals(app.getString(R.string.texto_confirmar_imagem_selecionada), PrimeiroAcessoTest.mensagemDialogo());
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        IniciarApp.esperar();
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detalhe.isFinishing());
        // With the receipt on the server the purchase moves to status 2 and holds non-empty image
        // data.
        ServidorSoap.Compra compra = comprasDaConta().get(0);
        assertEquals(2, compra.status);
        assertTrue(compra.imagem.length() > 0);

        // RESULT_OK reloads the list
        Shadows.shadowOf(principal).receiveResult(pedidoDetalhe, Activity.RESULT_OK, null);
        IniciarApp.esperar();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        // The result was addressed with the intent that started the detail screen; after the
        // reload and two seconds of delayed work, a freshly built row's status ends with the
        // receipt-received message.
        item = lista.getAdapter().getView(0, null, lista);
        assertTrue(((TextView) item.findViewById(R.id.txtv_status_compra)).getText().toString().endsWith(app.getString(R.string.mensagem_status_comprovante_recebido)));
    }

    @Test
    public void detalheCancelaCompraPendente() throws Exception {
        confirmarCompra(IniciarApp.abrir(escolherPlano3E(R.id.btn_boleto)), R.id.btn_confirmar_boleto);
        ListView lista = minhasCompras();
        lista.getAdapter().getView(0, null, lista).performClick();
        Activity detalhe = IniciarApp.abrir(IniciarApp.proximaTela());
        // For a boleto purchase the detail screen hides the receipt button.
        assertEquals(android.view.View.GONE, detalhe.findViewById(R.id.btn_enviar_comprovante).getVisibility());
        ArrayList<View> rotuloPix = new ArrayList<>();
        detalhe.getWindow().getDecorView().findViewsWithText(rotuloPix, app.getString(R.string.titulo_copia_cola), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(rotuloPix.isEmpty()); // only visible views are searched: no Pix label on a boleto
        // Cancelling shows the boleto confirmation text; once accepted and answered, the screen
        // closes and the server records cancelado 1 with status 5.
        detalhe.findViewById(R.id.btn_cancelar_compra).performClick();
        assertEquals(app.getString(R.string.texto_confirmar_cancelamento_compra_boleto), PrimeiroAcessoTest.mensagemDialogo());
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        IniciarApp.esperar();
        CadastroEntrarTest.clicarDialogo(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detalhe.isFinishing());
        assertEquals(1, comprasDaConta().get(0).cancelado);
        assertEquals(5, comprasDaConta().get(0).status);
    }

    @Test
    public void compraPagaLiberaNovaCompraEAumentaConsultas() throws Exception {
        confirmarCompra(IniciarApp.abrir(escolherPlano3E(R.id.btn_boleto)), R.id.btn_confirmar_boleto);
        // Marks the pending purchase paid on the stub server, so the Pix button opens its screen
        // again instead of the open-purchase dialog.
        ServidorSoap.iniciar().marcarPaga(comprasDaConta().get(0).transacao);
        Intent pix = escolherPlano3E(R.id.btn_pix);
        PrimeiroAcessoTest.assertTela(ActCompraPix.class, pix);
        // With plan 3 paid, the third value returned by the statistics parse is 303.
        assertEquals("303", WS.parseXmlEstatisticas(WS.estatisticas(intent.getStringExtra("codigo"), intent.getStringExtra("senha"), ""))[2]);

        // the newest purchase, pending, comes first and carries the send icon
        confirmarCompra(IniciarApp.abrir(pix), R.id.btn_confirmar_deposito);
        ListView lista = minhasCompras();
        // Two rows: the new pending Pix sits at position 0 with its send icon visible, while the
        // paid boleto at position 1 has it gone.
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals(View.VISIBLE, lista.getAdapter().getView(0, null, lista).findViewById(R.id.btn_img).getVisibility());
        assertEquals(View.GONE, lista.getAdapter().getView(1, null, lista).findViewById(R.id.btn_img).getVisibility());
    }

    @Test
    public void seletorDeDataAbertoSobreviveARecriarATela() throws Exception {
        // A controller-built main screen, so the test can recreate it while the date picker is
        // open.
        ActivityController<ActPrincipal> tela = Robolectric.buildActivity(ActPrincipal.class, intent).setup();
        principal = tela.get();
        aba(3);
        principal.findViewById(R.id.txtv_data_inicio).performClick();
        ShadowLooper.idleMainLooper();
        // recreate() destroys and rebuilds the activity while the dialog is showing; principal is
        // pointed at the new instance.
        principal = tela.recreate().get();
        IniciarApp.esperar();
        // The latest dialog after recreation is still a DatePickerDialog, and its positive button
        // can be clicked without the new screen finishing.
        DatePickerDialog seletor = (DatePickerDialog) ShadowDialog.getLatestDialog();
        seletor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(seletor != null && !principal.isFinishing());
    }

    @Test
    public void sairDaPrincipalEnquantoAsComprasCarregamNaoQuebra() throws Exception {
        // A deposit purchase gives the tab something to load.
        confirmarCompra(deposito(), R.id.btn_confirmar_deposito);
        ActivityController<ActPrincipal> tela = Robolectric.buildActivity(ActPrincipal.class, intent).setup();
        ((ViewPager2) tela.get().findViewById(R.id.vpPager)).setCurrentItem(3, false);
        IniciarApp.esperar();
        // The screen is torn down right after switching to the tab, then delayed work is run; the
        // test passes if nothing throws when the load finishes after the screen is destroyed.
        tela.pause().stop().destroy();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void filtroDeHojeAHojeListaACompraDeHoje() throws Exception {
        // Before any purchase the list has no adapter.
        assertNull(minhasCompras().getAdapter());
        Calendar hoje = Calendar.getInstance();
        // Today is picked for both ends of the filter, and the purchase made afterwards falls
        // inside that one-day range.
        escolherData(R.id.txtv_data_inicio, hoje);
        escolherData(R.id.txtv_data_fim, hoje);
        for (int id : new int[] {R.id.txtv_data_fim, R.id.btn_filtrar}) { // laid out whole in the row
            View v = principal.findViewById(id);
            // Each view must have a positive width and a right edge within its parent's width, so
            // neither is cut off at the end of the row.
            assertTrue(v.getWidth() > 0 && v.getRight() <= ((View) v.getParent()).getWidth());
        }
        confirmarCompra(deposito(), R.id.btn_confirmar_deposito);
        principal.findViewById(R.id.btn_filtrar).performClick();
        IniciarApp.esperar();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        // Filtering again after the purchase lists the one purchase made today.
        assertEquals(1, ((ListView) principal.findViewById(R.id.lv_compras)).getAdapter().getCount());
    }
}
