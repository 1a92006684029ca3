/*
 * Shows the same terms HTML as ActTermo for reading only, with no accept or decline choice. The OK
 * button closes it. It also finishes itself whenever it is paused, so it does not stay behind once
 * another screen or app covers it.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ActTermoVer extends AppCompatActivity
{
	private         Button  btnOk;
	private         WebView wb_termo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_act_termo_ver);
		View root = findViewById(R.id.root_termo_ver);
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
		adicionaEventos();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Finishing in onPause means any interruption, such as switching apps, closes the screen
		// instead of keeping it to return to.
		finish();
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
		btnOk = findViewById(R.id.btn_ok_termo);
	}

	private void adicionaEventos()
	{
		wb_termo.loadDataWithBaseURL("file:///android_asset/", getString(R.string.texto_termo), "text/html", "utf-8", null);
		wb_termo.setBackgroundColor(0);
		wb_termo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Drag moves are consumed before the WebView gets them, so the page cannot be scrolled by
		// dragging.
		wb_termo.setOnTouchListener((View v, MotionEvent event) ->
									{
										return event.getAction() == MotionEvent.ACTION_MOVE;
									}
		);
		// OK only closes the screen; nothing is recorded.
		btnOk.setOnClickListener(v -> finish());
	}
}
