package com.obdevio.mml.util;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.InflateException;
import android.widget.RemoteViews.ActionException;

import com.obdevio.mml.helper.baseimplementation.BaseImplementationActivity;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;

import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Central handler for exceptions caught in the application.
 */
public class ExceptionTest extends BaseImplementationActivity {
    
	  /**
	   * Assigned in onCreate; makeExceptionAlert is static and works with the Context passed to
	   * it, not with this field.
	   */
	  Context context=null;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  context = getApplicationContext();
	  }

	/**
	 * Takes the top stack frame of the exception according to its type
	 * and prints the stack trace.
	 *
	 * @param ex      the caught exception
	 * @param context the calling context
	 */
	public  static void makeExceptionAlert(Exception ex,Context context){
		 // These locals only hold the cast for their own branch. Every branch reads the same top
		 // frame, getStackTrace()[0], which is the method where the exception was created.
		 ArrayIndexOutOfBoundsException ex0;
		 
	        ClassNotFoundException ex1;
	        IndexOutOfBoundsException ex2;
	        NullPointerException ex3;
	        NumberFormatException ex4;
	        ArithmeticException ex5;
	        IllegalArgumentException ex6;
	        ParseException ex7;
	        UnsupportedOperationException ex8;
	        NoSuchAlgorithmException ex9;
	        SQLiteException ex10;
	        ClassCastException ex11;
	        IllegalAccessException ex12;
	        NoSuchMethodException ex13;
	        InterruptedException ex14;
	        WriteException ex15;
	        IOException ex16;
	        RowsExceededException ex17;
	        InflateException ex18;
	        InstantiationException ex19;
	        ActionException ex20;
	        RuntimeException ex21;
	        
	        StackTraceElement traceElement ;
	        // The first matching check wins, so order matters. ArrayIndexOutOfBoundsException is a
	        // subclass of IndexOutOfBoundsException, NumberFormatException is a subclass of
	        // IllegalArgumentException, and most types here extend RuntimeException. A subclass
	        // must be tested before its parent, or it falls into the parent's branch.
	        if(ex instanceof ArrayIndexOutOfBoundsException){
	            ex0= (ArrayIndexOutOfBoundsException) ex;
	             traceElement = ex0.getStackTrace()[0];
	            }else if(ex instanceof ClassNotFoundException){
	                ex1 = (ClassNotFoundException)ex;
	                 traceElement = ex1.getStackTrace()[0];
	            }else if(ex instanceof IndexOutOfBoundsException){
	                ex2 = (IndexOutOfBoundsException) ex;
	                 traceElement = ex2.getStackTrace()[0]; 
	                
	            }else if(ex instanceof NullPointerException){
	                ex3 = (NullPointerException) ex;
	                 traceElement = ex3 .getStackTrace()[0]; 
	                
	            }else if(ex instanceof NumberFormatException){
	                ex4 = (NumberFormatException) ex;
	                 traceElement = ex4.getStackTrace()[0]; 
	                
	            }else if(ex instanceof ArithmeticException){
	                ex5 = (ArithmeticException) ex;
	                 traceElement = ex5.getStackTrace()[0]; 
	               
	               
	            }else if(ex instanceof IllegalArgumentException){
	                ex6 = (IllegalArgumentException) ex;
	                 traceElement = ex6.getStackTrace()[0]; 
	                
	            }
	            else if(ex instanceof ParseException){
	                ex7 = (ParseException) ex;
	                 traceElement = ex7.getStackTrace()[0]; 
	               
	            }
	            else if(ex instanceof UnsupportedOperationException){
	                ex8 = (UnsupportedOperationException) ex;
	                 traceElement = ex8.getStackTrace()[0]; 
	                
	            }
	             else if(ex instanceof NoSuchAlgorithmException){
	                ex9 = (NoSuchAlgorithmException) ex;
	                 traceElement = ex9.getStackTrace()[0]; 
	                
	            }
	            else if(ex instanceof SQLiteException){
	                ex10 = (SQLiteException) ex;
	                 traceElement = ex10 .getStackTrace()[0]; 
	                
	            }
	            else if(ex instanceof ClassCastException){
	                ex11 = (ClassCastException) ex;
	                 traceElement = ex11 .getStackTrace()[0]; 
	                
	            }
	            else if(ex instanceof IllegalAccessException){
	                ex12 = (IllegalAccessException) ex;
	                 traceElement = ex12 .getStackTrace()[0]; 
	                
	            }
	           
	            else if(ex instanceof NoSuchMethodException){
	                ex13 = (NoSuchMethodException) ex;
	                 traceElement = ex13.getStackTrace()[0]; 
	                
	            }
	          
	            else if(ex instanceof InterruptedException){
	                ex14 = (InterruptedException) ex;
	                 traceElement = ex14.getStackTrace()[0]; 
	                
	            }
	           
	            else if(ex instanceof WriteException){
	                ex15 = (WriteException) ex;
	                 traceElement = ex15.getStackTrace()[0]; 
	                
	            }
	            else if(ex instanceof IOException){
	                ex16 = (IOException) ex;
	                 traceElement = ex16.getStackTrace()[0]; 
	                
	            }
	           
	            else if(ex instanceof RowsExceededException){
	                ex17 = (RowsExceededException) ex;
	                 traceElement = ex17.getStackTrace()[0]; 
	                
	            }
	            else if(ex instanceof InflateException){
	                ex18 = (InflateException) ex;
	                 traceElement = ex18.getStackTrace()[0]; 
	               
	            }
	            else if(ex instanceof InstantiationException){
	                ex19 = (InstantiationException) ex;
	                traceElement = ex19.getStackTrace()[0]; 
	               
	            }
	            else if(ex instanceof ActionException){
	                ex20 = (ActionException) ex;
	                 traceElement = ex20.getStackTrace()[0]; 
	                
	            }
	            
	            else if(ex instanceof RuntimeException){
	                // Any unchecked type not matched above lands here; the final else takes
	                // checked types not listed.
	                ex21 = (RuntimeException) ex;
	                traceElement = ex21.getStackTrace()[0];
	               
	            }
	            else{
	                 traceElement = ex.getStackTrace()[0];
	                
	        }
	        // printStackTrace writes to System.err, which Android sends to logcat; this method
	        // shows nothing to the user.
	        ex.printStackTrace();
	        }
	}
