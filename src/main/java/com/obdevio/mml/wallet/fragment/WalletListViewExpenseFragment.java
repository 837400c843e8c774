package com.obdevio.mml.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * Wallet Fragment Expense List View Fragment Class
 *
 */
public class WalletListViewExpenseFragment extends WalletFragment {
	/**
	 * The Main Function Which Handle Add Checking Button And Exception
	 * Handling
	 *
	 * @param inflater Inflates the XML Layout
	 * @param container Inflates For View
	 * @param savedInstanceState Save States
	 * 
	 * @return rootView the view whose root element is view expense layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dataBaseConnections();
		View rootView = inflater.inflate(R.layout.fragment_wallet_expense_list_view, container, false);
		try
        {
			setmListView1((ListView) rootView.findViewById(R.id.listView_data));
			// The list and filter button get tags of their own, separate from the income list's.
			getmListView1().setTag(WALLET_EXPENSE_LIST_ITEM_TAG);
			setmTextView((TextView) rootView.findViewById(R.id.expense_list_title));
			getmTextView().setText(DateFormat.getCurrMonthAndYear()); 
			rootView.findViewById(R.id.filter_expense).setTag(WALLET_EXPENSE_VIEW_FILTER_SEARCH_TAG);
			rootView.findViewById(R.id.filter_expense).setOnClickListener(this);
			rootView.findViewById(R.id.button_cancel).setOnClickListener(this);
			// A check value of "expensefilter" shows the filtered result; any other value loads
			// the plain expense list.
			if ("expensefilter".equalsIgnoreCase(getsCheckValue()))
            {
				searchTransactions(rootView, "expensefilter");
			} else {
				searchTransactions(rootView,"expense");
			}
			// This flag is read only after the search above has run. The no-data views become
			// visible when it is set and otherwise keep their layout visibility.
			if (WalletFragment.sEmptyList) {
				rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
			}
	
			setTitle(rootView, "View Expense List");
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}

}
