/*
 * Pairs one label string with a growable list of child strings that starts empty.
 */
package br.inf.safe.credsat.cpfcnpjcc.persistencias;

import java.util.ArrayList;
import java.util.List;

public class Group {

    public final String string;
    public final List<String> children = new ArrayList<String>();

    public Group(String string) {
        this.string = string;
    }

}
