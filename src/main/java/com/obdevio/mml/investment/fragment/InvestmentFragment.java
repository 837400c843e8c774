package com.obdevio.mml.investment.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationFragment;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

/**
 * Base for the investment screens. Child screens are placed in investment_fragment_placer, and
 * click and item handling is shared here.
 */
public class InvestmentFragment extends BaseImplementationFragment {

	/**
	 * Static, so the value is shared by every investment fragment; a successful save resets it.
	 */
	protected static boolean sCheckBack = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dataBaseConnections();
		View rootView = inflater.inflate(R.layout.fragment_investment,
				container, false);
		try {
			// Defaulting to Investment Home Fragment
			replaceFragment(R.id.investment_fragment_placer,
					"com.obdevio.mml.investment.fragment.InvestmentHomeFragment");

			// Button click listener initializing

			rootView.findViewById(R.id.button_add_investment)
					.setOnClickListener(this);
			rootView.findViewById(R.id.button_view_investment)
					.setOnClickListener(this);
		}catch(Exception e){
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}

	/**
	 * The following Code handles the required listener to run the things on
	 * top. All the Children of the InvetmentFragment can access this
	 * implemented method onItemClick
	 * 
	 **/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView list = null;
		try {
			// Finding the List View and List Inflator for identifying what kind
			// of
			// fragment placing option should be run.

			list = (ListView) parent.findViewById(R.id.listView_data);
			// The list's tag tells which screen the list belongs to; InvestmentHomeFragment sets
			// INVESTMENT_LIST_ITEM_TAG. A tag that is not an integer string throws, and the catch
			// shows an alert.
			switch (Integer.parseInt(list.getTag().toString())) {

			// Replace With Investment View Fragment
			case INVESTMENT_LIST_ITEM_TAG:
				// The tapped row's id view carries the investment id for InvestmentViewFragment.
				setsGlobalID((TextView) view.findViewById(R.id.textView_id));
				replaceFragment(R.id.investment_fragment_placer,
						"com.obdevio.mml.investment.fragment.InvestmentViewFragment");
				
			break;
			default:
				break;
			}

			
		} 
		catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, view.getContext());
		}
	}

	/**
																			 * The
																			 * following
																			 * Code
																			 * handles
																			 * the
																			 * required
																			 * listener
																			 * to
																			 * run
																			 * the
																			 * things
																			 * on
																			 * top
																			 * .
																			 * All
																			 * the
																			 * Children
																			 * of
																			 * the
																			 * InvetmentFragment
																			 * can
																			 * access
																			 * this
																			 * implemented
																			 * method
																			 * onClick
																			 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		super.onClick(v);

		try {

			switch (v.getId()) {
			// Add investment Click event
			case R.id.button_add_investment:
				replaceFragment(R.id.investment_fragment_placer,
						"com.obdevio.mml.investment.fragment.InvestmentAddFragment");
				break;

			case R.id.button_view_investment:
				replaceFragment(R.id.investment_fragment_placer,
						"com.obdevio.mml.investment.fragment.InvestmentFilterFragment");
				break;

			// Cancel Investment Click event
			case R.id.button_investment_cancel:
				replaceFragment(R.id.investment_fragment_placer,
						"com.obdevio.mml.investment.fragment.InvestmentHomeFragment");
				break;

			// Save Button Click Event. Interaction with sqlite Database.
			case R.id.save_investment:
				// Basic Validation Conditions
				setmValidationCheck(true);
				// Every check runs and clears the flag on failure, so all field errors show at
				// once.
				if (validationForm(getmEditText1(), DATE_CHECK_MORE, "") || validationForm(getmEditText1(), EDIT_TEXT_VALIDATION, "Please Select Date")) {
					setmValidationCheck(false);
				}
						
				if (getmSpinner1().getSelectedItem().toString()
						.equalsIgnoreCase("--Select Type--")) {
					// The spinner's selected view is cast to TextView so it can carry the error.
					View selectedView = getmSpinner1().getSelectedView();
					TextView selectedTextView = (TextView) selectedView;
		            selectedTextView.setError("Select a Type");
		            getmSpinner1().requestFocus();
					setmValidationCheck(false);
				}

				if (validationForm(getmEditText2(), EDIT_TEXT_VALIDATION, "Please enter Policy Number")) {
					setmValidationCheck(false);
				}

				if (validationForm(getmEditText3(), EDIT_TEXT_VALIDATION, "Please enter Company Name")) {
					setmValidationCheck(false);
				}

				// With ||, the parse runs only when the first check passes. An amount of zero is
				// also rejected.
				if (validationForm(getmEditText4(), EDIT_TEXT_VALIDATION, "Please enter Amount") || Double.parseDouble(getmEditText4().getText().toString().trim()) == 0) {
					setmValidationCheck(false);
					// This message is only for a non-empty amount equal to zero.
					if (!validationForm(getmEditText4(), EDIT_TEXT_VALIDATION, "Please enter Amount") && Double.parseDouble(getmEditText4().getText().toString().trim()) == 0) {
						getmEditText4().setError("Please enter Amount (" + commonComma(null)+")");
					}

				}

				// Saves and leaves the form only when no check failed.
				if (ismValidationCheck()) {
					save("INVESTDETAILS", saveInvestmentDetails());
					sCheckBack = false;
					// Defaulting to Investment Home Fragment
					replaceFragment(R.id.investment_fragment_placer,
							"com.obdevio.mml.investment.fragment.InvestmentHomeFragment");
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}
}
