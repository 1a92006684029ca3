/*
 * Runs the sign-up screen. A button tap checks the fields in order through validaCampos and
 * validaDocumento. If they pass, a background thread sends them through WS and reads back a
 * two-element reply of a code and a message. Replies reach the main thread through a Handler,
 * where the progress dialog is dismissed, the clicou flag is cleared and a dialog is shown. The
 * flag stops a second request from starting while one is running. The positive button of the
 * result dialog stores local login data and opens ActEntrar or ActPrincipal, then closes this
 * screen with RESULT_OK.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.MaskEditUtil;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

public class ActCadastro extends AppCompatActivity {
	
	public ActCadastro() {
		super();
	}
	
	private EditText edNome;
	private EditText edCpfCnpj;
	private EditText edTelefone;
	private EditText edEmail;
	private EditText edSenha;
	private EditText edSenhaConfirma;
	private Button btnCadastrar;
	private final AtomicBoolean clicou = new AtomicBoolean();
	private String device;
	/**
	 * Set in onCreate before auxInit runs, because initComponentes and every dialog use it.
	 */
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.layout_act_cadastro );
		// Obtém a barra de ações atual
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setTitle( "  " + getString( R.string.titulo_act_dados_cobranca ) );
			ab.setLogo( R.drawable.ic_launcher );
			ab.setDisplayUseLogoEnabled( true );
			ab.setDisplayShowHomeEnabled( true );
		}
		// Ajusta as janelas
		View rootView = findViewById( R.id.root_cadastro );
		if (rootView != null) {
			int paddingLeft = rootView.getPaddingLeft();
			int paddingTop = rootView.getPaddingTop();
			int paddingRight = rootView.getPaddingRight();
			int paddingBottom = rootView.getPaddingBottom();
			ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    ( v, windowInsets ) -> {
						Insets systemBars = windowInsets.getInsets( WindowInsetsCompat.Type.systemBars() );
						v.setPadding( paddingLeft + systemBars.left,
								paddingTop + systemBars.top,
								paddingRight + systemBars.right,
								paddingBottom + systemBars.bottom );
						// Returning CONSUMED stops child views from also padding for the same
						// bars.
						return WindowInsetsCompat.CONSUMED;
					} );
		}
		context = ActCadastro.this;
		auxInit();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		clicou.set( false );
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		clicou.set( false );
	}
	
	private void auxInit() {
		initComponentes();
		initEventos();
	}
	
	private void initComponentes() {
		clicou.set( false );
		// The && short-circuits, so criaArquivoConf runs only when the stored value is blank, and
		// the value is read again only if that call returns true.
		device = Funcao.descriptografa( Funcao.configExiste( context ) );
		if (device.trim().isEmpty() && Funcao.criaArquivoConf( Funcao.nextSessionId(), ActCadastro.this )) {
			device = Funcao.descriptografa( Funcao.configExiste( context ) );
		}
		edNome = findViewById( R.id.ed_cadastro_nome_completo );
		edCpfCnpj = findViewById( R.id.ed_cadastro_cpf_cnpj );
		edTelefone = findViewById( R.id.ed_cadastro_telefone );
		// Only the phone field gets an input mask; the CPF/CNPJ field is cleaned with
		// Funcao.somenteNumerosLetras when it is checked and when it is sent.
		edTelefone.addTextChangedListener( MaskEditUtil.mask( edTelefone, MaskEditUtil.FORMAT_FONE ) );
		edEmail = findViewById( R.id.ed_cadastro_email );
		edSenha = findViewById( R.id.ed_cadastro_senha );
		edSenhaConfirma = findViewById( R.id.ed_cadastro_senha_confirma );
		btnCadastrar = findViewById( R.id.btn_cadastrar );
	}
	
	private void initEventos() {
		// An empty string from validaCampos means every check passed; otherwise it holds the first
		// failing message.
		btnCadastrar.setOnClickListener( v -> {
			final String mensagem = validaCampos();
			if (mensagem.isEmpty()) {
				solicitarCadastroThread();
			} else {
				Funcao.alertDialog( context,
						getString( R.string.dados ),
						mensagem,
						getString( R.string.ok ) );
			}
		} );
	}
	
	/**
	 * Result runnable for the dialog whose OK button navigates onward. It always passes empty
	 * negative and neutral labels, so alertDialogAutMsg shows only the positive button. The code
	 * decides the target screen, and the password is passed on to ActPrincipal.
	 */
	final class RunnableAlertCustomCadastro implements Runnable {
		private final String titulo;
		private final String texto;
		private final String btnPositivo;
		private final String btnNegativo;
		private final String btnNeutro;
		private final String codigo;
		private final String senha;
		
		RunnableAlertCustomCadastro(String titulo, String texto, String btnPositivo, String codigo, String senha) {
			this.titulo = titulo;
			this.texto = texto;
			this.btnPositivo = btnPositivo;
			this.btnNegativo = "";
			this.btnNeutro = "";
			this.codigo = codigo;
			this.senha = senha;
		}
		
		@Override
		public void run() {
			// Cleared before the dialog is shown, so the user can tap Cadastrar again even if the
			// dialog is left open.
			clicou.set( false );
			ProgressDialogUtil.dismissProgressDialog();
			alertDialogAutMsg(titulo,
					texto,
					btnPositivo,
					btnNegativo,
					btnNeutro,
					codigo, senha );
		}
	}
	
	/**
	 * Plain single-button failure message that also releases the in-flight flag and the progress
	 * dialog.
	 */
	final class RunnableAlertCustom implements Runnable {
		private final String titulo;
		private final String texto;
		private final String btnPositivo;
		
		RunnableAlertCustom(String titulo, String texto, String btnPositivo) {
			this.titulo = titulo;
			this.texto = texto;
			this.btnPositivo = btnPositivo;
		}
		
		@Override
		public void run() {
			clicou.set( false );
			ProgressDialogUtil.dismissProgressDialog();
			Funcao.alertDialog( context,
					titulo,
					texto,
					btnPositivo );
		}
	}
	
	private void solicitarCadastroThread() {
		// Obter um handler para comunicar com a thread principal
		Handler handler = new Handler( Looper.getMainLooper() );
		// The progress dialog is shown on the main thread before the worker starts; every result
		// runnable dismisses it.
		ProgressDialogUtil.showProgressDialog( this,
				getString( R.string.titulo_autenticacao ),
				getString( R.string.por_favor_aguarde ) );
		// Oculta o teclado antes de fazer alguma coisa
		Funcao.hideSoftKeyboard( this );
		// Both the network check and the WS call run on this worker thread; any change to the UI
		// goes through handler.
		new Thread( () -> {
			if (Funcao.isNetworkOnline( context )) {
				// This flag blocks a second request while one is in flight (checked and set in one
				// step, so two quick taps cannot both pass); every result path and onResume/onRestart
				// clear it again.
				if (clicou.compareAndSet( false, true )) {
					try {
						// The phone is sent with Funcao.somenteNumero applied and the password is
						// trimmed, matching how validaCampos checked them.
						String[] resposta = WS.parseXmlCadastrar( WS.cadastrar(
								edNome.getText().toString(),
								Funcao.somenteNumerosLetras( edCpfCnpj.getText().toString() ),
								Funcao.somenteNumero( edTelefone.getText().toString() ),
								edEmail.getText().toString(),
								edSenha.getText().toString().trim(),
								device ) );
						// The reply is inspected on the main thread. The branches below each post
						// one more runnable with zero delay, which runs after this one finishes.
						handler.postDelayed( () -> {
							// A reply counts as usable only with at least two elements and a
							// non-empty code and message; anything else, including null, shows the
							// generic server error.
							if (resposta != null && resposta.length > 1
									&& !"".equals(resposta[0])
									&& !"".equals(resposta[1])) {
								if (resposta[0].equals( "0" )) {
									// For this exact server text the server message is replaced by
									// a local string, and code "0" is kept, so OK leads to
									// ActEntrar.
									if (resposta[1].equals( "CADASTRO J\u00c1 REALIZADO" )) {
										handler.postDelayed( new RunnableAlertCustomCadastro(
												getString( R.string.titulo_autenticacao ),
												getString( R.string.texto_usuario_ja_cadastrado ),
												getString( R.string.ok ),
												resposta[0], "" ), 0 );
									} else {
										// Any other message that comes with code "0" is shown as
										// it is, and the screen stays open.
										final String mensagem = resposta[1];
										handler.postDelayed( () -> {
											ProgressDialogUtil.dismissProgressDialog();
											clicou.set( false );
											Funcao.alertDialog( ActCadastro.this,
													getString( R.string.titulo_autenticacao ),
													mensagem,
													getString( R.string.ok ) );
										}, 0 );
									}
								} else {
									// Any code other than "0" is treated as the new account code.
									// The message repeats the code and the trimmed password so the
									// user can note them, and both are passed on for the OK
									// button.
									handler.postDelayed( new RunnableAlertCustomCadastro(
											getString( R.string.titulo_autenticacao ),
											resposta[1] + "\n" + getString( R.string.texto_anotar_dados_cadastro) + resposta[0] + getString( R.string.texto_anotar_dados_cadastro_parte_2 ) + edSenha.getText().toString().trim()+ getString( R.string.texto_anotar_dados_cadastro_parte_3 ),
											getString( R.string.ok ),
											resposta[0], edSenha.getText().toString().trim() ), 0 );
								}
							} else {
								handler.postDelayed( new RunnableAlertCustom( getString( R.string.falha ),
									getString(R.string.erro_no_servidor_novamente),
									getString( R.string.ok )), 0 );
							}
						}, 0 );
					} catch (final Exception e) {
						handler.postDelayed( new RunnableAlertCustom( getString( R.string.falha ),
								getString(R.string.erro_no_servidor_novamente),
								getString( R.string.ok )), 0 );
						Funcao.exibePrintStackTrace( e );
					}
				} else {
					// Reached when the flag was already set: the dialog shown for this tap is
					// dismissed and the flag is cleared.
					ProgressDialogUtil.dismissProgressDialog();
					clicou.set( false );
				}
			} else {
				// When offline the flag is never set; the runnable still clears it and dismisses
				// the dialog.
				handler.postDelayed( new RunnableAlertCustom( getString( R.string.internet ),
					getString(R.string.dispositivo_perdeu_conexao_com_internet),
					getString( R.string.ok )), 0 );
			}
		} ).start();
	}
	
	private void alertDialogAutMsg(String titulo, String msg, String msgBotaoPositivo, String msgBotaoNegativo, String msgBotaoNeutro, String codigo, String senha) {
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		// The dialog cannot be dismissed with back or an outside tap, so the user must press a
		// button.
		builder.setCancelable( false );
		builder.setTitle( titulo );
		builder.setMessage( msg );
		// Each button is added only when its label is non-empty.
		if (!"".equals( msgBotaoPositivo )) {
			builder.setPositiveButton( msgBotaoPositivo, (dialog, which) -> {
				// FuncaoSQL.souCliente is called with true before navigating in both branches.
				FuncaoSQL.souCliente( context, true );
				if ("0".equals( codigo )) {
					setActEntrar();
				} else {
					// Integer.parseInt needs a numeric code here; a non-numeric code throws
					// NumberFormatException.
					FuncaoSQL.insereAtualizaLogin( context, Integer.parseInt( codigo ), null );
					FuncaoSQL.insereAcesso( context, codigo, null );
					setActPrincipal( codigo, senha );
				}
			} );
		}
		if (!"".equals( msgBotaoNegativo )) {
			// The negative button uses the fixed R.string.nao label, not msgBotaoNegativo.
			builder.setNegativeButton( getString( R.string.nao ), (dialog, which) -> {} );
		}
		if (!"".equals( msgBotaoNeutro )) {
			builder.setNeutralButton( msgBotaoNeutro, (dialog, which) -> {} );
		}
		builder.show();
	}
	
	/**
	 * Checks run in a fixed order and return at the first failure, so only one message shows at a
	 * time.
	 */
	private String validaCampos() {
		if (edNome.getText().toString().trim().isEmpty()) {
			return getString( R.string.texto_campo_nome_vazio );
		}
		// The trimmed name needs an inner space and more than two characters: "Ana" fails, "A B"
		// passes.
		if (!edNome.getText().toString().trim().contains( " " ) || edNome.getText().toString().trim().length() <= 2) {
			return getString( R.string.texto_campo_nome_incompleto );
		}
		if (Funcao.somenteNumerosLetras( edCpfCnpj.getText().toString() ).isEmpty()) {
			return getString( R.string.numero_para_consulta_invalido );
		} else {
			String documento = validaDocumento();
			if (!documento.isEmpty()) {
				return documento;
			}
		}
		if (Funcao.somenteNumero( edTelefone.getText().toString() ).isEmpty()) {
			return getString( R.string.texto_campo_telefone_vazio );
		}
		// A phone with fewer than 10 characters after Funcao.somenteNumero fails, for example 9
		// digits.
		if (Funcao.somenteNumero( edTelefone.getText().toString() ).length() < 10) {
			return getString( R.string.texto_campo_telefone_incompleto );
		}
		if (edEmail.getText().toString().trim().isEmpty()) {
			return getString( R.string.texto_campo_email_vazio );
		}
		if (!Funcao.validaEmail( edEmail.getText().toString().trim() )) {
			return getString( R.string.texto_campo_email_incompleto );
		}
		if (edSenha.getText().toString().trim().isEmpty()) {
			return getString( R.string.texto_campo_senha_vazio );
		}
		// Passwords are compared after trimming, so a trailing space in only one field still
		// matches.
		if (!edSenha.getText().toString().trim().equals( edSenhaConfirma.getText().toString().trim() )) {
			return getString( R.string.texto_campo_senha_confirma_incorreto );
		}
		return "";
	}
	
	private String validaDocumento() {
		String doc = Funcao.verificaCpfCnpj( Funcao.somenteNumerosLetras(
				edCpfCnpj.getText().toString() ) );
		// Turns the label returned by Funcao.verificaCpfCnpj into a message: "CPF-0" and "CNPJ-0"
		// give the type-specific invalid text, "CPF" and "CNPJ" are accepted as an empty string,
		// and any other label gives the generic invalid-number text.
		switch (doc) {
			case "CPF-0":
				doc = getString( R.string.cpf_invalido );
				break;
			case "CNPJ-0":
				doc = getString( R.string.cnpj_invalido );
				break;
			case "CPF":
			case "CNPJ":
				doc = "";
				break;
			default:
				doc = getString( R.string.numero_para_consulta_invalido );
				break;
		}
		return doc;
	}
	
	private void setActPrincipal(String codigo, String senha) {
		// Envia o mensagem de finalizar a classe atual e abre outra classe
		Intent iRetorno = new Intent();
		iRetorno.putExtra( "finish", true );
		// RESULT_OK with the "finish" extra is set before finish() so the calling activity
		// receives it and closes.
		setResult( RESULT_OK, iRetorno );
		Intent intent = new Intent( context, ActPrincipal.class );
		intent.putExtra( "codigo", codigo );
		intent.putExtra( "senha", senha );
		startActivity( intent );
		// finish runs after startActivity, so the result set above goes to the caller and this
		// screen leaves the back stack.
		finish();
	}
	
	private void setActEntrar() {
		// Envia o mensagem de finalizar a classe atual e abre outra classe
		Intent iRetorno = new Intent();
		iRetorno.putExtra( "finish", true );
		// Same result signal as in setActPrincipal, sent before finish so the caller closes too.
		setResult( RESULT_OK, iRetorno );
		Intent intent = new Intent( context, ActEntrar.class );
		startActivity( intent );
		finish();
	}
	
}
