/*
 * Shows and hides one app-wide blocking progress dialog held in a static field. A show call while
 * that dialog is visible does nothing, so its title and message stay as first set. Dismiss does
 * nothing when no dialog is visible.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

public class ProgressDialogUtil {

    private static AlertDialog progressDialog;

    public static void showProgressDialog(Context context, String title, String message) {
        if (progressDialog == null || !progressDialog.isShowing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            // The dialog is not cancelable, so back presses and outside touches leave it open
            // until dismissProgressDialog runs.
            builder.setCancelable(false);

            ProgressBar progressBar = new ProgressBar(context);

            // Adicione uma margem para centralizar o ProgressBar na view
            LinearLayout layout = new LinearLayout(context);
            layout.setPadding(50, 20, 50, 20);
            layout.setHorizontalGravity(Gravity.CENTER);
            layout.addView(progressBar);

            // Exibir o ProgressBar no AlertDialog
            builder.setView(layout);
            progressDialog = builder.create();
            progressDialog.show();
        }
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
