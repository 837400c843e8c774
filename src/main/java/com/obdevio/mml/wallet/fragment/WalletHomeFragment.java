/*
 * Shows the wallet summary: income, expense and savings for today, the current week, month and
 * year. onCreateView opens a writable database through a new helper, binds twelve text views into
 * inherited fields and then calls getWalletHomeListValues. That method runs eight SUM queries on
 * the IEDETAILS table, one per transaction type and period, each built in its own inherited
 * StringBuilder. Monthly and yearly savings are derived as income minus expense, and every figure
 * passes through commonComma before it is shown. The database and text views are shared fields, so
 * they must be set before the summary method runs.
 */
package com.obdevio.mml.wallet.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationDB;
import com.obdevio.mml.pojo.IeDetails;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Wallet Fragment Home Income Expense Saving Data Handler Class
 *
 */
public class WalletHomeFragment extends WalletFragment
{
	Button btn1;
	/**
	 * Yearly and monthly totals are kept as fields; a NULL sum from SQL becomes 0 here before the
	 * savings are worked out.
	 */
	double totYExp;
	double totYInc;
	double totMInc;
	/**
	 * Savings start at 0 and stay 0 when both sums of their period are NULL.
	 */
	double monthSavings = 0;
	double yearSavings = 0;
	double totMExp = 0;
	

