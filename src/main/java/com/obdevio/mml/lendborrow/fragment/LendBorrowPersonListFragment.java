/*
 * Shows one person's lend or borrow record for the type held in shared state and routes taps and
 * button presses to other fragments in the lend_borrow_fragment_placer container. onCreateView
 * loads the person from the shared id text and type, passes the person's id to
 * getLendBorrowListData, and fills the header with the total, name, phone and an optional photo.
 * Each handler first writes shared values such as the entry id, type and add/edit/view mode, then
 * replaces this fragment. The clear button asks for confirmation and then removes the person's
 * adjustments, settlements and details of the current type in one database transaction.
 */
package com.obdevio.mml.lendborrow.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

public class LendBorrowPersonListFragment extends LendBorrowFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        dataBaseConnections();
        View rootView = inflater.inflate(R.layout.fragment_lb_person_list_view, container, false);
        try {
            // The list view is kept in shared state and tagged, so onItemClick can tell which list
            // a tap came from.
            setmListView1((ListView) rootView.findViewById(R.id.listView_data));
            // the tag identifies this list in onItemClick
            getmListView1().setTag(LEND_BORROW_PERSON_LIST_ITEM_TAG);

            // The next call and every header field below read getmPersons(), so the person must be
            // loaded first.
            getPersonDetails(getsGlobalID().getText().toString(), getsLendBorrowType());
            getLendBorrowListData(getsLendBorrowType(), getmPersons().getId());


            ((TextView) rootView.findViewById(R.id.textView_lb_person_total_show_amount_value))
                    .setText(commonComma(getmPersons().getString1()));
            // The line above shows a comma-formatted copy of the total, while this stored view
            // holds the raw string.
            setmTextView1((TextView) rootView.findViewById(R.id.textView_lb_person_total_amount_value));
            getmTextView1().setText(getmPersons().getString1());


            setmTextView2((TextView) rootView.findViewById(R.id.textView_lb_person_name_value));
            getmTextView2().setText(getmPersons().getName());

            ((TextView) rootView.findViewById(R.id.textView_lb_person_phone_value)).setText(getmPersons().getPhoneno());

            // The photo is optional. With no bytes, the image view is neither stored nor changed.
            // With bytes, they are decoded and scaled to 100x100 without filtering.
            if (getmPersons().getPhoto() != null) {
                setmImageView((ImageView) rootView.findViewById(R.id.imageView_person_pic));
                getmImageView().setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(getmPersons().getPhoto(), 0, getmPersons().getPhoto().length), 100, 100, false));
            }

            rootView.findViewById(R.id.button_lb_person_cancel).setOnClickListener(this);
            rootView.findViewById(R.id.button_lb_person_home).setOnClickListener(this);
            rootView.findViewById(R.id.button_lb_person_settle).setOnClickListener(this);
            rootView.findViewById(R.id.button_lb_person_clear).setOnClickListener(this);

            // The match ignores case, and any type other than LENT gets the borrowed title.
            if (getsLendBorrowType().equalsIgnoreCase("LENT")) {

                setTitle(rootView, "Lend Transaction Details  ");
            } else {

                setTitle(rootView, "Borrowed Transaction Details  ");
            }

        } catch (Exception e) {
            // A failure anywhere in setup only shows an alert, and the partly filled rootView is
            // still returned.
            ExceptionTest.makeExceptionAlert(e, getActivity());
        }

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            super.onItemClick(parent, view, position, id);
            ListView listView = (ListView) parent.findViewById(R.id.listView_data);
            // The tag set in onCreateView is parsed as an integer. Only the person-list tag is
            // handled, and a non-numeric tag throws and ends in the alert below.
            switch (Integer.parseInt(listView.getTag().toString())) {

                case LEND_BORROW_PERSON_LIST_ITEM_TAG:
                    setsGlobalID((TextView) view.findViewById(R.id.textView_person_id));
                    // The row's category text picks the route and is matched exactly, so a row
                    // whose text is not one of the three values does nothing.
                    switch (((TextView) view.findViewById(R.id.textView_lb_transaction_category_value)).getText().toString()) {

                        case "BORROWED":
                            setsLendBorrowId(((TextView) view.findViewById(R.id.textView_lbs_id)).getText().toString());
                            setsLendBorrowType("BORROWED");
                            setsAddEditViewType("VIEW");
                            replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowAddEditViewFragment");

                            break;
                        case "LENT":
                            setsLendBorrowId(((TextView) view.findViewById(R.id.textView_lbs_id)).getText().toString());
                            setsLendBorrowType("LENT");
                            setsAddEditViewType("VIEW");
                            setsSettled(getsSettled());
                            replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowAddEditViewFragment");

                            break;
                        // For settlement rows, the direction comes from the shared string1 value
                        // and not from the row. Both branches open the same partial-settlement
                        // fragment and differ only in the stored type.
                        case "SETTLEMENT":
                            setsAddEditViewType("VIEW");
                            setsLendBorrowId(((TextView) view.findViewById(R.id.textView_lbs_id)).getText().toString());
                            if (getsString1().equalsIgnoreCase("LENT")) {
                                setsLendBorrowType("LENT");
                                replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowSettlePartially");

                            } else {
                                setsLendBorrowType("BORROWED");
                                replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowSettlePartially");

                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getActivity());
        }
    }


    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.button_lb_person_cancel:
                    setsString1(getsString1());
                    setsLendBorrowType(getsLendBorrowType());
                    // Returns to the overall list with the shared type left as it is.
                    replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowListFragment");

                    break;
                case R.id.button_lb_person_home:
                    replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowHomeFragment");
                    break;
                case R.id.button_lb_person_settle:
                    // Copies the phone, total and name into shared string slots 5, 3 and 2 for the
                    // settlement fragment, which opens in ADD mode.
                    setsString5(getmPersons().getPhoneno());
                    setsString3(getmPersons().getString1());
                    setsString2(getmPersons().getName());
                    setsLendBorrowType(getsLendBorrowType());
                    setsAddEditViewType("ADD");
                    if (getmPersons().getPhoto() != null) {
                        setsBitmapImage(Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(getmPersons().getPhoto(), 0, getmPersons().getPhoto().length), 100, 100, false));
                    } else {
                        // Storing null replaces any bitmap left from an earlier person.
                        setsBitmapImage(null);
                    }
                    replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowSettlePartially");
                    break;
                case R.id.button_lb_person_clear:
                    // A new builder is created on every press and kept in shared state before it
                    // is configured.
                    setmAlertDialogBuilder(new AlertDialog.Builder(getActivity(), R.style.CustomDialog));

                    // set title
                    getmAlertDialogBuilder().setTitle("Clear Person Account");

                    // set icon and dialog message
                    getmAlertDialogBuilder().setIcon(R.drawable.ic_delete_alert);
                    getmAlertDialogBuilder()
                            .setMessage("Are you sure?")
                            .setCancelable(true)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            // cleanDatabase has already moved to the home fragment
                                            // when it returns true, and on false it has already
                                            // shown an alert, so only success is reported here.
                                            if (cleanDatabase()) {
                                                getToast("Data deleted successfully");
                                            }
                                        }
                                    })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });

                    // create alert dialog
                    getmAlertDialogBuilder().create().show();

                    break;
            }
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getActivity());
        }
    }

    /**
     * Returns true only when all three deletes ran inside the transaction. On any exception it
     * shows an alert, returns false and leaves the screen unchanged.
     */
    private boolean cleanDatabase() {
        try {

            getmSqLiteDatabase().beginTransaction();
            // Adjustments are deleted first because the subquery finds them through LBDETAILS, and
            // that join would match nothing once the detail rows are gone.
            getmSqLiteDatabase().execSQL("DELETE  FROM LBADJUSTMENT" +
                    " where LBADJUSTMENT.ID IN (select lb.ID FROM LBADJUSTMENT" +
                    " lb  inner join LBDETAILS ld on ld.ID = lb.LBID" +
                    " INNER JOIN PERSONS p ON p.ID = ld.PERSONID" +
                    " where p.ID = " + getsGlobalID().getText().toString() + " and ld.TRANTYPE = ?)",
                    new Object[]{getsLendBorrowType()});
            getmSqLiteDatabase().delete("LBSETTLEMENT", "PERSONID = " + getsGlobalID().getText().toString() + " and TRANTYPE = '" + getsLendBorrowType() + "'", null);
            getmSqLiteDatabase().delete("LBDETAILS", "PERSONID = " + getsGlobalID().getText().toString() + " and TRANTYPE = '" + getsLendBorrowType() + "'", null);
            // Without this mark, endTransaction rolls back, so a failure in any delete leaves all
            // three tables as they were.
            getmSqLiteDatabase().setTransactionSuccessful();

        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getActivity());
            return false;
        } finally {
            // endTransaction runs on both paths and commits only if setTransactionSuccessful was
            // reached.
            getmSqLiteDatabase().endTransaction();
        }
        // This is reached only after a commit, because the catch block returns before it.
        replaceFragment(R.id.lend_borrow_fragment_placer, "com.obdevio.mml.lendborrow.fragment.LendBorrowHomeFragment");
        return true;
    }


}
