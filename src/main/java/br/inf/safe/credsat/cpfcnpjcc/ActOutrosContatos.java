/*
 * Shows a contact screen with e-mail, WhatsApp and phone buttons; an SMS button is built but
 * always hidden. Each button is guarded against repeated taps by the clicou flag and by a runtime
 * permission check. A button either runs its action at once when the permission is held, shows a
 * rationale dialog, or asks the system under its own request code, which
 * onRequestPermissionsResult maps back to the action. WhatsApp first looks for the support number
 * among the device contacts. If it is absent, the contact can be inserted on a worker thread, with
 * the outcome posted back to the main looper. In onPause the activity finishes itself unless
 * requestPermissionToOnPause is set, which the code does just before asking for permissions.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public class ActOutrosContatos extends AppCompatActivity {
    private EditText edCadastroNome;
    private WebView wvInfoCadastro;
    private Button btnEmail;
    private Button btnSMS;
    private Button btnWhatsApp;
    private Button btnTelefone;

    private Context context;
    /**
     * Guard against repeated taps. Each button handler runs only while it is false and sets it
     * true. Dialogs, permission results, onResume and onRestart set it back to false.
     */
    private boolean clicou;
    /**
     * Read from the launching intent's "tipoAcesso" extra, 0 when absent. Any non-zero value swaps
     * the action bar title for the contact title.
     */
    private int tipoAcesso = 0;
    /**
     * The three request codes are distinct so onRequestPermissionsResult can tell which button
     * asked and run that button's follow-up action.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_WRITE_CONTACTS = 9999;
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 9998;
    private final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 9997;
    /**
     * Set true just before a permission request, so the pause caused by the system permission
     * dialog does not finish the activity. Set false when a handler finds the permission already
     * held.
     */
    private boolean requestPermissionToOnPause = false;

    /**
     * True when carregaCampos found at least one device account named like an e-mail address. It
     * decides whether the e-mail button opens ActEmailContato or the website.
     */
    private boolean existeContaEmail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_outros_contatos);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_cadastro));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        View rootView = findViewById(R.id.root_outros_contatos);
        if (rootView != null) {
            final int paddingStart = rootView.getPaddingLeft();
            final int paddingTop = rootView.getPaddingTop();
            final int paddingEnd = rootView.getPaddingRight();
            final int paddingBottom = rootView.getPaddingBottom();
            // The listener adds the system-bar insets to the padding captured once before it was
            // set, so repeated dispatches replace the extra padding rather than stack it. For
            // example, a 16 px top padding and a 24 px status bar give 40 every time, never 64 on
            // a second dispatch.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(
                        paddingStart + sysBars.left,
                        paddingTop + sysBars.top,
                        paddingEnd + sysBars.right,
                        paddingBottom + sysBars.bottom
                );
                // Returning CONSUMED keeps the insets from reaching child views, so they do not
                // pad for the bars a second time.
                return WindowInsetsCompat.CONSUMED;
            });
        }

        tipoAcesso = getIntent().getIntExtra("tipoAcesso", 0);
        // auxInit needs tipoAcesso already read, because initComponentes uses it to pick the
        // title.
        auxInit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        clicou = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause that is not a permission request finishes the screen. The system permission
        // dialog also pauses the activity, which is why the flag exists.
        if (!requestPermissionToOnPause) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground re-arms the buttons, including the one after the system
        // permission dialog closes.
        clicou = false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar Up arrow behaves like the back gesture.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // Each case scans the returned permissions and runs its button's action only if
        // READ_CONTACTS was granted, or CALL_PHONE for the phone code. Other permissions in the
        // same request, such as GET_ACCOUNTS or READ_PHONE_STATE, do not affect the outcome. The
        // tap guard is re-armed whether or not anything was granted.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCOUNTS: {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (permission.equalsIgnoreCase(Manifest.permission.READ_CONTACTS) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        setActContato();
                    }
                }
                clicou = false;
            }
            break;
            case MY_PERMISSIONS_REQUEST_READ_WRITE_CONTACTS: {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (permission.equalsIgnoreCase(Manifest.permission.READ_CONTACTS) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        enviarWhatsapp();
                    }
                }
                clicou = false;
            }
            break;
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (permission.equalsIgnoreCase(Manifest.permission.CALL_PHONE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        alertTelefone();
                    }
                }
                clicou = false;
            }
            break;
            default: {
                clicou = false;
            }
            break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void auxInit() {
        // carregaCampos runs first. context must be set before initComponentes and initEventos,
        // because their checks and dialogs receive it.
        existeContaEmail = carregaCampos();
        context = this;
        initComponentes();
        initEventos();
    }

    private void initComponentes() {
        if(tipoAcesso!=0){
            Objects.requireNonNull(getSupportActionBar()).setTitle("  " + getString(R.string.titulo_contato));
        }
        clicou = false;
        edCadastroNome = findViewById(R.id.edCadastroNome);
        edCadastroNome.clearFocus();
        wvInfoCadastro = findViewById(R.id.wv_info_cadastro);
        // The base URL lets the HTML string refer to files in the app's assets folder by relative
        // path.
        wvInfoCadastro.loadDataWithBaseURL("file:///android_asset/", getString(R.string.texto_info_cadastro), "text/html", "utf-8", null);
        // Colour 0 is fully transparent, so the layout background shows through the page.
        wvInfoCadastro.setBackgroundColor(0);
        wvInfoCadastro.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        btnEmail = findViewById(R.id.btnCadastroEmail);
        btnSMS = findViewById(R.id.btnCadastroSMS);
        btnWhatsApp = findViewById(R.id.btnCadastroWhatsapp);
        btnTelefone = findViewById(R.id.btnCadastroTelefone);

        // Without the WhatsApp package installed, the button is disabled and removed from the
        // layout.
        if (!Funcao.appInstalledOrNot(context, "com.whatsapp")) {
            btnWhatsApp.setEnabled(false);
            btnWhatsApp.setText(getString(R.string.btn_cadastro_whatsapp) + "-" + getString(R.string.nao_disponivel));

            btnWhatsApp.setVisibility(View.GONE);
        }

        // SMS is disabled and hidden unconditionally, so the button never reaches alertSms while
        // these lines stay.
        btnSMS.setEnabled(false);
        btnSMS.setText(getString(R.string.btn_cadastro_sms) + "-" + getString(R.string.nao_disponivel));
        btnSMS.setVisibility(View.GONE);
    }

    private void initEventos() {
        // Returning true for ACTION_MOVE consumes drag events so the WebView does not scroll; taps
        // and other actions still reach it.
        wvInfoCadastro.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        btnEmail.setOnClickListener(v -> {
            if (!clicou) {
                this.clicou = true;
                // There are three outcomes. If the permission is held, setActContato runs at once.
                // If a rationale is due, alertDialogPermissao asks only for READ_CONTACTS.
                // Otherwise the system dialog asks for READ_CONTACTS, WRITE_CONTACTS and
                // GET_ACCOUNTS under the accounts code. In the last two cases the follow-up comes
                // from onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissionToOnPause = false;
                    setActContato();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        alertDialogPermissao(this, getString(R.string.titulo_permissao),
                                getString(R.string.texto_permissao, getString(R.string.titulo_permissao_contato)), getString(R.string.ok),
                                Manifest.permission.READ_CONTACTS, MY_PERMISSIONS_REQUEST_ACCOUNTS);
                    } else {
                        this.requestPermissionToOnPause = true;
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                                Manifest.permission.GET_ACCOUNTS}, MY_PERMISSIONS_REQUEST_ACCOUNTS);
                    }
                }
            }
        });
        btnSMS.setOnClickListener(v -> {
            if (!clicou) {
                clicou = true;
                alertSms();
            }
        });
        btnWhatsApp.setOnClickListener(v -> {
            if (!clicou) {
                clicou = true;
                // Same three-way flow as the e-mail button, but the follow-up is enviarWhatsapp
                // and the request code is MY_PERMISSIONS_REQUEST_READ_WRITE_CONTACTS.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissionToOnPause = false;
                    enviarWhatsapp();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        alertDialogPermissao(this, getString(R.string.titulo_permissao),
                                getString(R.string.texto_permissao_whatsapp), getString(R.string.ok), Manifest.permission.READ_CONTACTS,
                                MY_PERMISSIONS_REQUEST_READ_WRITE_CONTACTS);
                    } else {
                        this.requestPermissionToOnPause = true;
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                                MY_PERMISSIONS_REQUEST_READ_WRITE_CONTACTS);
                    }
                }
            }
        });
        btnTelefone.setOnClickListener(v -> {
            if (!clicou) {
                this.clicou = true;
                // Devices where Funcao.isPhoneService returns false get alertSemTelefone and no
                // permission request. Otherwise the flow mirrors the other buttons with
                // CALL_PHONE.
                if (Funcao.isPhoneService(context)) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissionToOnPause = false;
                        alertTelefone();
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            alertDialogPermissao(this, getString(R.string.titulo_permissao),
                                    getString(R.string.texto_permissao, getString(R.string.titulo_permissao_telefone)), getString(R.string.ok),
                                    Manifest.permission.CALL_PHONE, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            this.requestPermissionToOnPause = true;
                            // READ_PHONE_STATE is requested too, but only the CALL_PHONE grant
                            // decides whether alertTelefone follows.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }
                    }
                } else {
                    alertSemTelefone();
                }
            }
        });
    }

    private void setActContato() {
        // With an e-mail account on the device, the typed name is handed to ActEmailContato as the
        // "nome" extra. Without one, the contact website opens in whatever app handles ACTION_VIEW
        // for that URL.
        if (existeContaEmail) {
            Intent actEmailContato = new Intent(this, ActEmailContato.class);
            actEmailContato.putExtra("nome", edCadastroNome.getText().toString());
            startActivity(actEmailContato);
        } else {
            Uri uri = Uri.parse(getString(R.string.url_contato_website));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void enviarSms(@NonNull final String destinatario, @NonNull final String mensagem) {
        try {
            final SmsManager sm = SmsManager.getDefault();
            // No sent or delivery intents are passed, so the success dialog means only that
            // sendTextMessage returned without throwing. Any exception, such as a
            // SecurityException without the SMS permission, lands in the catch and shows the
            // failure text.
            sm.sendTextMessage(destinatario, null, mensagem, null, null);
            Funcao.alertDialog(context, getString(R.string.titulo_alerta_confirmar_sms), getString(R.string.enviado_com_sucesso),
                    getString(R.string.ok));
        } catch (Exception ex) {
            Funcao.exibePrintStackTrace(ex);
            Funcao.alertDialog(context, getString(R.string.titulo_alerta_confirmar_sms), getString(R.string.envio_nao_realizado),
                    getString(R.string.ok));
        }
    }

    private void enviarWhatsapp() {
        String whatsapp = getString(R.string.numero_envio_whatsapp);
        // The WhatsApp link opens directly only when the target number is already a device
        // contact; otherwise the user is offered to add it first.
        if (verificaContatoDispositivo(whatsapp)) {
            intentWhatsappApi();
        } else {
            alertWhatsappSemContato();
        }
    }

    @SuppressLint("Range")
    private boolean verificaContatoDispositivo(String celular) {
        boolean contato = false;
        Cursor cursor = null;
        try {
            ContentResolver cr = getContentResolver();
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,//uri
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE}, null, null, null);
            // Every phone row is scanned and the loop does not stop at a match; the flag only ever
            // moves from false to true. The configured number matches a stored value in full,
            // without its first character, or without its first three. With a made-up "012345",
            // stored values "012345", "12345" and "345" all count.
            while (cursor != null && cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                url = Funcao.somenteNumero(url);
                if (celular.equals(url)) {
                    contato = true;
                } else if (celular.substring(1).equals(url)) {
                    contato = true;
                } else if (celular.substring(3).equals(url)) {
                    contato = true;
                }
            }
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
        } finally {
            // The cursor is closed in finally, so it is released whether the scan ends normally or
            // by an exception.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Funcao.exibePrintStackTrace(ex);
                }
            }
        }
        return contato;
    }

    private boolean insereContato() {
        String nome = getString(R.string.nome_contato_credsat);
        String celular = getString(R.string.numero_envio_whatsapp);
        String fixo = "0" + getString(R.string.telefone_fixo_contato);
        String email = getString(R.string.endereco_email_contato);

        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        // Operation 0 creates a raw contact with no account. Every later insert uses
        // withValueBackReference(RAW_CONTACT_ID, 0) to attach its data row to the id that
        // operation 0 produces, so the order of this list matters.
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                                            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, nome).build());
        // The rows added are the display name, the WhatsApp number as mobile, an empty home
        // number, the fixed number prefixed with "0" as work phone, and the work e-mail.
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, celular)
                                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "")
                                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME).build());
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, fixo)
                                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK).build());
        contentProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                            .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email)
                                            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
        try {
            // Runs on the worker thread started by insereContatoAbreWhatsapp, because both
            // applyBatch and the sleep below block.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, contentProviderOperations);
            // Blocks for ten seconds after the batch before reporting success, so the progress
            // dialog stays up and WhatsApp opens only after that delay. An InterruptedException
            // here returns false, just as a failed insert does.
            Thread.sleep(10000);
            return true;
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
            return false;
        }
    }

    private boolean carregaCampos() {
        boolean retorna = false;
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccounts();
        List<String> possibleEmails = new ArrayList<>();
        // Only accounts whose name fully matches Android's e-mail pattern are collected, and the
        // result is true when at least one does. A device with no accounts, or none named like an
        // address, gets false.
        for (Account account : accounts) {
            if (pattern.matcher(account.name).matches()) {
                possibleEmails.add(account.name);
            }
        }
        if (!possibleEmails.isEmpty()) {
            retorna = true;
        }
        return retorna;
    }

    private void alertTelefone() {
        // Both the fixed and mobile buttons lead to alertDialogCustomOperadora, which asks for a
        // carrier code before dialing. The guard is re-armed right after show, while the
        // non-cancelable dialog itself takes the taps meanwhile.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.titulo_alerta_confirmar_telefone));
        alertDialog.setMessage(getString(R.string.data_hora_atendimento) + "\n\n" + getString(R.string.ligacao_para_fixo) + ".\n" +
                                               getString(R.string.ligacao_para_celular) + ".\n" + getString(R.string.mensagem_alerta_confirmar_telefone));
        alertDialog.setPositiveButton(getString(R.string.fixo),
                (dialog, which) -> alertDialogCustomOperadora(getString(R.string.telefone_fixo_contato)));
        alertDialog.setNeutralButton(getString(R.string.celular),
                (dialog, which) -> alertDialogCustomOperadora(getString(R.string.celular_ligacao)));
        alertDialog.setNegativeButton(getString(R.string.cancelar), (dialog, which) -> clicou = false);
        alertDialog.show();
        clicou = false;
    }

    private void alertSemTelefone() {
        // Shown when the device has no phone service: only the service hours and an explanation,
        // with a single OK button.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.titulo_alerta_confirmar_telefone));
        alertDialog.setMessage(getString(R.string.data_hora_atendimento) + "\n\n" + getString(R.string.mensagem_alerta_confirmar_sem_telefone));
        alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> clicou = false);
        alertDialog.show();
        clicou = false;
    }

    @SuppressLint("SetTextI18n")
    private void alertSms() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        EditText input = new EditText(this);
        input.setTextColor(Color.BLACK);
        // The SMS body is prefilled with the default text, an "At." line and the trimmed name from
        // the form, and stays editable. The confirmed, trimmed text goes to the SMS number
        // resource.
        input.setText(getString(R.string.mensagem_sms_padrao) + "\n" + "At.\n" + edCadastroNome.getText().toString().trim());
        alertDialog.setTitle(getString(R.string.titulo_alerta_confirmar_sms));
        alertDialog.setMessage(getString(R.string.data_hora_atendimento) + "\n\n" + getString(R.string.ligacao_para_celular) + "\n" +
                                               getString(R.string.mensagem_alerta_confirmar_sms));
        alertDialog.setView(input);
        alertDialog.setPositiveButton(getString(R.string.confirmar), (dialog, which) -> {
            enviarSms(getString(R.string.numero_sms_credsat), input.getText().toString().trim());
            clicou = false;
        });
        alertDialog.setNegativeButton(getString(R.string.cancelar), (dialog, which) -> {
            dialog.cancel();
            clicou = false;
        });
        alertDialog.show();
        clicou = false;
    }

    private void intentWhatsappApi() {
        try {
            // The phone parameter is "+55" followed by the WhatsApp number without its first
            // character; for a made-up "0123" the link ends in phone=+55123. If startActivity
            // fails, for example when no app handles the link, the buttons are re-armed and an
            // error dialog is shown.
            Uri webpage = Uri.parse("https://api.whatsapp.com/send?phone=+55" + getString(R.string.numero_envio_whatsapp).substring(1));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(webpage);
            startActivity(intent);
        } catch (Exception ex) {
            clicou = false;
            Funcao.alertDialog(context, getString(R.string.whatsapp), getString(R.string.falha_enviar_whatsapp), getString(R.string.ok));
        }
    }

    private void alertWhatsappSemContato() {
        // Asks whether to add the contact. Yes inserts it in the background and then opens
        // WhatsApp; no just re-arms the buttons.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.titulo_alert_cadastro_contato));
        alertDialog.setMessage(getString(R.string.texto_permissao_whatsapp));
        alertDialog.setPositiveButton(getString(R.string.sim), (dialog, which) -> {
            insereContatoAbreWhatsapp();
            clicou = false;
        });
        alertDialog.setNegativeButton(getString(R.string.nao), (dialog, which) -> clicou = false);
        alertDialog.show();
        clicou = false;
    }

    private void insereContatoAbreWhatsapp() {
        // The handler is bound to the main looper, so the result runnables run on the UI thread
        // while insereContato blocks only the worker thread. Those runnables touch dialogs and
        // start activities. postDelayed with 0 simply queues them.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Whichever runnable is posted back, success or failure, dismisses this progress dialog.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.titulo_act_contato), getString(R.string.inserindo_contato_aguarde));
        new Thread(() -> {
            if (insereContato()) {
                handler.postDelayed(runnableWhatsappApi, 0);
            } else {
                handler.postDelayed(new RunnableAlertCustom(getString(R.string.titulo_act_contato), getString(R.string.falha_inserir_contato),
                        getString(R.string.ok)), 0);
            }
        }).start();
    }

    /**
     * Success path posted from insereContatoAbreWhatsapp. It closes the progress dialog, then
     * builds the same WhatsApp link as intentWhatsappApi.
     */
    private final Runnable runnableWhatsappApi = new Runnable() {
        @Override
        public void run() {
            ProgressDialogUtil.dismissProgressDialog();
            try {
                Uri webpage = Uri.parse("https://api.whatsapp.com/send?phone=+55" + getString(R.string.numero_envio_whatsapp).substring(1));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(webpage);
                startActivity(intent);
            } catch (Exception ex) {
                clicou = false;
                Funcao.alertDialog(context, getString(R.string.whatsapp), getString(R.string.falha_enviar_whatsapp), getString(R.string.ok));
            }
        }
    };

    /**
     * Failure path posted to the main looper. It carries the dialog texts captured on the worker
     * thread and shows them after closing the progress dialog.
     */
    class RunnableAlertCustom implements Runnable {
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
            ProgressDialogUtil.dismissProgressDialog();
            // A screen finished by a pause meanwhile can no longer show a dialog.
            if (!isFinishing()) Funcao.alertDialog(context, titulo, texto, btnPositivo);
        }

    }

    /**
     * Installed on the positive button after the dialog is shown. A tap with an empty field then
     * shows a toast and leaves the dialog open instead of dismissing it.
     */
    class CustomListener implements View.OnClickListener {
        private final Dialog dialog;
        private final EditText ed;
        private final String telefone;

        CustomListener(Dialog dialog, EditText ed, String telefone) {
            this.dialog = dialog;
            this.ed = ed;
            this.telefone = telefone;
        }

        @Override
        public void onClick(View v) {
            String oper = ed.getText().toString().trim();
            if (!oper.isEmpty()) {
                // The field accepts only digits, at most three, so Integer.valueOf gets 0 to 999.
                // %03d pads to three digits, turning "21" into "021" and "5" into "005", and the
                // dial string is that code followed directly by the number.
                String operadora = String.format(Locale.getDefault(), "%03d", Integer.valueOf(oper));
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + operadora + telefone));
                startActivity(intent);
                // The dialog closes only after the call intent has been started.
                dialog.dismiss();
            } else {
                Toast.makeText(context, getString(R.string.insira_numero_operadora), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void alertDialogCustomOperadora(String telefone) {
        EditText editText = new EditText(this);
        editText.setTextColor(Color.BLACK);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(3);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        editText.setHint("(0xx)");
        editText.setFilters(filterArray);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        alertDialog.setView(editText);
        // The positive button gets an empty handler here only so that the button exists; its real
        // listener is attached after show.
        alertDialog.setCancelable(false).setTitle(getString(R.string.codigo_operadora))
                .setMessage(getString(R.string.texto_insira_codigo_operadora))
                .setView(editText)
                .setPositiveButton(getString(R.string.ok), (dialog, whichButton) -> {
                })
                .setNegativeButton(getString(R.string.cancelar), (dialog, whichButton) -> dialog.dismiss());
        AlertDialog dialog = alertDialog.create();
        dialog.show();
        // getButton is called after show because the dialog creates its buttons only then.
        // Replacing the listener here also stops the default auto-dismiss.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new CustomListener(dialog, editText, telefone));
    }

    /**
     * Explains the permission before asking for it. The positive button is added only for a
     * non-empty label, and it sets the pause flag before the request so the system dialog's pause
     * does not finish the screen.
     */
    private void alertDialogPermissao(Context ctx, String titulo, String msg, String lblButtPositivo, String permissao, int requestCode) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(titulo).setMessage(msg);
        if (!"".equals(lblButtPositivo)) {
            alertDialog.setPositiveButton(lblButtPositivo, (dialog, which) -> {
                this.requestPermissionToOnPause = true;
                // The request code is the one of the button that asked: e-mail, WhatsApp or phone.
                // onRequestPermissionsResult then picks the follow-up action from that code.
                ActivityCompat.requestPermissions(this, new String[]{permissao}, requestCode);
            });
        }
        alertDialog.show();
    }

}
