/*
 * Shows the terms of use as HTML and makes the user accept or decline before going on. Accepting
 * records it through FuncaoSQL.aceitarTermo and moves to the privacy policy screen only if that
 * reports success. Declining asks for confirmation and then ends the whole process. Back is
 * intercepted, so leaving also needs confirmation.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

public class ActTermo extends AppCompatActivity
{
	private         Button  btnAceitoTermo;
	private         Button  btnNaoAceitoTermo;
	private         WebView wb_termo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_act_termo);
		View root = findViewById(R.id.root_termo);
		if (root != null)
		{
			final int initialLeft   = root.getPaddingLeft();
			final int initialTop    = root.getPaddingTop();
			final int initialRight  = root.getPaddingRight();
			final int initialBottom = root.getPaddingBottom();
			ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) ->
			{
				Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				view.setPadding(initialLeft + bars.left, initialTop + bars.top, initialRight + bars.right, initialBottom + bars.bottom);
				return WindowInsetsCompat.CONSUMED;
			});
		}
		initComponentes();
		initEventos();

		// This enabled callback replaces the default back handling, so the screen closes only
		// through the dialog's exit button.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
		{
			@Override
			public void handleOnBackPressed()
			{
				alertDialogSair();
			}
		});
	}

	private void initComponentes()
	{
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setTitle("  " + getString(R.string.titulo_act_termo));
			actionBar.setLogo(R.drawable.ic_launcher);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}

		wb_termo = findViewById(R.id.wv_termo);
		btnAceitoTermo = findViewById(R.id.btn_aceito_termo);
		btnNaoAceitoTermo = findViewById(R.id.btn_nao_aceito_termo);
	}

	private void initEventos()
	{
		// The asset base URL lets relative references in the resource HTML load from the app's
		// assets.
		wb_termo.loadDataWithBaseURL("file:///android_asset/", getString(R.string.texto_termo), "text/html", "utf-8", null);
		// Color 0 is fully transparent, so the layout shows behind the page.
		wb_termo.setBackgroundColor(0);
		wb_termo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Returning true for ACTION_MOVE consumes drag events before the WebView gets them, so the
		// text cannot be scrolled by dragging. Taps and other events still pass through.
		wb_termo.setOnTouchListener((View v, MotionEvent event) ->
									{
										return event.getAction() == MotionEvent.ACTION_MOVE;
									}
		);
		btnAceitoTermo.setOnClickListener((View v) ->
										  {
											  // If recording the acceptance fails, the user stays
											  // on this screen.
											  if (FuncaoSQL.aceitarTermo(this))
											  {
												  setActPolitica();
											  }
										  }
		);
		btnNaoAceitoTermo.setOnClickListener((View v) -> alertNaoAceitoTermo());
	}

	private void alertNaoAceitoTermo()
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so it closes only through its buttons.
		adb.setCancelable(false);
		adb.setTitle(getString(R.string.titulo_dialog_nao_aceito));
		adb.setMessage(getString(R.string.texto_dialog_nao_aceito));
		adb.setPositiveButton(getString(R.string.sim), (dialog, which) ->
		{
			// Yes finishes the activity and then exits the process with status 0; no only
			// dismisses the dialog.
			finish();
			System.exit(0);
		});
		adb.setNegativeButton(getString(R.string.nao), (dialog, which) ->
		{
		});
		adb.show();
	}

	private void setActPolitica()
	{
		Intent it = new Intent(this, ActPoliticaPrivacidade.class);
		it.putExtra("", 0);
		startActivity(it);
		finish();
	}

	private void alertDialogSair()
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setCancelable(false);
		adb.setTitle(getString(R.string.titulo_atencao));
		adb.setMessage(getString(R.string.texto_sair_termo));
		adb.setPositiveButton(getString(R.string.voltar), (dialog, which) ->
		{
		});
		// Exit only finishes this activity, unlike declining the terms, which ends the process;
		// the back button in the dialog returns to the terms.
		adb.setNeutralButton(getString(R.string.sair), (dialog, which) ->
		{
			finish();
		});
		adb.show();
	}
}
