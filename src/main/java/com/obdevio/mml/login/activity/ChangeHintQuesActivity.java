/*
 * Lets the user replace the stored hint question and answer. onCreate fills the spinner from
 * spinnerValues and preselects the saved question, then reads the first APPSECURITY row, where
 * column 3 is taken as the question and column 4 as the answer, and prefills the answer field. The
 * OK button checks that a real question is chosen and the answer is not blank, writes both
 * columns, finishes and opens HomeActivity. Any exception during setup shows an alert through
 * ExceptionTest.
 */
package com.obdevio.mml.login.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obdevio.mml.helper.base.BaseImplementationSourceActivity;
import com.obdevio.mml.home.activity.HomeActivity;
import com.obdevio.mml.util.ExceptionTest;
import com.eldatra.mml.R;

import java.util.List;

public class ChangeHintQuesActivity extends BaseImplementationSourceActivity {

    EditText mHintanswer;
    Button mAok;
    /**
     * Both onCreate and loadSpinnerData reuse this cursor, and each closes it right after reading.
     */
    Cursor mCursor = null;
    Spinner mHintquestion;
    String mFhintanswervalue = "";
    String mFhintanswercheck = "";
    String mCheck;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_change_hint_question);

            mHintquestion = (Spinner) findViewById(R.id.hint_question11);
            mHintquestion.setPopupBackgroundDrawable(getResources().getDrawable(android.R.drawable.alert_light_frame));
            // The adapter has to be attached before the saved question can be selected, which
            // happens inside this call.
            loadSpinnerData();

            mHintanswer = (EditText) findViewById(R.id.hint_answer11);

            // Set Action bar setting
            setActionBar(getApplicationContext());

            mCursor = getmSqLiteDatabase().rawQuery("select * from APPSECURITY", null);
            // The result of moveToFirst is not checked. On an empty table, getString throws and
            // the catch block shows an alert, leaving the screen partly set up.
            mCursor.moveToFirst();

            mCheck = mCursor.getString(3);
            mFhintanswercheck = mCursor.getString(4);
            mCursor.close();
            mHintanswer.setText(mFhintanswercheck);

            mAok = (Button) findViewById(R.id.aok);

            mAok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mFhintanswervalue = mHintanswer.getText().toString();

                    // The placeholder entry counts as no choice, matched ignoring case. The error
                    // is shown on the spinner's selected TextView.
                    if ((mHintquestion.getSelectedItem().toString()).equalsIgnoreCase("Select Hint Question")) {
                        ((TextView) mHintquestion.getSelectedView()).setError("Please Select Hint Question !!");
                        mHintquestion.requestFocus();
                        Toast.makeText(ChangeHintQuesActivity.this, "Please Select Hint Question !!", Toast.LENGTH_LONG)
                                .show();
                    } else if ((mHintanswer).getText().toString().trim().length() == 0) {
                        // The field's own hint text is reused as the error message.
                        mHintanswer.setError(mHintanswer.getHint().toString().trim());
                        mHintanswer.requestFocus();
                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put("HINTQUE", mHintquestion.getSelectedItem().toString());
                        cv.put("HINTANS", mHintanswer.getText().toString());
                        // A null where clause updates every row in APPSECURITY.
                        getmSqLiteDatabase().update("APPSECURITY", cv, null, null);
                        Toast.makeText(getApplicationContext(), "Hint Question and Answer updated successfully",
                                Toast.LENGTH_LONG).show();
                        finish();
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                    }
                }
            });
            setTitle("Change Security Question");
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
        }
    }

    /**
     * Fills the spinner with the labels from spinnerValues and selects the one equal to the saved
     * question in column 3 of the first APPSECURITY row.
     */
    private void loadSpinnerData() {
        try {
            List labels = getmBaseDBHelper().spinnerValues();

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    labels);

            // Drop down layout style
            dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);

            // attaching data adapter to spinner
            mHintquestion.setAdapter(dataAdapter);

            String selectQuery = "SELECT  * FROM APPSECURITY";
            mCursor = getmSqLiteDatabase().rawQuery(selectQuery, null);
            mCursor.moveToFirst();

            mCheck = mCursor.getString(3);
            mCursor.close();
            // getPosition returns -1 when the saved question is not among the labels.
            int spinnerPostion = dataAdapter.getPosition(mCheck);
            // set the default according to value
            mHintquestion.setSelection(spinnerPostion);
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());
        }
    }
}
