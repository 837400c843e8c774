package com.obdevio.mml.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * Wallet Fragment Income List View Fragment Class
 *
 */
public class WalletListViewIncomeFragment extends WalletFragment {

    /**
     * The Main Function Which Handle Add Checking Button And Exception
     * Handling
     *
     * @param inflater Inflates the XML Layout
     * @param container Inflates For View
     * @param savedInstanceState Save States
     *
     * @return rootView view whose root element is view income layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dataBaseConnections();
        View rootView = inflater.inflate(R.layout.fragment_wallet_income_list_view, container, false);
        try {
            setmListView1((ListView) rootView.findViewById(R.id.listView_data));
            // The list and filter button get tags of their own, separate from the expense list's.
            getmListView1().setTag(WALLET_INCOME_LIST_ITEM_TAG);
            rootView.findViewById(R.id.income_filter).setTag(WALLET_INCOME_VIEW_FILTER_SEARCH_TAG);
            rootView.findViewById(R.id.income_filter).setOnClickListener(this);
            rootView.findViewById(R.id.button_cancel).setOnClickListener(this);
            // A check value of "filter" shows the filtered result; any other value, including
            // null, loads the plain wallet list.
            if ("filter".equalsIgnoreCase(getsCheckValue())) {
                searchTransactions(rootView, "filter");

            } else {
                searchTransactions(rootView, "wallet");
            }
            // This flag is read only after the search above has run. The no-data views become
            // visible when it is set and otherwise keep their layout visibility.
            if (WalletFragment.sEmptyList) {
                rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
            }

            setTitle(rootView, "View Income List");
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, rootView.getContext());
        }
        return rootView;
    }

}
