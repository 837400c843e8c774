/*
 * Shows one saved investment record in read-only form and lets the user go on to edit or delete
 * it. onCreateView binds the layout's widgets through the inherited setters. viewSingleInvestment
 * then loads the INVESTDETAILS row whose id matches the text of sGlobalID, fills every field and
 * spinner, and disables them. onClick passes each click to the base class first, then routes the
 * edit and delete buttons. Exceptions in each step are shown as an alert instead of being thrown.
 */
package com.obdevio.mml.investment.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdevio.mml.pojo.InvestDetails;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * Inherits its widget fields, database handle, shared sGlobalID and click handling from
 * InvestmentFragment, and only fills and locks those widgets.
 */
public class InvestmentViewFragment extends InvestmentFragment {

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    dataBaseConnections();

    // The widgets are bound before viewSingleInvestment runs, because that method writes through
    // the getters these setters fill.
    View rootView = inflater.inflate(R.layout.fragment_investment_view_investment, container, false);

    try {

        rootView.findViewById(R.id.edit_investment).setOnClickListener(this);
        rootView.findViewById(R.id.button_investment_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.button_investment_delete).setOnClickListener(this);

        // The id goes into a TextView, not an EditText, so the key is shown but never typed.
        setmEditText((TextView) rootView.findViewById(R.id.view_id));
        setmEditText1((EditText) rootView.findViewById(R.id.editText_date_single));
        // Tag marks the field as a date picker trigger
        getmEditText1().setTag(INVESTMENT_ADD_DATEPICKER_TAG);
        getmEditText1().setOnClickListener(this);
        setmSpinner1((Spinner) rootView.findViewById(R.id.spinner1));
        setmEditText2((EditText) rootView.findViewById(R.id.policyNumbers));
        setmEditText3((EditText) rootView.findViewById(R.id.companyName));
        setmEditText4((EditText) rootView.findViewById(R.id.amount));
        setmSpinner2((Spinner) rootView.findViewById(R.id.spinner2));
        setmEditText5((EditText) rootView.findViewById(R.id.currencyAmt1));
        setmEditText6((EditText) rootView.findViewById(R.id.currencyAmt2));
        setmEditText7((EditText) rootView.findViewById(R.id.period));
        setmEditText8((EditText) rootView.findViewById(R.id.editText_date_single_2));
        // The maturity date field gets the same date-picker tag and click listener as the
        // investment date field, with its own hint to tell the two apart.
        getmEditText8().setTag(INVESTMENT_ADD_DATEPICKER_TAG);
        getmEditText8().setHint("Maturity Date");
        getmEditText8().setOnClickListener(this);


        // sGlobalID is read as a TextView whose text holds the record id to load.
        viewSingleInvestment(sGlobalID, rootView);

        setTitle(rootView, "View Investment");

    } catch (Exception e) {
        // Any failure during setup raises an alert, and the partly filled rootView is still
        // returned below.
        ExceptionTest.makeExceptionAlert(e, rootView.getContext());
    }

    return rootView;
}

