package com.obdevio.mml.helper.base;

import java.util.Calendar;

/**
 * Constants interface; types that implement or extend it, as BaseDB does, use these names
 * unqualified. Every tag and code value below is distinct, so one switch can dispatch on any of
 * them. New values must stay unique.
 */
public interface BaseConstants {

    public static final String NO_SELECTED = "N";
    public static final String YES_SELECTED = "Y";
    /**
     * Request code; 8989 appears nowhere else in this file, so a result handler can tell it apart
     * from the other codes.
     */
    public static final int RESULT_LOAD_IMAGE = 8989;
    public static final int RESULT_ENABLE = 1;
    // Decimal Formatting.
    public static final String ZERO_DOUBLE_VALUE = "0.00";
    // Date Constants.
    public static final Calendar CALENDAR = Calendar.getInstance();
    //Date PickerID
    public static final int DATE_PICKER_ID = 1111;
    public static final String APP_NAME = "My Money Life";
    //Cancel Button Click
    public static final int DIALOG_NO = 0;
    /**
     * DIALOG_YES and RESULT_ENABLE both equal 1, so the two must not be compared against each
     * other.
     */
    public static final int DIALOG_YES = 1;
    //Type of Transactions, using for table
    //1. WALLET
    public static final String INCOME_TYPE = "INCOME";
    /**
     * These strings are written into table rows as transaction types; renaming one stops matching
     * rows already saved.
     */
    public static final String EXPENSE_TYPE = "EXPENSE";
    //2. LEND AND BORROW
    public static final String LEND_TYPE = "LENT";
    public static final String BORROW_TYPE = "BORROWED";
    /**
     * The longest, SETTLEMENT, is 10 characters, well inside the VARCHAR(25) TRANTYPE columns in
     * BaseDB.
     */
    public static final String LEND_BORROW_PERSON_SETTLE = "SETTLEMENT";
    //3. STOCK, MUTUAL FUND, INSURANCE
    public static final String ADD_TYPE = "ADD";
    public static final String EDIT_TYPE = "EDIT";
    public static final String VIEW_TYPE = "VIEW";


    //FORM TYPE DEFINITION
    public static final int WALLET_TYPE = 199; // FOR WALLET TRANSACTIONS
    public static final int LEND_BORROW_TYPE = 299; // FOR BORROWING/LEND.
    /**
     * Form types end in 99 and lead with the hundreds digit that also starts the module's tags: 1
     * wallet, 2 lend/borrow, 3 investment.
     */
    public static final int INVESTMENT_TYPE = 399;

    //TAGS WALLET MODULE
    //Cancel button click event
    public static final int WALLET_CANCEL_TAG = 100;
    //1. WALLET MENU TABS
    public static final int WALLET_MENU_ADD_INCOME_TAG = 110;
    public static final int WALLET_MENU_VIEW_INCOME_TAG = 130;
    public static final int WALLET_MENU_ADD_EXPENSE_TAG = 120;
    /**
     * Declared out of numeric order (add 110/120, view 130/140); only the values matter.
     */
    public static final int WALLET_MENU_VIEW_EXPENSE_TAG = 140;
    //VIEW WALLET LIST ITEM TAGS
    public static final int WALLET_INCOME_LIST_ITEM_TAG = 160;
    public static final int WALLET_EXPENSE_LIST_ITEM_TAG = 165;
    //2. ADD WALLET INCOME/EXPENSE TRANSACTIONS TAGS
    //2.1 common item tags
    //2.1.1 save transactions button.
    public static final int WALLET_INCOME_SAVE_TAG = 101;
    /**
     * Expense tags sit 50 above their income counterparts: 101/151, 102/152 through 105/155. The
     * category filter pair 108/188 breaks this pattern.
     */
    public static final int WALLET_EXPENSE_SAVE_TAG = 151;
    //2.1.2 transaction date picker tags
    public static final int WALLET_INCOME_ADD_DATEPICKER_TAG = 102;
    public static final int WALLET_EXPENSE_ADD_DATEPICKER_TAG = 152;
    //2.2 income add transactions
    public static final int WALLET_INCOME_CATEGORY_TAG = 121;
    //2.3 expenses add transactions
    public static final int WALLET_EXPENSE_CATEGORY_TAG = 122;
    //3. VIEW WALLET INCOME/EXPENSE TRANSACTIONS
    //3.1 Click on List Item for editing transactions
    public static final int WALLET_INCOME_EDIT_TAG = 123;
    public static final int WALLET_EXPENSE_EDIT_TAG = 124;
    //3.2 Filter On date ( FROM Transaction Date and TO Transaction Date)
    public static final int WALLET_INCOME_VIEW_FILTER_SEARCH_TAG = 105;
    public static final int WALLET_EXPENSE_VIEW_FILTER_SEARCH_TAG = 155;
    //3.3 FROM Date Picker tag
    public static final int WALLET_INCOME_VIEW_DATEPICKER_FROM_TAG = 103;
    public static final int WALLET_EXPENSE_VIEW_DATEPICKER_FROM_TAG = 153;
    //3.4 TO Date Picker tag
    public static final int WALLET_INCOME_VIEW_DATEPICKER_TO_TAG = 104;
    public static final int WALLET_EXPENSE_VIEW_DATEPICKER_TO_TAG = 154;
    //3.5 Filter on Category tag
    public static final int WALLET_INCOME_VIEW_FILTER_CATEGORY_TAG = 108;
    public static final int WALLET_EXPENSE_VIEW_FILTER_CATEGORY_TAG = 188;

