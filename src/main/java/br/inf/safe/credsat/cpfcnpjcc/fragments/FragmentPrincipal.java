/*
 * Supplies the four pages of the main screen's pager and their tab titles, both keyed by the same
 * position.
 */
package br.inf.safe.credsat.cpfcnpjcc.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.inf.safe.credsat.cpfcnpjcc.R;

/**
 * Pages of the main screen, in tab order: consult, account, buy (index 2) and my purchases.
 */
public class FragmentPrincipal extends FragmentStateAdapter {

    private final FragmentActivity activity;

    public FragmentPrincipal(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 3 and any position outside 0..2 get the purchases list.
        switch (position) {
            case 0:
                return new FragmentCPFCNPJ();
            case 1:
                return new FragmentEstatisticas();
            case 2:
                return new FragmentComprarPacoteMulti();
            default:
                return new FragmentMinhasCompras();
        }
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the cases in createFragment and getPageTitle. A fifth page would
        // need a new case in both, because their default already returns purchases.
        return 4;
    }

    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.cpf_cnpj);
            case 1:
                return activity.getString(R.string.conta);
            case 2:
                return activity.getString(R.string.comprar);
            default:
                return activity.getString(R.string.titulo_fragment_minhas_compras);
        }
    }
}
