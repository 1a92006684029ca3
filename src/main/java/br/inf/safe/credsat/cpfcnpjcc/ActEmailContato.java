/*
 * Provides a contact form that builds an email from the name, subject and message fields and hands
 * it to an app picked from a chooser. If no app can take it, the form opens a website address from
 * resources instead. On creation, the name field is prefilled from the "nome" extra. A send only
 * goes ahead when validaCampos returns an empty string.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ActEmailContato extends AppCompatActivity{
    private EditText edNome, edAssunto, edMensagem;
    private Button btnEnviarEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_contato_email);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_contato));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        View rootView = findViewById(R.id.root_email_contato);
        if (rootView != null) {
            // The padding is captured once so each inset pass adds system-bar sizes to the
            // original padding rather than to the last result.
            final int initialLeft = rootView.getPaddingLeft();
            final int initialTop = rootView.getPaddingTop();
            final int initialRight = rootView.getPaddingRight();
            final int initialBottom = rootView.getPaddingBottom();

            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(initialLeft + systemBars.left,
                        initialTop + systemBars.top,
                        initialRight + systemBars.right,
                        initialBottom + systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Opening the chooser or browser also pauses this screen, so it finishes then as well.
        finish();
    }

    private void auxInit() {
        initComponentes();
        initEventos();
        recebeParametros();
    }

    private void initComponentes() {
        edNome = findViewById(R.id.edContatoNome);
        edAssunto = findViewById(R.id.edContatoAssunto);
        edMensagem = findViewById(R.id.edContatoMensagem);
        btnEnviarEmail = findViewById(R.id.btnEnviarContato);
    }

    private void initEventos() {
        btnEnviarEmail.setOnClickListener(v -> {
            enviarMensagem();
        });
    }

    private void enviarMensagem(){
        // A non-empty result means at least one field is blank; the specific messages are not
        // shown, only one generic toast.
        if(!"".equals(validaCampos())){
            Toast.makeText(this,getString(R.string.preencha_todos_os_campos), Toast.LENGTH_LONG).show();
        }else{
            Intent it = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type restricts the chooser to apps that handle email.
            it.setType("message/rfc822");
            it.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.endereco_email_contato)});
            it.putExtra(Intent.EXTRA_SUBJECT,edAssunto.getText().toString());
            // Example body: the "de" string, a space, the name, a blank line, the message, a blank
            // line, then the signature string.
            it.putExtra(Intent.EXTRA_TEXT,getString(R.string.de)+" "+ edNome.getText().toString()+"\n\n"+ edMensagem.getText().toString()+"\n\n"+getString(R.string.assinatura_android));
            try {
                // The ActivityNotFoundException is caught here so that, when no app can send the
                // message, the website fallback runs instead.
                startActivity(Intent.createChooser(it,getString(R.string.enviando_email)));
            }
            catch (ActivityNotFoundException ex)
            {
                Toast.makeText(this,getString(R.string.nao_ha_cliente_email_configurado),Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse(getString(R.string.url_contato_website));
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
            }
            // The form closes once the message is handed on; with a blank field it stays open.
            finish();
        }
    }

    private String validaCampos(){

        // Trimming makes a whitespace-only field count as blank; with name "  " and an empty
        // subject, the result holds two messages, each followed by a newline.
        String msg = "";

        if (edNome.getText().toString().trim().isEmpty()) {
            msg += getString(R.string.msg_nome_email_vazio)+"\n";
        }

        if(edAssunto.getText().toString().trim().isEmpty()){
            msg += getString(R.string.msg_assunto_email_vazio)+"\n";
        }

        if(edMensagem.getText().toString().trim().isEmpty()){
            msg += getString(R.string.msg_mensagem_email_vazio)+"\n";
        }

        return msg;
    }

    private void recebeParametros(){
        Intent it = getIntent();
        // A missing extra leaves the field empty.
        edNome.setText(it.getStringExtra("nome"));
        if (!edNome.getText().toString().trim().isEmpty()) {
            // Focus skips to the subject when the name is already filled.
            edAssunto.requestFocus();
        }
    }
}
