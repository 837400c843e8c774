/*
 * Home screen of the lend/borrow area: shows the total due for lent and for borrowed records and
 * opens the list for either. Totals come from getTotalDueAmount, where null means no records of
 * that type; null shows as "0.00" and, on a tap, gives a toast instead of opening the list. The
 * chosen type reaches LendBorrowListFragment through setsString1 before the swap.
 */
package com.obdevio.mml.lendborrow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class LendBorrowHomeFragment extends LendBorrowFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {  
		// Runs before any query, since getTotalDueAmount below reads the database.
		dataBaseConnections();
		sCheckBack = false;
		View rootView = inflater.inflate(R.layout.fragment_lend_borrow_home, container, false);
		try { 
			setmLinearLayout1((LinearLayout) rootView.findViewById(R.id.layout_id_borrow_details));
			setmLinearLayout((LinearLayout) rootView.findViewById(R.id.layout_id_lend_details));
			setmTextView1((TextView) rootView.findViewById(R.id.textView_lend_total_amount_value));
			setmTextView2((TextView) rootView.findViewById(R.id.textView_borrow_total_amount_value));
			
			getmLinearLayout().setOnClickListener(this);
			getmLinearLayout1().setOnClickListener(this);
			
			if(getTotalDueAmount("LENT") != null){
				getmTextView1().setText(commonComma(getTotalDueAmount("LENT")));
			}else{
				getmTextView1().setText(commonComma("0.00"));
			}
			if(getTotalDueAmount("BORROWED") != null){
				getmTextView2().setText(commonComma(getTotalDueAmount("BORROWED")));
			}else{
				getmTextView2().setText(commonComma("0.00"));
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e,getActivity());
		}
		return rootView;
	}
	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.layout_id_lend_details:
				if(getTotalDueAmount("LENT") != null){
					// The list fragment reads this value in its onCreateView to choose lent or
					// borrowed rows, so it is set before replaceFragment.
					setsString1("LENT");
					replaceFragment(R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowListFragment");
				}else{
					getToast("No Lent records found.");
				}
				break;
			case R.id.layout_id_borrow_details:
				if(getTotalDueAmount("BORROWED") != null){
					setsString1("BORROWED");
					replaceFragment(R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowListFragment");
				}else{
					getToast("No Borrowed records found.");
				}
				break;	
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e,getActivity());
		}
	}
}
