/*
 * Shows the same filter layout as InvestmentFilterFragment with a different title, but wires no
 * adapters or click listeners, so its controls stay empty and inactive.
 */
package com.obdevio.mml.investment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldatra.mml.R;

public class InvestmentSearchFilterFragment extends InvestmentFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dataBaseConnections();
		View rootView = inflater.inflate(
				R.layout.fragment_investment_filterinvestment, container, false);
		//set the title
		setTitle(rootView, "Investment Filter Search");
		return rootView;
	}
}
