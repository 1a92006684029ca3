package br.inf.safe.credsat.cpfcnpjcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import br.inf.safe.credsat.cpfcnpjcc.stub.ServidorSoap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part and no more. Starts the stub SOAP server, marks the network
 * online, launches the manifest's launcher activity under Robolectric and then each activity the
 * app asks for, printing each screen and writing its PNG to target/telas/. Run with
 * {@code mvn -q test -Dtest=IniciarApp}. The tests use the same host steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Context app = prepararHost();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int n = 0;
        while (intent != null && n < 20) {
            Activity tela = abrir(intent);
            String nome = String.format("%02d-%s", ++n, tela.getClass().getSimpleName());
            System.out.println("TELA " + nome + ": " + titulo(tela) + " -> " + foto(tela, nome).getPath());
            intent = proximaTela();
        }
    }

    /** Starts the stub server and gives the host a validated internet connection. */
    public static Context prepararHost() {
        ServidorSoap.iniciar();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        return app;
    }

    /** Creates, starts and shows the activity the intent names, then lets its work finish. */
    public static Activity abrir(Intent intent) throws Exception {
        Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity tela = Robolectric.buildActivity(classe, intent).setup().get();
        esperar();
        return tela;
    }

    /**
     * Runs the main looper until the app's worker threads (plain threads and executors) have ended
     * and nothing is left to run.
     */
    public static void esperar() throws InterruptedException {
        long fim = System.currentTimeMillis() + 20000;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < fim && (trabalhando() || !ShadowLooper.shadowMainLooper().isIdle()));
        ShadowLooper.idleMainLooper();
    }

    private static boolean trabalhando() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && (t.getName().startsWith("Thread-") || t.getName().startsWith("pool-"))) return true;
        }
        return false;
    }

    /** The next activity the app started, or null. */
    public static Intent proximaTela() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static CharSequence titulo(Activity tela) {
        if (tela instanceof AppCompatActivity && ((AppCompatActivity) tela).getSupportActionBar() != null) {
            return ((AppCompatActivity) tela).getSupportActionBar().getTitle();
        }
        return tela.getTitle();
    }

    public static File foto(Activity tela, String nome) throws Exception {
        View raiz = tela.getWindow().getDecorView();
        int w = raiz.getWidth(), h = raiz.getHeight();
        if (w == 0 || h == 0) {
            w = 320;
            h = 470;
            raiz.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            raiz.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bmp));
        File arquivo = new File("target/telas/" + nome + ".png");
        arquivo.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(arquivo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return arquivo;
    }
}
