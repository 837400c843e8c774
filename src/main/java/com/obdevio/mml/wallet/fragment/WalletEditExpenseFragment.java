/*
 * Shows one stored expense for editing and writes the changes back. onCreateView wires the form
 * much like the add screen. editSinglewalletExpense then reads the record id held in sGlobalID and
 * loads that IEDETAILS row joined with its MASTER category. It fills the category button, the
 * hidden category-id button, the id text view, the date, the description and the amount. onClick
 * lets WalletFragment handle the click first. On the update area it checks date, amount and
 * category in that order, updates the row and returns to the expense list. Cancel returns to the
 * list without saving.
 */
package com.obdevio.mml.wallet.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevio.mml.pojo.IeDetails;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * <p>
 * This class support Wallet Edit Expense Details features from Expense details
 * by clicking list item .
 * </p>
 * 
 * this class extends WalletFragment
 * 
 
 * 
 */
public class WalletEditExpenseFragment extends WalletFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dataBaseConnections();
		View rootView = inflater.inflate(
				R.layout.fragment_wallet_edit_expense, container, false);

		try {
			rootView.findViewById(R.id.button_cancel)
					.setOnClickListener(this);
			setmLinearLayoutUpdate((LinearLayout) rootView.findViewById(R.id.update_walletexpense));
			getmLinearLayoutUpdate().setTag(WALLET_EXPENSE_EDIT_TAG);
			
			getmLinearLayoutUpdate().setOnClickListener(this);
			setmTextView((TextView) rootView.findViewById(R.id.expense_update_id));

			setmEditText1((EditText) rootView.findViewById(R.id.editText_date_single));
			getmEditText1().setTag(WALLET_EXPENSE_ADD_DATEPICKER_TAG);
			getmEditText1().setOnClickListener(this);
			
			setmButton3((Button) rootView.findViewById(R.id.button_expense_category));
			getmButton3().setTextColor(Color.WHITE);
			getmButton3().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_category, 0, 0);
			getmButton3().setBackgroundResource(R.drawable.tabback);
			getmButton3().setTag(WALLET_EXPENSE_CATEGORY_TAG);
			getmButton3().setOnClickListener(this);

			setmButton4((Button) rootView.findViewById(R.id.hidden_expense_button));

			setmTextView1((TextView) rootView.findViewById(R.id.expense_category_id));

			setmEditText2((EditText) rootView.findViewById(R.id.editText_expense_description));

			setmEditText3((EditText) rootView.findViewById(R.id.editText_expense_amount));
			getmEditText3().setHint("Expense Amount (" + commonComma("0.00") +")");

			// This runs after every widget has been stored, because it writes into the date,
			// description, amount and button fields set just above.
			editSinglewalletExpense(sGlobalID, rootView);
			setsIsBack(true);
			setTitle(rootView, "Edit Wallet Expense");

		} catch (Exception e) {

			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}

		return rootView;
	}

/*
 *
 * edit Single walletExpense method
 */
	protected void editSinglewalletExpense(TextView txt, View view) {
		try {
			
			// The id text is bound through the ? placeholder, so it is passed to SQLite as a value
			// and not as SQL text.
			String value1 = txt.getText().toString();

			Cursor walletcursor = mSqLiteDatabase
					.rawQuery(
							"SELECT ie.id,m.id,m.entryname,ie.trandate,ie.description,ie.amount  FROM IEDETAILS ie INNER JOIN MASTER m ON m.id = ie.catid where ie.id = ?",
							new String[] { value1 });
			IeDetails ie = null;
			if (walletcursor != null && walletcursor.getCount() > 0) {
				walletcursor.moveToFirst();
				do {
					// The list is cleared on every pass, so after the loop it holds only the last
					// row read, the same row left in ie.
					ieDetailsList.clear();
					ie = new IeDetails();
					ie.setId(walletcursor.getString(0));
					ie.setCatid(walletcursor.getString(1));
					ie.setCategoryName(walletcursor.getString(2));
					ie.setTrandate(walletcursor.getString(3));
					ie.setDescription(walletcursor.getString(4));
					// The amount is read as a double and turned back into text, so a stored 250 is
					// shown as 250.0.
					ie.setAmount(String.valueOf(walletcursor.getDouble(5)));
					ieDetailsList.add(ie);

				} while (walletcursor.moveToNext());
			}
			// When no row matches, ie is still null here. The next statement then throws, and the
			// catch shows an alert instead of filling the form.
			walletcursor.close();

			getmButton3().setText(ie.getCategoryName());
			getmButton3().setTextColor(Color.WHITE);
			getmButton3().setCompoundDrawablesWithIntrinsicBounds(0,
					setCategoryIcon(Integer.parseInt(ie.getCatid())),0, 0);
			getmButton3().setBackgroundResource(R.drawable.tabback);
			// The hidden button keeps the category id, and the id text view keeps the row id that
			// update uses in onClick.
			getmButton4().setText((ie.getCatid()));
			getmTextView().setText(ie.getId());
			getmEditText1().setText(DateFormat.convertDate(ie.getTrandate()));
			getmEditText2().setText(ie.getDescription());
			getmEditText3().setText(ie.getAmount());

		} catch (Exception e) {

			ExceptionTest.makeExceptionAlert(e, view.getContext());
		}
	}

	@Override
	public void onClick(View v) {

		try {
			// super.onClick runs before the switch, so WalletFragment's handling of the same click
			// happens first.
			super.onClick(v);
			switch (v.getId()) {
			case R.id.update_walletexpense:
				// The checks form an else-if chain, so only the first failing field gets an error
				// and the focus.
				if (getmEditText1().getText().toString().trim().length() == 0) {
					getmEditText1().setError(getmEditText1().getHint().toString().trim());
					getmEditText1().requestFocus();
				} else if (getmEditText3().getText().toString().trim().length() == 0|| Double.parseDouble(getmEditText3().getText().toString().trim()) == 0) {
					getmEditText3().setError(getmEditText3().getHint().toString().trim());
					getmEditText3().requestFocus();
				} else if (getmButton3().getText().toString().trim().length() == 0) {
					getmButton3().setError(getmButton3().getHint().toString().trim());
					getmButton3().requestFocus();
				} else {
					// update gets the table name, the values built by updateIEDetails and the id
					// text view filled by editSinglewalletExpense.
					update("IEDETAILS", updateIEDetails(),
							getmTextView());
					replaceFragment(R.id.wallet_fragment_placer,
							"com.obdevio.mml.wallet.fragment.WalletListViewExpenseFragment");
				}
				break;
			// Cancel goes back to the same expense list without writing anything.
			case R.id.button_cancel:
				replaceFragment(R.id.wallet_fragment_placer,
						"com.obdevio.mml.wallet.fragment.WalletListViewExpenseFragment");
				break;
			}

		} catch (Exception e) {

			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}

	}

}