    //TAGS LEND AND BORROW MODULE
    //Cancel button click event
    public static final int LEND_BORROW_CANCEL_TAG = 200;
    /**
     * Four-digit 20xx codes extend the lend/borrow range without colliding with its three-digit
     * 2xx tags.
     */
    public static final int LEND_BORROW_CANCEL_PERSON_TAG = 2000;
    //1. LB MENU TAGS
    public static final int LEND_MENU_ADD_TAG = 210;
    public static final int BORROW_MENU_ADD_TAG = 220;
    //2. ADD LEND AND BORROW PERSON
    //2.1 common item tags
    //2.1.1 save transactions button.
    public static final int LEND_BORROW_SAVE_TAG = 201;
    //2.1.2 save settlement transactions
    public static final int LEND_BORROW_SETTLE_SAVE_TAG = 2010;
    //2.1.3 transaction date picker tags
    public static final int LEND_ADD_DATEPICKER_TAG = 202;
    public static final int BORROW_SAVE_TAG = 251;
    /**
     * Borrow tags sit 50 above the lend ones: 201/251 for save, 202/252 for the date picker.
     */
    public static final int BORROW_ADD_DATEPICKER_TAG = 252;
    //2.1.4 Date picker common tag for ADD and EDIT dates
    public static final int LEND_BORROW_ADD_EDIT_DATEPICKER_TAG = 205;
    //3. ADD SETTLEMENT TRANSACTIONS LEND AND BORROW PERSON
    //3.1 settle transaction date picker tags
    public static final int LEND_BORROW_SETTLE_DATEPICKER_TAG = 203;
    //3.2 edit transaction.
    public static final int LEND_BORROW_EDIT_TAG = 206;
    //4. View Person for edit, adjustment and delete person entirely. Click on List Item for editing transactions
    public static final int LEND_LIST_ITEM_TAG = 260;
    public static final int BORROW_LIST_ITEM_TAG = 265;
    public static final int LEND_BORROW_PERSON_LIST_ITEM_TAG = 261;
    public static final int LEND_BORROW_DELETE_TAG = 2005;
    public static final int LEND_BORROW_DELETE_SETTLEMENT_TAG = 2006;
    public static final int LEND_BORROW_SETTLE_EDIT_TAG = 2060;
    public static final int LEND_BORROW_SETTLE_DELETE_TAG = 2070;


    //TAGS INVESTMENT MODULE
    //Cancel button click event
    public static final int INVESTMENT_CANCEL_TAG = 300;
    public static final int INVESTMENT_SAVE_TAG = 301;
    //1. MENU TAGS
    public static final int INVESTMENT_MENU_ADD_INVESTMENT_TAG = 310;
    public static final int INVESTMENT_MENU_FILTER_TAG = 320;
    //2. ADD NEW INVESTMENT
    public static final int INVESTMENT_ADD_DATEPICKER_TAG = 330;
    public static final int INVESTMENT_LIST_ITEM_TAG = 360;
    public static final int INVESTMENT_ADD_TYPE_SPINNER_TAG = 303;
    public static final int INVESTMENT_ADD_TERM_SPINNER_TAG = 304;
    /**
     * The spinner tags 302–304 fill the gap after save tag 301, so declaration order differs from
     * value order.
     */
    public static final int INVESTMENT_FILTER_SPINNER_TAG = 302;
    /**
     * Validation codes 2201–2209 never equal any tag, including the 20xx lend/borrow codes.
     */
    public static final int EDIT_TEXT_VALIDATION = 2201;
    public static final int IMAGE_VIEW_VALIDATION = 2202;
    public static final int IMAGE_BUTTON_VALIDATION = 2203;
    public static final int SPINNER_VALIDATION = 2204;
    public static final int BUTTON_VALIDATION = 2205;
    public static final int RADIO_VALIDATION = 2206;
    public static final int AUTO_COMPLETE_VALIDATION = 2207;
    /**
     * MORE (2208) and LOW (2209) are date-comparison codes, separate from the field-type codes
     * above.
     */
    public static final int DATE_CHECK_MORE = 2208;
    public static final int DATE_CHECK_LOW = 2209;


}
