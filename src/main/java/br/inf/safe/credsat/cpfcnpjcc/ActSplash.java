/*
 * Runs the launch screen: it shows a loading indicator, prepares the local database on a worker
 * thread, syncs package data, the FAQ and the privacy policy from the web service when the network
 * is online, and then opens the next screen. A missing database file marks a first access. On that
 * path the database is created, the alter scripts for the default starting version are applied,
 * and the terms screen opens. Otherwise the saved Parametros flags and the stored privacy policy
 * choose among the terms, privacy policy, login and client-introduction screens. Database writes
 * that come from network results are posted to the main looper, and each navigation runnable hides
 * the loader, starts one activity and finishes the splash.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Configuracao;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Login;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Parametros;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.PoliticaPrivacidade;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.CRUD;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Const;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.InitSQL;
import br.inf.safe.credsat.cpfcnpjcc.ws.WS;

import java.util.Date;
import java.util.List;

public class ActSplash extends AppCompatActivity
{
	private         ProgressBar       pb;
	private         TextView          txtvCarregando;
	private         Context           context;
	private         String            versao;
	/**
	 * Saved login, read on the worker thread and passed to ActEntrar as the "login" extra; it
	 * stays null on the first-access path.
	 */
	private         Login             login;
	/**
	 * Single Parametros row; its termo and cliente flags choose the destination screen.
	 */
	private         Parametros        parametros;
	/**
	 * Local privacy policy row, read again after each sync; when an accepted one exists it is
	 * checked against the server's change date.
	 */
	private         PoliticaPrivacidade pp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_act_splash);
		View root = findViewById(R.id.root_splash);
		if (root != null)
		{
			// The layout's padding is captured once, so each inset pass adds the system-bar sizes
			// to the original values instead of stacking them. For example, a layout top of 16 and
			// a status bar of 24 gives 40 on every pass.
			final int initialLeft   = root.getPaddingLeft();
			final int initialTop    = root.getPaddingTop();
			final int initialRight  = root.getPaddingRight();
			final int initialBottom = root.getPaddingBottom();
			ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) ->
			{
				Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				view.setPadding(initialLeft + bars.left, initialTop + bars.top, initialRight + bars.right, initialBottom + bars.bottom);
				// Consuming the insets keeps child views from applying the same system-bar space
				// again.
				return WindowInsetsCompat.CONSUMED;
			});
		}

		// context must be set before auxInit, because the sync helpers and worker threads use it.
		context = this;
		auxInit();
	}

	private void auxInit()
	{
		initComponentes();
		iniciando();
	}

	private void initComponentes()
	{
		login = null;
		Typeface tf = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "fonts/futura_md_br.ttf");
		pb = findViewById(R.id.pb_splash_carregando);
		TextView txtvCpfCnpj = findViewById(R.id.txtv_cpf_cnpj);
		txtvCpfCnpj.setTypeface(tf);
		// COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the size is not
		// scaled a second time.
		txtvCpfCnpj.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_splash));
		TextView txtvConsultaCheques = findViewById(R.id.txtv_consulta_de_cheques);
		txtvConsultaCheques.setTypeface(tf);
		txtvConsultaCheques.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_splash));
		txtvCarregando = findViewById(R.id.txtv_texto_carregando);
		txtvCarregando.setTypeface(tf);
	}

	private void iniciando()
	{
		// Navigation runnables are posted here from the worker thread so that startActivity and
		// finish run on the UI thread. With a zero delay they queue behind sync writes already
		// posted to the same looper, so those writes run first.
		Handler handlerPrincipal = new Handler(Looper.getMainLooper());
		labelCarregando(true);
		// primeiroAcesso must run before anything opens the database, since it depends on whether
		// the database file exists yet.
		if (primeiroAcesso())
		{
			// The database and its alters must exist before the sync helpers write into it. On
			// this path the policy sync stores a built-in default when no policy can be fetched.
			new Thread(() ->
			{
				criaBancoDeDados();
				criaAlteracaoBancoDeDados(Const.DEFAULT_ALTER_PRIMEIRO_ACESSO);
				atualizarPacotes(Const.VERSAO_APP);
				atualizarFaq();
				atualizarPoliticaPrivacidade(true);
				setActTermo();
				labelCarregando(false);
				pp = FuncaoSQL.getPoliticaPrivacidade(this, null);
			}).start();
		}else
		{
			new Thread(() ->
			{
				// ajustaBD runs first so that the Planos and Atualizacao tables exist before the
				// alters and syncs below.
				ajustaBD();
				Configuracao config = null;
				try
				{
					// A failing query is swallowed and treated like a missing row, which reruns
					// the alters from the default first-access version.
					config = FuncaoSQL.getConfiguracao(context, "SELECT * FROM Configuracao LIMIT 1");
				}catch (Exception ignored)
				{
				}

				if (config != null)
				{
					// VERSAO_CODE (6) is the same target version passed to getListaAlter, so only
					// older databases are altered.
					if (config.getVersaoApp() < Const.VERSAO_CODE)
					{
						criaAlteracaoBancoDeDados(config.getVersaoApp());
					}
				} else
				{
					// With no configuration row, the database is treated like a first access and
					// gets the alters from the default starting version.
					criaAlteracaoBancoDeDados(Const.DEFAULT_ALTER_PRIMEIRO_ACESSO);
				}

				// On this path the package sync is sent the version stored in the database, not
				// the compiled one.
				versao = FuncaoSQL.getVersao(context);
				atualizarPacotes(versao);
				atualizarFaq();
				pp = FuncaoSQL.getPoliticaPrivacidade(this, null);
				// With no stored policy, a sync is tried without the built-in default and the row
				// is read again.
				if (pp == null)
				{
					atualizarPoliticaPrivacidade(false);
					pp = FuncaoSQL.getPoliticaPrivacidade(this, null);
				}
				login = FuncaoSQL.getLogin(context, "SELECT * FROM Login_Salvo");
				parametros = FuncaoSQL.getParametros(context, "SELECT * FROM Parametros LIMIT 1");
				// A missing Parametros row, or a termo other than 1, goes to the terms screen. A
				// stored policy not yet accepted (aceito 0) opens in ACEITO_POSTERIOR mode for
				// clients (cliente 1) and in PRIMEIRO_ACESSO mode otherwise.
				if (parametros != null)
				{
					if (parametros.getTermo() == 1)
					{
						if (pp != null && pp.getAceito() == 0)
						{
							if (parametros.getCliente() == 1)
							{
								handlerPrincipal.postDelayed(runnableIniciarActPoliticaPrivacidadeAceitoPosterior, 0);
							} else
							{
								handlerPrincipal.postDelayed(runnableIniciarActPoliticaPrivacidade, 0);
							}
						} else
						{
							// When the policy is accepted or absent, a newer server policy reopens
							// it in ACEITO_POSTERIOR mode. Otherwise clients go to the login
							// screen and everyone else to the client introduction.
							if (atualizacaoPoliticaPrivacidade(pp))
							{
								handlerPrincipal.postDelayed(runnableIniciarActPoliticaPrivacidadeAceitoPosterior, 0);
							} else
							{
								if (parametros.getCliente() == 1)
								{
									handlerPrincipal.postDelayed(runnableIniciarActEntrar, 0);
								} else
								{
									handlerPrincipal.postDelayed(runnableIniciarActCliente, 0);
								}
							}
						}
					} else
					{
						handlerPrincipal.postDelayed(runnableIniciarActInicio, 0);
					}
				} else
				{
					handlerPrincipal.postDelayed(runnableIniciarActInicio, 0);
				}
			}).start();
		}
	}

	/**
	 * Garante as tabelas Planos e Atualizacao e seus dados iniciais.
	 */
	private void ajustaBD()
	{
		CRUD crud = null;
		try
		{
			crud = new CRUD(this);
			crud.openDataBase();
			// Seeding is nested. The five default plans go in only when the Planos statement
			// succeeds and the table is empty, and the Atualizacao table is touched only after
			// that first statement succeeded.
			if (crud.executeSQL(InitSQL.createTablePlanos()))
			{
				if (FuncaoSQL.planosVazio(context))
				{
					crud.executeSQL("INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (1, '1','35','100');");
					crud.executeSQL("INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (2, '2','50','200');");
					crud.executeSQL("INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (3, '3','60','300');");
					crud.executeSQL("INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (4, '4','70','400');");
					crud.executeSQL("INSERT INTO Planos (idPlanos, codigoExterno, valor, descricao) VALUES (5, '5','80','500');");
				}
				if (crud.executeSQL(InitSQL.createTableAtualizacao()))
				{
					if (FuncaoSQL.dataAtualizacaoVazio(context))
					{
						// A single Atualizacao row is seeded, and only when the table is empty.
						crud.executeSQL("INSERT INTO Atualizacao (dataAtual) VALUES ('19/04/2016 09:06:00');");
					}
				}
			}
		}catch (Exception e)
		{
			Funcao.exibePrintStackTrace(e);
		}finally
		{
			// crud stays null if the constructor throws, hence the check before closing.
			if (crud != null)
			{
				try
				{
					crud.close();
				}catch (Exception e)
				{
					Funcao.exibePrintStackTrace(e);
				}
			}
		}
	}

	private boolean primeiroAcesso()
	{
		// Only the existence check is needed, so the CRUD is closed right away; true means the
		// database file is not there yet.
		CRUD crud = new CRUD(this);
		boolean exists = crud.existsDataBase();
		try
		{
			crud.close();
		}catch (Exception e)
		{
			Funcao.exibePrintStackTrace(e);
		}
		return !exists;
	}

	private void criaBancoDeDados()
	{
		CRUD crud = new CRUD(this);
		try
		{
			// Requesting a writable database is the only step here; the returned handle is not
			// kept, and CRUD is closed in finally.
			crud.getWritableDatabase();
		}catch (Exception e)
		{
			Funcao.exibePrintStackTrace(e);
		}finally
		{
			try
			{
				crud.close();
			}catch (Exception e)
			{
				Funcao.exibePrintStackTrace(e);
			}
		}
	}

	/**
	 * Can be called from the worker threads because both widget changes go through runOnUiThread;
	 * false uses GONE, which also removes the loader from the layout.
	 */
	private void labelCarregando(boolean visivel)
	{
		if (visivel)
		{
			runOnUiThread(() ->
			{
				pb.setVisibility(View.VISIBLE);
				txtvCarregando.setVisibility(View.VISIBLE);
			});
		} else
		{
			runOnUiThread(() ->
			{
				pb.setVisibility(View.GONE);
				txtvCarregando.setVisibility(View.GONE);
			});
		}
	}

	private void setActTermo()
	{
		startActivity(new Intent(this, ActTermo.class));
		// Finishing the splash after each start means back does not return to it.
		finish();
	}

	private void setActEntrar()
	{
		Intent it = new Intent(this, ActEntrar.class);
		// The saved login travels as the "login" extra and may be null.
		it.putExtra("login", login);
		startActivity(it);
		finish();
	}

	private void setActCliente()
	{
		startActivity(new Intent(this, ActIntroCliente.class));
		finish();
	}

	private void atualizarPacotes(String versao)
	{
		Handler handlerAtualizaPacotes = new Handler(Looper.getMainLooper());
		// Runs only when online. The request and the XML parse run on the calling worker thread,
		// while the database writes are posted to the main looper.
		if (Funcao.isNetworkOnline(context))
		{
			try
			{
				List parseXmlAtualizaPacotes = WS.parseXmlAtualizaPacotes(WS.atualizarPacotes(versao));
				handlerAtualizaPacotes.postDelayed(() ->
				{
					if (parseXmlAtualizaPacotes != null && !parseXmlAtualizaPacotes.isEmpty())
					{
						// The parsed list is read by position: index 0 holds the items given to
						// atualizaData together with the string at index 2, and a non-empty string
						// at index 3 is the new boleto cost.
						if (parseXmlAtualizaPacotes.get(0) != null && !((List) parseXmlAtualizaPacotes.get(0)).isEmpty())
						{
							FuncaoSQL.atualizaData(context, (List) parseXmlAtualizaPacotes.get(0), (String) parseXmlAtualizaPacotes.get(2));
						}
						if (parseXmlAtualizaPacotes.size() >= 4 && parseXmlAtualizaPacotes.get(3) != null && !"".equals(parseXmlAtualizaPacotes.get(3)))
						{
							Configuracao config = FuncaoSQL.getConfiguracao(context, "SELECT * FROM Configuracao LIMIT 1");
							// The cost is saved only when a configuration row already exists; none
							// is created here.
							if (config != null)
							{
								config.setCustoBoleto((String) parseXmlAtualizaPacotes.get(3));
								FuncaoSQL.insereAtualizaConfigBD(context, config);
							}
						}
					}
				}, 0);
			}catch (Exception e)
			{
				// A failed request or parse is logged and leaves the stored data untouched.
				Funcao.exibePrintStackTrace(e);
			}
		}
	}

	private void atualizarFaq()
	{
		Handler handlerAtualizaFaq = new Handler(Looper.getMainLooper());
		if (Funcao.isNetworkOnline(context))
		{
			try
			{
				List parseXmlListFaq = WS.parseXmlListFaq(WS.listFaq());
				handlerAtualizaFaq.postDelayed(() ->
				{
					// An empty or null result inserts nothing, so the stored FAQ is left as it
					// was.
					if (parseXmlListFaq != null && !parseXmlListFaq.isEmpty())
					{
						FuncaoSQL.insereFaq(context, parseXmlListFaq);
					}
				}, 0);
			}catch (Exception e)
			{
				Funcao.exibePrintStackTrace(e);
			}
		}
	}

	/**
	 * incluirDefault decides whether a built-in policy is stored when none comes from the server.
	 * Online, it is used when the parse returns null; offline, it is inserted right away on the
	 * calling thread. An exception during the request only logs and inserts nothing, even with
	 * incluirDefault.
	 */
	private void atualizarPoliticaPrivacidade(boolean incluirDefault)
	{
		Handler handlerAtualizaPolitica = new Handler(Looper.getMainLooper());
		if (Funcao.isNetworkOnline(context))
		{
			try
			{
				PoliticaPrivacidade politicaPrivacidade = WS.parseXmlDadosPoliticaPrivacidade(WS.dadosPoliticaPrivacidade());
				handlerAtualizaPolitica.postDelayed(() ->
				{
					if (politicaPrivacidade != null)
					{
						FuncaoSQL.inserePolitica(context, politicaPrivacidade);
					}else
					{
						if (incluirDefault)
						{
							PoliticaPrivacidade pp = new PoliticaPrivacidade();
							pp.setCodigoCredsat(-1);
							pp.setNomePolitica(getString(R.string.titulo_politica_));
							pp.setTextoPolitica(getString(R.string.texto_politica));
							pp.setLink("");
							// Both dates are set to a fixed old timestamp, so any later server
							// change date counts as newer in atualizacaoPoliticaPrivacidade.
							pp.setDataCadastro(Funcao.stringParaData("01/01/2000 00:00:00", Const.DIA_MES_ANO_HORA_MINUTO_SEGUNDO));
							pp.setDataAlteracao(Funcao.stringParaData("01/01/2000 00:00:00", Const.DIA_MES_ANO_HORA_MINUTO_SEGUNDO));
							FuncaoSQL.inserePolitica(context, pp);
						}
					}
				}, 0);
			}catch (Exception e)
			{
				Funcao.exibePrintStackTrace(e);
			}
		}else
		{
			if (incluirDefault)
			{
				PoliticaPrivacidade pp = new PoliticaPrivacidade();
				pp.setCodigoCredsat(-1);
				pp.setNomePolitica(getString(R.string.titulo_politica_));
				pp.setTextoPolitica(getString(R.string.texto_politica));
				pp.setLink("");
				pp.setDataCadastro(Funcao.stringParaData("01/01/2000 00:00:00", Const.DIA_MES_ANO_HORA_MINUTO_SEGUNDO));
				pp.setDataAlteracao(Funcao.stringParaData("01/01/2000 00:00:00", Const.DIA_MES_ANO_HORA_MINUTO_SEGUNDO));
				FuncaoSQL.inserePolitica(context, pp);
			}

		}
	}

	/**
	 * Returns true only when online, the server returns a change date, and the saved change date
	 * is before it. Offline, a null server date, a saved date equal to or after it, or any
	 * exception all give false.
	 */
	private boolean atualizacaoPoliticaPrivacidade(PoliticaPrivacidade politicaSalva)
	{
		if (Funcao.isNetworkOnline(context))
		{
			try
			{
				Date dataPolitica = WS.parseXmlDataAtualizacaoPoliticaPrivacidade(WS.verificaAtualizacaoPoliticaPrivacidade());

				if (dataPolitica != null)
				{
					if (politicaSalva.getDataAlteracao().before(dataPolitica))
					{
						// If the full policy parses, its text, name and link replace the saved
						// ones and the change date becomes the server's.
						PoliticaPrivacidade pp = WS.parseXmlDadosPoliticaPrivacidade(WS.dadosPoliticaPrivacidade());
						if (pp != null)
						{
							politicaSalva.setTextoPolitica(pp.getTextoPolitica());
							politicaSalva.setNomePolitica(pp.getNomePolitica());
							politicaSalva.setDataAlteracao(dataPolitica);
							politicaSalva.setLink(pp.getLink());
						}
						// Acceptance is cleared even when the full policy failed to load. The
						// saved change date then stays old, so the next check treats it as
						// outdated again.
						politicaSalva.setAceito(0);
						politicaSalva.setDataAceite(null);
						FuncaoSQL.updatePolitica(this, politicaSalva);
						return true;
					}
				}
			}catch (Exception e)
			{
				Funcao.exibePrintStackTrace(e);
			}
		}
		return false;
	}

	/**
	 * Executa os comandos de alteracao do banco de dados
	 */
	private void criaAlteracaoBancoDeDados(int versaoSalva)
	{
		CRUD crud = null;
		try
		{
			crud = new CRUD(context);
			crud.openDataBase();
			// Each script returned for versaoSalva is split on ';' and run one statement at a
			// time. Scripts may hold several statements but no ';' inside a string literal. An
			// exception from any statement skips the rest, and the connection is still closed in
			// finally.
			for (String sql : InitSQL.getListaAlter(Const.VERSAO_CODE, versaoSalva))
			{
				String[] arraySql = sql.split(";");
				for (String sql1 : arraySql)
				{
					Funcao.info(sql1);
					crud.executeSQL(sql1);
				}
			}
		}catch (Exception e)
		{
			Funcao.exibePrintStackTrace(e);
		}finally
		{
			try
			{
				if (crud != null)
				{
					crud.close();
				}
			}catch (Exception e)
			{
				Funcao.exibePrintStackTrace(e);
			}
		}
	}

	/**
	 * Each navigation runnable is posted to the main handler; it hides the loader, then starts its
	 * screen and finishes the splash.
	 */
	private final Runnable runnableIniciarActEntrar = () ->
	{
		labelCarregando(false);
		setActEntrar();
	};

	/**
	 * Opens ActTermo; used when no Parametros row exists or termo is not 1.
	 */
	private final Runnable runnableIniciarActInicio = () ->
	{
		labelCarregando(false);
		setActTermo();
	};

	private final Runnable runnableIniciarActCliente = () ->
	{
		labelCarregando(false);
		setActCliente();
	};

	/**
	 * PRIMEIRO_ACESSO mode, chosen for a non-client with a stored, unaccepted policy.
	 */
	private final Runnable runnableIniciarActPoliticaPrivacidade = () ->
	{
		labelCarregando(false);
		Intent it = new Intent(this, ActPoliticaPrivacidade.class);
		it.putExtra("tipovisualizar", ActPoliticaPrivacidade.PRIMEIRO_ACESSO);
		startActivity(it);
		finish();
	};

	/**
	 * ACEITO_POSTERIOR mode, chosen for a client with an unaccepted policy or when a newer server
	 * policy cleared acceptance.
	 */
	private final Runnable runnableIniciarActPoliticaPrivacidadeAceitoPosterior = () ->
	{
		labelCarregando(false);
		Intent it = new Intent(this, ActPoliticaPrivacidade.class);
		it.putExtra("tipovisualizar", ActPoliticaPrivacidade.ACEITO_POSTERIOR);
		startActivity(it);
		finish();
	};
}
