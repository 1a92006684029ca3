/*
 * Formats an EditText as the user types by rebuilding its text from the typed digits and a mask in
 * which each '#' takes the next character. The returned watcher strips separators, rebuilds the
 * text, writes the result back and moves the cursor to the end. Its isUpdating flag skips the
 * change event that this write-back raises.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class MaskEditUtil {

	public static final String FORMAT_FONE = "(##) ####-#####";
	public static final String FORMAT_CELL = "(##) #####-#####";

	public static TextWatcher mask(final EditText ediTxt, final String mask) {

		return new TextWatcher() {
			boolean isUpdating;
			String previous = "";

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = MaskEditUtil.unmask(s.toString());
				String maskAtual = mask;
				// For the two phone masks, 11 characters select the cell layout and any other
				// count selects the landline layout.
				if (maskAtual.equals(MaskEditUtil.FORMAT_FONE) || maskAtual.equals(MaskEditUtil.FORMAT_CELL)) {
					if (str.length() == 11) {
						maskAtual = MaskEditUtil.FORMAT_CELL;
					} else {
						maskAtual = MaskEditUtil.FORMAT_FONE;
					}
				}
				String mascara = "";
				// isUpdating is set just before setText, so this branch swallows the echo event
				// and records the stripped new text as previous.
				if (isUpdating) {
					previous = str;
					isUpdating = false;
					return;
				}
				int i = 0;
				// When the input grows, literals are copied and '#' slots are filled until the
				// digits run out. With FORMAT_FONE, '1198' becomes '(11) 98'.
				if (str.length() > previous.length()) {
					for (char m : maskAtual.toCharArray()) {
						if (m != '#') {
							mascara += m;
							continue;
						}
						try {
							mascara += str.charAt(i);
						} catch (Exception e) {
							break;
						}
						i++;
					}
				} else {
					// When the input shrinks, a literal is emitted only if all three conditions
					// hold; otherwise that literal position takes a digit instead.
					for (char m : maskAtual.toCharArray()) {
						if (m != '#' && s.length() > 0 && !mContains(s.charAt(s.length() - 1))
								&& !String.valueOf(s).equals(Funcao.somenteNumero(previous))
								&& !Funcao.somenteNumero(previous).equals(Funcao.somenteNumero(str))) {
							mascara += m;
							continue;
						}
						try {
							mascara += str.charAt(i);
						} catch (Exception e) {
							break;
						}
						i++;
					}
				}
				isUpdating = true;
				ediTxt.setText(mascara);
				ediTxt.setSelection(mascara.length());
			}
		};
	}
	
	private static String unmask(String s) {
        return s.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "").replaceAll("[ ]", "").replaceAll("[:]", "").replaceAll("[)]", "");
    }
	
	private static final String[] CHARACTERS = { ".", "-", "/", "(", ")", " ", ":" };

    private static  boolean mContains(char c){
        boolean isContains = false;
        for (String character : CHARACTERS) {
            isContains = character.charAt(0) == c;
            if (isContains) {
                break;
            }
        }
        return isContains;
    }
}
