/*
 * Shows one lend or borrow entry as a form and, depending on the shared entry type ("BORROWED" or
 * "LENT") and mode ("ADD", "EDIT" or "VIEW") from the base class, lets the user create, change,
 * inspect or delete it. onCreateView wires the views and, in EDIT and VIEW, loads the person and
 * the LBDETAILS row to fill them. Picking a name from the contact autocomplete fills the phone and
 * photo through onItemClick. Button clicks go through onClick to tagSwitcher, where save
 * validates, then inserts or updates the PERSONS row and inserts or updates the LBDETAILS row
 * inside one transaction. Delete asks for confirmation, removes the row and moves to a list or
 * home screen based on what entries remain.
 */
package com.obdevio.mml.lendborrow.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevio.mml.pojo.LbDetails;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Fragment used to add Lend/Borrow data,edit and view existing Lend /
 * Borrow of a person and related data. here 'LBDetails' table is
 * controlled via this fragment
 */
public class LendBorrowAddEditViewFragment extends LendBorrowFragment implements
		AdapterView.OnItemSelectedListener {
	/**
	 * map of contact name to contact id
	 */
	HashMap<String, String> hashMap = new HashMap<String, String>();

	/**
	 * Photo bytes of the person as loaded in EDIT mode or from PERSONS after a contact pick;
	 * saveLendBorrowDetails compares the current photo with this to decide whether the PERSONS row
	 * must be updated.
	 */
	byte[] mByteimage = null;

	/**
	 * Person name as it was before editing, set in EDIT mode or from the autocomplete on a contact
	 * pick; used to detect a renamed person on save and to look up a stored photo in PERSONS.
	 */
	String mUserName = null;

	/**
	 * Phone number as it was before editing, or as read from the picked contact; used with
	 * mUserName for change detection and the PERSONS photo lookup.
	 */
	String mPhoneNumber = null;

	/**
	 * Builds the form for the current type and mode. Any exception is shown as an alert and the
	 * partly set-up view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Opens the database connection first, because EDIT and VIEW query PERSONS and LBDETAILS
		// below.
		dataBaseConnections();

		View rootView = inflater.inflate(
				R.layout.fragment_lend_borrow_add_edit_view, container, false);

		try {

			setmAutoCompleteTextView2((AutoCompleteTextView) rootView
					.findViewById(R.id.autocomplete_lend_borrow_user_name));
			// A threshold of 1 makes contact suggestions appear after the first typed character.
			getmAutoCompleteTextView2().setThreshold(1);
			// Starts with an empty adapter; the ADD and EDIT branches replace it with one filled
			// from the phone's contacts.
			setmArrayAdapter(new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_dropdown_item_1line,
					new ArrayList<String>()));
			getmAutoCompleteTextView2()
					.setDropDownBackgroundDrawable(
							getResources()
									.getDrawable(
											android.R.drawable.alert_light_frame));
			setmEditText1((EditText) rootView
					.findViewById(R.id.editText_lend_borrow_user_name));
			// The name EditText stays hidden in every mode; on save, tagSwitcher copies the
			// autocomplete text into it so the validation and the stored name both read from this
			// field.
			getmEditText1().setVisibility(View.GONE);
			setmEditText2((EditText) rootView
					.findViewById(R.id.editText_lend_borrow_user_phone));
			getmEditText2().setInputType(InputType.TYPE_CLASS_PHONE);
			setmEditText3((EditText) rootView
					.findViewById(R.id.editText_date_single));
			// Defaults the date to today; the EDIT and VIEW branches overwrite it with the stored
			// transaction date.
			getmEditText3().setText(
					DateFormat.convertDate(DateFormat.getCurrDate()));
			// Tagged so that tagSwitcher opens the date picker; this class's onClick has no case
			// for this view's id, so any dispatch for it happens in super.onClick.
			getmEditText3().setTag(LEND_BORROW_ADD_EDIT_DATEPICKER_TAG);
			getmEditText3().setOnClickListener(this);
			setmEditText4((EditText) rootView
					.findViewById(R.id.editText_lend_borrow_add_description));
			setmEditText5((EditText) rootView
					.findViewById(R.id.editText_lend_borrow_add_amount));
			// The hint ends with whatever commonComma returns for null, the same text the
			// zero-amount error in saveLendBorrowDetails adds.
			getmEditText5().setHint(
					"Amount (" + this.commonComma(null) + ")");

			setmLinearLayoutSave((LinearLayout) rootView
					.findViewById(R.id.button_lb_fragmentChanger));

			setmLinearLayout((LinearLayout) rootView
					.findViewById(R.id.button_cancel_lb));
            
			setmLinearLayout1((LinearLayout) rootView
					.findViewById(R.id.button_delete_lb));
			
			setmTextView1((TextView) rootView
					.findViewById(R.id.textView_lb_id));

			setmImageView((ImageView) rootView
					.findViewById(R.id.imageView_lend_borrow_user_image));

			// This second call replaces the first, so mTextView1 ends up holding the image byte
			// value view, not the entry id view.
			setmTextView1((TextView) rootView
					.findViewById(R.id.textView_image_byte_value));

			// This view holds the LBDETAILS id. Delete, tag LEND_BORROW_EDIT_TAG and saveLBDetails
			// read it as the entry id. ADD mode does not set its text here.
			setmTextView2((TextView) rootView
					.findViewById(R.id.textView_lb_id));

			// Outer switch picks lend or borrow and the inner one picks the mode. A type or mode
			// not matched here leaves the buttons untagged, although their click listeners are
			// still attached below.
			switch (getsLendBorrowType()) {
			case "BORROWED":
				switch (getsAddEditViewType()) {
				case "ADD":
					// code to add borrow details.
					setsByteArray1(null);
					// Reading the contacts also fills hashMap with name-to-id pairs, which
					// onItemClick needs to find the selected contact.
					setmArrayAdapter(new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_dropdown_item_1line,
							this.readContactData(rootView)));
					// Wiring the adapter and listeners only in ADD and EDIT means VIEW has no
					// suggestions, and its disabled autocomplete cannot be typed into.
					getmAutoCompleteTextView2().setAdapter(getmArrayAdapter());
					getmAutoCompleteTextView2().setOnItemSelectedListener(this);
					getmAutoCompleteTextView2().setOnItemClickListener(this);			
					
					// Tags select the action in tagSwitcher: LEND_BORROW_SAVE_TAG saves,
					// LEND_BORROW_ADD_EDIT_DATEPICKER_TAG opens the date picker,
					// LEND_BORROW_EDIT_TAG reopens as EDIT, LEND_BORROW_CANCEL_PERSON_TAG returns
					// to the person list, and LEND_BORROW_DELETE_TAG asks before deleting.
					// LEND_BORROW_CANCEL_TAG has no case in this class's tagSwitcher.
					getmLinearLayoutSave().setTag(LEND_BORROW_SAVE_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_TAG);
					getmImageView().setOnClickListener(this);
					setTitle(rootView, "Add Borrow");
					(rootView.findViewById(R.id.view_delete_lb)).setVisibility(View.GONE);
				    rootView.findViewById(R.id.lb_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));
				    // Set in ADD and EDIT but not in VIEW, and cleared in tagSwitcher after a save
				    // or a confirmed delete.
				    sCheckBack = true;				
					break;
				// EDIT loads the person and entry, fills the form, and remembers the original
				// name, phone and photo so that save can tell whether PERSONS needs an update.
				case "EDIT":
					setmArrayAdapter(new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_dropdown_item_1line,
							this.readContactData(rootView)));
					getmAutoCompleteTextView2().setAdapter(getmArrayAdapter());
					getmAutoCompleteTextView2().setOnItemSelectedListener(this);
					getmAutoCompleteTextView2().setOnItemClickListener(this);					
					// code to edit borrow details.
					getmAutoCompleteTextView2().setText(
							getmPersons().getName());
					// Loads the person for the global id and type into getmPersons(); the entry is
					// then loaded by id into getmLbDetails(). Both must be loaded before the
					// fields below read them.
					this.getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
                    	this.getEditLendBorrowDetails(getsLendBorrowId());
					mUserName = getmPersons().getName();
					mPhoneNumber = getmPersons().getPhoneno();					
					// code to edit borrow details.
					getmEditText1().setText(
							getmPersons().getName());
					getmEditText1().setVisibility(View.GONE);
					getmEditText2().setText(
							getmPersons().getPhoneno());
					getmEditText3().setText(
							DateFormat.convertDate(getmLbDetails()
									.getTrandate()));
					getmEditText4().setText(
							getmLbDetails().getDescription());
					// EDIT shows the raw stored amount, such as "1500.0", with no commonComma
					// formatting, so saveLendBorrowDetails can parse it back with
					// Double.parseDouble.
					getmEditText5().setText(
							getmLbDetails().getAmount());
					// The stored photo bytes are decoded and scaled to 100 by 100 pixels for
					// display. mByteimage keeps the same array reference, so an unchanged photo is
					// not taken as a change on save.
					if (getmPersons().getPhoto() != null) {
						getmImageView()
								.setImageBitmap(
										Bitmap.createScaledBitmap(
												BitmapFactory.decodeByteArray(
														getmPersons()
																.getPhoto(),
														0,
														getmPersons()
																.getPhoto().length),
												100, 100, false));						
						mByteimage = getmPersons().getPhoto();
					}
					getmLinearLayoutSave().setTag(LEND_BORROW_SAVE_TAG);
					// In EDIT, cancel returns to the person's list instead of using the ADD cancel
					// tag.
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					((TextView) rootView.findViewById(R.id.lend_borrow_text))
							.setText("Update");
					((ImageView) rootView.findViewById(R.id.lend_borrow_image))
							.setImageResource(R.drawable.ic_update_user);
					// Puts the entry id into the id view so that save updates this row instead of
					// inserting a new one, and delete removes it.
					getmTextView2().setText(getmLbDetails().getId());
					getmImageView().setOnClickListener(this);
					getmLinearLayout1().setTag(LEND_BORROW_DELETE_TAG);
					getmLinearLayout1().setVisibility(View.VISIBLE);
					setTitle(rootView, "Edit Borrow");
					getmAutoCompleteTextView2().setText(getmPersons().getName());
					rootView.findViewById(R.id.lb_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));
					sCheckBack = true;
				    
					break;
				// VIEW fills the same fields as EDIT but disables them. The amount is formatted
				// with commonComma for display.
				case "VIEW":
					// code to view borrow details.
					this.getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
					getEditLendBorrowDetails(getsLendBorrowId());
					getmAutoCompleteTextView2().setEnabled(false);			
					getmAutoCompleteTextView2().setText(getmPersons().getName());
					getmEditText1().setEnabled(false);
					getmEditText1().setText(
							getmPersons().getName());
				    getmEditText1().setVisibility(View.GONE);
					getmEditText2().setText(
							getmPersons().getPhoneno());
					getmEditText3().setEnabled(false);
					getmEditText3().setText(
							DateFormat.convertDate(getmLbDetails()
									.getTrandate()));
					getmEditText4().setEnabled(false);
					getmEditText2().setEnabled(false);
					getmEditText4().setText(
							getmLbDetails().getDescription());
					getmEditText5().setEnabled(false);
					getmEditText5().setText(
							commonComma(getmLbDetails().getAmount()));
					// In VIEW the photo is only displayed; mByteimage is not set, because nothing
					// is saved from this mode.
					if (getmPersons().getPhoto() != null) {
						getmImageView()
								.setImageBitmap(
										Bitmap.createScaledBitmap(
												BitmapFactory.decodeByteArray(
														getmPersons()
																.getPhoto(),
														0,
														getmPersons()
																.getPhoto().length),
												100, 100, false));
					}	
					// A settled entry hides both the edit and delete buttons, so it cannot be
					// changed or removed from this screen.
					if(getsSettled().equalsIgnoreCase("SETTLEMENT")){
						getmLinearLayout1().setVisibility(View.GONE);
						getmLinearLayoutSave().setVisibility(View.GONE);
					}else{
						getmLinearLayout1().setVisibility(View.VISIBLE);
						getmLinearLayoutSave().setVisibility(View.VISIBLE);
					}
					((TextView) rootView.findViewById(R.id.lend_borrow_text))
							.setText("Edit");
					((ImageView) rootView.findViewById(R.id.lend_borrow_image))
							.setImageResource(R.drawable.ic_edit);
					getmTextView2().setText(getmLbDetails().getId());
					// In VIEW the save button carries the edit tag, so pressing it reopens this
					// fragment in EDIT mode for the same id.
					getmLinearLayoutSave().setTag(LEND_BORROW_EDIT_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setTag(LEND_BORROW_DELETE_TAG);
					setTitle(rootView, "View Borrow");
					break;

				}
				break;
			case "LENT":
				switch (getsAddEditViewType()) {
				case "ADD":
					// Clears any photo bytes left from an earlier pick, so a new entry starts
					// without a photo unless the user picks one.
					this.setsByteArray1(null);
					setmArrayAdapter(new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_dropdown_item_1line,
							this.readContactData(rootView)));
					getmAutoCompleteTextView2().setAdapter(getmArrayAdapter());
					getmAutoCompleteTextView2().setOnItemSelectedListener(this);
					getmAutoCompleteTextView2().setOnItemClickListener(this);
					getmLinearLayoutSave().setTag(LEND_BORROW_SAVE_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_TAG);
					getmImageView().setOnClickListener(this);
					sCheckBack = true;
					(rootView.findViewById(R.id.view_delete_lb)).setVisibility(View.GONE);
					 rootView.findViewById(R.id.lb_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));				
					setTitle(rootView, "Add Lend");
					break;
				case "EDIT":
					// code to edit lend details.
					this.getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
					// LENT EDIT follows the same steps as BORROWED EDIT in a slightly different
					// order. The person and entry are still loaded before any field reads them.
					sCheckBack = true;
					this.getEditLendBorrowDetails(getsLendBorrowId());
					getmEditText1().setText(
							getmPersons().getName());
					mUserName = getmPersons().getName();
					mPhoneNumber = getmPersons().getPhoneno();
					getmEditText2().setText(
							getmPersons().getPhoneno());
					getmEditText1().setVisibility(View.GONE);
					setmArrayAdapter(new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_dropdown_item_1line,
							this.readContactData(rootView)));
					getmAutoCompleteTextView2().setAdapter(getmArrayAdapter());
					getmAutoCompleteTextView2().setOnItemSelectedListener(this);
					getmAutoCompleteTextView2().setOnItemClickListener(this);
					getmEditText3().setText(
							DateFormat.convertDate(getmLbDetails()
									.getTrandate()));
					getmEditText4().setText(
							getmLbDetails().getDescription());
					getmEditText5().setText(
							getmLbDetails().getAmount());
					if (getmPersons().getPhoto() != null) {
						getmImageView()
								.setImageBitmap(
										Bitmap.createScaledBitmap(
												BitmapFactory.decodeByteArray(
														getmPersons()
																.getPhoto(),
														0,
														getmPersons()
																.getPhoto().length),
												100, 100, false));						
						// Only in the LENT edit branch is the edit-image marker made visible when
						// a stored photo exists.
						mByteimage = getmPersons().getPhoto();
						(rootView.findViewById(R.id.imageView_edit_image)).setVisibility(View.VISIBLE);
					}
					getmLinearLayoutSave().setTag(LEND_BORROW_SAVE_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					((TextView) rootView.findViewById(R.id.lend_borrow_text))
							.setText("Update");
					((ImageView) rootView.findViewById(R.id.lend_borrow_image))
							.setImageResource(R.drawable.ic_update_user);
					getmTextView2().setText(getmLbDetails().getId());
					getmImageView().setOnClickListener(this);
					getmLinearLayout1().setTag(LEND_BORROW_DELETE_TAG);
					getmLinearLayout1().setVisibility(View.VISIBLE);
					setTitle(rootView, "Edit Lend");
					getmAutoCompleteTextView2().setText(getmPersons().getName());
					 rootView.findViewById(R.id.lb_scroll_id).setBackgroundColor(getResources().getColor(R.color.scroll_background));					
					break;
				case "VIEW":
					// code to view lend details.
					this.getPersonDetails(getsGlobalID().getText().toString(),
							getsLendBorrowType());
					// LENT VIEW mirrors BORROWED VIEW: the fields are read-only and the buttons
					// depend on whether the entry is settled.
					getEditLendBorrowDetails(getsLendBorrowId());
					getmEditText1().setEnabled(false);
					getmEditText1().setText(
							getmPersons().getName());
					getmEditText1().setVisibility(View.GONE);
					getmEditText2().setText(
							getmPersons().getPhoneno());
					getmEditText2().setEnabled(false);
					getmEditText3().setEnabled(false);
					getmAutoCompleteTextView2().setEnabled(false);
					getmAutoCompleteTextView2().setText(getmPersons().getName());
					getmEditText3().setText(
							DateFormat.convertDate(getmLbDetails()
									.getTrandate()));
					getmEditText4().setEnabled(false);
					getmEditText4().setText(
							getmLbDetails().getDescription());
					getmEditText5().setEnabled(false);
					getmEditText5().setText(
							commonComma(getmLbDetails().getAmount()));
					if (getmPersons().getPhoto() != null) {
						getmImageView()
								.setImageBitmap(
										Bitmap.createScaledBitmap(
												BitmapFactory.decodeByteArray(
														getmPersons()
																.getPhoto(),
														0,
														getmPersons()
																.getPhoto().length),
												100, 100, false));
					}
					if(getsSettled().equalsIgnoreCase("SETTLEMENT")){
						getmLinearLayout1().setVisibility(View.GONE);
						getmLinearLayoutSave().setVisibility(View.GONE);
					}else{
						getmLinearLayout1().setVisibility(View.VISIBLE);
						getmLinearLayoutSave().setVisibility(View.VISIBLE);
					}
					((TextView) rootView.findViewById(R.id.lend_borrow_text)).setText("Edit");
					((ImageView) rootView.findViewById(R.id.lend_borrow_image)).setImageResource(R.drawable.ic_edit);
					getmTextView2().setText(getmLbDetails().getId());
					getmLinearLayoutSave().setTag(LEND_BORROW_EDIT_TAG);
					getmLinearLayout().setTag(LEND_BORROW_CANCEL_PERSON_TAG);
					getmLinearLayout1().setTag(LEND_BORROW_DELETE_TAG);					
					setTitle(rootView, "View Lend");
					break;

				}
				break;
			}
			// Listeners are attached after the switch in every mode, so the tags set above decide
			// what tagSwitcher does.
			getmLinearLayoutSave().setOnClickListener(this);
			getmLinearLayout().setOnClickListener(this);
			getmLinearLayout1().setOnClickListener(this);
		} catch (Exception e) {
			// Errors in any branch are shown as an alert. The view is still returned, so the
			// screen opens with whatever was filled before the failure.
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}

	/**
	 * @param phoneNumber
	 * @return phone number format
	 */
	public static String FormatStringAsPhoneNumber(String phoneNumber) {
		String resultString = null;
		switch (phoneNumber.length()) {
		case 7:
			resultString = String.format("%s-%s",
					phoneNumber.substring(0, 3), phoneNumber.substring(3, 7));
			break;
		case 10:
			resultString = String.format("(%s) %s-%s",
					phoneNumber.substring(0, 3), phoneNumber.substring(3, 6),
					phoneNumber.substring(6, 10));
			break;
		case 11:
			resultString = String.format("%s (%s) %s-%s",
					phoneNumber.substring(0, 1), phoneNumber.substring(1, 4),
					phoneNumber.substring(4, 7), phoneNumber.substring(7, 11));
			break;
		case 12:
			resultString = String.format("+%s (%s) %s-%s",
					phoneNumber.substring(0, 2), phoneNumber.substring(2, 5),
					phoneNumber.substring(5, 8), phoneNumber.substring(8, 12));
			break;
		}
		return resultString;
	}

	/**
	 * Click listener of all the view in this class
	 */
	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.imageView_lend_borrow_user_image:
				this.onPickBothImage(v);
				break;
			case R.id.button_lb_fragmentChanger:
				this.tagSwitcher(v);
				break;
			case R.id.button_delete_lb:
				this.tagSwitcher(v);
				break;
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}

	/**
	 * Overridden method used to handle button click and validation. Calls other
	 * methods like datepicker or fragment change on success. Calls method to
	 * save data in db on Add/Edit. Shows error message on validation failure
	 */
	@Override
	protected void tagSwitcher(View v) {
		try {
			super.tagSwitcher(v);
			switch ((int) v.getTag()) {
			case LEND_BORROW_SAVE_TAG:
				// calls method to save Lend Borrow data in db
				try {
					// The whole save runs in one transaction: the person insert or update and the
					// LBDETAILS write commit together when endTransaction runs in finally.
					getmSqLiteDatabase().beginTransaction();
					// Copies the typed or picked name into the hidden EditText, which is the field
					// that saveLendBorrowDetails validates and stores.
					getmEditText1().setText(getmAutoCompleteTextView2().getText().toString());
					this.saveLendBorrowDetails(getsLendBorrowType());
                    sCheckBack = false;
					// saveLendBorrowDetails catches its own exceptions, so this point is reached
					// even when validation fails; in that case no rows were written.
					getmSqLiteDatabase().setTransactionSuccessful();
				} catch (Exception e) {
					ExceptionTest.makeExceptionAlert(e, getActivity());
				} finally {
					getmSqLiteDatabase().endTransaction();					
				}
				break;
			case LEND_BORROW_ADD_EDIT_DATEPICKER_TAG:
				// calls method to show date picker
				this.Datepicker(v, LEND_BORROW_ADD_EDIT_DATEPICKER_TAG);
				break;
			case LEND_BORROW_EDIT_TAG:
				// reopens the entry in edit mode
				setsLendBorrowId(getmTextView2().getText().toString());
				setsLendBorrowType(getsLendBorrowType());
				setsAddEditViewType("EDIT");
				replaceFragment(
						R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowAddEditViewFragment");
				break;
			case LEND_BORROW_CANCEL_PERSON_TAG:
				// calls method to go back to LendBorrowPersonListFragment view
				setsString1(getsLendBorrowType());
				replaceFragment(
						R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
				break;
			case LEND_BORROW_DELETE_TAG:
				// calls method to show alert dialog for delete confirmation
				// and on success calls method to delete data
				setmAlertDialogBuilder(new AlertDialog.Builder(getActivity(),R.style.CustomDialog));
				getmAlertDialogBuilder().setTitle("Delete " + getsLendBorrowType() + " Details");
				getmAlertDialogBuilder().setIcon(R.drawable.ic_delete_alert);
				getmAlertDialogBuilder().setMessage("Are you sure?")
						.setCancelable(true)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) {
								// The confirmation closes before deleteLendBorrow runs, because
								// deleteLendBorrow replaces the fragment.
								dialog.cancel();
								deleteLendBorrow();								
								sCheckBack = false;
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
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}

	/**
	 * Shows the image picked from the camera or the gallery.
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_LOAD_IMAGE is handled. Extras are taken as a camera result; otherwise a
		// non-zero result code (0 is Activity.RESULT_CANCELED) is read as a gallery pick. Only the
		// ImageView is updated here.
		switch (requestCode) {
		case RESULT_LOAD_IMAGE:
			if (data != null) {
				try {
					Bundle extras = data.getExtras();
					if (extras != null) {
						getmImageView().setImageBitmap(
								getCameraPic(data.getExtras()));
					} else if (resultCode != 0) {
						getmImageView().setImageBitmap(
								BitmapFactory
										.decodeFile(getGalleryPic(data)));
					}
				} catch (Exception e) {
					ExceptionTest.makeExceptionAlert(e, getActivity());
				}
			}
			break;
		}
	}

	/**
	 * @param mId
	 * @return the lend/borrow entry to be edited
	 */
	private LbDetails getEditLendBorrowDetails(String mId) {
		try {
			// The id is placed inside quotes in the SQL text, so it is compared as a string
			// literal.
			setmCursor(getmSqLiteDatabase()
					.rawQuery(
							"SELECT * from LBDETAILS where LBDETAILS.ID = '"
									+ mId + "'", null));
			if (getmCursor() != null && getmCursor().getCount() > 0) {
				getmCursor().moveToFirst();
				setmLbDetails(new LbDetails());
				getmLbDetails().setId(getmCursor().getString(
						getmCursor().getColumnIndex("ID")));
				// Amounts are read as doubles and turned into text, so a stored 1500 becomes
				// "1500.0".
				getmLbDetails().setDueAmount(String.valueOf(getmCursor().getDouble(
						getmCursor().getColumnIndex("DUEAMOUNT"))));
				getmLbDetails().setAmount(String.valueOf(getmCursor().getDouble(
						getmCursor().getColumnIndex("AMOUNT"))));
				getmLbDetails().setTrandate(getmCursor().getString(
						getmCursor().getColumnIndex("TRANDATE")));
				getmLbDetails().setTrantype(getmCursor().getString(
						getmCursor().getColumnIndex("TRANTYPE")));
				getmLbDetails().setPersonid(getmCursor().getString(
						getmCursor().getColumnIndex("PERSONID")));
				getmLbDetails().setDescription(getmCursor().getString(
						getmCursor().getColumnIndex("DESCRIPTION")));
				getmLbDetails().setCreatedon(getmCursor().getString(
						getmCursor().getColumnIndex("CREATEDON")));
				// Modified-on is set to now at load time; CREATEDON keeps the stored value.
				getmLbDetails().setModifiedon(DateFormat.getDate());

			}
			getmCursor().close();
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return getmLbDetails();
	}

	/**
	 * Method used to delete LBDETAILS data, then move to the matching list
	 * screen
	 */
	private void deleteLendBorrow() {
		try {
			setsString1(getsLendBorrowType());
			getmSqLiteDatabase().beginTransaction();
			// Any count other than 1 ends the transaction without marking it successful, so SQLite
			// rolls the delete back.
			if (this.deleteLendBorrowTable("LBDETAILS", "ID", getmTextView2()
					.getText().toString()) == 1) {
				getmSqLiteDatabase().setTransactionSuccessful();
				getToast("Data deleted successfully");
			} else {
				getToast("Unexpected error occurred");
			}
			getmSqLiteDatabase().endTransaction();
			// If the person still has entries of this type, go to the person list; otherwise, if
			// any entries of the type remain, go to the type's list; otherwise go home.
			if (this.getCursorDetails(getsLendBorrowType(), getsGlobalID().getText().toString()).getCount() > 0) {
				replaceFragment(
						R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowPersonListFragment");
			} else if (this.getCursorDetails(getsLendBorrowType()).getCount() > 0) {
				setsString1(getsLendBorrowType());
				replaceFragment(R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowListFragment");
			} else {
				replaceFragment(
						R.id.lend_borrow_fragment_placer,
						"com.obdevio.mml.lendborrow.fragment.LendBorrowHomeFragment");						
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
	}

	/**
	 * method for auto population of the data based on the selection of the name
	 * from the list
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			String selected = (String) parent.getItemAtPosition(position);
			Set<Map.Entry<String, String>> set = getHashMap().entrySet();
			// Get an iterator
			Iterator<Map.Entry<String, String>> i = set.iterator();
			// mUserName is set from the autocomplete before the lookups, because
			// retrieveContactPhoto uses it to search PERSONS.
			mUserName = getmAutoCompleteTextView2().getText().toString();
			while (i.hasNext()) {
				Map.Entry me = i.next();
				if (me.getKey().equals(selected.trim())) {
					// Number first, then photo: retrieveContactNumber sets mPhoneNumber, which the
					// PERSONS fallback in retrieveContactPhoto needs.
					this.retrieveContactNumber(me.getValue(), view);
					this.retrieveContactPhoto(me.getValue(), view);
				}
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}

	}

	/**
	 * @param v
	 * @return String array of contact names from phone and map with name as
	 *         index and corresponding id from ContactsContract.Contacts
	 */
	private String[] readContactData(View v) {
		String[] list;
		ContentResolver cr = v.getContext().getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null,
				null, null);
		// The array is sized from the cursor count, so it holds exactly one slot per contact row.
		if (cur.getCount() > 0) {
			list = new String[cur.getCount()];
			int i = 0;
			try {
				while (cur.moveToNext()) {
					String id = cur
							.getString(cur
									.getColumnIndex(ContactsContract.Contacts._ID));
					String name = cur
							.getString(cur
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// HashMap of name and ID
					list[i] = name;
					// Keys are trimmed so that onItemClick, which trims the selected text, can
					// match them.
					getHashMap().put(list[i].trim(), id);
					i++;
				}
			} catch (Exception e) {
				ExceptionTest.makeExceptionAlert(e, getActivity());
			}
		} else {
			list = new String[0];
		}
		cur.close();

		return list;

	}

	/**
	 * The map is filled by readContactData and read by onItemClick; replacing it through the
	 * setter drops the name-to-id pairs that contact picking relies on.
	 */
	public HashMap<String, String> getHashMap() {
		return hashMap;
	}

	public void setHashMap(HashMap<String, String> hashMap) {
		this.hashMap = hashMap;
	}

	/**
	 * Selection events are not used; picking a contact is handled in onItemClick.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * @param id
	 * @param v
	 * 
	 *            method used to retrieve contact phone number from the phone
	 *            using id and corresponding mobile number type
	 */
	private void retrieveContactNumber(Object id, View v) {

		String contactNumber = null;
		try {
			// querying the mobile numbers of the contact
			Cursor cursorPhone = v
					.getContext()
					.getContentResolver()
					.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = '" + id + "'" + " AND "
									+ ContactsContract.CommonDataKinds.Phone.TYPE
									+ " = "
									+ ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
							null, null);
            // finding mobile phone no
			if (cursorPhone.moveToFirst()) {
				// When the contact has no mobile-type number, contactNumber stays null, so the
				// phone field is cleared and mPhoneNumber becomes null.
				contactNumber = cursorPhone
						.getString(cursorPhone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			cursorPhone.close();			
			getmEditText2().setText(contactNumber);
			mPhoneNumber = contactNumber;
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}

	/**
	 * @param id
	 * @param v
	 * 
	 *            method to show the contact photo, or the stored person photo,
	 *            and keep it as byte array
	 */
	@SuppressLint({ "DefaultLocale", "UseValueOf" })
	private void retrieveContactPhoto(Object id, View v) {
		try {
			String contactId = (String) id;
			InputStream inputStream = ContactsContract.Contacts
					.openContactPhotoInputStream(
							v.getContext().getContentResolver(),
							ContentUris.withAppendedId(
									ContactsContract.Contacts.CONTENT_URI,
									new Long(contactId)));
			if (inputStream != null) {
				Bitmap photo = BitmapFactory.decodeStream(inputStream);				
				inputStream.close();
				getmImageView().setImageBitmap(photo);				
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Quality 100 keeps the JPEG as close to the decoded bitmap as the format allows;
				// these bytes are what save writes to PERSONS.
				photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				setsByteArray1(stream.toByteArray());
				
			} else {
				setmCursor(getmSqLiteDatabase()
						.rawQuery("SELECT * FROM PERSONS WHERE NAME=? AND PHONENO=?",
								new String[] { mUserName.toUpperCase(), String.valueOf(mPhoneNumber) }));
				if (getmCursor() != null && getmCursor().getCount() > 0) {
					getmCursor().moveToFirst();
					// Column 3 of PERSONS holds the photo blob; an empty or null blob counts as
					// having no photo.
					if (getmCursor().getBlob(3) != null
							&& getmCursor().getBlob(3).length > 0) {
						getmImageView().setImageBitmap(
								Bitmap.createScaledBitmap(BitmapFactory
										.decodeByteArray(getmCursor()
												.getBlob(3), 0, getmCursor()
												.getBlob(3).length), 100, 100,
										false));
						setsByteArray1(getmCursor().getBlob(3));
						// Both sByteArray1 and mByteimage are set, but from separate getBlob
						// calls, so save compares two array references.
						mByteimage = getmCursor().getBlob(3);
					} else {
						Bitmap icon = BitmapFactory.decodeResource(v.getContext()
								.getResources(), R.drawable.add_user_image);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						icon.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						getmImageView().setImageBitmap(icon);
						// With no photo anywhere, both the picked bytes and the original are null,
						// so save does not overwrite the person's photo.
						setsByteArray1(null);
						mByteimage = null;
					}
				} else {
					Bitmap icon = BitmapFactory.decodeResource(v.getContext()
							.getResources(), R.drawable.add_user_image);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					icon.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					getmImageView().setImageBitmap(icon);
					setsByteArray1(null);
					mByteimage = null;
				}
				getmCursor().close();

			}

		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, v.getContext());
		}
	}

	/**
	 * Method used to validate data and save each row in LBDETAILS table and
	 * data on success of validation
	 */
	@SuppressLint("DefaultLocale")
	public void saveLendBorrowDetails(String _type) {
		try {
			setmValidationCheck(true);
			// validationForm returns true when the field fails the check; the error is also set on
			// the visible autocomplete, because the checked EditText is hidden.
			if (validationForm(getmEditText1(), EDIT_TEXT_VALIDATION, "Please Pick Contact")) {
				getmAutoCompleteTextView2().setError("Please Pick Contact");
				setmValidationCheck(false);
			} else {
				getmPersons().setName(getmEditText1().getText().toString().toUpperCase());
			}
			if (validationForm(getmEditText2(), EDIT_TEXT_VALIDATION,
					"Please enter person Phone Number")) {
				setmValidationCheck(false);			
			} else {
				
				getmPersons().setPhoneno(getmEditText2().getText().toString().toUpperCase());				
			}
			// getText().toString() yields a String, so the else branch is not reached from this
			// check.
			if (getmEditText4().getText().toString() != null) {
				getmLbDetails().setDescription(
						getmEditText4().getText().toString());
			} else {
				getmLbDetails().setDescription(" ");
			}
			// The date passes only when both the DATE_CHECK_MORE check and the non-empty check
			// return false.
			if (!validationForm(getmEditText3(), DATE_CHECK_MORE, "")
					&& !validationForm(getmEditText3(), EDIT_TEXT_VALIDATION,
							"Please select date")) {
				getmLbDetails().setTrandate(
						getmEditText3().getText().toString());
			} else {
				setmValidationCheck(false);
			}
			// An empty amount or one equal to 0 fails. Short-circuit evaluation skips parsing when
			// the field is empty, and a non-numeric amount throws NumberFormatException, which the
			// outer catch shows as an alert.
			if (validationForm(getmEditText5(), EDIT_TEXT_VALIDATION, getString(R.string.amount))
					|| Double.parseDouble(getmEditText5().getText().toString().trim()) == 0) {
				setmValidationCheck(false);
				// The extra error with the commonComma text is shown only for a non-empty amount
				// that parses to zero, such as "0.00".
				if(!(validationForm(getmEditText5(), EDIT_TEXT_VALIDATION, getString(R.string.amount))) && (Double.parseDouble(getmEditText5().getText().toString().trim()) == 0)){ 
				getmEditText5().setError(getString(R.string.amount)+"("+this.commonComma(null)+")");
				}
			} else {
				getmLbDetails().setAmount(
						getmEditText5().getText().toString());
				// Due amount is set to the full entered amount on every save, including edits.
				getmLbDetails().setDueAmount(
						getmEditText5().getText().toString());
			}
			getmPersons().setCreatedon(DateFormat.getDate());
			getmPersons().setModifiedon(DateFormat.getDate());
			getmLbDetails().setTrantype(_type);
			// The photo is replaced only when one was picked or found; otherwise the photo already
			// held in getmPersons() is kept.
			if (getsByteArray1() != null) {
				getmPersons().setPhoto(getsByteArray1());

			}
			if (ismValidationCheck()) {
				setmCursor(getmSqLiteDatabase()
						.rawQuery("SELECT * FROM PERSONS WHERE NAME=? AND PHONENO=?",
								new String[] { getmPersons().getName(), getmPersons().getPhoneno() }));
				
				// moveToLast uses the last PERSONS row with the same uppercased name and phone;
				// its id in column 0 becomes the person id for the entry.
				if (getmCursor() != null && getmCursor().getCount() > 0) {
					getmCursor().moveToLast();
					setmString1(getmCursor().getString(0));
					// The PERSONS row is updated when the picked photo differs from the original,
					// or when the name or phone differ from the values remembered at load or pick.
					// Arrays compared with equals match only when they are the same object, so
					// equal bytes in separate arrays still count as a change.
					if (( getsByteArray1() != null
							&& (mByteimage == null || !mByteimage
									.equals(getsByteArray1())))
							|| (mUserName != null && !mUserName.equalsIgnoreCase(getmPersons().getName()))
							|| (mPhoneNumber != null && !mPhoneNumber.equalsIgnoreCase(getmPersons().getPhoneno())) ) {
						getmPersons().setPhoto(getsByteArray1());
						// This transaction runs nested inside the one opened for tag LEND_BORROW_SAVE_TAG in
						// tagSwitcher. On Android, if this inner transaction ends without being
						// marked successful (zero rows updated), the outer transaction is rolled
						// back as well, and the new LBDETAILS row goes with it.
						getmSqLiteDatabase().beginTransaction();
						setmLong2(getmSqLiteDatabase().update("PERSONS",
								personsMapper(getmPersons()),
								"id = '" + getmCursor().getString(0) + "'",
								null));
						// Marks success only when a row was updated, so a zero-row update is
						// rolled back.
						if (getmLong2().intValue() != 0) {
							getmSqLiteDatabase().setTransactionSuccessful();
						}
						getmSqLiteDatabase().endTransaction();
					}
					getmCursor().close();
				} else {
					// A new person is inserted, and "0" tells saveLBDetails to look up the new
					// person's id.
					save("PERSONS", personsMapper(getmPersons()));
					setmString1("0");
				}
				// The id view holds the entry id in EDIT mode, which makes saveLBDetails update
				// that row instead of inserting one.
				this.saveLBDetails(getmPersons().getName(), getmPersons().getPhoneno(),_type, getmString1(), getmTextView2()
						.getText().toString());				
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
	}

	/**
	 * @param personName
	 * @param personPhone
	 * @param _type
	 * @param personId
	 * @param updateId
	 * 
	 *            method to save or update the lend/borrow entry in the
	 *            LBDetails table
	 */
	private void saveLBDetails(String personName, String personPhone,String _type, String personId, String updateId) {
		try {
			// For a new person, the id is read back by name and phone; the last matching row is
			// taken as the one just inserted.
			if (personId.equalsIgnoreCase("0")) {
				setmCursor(getmSqLiteDatabase()
						.rawQuery("SELECT * FROM PERSONS WHERE NAME=? AND PHONENO=?",
								new String[] { getmPersons().getName(), getmPersons().getPhoneno() }));
				if (getmCursor() != null) {
					getmCursor().moveToLast();
					setmString1(getmCursor().getString(0));
					getmCursor().close();
				}
			}

			if (getmString1() != null) {
				getmLbDetails().setTrantype(_type);				
				// The date field's display text is converted to the stored format before writing.
				getmLbDetails().setTrandate(
						DateFormat.convertDateAnotherFormat(getmEditText3()
								.getText().toString()));
				if (!personId.equalsIgnoreCase("0")) {
					getmLbDetails().setPersonid(personId);
				} else {
					getmLbDetails().setPersonid(getmString1());
				}
				// Both dates are set to now on every save. An update leaves CREATEDON out of its
				// values, so the row keeps its original creation date.
				getmLbDetails().setCreatedon(DateFormat.getDate());
				getmLbDetails().setModifiedon(DateFormat.getDate());
				// updateId "0" means a new entry; any other value is placed unquoted in the WHERE
				// clause of the update.
				if ("0".equalsIgnoreCase(updateId)) {
					this.save("LBDETAILS", lbDetailsMapper(getmLbDetails()));
				} else {					
					lbDetailsMapper(getmLbDetails()).remove("CREATEDON");
					getmSqLiteDatabase().update("LBDETAILS",
								getmContentValues(), "ID = "
										+ updateId, null);
				}

			}
			// The screen moves to home after either branch, and also when no person id could be
			// found.
			replaceFragment(
					R.id.lend_borrow_fragment_placer,
					"com.obdevio.mml.lendborrow.fragment.LendBorrowHomeFragment");
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
	}

}
