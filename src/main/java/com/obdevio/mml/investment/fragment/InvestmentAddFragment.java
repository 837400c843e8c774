/*
 * Builds the form for entering a new investment and works out its maturity date. onCreateView
 * inflates the layout and makes the fragment the click listener for the save and cancel buttons
 * and for both date fields. It prefills the start date with the current date and loads the type
 * and term spinners from string-array resources. Two text watchers, one on the start date and one
 * on the period, run the same calculation: parse the start date, add the period as whole years,
 * and write the result into the disabled maturity field. tagSwitcher opens the date picker for the
 * fields tagged as date fields.
 */
package com.obdevio.mml.investment.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * A fragment for adding a new investment.
 * </p>
 */
public class InvestmentAddFragment extends InvestmentFragment {

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		final View rootView = inflater.inflate(
				R.layout.fragment_investment_add_investment, container, false);

		// The call the DB adapter
		try {
			// Everything below is in one try block, so an exception here or at any later step
			// shows an alert and returns the view with the remaining fields and listeners left
			// unset.
			dataBaseConnections();
			// Creating the Action Buttons
			// Save Button
			rootView.findViewById(R.id.save_investment).setOnClickListener(
					this);
			// Cancel Button
			rootView.findViewById(R.id.button_investment_cancel)
					.setOnClickListener(this);
			// Giving the title
			setTitle(rootView,"Add Investment");
			
			// Inserting the Value into Date EditText
			setmEditText1((EditText)rootView.findViewById(R.id.editText_date_single));
			// Tag INVESTMENT_ADD_DATEPICKER_TAG sends a click on this field through tagSwitcher,
			// which opens the date picker. The maturity field uses the same tag.
			getmEditText1().setTag(INVESTMENT_ADD_DATEPICKER_TAG);
			// The date is set before the watcher on this field is attached further down, so this
			// prefill does not start a maturity calculation.
			getmEditText1().setText(DateFormat.convertDate(DateFormat.getCurrDate()));
			getmEditText1().setOnClickListener(this);
			// Inserting the Value into EditTexts
			setmEditText2((EditText) rootView.findViewById(R.id.policyNumbers));
			setmEditText3((EditText) rootView.findViewById(R.id.companyName));
			setmEditText4((EditText) rootView.findViewById(R.id.amount));
			getmEditText4().setHint("Amount ("+commonComma("0.00")+")");

			// Adding the TypeArray into Type Spinner
			setmSpinner1((Spinner) rootView.findViewById(R.id.spinner1));
			String[] invType = getResources().getStringArray(R.array.invType);
			// The resource array is copied into an ArrayList because the list from Arrays.asList
			// has a fixed size, and add or remove on the adapter would fail on it.
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
					rootView.getContext(), android.R.layout.simple_spinner_item,
					new ArrayList<String>(Arrays.asList(invType)));
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
			getmSpinner1().setPopupBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));
			getmSpinner1().setAdapter(dataAdapter);

			// Adding the TermArray into Term Spinner
			setmSpinner2((Spinner) rootView.findViewById(R.id.spinner2));
			String[] invTerm = getResources().getStringArray(
					R.array.invTerms);
			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(
					rootView.getContext(), android.R.layout.simple_spinner_item,
					new ArrayList<String>(Arrays.asList(invTerm)));
			dataAdapter2
					.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
			getmSpinner2().setPopupBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));
			getmSpinner2().setAdapter(dataAdapter2);

			// Inserting the Value into EditTexts
			setmEditText5((EditText) rootView.findViewById(R.id.currencyAmt1));
			getmEditText5().setHint("Sum Assured ("+commonComma("0.00")+")");
			setmEditText6((EditText) rootView.findViewById(R.id.currencyAmt2));
			getmEditText6().setHint("Maturity Amount ("+commonComma("0.00")+")");
			setmEditText7((EditText) rootView.findViewById(R.id.period));
			setmEditText8((EditText) rootView.findViewById(R.id.editText_date_single_2));
			// Disabled so the user cannot type a maturity date; the two watchers below write its
			// text.
			getmEditText8().setEnabled(false);			
			getmEditText8().setTag(INVESTMENT_ADD_DATEPICKER_TAG);
			getmEditText8().setHint("Maturity Date");
			getmEditText8().setOnClickListener(this);
			
			sCheckBack = true;

			// Set a Listener to the Period editText field
			getmEditText7().addTextChangedListener(new TextWatcher() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void afterTextChanged(Editable s) {
					
					// The start date and the period must both be non-empty; if either is blank,
					// the else branch clears the maturity field so no stale date is left.
					if(!"".equalsIgnoreCase(getmEditText1().getText().toString()) 
									&& !"".equalsIgnoreCase(getmEditText7().getText().toString())){
						try{
														
							SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
	
							String res = "";
							// The start date must match the full-month pattern, or parse throws
							// into the catch; the date is then reformatted with the short month
							// and parsed back before the years are added.
							Date _dt = sdf.parse(getmEditText1().getText().toString());
							sdf.applyPattern("dd-MMM-yyyy");
							res = sdf.format(_dt);
							
							java.text.DateFormat _df = new SimpleDateFormat("dd-MMMM-yyyy");
							Calendar _cal = Calendar.getInstance();
														
							_cal.setTime(_df.parse(res));
							// Adds the period as whole years and keeps the day and month: a period
							// of 5 moves the year five ahead, and -2 moves it two back; a 29
							// February start lands on 28 February when the target year is not a
							// leap year.
							_cal.add(Calendar.YEAR,
									Integer.parseInt(getmEditText7().getText().toString()));
							
							// Writing the maturity field does not re-enter either watcher, because
							// no watcher is attached to that field.
							getmEditText8().setText(_df.format(_cal.getTime()));
						}catch(Exception exception){
							// A period that is not a number, such as "abc", makes Integer.parseInt
							// throw; the alert is shown and the maturity field keeps its previous
							// text.
							ExceptionTest.makeExceptionAlert(exception,rootView.getContext());
						}
							
						
					}else{
						getmEditText8().setText("");
					}
						
				}

				@Override
				public void beforeTextChanged(CharSequence charSequence,
						int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence,
						int start, int before, int count) {
				}
			});

			// Set a Listener to the Date editText field
			getmEditText1().addTextChangedListener(new TextWatcher() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void afterTextChanged(Editable s) {
					// Repeats the period watcher's calculation, so changing either the start date
					// or the period refreshes the maturity date.
					if(!"".equalsIgnoreCase(getmEditText1().getText().toString()) 
							&& !"".equalsIgnoreCase(getmEditText7().getText().toString())){
						
              try{
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
  
                String res = "";
                Date _dt = sdf.parse(getmEditText1().getText().toString());
                sdf.applyPattern("dd-MMM-yyyy");
                res = sdf.format(_dt);
                
                java.text.DateFormat _df = new SimpleDateFormat("dd-MMMM-yyyy");
                Calendar _cal = Calendar.getInstance();
                
                
                _cal.setTime(_df.parse(res));
                _cal.add(Calendar.YEAR,
                    Integer.parseInt(getmEditText7().getText().toString()));
                
                getmEditText8().setText(_df.format(_cal.getTime()));
              }catch(Exception e){
                
                ExceptionTest.makeExceptionAlert(e,rootView.getContext());
              }
              }else{
						getmEditText8().setText("");
					}
					
				}

				@Override
				public void beforeTextChanged(CharSequence charSequence,
						int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence,
						int start, int before, int count) {
				}
			});
		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception,getActivity());
		}

		return rootView;

	}

	/****************************************************************
	 * 
	 * Opens the date picker for views tagged as date fields.
	 * 
	 ***************************************************************/
	@Override
	protected void tagSwitcher(View view) {
		try {
			// A clicked view without a tag makes the unboxing cast throw, and so does a tag that
			// is not an Integer; both cases end in the alert below.
			int _id = (Integer) view.getTag();
			switch (_id) {
			case INVESTMENT_ADD_DATEPICKER_TAG:
				// Invoke the DatePicker Dialog
				Datepicker(view, INVESTMENT_ADD_DATEPICKER_TAG);
				break;
			default:
				break;
			}
		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception,getActivity());
		}

	}

}
