/*
 * Builds the investment filter screen and turns its choices into a filtered list for the home
 * fragment. onCreateView fills a company autocomplete from the distinct company names in
 * INVESTDETAILS, plus year, type and month spinners, and stores the widgets through base-class
 * setters so getInvestmentFilterData can read them back on the search click. That method builds a
 * WHERE clause from whichever filters are set and loads the matching rows into the shared
 * investment list. When a month is chosen, it then keeps only rows whose payment schedule falls in
 * that month. The result is handed to InvestmentHomeFragment through a shared SimpleAdapter and
 * the sEmptyList and check-list flags.
 */
package com.obdevio.mml.investment.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.obdevio.mml.pojo.InvestDetails;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class InvestmentFilterFragment extends InvestmentFragment {

	protected AutoCompleteTextView textView = null;

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Opens the database connection first, because getCompanyName below queries
		// mSqLiteDatabase.
		dataBaseConnections();
		View rootView = inflater.inflate(
				R.layout.fragment_investment_filterinvestment, container, false);
		try{
			//set the title
			setTitle(rootView, "Filter Investment");
			
			textView = (AutoCompleteTextView) rootView.findViewById(R.id.inv_company_autoComplete);
			String allCompany[] = getCompanyName();
			for (int i = 0; i < allCompany.length; i++) {
				Log.i(toString(),allCompany[i]);
			}
			ArrayAdapter<String> companyList = new ArrayAdapter<String>(
					getActivity(),
					android.R.layout.simple_list_item_activated_1,
					allCompany);
			// Suggestions come from the names already saved, so an empty table yields an empty
			// array and no suggestions.
			textView.setAdapter(companyList);
			textView.setDropDownBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));
			// A threshold of 1 shows suggestions after the first typed character.
			textView.setThreshold(1);

			setmSpinner1((Spinner) rootView
					.findViewById(R.id.spinner_years));
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					rootView.getContext(), android.R.layout.simple_spinner_item,
					getYearList());
			spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
			getmSpinner1().setAdapter(spinnerArrayAdapter);
			getmSpinner1().setPopupBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));

			// This is the same widget as textView; registering it through the setter is what lets
			// getInvestmentFilterData read the typed company.
			setMautoCompleteTextView((AutoCompleteTextView) rootView
					.findViewById(R.id.inv_company_autoComplete));

			setmSpinner2((Spinner) rootView.findViewById(R.id.spinner_type));
			getmSpinner2().setAdapter(spinnerDataAdapter(getActivity(),
																R.array.invType));
			getmSpinner2().setPopupBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));

			setmSpinner3((Spinner) rootView.findViewById(R.id.spinner_months));
			getmSpinner3().setAdapter(spinnerDataAdapter(getActivity(),
							R.array.invMonths));
			getmSpinner3().setPopupBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.alert_light_frame));

			// Both buttons route to onClick; the cancel button is handled by the superclass
			// onClick.
			rootView.findViewById(R.id.filter_searchInvestment).setOnClickListener(this);
			rootView.findViewById(R.id.button_investment_cancel).setOnClickListener(this);
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}
	
	/**
	 * The following method is used to for list of result company names. The result name or names are from the Investment Details table
	 * @return
	 */
	public String[] getCompanyName(){
		String selectQuery = "SELECT distinct companyname  from INVESTDETAILS";
		// DISTINCT yields one entry per company name, and the cursor count sizes the array
		// exactly.
		Cursor _cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
		String companyNames[];
		if(_cursor.getCount()>0){
			companyNames = new String[_cursor.getCount()];
			int _i =0;
			while(_cursor.moveToNext()){
				companyNames[_i]= _cursor.getString(_cursor.getColumnIndex("COMPANYNAME"));
				_i++;
			}
		}else{
			// With no rows the method returns an empty array rather than null, so the adapter in
			// onCreateView still gets a valid list.
			companyNames = new String[0];
		}
		_cursor.close();
		return companyNames;
	}
	@Override
	public void onClick(View v) {
		// Runs the parent handler first, which covers the cancel button; only the search button is
		// handled here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.filter_searchInvestment:
				getInvestmentFilterData(v);
				break;

			default:
				break;
		}
	}
	
	@SuppressWarnings("static-access")
	@SuppressLint("SimpleDateFormat")
	protected void getInvestmentFilterData(View v) {
		boolean _flag;
		boolean _check;
		Cursor _cursor = null;
		
		try{
			String _currentYear = null;
			
			//spinner selected
			String _year = getmSpinner1().getSelectedItem().toString();
			String _type = getmSpinner2().getSelectedItem().toString();
			String _company = getMautoCompleteTextView().getText().toString();
			String _months = getmSpinner3().getSelectedItem().toString();
			boolean alertFlag = false;
			if (_year.equalsIgnoreCase("--Select Year--")
					&& !_months.equalsIgnoreCase("--Select Month--")) {
				//auto date selection to current year
				String _date = "dd-MMM-yyyy";
				// Formats today as dd-MMM-yyyy and takes the third dash-separated part, the year.
				// _currentYear is set only when a month is picked without a year, and it is read
				// only in that case.
				_currentYear = new SimpleDateFormat(_date).format(new Date()).split("-")[2];
			}
			
			//if no filter is selected
			if (_year.equalsIgnoreCase("--Select Year--")
					&& _type.equalsIgnoreCase("--Select Type--")
					&& _company.equalsIgnoreCase("")
					&& _months.equalsIgnoreCase("--Select Month--")) {
				alertFlag = true;
				AlertDialog.Builder _builder = new AlertDialog.Builder(getActivity(),R.style.CustomDialog);
                _builder.setTitle("Alert");
				_builder.setIcon(R.drawable.ic_alert);
				_builder.setMessage("Please select any one option");
				_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
	                public void onClick(DialogInterface dialog, int which) {
	                }
	            });
				_builder.show();
			} else {
				
				
				// Each filter appends one condition, and only the first condition written omits
				// the leading "and". For example, choosing only a company gives "... where
				// companyname = ?" with the company as the single bound argument. Choosing only a
				// month gives "... where strftime('%Y', INVDATE) = '<current year>'".
				StringBuilder _hql = new StringBuilder("SELECT * from INVESTDETAILS where");
				
				//All query Selection
				if (!_year.equalsIgnoreCase("--Select Year--")
						&& _months.equalsIgnoreCase("--Select Month--")) {
					_hql.append(" strftime('%Y', INVDATE) = '" + _year + "'");
				}
				if (!_year.equalsIgnoreCase("--Select Year--")
						&& !_months.equalsIgnoreCase("--Select Month--")) {
					// With both year and month set, rows up to and including the chosen year are
					// fetched, so that older investments whose payments recur into that month can
					// be kept by the schedule check below.
					_hql.append(" strftime('%Y', INVDATE) <= '" + _year + "'");

				}
				if (!_type.equalsIgnoreCase("--Select Type--")
						&& _year.equalsIgnoreCase("--Select Year--")) {
					_hql.append(" invtype = '" + _type + "'");
				}
				if (!_type.equalsIgnoreCase("--Select Type--")
						&& !_year.equalsIgnoreCase("--Select Year--")) {
					_hql.append(" and invtype = '" + _type + "'");
				}
				
				// company name is free text, so it is bound as a query argument
				if (!_company.equalsIgnoreCase("")
						&& (!_year.equalsIgnoreCase("--Select Year--") || !_type.equalsIgnoreCase("--Select Type--") )) {

					_hql.append(" and companyname = ?");
				}
				
				if (!_company.equalsIgnoreCase("")
						&& _year.equalsIgnoreCase("--Select Year--") && _type.equalsIgnoreCase("--Select Type--")  ) {
					_hql.append(" companyname = ?");
				}
				
				if (!_months.equalsIgnoreCase("--Select Month--")
						&& (!_year.equalsIgnoreCase("--Select Year--")
								|| !_type.equalsIgnoreCase("--Select Type--") || !_company.equalsIgnoreCase(""))) {
					if (_year.equalsIgnoreCase("--Select Year--")) {
						_hql.append(" and  strftime('%Y', INVDATE) = '"
								+ _currentYear
								+ "'");
					}
				}
				// This covers a month chosen with no other filter, in which case the month's year
				// defaults to the current year.
				if (!_months.equalsIgnoreCase("--Select Month--")
						&& (_year.equalsIgnoreCase("--Select Year--") && _type
								.equalsIgnoreCase("--Select Type--") && _company.equalsIgnoreCase("")) && _year.equalsIgnoreCase("--Select Year--")) {
					_hql.append(" strftime('%Y', INVDATE) = '"
							+ _currentYear
							+ "'");
				}
				
				// A query argument is passed only when a company was typed, matching the single ?
				// placeholder appended above.
				_cursor = mSqLiteDatabase.rawQuery(
						_hql.toString(), _company.equalsIgnoreCase("") ? null : new String[] { _company });
			}
			// _cursor stays null when the no-filter alert was shown, so this block and the close
			// below are skipped.
			if (_cursor != null && _cursor.getCount() > 0) {
				_cursor.moveToFirst();
				do {
					InvestDetails _invDetails = new InvestDetails();
					// Columns are read by position: 0 id, 1 investment date, 2 type, 3 folio
					// number, 4 company, 5 amount, 6 term and 10 maturity date.
					_invDetails.setId(_cursor.getString(0));
					_invDetails.setInvdate(DateFormat.convertDate(_cursor
							.getString(1)));
					_invDetails.setInvtype(_cursor.getString(2));
					_invDetails.setFoliono((_cursor.getString(3)));
					_invDetails.setCompanyname((_cursor.getString(4)));
					_invDetails.setTermamount(String.valueOf(_cursor.getDouble(5)));
					_invDetails.setTerm(_cursor.getString(6));
					_invDetails.setMatdate(_cursor.getString(
							10));
					// Rows are appended to the shared list from getmInvDetailsList, which the loop
					// below then walks.
					getmInvDetailsList().add(_invDetails);

				} while (_cursor.moveToNext());
			}
			if (_cursor != null) {
				_cursor.close();
			}

			List<HashMap<String, String>> _aList = new ArrayList<HashMap<String, String>>();
			// _flag becomes true only when a month is selected. Rows without a month filter are
			// added unconditionally at _hmm. With a month filter, a row is added only when _check
			// ends true.
			for (InvestDetails idetails : getmInvDetailsList()) {
				//_flag for fall back mechanism
				//_check premiumFilter Logic flag
				_check = false;
				_flag = false;
				if (!_months.equalsIgnoreCase("--Select Month--")
						|| (!_months.equalsIgnoreCase("--Select Month--") && !_year
								.equalsIgnoreCase("--Select Year--"))) {
					if (!_months.equalsIgnoreCase("--Select Month--")
							&& _year.equalsIgnoreCase("--Select Year--")) {
						_year = _currentYear;
					}
					_flag = true;
					int _interval;
					//finding Interval
					switch (idetails.getTerm()) {
					case "Yearly":
						_interval = 12;
						break;
					case "Monthly":
						_interval = 1;
						break;
					case "Quarterly":
						_interval = 3;
						break;
					case "Half-Yearly":
						_interval = 6;
						break;
					default:
						return;
					}
					
					try{
						//making day as constant
						String _dateDB[] = idetails.getInvdate().split("-");
						// Both dates are pinned to day 01, so only the year and month affect the
						// difference. The parse expects dd-MMM-yyyy. A failure jumps to the catch
						// below, leaving _check false so the row is dropped.
						String _dateDBAfter = "01-" + _dateDB[1] + "-" + _dateDB[2];
						String _userDt = "01-" + _months + "-" + _year;
						
						//formatting date
						SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
						
						Date _dateDB1;
						Date _userDt1;
						_dateDB1 = _simpleDateFormat.parse(_dateDBAfter);
						_userDt1 = _simpleDateFormat.parse(_userDt);
						
						Calendar _startCalendar = new GregorianCalendar();
						_startCalendar.setTime(_dateDB1);
						Calendar _endCalendar = new GregorianCalendar();
						_endCalendar.setTime(_userDt1);
	
						int i = (_startCalendar.get(Calendar.YEAR) - _endCalendar.get(Calendar.YEAR)) * 12;
						if (_startCalendar.get(Calendar.DAY_OF_MONTH) < _endCalendar.get(Calendar.DAY_OF_MONTH)) {
						    i--;
						}
						// For example, an investment in Jan 2020 with a Quarterly term, checked
						// for Jul 2021, gives i = (2020-2021)*12 = -12. The difference is then 0 -
						// 6 - 12 = -18, whose absolute value is 18. Since 18 >= 3 and 18 % 3 == 0,
						// the row is kept.
						int _absmonthDifference = _startCalendar.get(Calendar.MONTH) - _endCalendar.get(Calendar.MONTH) + i;
						_absmonthDifference = Math.abs(_absmonthDifference);
						if(_absmonthDifference >= _interval){
							if(_absmonthDifference%_interval==0){
								_check=true;
							}
						}else{
							// Within the first interval, only the investment month itself counts
							// as a payment month.
							if(_absmonthDifference==0){
								_check = true;
							}else{
								_check = false;
							}
						}
						//premiumFilter: skip months before the investment month in the investment year
						Calendar _cal = Calendar.getInstance();
						_cal.setTime(new SimpleDateFormat("MMM").parse(_months));
						// Calendar months are zero-based, so 1 is added; Mar becomes 3.
						int _monthIntUser = _cal.get(Calendar.MONTH)+1;
						Calendar _cal1 = Calendar.getInstance();
						_cal1.setTime(new SimpleDateFormat("MMM").parse(_dateDB[1]));
						int _monthIntDB = _cal1.get(Calendar.MONTH)+1;
						
						// A payment is never due before the investment month in the investment's
						// own year, whatever the interval arithmetic says.
						if(_year.equalsIgnoreCase(_dateDB[2])){
							if(_monthIntUser<_monthIntDB){
								_check=false;
							}
						}
						
						// The maturity date is split with index 0 as year and index 1 as month.
						// The row drops out once it has matured by the selected month: an earlier
						// year, or the same year with a month at or before.
						String _matDate[] = idetails.getMatdate().split("-");
						// For example, a maturity date of 2021-06 checked against Jun 2021 gives
						// 2021 == 2021 and 6 <= 6, so the row is removed.
						if((!idetails.getMatdate().equalsIgnoreCase("") && (idetails.getMatdate()!=null))
								&& ((Integer.parseInt(_matDate[0])<Integer.parseInt(_year)) || (Integer.parseInt(_matDate[0])==Integer.parseInt(_year) && Integer.parseInt(_matDate[1])<=_monthIntUser))){
							_check = false;
						}
						
					}catch(Exception e){
						ExceptionTest.makeExceptionAlert(e, v.getContext());
					}
				}
				//pushing to Adapter
				if (_check) {
					HashMap<String, String> _hm = new HashMap<String, String>();
					_hm.put("invId", idetails.getId());
					_hm.put("policyNo", idetails.getFoliono());
					_hm.put("compnyName", idetails.getCompanyname());
					_hm.put("invDate", idetails.getInvdate());
					_hm.put("termAmt",
							commonComma(idetails
									.getTermamount()));
					_aList.add(_hm);
				}
				if (!_flag) {
					HashMap<String, String> _hmm = new HashMap<String, String>();
					_hmm.put("invId", idetails.getId());
					_hmm.put("policyNo", idetails
							.getFoliono());
					_hmm.put("compnyName", idetails.getCompanyname());
					_hmm.put("invDate", idetails.getInvdate());
					_hmm.put("termAmt",
							commonComma(idetails
									.getTermamount()));
					_aList.add(_hmm);
				}
				String[] _from = { "invId", "policyNo", "compnyName",
						"invDate", "termAmt" }; 
				// The adapter is rebuilt on every pass over the same _aList. The one left after
				// the last pass holds every kept row and is what InvestmentHomeFragment displays.
				setsSimpleAdapter(new SimpleAdapter(
						getActivity().getBaseContext(), _aList,
						R.layout.layout_investment_filter_list, _from, new int[] {
								R.id.textView_id,
								R.id.textView_policy_number_value,
								R.id.textView_company_name_value,
								R.id.textView_policy_date_value,
								R.id.textView_total_amount_value }));
			}
			// InvestmentHomeFragment reads sEmptyList to show its no-data image and text.
			if(_aList.size()==0){
				sEmptyList = true;
			}
			else{
				sEmptyList = false;
			}
			// "filter" makes InvestmentHomeFragment inflate the filter-result layout instead of
			// the full list.
			setsCheckList("filter");
			// Navigation is skipped when the no-filter alert is showing, so the user stays on this
			// screen.
			if(alertFlag == false){
				replaceFragment(R.id.investment_fragment_placer,
												"com.obdevio.mml.investment.fragment.InvestmentHomeFragment");
			}
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}
}
