/*
 * Shows one income record read-only, following the same flow as the expense view. onCreateView
 * binds widgets through the inherited setters and then calls viewSingleIncome with sGlobalID.
 * viewSingleIncome loads the matching IEDETAILS row with its category, fills the bound widgets and
 * disables them. onClick handles cancel, edit and delete by swapping fragments in the wallet
 * container, and edit first stores the shown id as the global id.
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
 * This View is used to show the details of the Income
 */
public class WalletViewIncomeFragment extends WalletFragment {
    public WalletViewIncomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database must be open before viewSingleIncome runs its query further down in this
        // method.
        dataBaseConnections();
        View rootView = inflater.inflate(R.layout.fragment_wallet_view_income, container, false);
        try {
            rootView.findViewById(R.id.edit_income).setOnClickListener(this);
            rootView.findViewById(R.id.income_filterCancel).setOnClickListener(this);
            rootView.findViewById(R.id.button_income_delete).setOnClickListener(this);
            setmButton4((Button) rootView.findViewById(R.id.button_category));
            getmButton4().setOnClickListener(this);
            setmTextView((TextView) rootView.findViewById(R.id.income_view_id));
            setmTextView1((TextView) rootView.findViewById(R.id.income_category_id));
            setmEditText1((EditText) rootView.findViewById(R.id.editText_date_single));
            // The date field gets the income date-picker tag rather than the expense one used by
            // the expense view.
            getmEditText1().setTag(WALLET_INCOME_ADD_DATEPICKER_TAG);
            getmEditText1().setOnClickListener(this);
            setmEditText2((EditText) rootView.findViewById(R.id.editText_income_description));
            setmEditText3((EditText) rootView.findViewById(R.id.editText_income_amount));
            // Loading has to come after the bindings, because viewSingleIncome fills the widgets
            // through the getters set above.
            viewSingleIncome(sGlobalID, rootView);
            setTitle(rootView, "View Income");
        } catch (Exception E) {
            // Errors during setup are reported in an alert, and the inflated view is returned
            // either way.
            ExceptionTest.makeExceptionAlert(E, rootView.getContext());
        }
        return rootView;
    }

    /**
     * This method populate the View single income details from db to activity
     */
    protected void viewSingleIncome(TextView textView, View view) {
        try {
            String condition = textView.getText().toString();
            @SuppressWarnings("deprecation")
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT ie.id,m.id,m.entryname,strftime('%d-%m-%Y',ie.trandate),ie.description,ie.amount  FROM IEDETAILS ie INNER JOIN MASTER m ON m.id = ie.catid where ie.id = ?", new String[]{condition});
            IeDetails ieDetails = null;
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Clearing inside the loop leaves only the final row in ieDetailsList. Because
                    // the query matches on id, this is expected to be a single row.
                    ieDetailsList.clear();
                    ieDetails = new IeDetails();
                    ieDetails.setId(cursor.getString(0));
                    ieDetails.setCatid(cursor.getString(1));
                    ieDetails.setCategoryName(cursor.getString(2));
                    ieDetails.setTrandate(cursor.getString(3));
                    ieDetails.setDescription(cursor.getString(4));
                    // cursor.getDouble gives a number like 250.0, which is made into text and
                    // passed to commonComma for display.
                    ieDetails.setAmount(commonComma(String.valueOf(cursor.getDouble(5))));
                    ieDetailsList.add(ieDetails);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // If the cursor returned no rows, ieDetails is null at this point and the exception is
            // handled by the catch below.
            getmButton4().setText(ieDetails.getCategoryName());
            getmButton4().setTextColor(Color.WHITE);
            // Integer.parseInt on the category id selects the icon, so a non-numeric id raises an
            // exception here.
            getmButton4().setCompoundDrawablesWithIntrinsicBounds(0, setCategoryIcon(Integer.parseInt(ieDetails.getCatid())), 0, 0);
            getmButton4().setBackgroundResource(R.drawable.tabback);
            // The category button and the date, description and amount fields are all disabled, so
            // nothing can be edited on this screen.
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
            // This rootView is the field, because the local variable from onCreateView is not in
            // scope here.
            ExceptionTest.makeExceptionAlert(E, rootView.getContext());
        }
    }

    /**
     * This On click method is used to handle the actions of objects
     */
    @Override
    public void onClick(View v) {
        try {
            // Shared parent click handling runs first, whatever view was clicked.
            super.onClick(v);
            switch (v.getId()) {
                case R.id.button_cancel:
                    // Cancel swaps in the income list fragment.
                    replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewIncomeFragment");
                    break;
                case R.id.edit_income:
                    // The current id becomes the global id, so the edit fragment reads the same
                    // income record.
                    setsGlobalID(getmTextView());
                    replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletEditIncomeFragment");
                    break;
                case R.id.button_income_delete:
                    // Removes the record from IEDETAILS through the shared helper, which then
                    // shows the wallet home fragment in the same container.
                    delete("IEDETAILS", getmTextView(), getmEditText1(), v, R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletHomeFragment", R.id.wallet_fragment_placer);
                    break;
            }
        } catch (Exception E) {
            ExceptionTest.makeExceptionAlert(E, rootView.getContext());
        }
    }
}