	/**
	 * The Main Function Which Handle Add Checking Button And Exception
	 * Handling
	 *
	 * @param inflater Inflates the XML Layout
	 * @param container Inflates For View
	 * @param savedInstanceState Save States
	 *
	 * @return rootView the view whose root element is home layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dataBaseConnections();
		// Clears the static back flag shared by every WalletFragment instance each time the home
		// view is built.
		WalletFragment.sIsBack = false;
		View rootView = inflater.inflate(R.layout.fragment_wallet_home, container, false);
		try
        {
			// The helper and writable database opened here are what getWalletHomeListValues
			// queries, so these two lines must come before that call.
			setmBaseDBHelper(new BaseImplementationDB(getActivity()));
			setmSqLiteDatabase(getmBaseDBHelper().getWritableDatabase());
			setmTextView((TextView) rootView.findViewById(R.id.textView_income_Today_Amount));
			setmTextView1((TextView) rootView.findViewById(R.id.textView_income_Week_Amount));
			setmTextView2((TextView) rootView.findViewById(R.id.textView_Today_Amount));
			setmTextView3((TextView) rootView.findViewById(R.id.textView_Week_Amount));
			setmTextView4((TextView) rootView.findViewById(R.id.textView_Income_Month_Amount));
			setmTextView5((TextView) rootView.findViewById(R.id.textView_Expense_Month_Amount));
			setmTextView6((TextView) rootView.findViewById(R.id.textView_Savings_Amount_Month_Title));
			setmTextView7((TextView) rootView.findViewById(R.id.textView_Income_Year_Amount));
			setmTextView8((TextView) rootView.findViewById(R.id.textView_Savings_Amount_Year_Title));
			setmTextView9((TextView) rootView.findViewById(R.id.textView_Expense_Year_Amount));
			setmTextView10((TextView) rootView.findViewById(R.id.textView_Month_Title));
			setmTextView11((TextView) rootView.findViewById(R.id.textView_Year_Title));
			// The called method catches its own exceptions, so a query failure is alerted there
			// and this view is still returned.
			getWalletHomeListValues(rootView);
	
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}
	
	/**
	 * Sums income and expense for today, this week, this month and this year
	 * and shows the totals and savings in the text views.
	 */
	private void getWalletHomeListValues(View v)
	{
		try
        {
			IeDetails ieInWDetails = null;
			IeDetails ieExWDetails = null;
			IeDetails ieDetails = null;
			IeDetails ieExpDetails = null;
			IeDetails ieMonthDetails = null;
			IeDetails ieMonexpDetails = null;
			IeDetails ieYeaIncDetails = null;
			IeDetails ieYeaExpDetails = null;
			Calendar mLCalendar = Calendar.getInstance(TimeZone.getDefault());
			String mPasDate = DateFormat.getCurrDate();
			String[] mSplitDate = mPasDate.split("-");
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the
			// days elapsed since Sunday; on a Wednesday (4) this is "3".
			String mCurDayOfWeek = String.valueOf(mLCalendar.get(Calendar.DAY_OF_WEEK) - 1);
			// SQLite's date('now','-3 day') returns the date three days back in YYYY-MM-DD form,
			// which is the Sunday that opens the current week.
			Cursor mFinalWeek = getmSqLiteDatabase().rawQuery("SELECT date('now','-" + mCurDayOfWeek + " day')", null);
			if (mFinalWeek != null && mFinalWeek.getCount() > 0)
            {
				mFinalWeek.moveToFirst();
				// The query yields a single row, so the loop stores just one value: the week start
				// later read by mWeekQuery.
				do {
					setmString1(mFinalWeek.getString(0));
				} while (mFinalWeek.moveToNext());
			}
			mFinalWeek.close();
			String mMainQuery = "SELECT SUM(ie.AMOUNT) FROM IEDETAILS ie ";
			String mIncomeType = " WHERE ie.trantype = 'INCOME'";
			String mExpenseType = " WHERE ie.trantype = 'EXPENSE'";
			String mDateQuery = " AND ie.trandate = '" + mPasDate + "'";
			// The queries treat split part 0 as the year and part 1 as the month and match them
			// against strftime of trandate, so the current date is expected as year-month-day
			// joined by dashes.
			String mMonthQuery = " AND strftime('%m', trandate) =  '" + mSplitDate[1] + "'";
			String mYearQuery = " AND strftime('%Y', trandate) = '" + mSplitDate[0] + "'";
			// BETWEEN is inclusive and compares the dates as text, so the week covers Sunday
			// through today and relies on trandate being stored in the same year-month-day form.
			String mWeekQuery = " AND ie.trandate BETWEEN '" + getmString1()
					+ "' AND '" + mPasDate + "'";
			// Each of the eight queries is appended into its own inherited builder without
			// resetting it, so these builders must be empty when this method starts or the SQL
			// would carry earlier text.
			getMsb().append(mMainQuery);
			getMsb().append(mIncomeType);
			getMsb().append(mDateQuery);
			Cursor mCursor = getmSqLiteDatabase().rawQuery(getMsb().toString(), null);
			// A SUM without GROUP BY returns exactly one row; with no matching rows its value is
			// NULL, which is kept as a null amount rather than 0. The list is cleared on each
			// pass, so it ends holding only this result.
			if (mCursor != null && mCursor.getCount() > 0)
            {
				mCursor.moveToFirst();
				do {
					ieDetailsList.clear();
					ieDetails = new IeDetails();
					// A non-null sum is stored as its Double text, so a sum of 1250 becomes
					// "1250.0".
					ieDetails.setAmount(mCursor.isNull(0) ? null : String.valueOf(mCursor.getDouble(0)));
					ieDetailsList.add(ieDetails);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			getMsb1().append(mMainQuery);
			getMsb1().append(mExpenseType);
			getMsb1().append(mDateQuery);
			Cursor mCursorExpToday = getmSqLiteDatabase().rawQuery(getMsb1().toString(), null);
			if (mCursorExpToday != null && mCursorExpToday.getCount() > 0)
            {
				mCursorExpToday.moveToFirst();
				do {
					ieDetailsList.clear();
					ieExpDetails = new IeDetails();
					ieExpDetails.setAmount(mCursorExpToday.isNull(0) ? null : String.valueOf(mCursorExpToday.getDouble(0)));
					ieDetailsList.add(ieExpDetails);
				} while (mCursorExpToday.moveToNext());
			}
			mCursorExpToday.close();
			getMsb6().append(mMainQuery);
			getMsb6().append(mIncomeType);
			getMsb6().append(mWeekQuery);
			Cursor mcursorincwe = getmSqLiteDatabase().rawQuery(getMsb6().toString(), null);
			if (mcursorincwe != null && mcursorincwe.getCount() > 0)
            {
				mcursorincwe.moveToFirst();
				do {
					ieDetailsList.clear();
					ieInWDetails = new IeDetails();
					ieInWDetails.setAmount(mcursorincwe.isNull(0) ? null : String.valueOf(mcursorincwe.getDouble(0)));
					ieDetailsList.add(ieInWDetails);
				} while (mcursorincwe.moveToNext());
			}
			mcursorincwe.close();
			getMsb7().append(mMainQuery);
			getMsb7().append(mExpenseType);
			getMsb7().append(mWeekQuery);
			Cursor mcursorexpwe = getmSqLiteDatabase().rawQuery(getMsb7().toString(), null);
			if (mcursorexpwe != null && mcursorexpwe.getCount() > 0)
            {
				mcursorexpwe.moveToFirst();
				do {
					ieDetailsList.clear();
					ieExWDetails = new IeDetails();
					ieExWDetails.setAmount(mcursorexpwe.isNull(0) ? null : String.valueOf(mcursorexpwe.getDouble(0)));
					ieDetailsList.add(ieExWDetails);
				} while (mcursorexpwe.moveToNext());
			}
			mcursorexpwe.close();
			getMsb2().append(mMainQuery);
			getMsb2().append(mIncomeType);
			getMsb2().append(mMonthQuery);
			// The month condition alone would match that month in every year, so the year
			// condition is added as well.
			getMsb2().append(mYearQuery);
			Cursor mCursorIncMonth = getmSqLiteDatabase().rawQuery(getMsb2().toString(), null);

			if (mCursorIncMonth != null && mCursorIncMonth.getCount() > 0)
            {
				mCursorIncMonth.moveToFirst();
				do {
					ieDetailsList.clear();
					ieMonthDetails = new IeDetails();
					ieMonthDetails.setAmount(mCursorIncMonth.isNull(0) ? null : String.valueOf(mCursorIncMonth.getDouble(0)));
					ieDetailsList.add(ieMonthDetails);
				} while (mCursorIncMonth.moveToNext());
			}
			mCursorIncMonth.close();
			getMsb3().append(mMainQuery);
			getMsb3().append(mExpenseType);
			getMsb3().append(mMonthQuery);
			getMsb3().append(mYearQuery);
			Cursor mCursorexpAmo = getmSqLiteDatabase().rawQuery(getMsb3().toString(), null);
			if (mCursorexpAmo != null && mCursorexpAmo.getCount() > 0)
            {
				mCursorexpAmo.moveToFirst();
				do {
					ieDetailsList.clear();
					ieMonexpDetails = new IeDetails();
					ieMonexpDetails.setAmount(mCursorexpAmo.isNull(0) ? null : String.valueOf(mCursorexpAmo.getDouble(0)));
					ieDetailsList.add(ieMonexpDetails);
				} while (mCursorexpAmo.moveToNext());
			}
			mCursorexpAmo.close();
			
			if (ieMonthDetails.getAmount() != null){
				totMInc = Double.parseDouble(ieMonthDetails.getAmount());
			} else{
				totMInc =0;
			}
			if (ieMonexpDetails.getAmount() != null){
				totMExp = Double.parseDouble(ieMonexpDetails.getAmount());
			} else{
				totMExp =0;
			}
			
			// Savings stay 0 only when both sums are NULL; otherwise the missing side counts as 0,
			// so income 5000.0 with no expense gives 5000.0, and expense above income gives a
			// negative figure.
			if (ieMonthDetails.getAmount() == null && ieMonexpDetails.getAmount() == null){
				monthSavings = 0;
			} else{
				monthSavings =totMInc-totMExp;	
			}
			
			getMsb4().append(mMainQuery);
			getMsb4().append(mIncomeType);
			// The yearly queries carry only the year condition, so they cover every month of the
			// current year.
			getMsb4().append(mYearQuery);
			Cursor mCursorincAmo = getmSqLiteDatabase().rawQuery(getMsb4().toString(), null);
			if (mCursorincAmo != null && mCursorincAmo.getCount() > 0)
            {
				mCursorincAmo.moveToFirst();
				do {
					ieDetailsList.clear();
					ieYeaIncDetails = new IeDetails();
					ieYeaIncDetails.setAmount(mCursorincAmo.isNull(0) ? null : String.valueOf(mCursorincAmo.getDouble(0)));
					ieDetailsList.add(ieYeaIncDetails);
				} while (mCursorincAmo.moveToNext());
			}
			mCursorincAmo.close();
			getMsb5().append(mMainQuery);
			getMsb5().append(mExpenseType);
			getMsb5().append(mYearQuery);
			Cursor mCursorExpAmo = getmSqLiteDatabase().rawQuery(getMsb5().toString(), null);
			if (mCursorExpAmo != null && mCursorExpAmo.getCount() > 0)
            {
				mCursorExpAmo.moveToFirst();
				do {
					ieDetailsList.clear();
					ieYeaExpDetails = new IeDetails();
					ieYeaExpDetails.setAmount(mCursorExpAmo.isNull(0) ? null : String.valueOf(mCursorExpAmo.getDouble(0)));
					ieDetailsList.add(ieYeaExpDetails);
				} while (mCursorExpAmo.moveToNext());
			}
			mCursorExpAmo.close();

			if (ieYeaIncDetails.getAmount() != null){
				totYInc = Double.parseDouble(ieYeaIncDetails.getAmount());
			} else{
				totYInc =0;
			}
			if (ieYeaExpDetails.getAmount() != null){
				totYExp = Double.parseDouble(ieYeaExpDetails.getAmount());
			} else{
				totYExp =0;
			}
			
			// The same rule as for the month: 0 only when both yearly sums are NULL, otherwise
			// income minus expense.
			if (ieYeaExpDetails.getAmount() == null && ieYeaIncDetails.getAmount() == null){
				yearSavings = 0;
			} else{
				yearSavings =totYInc-totYExp;	
			}
			
			
			// The month-and-year string is shown whole in the month title, and its part after the
			// first dash goes to the year title, so it must contain a dash or index 1 throws and
			// the catch below takes over.
			setsString6(DateFormat.getCurrMonthAndYear());
			setMspli(getsString6().split("-"));
			// Today, week, month and year amounts come straight from the summaries and may be null
			// when nothing matched. Savings are first turned into text with ""+, so 5000.0 becomes
			// "5000.0".
			getmTextView().setText(commonComma(ieDetails.getAmount()));
			getmTextView2().setText(commonComma(ieExpDetails.getAmount()));
			getmTextView1().setText(commonComma(ieInWDetails.getAmount()));
			getmTextView3().setText(commonComma(ieExWDetails.getAmount()));
			getmTextView4().setText(commonComma(ieMonthDetails.getAmount()));
			getmTextView5().setText(commonComma(ieMonexpDetails.getAmount()));
			getmTextView6().setText(commonComma(""+monthSavings));
			getmTextView7().setText(commonComma(ieYeaIncDetails.getAmount()));
			getmTextView8().setText(commonComma(""+yearSavings));
			getmTextView9().setText(commonComma(ieYeaExpDetails.getAmount()));
			getmTextView10().setText(getsString6());
			getmTextView11().setText(getMspli()[1]);
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
	}


	/**
	 * On click of any view inside this fragment.
	 *
	 * @param view The view that was clicked
	 */
	@Override
	public void onClick(View view) {
		// Click handling is left entirely to the inherited WalletFragment handler.
		super.onClick(view);

	}
}
