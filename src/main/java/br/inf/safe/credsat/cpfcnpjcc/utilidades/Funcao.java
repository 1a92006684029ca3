/*
 * A stateless toolbox of static helpers for an Android app. It validates and masks Brazilian CPF
 * and CNPJ numbers, converts between date strings and Date objects, checks network and phone
 * capabilities, hashes and character-shifts text, writes and reads a private configuration file,
 * and shows toasts, dialogs and chunked log output. The helpers depend on each other only through
 * direct calls: verificaCpfCnpj picks validaCPF or validaCnpj2025 by length, sha512 pads its
 * result with completaComZeroEsquerda, and criaArquivoConf chains sha512 then criptografa before
 * writing the file that configExiste reads back. Most try blocks hand errors to
 * exibePrintStackTrace, which has no body, so a failure shows up only as a default return value.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import br.inf.safe.credsat.cpfcnpjcc.R;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.CompraPacote;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Funcao {
    public final static int TOAST_LENGTH_LONG = Toast.LENGTH_LONG;
    /**
     * Position codes read by toast(Context, String, int, int): 1 centers, 2 pins to the top and 3
     * pins near the bottom. Any other value keeps the toast's default placement. TOAST_CENTER is
     * private, so outside callers get centering only through the three-argument overload.
     */
    public final static int TOAST_TOP = 2;
    private final static int TOAST_CENTER = 1;
    public final static int TOAST_BOTTON = 3;

    /**
     * The uri argument is a package name passed to getPackageInfo. NameNotFoundException means the
     * package is absent, and any other exception also yields false.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        } catch (Exception e) {
            exibePrintStackTrace(e);
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Draws a uniform 130-bit number and writes it in base 32, which holds 5 bits per digit. The
     * result has at most 26 characters, and fewer when the high bits happen to be zero.
     */
    public static String nextSessionId() {
        SecureRandom random = new SecureRandom();
        return new BigInteger(130, random).toString(32);
    }

    /**
     * Hashes the bytes of input in the platform default charset and returns lowercase hex. It
     * returns an empty string if SHA-512 is unavailable, and a null input throws.
     */
    public static String sha512(final String input) {
        MessageDigest messageDigest;
        String encryptedString = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-512");
            byte[] digestSha512 = messageDigest.digest(input.getBytes());
            // Signum 1 keeps a digest whose first bit is set from turning negative. toString(16)
            // drops leading zero nibbles, so a digest starting with byte 0x0a yields 127
            // characters before the padding below.
            BigInteger bigInt = new BigInteger(1, digestSha512);
            encryptedString = bigInt.toString(16);
            // Completa com zeros a esquerda ate os 128 caracteres hexadecimais do SHA-512.
            encryptedString = Funcao.completaComZeroEsquerda(encryptedString, 128);

        } catch (NoSuchAlgorithmException e) {
            exibePrintStackTrace(e);
        }
        return encryptedString;
    }

    /**
     * Verifica se a String informada e um CPF (11 digitos) ou um CNPJ (14 caracteres) valido.
     *
     * @param cpfCnpj uma String cpf ou cnpj
     * @return retorna CPF ou CNPJ caso o reposta seja valida, caso contrario, retorna CPF-0 ou CNPJ-0;
     * String vazia se o tamanho nao for de CPF nem de CNPJ
     */
    public static String verificaCpfCnpj(String cpfCnpj) {
        // The length test runs on the raw string, and a null input throws NullPointerException
        // here. A masked CPF such as ddd.ddd.ddd-dd has 14 characters and takes the CNPJ branch.
        // There validaCnpj2025 strips the punctuation to 11 characters and fails, so the result is
        // "CNPJ-0".
        if (cpfCnpj.length() == 11) {
            if (validaCPF(cpfCnpj)) {
                return "CPF";
            } else {
                return "CPF-0";
            }
        } else if (cpfCnpj.length() == 14) {
            if (validaCnpj2025(cpfCnpj)) {
                return "CNPJ";
            } else {
                return "CNPJ-0";
            }
        }
        return "";
    }

    private static boolean validaCPF(String CPF) {
        if (CPF.length() != 11) {
            return false;
        }
        // Rejects the ten strings made of one repeated digit, because they satisfy the checksum.
        // For 00000000000 both sums are 0, both check digits are 0, and the ending "00" would
        // match.
        for (int j = 0; j < 10; j++) {
            StringBuilder repetido = new StringBuilder();
            for (int i = 0; i < 11; i++) {
                repetido.append(j);
            }
            if (CPF.equals(repetido.toString())) {
                return false;
            }
        }
        int soma = 0, peso = 0;
        // Reads only the first nine digits, at indexes 0 to 8. soma weights them 10 down to 2 for
        // the first check digit, and peso weights them 11 down to 3 for the second. A non-digit
        // character makes parseInt throw, and nothing here catches it.
        for (int i = 1; i < CPF.length() - 1; i++) {
            int valorAtual = Integer.parseInt(CPF.substring(i - 1, i));
            soma += ((CPF.length() - i) * valorAtual);
            peso += ((CPF.length() + 1 - i) * valorAtual);
        }
        int digito1;
        int digito2;
        // A remainder of 0 or 1 gives check digit 0, and any other remainder r gives 11 - r. For
        // example, remainder 9 gives 2.
        int resto1 = soma % 11;
        if (resto1 < 2) {
            digito1 = 0;
        } else {
            digito1 = 11 - resto1;
        }
        // Adding 2 * digito1 extends peso to the full second-digit sum, weights 11 down to 2 over
        // the first ten digits, without a second loop.
        int resto2 = (peso + (2 * digito1)) % 11;
        if (resto2 < 2) {
            digito2 = 0;
        } else {
            digito2 = 11 - resto2;
        }
        // Concatenating the two digits gives a two-character string such as "25", which is
        // compared with the last two characters of the input.
        String strValidator = Integer.toString(digito1) + Integer.toString(digito2);
        if (CPF.substring(CPF.length() - 2).equals(strValidator)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike validaCPF, this accepts masked input and uppercase letters in the first twelve
     * positions, since it normalizes before validating. It returns false for null.
     */
    public static boolean validaCnpj2025(String cnpj) {
        if (cnpj == null) return false;

        // 1) normaliza: remove tudo que não for letra ou número (pontos, traços, barras, espaços)
        String s = cnpj.trim().replaceAll("[^A-Za-z0-9]", "").toUpperCase();

        // 2) tamanho
        if (s.length() != 14) return false;

        // 3) rejeitar sequências “todas iguais” (ex.: 00...0, 11...1, etc.)
        for (int d = 0; d <= 9; d++) {
            // Only all-same digit strings are rejected here. A string of one repeated letter
            // passes this loop, but its check positions then fail the digit comparison below.
            char[] same = new char[14];
            Arrays.fill(same, (char) ('0' + d));
            if (s.equals(new String(same))) return false;
        }

        // 4) cálculo DVs: cada caractere vale (char-48)
        char[] arr = s.toCharArray();
        // Weights restart at 2 on the rightmost position summed and cycle 2 to 9 moving left. In
        // the first pass, position 11 gets 2 and position 0 gets 5. In the second pass, position
        // 12, the first check digit, gets 2 and position 0 gets 6.
        for (int i = 0; i < 2; i++) { // posições 12 e 13 são os DVs
            int start = 11 + i;
            int sum = 0;
            int weight = 2;

            // percorre a posição atual para trás até 0
            for (int pos = start; pos >= 0; pos--) {
                int val = arr[pos] - 48; // '0'→0 ... '9'→9, 'A'→17, 'Z'→42
                sum += val * weight;
                // ciclo de pesos 2..9
                weight = (weight == 9) ? 2 : weight + 1;
            }

            int mod = sum % 11;
            // For example, a sum leaving remainder 5 gives check digit 6, and remainders 0 or 1
            // give 0.
            int dv = (mod < 2) ? 0 : 11 - mod;

            // compara com o DV informado na posição correspondente
            int dvInformado = arr[12 + i] - 48; // também usa 48
            // The check characters are decoded the same way, so a letter there becomes 17 or more.
            // That can never equal a computed digit from 0 to 9, so the input is rejected.
            if (dv != dvInformado) return false;
        }

        return true;
    }

    /**
     * Gera um número de transação
     *
     * @return o numero de transacao
     */
    public static String gerarNumeroTransacao() {
        Random randomGenerator = new Random();
        // nextInt(900000) yields 0 to 899999, and adding 100000 keeps the result in 100000 to
        // 999999, always six digits. Nothing prevents two calls from returning the same number.
        return String.valueOf(randomGenerator.nextInt(900000) + 100000);
    }

    /**
     * Turns Y-M-D, with an optional time after one space, into D/M/Y plus the unchanged time. An
     * empty string, or text with more than one space, comes back as is. A null input throws at
     * split, and a date part without two dashes throws ArrayIndexOutOfBoundsException.
     */
    public static String formataCampoDataHoraAcessos(String dataHora) {
        if (!"".equals(dataHora)) {
            String[] dataHoraVet = dataHora.split(" ");
            if (dataHoraVet.length == 2) {
                String[] data = dataHoraVet[0].split("-");
                dataHora = data[2] + "/" + data[1] + "/" + data[0] + " " + dataHoraVet[1];
            } else if (dataHoraVet.length == 1) {
                String[] data = dataHoraVet[0].split("-");
                dataHora = data[2] + "/" + data[1] + "/" + data[0];
            }
        }
        return dataHora;
    }

    /**
     * Same conversion as the one-argument version. When enter is true, a line break replaces the
     * space between the date and the time.
     */
    public static String formataCampoDataHoraAcessos(String dataHora, boolean enter) {
        if (!"".equals(dataHora)) {
            String[] dataHoraVet = dataHora.split(" ");
            if (dataHoraVet.length == 2) {
                String[] data = dataHoraVet[0].split("-");
                if (enter) {
                    dataHora = data[2] + "/" + data[1] + "/" + data[0] + "\n" + dataHoraVet[1];
                } else {
                    dataHora = data[2] + "/" + data[1] + "/" + data[0] + " " + dataHoraVet[1];
                }
            } else if (dataHoraVet.length == 1) {
                String[] data = dataHoraVet[0].split("-");
                dataHora = data[2] + "/" + data[1] + "/" + data[0];
            }
        }
        return dataHora;
    }

    /**
     * formata uma data, transformando de uma string para o formato padrao do SO configurado no aparelho do usuário
     *
     * @param data   a data a ser formatada
     * @param format de exibicao
     * @return retorna a data enciada formatada
     */
    public static String dataParaString(Date data, String format) {
        // An invalid pattern or a null date is caught, and the method returns an empty string.
        String dataFormatada = "";
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat(format, Locale.getDefault());
            dataFormatada = formatter.format(data);
        } catch (Exception e) {
            exibePrintStackTrace(e);
        }
        return dataFormatada;
    }

    /**
     * formata uma data, transformando de uma string para o formato padrao do SO configurado no aparelho do usuário
     *
     * @param data   a data em String a ser formatada
     * @param format e exibicao
     * @return retona dataformatada
     */
    public static Date stringParaData(String data, String format) {
        // Returns null for an empty string or for text that does not parse, and a null input
        // throws at replaceAll. Every T is replaced, not just the date/time separator, so the
        // pattern must expect a space where an ISO value has its T.
        if (!"".equals(data)) {
            Date dataFormatada = null;
            data = data.replaceAll("T", " ");
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            try {
                dataFormatada = formatter.parse(data);
            } catch (Exception e) {
                exibePrintStackTrace(e);
            }
            return dataFormatada;
        } else
            return null;
    }

    /**
     * Same as the two-argument version, but parses with the given locale instead of the device
     * default, so month and day names follow that locale.
     */
    public static Date stringParaData(String data, String format, Locale locale) {
        if (!"".equals(data)) {
            Date dataFormatada = null;
            data = data.replaceAll("T", " ");
            SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
            try {
                dataFormatada = formatter.parse(data);
            } catch (Exception e) {
                exibePrintStackTrace(e);
            }
            return dataFormatada;
        } else
            return null;
    }

    /**
     * Shifts the current moment by dias days before formatting; negative values go back.
     * Calendar.add carries across month and year boundaries. An invalid pattern yields an empty
     * string.
     */
    public static String getData(String pattern, int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dias);
        String dataFormatada = "";
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            dataFormatada = formatter.format(c.getTime());
        } catch (Exception e) {
            exibePrintStackTrace(e);
        }
        return dataFormatada;
    }

    /**
     * Formats the current time with the device locale, and returns an empty string when the
     * pattern is invalid.
     */
    public static String getDataAtual(String pattern) {
        Date data = new Date();
        String dataFormatada = "";
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            dataFormatada = formatter.format(data);
        } catch (Exception e) {
            exibePrintStackTrace(e);
        }
        return dataFormatada;
    }

    /**
     * Formata uma data em uma string especificada pelo usuario.
     *
     * @param valor       A data
     * @param pattern     O padrao de formatacao da data recebida
     * @param patternNovo O formato de data que deseja receber de volta
     * @return Retorna uma string de uma data formatada com o padrao especificado na stringPattern
     */
    public static String formataDataString(String valor, String pattern, String patternNovo) {
        if (valor != null) {
            try {
                // One SimpleDateFormat both parses with pattern and, after applyPattern, formats
                // with patternNovo. If parsing fails, the input is returned unchanged, for example
                // dd/MM/yyyy text reshaped to yyyy-MM-dd only when it matches.
                SimpleDateFormat input = new SimpleDateFormat(pattern, Locale.getDefault());
                Date date = input.parse(valor);
                input.applyPattern(patternNovo);
                if (date != null) {
                    return input.format(date);
                }
            } catch (Exception e) {
                exibePrintStackTrace(e);
            }
        }
        return valor;
    }

    /**
     * Formata um CPF (11 digitos) ou CNPJ (14 digitos); outros tamanhos retornam String vazia.
     *
     * @param cpfCnpj uma String cpf ou cnpj
     * @return String formata ex.: 000.000.000-00 ou 00.000.000/0000-00
     */
    public static String formataDocumento(String cpfCnpj) {
        // Expects digits only; masked input has the wrong length and yields an empty string. For
        // example, 11 digits come back as ddd.ddd.ddd-dd. A null input throws at length().
        String retorno = "";
        if (cpfCnpj.length() == 11) {
            retorno = cpfCnpj.substring(0, 3) + "." +
                    cpfCnpj.substring(3, 6) + "." +
                    cpfCnpj.substring(6, 9) + "-" +
                    cpfCnpj.substring(9, 11);
        }
        if (cpfCnpj.length() == 14) {
            retorno = cpfCnpj.substring(0, 2) + "." +
                    cpfCnpj.substring(2, 5) + "." +
                    cpfCnpj.substring(5, 8) + "/" +
                    cpfCnpj.substring(8, 12) + "-" +
                    cpfCnpj.substring(12, 14);
        }
        return retorno;
    }

    /**
     * True while the active network is connected or still connecting. getActiveNetworkInfo is
     * queried twice, so the answer reflects the second call.
     */
    public static boolean isOnline(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Teste melhor, porem exige permissão android.permission.ACCESS_NETWORK_STATE
     *
     * @param context contexto usado para obter o ConnectivityManager
     * @return true se a rede ativa estiver conectada
     */
    public static boolean isNetworkOnline(Context context) {
        // On API 23 and later, the active network must report both the INTERNET and VALIDATED
        // capabilities, so a network that is connected but not yet validated counts as offline.
        // Any exception, including a missing permission, yields false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // === API 23+ ===
                Network network = cm.getActiveNetwork();
                if (network == null) return false;

                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities == null) return false;

                // Verifica se a rede ativa tem acesso à internet e se a conexão foi validada
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                // === API < 23 (fallback para métodos antigos) ===

                @SuppressWarnings("deprecation")
                NetworkInfo info = cm.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        } catch (Exception e) {
            exibePrintStackTrace(e);
            return false;
        }
    }


    /**
     * True when the device reports any phone radio type. A tablet without telephony reports
     * PHONE_TYPE_NONE and yields false.
     */
    public static boolean isPhoneService(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Adds 70 to each UTF-16 code unit, for example '0' (48) becomes 118, and a null input is
     * treated as empty. The char cast wraps at 65536, so descriptografa, which subtracts 70 with
     * the same wrap, always restores the original.
     */
    public static String criptografa(String texto) {
        String textoCifrado;
        if (texto == null) {
            texto = "";
        }
        int LETRAS = 70;
        StringBuilder saida = new StringBuilder();
        for (int x = 0; x < texto.length(); x++) {
            char caracter = (char) (texto.charAt(x) + LETRAS);
            saida.append(caracter);
        }
        textoCifrado = saida.toString();
        return textoCifrado;
    }

    /**
     * Inverse of criptografa: subtracts 70 from each code unit, wrapping through the char cast,
     * and treats null as empty.
     */
    public static String descriptografa(String texto) {
        String textoCifrado;
        if (texto == null) {
            texto = "";
        }
        int LETRAS = 70;
        StringBuilder saida = new StringBuilder();
        for (int x = 0; x < texto.length(); x++) {
            char caracter = (char) (texto.charAt(x) - LETRAS);
            saida.append(caracter);
        }
        textoCifrado = saida.toString();
        return textoCifrado;
    }

    public static String converteMes(String mes, Context context) {
        String retorno = mes;
        try {
            // Leading zeros are accepted, so "01" maps to the first month. Numbers outside 1 to 12
            // match no case, and non-numeric text throws NumberFormatException, which is caught.
            // Both cases return mes unchanged.
            switch (Integer.parseInt(mes)) {
                case 1:
                    retorno = context.getResources().getString(R.string.mes_1);
                    break;
                case 2:
                    retorno = context.getResources().getString(R.string.mes_2);
                    break;
                case 3:
                    retorno = context.getResources().getString(R.string.mes_3);
                    break;
                case 4:
                    retorno = context.getResources().getString(R.string.mes_4);
                    break;
                case 5:
                    retorno = context.getResources().getString(R.string.mes_5);
                    break;
                case 6:
                    retorno = context.getResources().getString(R.string.mes_6);
                    break;
                case 7:
                    retorno = context.getResources().getString(R.string.mes_7);
                    break;
                case 8:
                    retorno = context.getResources().getString(R.string.mes_8);
                    break;
                case 9:
                    retorno = context.getResources().getString(R.string.mes_9);
                    break;
                case 10:
                    retorno = context.getResources().getString(R.string.mes_10);
                    break;
                case 11:
                    retorno = context.getResources().getString(R.string.mes_11);
                    break;
                case 12:
                    retorno = context.getResources().getString(R.string.mes_12);
                    break;
            }
        } catch (Exception e) {
            exibePrintStackTrace(e);
        }
        return retorno;
    }

    /**
     * Pads only; input already at or over maxLength is returned untruncated. For example, ("7", 3)
     * gives "007".
     */
    public static String completaComZeroEsquerda(String input, int maxLength) {
        StringBuilder str = new StringBuilder(input);
        while (str.length() < maxLength) {
            str.insert(0, "0");
        }
        return str.toString();
    }

    public static void alertDialog(Context context, String titulo, String texto, String btn) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // With an empty btn no button is added. Because the dialog is not cancelable, back presses
        // and outside touches do not close it either. The empty listener still lets the button
        // close the dialog, since AlertDialog buttons dismiss by default.
        alert.setCancelable(false);
        alert.setTitle(titulo);
        alert.setMessage(texto);
        if (!"".equals(btn)) {
            alert.setPositiveButton(btn, (dialog, whichButton) -> {
            });
        }
        alert.show();
    }

    public static String configExiste(Context mContext) {
        String conteudo = "";
        // Looks in the app's private files directory under the name from the arquivo_configuracao
        // resource, the same name criaArquivoConf writes.
        File file = new File(mContext.getFilesDir(), mContext.getString(R.string.arquivo_configuracao));
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(mContext.getFilesDir().toString() + "/" + mContext.getString(R.string.arquivo_configuracao)));

                StringBuilder texto = new StringBuilder();
                // le enquanto houver conteudo disponivel no arquivo
                while (br.ready()) {
                    // readLine strips line terminators, so multi-line content is joined without
                    // separators. A missing or unreadable file yields an empty string.
                    texto.append(br.readLine());
                }
                conteudo = texto.toString();
            } catch (Exception e) {
                exibePrintStackTrace(e);
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (Exception e) {
                    exibePrintStackTrace(e);
                }
            }
        }
        return conteudo;
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            // Does nothing when the activity is null or no view has focus. The hide call runs on
            // the UI thread because InputMethodManager works with the focused view's window token.
            if (activity != null) {
                if (activity.getCurrentFocus() != null) {
                    activity.runOnUiThread(() -> {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    });
                }
            }
        } catch (Exception e) {
            exibePrintStackTrace(e);
        }
    }

    public static boolean criaArquivoConf(String texto, Activity mContext) {
        boolean retorno = false;
        FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any earlier content of the file. What gets stored is the
            // shifted hash, never texto itself. To compare a candidate with what configExiste
            // returns, it must go through sha512 and then criptografa.
            fos = mContext.openFileOutput(mContext.getString(R.string.arquivo_configuracao), Context.MODE_PRIVATE);
            texto = sha512(texto);
            texto = criptografa(texto);
            // Shifted hex letters land above 127, for example 'a' (97) becomes 167. Their bytes
            // therefore depend on the default charset, which is the same one FileReader uses in
            // configExiste.
            fos.write(texto.getBytes());
            fos.close();
            retorno = true;
        } catch (Exception e) {
            exibePrintStackTrace(e);
        }
        return retorno;
    }

    public static String getNomeStatus(Context mContext, CompraPacote dto) {
        String mensagemStatus = "";
        // Each status constant maps to one string resource. A pending status splits by payment
        // form, and a status matching none of the branches returns an empty string.
        if (dto.getStatus() == Const.RETORNO_NAO_ENVIADO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_nao_enviada);
        } else if (dto.getStatus() == Const.RETORNO_ENVIADO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_enviada);
        } else if (dto.getStatus() == Const.RETORNO_LIBERADO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_liberada_detalhe);
        } else if (dto.getStatus() == Const.RETORNO_CANCELADO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_cancelada);
        } else if (dto.getStatus() == Const.RETORNO_RECEBIDO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_comprovante_recebido_detalhe);
        } else if (dto.getStatus() == Const.RETORNO_SUCESSO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_sucesso);
        } else if (dto.getStatus() == Const.RETORNO_VALIDADO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_compra_valida);
        } else if (dto.getStatus() == Const.RETORNO_PENDENTE) {
            // forma de pagamento 1: boleto
            if (dto.getCodigoFormaPagamento() == Const.CODIGO_BOLETO) {
                mensagemStatus = mContext.getString(R.string.mensagem_status_boleto_pendente_detalhe);
            } else {
                mensagemStatus = mContext.getString(R.string.mensagem_status_deposito_pendente_detalhe);
            }
        } else if (dto.getStatus() == Const.RETORNO_ERRO) {
            mensagemStatus = mContext.getString(R.string.mensagem_status_erro);
        }
        return mensagemStatus;
    }

    /**
     * Metodo utilizado para substituir o texto "deposito" no botao por "depósito" (com acento).
     *
     * @param texto a ser formatado
     * @return retorna o nome formatado
     */
    public static String formataTextoDeposito(String texto) {
        if (texto != null && !texto.isEmpty()) {
            // Matching ignores surrounding spaces but is case-sensitive both ways. Mixed case such
            // as "Deposito" is returned unchanged, and a match returns the accented word without
            // the original spaces.
            if (texto.trim().equals("deposito")) {
                texto = "depósito";
            } else if (texto.trim().equals("DEPOSITO")) {
                texto = "DEPÓSITO";
            }
        }
        return texto;
    }

    public static void exibeMensagem(final String s) {
        int length = s.length();
        int MAX_LIMIT_SIZE = 3700;
        // Splits long text into 3700-character chunks so that each Log.e call stays under logcat's
        // per-entry size limit.
        if (length > MAX_LIMIT_SIZE) {
            int counter = 0;
            // Rounds the chunk count up. For example, 8000 characters give 2, plus 1 for the
            // remainder, so 3 chunks: 0-3700, 3700-7400 and 7400-8000.
            int count = length / MAX_LIMIT_SIZE;
            if (length % MAX_LIMIT_SIZE != 0) {
                count++;
            }
            while (counter < count) {
                final int min = MAX_LIMIT_SIZE * counter;
                // counter is incremented before the comparison, so only the final chunk ends at
                // length instead of a multiple of 3700.
                final int max = (++counter != count) ? MAX_LIMIT_SIZE * counter : length;
                Log.e(Const.TAG_DEBUG, s.substring(min, max));
            }
        } else {
            Log.e(Const.TAG_DEBUG, s);
        }
    }

    // Registro de depuração desativado
    public static void exibePrintStackTrace(Exception e) {
    }

    /////////////////////////////////  IMAGEM  //////////////////////////////////////////

    public static String encodeImage(byte[] byteArray) {
        // NO_WRAP leaves out the line breaks Base64 otherwise inserts every 76 characters, giving
        // one continuous string.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    public static void info(int valor) {
        // Converts the number and delegates to info(String), which has no body, so the call
        // produces no output.
        info(String.valueOf(valor));
    }

    // Registro de depuração desativado
    public static void info(String mensagem) {
    }

    // Registro de depuração desativado
    public static void infoSoap(final String mensagem) {
    }

    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // The longer side becomes maxSize and the other is scaled to keep the ratio, truncated by
        // the int cast. For example, 4000x3000 with maxSize 1000 gives a ratio of 1.33 and a
        // result of 1000x750. Square images take the else branch and become maxSize by maxSize,
        // and smaller images are enlarged.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    public static String somenteNumerosLetras(String texto) {
        // Keeps only ASCII letters and digits, so accented letters are dropped too. A null input
        // throws.
        return texto.replaceAll("[^a-zA-Z0-9]", "").trim();
    }

    public static String somenteNumero(String texto) {
        String retorno = null;
        if (texto != null) {
            // Removes every non-digit, so a masked "ddd.ddd.ddd-dd" becomes 11 digits. Null comes
            // back as null.
            retorno = texto.replaceAll("[^0-9]", "");
        }
        return retorno;
    }

    public static boolean validaEmail(String email) {
        Pattern pattern = Pattern.compile("[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static void toast(Context context, String texto, int lenth) {
        // Always centers the toast, using the private TOAST_CENTER code.
        toast(context, texto, TOAST_CENTER, lenth);
    }

    public static void toast(Context context, String texto, int centraliza, int lenth) {
        Toast t = Toast.makeText(context, texto, lenth);
        if (centraliza == TOAST_CENTER) {
            t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        }
        if (centraliza == TOAST_TOP) {
            t.setGravity(Gravity.TOP, 0, 0);
        }
        if (centraliza == TOAST_BOTTON) {
            // The bottom gravity also lifts the toast 60 pixels off the bottom edge, while the top
            // and center positions use no offset.
            t.setGravity(Gravity.BOTTOM, 0, 60);
        }
        t.show();
    }

}
