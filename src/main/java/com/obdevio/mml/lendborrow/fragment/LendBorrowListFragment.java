/*
 * Lists every person with lent or borrowed records, one row each with the summed due amount, and
 * opens that person's history on a tap. The type comes from getsString1(), as set by the home
 * screen, and is kept as a tag on the list view so onItemClick knows which list it serves. On a
 * tap, the row's person id, name and shown total are stored through the shared setters, and both
 * type holders are set again before LendBorrowPersonListFragment replaces this one.
 */
package com.obdevio.mml.lendborrow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class LendBorrowListFragment extends LendBorrowFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		// Opened first, since getLendBorrowListData below queries the database.
		dataBaseConnections();
		View rootView = inflater.inflate(R.layout.fragment_lb_list_view, container, false);
		try {
			setmListView1((ListView) rootView.findViewById(R.id.listView_data));
			// Any value other than "LENT" (any case) is treated as borrowed. The tag
			// LEND_LIST_ITEM_TAG or BORROW_LIST_ITEM_TAG stored here is read back in onItemClick to
			// tell the two lists apart.
			if(getsString1().equalsIgnoreCase("LENT")){
				getmListView1().setTag(LEND_LIST_ITEM_TAG);
				setTitle(rootView,"Total Lend Details List");
			}else{
				getmListView1().setTag(BORROW_LIST_ITEM_TAG);
				setTitle(rootView,"Total Borrowed Details List");
			}
			// "0" as person id selects the summary branch of getLendBorrowListData: one row per
			// person with that type.
			getLendBorrowListData(getsString1(),"0");
			rootView.findViewById(R.id.button_lb_cancel).setOnClickListener(this);
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return rootView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			super.onItemClick(parent, view, position, id);
			ListView _ListView = (ListView) parent.findViewById(R.id.listView_data);
			// The switch reads the list's tag, not the clicked row. Tags other than
			// LEND_LIST_ITEM_TAG or BORROW_LIST_ITEM_TAG do nothing.
			switch (Integer.parseInt(_ListView.getTag().toString())) {
			case LEND_LIST_ITEM_TAG:
				setsGlobalID((TextView)view.findViewById(R.id.textView_person_id));
				setsString2(((TextView)view.findViewById(R.id.textView_lb_name_value)).getText().toString());
				// The total is stored as the formatted text shown on the row, not as a raw number.
				setsString3(((TextView)view.findViewById(R.id.textView_lb_total_amount_value)).getText().toString());
				setsString1("LENT");
				setsLendBorrowType("LENT");
				replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
				break;
			case BORROW_LIST_ITEM_TAG:
				setsGlobalID((TextView)view.findViewById(R.id.textView_person_id));
				setsString2(((TextView)view.findViewById(R.id.textView_lb_name_value)).getText().toString());
				setsString3(((TextView)view.findViewById(R.id.textView_lb_total_amount_value)).getText().toString());
				setsString1("BORROWED");
				setsLendBorrowType("BORROWED");
				replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
				break;
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
	}
}
