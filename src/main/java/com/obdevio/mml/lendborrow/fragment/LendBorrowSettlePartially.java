/*
 * Shows one partial settlement of a lend or borrow account so it can be added, edited, viewed or
 * deleted, and writes it to the LBSETTLEMENT, LBADJUSTMENT and LBDETAILS tables. onCreateView
 * fills the form from the person record and, for edit and view, from the stored settlement, then
 * tags the buttons so tagSwitcher knows what each one does. Saving inserts the settlement and
 * reads back its ID. spreadSettlement then takes the amount off the person's entries one after
 * another, logging each share as an adjustment. Deleting uses those adjustments to add each share
 * back to its entry before removing the adjustments and the settlement, and editing is a delete
 * followed by a fresh save. Much state lives in inherited fields such as mCursor, mLbDetails and
 * mLbSettlement, which the methods overwrite and read in turn.
 */
package com.obdevio.mml.lendborrow.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevio.mml.pojo.LbAdjustment;
import com.obdevio.mml.pojo.LbDetails;
import com.obdevio.mml.pojo.LbSettlement;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherited getters and setters hold the database handle, the cursor, the views and the shared
 * selection (person ID, lend/borrow type, add/edit/view mode) that drive this screen.
 */
public class LendBorrowSettlePartially extends LendBorrowFragment {

