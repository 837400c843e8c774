/*
 * Builds the income filter screen, the counterpart of the expense filter, with income tags and
 * income view ids. The layout is inflated and its widgets are stored in inherited fields through
 * the setters. The search, cancel, date and category views all report clicks to this fragment, and
 * the sort radio group reports checked changes to it as well. Month and year spinners get their
 * entries, and a failure anywhere in the wiring becomes an alert while the layout is still
 * returned.
 */
package com.obdevio.mml.wallet.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * Wallet Fragment Filter Income Data Handler Class
 *
 */
public class WalletFilterIncomes extends WalletFragment  implements RadioGroup.OnCheckedChangeListener {
	/**
	 * The Main Function Which Handle Add Checking Button And Exception
	 * Handling
	 *
	 * @param inflater Inflates the XML Layout
	 * @param container Inflates For View
	 * @param savedInstanceState Save States
	 * 
	 * @return rootView A view whose root element is the income filter layout.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Called before inflation and outside the try, so an exception here is not turned into the
		// alert below but leaves onCreateView.
		dataBaseConnections();
		View rootView = inflater.inflate(
				R.layout.fragment_wallet_income_filter, container, false);
		try
        {
			// Search and cancel are wired before the other widgets, so they still respond even if
			// a later step throws.
			rootView.findViewById(R.id.income_filterSearch)
					.setOnClickListener(this);
			rootView.findViewById(R.id.income_filterCancel)
					.setOnClickListener(this);
			setmEditText1((EditText) rootView.findViewById(R.id.editText_date_from));
			// Every clickable view here shares this fragment as listener, so both date fields and
			// the category button carry distinct tags to tell them apart.
			getmEditText1().setTag(WALLET_INCOME_VIEW_DATEPICKER_FROM_TAG);
			getmEditText1().setOnClickListener(this);
			setmEditText2((EditText) rootView.findViewById(R.id.editText_date_to));
			getmEditText2().setTag(WALLET_INCOME_VIEW_DATEPICKER_TO_TAG);
			getmEditText2().setOnClickListener(this);
			setmButton3((Button) rootView.findViewById(R.id.button_category));
			getmButton3().setTag(WALLET_INCOME_VIEW_FILTER_CATEGORY_TAG);
			getmButton3().setOnClickListener(this);
			// The hidden income button is kept in a field but receives neither a tag nor a
			// listener here.
			setmButton4((Button) rootView.findViewById(R.id.hidden_income_button));
			setmSpinner1((Spinner) rootView.findViewById(R.id.spinner1));
			getmSpinner1().setAdapter(spinnerDataAdapter(getActivity(), R.array.invMonths));
			getmSpinner1().setPopupBackgroundDrawable(getResources().getDrawable(android.R.drawable.alert_light_frame));
			setmSpinner2((Spinner) rootView.findViewById(R.id.spinner2));
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					rootView.getContext(), android.R.layout.simple_spinner_item,
					getYearList());
			// The closed spinner shows simple_spinner_item rows and the drop-down list uses the
			// activated list item layout.
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
			getmSpinner2().setAdapter(spinnerArrayAdapter);
			getmSpinner2().setPopupBackgroundDrawable(getResources().getDrawable(android.R.drawable.alert_light_frame));
			setmRadioGroup1((RadioGroup) rootView.findViewById(R.id.radioGroup1));
			// The ascending and descending buttons are stored next so the chosen sort order can be
			// read from them later.
			getmRadioGroup1().setOnCheckedChangeListener(this);
			setmRadioButton1((RadioButton) rootView.findViewById(R.id.ascending));
			setmRadioButton2((RadioButton) rootView.findViewById(R.id.descending));
	
			setTitle(rootView, "Filter Income");
		} catch (Exception e) {
			// The alert uses the inflated view's context, which exists even when wiring failed
			// partway.
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}

	

}
