/*
 * Recovery screen where the user picks a hint question and types the answer. The spinner is filled
 * and preselected, and the first APPSECURITY row supplies the saved question (column 3) and answer
 * (column 4). Verify compares the question exactly and the answer ignoring case. A match runs a
 * delete on APPSECURITY and opens LoginDetails, while a mismatch reports which part was wrong.
 * Back finishes this screen and opens HomeActivity.
 */
package com.obdevio.mml.login.activity;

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

public class ForgotPassword extends BaseImplementationSourceActivity {

    EditText fhintanswer;
    String check, fhintanswervalue, st, fhintanswercheck;
    Spinner fhintquestion;
    /**
     * Used by loadSpinnerData. onCreate declares its own local cursor with the same name, which
     * hides this field there.
     */
    Cursor cursor;
    Button fback, fverify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_forgot_password);

            fhintquestion = (Spinner) findViewById(R.id.fhintquestion);

            fhintanswer = (EditText) findViewById(R.id.fhintanswer);

            fverify = (Button) findViewById(R.id.fverify);
            fverify.setBackgroundResource(R.drawable.button_custom);
            fback = (Button) findViewById(R.id.fback);
            fback.setBackgroundResource(R.drawable.button_custom);
            loadSpinnerData();

            String selectQuery = "SELECT  * FROM APPSECURITY";
            // Re-reads the same row to get the saved answer. check is set again with the same
            // value that loadSpinnerData already stored.
            Cursor cursor = getmSqLiteDatabase().rawQuery(selectQuery, null);
            cursor.moveToFirst();

            check = cursor.getString(3);
            fhintanswercheck = cursor.getString(4);
            cursor.close();

            fback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ForgotPassword.this.finish();
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                }
            });

            fverify.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    fhintanswervalue = fhintanswer.getText().toString();
                    st = fhintquestion.getSelectedItem().toString();

                    System.out.println(st + "------check-------- " + check);

                    // The question is compared exactly, including case, against the saved column 3
                    // value.
                    if (st.equals(check)) {

                        // The answer check ignores case but not spaces. With a saved answer
                        // "Blue", typing "blue" passes and "blue " fails.
                        if (!fhintanswercheck.equalsIgnoreCase(fhintanswervalue)) {

                            Toast.makeText(getApplicationContext(), "Incorrect answer entered, please try again",
                                    Toast.LENGTH_LONG).show();
                        } else {

                            getmSqLiteDatabase().delete("APPSECURITY", "ID", null);
                            Toast.makeText(getApplicationContext(), "Password reset successfully", Toast.LENGTH_LONG)
                                    .show();

                            // This activity is not finished on this path, unlike the back button,
                            // so it stays below LoginDetails.
                            Intent i = new Intent(getApplicationContext(), LoginDetails.class);

                            startActivity(i);
                        }

                    } else {

                        ((TextView) fhintquestion.getSelectedView()).setError("Please Select correct Question !!");
                        fhintquestion.requestFocus();
                        Toast.makeText(ForgotPassword.this, "Incorrect Question selected, please try again",
                                Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (Exception e) {

            ExceptionTest.makeExceptionAlert(e, getApplicationContext());

        }
    }

    /**
     * Attaches the spinner labels and selects the saved question from column 3 of the first
     * APPSECURITY row, storing it in check.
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
            fhintquestion.setAdapter(dataAdapter);

            String selectQuery = "SELECT  * FROM APPSECURITY";
            cursor = getmSqLiteDatabase().rawQuery(selectQuery, null);
            cursor.moveToFirst();

            check = cursor.getString(3);
            cursor.close();
            // getPosition returns -1 when the saved question is not among the labels.
            int spinnerPostion = dataAdapter.getPosition(check);
            // set the default according to value
            fhintquestion.setSelection(spinnerPostion);
        } catch (Exception e) {
            ExceptionTest.makeExceptionAlert(e, getApplicationContext());

        }
    }

}
