package com.obdevio.mml.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationFragment;
import com.eldatra.mml.R;

/**
 * Wallet Fragment Menu Screens Fragment Class
 *
 */
public class WalletMenuFragment extends BaseImplementationFragment {


    /**
     * Inflates the wallet menu layout.
     *
     * @param inflater Inflates the XML Layout
     * @param container Inflates For View
     * @param savedInstanceState Save States
     * 
     * @return rootView A view whose root element is the wallet menu layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves the view detached. The fragment manager adds the returned view to
        // the container itself, so attaching here would add it twice.
        View rootView = inflater.inflate(R.layout.layout_wallet_menu, container, false);
        return rootView;
    }
}