	/**
	 * Loads the given person's LBDETAILS rows whose TRANTYPE equals sString1 into new LbDetails
	 * objects, in the order the query returns them, so callers must set sString1 first. Amounts
	 * pass through getDouble, so a stored 100 becomes the string "100.0". modifiedon is set to the
	 * current date so that a later update through lbDetailsMapper stamps it. No rows give an empty
	 * list. An exception shows an alert and returns the rows read so far.
	 */
	protected List<LbDetails> getLBDetails(String mId) {
		setmCursor(getmSqLiteDatabase()
				.rawQuery(
						"SELECT * from LBDETAILS where LBDETAILS.PERSONID = '"
								+ mId + "' and LBDETAILS.TRANTYPE = '"
								+ getsString1() + "'", null));
		List<LbDetails> _lbList = new ArrayList<LbDetails>();
		try {
			if (getmCursor() != null && getmCursor().getCount() > 0) {
				getmCursor().moveToFirst();
				do {
					setmLbDetails(new LbDetails());
					getmLbDetails()
							.setId(getmCursor().getString(getmCursor().getColumnIndex("ID")));
					getmLbDetails().setDueAmount(String.valueOf(getmCursor().getDouble(getmCursor()
							.getColumnIndex("DUEAMOUNT"))));
					getmLbDetails().setAmount(String.valueOf(getmCursor().getDouble(getmCursor()
							.getColumnIndex("AMOUNT"))));
					getmLbDetails().setTrandate(getmCursor().getString(getmCursor()
							.getColumnIndex("TRANDATE")));
					getmLbDetails().setDescription(getmCursor().getString(getmCursor()
							.getColumnIndex("DESCRIPTION")));
					getmLbDetails().setTrantype(getmCursor().getString(getmCursor()
							.getColumnIndex("TRANTYPE")));
					getmLbDetails().setPersonid(getmCursor().getString(getmCursor()
							.getColumnIndex("PERSONID")));
					getmLbDetails().setCreatedon(getmCursor().getString(getmCursor()
							.getColumnIndex("CREATEDON")));
					getmLbDetails().setModifiedon(DateFormat.getDate());
					_lbList.add(getmLbDetails());
				} while (getmCursor().moveToNext());
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return _lbList;
	}

	/**
	 * Fills mLbSettlement from the amount and date fields and the selected person and type,
	 * converting the date to the stored format, then inserts it. It then reads the first column of
	 * the last LBSETTLEMENT row into mString5. spreadSettlement stamps every adjustment with
	 * mString5, so this method must run before it.
	 */
	private String saveSettlement() {
		try {
			getmLbSettlement().setSamount(getmEditText2().getText().toString());
			getmLbSettlement().setPersonid(getsGlobalID().getText().toString());
			getmLbSettlement().setTrantype(getsString1());
			getmLbSettlement().setTrandate(DateFormat
					.convertDateAnotherFormat(getmEditText3().getText().toString()));
			getmLbSettlement().setCreatedon(DateFormat.getDate());
			getmLbSettlement().setModifiedon(DateFormat.getDate());
			save("LBSETTLEMENT", lbSettlementMapper(getmLbSettlement()));
			// The newest settlement is taken to be the last row this query returns.
			setmCursor(getmSqLiteDatabase().rawQuery("SELECT * FROM LBSETTLEMENT", null));
			if (getmCursor() != null && getmCursor().getCount() > 0) {
				getmCursor().moveToLast();
				setmString5(getmCursor().getString(0));
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return mLogger;
	}

	// Spreads the settled amount over the person's entries in order, recording
	// an adjustment per entry and reducing its due amount.
	private void spreadSettlement() {
		try {
			// tagSwitcher has already checked that this amount is above zero and not above
			// mCheckSettleAmount.
			Double _settleAmount = Double
					.parseDouble(getmEditText2().getText().toString());
			List<LbDetails> _lbList = getLBDetails(getsGlobalID().getText()
					.toString());
			LbAdjustment lbAdjustment;
			// flag marks that the remainder was used up inside one entry. The loop ends once that
			// entry has been written back.
			boolean flag = false;
			Double _value = 0.00;

			// Example: settling 150 over entries due 100 and 80 gives the first an adjustment of
			// 100 and a due of 0, leaving 50. The second then gets an adjustment of 50 and a due
			// of 30, and the loop stops.
			for (LbDetails lbDetails : _lbList) {
				lbAdjustment = new LbAdjustment();
				// The entry owes more than what is left, so the whole remainder goes to it and its
				// due drops by that much.
				if (Double.parseDouble(lbDetails.getDueAmount()) > _settleAmount) {
					_value = Double.parseDouble(lbDetails.getDueAmount())
							- _settleAmount;
					lbAdjustment.setAmount("" + _settleAmount);
					lbAdjustment.setSettleid(getmString5());
					lbAdjustment.setLbid(lbDetails.getId());
					lbAdjustment.setCreatedon(DateFormat.getDate());
					setmLong1(getmSqLiteDatabase().insert(
							"LBADJUSTMENT",
							null,
							lbAdjustmentMapper(lbAdjustment)));
					flag = true;
				} else {
					// The entry owes the remainder or less, so it is cleared to zero and its due
					// is taken from the remainder. When the due equals the remainder, the
					// remainder becomes 0 and the loop goes on. A following entry with any due
					// then gets a 0.0 adjustment and ends the loop.
					_value = 0.00;
					_settleAmount = _settleAmount
							- Double.parseDouble(lbDetails.getDueAmount());
					lbAdjustment
							.setAmount(""
									+ Double.parseDouble(lbDetails
											.getDueAmount()));
					lbAdjustment.setSettleid(getmString5());
					lbAdjustment.setLbid(lbDetails.getId());
					lbAdjustment.setCreatedon(DateFormat.getDate());
					setmLong1(getmSqLiteDatabase().insert(
							"LBADJUSTMENT",
							null,
							lbAdjustmentMapper(lbAdjustment)));
				}
				// _value holds the new due in both branches, so every visited entry is written
				// back, including the one that ends the loop.
				lbDetails.setDueAmount("" + _value);

				setmLong2(getmSqLiteDatabase().update(
						"LBDETAILS",
						lbDetailsMapper(lbDetails),
						"id=" + lbDetails.getId(), null));

				if (flag) {
					break;
				}
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
	}

	/**
	 * Reads one LBSETTLEMENT row by ID into a fresh mLbSettlement. If no row matches, the method
	 * returns whatever mLbSettlement held before.
	 */
	private LbSettlement getEditLendBorrowSettleDetails(String mId) {
		try {
			setmCursor(getmSqLiteDatabase().rawQuery(
					"SELECT * from LBSETTLEMENT where LBSETTLEMENT.ID = '"
							+ mId + "'", null));
			if (getmCursor() != null && getmCursor().getCount() > 0) {
				getmCursor().moveToFirst();
				setmLbSettlement(new LbSettlement());
				getmLbSettlement().setId(getmCursor().getString(getmCursor()
						.getColumnIndex("ID")));
				getmLbSettlement().setSamount(String.valueOf(getmCursor().getDouble(getmCursor()
						.getColumnIndex("SAMOUNT"))));
				getmLbSettlement().setTrandate(getmCursor().getString(getmCursor()
						.getColumnIndex("TRANDATE")));
				getmLbSettlement().setTrantype(getmCursor().getString(getmCursor()
						.getColumnIndex("TRANTYPE")));
				getmLbSettlement().setPersonid(getmCursor().getString(getmCursor()
						.getColumnIndex("PERSONID")));
				getmLbSettlement().setCreatedon(getmCursor().getString(getmCursor()
						.getColumnIndex("CREATEDON")));
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmLbSettlement();
	}

	/**
	 * Reads one entry by ID and returns it with adjustmentAmount added to its due; for example, a
	 * due of 30 plus 50 gives "80.0". It uses its own cursor rather than mCursor because
	 * restoreDuesOfSettlement is still iterating mCursor while it calls this. If no row matches,
	 * the method returns the previous mLbDetails.
	 */
	private LbDetails getLbDetailsByID(String mId, String adjustmentAmount) {
		try {
			Cursor cursor = getmSqLiteDatabase().rawQuery(
					"SELECT * from LBDETAILS where LBDETAILS.ID = '" + mId
							+ "'", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				setmLbDetails(new LbDetails());
				getmLbDetails().setId(cursor.getString(cursor.getColumnIndex("ID")));
				getmLbDetails().setDueAmount(String.valueOf(cursor.getDouble(cursor
						.getColumnIndex("DUEAMOUNT"))));
				getmLbDetails().setDueAmount(""
						+ (Double.parseDouble(getmLbDetails().getDueAmount()) + Double
								.parseDouble(adjustmentAmount)));
				getmLbDetails().setAmount(String.valueOf(cursor.getDouble(cursor
						.getColumnIndex("AMOUNT"))));
				getmLbDetails().setTrandate(cursor.getString(cursor
						.getColumnIndex("TRANDATE")));
				getmLbDetails().setDescription(cursor.getString(cursor
						.getColumnIndex("DESCRIPTION")));
				getmLbDetails().setTrantype(cursor.getString(cursor
						.getColumnIndex("TRANTYPE")));
				getmLbDetails().setPersonid(cursor.getString(cursor
						.getColumnIndex("PERSONID")));
				getmLbDetails().setCreatedon(cursor.getString(cursor
						.getColumnIndex("CREATEDON")));
				getmLbDetails().setModifiedon(DateFormat.getDate());
				cursor.close();
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmLbDetails();
	}

	// Gives back to each entry the amount that the settlement had taken from it.
	private long restoreDuesOfSettlement(String mId) {
		// Reads the adjustments recorded under this settlement ID. These are the per-entry shares
		// that spreadSettlement inserted.
		setmCursor(getmSqLiteDatabase().rawQuery(
				"SELECT * from LBADJUSTMENT where LBADJUSTMENT.SETTLEID = '"
						+ mId + "'", null));
		// Holds the row count of the last update. It stays 0 when the settlement has no
		// adjustments. The loop returns 0 at the first update that touches no row, and
		// deleteSettlement treats 0 as failure.
		long updateLbdetails = 0;
		try {
			if (getmCursor() != null && getmCursor().getCount() > 0) {
				getmCursor().moveToFirst();
				// Example: adjustments of 100 and 50 on entries now due 0 and 30 put them back to
				// 100 and 80, undoing the spread traced in spreadSettlement.
				for (int i = 0; i < getmCursor().getCount(); i++) {
					String lbId = getmCursor().getString(getmCursor()
							.getColumnIndex("LBID"));
					String amount = String.valueOf(getmCursor().getDouble(getmCursor()
							.getColumnIndex("AMOUNT")));
					updateLbdetails = getmSqLiteDatabase().update(
							"LBDETAILS",
							lbDetailsMapper(getLbDetailsByID(lbId, amount)),
							"ID = '" + lbId + "'", null);
					getmCursor().moveToNext();

					if (updateLbdetails == 0) {
						return updateLbdetails;
					}
				}
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return updateLbdetails;
	}

	/**
	 * Undoes the settlement whose ID sits in the hidden mTextView2 view, inside one transaction,
	 * then returns to the person list and reports whether it committed. The transaction is marked
	 * successful only when all three steps touched at least one row. Otherwise a toast shows and
	 * endTransaction rolls the work back.
	 */
	private boolean deleteSettlement() {
		boolean committed = false;
		try {
			// sString1 picks the transaction type that getLBDetails filters on, including the
			// spreadSettlement call that follows an edit.
			setsString1(getsLendBorrowType());
			long deleteAdjustment = 0, deleteSettlement = 0, updateLbdetails = 0;
			// When the save path in tagSwitcher calls this, the transaction nests inside the one
			// opened there. In Android's SQLiteDatabase, an inner transaction ended without
			// success makes the outer one roll back as well.
			getmSqLiteDatabase().beginTransaction();
			// Dues are restored first because restoreDuesOfSettlement reads the LBADJUSTMENT rows
			// that the next step deletes.
			updateLbdetails = restoreDuesOfSettlement(getmTextView2().getText()
					.toString());
			deleteAdjustment = deleteLendBorrowTable("LBADJUSTMENT",
					"SETTLEID", getmTextView2().getText().toString());
			deleteSettlement = deleteLendBorrowTable("LBSETTLEMENT", "ID",
					getmTextView2().getText().toString());
			if (deleteAdjustment == 0 || deleteSettlement == 0
					|| updateLbdetails == 0) {
				getToast("Unexpected error occurred");
			} else {
				getmSqLiteDatabase().setTransactionSuccessful();
				committed = true;
			}
			getmSqLiteDatabase().endTransaction();
			replaceFragment(R.id.lend_borrow_fragment_placer,
					"com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return committed;
	}

	/**
	 * Upper limit for the settle amount, set in onCreateView. In add mode it is the person's total
	 * due. In edit mode it is that total plus this settlement's own amount, because saving an edit
	 * first restores that amount. Example: a due of 200 and an existing settlement of 50 allow up
	 * to 250.
	 */
	Double mCheckSettleAmount = 0.00;

	/**
	 * Opens the database, inflates the form and fills it from getPersonDetails, then sets up the
	 * views and button tags according to the lend/borrow type and the add, edit or view mode. The
	 * BORROWED and LENT branches differ only a little; for example, LENT view mode also shows
	 * view_delete_lb. An exception shows an alert, and the partly filled view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		dataBaseConnections();
		View rootView = inflater.inflate(R.layout.fragment_lb_settle, container, false);
		try {
			setmTextView1((TextView) rootView.findViewById(R.id.textView_settle_user_name_value));
			// getPersonDetails fills mPersons, whose getString1 supplies the total shown in the
			// two amount views.
			getPersonDetails(getsGlobalID().getText().toString(), getsLendBorrowType());
			getmTextView1().setText(getmPersons().getName());
			setmTextView2((TextView) rootView.findViewById(R.id.textView_settle_user_phone_value));
			
			TextView totalShowAmountView = (TextView) rootView.findViewById(R.id.textView_settle_total_show_amount_value);
			// The total is comma-formatted here but kept raw in mTextView3, because
			// mCheckSettleAmount parses mTextView3's text as a number.
			totalShowAmountView.setText(commonComma(getmPersons().getString1()));
			getmTextView2().setText(getmPersons().getPhoneno());
			setmTextView3((TextView) rootView.findViewById(R.id.textView_settle_total_amount_value));
			getmTextView3().setText(getmPersons().getString1());
			setmImageView((ImageView) rootView.findViewById(R.id.imageView_settle_user_image));
			if (getsBitmapImage() != null) {
				getmImageView().setImageBitmap(getsBitmapImage());
			}
			setmEditText3((EditText) rootView.findViewById(R.id.editText_date_single));
			// The date defaults to today; edit and view modes overwrite it with the stored date.
			getmEditText3().setText(DateFormat.convertDate(DateFormat.getCurrDate()));
			getmEditText3().setTag(LEND_BORROW_SETTLE_DATEPICKER_TAG);
			getmEditText3().setOnClickListener(this);
			
			setmEditText2((EditText) rootView.findViewById(R.id.editText_settle_amount));
			getmEditText2().setHint(commonComma(null));
			setmLinearLayoutSave((LinearLayout) rootView.findViewById(R.id.button_save_lb_settle));
			setmLinearLayout((LinearLayout) rootView.findViewById(R.id.button_cancel_lb_settle));
			// From here on, mTextView2 refers to the hidden settlement ID view. The phone number
			// was already written to the earlier view. deleteSettlement and tag
			// LEND_BORROW_SETTLE_EDIT_TAG read the ID from this view.
			setmTextView2((TextView) rootView.findViewById(R.id.textView_lb_id));
			setmLinearLayout1((LinearLayout) rootView.findViewById(R.id.button_delete_lb_settle));
			switch (getsLendBorrowType()) {
			case "BORROWED":
				switch (getsAddEditViewType()) {
				case "ADD":
					// Tag meanings for tagSwitcher: LEND_BORROW_SETTLE_SAVE_TAG saves,
					// LEND_BORROW_CANCEL_PERSON_TAG cancels, LEND_BORROW_SETTLE_DELETE_TAG asks
					// before deleting, LEND_BORROW_SETTLE_EDIT_TAG switches view to edit,
					// LEND_BORROW_SETTLE_DATEPICKER_TAG opens the date picker.
					getmLinearLayoutSave().setTag(LEND_BORROW_SETTLE_SAVE_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setVisibility(View.GONE);
					setTitle(rootView, "Add Settlement");
					// Add mode: the limit is simply the total due shown in mTextView3.
					mCheckSettleAmount = Double.parseDouble("0.00")
							+ Double.parseDouble(getmTextView3().getText().toString());
					sCheckBack = true;
					rootView.findViewById(R.id.settle_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));
					rootView.findViewById(R.id.view_delete_lb).setVisibility(View.GONE);
					break;
				case "EDIT":
					getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
					// Loads the settlement into mLbSettlement. Its amount goes into the field
					// unformatted so that the parse below and the save validation can read it.
					getEditLendBorrowSettleDetails(getsLendBorrowId());
					getmEditText2().setText(getmLbSettlement().getSamount());
					getmEditText3().setText(DateFormat.convertDate(getmLbSettlement()
							.getTrandate()));
					if (getmPersons().getPhoto() != null) {
						// The stored photo bytes are decoded and scaled to 100 by 100 pixels
						// without filtering.
						getmImageView()
								.setImageBitmap(Bitmap.createScaledBitmap(
										BitmapFactory.decodeByteArray(
												getmPersons().getPhoto(), 0,
												getmPersons().getPhoto().length),
										100, 100, false));
					}
					((TextView) rootView.findViewById(R.id.settle_data_text))
							.setText("Update");
					((ImageView) rootView.findViewById(R.id.settle_image_view))
							.setImageResource(R.drawable.ic_update);
					// Puts the settlement ID into the hidden view that deleteSettlement and the
					// edit tag read.
					getmTextView2().setText(getmLbSettlement().getId());
					getmLinearLayoutSave().setTag(LEND_BORROW_SETTLE_SAVE_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setTag(LEND_BORROW_SETTLE_DELETE_TAG);
					getmLinearLayout1().setVisibility(View.VISIBLE);
					setTitle(rootView, "Edit Settlement");
					// Edit mode: the limit is the stored amount plus the current total due.
					mCheckSettleAmount = Double.parseDouble(getmEditText2().getText().toString())
							+ Double.parseDouble(getmTextView3().getText().toString());
					rootView.findViewById(R.id.settle_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));
					sCheckBack = true;
					break;
				case "VIEW":
					getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
					getEditLendBorrowSettleDetails(getsLendBorrowId());
					(rootView).setEnabled(false);
					getmEditText2().setEnabled(false);
					// View mode only displays the amount, so it can be comma-formatted. Save is
					// tagged LEND_BORROW_SETTLE_EDIT_TAG, which reopens this fragment in edit mode.
					getmEditText2().setText(commonComma(getmLbSettlement().getSamount()));
					getmEditText3().setEnabled(false);
					getmEditText3().setText(DateFormat.convertDate(getmLbSettlement()
							.getTrandate()));
					if (getmPersons().getPhoto() != null) {
						getmImageView()
								.setImageBitmap(Bitmap.createScaledBitmap(
										BitmapFactory.decodeByteArray(
												getmPersons().getPhoto(), 0,
												getmPersons().getPhoto().length),
										100, 100, false));
					}
					((TextView) rootView.findViewById(R.id.settle_data_text))
							.setText("Edit");
					((ImageView) rootView.findViewById(R.id.settle_image_view))
							.setImageResource(R.drawable.ic_edit);
					getmTextView2().setText(getmLbSettlement().getId());
					getmLinearLayoutSave().setTag(LEND_BORROW_SETTLE_EDIT_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setTag(LEND_BORROW_SETTLE_DELETE_TAG);
					getmLinearLayout1().setVisibility(View.VISIBLE);
					setTitle(rootView, "View Settlement");
					break;
				}
				break;
			case "LENT":
				switch (getsAddEditViewType()) {
				case "ADD":
					getmLinearLayoutSave().setTag(LEND_BORROW_SETTLE_SAVE_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setVisibility(View.GONE);
					rootView.findViewById(R.id.view_delete_lb).setVisibility(View.GONE);
					// Same limits as the BORROWED branch.
					mCheckSettleAmount = Double.parseDouble("0.00")
							+ Double.parseDouble(getmTextView3().getText().toString());
					sCheckBack = true;
					rootView.findViewById(R.id.settle_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));
					setTitle(rootView, "Add Settlement");
					break;
				case "EDIT":
					getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
					getEditLendBorrowSettleDetails(getsLendBorrowId());
					getmEditText2().setText(getmLbSettlement().getSamount());
					mCheckSettleAmount = Double.parseDouble(getmEditText2().getText().toString())
							+ Double.parseDouble(getmTextView3().getText().toString());
					getmEditText3().setText(DateFormat.convertDate(getmLbSettlement()
							.getTrandate()));
					if (getmPersons().getPhoto() != null) {
						getmImageView()
								.setImageBitmap(Bitmap.createScaledBitmap(
										BitmapFactory.decodeByteArray(
												getmPersons().getPhoto(), 0,
												getmPersons().getPhoto().length),
										100, 100, false));
					}
					((TextView) rootView.findViewById(R.id.settle_data_text))
							.setText("Update");
					((ImageView) rootView.findViewById(R.id.settle_image_view))
							.setImageResource(R.drawable.ic_update);
					getmTextView2().setText(getmLbSettlement().getId());
					getmLinearLayoutSave().setTag(LEND_BORROW_SETTLE_SAVE_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setTag(LEND_BORROW_SETTLE_DELETE_TAG);
					getmLinearLayout1().setVisibility(View.VISIBLE);
                    setTitle(rootView, "Edit Settlement");
                    rootView.findViewById(R.id.settle_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));
                    sCheckBack = true;
					break;
				case "VIEW":
					getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
					getEditLendBorrowSettleDetails(getsLendBorrowId());
					(rootView).setEnabled(false);
					getmEditText2().setEnabled(false);
					getmEditText2().setText(commonComma(getmLbSettlement().getSamount()));
					getmEditText3().setEnabled(false);
					getmEditText3().setText(DateFormat.convertDate(getmLbSettlement()
							.getTrandate()));
					if (getmPersons().getPhoto() != null) {
						getmImageView()
								.setImageBitmap(Bitmap.createScaledBitmap(
										BitmapFactory.decodeByteArray(
												getmPersons().getPhoto(), 0,
												getmPersons().getPhoto().length),
										100, 100, false));
					}
					((TextView) rootView.findViewById(R.id.settle_data_text))
							.setText("Edit");
					((ImageView) rootView.findViewById(R.id.settle_image_view))
							.setImageResource(R.drawable.ic_edit);
					getmTextView2().setText(getmLbSettlement().getId());
					getmLinearLayoutSave().setTag(LEND_BORROW_SETTLE_EDIT_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setTag(LEND_BORROW_SETTLE_DELETE_TAG);
					getmLinearLayout1().setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.view_delete_lb).setVisibility(View.VISIBLE);
					setTitle(rootView, "View Settlement");
					break;
				}
				break;
			}
			// Listeners are attached after the switch. For any type or mode the switch does not
			// match, the buttons keep no tag.
			getmLinearLayoutSave().setOnClickListener(this);
			getmLinearLayout().setOnClickListener(this);
			getmLinearLayout1().setOnClickListener(this);
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}

	/**
	 * Runs the base class handling first. Save and delete go to tagSwitcher, which acts on the tag
	 * set in onCreateView, so the same button saves in add or edit mode but opens edit mode when
	 * viewing. Cancel goes straight back to the person list.
	 */
	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			setsGlobalID(getsGlobalID());
			setsString2(getsString2());
			setsString3(getsString3());
			setsString1(getsString1());
			switch (v.getId()) {
			case R.id.button_save_lb_settle:
				tagSwitcher(v);
				break;
			case R.id.button_delete_lb_settle:
				tagSwitcher(v);
				break;
			case R.id.button_cancel_lb_settle:
				replaceFragment(
						R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}

	/**
	 * Acts on a clicked view by the integer tag it carries, after the base class has handled it.
	 * Any exception shows an alert.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	protected void tagSwitcher(View v) {
		try {
			super.tagSwitcher(v);
			switch ((int) v.getTag()) {
			case LEND_BORROW_SETTLE_SAVE_TAG:
				// mValidationCheck starts true and any failed check clears it. Both field checks
				// run, so both fields can show errors.
				setmValidationCheck(true);
				// A validationForm result of true counts as a failure here. Because of the ||
				// order, the amount is parsed only when validationForm returned false. Example:
				// with a limit of 250, 300 or 0 is rejected and 250 is accepted.
				if(validationForm(getmEditText2(), EDIT_TEXT_VALIDATION, "Please enter Settle Amount")
						||(Double.parseDouble(getmEditText2().getText().toString()) > mCheckSettleAmount
						)||(Double.parseDouble(getmEditText2().getText().toString()) == 0.00)){
					getmEditText2().setError("Please enter settle amount not more than due amount");
					setmValidationCheck(false);
				}
				// Counts this person's entries of this type dated on or before the chosen date. A
				// count of zero means the settlement date comes before every entry.
				setmCursor(getmSqLiteDatabase().rawQuery("select * from lbdETAILS where date(trandate) <= date(?)  and personid=? AND TRANTYPE=?", new String[] { String.valueOf(DateFormat.convertDateAnotherFormat(getmEditText3().getText().toString())), getsGlobalID().getText().toString(), getsLendBorrowType() }));
				if(validationForm(getmEditText3(), DATE_CHECK_MORE, "")||validationForm(getmEditText3(), EDIT_TEXT_VALIDATION, "Please Select Date")||(getmCursor()==null||getmCursor().getCount()==0)){
					// Only the no-entry case sets an error text here; the other two date checks
					// set none on this line.
					if(getmCursor().getCount()==0){
						getmEditText3().setError("Date must be greaterthan/equal to initial "+getsLendBorrowType().toLowerCase()+ " date.");
					}
					setmValidationCheck(false);
				}
				if (ismValidationCheck()) {
					// All the steps below run in one transaction. In edit mode the old settlement
					// is undone first. The new one is then saved to obtain its ID, and finally
					// spread over the entries.
					getmSqLiteDatabase().beginTransaction();
					getLBDetails(getsGlobalID().getText().toString());
					if (getsAddEditViewType().equalsIgnoreCase("EDIT")) {
						deleteSettlement();
						saveSettlement();
					} else {
						saveSettlement();
					}
					// spreadSettlement reads the dues after any restore done by deleteSettlement,
					// so an edit spreads over the restored amounts.
					spreadSettlement();
					sCheckBack = false;
					replaceFragment(
							R.id.lend_borrow_fragment_placer,
							"com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
					getmSqLiteDatabase().setTransactionSuccessful();
					getmSqLiteDatabase().endTransaction();
				}
				break;
			case LEND_BORROW_CANCEL_PERSON_TAG:
                // sString1 is reset to the current type before the list screen is shown.
                setsString1(getsLendBorrowType());
				replaceFragment(
						R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
				break;
			// Deletion happens only when the user confirms with Yes in this dialog.
			case LEND_BORROW_SETTLE_DELETE_TAG:
				setmAlertDialogBuilder(new AlertDialog.Builder(getActivity(),
						R.style.CustomDialog));
				getmAlertDialogBuilder().setTitle("Delete "
						+ getsLendBorrowType()+ " Settlement Details");
				getmAlertDialogBuilder().setIcon(R.drawable.ic_delete_alert);
				getmAlertDialogBuilder()
						.setMessage("Are you sure?")
						.setCancelable(true)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										// deleteSettlement already navigates to the person list;
										// the success toast shows only when it committed.
										boolean deleted = deleteSettlement();
										sCheckBack = false;
										if (deleted) {
											getToast("Data deleted Successfully");
										}
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});

				getmAlertDialogBuilder().create().show();
				break;
			case LEND_BORROW_SETTLE_DATEPICKER_TAG:
				Datepicker(v, LEND_BORROW_SETTLE_DATEPICKER_TAG);
				break;
			case LEND_BORROW_SETTLE_EDIT_TAG:
				// Carries the settlement ID from the hidden view into sLendBorrowId and reloads
				// this fragment in EDIT mode, where onCreateView loads the settlement again.
				setsLendBorrowId(getmTextView2().getText().toString());
				setsLendBorrowType(getsLendBorrowType());
				setsAddEditViewType("EDIT");
				replaceFragment(
						R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowSettlePartially");
				break;
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}
}
