/*
 * Builds the add-expense form on the wallet screen and leaves click handling to WalletFragment.
 * onCreateView opens the database, inflates the layout and stores each widget through the
 * inherited setters. It tags the save area, category button and date field with the WALLET_EXPENSE
 * constants and registers this fragment as their click listener. The date field starts at today's
 * date, and the amount hint shows zero in the shared comma format. A failure while wiring the
 * views is shown as an alert, and the view is still returned, possibly only partly set up.
 */
package com.obdevio.mml.wallet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * <p> class support Wallet Add Expense features from Drawer menu .</p>
 * 
 *this class extends WalletFragment
 * 
 
 */
public class WalletAddExpenseFragment extends WalletFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// This call sits outside the try block, so a failure here propagates instead of becoming
		// the alert below.
		dataBaseConnections();
		View rootView = inflater.inflate(R.layout.fragment_wallet_add_expense, container, false);
		try {
			rootView.findViewById(R.id.button_cancel).setOnClickListener(this);
			setmLinearLayoutSave((LinearLayout) rootView.findViewById(R.id.save));
			getmLinearLayoutSave().setTag(WALLET_EXPENSE_SAVE_TAG);
			getmLinearLayoutSave().setOnClickListener(this);
			setmButton3((Button) rootView.findViewById(R.id.button_expense_category));
			getmButton3().setTag(WALLET_EXPENSE_CATEGORY_TAG);
			getmButton3().setTextColor(Color.WHITE);
			getmButton3().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_category, 0, 0);
			getmButton3().setBackgroundResource(R.drawable.tabback);
			getmButton3().setOnClickListener(this);
			setmEditText1((EditText) rootView.findViewById(R.id.editText_date_single));
			getmEditText1().setText(DateFormat.convertDate(DateFormat.getCurrDate()));
			getmEditText1().setTag(WALLET_EXPENSE_ADD_DATEPICKER_TAG);
			getmEditText1().setOnClickListener(this);
			// The hidden button is stored without a tag or a listener.
			setmButton4((Button) rootView.findViewById(R.id.hidden_expense_button));
			setmEditText2((EditText) rootView.findViewById(R.id.editText_expense_description));
			getmEditText2().setOnClickListener(this);
			setmEditText3((EditText) rootView.findViewById(R.id.editText_expense_amount));
			getmEditText3().setOnClickListener(this);
			// The hint text uses commonComma, so the zero example follows the same number format
			// as other amounts.
			getmEditText3().setHint("Expense Amount (" + commonComma("0.00") +")");
			setsIsBack(true);
			setTitle(rootView, "Add Expense");
		} catch (Exception e) {

			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}

		return rootView;
	}

	/**
	 * This adds nothing to WalletFragment's click handling, and tagSwitcher below does the same.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

/*
*
*method to switch current click
*/
	@Override
	protected void tagSwitcher(View v) {

		super.tagSwitcher(v);
	}

}
