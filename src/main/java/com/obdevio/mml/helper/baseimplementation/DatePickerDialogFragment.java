package com.obdevio.mml.helper.baseimplementation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

/**
 * Shows a date picker preset from the arguments set_day, set_month (0-based) and set_year, and
 * sends the picked date to the handler as a Message whose data carries the same three keys.
 */
public class DatePickerDialogFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	private Handler mHandler;

	public DatePickerDialogFragment(Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle b = getArguments();
		return new DatePickerDialog(getActivity(), this, b.getInt("set_year"),
				b.getInt("set_month"), b.getInt("set_day"));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Bundle b = new Bundle();
		b.putInt("set_day", day);
		b.putInt("set_month", month);
		b.putInt("set_year", year);
		Message m = new Message();
		m.setData(b);
		mHandler.sendMessage(m);
	}
}
