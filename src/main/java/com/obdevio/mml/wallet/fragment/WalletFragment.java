/*
 * Runs the wallet section: it swaps child screens into wallet_fragment_placer, checks and saves
 * income and expense entries as IEDETAILS rows, and builds the income and expense lists with
 * optional filters. A save runs onClick, then tagSwitcher, then validation, then saveIEDetails,
 * then ieDetailsMapper, then save. A filter search runs onClick, then date checks, then
 * filterData, which fills the filter array sStringArray1, then searchTransactions, which reads
 * that array, queries SQLite and binds a SimpleAdapter. The category dialogs write the chosen
 * category's name into button 7 and its id into button 4, and both the save and the filter read
 * the id from button 4. sCheckValue, mcheck and ieDetailsList are shared between these steps.
 */
package com.obdevio.mml.wallet.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationDB;
import com.obdevio.mml.helper.baseimplementation.BaseImplementationFragment;
import com.obdevio.mml.pojo.IeDetails;
import com.obdevio.mml.util.DateFormat;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own click listener for the menu buttons and its own listener for radio-group
 * changes. Most button behaviour is chosen by view id in onClick, and then by the view's integer
 * tag in tagSwitcher. The lint suppression covers the SimpleDateFormat instances built without an
 * explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class WalletFragment extends BaseImplementationFragment implements RadioGroup.OnCheckedChangeListener {
	/**
	 * One record object per fragment. saveIEDetails and updateIEDetails both overwrite its fields
	 * and then pass it to ieDetailsMapper, so it holds the most recent entry, not a fresh one per
	 * call.
	 */
	protected IeDetails mIeDetails = new IeDetails();
	/**
	 * Collects the income category names from column 2 of MASTER, each followed by a comma, in
	 * showCustomAlertDialog; it is split into mspli afterwards.
	 */
	protected StringBuilder msb = new StringBuilder();
	/**
	 * Collects the income category ids from column 0 of MASTER, comma-terminated, in the same loop
	 * as msb; it is split into msplid, so index i here matches index i in mspli.
	 */
	protected StringBuilder msb1 = new StringBuilder();
	/**
	 * Collects the expense category names from column 2, comma-terminated, in
	 * showCustomAlertExpenseDialog; it is split into mexp.
	 */
	protected StringBuilder msb2 = new StringBuilder();
	/**
	 * Collects the expense category ids from column 0, in step with msb2; it is split into mexpid.
	 */
	protected StringBuilder msb3 = new StringBuilder();
	/**
	 * msb4 to msb9 are reached in this class only through their accessors.
	 */
	protected StringBuilder msb4 = new StringBuilder();
	protected StringBuilder msb5 = new StringBuilder();
	protected StringBuilder msb6 = new StringBuilder();
	protected StringBuilder msb7 = new StringBuilder();
	protected StringBuilder msb8 = new StringBuilder();
	protected StringBuilder msb9 = new StringBuilder();
	/**
	 * Expense category names by row order. The expense dialog reads indices 0 to 10, one per
	 * button, so at least eleven EXPENSE rows are needed or the label assignment throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected String[] mexp;
	/**
	 * Expense category ids in the same order as mexp. The chosen entry is written into button 4 as
	 * the category id.
	 */
	protected String[] mexpid;
	/**
	 * Income category names by row order. The income dialog reads indices 0 to 5, so at least six
	 * INCOME rows are needed.
	 */
	protected String[] mspli;
	/**
	 * Income category ids aligned index by index with mspli.
	 */
	protected String[] msplid;
	/**
	 * Static, so every WalletFragment instance shares one value and the last write wins. onClick
	 * sets it to "wallet" or "expense" before showing a list, and each searchTransactions branch
	 * sets it to its own mode name.
	 */
	protected static String sCheckValue = "";
	/**
	 * Inflated in onCreateView and used as the context for most exception alerts. It is null until
	 * onCreateView has run.
	 */
	View rootView;
	/**
	 * Sort choice for filtered lists: 0 for ascending, 1 for descending. It starts at 0 as an int
	 * field, so a filter run before any radio change sorts ascending.
	 */
	protected int mcheck;

	/**
	 * These are the map keys that the SimpleAdapter from arrays in searchTransactions read.
	 */
	protected static String AMOUNT = "amount";
	protected static String CATNAME = "categoryName";
	protected static String DESC = "description";
	protected static String TRANDAT = "trandate";

	/**
	 * Rows read by searchTransactions are added here, and every entry is then turned into one
	 * adapter map. The list object is only replaced through setIeDetailsList.
	 */
	protected List<IeDetails> ieDetailsList = new ArrayList<IeDetails>();

	/**
	 * Inflates the wallet layout, shows the home child fragment in the placer, and wires the four
	 * menu buttons to this fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dataBaseConnections();
		rootView = inflater.inflate(R.layout.fragment_wallet, container, false);

		// The child swap and the button wiring share one try. If replaceFragment throws, the menu
		// buttons stay unwired, but the view is still returned and an alert is shown.
		try {
			replaceFragment(R.id.wallet_fragment_placer, WALLETHFRAGMENT);
			walletMenuButtons(rootView);
		} catch (Exception e) {
			// rootView is assigned before the try, so this alert has a context even when the child
			// swap fails.
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return rootView;
	}

	/**
	 * Fully qualified class name handed to replaceFragment. It is the landing screen on create, on
	 * cancel and after a successful save.
	 */
	protected static String WALLETHFRAGMENT = "com.obdevio.mml.wallet.fragment.WalletHomeFragment";
	protected static String LEAVECURPAGE = "Leave current page";
	protected static String AREUSURE = "Are you sure?";

	/**
	 * Tag WALLET_INCOME_SAVE_TAG on the save layout marks income; any other value means expense. A
	 * non-numeric tag throws inside the try. On any exception the alert is shown, and whatever
	 * fields are set on mIeDetails, including values left from earlier calls, are still mapped and
	 * returned.
	 */
	public ContentValues saveIEDetails() {
		try {
			// The tag is turned into a String and parsed as an int, so a tag of any type works as
			// long as its toString is numeric.
			String mtagValue = getmLinearLayoutSave().getTag().toString();
			if (Integer.parseInt(mtagValue) == WALLET_INCOME_SAVE_TAG) {
				mIeDetails.setTrantype("INCOME");
			} else {
				mIeDetails.setTrantype("EXPENSE");
			}
			// The date goes through the same helper that searchTransactions applies to filter dates, so
			// stored and filtered dates share one format.
			mIeDetails.setTrandate(DateFormat.convertDateAnotherFormat(getmEditText1().getText().toString()));
			// Button 4 holds the category id written by the category dialogs, not the visible
			// name, and that id becomes CATID. Concatenating with "" turns the CharSequence into a
			// String.
			mIeDetails.setCatid("" + getmButton4().getText());
			// Description and amount are trimmed here, unlike in updateIEDetails.
			mIeDetails.setDescription(getmEditText2().getText().toString().trim());
			mIeDetails.setAmount(getmEditText3().getText().toString().trim());
			// Both timestamps come from one helper, called twice, so for a new row created-on and
			// modified-on are normally equal.
			mIeDetails.setCreatedon(DateFormat.getDate());
			mIeDetails.setModifiedon(DateFormat.getDate());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		// The mapper runs outside the try, so it runs even when filling the record failed part
		// way.
		return ieDetailsMapper(mIeDetails);
	}

	/**
	 * Tag WALLET_INCOME_EDIT_TAG on the update layout marks income. Description and amount are
	 * stored as typed, without trimming, and both timestamps are set to the current date.
	 */
	protected ContentValues updateIEDetails() {
		try {
			// Reads the tag of the update layout, not the save layout, so the income/expense
			// decision follows whichever edit screen is showing.
			String mtagValue = getmLinearLayoutUpdate().getTag().toString();
			if (Integer.parseInt(mtagValue) == WALLET_INCOME_EDIT_TAG) {
				mIeDetails.setTrantype("INCOME");
			} else {
				mIeDetails.setTrantype("EXPENSE");
			}
			// The date is converted the same way as in saveIEDetails, so updated rows compare in
			// BETWEEN filters the same way as new ones.
			mIeDetails.setTrandate(DateFormat.convertDateAnotherFormat(getmEditText1().getText().toString()));
			mIeDetails.setCatid("" + getmButton4().getText());
			mIeDetails.setDescription(getmEditText2().getText().toString());
			mIeDetails.setAmount(getmEditText3().getText().toString());
			mIeDetails.setCreatedon(DateFormat.getDate());
			mIeDetails.setModifiedon(DateFormat.getDate());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		return ieDetailsMapper(mIeDetails);
	}

	/**
	 * Copies seven record fields into the shared ContentValues from getmContentValues and returns
	 * that same object. The keys are IEDETAILS column names. put replaces an existing key, so
	 * repeated calls overwrite the previous entry instead of adding to it, and a null field is
	 * stored as a null value under its key.
	 */
	public ContentValues ieDetailsMapper(IeDetails ieDetails) {
		try {
			getmContentValues().put("TRANTYPE", ieDetails.getTrantype());
			getmContentValues().put("TRANDATE", ieDetails.getTrandate());
			getmContentValues().put("CATID", ieDetails.getCatid());
			getmContentValues().put("DESCRIPTION", ieDetails.getDescription());
			getmContentValues().put("AMOUNT", ieDetails.getAmount());
			getmContentValues().put("CREATEDON", ieDetails.getCreatedon());
			getmContentValues().put("MODIFIEDON", ieDetails.getModifiedon());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}
		// The return is outside the try, so a partly filled ContentValues is still returned after
		// an exception.
		return getmContentValues();
	}

	/**
	 * Dispatches fragment-level clicks by view id after the base class handles the click first.
	 * Navigation ids swap the child fragment. Category, filter and save ids are passed on to
	 * tagSwitcher, which decides by the view's tag. The two filterSearch ids run date validation
	 * before listing.
	 */
	@Override
	public void onClick(View v) {
		try {
			// super.onClick runs before the switch, so base-class handling always happens, even
			// for ids this switch ignores.
			super.onClick(v);
			switch (v.getId()) {
			case R.id.button_add_income:
				replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletAddIncomeFragment");
				break;
			case R.id.button_add_expense:
				replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletAddExpenseFragment");
				break;
			case R.id.button_view_income:
				// The mode flag is written before the list fragment is swapped in, so it is
				// already current while the new fragment is being built.
				sCheckValue = "wallet";
				replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewIncomeFragment");
				break;
			case R.id.button_view_expense:
				sCheckValue = "expense";
				replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewExpenseFragment");
				break;
			// These ids carry different meanings per screen, so the view's integer tag, not its
			// id, picks the action.
			case R.id.filter_expense:
				tagSwitcher(v);
				break;
			case R.id.button_category:
				tagSwitcher(v);
				break;
			case R.id.income_filter:
				tagSwitcher(v);
				break;
			case R.id.save:
				// The back flag is cleared before tagSwitcher, which may save and navigate home in
				// the same call.
				setsIsBack(false);
				tagSwitcher(v);
				break;
			case R.id.button_expense_category:
				tagSwitcher(v);
				break;
			case R.id.button_cancel:
				replaceFragment(R.id.wallet_fragment_placer, WALLETHFRAGMENT);
				break;
			case R.id.income_filterSearch:
				// The trimmed From and To texts are kept in mString1 and mString2, and the checks
				// below read them back through the getters.
				setmString1(getmEditText1().getText().toString().trim());
				setmString2(getmEditText2().getText().toString().trim());
				try {
					String date1 = "dd-MMM-yyyy";
					// Today is formatted with the same day-level pattern and then parsed again,
					// which gives midnight today. A From or To equal to today also parses to
					// midnight, so before() is false and today is accepted; only later days are
					// rejected.
					String curDate1 = new SimpleDateFormat(date1).format(new Date());
					SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
					// With exactly one of the two dates filled, the empty one gets a "please
					// select" error and nothing is searched.
					if ("".equalsIgnoreCase(getmString1()) && !"".equalsIgnoreCase(getmString2())) {
						getmEditText1().setError("Please select From Date");
						getmEditText1().requestFocus();
					} else if ("".equalsIgnoreCase(getmString2()) && !"".equalsIgnoreCase(getmString1())) {
						getmEditText2().setError("Please select To Date");
						getmEditText2().requestFocus();
					} else if (!"".equalsIgnoreCase(getmString1()) && !"".equalsIgnoreCase(getmString2())) {
						// These first checks only set or clear field errors. The if/else-if chain
						// below is what decides whether the search runs.
						if (!"".equalsIgnoreCase(getmString1()) && !"".equalsIgnoreCase(getmString2())) {
							if (sdf1.parse(getmString1()).after(sdf1.parse(getmString2()))) {
								getmEditText1().setError("From date should not be more than To date");
								getmEditText1().requestFocus();
							} else {
								getmEditText1().setError(null);
								getmEditText2().setError(null);
							}
						}
						// A From date strictly after today gets an error, and otherwise its error
						// is cleared. This can undo an error set by the range check above, which
						// is why the chain below checks everything again.
						if (sdf1.parse(curDate1).before(sdf1.parse(getmString1()))) {
							getmEditText1().setError("From Date Should not be more than current date");
							getmEditText1().requestFocus();
						} else {
							getmEditText1().setError(null);
						}
						if (sdf1.parse(curDate1).before(sdf1.parse(getmString2()))) {
							getmEditText2().setError("To Date Should not be more than current date");
						} else {
							getmEditText2().setError(null);
						}
						// The first failing rule wins: From in the future, then To in the future,
						// then From after To. For example, a From of day 5 and a To of day 3 of
						// the same past month pass the first two tests and stop at the third, so
						// no search runs.
						if (sdf1.parse(curDate1).before(sdf1.parse(getmString1()))) {
							getmEditText1().setError("From Date Should not be more than current date");
							getmEditText1().requestFocus();
						} else if (sdf1.parse(curDate1).before(sdf1.parse(getmString2()))) {
							getmEditText2().setError("To Date Should not be more than current date");
						} else if (sdf1.parse(getmString1()).after(sdf1.parse(getmString2()))) {
							getmEditText1().setError("From date should not be more than To date");
							getmEditText1().requestFocus();
						} else {
							getmEditText2().setError(null);
							// filterData must run first, because searchTransactions reads the filter
							// slots it fills.
							filterData(v);
							searchTransactions(v, "filter");
							replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewIncomeFragment");
						}
					} else {
						filterData(v);
						searchTransactions(v, "filter");
						replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewIncomeFragment");
					}
				} catch (Exception e) {
					ExceptionTest.makeExceptionAlert(e, v.getContext());
				}
				break;
			// Cancel leaves the filter screen for the income list without running filterData or
			// searchTransactions.
			case R.id.income_filterCancel:
				replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewIncomeFragment");
				break;
			// Same validation as the income filter. A passing filter runs searchTransactions in
			// "expensefilter" mode and shows the expense list.
			case R.id.expense_filterSearch:
				setmString1(getmEditText1().getText().toString().trim());
				setmString2(getmEditText2().getText().toString().trim());
				try {
					String date1 = "dd-MMM-yyyy";
					String curDate1 = new SimpleDateFormat(date1).format(new Date());
					SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
					if ("".equalsIgnoreCase(getmString1()) && !"".equalsIgnoreCase(getmString2())) {
						getmEditText1().setError("Please select From Date");
						getmEditText1().requestFocus();
					} else if ("".equalsIgnoreCase(getmString2()) && !"".equalsIgnoreCase(getmString1())) {
						getmEditText2().setError("Please select To Date");
						getmEditText2().requestFocus();
					} else if (!"".equalsIgnoreCase(getmString1()) && !"".equalsIgnoreCase(getmString2())) {
						if (!"".equalsIgnoreCase(getmString1()) && !"".equalsIgnoreCase(getmString2())) {
							if (sdf1.parse(getmString1()).after(sdf1.parse(getmString2()))) {
								getmEditText1().setError("From date should not be more than To date");
								getmEditText1().requestFocus();
							} else {
								getmEditText1().setError(null);
								getmEditText2().setError(null);
							}
						}
						if (sdf1.parse(curDate1).before(sdf1.parse(getmString1()))) {
							getmEditText1().setError("From Date Should not be more than current date");
							getmEditText1().requestFocus();
						} else {
							getmEditText1().setError(null);
						}
						if (sdf1.parse(curDate1).before(sdf1.parse(getmString2()))) {
							getmEditText2().setError("To Date Should not be more than current date");
						} else {
							getmEditText2().setError(null);
						}
						if (sdf1.parse(curDate1).before(sdf1.parse(getmString1()))) {
							getmEditText1().setError("From Date Should not be more than current date");
							getmEditText1().requestFocus();
						} else if (sdf1.parse(curDate1).before(sdf1.parse(getmString2()))) {
							getmEditText2().setError("To Date Should not be more than current date");
						} else if (sdf1.parse(getmString1()).after(sdf1.parse(getmString2()))) {
							getmEditText1().setError("From date should not be more than To date");
							getmEditText1().requestFocus();
						} else {
							getmEditText2().setError(null);
							filterData(v);
							// filterData has already filled the filter slots above, and this mode
							// reads them to restrict the query to EXPENSE categories.
							searchTransactions(v, "expensefilter");
							replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewExpenseFragment");
						}
					} else {
						filterData(v);
						searchTransactions(v, "expensefilter");
						replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewExpenseFragment");
					}
				} catch (Exception e) {
					ExceptionTest.makeExceptionAlert(e, v.getContext());
				}
				break;
			// Returns to the expense list without running a search.
			case R.id.expense_filterCancel:
				replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletListViewExpenseFragment");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, rootView.getContext());
		}

	}

	/**
	 * Dispatches by the clicked view's integer tag after the base class handles it. The tag is
	 * cast to Integer and unboxed, so a null tag throws NullPointerException and a non-Integer tag
	 * throws ClassCastException. Both happen before any case and outside any try here.
	 */
	@Override
	@SuppressLint("SimpleDateFormat")
	protected void tagSwitcher(View v) {
		super.tagSwitcher(v);
		switch ((Integer) v.getTag()) {
		// WALLET_EXPENSE_SAVE_TAG saves an expense and WALLET_INCOME_SAVE_TAG saves an income. The
		// checks run in this order: category chosen, date present, date not after today, amount
		// non-empty and non-zero.
		case WALLET_EXPENSE_SAVE_TAG:
			// The current date is formatted with the getSdate() pattern but parsed at 349 with
			// dd-MMM-yyyy. The two patterns must agree, or the parse throws and the catch shows an
			// alert.
			setMcurDate(new SimpleDateFormat(getSdate()).format(new Date()));
			setSdformat(new SimpleDateFormat("dd-MMM-yyyy"));
			// The category button still showing the select_category text, compared
			// case-insensitively after trimming, means no category was picked.
			if (getString(R.string.select_category).equalsIgnoreCase(getmButton3().getText().toString().trim())) {
				setmAlertDialogBuilder(new AlertDialog.Builder(getActivity(), R.style.CustomDialog));
				getmAlertDialogBuilder().setTitle("Alert");
				getmAlertDialogBuilder().setIcon(R.drawable.ic_alert);
				getmAlertDialogBuilder().setMessage("Please select expense category").setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = getmAlertDialogBuilder().create();
				alertDialog.show();
				getmButton3().requestFocus();
			} else if (getmEditText1().getText().toString().trim().length() == 0) {
				getmEditText1().setError(getmEditText1().getHint().toString().trim());
				getmEditText1().requestFocus();
			} else {
				try {
					// The entered date is parsed untrimmed, so a space around the text can make it
					// fail to parse while passing the empty check above.
					if (getSdformat().parse(getMcurDate()).before(getSdformat().parse(getmEditText1().getText().toString()))) {
						getmEditText1().setError("Date Should not more than current date");
						getmEditText1().requestFocus();
					} else if (getmEditText3().getText().toString().trim().length() == 0 || (Double.parseDouble(getmEditText3().getText().toString().trim()) == 0)) {
						getmEditText3().setError(getmEditText3().getHint().toString().trim());
						getmEditText3().requestFocus();
					} else {
						// saveIEDetails reads the save layout's tag again to choose INCOME or
						// EXPENSE, so this case relies on that tag, not only on which case ran.
						save("IEDETAILS", saveIEDetails());
						replaceFragment(R.id.wallet_fragment_placer, WALLETHFRAGMENT);
					}
				} catch (Exception e) {
					ExceptionTest.makeExceptionAlert(e, getActivity());
				}
			}
			break;
		// Same checks as the expense case, except that a future date also opens an alert dialog
		// and a successful save clears the three field errors.
		case WALLET_INCOME_SAVE_TAG:
			setMcurDate(new SimpleDateFormat(getSdate()).format(new Date()));
			setSdformat(new SimpleDateFormat("dd-MMM-yyyy"));
			if (getString(R.string.select_category).equalsIgnoreCase(getmButton3().getText().toString().trim())) {
				setmAlertDialogBuilder(new AlertDialog.Builder(getActivity(), R.style.CustomDialog));
				getmAlertDialogBuilder().setTitle("Alert");
				getmAlertDialogBuilder().setIcon(R.drawable.ic_alert);
				getmAlertDialogBuilder().setMessage("Please select income category").setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = getmAlertDialogBuilder().create();
				alertDialog.show();
				getmButton3().requestFocus();
			} else if (getmEditText1().getText().toString().trim().length() == 0) {
				getmEditText1().setError(getmEditText1().getHint().toString().trim());
				getmEditText1().requestFocus();
			} else {
				try {
					if (getSdformat().parse(getMcurDate()).before(getSdformat().parse(getmEditText1().getText().toString()))) {
						getmEditText1().setError("Date Should not more than current date");
						setmAlertDialogBuilder(new AlertDialog.Builder(getActivity(), R.style.CustomDialog));
						getmAlertDialogBuilder().setTitle("Alert");
						getmAlertDialogBuilder().setIcon(R.drawable.ic_alert);
						getmAlertDialogBuilder().setMessage("Date Should not more than current date").setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

							}
						});
						AlertDialog alertDialog = getmAlertDialogBuilder().create();
						alertDialog.show();
						getmEditText1().requestFocus();
					} else if (getmEditText3().getText().toString().trim().length() == 0 || (Double.parseDouble(getmEditText3().getText().toString().trim()) == 0)) {
						getmEditText3().setError(getmEditText3().getHint().toString().trim());
						getmEditText3().requestFocus();
					} else {
						// The field errors are cleared after save, so they stay set if save
						// throws.
						save("IEDETAILS", saveIEDetails());
						getmButton3().setError(null);
						getmEditText1().setError(null);
						getmEditText3().setError(null);
						replaceFragment(R.id.wallet_fragment_placer, WALLETHFRAGMENT);
					}
				} catch (Exception e) {
					ExceptionTest.makeExceptionAlert(e, v.getContext());
				}
			}
			break;
		// Each date-picker tag is passed through unchanged, so Datepicker can tell which field the
		// chosen date belongs to.
		case WALLET_INCOME_ADD_DATEPICKER_TAG:
			Datepicker(v, WALLET_INCOME_ADD_DATEPICKER_TAG);
			break;
		case WALLET_INCOME_VIEW_DATEPICKER_FROM_TAG:
			Datepicker(v, WALLET_INCOME_VIEW_DATEPICKER_FROM_TAG);
			break;
		case WALLET_INCOME_VIEW_DATEPICKER_TO_TAG:
			Datepicker(v, WALLET_INCOME_VIEW_DATEPICKER_TO_TAG);
			break;
		case WALLET_EXPENSE_ADD_DATEPICKER_TAG:
			Datepicker(v, WALLET_EXPENSE_ADD_DATEPICKER_TAG);
			break;
		case WALLET_EXPENSE_VIEW_DATEPICKER_FROM_TAG:
			Datepicker(v, WALLET_EXPENSE_VIEW_DATEPICKER_FROM_TAG);
			break;
		case WALLET_EXPENSE_VIEW_DATEPICKER_TO_TAG:
			Datepicker(v, WALLET_EXPENSE_VIEW_DATEPICKER_TO_TAG);
			break;
		// The filter-search tags open the filter screen; the actual search is started from onClick
		// by the filterSearch ids.
		case WALLET_INCOME_VIEW_FILTER_SEARCH_TAG:
			replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletFilterIncomes");
			break;
		case WALLET_EXPENSE_VIEW_FILTER_SEARCH_TAG:
			replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletFilterExpenses");
			break;
		// WALLET_INCOME_VIEW_FILTER_CATEGORY_TAG and WALLET_INCOME_CATEGORY_TAG open the income
		// category dialog; WALLET_EXPENSE_CATEGORY_TAG and WALLET_EXPENSE_VIEW_FILTER_CATEGORY_TAG
		// open the expense one.
		case WALLET_INCOME_VIEW_FILTER_CATEGORY_TAG:
			// Both income tags show the same dialog. The clicked view is passed on because the
			// dialog looks up the category button from it.
			showCustomAlertDialog(getActivity(), R.layout.layout_wallet_category_income, v);
			break;
		case WALLET_INCOME_CATEGORY_TAG:
			showCustomAlertDialog(getActivity(), R.layout.layout_wallet_category_income, v);
			break;
		case WALLET_EXPENSE_CATEGORY_TAG:
			showCustomAlertExpenseDialog(getActivity(), R.layout.layout_wallet_category_expense, v);
			break;
		case WALLET_EXPENSE_VIEW_FILTER_CATEGORY_TAG:
			showCustomAlertExpenseDialog(getActivity(), R.layout.layout_wallet_category_expense, v);
			break;
		default:
			break;
		}
	}

	/**
	 * Radio changes on any other group are ignored. mString1 is also overwritten, which replaces
	 * any From date text stored there earlier.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the first radio group is handled. filterData copies mcheck into slot 5 of the
		// filter array, where searchTransactions sorts ASC for 0: Ascending stores 0, Descending 1.
		if (group == getmRadioGroup1()) {
			if (checkedId == R.id.ascending) {
				setmString1("0");
				setMcheck(0);
			} else {
				setmString1("1");
				setMcheck(1);
			}
		}
	}

	/**
	 * Only these four menu buttons are wired here. Other ids in onClick reach this fragment only
	 * if their views are given it as their listener.
	 */
	protected void walletMenuButtons(View rootView) {
		rootView.findViewById(R.id.button_add_income).setOnClickListener(this);
		rootView.findViewById(R.id.button_add_expense).setOnClickListener(this);
		rootView.findViewById(R.id.button_view_income).setOnClickListener(this);
		rootView.findViewById(R.id.button_view_expense).setOnClickListener(this);
	}

	// Income Category Alert dialog .
	public void showCustomAlertDialog(Context context, int customLayout, final View rootView) {
		// The current helper is closed and a new one opened, and mSqLiteDatabase then refers to
		// the new writable database, which searchTransactions also queries later.
		getmBaseDBHelper().close();
		setmBaseDBHelper(new BaseImplementationDB(getActivity()));
		setmSqLiteDatabase(getmBaseDBHelper().getWritableDatabase());
		// Every MASTER row with TYPE 'INCOME' is read in cursor order, and that order is the order
		// of the dialog buttons.
		Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM MASTER m WHERE TYPE = 'INCOME'", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// Column 0 (id) and column 2 (name) each get a trailing comma, so the appended
					// strings split cleanly. mString2 only receives column 1.
					setmString1(cursor.getString(0) + ",");
					setmString2(cursor.getString(1));
					setmString3(cursor.getString(2) + ",");
					getMsb().append(getmString3());
					getMsb1().append(getmString1());
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		// For two rows with ids 1 and 2 and names A and B, msb is "A,B," and msb1 is "1,2,".
		// Splitting gives ["A","B"] and ["1","2"]; String.split drops the trailing empty piece.
		setMspli(getMsb().toString().split(","));
		setMsplid(getMsb1().toString().split(","));

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so its root layout parameters are not applied
		// from a container.
		View view = inflater.inflate(customLayout, null);
		alertDialogBuilder.setView(view);
		alertDialogBuilder.setCancelable(true);
		final AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		// The cancel text only dismisses the dialog; buttons 7 and 4 keep whatever they showed
		// before.
		TextView mTextView = (TextView) view.findViewById(R.id.textview_dialogCancel);
		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// findViewById searches the passed view and its children, not the fragment's root.
		setmButton7((Button) rootView.findViewById(R.id.button_category));
		Button mSalarybutton = (Button) view.findViewById(R.id.button_category_salary);
		// Labels come from row order, not from the buttons' names. Button k shows the name at
		// index k, and its icon below is fixed for that position.
		mSalarybutton.setText(getMspli()[0]);
		mSalarybutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The name goes to button 7 for display and the id at the same index goes to
				// button 4. That id is what saveIEDetails stores as CATID and filterData uses as
				// the category filter.
				getmButton7().setText(getMspli()[0]);
				getmButton4().setText(getMsplid()[0]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_salary, 0, 0);
				// After a pick, button 7 gets a white label, the icon for that position and the
				// tabback background.
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mTransferbutton = (Button) view.findViewById(R.id.button_category_transfer);
		mTransferbutton.setText(getMspli()[1]);
		mTransferbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMspli()[1]);
				getmButton4().setText(getMsplid()[1]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_transfer, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mRentbutton = (Button) view.findViewById(R.id.button_category_rent);
		mRentbutton.setText(getMspli()[2]);
		mRentbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMspli()[2]);
				getmButton4().setText(getMsplid()[2]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rent, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mRefund = (Button) view.findViewById(R.id.button_category_refund);
		mRefund.setText(getMspli()[3]);
		mRefund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMspli()[3]);
				getmButton4().setText(getMsplid()[3]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refunds, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);

			}
		});
		Button mProductbutton = (Button) view.findViewById(R.id.button_category_productsell);
		mProductbutton.setText(getMspli()[4]);
		mProductbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMspli()[4]);
				getmButton4().setText(getMsplid()[4]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_product_sale, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mOthersbutton = (Button) view.findViewById(R.id.button_category_others);
		mOthersbutton.setText(getMspli()[5]);
		mOthersbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMspli()[5]);
				getmButton4().setText(getMsplid()[5]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_others, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
	}

	// Expense Category alert from here.
	protected void showCustomAlertExpenseDialog(Context context, int customLayout, final View rootView) {

		// The database helper is swapped the same way as in the income dialog before EXPENSE rows
		// are read.
		getmBaseDBHelper().close();
		setmBaseDBHelper(new BaseImplementationDB(getActivity()));
		setmSqLiteDatabase(getmBaseDBHelper().getWritableDatabase());

		// Rows are read in cursor order, and row k labels the k-th expense button below.
		Cursor c1 = getmSqLiteDatabase().rawQuery("SELECT * FROM MASTER m WHERE TYPE = 'EXPENSE'", null);
		if (c1 != null) {
			if (c1.moveToFirst()) {
				do {
					setmString1(c1.getString(0) + ",");
					setmString2(c1.getString(1));
					setmString3(c1.getString(2) + ",");
					getMsb2().append(getmString3());
					getMsb3().append(getmString1());
				} while (c1.moveToNext());
			}
		}
		c1.close();
		// Splitting drops the trailing empty piece, so with eleven rows each array has eleven
		// entries, indices 0 to 10.
		setMexp(getMsb2().toString().split(","));
		setMexpid(getMsb3().toString().split(","));

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(customLayout, null);
		alertDialogBuilder.setView(view);
		alertDialogBuilder.setCancelable(true);
		final AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		TextView mTextView = (TextView) view.findViewById(R.id.textview_dialogCancel);
		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The expense picker writes to button_expense_category, found from the passed view, while
		// button 4 again receives the id.
		setmButton7(((Button) rootView.findViewById(R.id.button_expense_category)));
		Button mExpothersButton = (Button) view.findViewById(R.id.button_category_expothers);
		// Button positions 0 to 10 map to rows 0 to 10, and each button shows its own fixed icon
		// whatever the row contains.
		mExpothersButton.setText(getMexp()[0]);
		mExpothersButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[0]);
				getmButton4().setText(getMexpid()[0]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_others, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mDailyuseButton = (Button) view.findViewById(R.id.button_category_dailyuse);
		mDailyuseButton.setText(getMexp()[1]);
		mDailyuseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[1]);
				getmButton4().setText(getMexpid()[1]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dailyuse, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mGroceriesButton = (Button) view.findViewById(R.id.button_category_groceries);
		mGroceriesButton.setText(getMexp()[2]);
		mGroceriesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[2]);
				getmButton4().setText(getMexpid()[2]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_grocery, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);

			}
		});
		Button mEducationButton = (Button) view.findViewById(R.id.button_category_education);
		mEducationButton.setText(getMexp()[3]);
		mEducationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[3]);
				getmButton4().setText(getMexpid()[3]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_education, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mEntertainmentButton = (Button) view.findViewById(R.id.button_category_entertainment);
		mEntertainmentButton.setText(getMexp()[4]);
		mEntertainmentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[4]);
				getmButton4().setText(getMexpid()[4]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_entertainment, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mClothesButton = (Button) view.findViewById(R.id.button_category_clothes);
		mClothesButton.setText(getMexp()[5]);
		mClothesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[5]);
				getmButton4().setText(getMexpid()[5]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_clothes, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mCommodityButton = (Button) view.findViewById(R.id.button_category_commodity);
		mCommodityButton.setText(getMexp()[6]);
		mCommodityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[6]);
				getmButton4().setText(getMexpid()[6]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_commodity, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);

			}
		});
		Button mCosmeticsButton = (Button) view.findViewById(R.id.button_category_cosmetics);
		mCosmeticsButton.setText(getMexp()[7]);
		mCosmeticsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[7]);
				getmButton4().setText(getMexpid()[7]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cosmotics, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);

			}
		});
		Button mElectronicsButton = (Button) view.findViewById(R.id.button_category_electronics);
		mElectronicsButton.setText(getMexp()[8]);
		mElectronicsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[8]);
				getmButton4().setText(getMexpid()[8]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_electronics, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mFoodButton = (Button) view.findViewById(R.id.button_category_food);
		mFoodButton.setText(getMexp()[9]);
		mFoodButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[9]);
				getmButton4().setText(getMexpid()[9]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_food, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
		Button mFuelButton = (Button) view.findViewById(R.id.button_category_fuel);
		mFuelButton.setText(getMexp()[10]);
		mFuelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getmButton7().setText(getMexp()[10]);
				getmButton4().setText(getMexpid()[10]);
				getmButton7().setTextColor(Color.WHITE);
				getmButton7().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_fuel, 0, 0);
				getmButton7().setBackgroundResource(R.drawable.tabback);
			}
		});
	}

	/**
	 * Fills list view 1 from IEDETAILS for one of four modes. "filter" is matched case-sensitively
	 * and the other three modes ignore case; any other string does nothing. Each run sets
	 * sCheckValue to its mode, adds the rows to ieDetailsList, maps every list entry to a row map,
	 * binds a SimpleAdapter, and sets sEmptyList.
	 */
	protected void searchTransactions(View v, String mType) {

		if ("filter".equals(mType)) {
			setsCheckValue("filter");
			// Slots 0 and 1 hold the From and To texts from filterData. They are converted to the
			// stored date format, the same conversion saveIEDetails applies, so BETWEEN compares
			// like with like.
			String date1 = DateFormat.convertDateAnotherFormat(sStringArray1[0]);
			String date2 = DateFormat.convertDateAnotherFormat(sStringArray1[1]);
			// Slot 5 is mcheck as text: "0" sorts ascending and any other value, null included,
			// sorts descending.
			if ("0".equalsIgnoreCase(sStringArray1[5])) {
				setMradioStatus("ASC");
			} else {
				setMradioStatus("DESC");
			}
			String mMonth = sStringArray1[3];
			String mMonthNum = DateFormat.getMonthNo(mMonth);
			String mYear = sStringArray1[4];
			String mCategory = sStringArray1[2];
			// Because the WHERE clause tests m.type, only rows whose category is found in MASTER
			// with type INCOME are returned, despite the outer join.
			String mMainQuery = "SELECT ie.id,m.EntryName,ie.description,strftime('%d-%m-%Y',ie.trandate),ie.amount,ie.catid FROM IEDETAILS ie" + " LEFT OUTER JOIN MASTER m ON ie.catid = m.id" + " WHERE m.type = 'INCOME'";
			String mDateQuery = " AND ie.TRANDATE BETWEEN ? AND ? ";
			String mMonthQuery = " AND strftime('%m', ie.TRANDATE)=?";
			String mYearQuery = " AND strftime('%Y',ie.TRANDATE) = ?";
			String mCategoryQuery = " AND catid = ?";
			// The direction is concatenated because placeholders cannot bind keywords; it is
			// always ASC or DESC from the branch above.
			String mOrderQuery = " ORDER BY ie.TRANDATE " + getMradioStatus();
			// filter values are bound as query arguments
			List<String> mArgs = new ArrayList<String>();
			StringBuilder mSb = new StringBuilder();
			mSb.append(mMainQuery);
			// The date range is applied only when both conversions return non-null values.
			if (date1 != null && date2 != null) {
				mSb.append(mDateQuery);
				mArgs.add(date1);
				mArgs.add(date2);
			}
			// The spinner's placeholder text means no month was chosen; otherwise the month name
			// is turned into the number compared with strftime('%m').
			if (!"--Select Month--".equalsIgnoreCase(mMonth)) {
				mSb.append(mMonthQuery);
				mArgs.add(mMonthNum);
			}
			if (!"--Select Year--".equalsIgnoreCase(mYear)) {
				mSb.append(mYearQuery);
				mArgs.add(String.valueOf(mYear));
			}
			// An empty slot 2 means no category filter. After a pick, slot 2 holds the id from
			// button 4, which is compared with catid.
			if (!"".equalsIgnoreCase(mCategory)) {

				mSb.append(mCategoryQuery);
				mArgs.add(mCategory);
			}
			mSb.append(mOrderQuery);
			Cursor c2 = getmSqLiteDatabase().rawQuery(mSb.toString(), mArgs.toArray(new String[0]));
			mSb.append(mOrderQuery);
			// The count is checked first because the do-while reads the first row without testing
			// it.
			if (c2 != null && c2.getCount() > 0) {
				c2.moveToFirst();
				do {
					IeDetails ieDetails = new IeDetails();
					ieDetails.setId(c2.getString(0));
					ieDetails.setCategoryName(c2.getString(1));
					ieDetails.setDescription(c2.getString(2));
					ieDetails.setTrandate(c2.getString(3));
					// The amount is read as a double, so 1500 stored gives "1500.0". In the filter
					// modes commonComma formats it when the row map is built; in the plain modes
					// it is formatted while reading.
					ieDetails.setAmount(String.valueOf(c2.getDouble(4)));
					ieDetails.setString11(c2.getString(5));
					ieDetailsList.add(ieDetails);
				} while (c2.moveToNext());
				List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();
				for (IeDetails id : ieDetailsList) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("ieId", id.getId());
					hm.put(CATNAME, id.getCategoryName());
					hm.put(DESC, id.getDescription());
					hm.put(TRANDAT, id.getTrandate());
					hm.put(AMOUNT, commonComma(id.getAmount()));
					// catid is turned into a drawable resource id and stored as text.
					// SimpleAdapter treats a String bound to an ImageView as a resource id, and a
					// non-numeric catid throws NumberFormatException.
					hm.put("image", setCategoryIcon(Integer.parseInt(id.getString11())) + "");
					aList1.add(hm);
				}
				// The keys and the view ids are matched by position, so both arrays must stay the
				// same length and order.
				String[] from = {"ieId", CATNAME, DESC, TRANDAT, AMOUNT, "image" };
				SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList1, R.layout.layout_wallet_list, from,
						new int[] {R.id.textView_income_id ,R.id.textView_categoryType_value, R.id.textView_income_description_value, R.id.textView_income_date_value, R.id.textView_income_total_amount_value,R.id.list_image_button_category});
				getmListView1().setAdapter(adapter);
				getmListView1().setVerticalScrollBarEnabled(true);
				// Row clicks go to onItemClick, which uses the bound id column to open the detail
				// page.
				getmListView1().setOnItemClickListener(this);
				sEmptyList = false;
			} else {
				// With no rows, the adapter is left unchanged and only sEmptyList is set.
				sEmptyList = true;
			}
			c2.close();
		} else if ("wallet".equalsIgnoreCase(mType)) {

			setsCheckValue("wallet");
			// No filters here: INNER JOIN with MASTER and a test on ie.trantype, so rows without a
			// matching category are left out.
			Cursor cursor = mSqLiteDatabase.rawQuery("SELECT ie.id,m.ENTRYNAME,ie.DESCRIPTION,strftime('%d-%m-%Y',ie.trandate),ie.AMOUNT,ie.catid FROM IEDETAILS ie INNER JOIN MASTER m ON m.id = ie.catid where ie.trantype = 'INCOME'", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					IeDetails ieDetails = new IeDetails();
					ieDetails.setId(cursor.getString(0));
					ieDetails.setCategoryName(cursor.getString(1));
					ieDetails.setDescription(cursor.getString(2));
					ieDetails.setTrandate(cursor.getString(3));
					// Formatting happens at read time in this mode, so the map below copies the
					// amount unchanged.
					ieDetails.setAmount(commonComma(String.valueOf(cursor.getDouble(4))));
					ieDetails.setString11(cursor.getString(5));
					ieDetailsList.add(ieDetails);
				} while (cursor.moveToNext());
				List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
				for (IeDetails id : ieDetailsList) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("ieId", id.getId());
					hm.put(CATNAME, id.getCategoryName());
					hm.put(DESC, id.getDescription());
					hm.put(TRANDAT, id.getTrandate());
					hm.put(AMOUNT, id.getAmount());
					hm.put("image", setCategoryIcon(Integer.parseInt(id.getString11())) + "");
					aList.add(hm);
				}
				String[] from = {"ieId", CATNAME, DESC, TRANDAT, AMOUNT, "image" };
				SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.layout_wallet_list, from,
						new int[] {R.id.textView_income_id, R.id.textView_categoryType_value, R.id.textView_income_description_value, R.id.textView_income_date_value, R.id.textView_income_total_amount_value,R.id.list_image_button_category});
				getmListView1().setAdapter(adapter);
				getmListView1().setVerticalScrollBarEnabled(true);
				getmListView1().setOnItemClickListener(this);
				sEmptyList = false;
			} else {
				sEmptyList = true;
			}
			cursor.close();
		} else if ("expensefilter".equalsIgnoreCase(mType)) {

			// Same query building as "filter", with the category type EXPENSE; the same slots of
			// sStringArray1 must be filled first.
			setsCheckValue("expensefilter");
			String date1 = DateFormat.convertDateAnotherFormat(sStringArray1[0]);
			String date2 = DateFormat.convertDateAnotherFormat(sStringArray1[1]);
			if ("0".equalsIgnoreCase(sStringArray1[5])) {
				setMradioStatus("ASC");
			} else {
				setMradioStatus("DESC");
			}
			String mMonth = sStringArray1[3];
			String mMonthNum = DateFormat.getMonthNo(mMonth);
			String mYear = sStringArray1[4];
			String mCategory = sStringArray1[2];
			String mMainQuery = "SELECT ie.id,m.EntryName,ie.description,strftime('%d-%m-%Y',ie.trandate),ie.amount,ie.catid FROM IEDETAILS ie" + " LEFT OUTER JOIN MASTER m ON ie.catid = m.id" + " WHERE m.type = 'EXPENSE'";
			String mDateQuery = " AND ie.TRANDATE BETWEEN ? AND ? ";
			String mMonthQuery = " AND strftime('%m', ie.TRANDATE)=?";
			String mYearQuery = " AND strftime('%Y',ie.TRANDATE) = ?";
			String mCategoryQuery = " AND catid = ?";
			// As in "filter", only ASC or DESC is concatenated into the query.
			String mOrderQuery = " ORDER BY ie.TRANDATE " + getMradioStatus();

			// filter values are bound as query arguments
			List<String> mArgs = new ArrayList<String>();
			StringBuilder mSb1 = new StringBuilder();

			mSb1.append(mMainQuery);
			if (date1 != null && date2 != null) {

				mSb1.append(mDateQuery);
				mArgs.add(date1);
				mArgs.add(date2);
			}
			if (!"--Select Month--".equalsIgnoreCase(mMonth)) {
				mSb1.append(mMonthQuery);
				mArgs.add(mMonthNum);
			}
			if (!"--Select Year--".equalsIgnoreCase(mYear)) {
				mSb1.append(mYearQuery);
				mArgs.add(String.valueOf(mYear));
			}
			if (!"".equalsIgnoreCase(mCategory)) {
				mSb1.append(mCategoryQuery);
				mArgs.add(mCategory);
			}
			mSb1.append(mOrderQuery);
			// The argument list is passed as an array, and an empty list becomes a zero-length
			// array when no filters are set.
			Cursor c2 = getmSqLiteDatabase().rawQuery(mSb1.toString(), mArgs.toArray(new String[0]));

			if (c2 != null && c2.getCount() > 0) {
				c2.moveToFirst();
				do {
					IeDetails ieDetails = new IeDetails();
					ieDetails.setId(c2.getString(0));
					ieDetails.setCategoryName(c2.getString(1));
					ieDetails.setDescription(c2.getString(2));
					ieDetails.setTrandate(c2.getString(3));
					ieDetails.setAmount(String.valueOf(c2.getDouble(4)));
					ieDetails.setString11(c2.getString(5));
					ieDetailsList.add(ieDetails);
				} while (c2.moveToNext());

				List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();

				for (IeDetails id : ieDetailsList) {
					HashMap<String, String> hm = new HashMap<String, String>();

					hm.put("ieId", id.getId());
					hm.put(CATNAME, id.getCategoryName());
					hm.put(DESC, id.getDescription());
					hm.put(TRANDAT, id.getTrandate());
					// Amounts are formatted here, as in the income filter branch.
					hm.put(AMOUNT, commonComma(id.getAmount()));
					hm.put("image", setCategoryIcon(Integer.parseInt(id.getString11())) + "");
					aList1.add(hm);

				}
				String[] from = {"ieId", CATNAME, DESC, TRANDAT, AMOUNT, "image" };

				SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList1, R.layout.layout_wallet_list, from,
						new int[] {R.id.textView_income_id, R.id.textView_categoryType_value, R.id.textView_income_description_value, R.id.textView_income_date_value, R.id.textView_income_total_amount_value, R.id.list_image_button_category});

				getmListView1().setAdapter(adapter);
				getmListView1().setVerticalScrollBarEnabled(true);

				getmListView1().setOnItemClickListener(this);
				sEmptyList = false;
			} else {
				sEmptyList = true;
			}
			c2.close();
		} else if ("expense".equalsIgnoreCase(mType)) {
			setsCheckValue("expense");
			// Lists every row with trantype EXPENSE and a matching category, in the order the
			// database returns them.
			Cursor cursor = mSqLiteDatabase.rawQuery("SELECT ie.id,m.ENTRYNAME,ie.DESCRIPTION,strftime('%d-%m-%Y',ie.trandate),ie.AMOUNT,ie.catid FROM IEDETAILS ie INNER JOIN MASTER m ON m.id = ie.catid where ie.trantype = 'EXPENSE'", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					IeDetails ieDetails = new IeDetails();
					ieDetails.setId(cursor.getString(0));
					ieDetails.setCategoryName(cursor.getString(1));
					ieDetails.setDescription(cursor.getString(2));
					ieDetails.setTrandate(cursor.getString(3));
					ieDetails.setAmount(commonComma(String.valueOf(cursor.getDouble(4))));
					ieDetails.setString11(cursor.getString(5));
					ieDetailsList.add(ieDetails);
				} while (cursor.moveToNext());
				List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

				for (IeDetails id : ieDetailsList) {
					HashMap<String, String> hm = new HashMap<String, String>();

					hm.put("ieId", id.getId());
					hm.put(CATNAME, id.getCategoryName());
					hm.put(DESC, id.getDescription());
					hm.put(TRANDAT, id.getTrandate());
					hm.put(AMOUNT, id.getAmount());
					// Icons are looked up by catid exactly as in the other three modes.
					hm.put("image", setCategoryIcon(Integer.parseInt(id.getString11())) + "");
					aList.add(hm);
				}
				String[] from = {"ieId", CATNAME, DESC, TRANDAT, AMOUNT, "image" };

				SimpleAdapter adapter = new SimpleAdapter(getActivity().getBaseContext(), aList, R.layout.layout_wallet_list, from,
						new int[] {R.id.textView_income_id, R.id.textView_categoryType_value, R.id.textView_income_description_value, R.id.textView_income_date_value, R.id.textView_income_total_amount_value,R.id.list_image_button_category});

				getmListView1().setAdapter(adapter);
				getmListView1().setVerticalScrollBarEnabled(true);
				getmListView1().setOnItemClickListener(this);
				sEmptyList = false;
			} else {
				sEmptyList = true;
			}
			cursor.close();
		}
	}

	/**
	 * Writes six slots of the shared filter array: From text, To text, category id text, month
	 * spinner text, year spinner text and sort flag. It returns that same array. If a step throws,
	 * for example when a spinner has no selection, the slots already written keep their new values
	 * and the later ones keep what they held before.
	 */
	protected String[] filterData(View v) {
		try {
			sStringArray1[0] = getmEditText1().getText().toString();
			sStringArray1[1] = getmEditText2().getText().toString();
			sStringArray1[2] = getmButton4().getText().toString();
			// The spinner items are stored as their display text, which searchTransactions
			// compares against the placeholder strings.
			sStringArray1[3] = getmSpinner1().getSelectedItem().toString();
			sStringArray1[4] = getmSpinner2().getSelectedItem().toString();
			// mcheck becomes "0" or "1", the form that searchTransactions tests.
			sStringArray1[5] = Integer.toString(getMcheck());
		} catch (Exception e) {
			ExceptionTest.makeExceptionAlert(e, getActivity());
		}
		return sStringArray1;
	}

	/**
	 * Opens the detail page for a tapped row, taking the record id from the row's
	 * textView_income_id, which the adapter filled from the "ieId" key.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// findViewById on the parent finds the list itself when it carries the listView_data id.
		// Its tag must be numeric, because it is parsed before the switch.
		ListView mListView = (ListView) parent.findViewById(R.id.listView_data);
		// The list tag picks the detail page: WALLET_INCOME_LIST_ITEM_TAG for income,
		// WALLET_EXPENSE_LIST_ITEM_TAG for expense. The record id comes from the row's id column.
		switch (Integer.parseInt(mListView.getTag().toString())) {
		case WALLET_INCOME_LIST_ITEM_TAG:
			TextView tvIncome = (TextView) view.findViewById(R.id.textView_income_id);
			setsGlobalID(tvIncome);
			replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletViewIncomeFragment");
			break;
		case WALLET_EXPENSE_LIST_ITEM_TAG:
			TextView tvExpense = (TextView) view.findViewById(R.id.textView_income_id);
			setsGlobalID(tvExpense);
			replaceFragment(R.id.wallet_fragment_placer, "com.obdevio.mml.wallet.fragment.WalletViewExpenseFragment");
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a category id to its icon drawable. Ids 6 and 7 share the others icon, and any id
	 * outside 1 to 17 returns 0. For example, catid "9" is parsed to 9 and returns the grocery
	 * icon.
	 */
	public int setCategoryIcon(int catId){
		int returnValue = 0;
		switch(catId){
		case 1:
			returnValue = R.drawable.ic_salary;
			break;
		case 2:
			returnValue = R.drawable.ic_transfer;
			break;
		case 3:
			returnValue = R.drawable.ic_rent;
			break;
		case 4:
			returnValue = R.drawable.ic_refunds;
			break;
		case 5:
			returnValue = R.drawable.ic_product_sale;
			break;
		case 6:
			returnValue = R.drawable.ic_others;
			break;
		case 7:
			returnValue = R.drawable.ic_others;
			break;
		case 8:
			returnValue = R.drawable.ic_dailyuse;
			break;
		case 9:
			returnValue = R.drawable.ic_grocery;
			break;
		case 10:
			returnValue = R.drawable.ic_education;
			break;
		case 11:
			returnValue = R.drawable.ic_entertainment;
			break;
		case 12:
			returnValue = R.drawable.ic_clothes;
			break;
		case 13:
			returnValue = R.drawable.ic_commodity;
			break;
		case 14:
			returnValue = R.drawable.ic_cosmotics;
			break;
		case 15:
			returnValue = R.drawable.ic_electronics;
			break;
		case 16:
			returnValue = R.drawable.ic_food;
			break;
		case 17:
			returnValue = R.drawable.ic_fuel;
			break;
		}
		// 0 is returned for an unknown id and then bound like any other resource id.
		return returnValue;
	}

	// Getter and Setter
	public StringBuilder getMsb() {
		return msb;
	}

	/**
	 * Replacing the builder changes what the next income dialog appends to.
	 */
	public void setMsb(StringBuilder msb) {
		this.msb = msb;
	}

	public StringBuilder getMsb1() {
		return msb1;
	}

	public void setMsb1(StringBuilder msb1) {
		this.msb1 = msb1;
	}

	public StringBuilder getMsb2() {
		return msb2;
	}

	public void setMsb2(StringBuilder msb2) {
		this.msb2 = msb2;
	}

	public StringBuilder getMsb3() {
		return msb3;
	}

	public void setMsb3(StringBuilder msb3) {
		this.msb3 = msb3;
	}

	public StringBuilder getMsb4() {
		return msb4;
	}

	public void setMsb4(StringBuilder msb4) {
		this.msb4 = msb4;
	}

	public StringBuilder getMsb5() {
		return msb5;
	}

	public void setMsb5(StringBuilder msb5) {
		this.msb5 = msb5;
	}

	public StringBuilder getMsb6() {
		return msb6;
	}

	public void setMsb6(StringBuilder msb6) {
		this.msb6 = msb6;
	}

	public StringBuilder getMsb7() {
		return msb7;
	}

	public void setMsb7(StringBuilder msb7) {
		this.msb7 = msb7;
	}

	public StringBuilder getMsb8() {
		return msb8;
	}

	public void setMsb8(StringBuilder msb8) {
		this.msb8 = msb8;
	}

	public StringBuilder getMsb9() {
		return msb9;
	}

	public void setMsb9(StringBuilder msb9) {
		this.msb9 = msb9;
	}

	/**
	 * Returns the view inflated in onCreateView, or null before then.
	 */
	public View getRootView() {
		return rootView;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public String[] getMspli() {
		return mspli;
	}

	public void setMspli(String[] mspli) {
		this.mspli = mspli;
	}

	public String[] getMsplid() {
		return msplid;
	}

	public void setMsplid(String[] msplid) {
		this.msplid = msplid;
	}

	public String[] getMexp() {
		return mexp;
	}

	public void setMexp(String[] mexp) {
		this.mexp = mexp;
	}

	public String[] getMexpid() {
		return mexpid;
	}

	public void setMexpid(String[] mexpid) {
		this.mexpid = mexpid;
	}

	/**
	 * Returns the mode last written by onClick or searchTransactions in any instance.
	 */
	public static String getsCheckValue() {
		return sCheckValue;
	}

	/**
	 * Static setter, so the value is visible to every instance.
	 */
	public static void setsCheckValue(String sCheckValue) {
		WalletFragment.sCheckValue = sCheckValue;
	}

	public int getMcheck() {
		return mcheck;
	}

	/**
	 * Values other than 0 sort descending in the filter queries.
	 */
	public void setMcheck(int mcheck) {
		this.mcheck = mcheck;
	}

	/**
	 * Returns the shared record object that save and update fill.
	 */
	public IeDetails getmIeDetails() {
		return mIeDetails;
	}

	public void setmIeDetails(IeDetails mIeDetails) {
		this.mIeDetails = mIeDetails;
	}

	/**
	 * Returns the live list, so changes through this reference are seen by the next
	 * searchTransactions run.
	 */
	public List<IeDetails> getIeDetailsList() {
		return ieDetailsList;
	}

	/**
	 * The next searchTransactions run adds its rows to the list set here.
	 */
	public void setIeDetailsList(List<IeDetails> ieDetailsList) {
		this.ieDetailsList = ieDetailsList;
	}
}
