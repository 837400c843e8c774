/*
 * Loads a stored investment into the edit form, recalculates its maturity date as the user edits
 * it, and validates and saves the changes. onCreateView finds the same form fields as the add
 * screen. It then calls editSingleInvestment with sGlobalID, which queries the INVESTDETAILS row
 * by id and fills every field and both spinners. Only after that are the date and period watchers
 * attached; they set the maturity date to the start date plus the period in years. On the update
 * button, onClick validates each field and, if all pass, calls update and replaces this fragment
 * with the investment home fragment.
 */
package com.obdevio.mml.investment.fragment;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * A fragment for editing an existing investment.
 * </p>
 */
@SuppressLint("SimpleDateFormat")
public class InvestmentEditFragment extends InvestmentFragment {

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The call the DB adapter
		dataBaseConnections();
		View rootView = inflater.inflate(
				R.layout.fragment_investment_edit_investment, container, false);
		// The try starts after dataBaseConnections and the inflation, so an exception from either
		// propagates out of onCreateView instead of reaching the alert below.
		try {
			setTitle(rootView, "Edit Investment");

			// Update Button
			rootView.findViewById(R.id.update_investment).setOnClickListener(
					this);

			// Cancel Button
			rootView.findViewById(R.id.button_investment_cancel)
					.setOnClickListener(this);
			// Inserting the Value into EditTexts
			setmEditText((TextView) rootView.findViewById(R.id.update_id));

			setmEditText1((EditText) rootView.findViewById(R.id.editText_date_single));
			// Tag INVESTMENT_ADD_DATEPICKER_TAG routes clicks on this field to the date picker
			// through tagSwitcher.
			getmEditText1().setTag(INVESTMENT_ADD_DATEPICKER_TAG);
			getmEditText1().setOnClickListener(this);

			setmSpinner1((Spinner) rootView.findViewById(R.id.spinner1));
			getmSpinner1().setPopupBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));

			setmEditText2((EditText) rootView.findViewById(R.id.policyNumbers));
			setmEditText3((EditText) rootView.findViewById(R.id.companyName));
			setmEditText4((EditText) rootView.findViewById(R.id.amount));
			getmEditText4().setHint("Amount ("+commonComma("0.00")+")");

			setmSpinner2((Spinner) rootView.findViewById(R.id.spinner2));
			getmSpinner2().setPopupBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));

			setmEditText5((EditText) rootView.findViewById(R.id.currencyAmt1));
			getmEditText5().setHint("Sum Assured ("+commonComma("0.00")+")");
			setmEditText6((EditText) rootView.findViewById(R.id.currencyAmt2));
			getmEditText6().setHint("Maturity Amount ("+commonComma("0.00")+")");
			setmEditText7((EditText) rootView.findViewById(R.id.period));

			setmEditText8((EditText) rootView.findViewById(R.id.editText_date_single_2));
			// Disabled so the maturity date is never typed; it comes from the stored row or from
			// the watchers.
			getmEditText8().setEnabled(false);
			getmEditText8().setTag(INVESTMENT_ADD_DATEPICKER_TAG);
			getmEditText8().setHint("Maturity Date");
			getmEditText8().setOnClickListener(this);
			
			// Set before the record is loaded. The update branch of onClick sets it back to false
			// just before leaving this screen. editSingleInvestment runs before any watcher is
			// attached, so loading the date and period does not recalculate the maturity date, and
			// the stored one is shown as it is.
			sCheckBack = true;

			// Populate the fields with the stored investment
				editSingleInvestment(sGlobalID,rootView);
				

			// Set a Listener to the Period editText field
			getmEditText7().addTextChangedListener(new TextWatcher() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void afterTextChanged(Editable s) {
					// Same rule as the add screen: a blank start date or period clears the
					// maturity field.
					if(!"".equalsIgnoreCase(getmEditText1().getText().toString()) 
							&& !"".equalsIgnoreCase(getmEditText7().getText().toString())){
						try{
							SimpleDateFormat _sdf = new SimpleDateFormat("dd-MMMM-yyyy");

							String _res = "";
							// The start date must parse with the full-month pattern; text that
							// does not fit throws and goes to the catch.
							Date _dt = _sdf.parse(getmEditText1().getText().toString());
							_sdf.applyPattern("dd-MMM-yyyy");
							_res = _sdf.format(_dt);

							SimpleDateFormat _df = new SimpleDateFormat("dd-MMMM-yyyy");
							Calendar _cal = Calendar.getInstance();

							_cal.setTime(_df.parse(_res));
							// Adds the period in whole years with the day and month kept: a period
							// of 10 moves the year ten ahead, but a 29 February start lands on 28
							// February when the target year is not a leap year.
							_cal.add(Calendar.YEAR,
									Integer.parseInt(getmEditText7().getText().toString()));
							getmEditText8().setText(_df.format(_cal.getTime()));
						}catch(Exception exception){
							// A period that is not a number makes parseInt throw; the alert is
							// shown and the maturity field keeps its old text.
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
					// Repeats the period watcher's calculation, so a new start date also moves the
					// maturity date.
					if(!"".equalsIgnoreCase(getmEditText1().getText().toString()) 
							&& !"".equalsIgnoreCase(getmEditText7().getText().toString())){
						try{
								SimpleDateFormat _sdf = new SimpleDateFormat("dd-MMMM-yyyy");
		
								String _res = "";
								Date _dt = _sdf.parse(getmEditText1().getText().toString());
								_sdf.applyPattern("dd-MMM-yyyy");
								_res = _sdf.format(_dt);
		
								SimpleDateFormat _df = new SimpleDateFormat("dd-MMMM-yyyy");
								Calendar _cal = Calendar.getInstance();
		
		
								_cal.setTime(_df.parse(_res));
								_cal.add(Calendar.YEAR,
										Integer.parseInt(getmEditText7().getText().toString()));
								
								getmEditText8().setText(_df.format(_cal.getTime()));
						}catch(Exception exception){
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

		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception,rootView.getContext());
		}
		return rootView;

	}

	/*************************************************************************
	 * <p>
	 * Fetches the investment with the given id from the DB and fills the
	 * form fields with its values
	 * </p>
	 ************************************************************************/
	public void editSingleInvestment(TextView invID, View rootView) {

		try {

			// invID is the TextView passed in by onCreateView; its text is bound as the ? argument
			// and is matched as a value, not built into the SQL string.
			String _id = invID.getText().toString();

			Cursor _cursor = mSqLiteDatabase
					.rawQuery(
							"SELECT * from INVESTDETAILS where id = ?", new String[] { _id });

			InvestDetails _invDetails = null;
			// Columns are read by position 0 to 10, so the setters below depend on the column
			// order of INVESTDETAILS.
			if (_cursor != null && _cursor.getCount() > 0) {
				_cursor.moveToFirst();

				do {
					// Clearing inside the loop means that when several rows match, the list and
					// _invDetails both hold only the last one.
					getmInvDetailsList().clear();
					_invDetails = new InvestDetails();
					_invDetails.setId(_cursor.getString(0));
					_invDetails.setInvdate(_cursor.getString(1));
					_invDetails.setInvtype((_cursor.getString(2)));
					_invDetails.setFoliono((_cursor.getString(3)));
					_invDetails.setCompanyname((_cursor.getString(4)));
					// Column 5 is always read as a double, so an amount stored as 1500 is shown as
					// "1500.0".
					_invDetails.setTermamount(String.valueOf(_cursor.getDouble(5)));
					_invDetails.setTerm((_cursor.getString(6)));
					// Columns 7 and 8 are read as a double only when SQLite reports a float, so
					// 2500.5 gives "2500.5"; any other storage type goes through getString.
					_invDetails.setInsamount(_cursor.getType(7) == Cursor.FIELD_TYPE_FLOAT ? String.valueOf(_cursor.getDouble(7)) : _cursor.getString(7));
					_invDetails.setMatamount(_cursor.getType(8) == Cursor.FIELD_TYPE_FLOAT ? String.valueOf(_cursor.getDouble(8)) : _cursor.getString(8));
					_invDetails.setPeriod((_cursor.getString(9)));
					_invDetails.setMatdate(_cursor.getString(10));

					getmInvDetailsList().add(_invDetails);
				} while (_cursor.moveToNext());
			}
			_cursor.close();

			// _invDetails is set only when the cursor had a row; with no row it stays null, so the
			// first getter throws into the catch and the fields stay unfilled.
			getmEditText().setText(_invDetails.getId());
			getmEditText1().setText(DateFormat.convertDate(_invDetails.getInvdate()));
			getmEditText2().setText(_invDetails.getFoliono());
			getmEditText3().setText(_invDetails.getCompanyname());
			getmEditText4().setText(_invDetails.getTermamount());
			getmEditText5().setText(_invDetails.getInsamount());
			getmEditText6().setText(_invDetails.getMatamount());
			getmEditText7().setText(_invDetails.getPeriod());
			getmEditText8().setText(DateFormat.convertDate(_invDetails.getMatdate()));
			
			// Spinner Array
			String[] _invType = getResources().getStringArray(R.array.invType);

			// Spinner Element1
			Spinner _spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);

			// Spinner Array
			String[] _invTerm = getResources().getStringArray(R.array.invTerms);

			// Spinner Element2
			Spinner _spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);

			// Spinner Adapter1
			ArrayAdapter<String> _dataAdapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, _invType);

			// Drop down layout style
			_dataAdapter
					.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);

			// attaching data adapter to spinner
			_spinner1.setAdapter(_dataAdapter);

			// Getting the investment type from the loaded record
			String _check = _invDetails.getInvtype();

			// getting the position of the stored value
			int _spinnerPostion = _dataAdapter.getPosition(_check);

			// Changing the values to new value
			_spinner1.setSelection(_spinnerPostion);

			// Spinner Adapter2
			ArrayAdapter<String> _dataAdapter1 = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, _invTerm);

			// Both spinners get new adapters built directly on the resource arrays, and each is
			// moved to the stored text's position; getPosition compares with equals and returns -1
			// when the stored type or term is not spelled exactly as in the array.
			_dataAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);

			// attaching data adapter to spinner
			_spinner2.setAdapter(_dataAdapter1);

			// Getting the term from the loaded record
			String _check1 = _invDetails.getTerm();

			// getting the position of the stored value
			int _spinnerPostion1 = _dataAdapter1.getPosition(_check1);

			// Changing the values to new value
			_spinner2.setSelection(_spinnerPostion1);

		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception,rootView.getContext());
		}

	}

	/****************************************************************
	 * 
	 * This override method is to get the 
	 * onClick event listener and the back event also 
	 * 
	 ***************************************************************/
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onClick(View view) {
		// The parent's click handling runs first for every click, including the update button.
		super.onClick(view);
		try {
			int _id = view.getId();
			switch (_id) {
			// Value getting from update_investment Button
			case R.id.update_investment:

				// The flag starts true, and each failed check below clears it; every check runs
				// whatever the earlier results, so all errors show together.
				setmValidationCheck(true);

				// validationForm returns true when a check fails; because of ||, the empty-field
				// check runs only when the DATE_CHECK_MORE check passes.
				if (validationForm(getmEditText1(),DATE_CHECK_MORE, "") || validationForm(getmEditText1(),EDIT_TEXT_VALIDATION, "Please Select Date")) {
					setmValidationCheck(false);
				}
				// The placeholder entry is matched ignoring case; the error is set on the
				// spinner's selected view, cast to TextView.
				if (getmSpinner1().getSelectedItem().toString()
						.equalsIgnoreCase("--Select Type--")) {
					View selectedView = getmSpinner1().getSelectedView();
					((TextView) selectedView).setError("Select a Type");
					getmSpinner1().requestFocus();
					setmValidationCheck(false);
				}

				if (validationForm(getmEditText2(), EDIT_TEXT_VALIDATION, "Please enter Policy Number")) {
					setmValidationCheck(false);
				}

				if (validationForm(getmEditText3(), EDIT_TEXT_VALIDATION, "Please enter Company Name")) {
					setmValidationCheck(false);
				}

				// An empty amount fails in validationForm and, because of ||, never reaches
				// parseDouble. A non-empty amount that parses to zero, such as "0.00", clears the
				// flag and gets the longer message below. Text that is not a number makes
				// parseDouble throw, so the catch shows an alert and nothing is saved.
				if(validationForm(getmEditText4(),EDIT_TEXT_VALIDATION, "Please enter Amount") || 
						Double.parseDouble(getmEditText4().getText().toString().trim()) == 0){
					setmValidationCheck(false);
					if (!validationForm(getmEditText4(), EDIT_TEXT_VALIDATION, "Please enter Amount") && 
							Double.parseDouble(getmEditText4().getText().toString().trim()) == 0){
						
						getmEditText4().setError("Please enter Amount ("+commonComma(null)+")");		
					}
				}

				
				if(ismValidationCheck()){
					// getmEditText() is the update_id TextView that editSingleInvestment filled
					// with the loaded row's id.
					update("INVESTDETAILS", saveInvestmentDetails(), getmEditText());
					// Cleared before replaceFragment swaps in the investment home fragment by its
					// class name.
					sCheckBack  = false;
					replaceFragment(R.id.investment_fragment_placer,
							"com.obdevio.mml.investment.fragment.InvestmentHomeFragment");
				}
				
				break;
			default:
				break;
			}
		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception,view.getContext());
		}

	}

	/****************************************************************
	 * 
	 * Opens the date picker for views tagged as date fields.
	 * 
	 ***************************************************************/
	@Override
	protected void tagSwitcher(View view) {
		try {
			// A view without a tag, or with a tag that is not an Integer, makes this cast throw
			// into the alert below.
			int _id = (Integer) view.getTag();
			switch (_id) {
			case INVESTMENT_ADD_DATEPICKER_TAG:
				Datepicker(view, INVESTMENT_ADD_DATEPICKER_TAG);
				break;
			default:
				break;

			}

		} catch (Exception exception) {
			ExceptionTest.makeExceptionAlert(exception,view.getContext());
		}

	}

}