protected void viewSingleInvestment(TextView invID, View view) {
    String _id;

    try {
        _id = invID.getText().toString();

        // The id is bound as a query argument rather than joined into the SQL string.
        Cursor _cursor = mSqLiteDatabase.rawQuery("SELECT * from " + "INVESTDETAILS" + " where " + "id" + " = ?",
                new String[]{_id});

        InvestDetails _invDetails = null;

        if (_cursor != null && _cursor.getCount() > 0) {
            _cursor.moveToFirst();

            do {
                // Because the list is cleared at the start of each pass, it keeps only the most
                // recent row read.
                getmInvDetailsList().clear();
                _invDetails = new InvestDetails();
                _invDetails.setId(_cursor.getString(0));
                _invDetails.setInvdate(_cursor.getString(1));
                _invDetails.setInvtype(_cursor.getString(2));
                _invDetails.setFoliono(_cursor.getString(3));
                _invDetails.setCompanyname(_cursor.getString(4));
                // Amount columns are read as doubles and turned into text, so a stored 1500
                // becomes "1500.0" before commonComma formats it.
                _invDetails.setTermamount(String.valueOf(_cursor.getDouble(5)));
                _invDetails.setTerm(_cursor.getString(6));
                _invDetails.setInsamount(String.valueOf(_cursor.getDouble(7)));
                _invDetails.setMatamount(String.valueOf(_cursor.getDouble(8)));
                _invDetails.setPeriod(_cursor.getString(9));
                _invDetails.setMatdate(_cursor.getString(10));
                getmInvDetailsList().add(_invDetails);
            } while (_cursor.moveToNext());
        }
        _cursor.close();

        // _invDetails holds the last row the cursor read, and each field is filled from it and
        // then disabled so the screen stays read-only.
        getmEditText().setText(_invDetails.getId());
        getmEditText1().setText(DateFormat.convertDate(_invDetails.getInvdate()));
        getmEditText1().setEnabled(false);
        getmEditText2().setText(_invDetails.getFoliono());
        getmEditText2().setEnabled(false);
        getmEditText3().setText(_invDetails.getCompanyname());
        getmEditText3().setEnabled(false);
        getmEditText4().setText(commonComma(_invDetails.getTermamount()));
        getmEditText4().setEnabled(false);
        getmEditText5().setText(commonComma(_invDetails.getInsamount()));
        getmEditText5().setEnabled(false);
        getmEditText6().setText(commonComma(_invDetails.getMatamount()));
        getmEditText6().setEnabled(false);
        getmEditText7().setText(_invDetails.getPeriod());
        getmEditText7().setEnabled(false);
        getmEditText8().setText(DateFormat.convertDate(_invDetails.getMatdate()));
        getmEditText8().setEnabled(false);

        // Each spinner gets an adapter over the string-array resource, and the stored text is
        // matched back to its position in that array.
        String[] _invType = getResources().getStringArray(R.array.invType);
        Spinner _spinner = (Spinner) view.findViewById(R.id.spinner1);
        ArrayAdapter<String> _dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, _invType);
        _dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
        _spinner.setAdapter(_dataAdapter);

        String _check = _invDetails.getInvtype();
        // ArrayAdapter.getPosition returns -1 when the stored type text is not one of the array
        // entries.
        int _spinnerPostion = _dataAdapter.getPosition(_check);
        _spinner.setSelection(_spinnerPostion);
        _spinner.setEnabled(false);

        String[] _invTerm = getResources().getStringArray(R.array.invTerms);
        Spinner _spinner1 = (Spinner) view.findViewById(R.id.spinner2);
        ArrayAdapter<String> _dataAdapter1 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, _invTerm);
        _dataAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
        _spinner1.setAdapter(_dataAdapter1);

        String check1 = _invDetails.getTerm();
        int _spinnerPostion1 = _dataAdapter1.getPosition(check1);
        _spinner1.setSelection(_spinnerPostion1);
        _spinner1.setEnabled(false);

    } catch (Exception e) {
        ExceptionTest.makeExceptionAlert(e, view.getContext());
    }
}


@Override
public void onClick(View v) {

    try {

        // The base-class handler runs first for every click, including the date fields and the
        // cancel button, before this switch adds its own cases.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.edit_investment: {
                // The displayed id view is stored in shared state before the edit fragment
                // replaces this one.
                setsGlobalID(getmEditText());
                replaceFragment(R.id.investment_fragment_placer, "com.obdevio.mml.investment.fragment.InvestmentEditFragment");
                break;
            }

            case R.id.button_investment_delete: {
                // The table name, the id and policy-number fields, the clicked view, the container
                // id (passed twice) and the home fragment's class name are handed to the inherited
                // delete.
                delete("INVESTDETAILS", getmEditText(), getmEditText2(), v, R.id.investment_fragment_placer,
                        "com.obdevio.mml.investment.fragment.InvestmentHomeFragment", R.id.investment_fragment_placer);
                break;
            }
            // Other ids, such as cancel, get no handling here beyond what the base class did.
            default:
                break;

        }


    } catch (Exception e) {
        // A failure in either the base handler or this switch is shown as an alert using the
        // clicked view's context.
        ExceptionTest.makeExceptionAlert(e, v.getContext());
    }


}

}
