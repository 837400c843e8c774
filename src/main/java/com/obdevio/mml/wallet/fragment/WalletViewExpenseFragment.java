/*
 * Shows one income or expense record as a read-only expense screen. onCreateView binds the
 * layout's widgets into the view holders reached through the inherited setters, then calls
 * viewSingleExpense with sGlobalID. That method looks up the record whose id is that view's text,
 * fills the same widgets and disables them. onClick sends cancel back to the expense list, and
 * edit to the edit fragment after copying the shown id into the global id. Delete goes to the
 * inherited delete helper, which then shows the wallet home fragment.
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
import android.widget.TextView;

import com.obdevio.mml.pojo.IeDetails;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * This view show the expense details
 */
public class WalletViewExpenseFragment extends WalletFragment {
    public WalletViewExpenseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opens the database connection first, because viewSingleExpense queries mSqLiteDatabase
        // later in this method.
        dataBaseConnections();
        View rootView = inflater.inflate(R.layout.fragment_wallet_view_expense, container, false);
        try {
            rootView.findViewById(R.id.button_cancel).setOnClickListener(this);
            rootView.findViewById(R.id.edit_expense).setOnClickListener(this);
            rootView.findViewById(R.id.button_expense_delete).setOnClickListener(this);
            // The category button is stored as well as registered, so viewSingleExpense can later
            // relabel it and disable it.
            setmButton4((Button) rootView.findViewById(R.id.button_category));
            getmButton4().setOnClickListener(this);
            setmTextView((TextView) rootView.findViewById(R.id.expense_view_id));
            setmTextView1((TextView) rootView.findViewById(R.id.expense_category_id));
            setmEditText1((EditText) rootView.findViewById(R.id.editText_date_single));
            getmEditText1().setTag(WALLET_EXPENSE_ADD_DATEPICKER_TAG);
            getmEditText1().setOnClickListener(this);
            setmEditText2((EditText) rootView.findViewById(R.id.editText_expense_description));
            setmEditText3((EditText) rootView.findViewById(R.id.editText_expense_amount));
            // This must run after every setter above, because viewSingleExpense writes through the
            // matching getters. The bindings are then complete before any data is shown.
            viewSingleExpense(sGlobalID, rootView);
            setTitle(rootView, "View Expense");
        } catch (Exception E) {
            // Any failure in binding or loading is shown as an alert, and the view is still
            // returned even if only part of it was filled.
            ExceptionTest.makeExceptionAlert(E, rootView.getContext());
        }
        return rootView;
    }

    /**
     * This method populate view single expense
     */
    protected void viewSingleExpense(TextView textView, View view) {
        try {
            String condition = textView.getText().toString();
            @SuppressWarnings("deprecation")
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT ie.id,m.id,m.entryname,strftime('%d-%m-%Y',ie.trandate),ie.description,ie.amount  FROM IEDETAILS ie INNER JOIN MASTER m ON m.id = ie.catid where ie.id = ?", new String[]{condition});
            IeDetails ieDetails = null;
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // The list is cleared on each row, so after the loop both the list and
                    // ieDetails hold only the last row read.
                    ieDetailsList.clear();
                    ieDetails = new IeDetails();
                    ieDetails.setId(cursor.getString(0));
                    ieDetails.setCatid(cursor.getString(1));
                    ieDetails.setCategoryName(cursor.getString(2));
                    ieDetails.setTrandate(cursor.getString(3));
                    ieDetails.setDescription(cursor.getString(4));
                    // The amount is read as a double and turned into a string before commonComma
                    // formats it. For example, a stored 1500 arrives as "1500.0".
                    ieDetails.setAmount(commonComma(String.valueOf(cursor.getDouble(5))));
                    ieDetailsList.add(ieDetails);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // When no row matched, ieDetails is still null, so the first getter call throws and
            // control jumps to the catch below.
            getmButton4().setText(ieDetails.getCategoryName());
            getmButton4().setTextColor(Color.WHITE);
            // The category id text is parsed to an int to choose the icon drawn above the button
            // label, so a non-numeric id throws here.
            getmButton4().setCompoundDrawablesWithIntrinsicBounds(0, setCategoryIcon(Integer.parseInt(ieDetails.getCatid())), 0, 0);
            getmButton4().setBackgroundResource(R.drawable.tabback);
            // The button and the three fields below are disabled, so the screen only displays the
            // record.
            getmButton4().setEnabled(false);
            getmTextView1().setText(ieDetails.getCatid());
            getmTextView().setText(ieDetails.getId());
            getmEditText1().setText(ieDetails.getTrandate());
            getmEditText1().setEnabled(false);
            getmEditText2().setText(ieDetails.getDescription());
            getmEditText2().setEnabled(false);
            getmEditText3().setText(ieDetails.getAmount());
            getmEditText3().setEnabled(false);
        } catch (Exception E) {
            // Here rootView is a field, not the local variable of the same name in onCreateView.
            ExceptionTest.makeExceptionAlert(E, rootView.getContext());
        }
    }

    /**
     * This On click method is used to handle the actions of objects
     */
    @Override
    public void onClick(View v) {
        try {
            // The parent's click handling runs for every click before this switch is checked.
            super.onClick(v);
            switch (v.getId()) {
                case R.id.button_cancel:
                    replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewExpenseFragment");
                    break;
                case R.id.edit_expense:
                    // Copies the displayed record id into the global id, so the edit fragment
                    // opens the same record.
                    setsGlobalID(getmTextView());
                    replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletEditExpenseFragment");
                    break;
                case R.id.button_expense_delete:
                    // Passes the table, the id and date views, the clicked view, and the container
                    // and fragment class to show once the delete is done.
                    delete("IEDETAILS", getmTextView(), getmEditText1(), v, R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletHomeFragment", R.id.wallet_fragment_placer);
                    break;
            }
        } catch (Exception E) {
            ExceptionTest.makeExceptionAlert(E, rootView.getContext());
        }
    }
}
