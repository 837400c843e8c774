/*
 * Shows the investment home screen in one of two modes, chosen by the shared check-list value. Set
 * to "filter" by the filter fragment, it shows the prepared filter adapter once, then resets the
 * value to "home". Otherwise it loads every INVESTDETAILS row into a list, or shows a no-data
 * image when the table is empty. In both modes the list is tagged with INVESTMENT_LIST_ITEM_TAG,
 * so the parent's onItemClick opens the view screen for a tapped row.
 */
package com.obdevio.mml.investment.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obdevio.mml.pojo.InvestDetails;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvestmentHomeFragment extends InvestmentFragment {
	
	/**
	 * Kept as a field so the catch blocks in every method can reach a Context for the error alert.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dataBaseConnections();
		sCheckBack = false;
		// Fetching the List View and initiating List View Adapter
		try {
			
			// Filter Result List
			if (getsCheckList().equalsIgnoreCase("filter")) {
				rootView = inflater.inflate(
						R.layout.fragment_investment_filter_list, container,
						false);
				
				// Dynamically setting the list
				setmListView1((ListView) rootView.findViewById(R.id.listView_data));
				// The adapter was built by the filter fragment. It is cleared right after being
				// attached, so each filter result is shown once.
				getmListView1().setAdapter(getsSimpleAdapter());
				getmListView1().setVerticalScrollBarEnabled(true);
				getmListView1().setOnItemClickListener(this);
				setsSimpleAdapter(null);
				
				rootView.findViewById(R.id.button_investment_home)
						.setOnClickListener(this);
				
				// Setting Filter previous success to false
				setsCheckList("home");
				
				if(sEmptyList){
					setmImageView((ImageView)rootView.findViewById(R.id.no_data));
					getmImageView().setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
				}
				//Set the title
				setTitle(rootView, "Investment Filter List");
			}else{
				// Default Home Screen
				rootView = inflater.inflate(
						R.layout.fragment_investment_home, container, false);

				// Dynamically setting the list
				setmListView1((ListView) rootView
						.findViewById(R.id.listView_data)); // Setting List
															// View
				setmImageView((ImageView)rootView.findViewById(R.id.no_data));
				
				// Loading all investments into the list
				getInvestListFragment();
			}
			
			// Setting Tag for identification to fragment placing method
			getmListView1().setTag(INVESTMENT_LIST_ITEM_TAG);
			
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		super.onItemClick(parent, view, position, id);
	}

	@Override
	public void onClick(View v) {
		try {
			// The parent handler covers the add, view, cancel and save buttons; only the home
			// button is added here.
			super.onClick(v);
			
			// Giving the Inherit the link
			switch (v.getId()) {

			case R.id.button_investment_home:
				// Setting Filter previous success to false
				setsCheckList("home");
				// Replacing the fragment with itself after setting "home" reloads the unfiltered
				// list.
				replaceFragment(R.id.investment_fragment_placer,
						"com.obdevio.mml.investment.fragment.InvestmentHomeFragment");
				break;

			default:
				break;
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
	}

	/**
	 * The following Method is used to showing list of all investment details in
	 * Home Screen
	 **/
	
	public void getInvestListFragment() {
		// Every column is selected, and rows are read by position: 0 id, 1 date, 3 folio, 4
		// company and 5 amount.
		String selectQuery = "SELECT * from INVESTDETAILS";
		Cursor _cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
		
		try {
			if (_cursor != null && _cursor.getCount() > 0) {
				_cursor.moveToFirst();
				do {
					InvestDetails _invDetails = new InvestDetails();
					_invDetails.setId(_cursor.getString(0));
					_invDetails
							.setFoliono(
									(_cursor
											.getString(3)));
					_invDetails
							.setCompanyname(
									(_cursor
											.getString(4)));
					_invDetails
							.setInvdate(DateFormat.convertDate(_cursor
									.getString(1)));
					_invDetails.setTermamount(String.valueOf(_cursor.getDouble(5)));
					getmInvDetailsList().add(_invDetails);
				} while (_cursor.moveToNext());
			}

			List<HashMap<String, String>> _aList = new ArrayList<HashMap<String, String>>();

			for (InvestDetails idetails : getmInvDetailsList()) {
				HashMap<String, String> _hm = new HashMap<String, String>();
				_hm.put("invId", idetails.getId());
				_hm.put("policyNo", idetails
						.getFoliono());
				_hm.put("compnyName", idetails
						.getCompanyname());
				_hm.put("invDate", idetails.getInvdate());
				_hm.put(
						"termAmt",
						commonComma(idetails
								.getTermamount()));
				_aList.add(_hm);
			}

			String[] _from = { "invId", "policyNo", "compnyName", "invDate",
					"termAmt" }; // string array	
			int[] _to = { R.id.textView_id, R.id.textView_policy_number_value,
					R.id.textView_company_name_value,
					R.id.textView_policy_date_value,
					R.id.textView_total_amount_value };
			

			// The cursor count, not the list size, decides between attaching the adapter and
			// showing the no-data views.
			if (_cursor != null && _cursor.getCount() > 0) {
				// simple adapter
				SimpleAdapter _simpleAdaptorActivity = new SimpleAdapter(
						getActivity().getBaseContext(), _aList,
						R.layout.layout_investment_list, _from, _to);
				getmListView1().setAdapter(_simpleAdaptorActivity);
				getmListView1().setVerticalScrollBarEnabled(true);
				getmListView1().setOnItemClickListener(this);
			}
			else{
				getmImageView().setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		} finally {
			// The cursor is closed in finally, after the count check above has used it, so it is
			// released even when an alert is shown.
			_cursor.close();
		}
	
	}
}
