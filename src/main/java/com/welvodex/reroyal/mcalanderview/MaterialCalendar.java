/*
 * Keeps the calendar's state in static fields and updates it as the user moves between months.
 * getInitialCalendarInfo fills in today's day, month and year, the day count and the weekday the
 * month starts on. Until it runs, mMonth and mYear stay -1 and the previous, next and current
 * click handlers do nothing. Each navigation step changes mMonth and mYear and goes through
 * refreshCalendar, which recomputes today's marker, the day count and the first weekday, updates
 * the title, reloads the fragment's saved events and notifies the adapters. selectCalendarDay
 * turns a grid position back into a day number using mFirstDay.
 */
package com.welvodex.reroyal.mcalanderview;

import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvodex.reroyal.Database.DatabaseHelperNew;
import com.welvodex.reroyal.preferences.UserInfo;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class MaterialCalendar {

    /**
     * Month on display, zero-based like Calendar.MONTH, with mYear beside it; -1 means not yet
     * initialised.
     */
    protected static int mMonth = -1;
    protected static int mYear = -1;
    /**
     * Today's day of month while the month on display is today's month, otherwise -1.
     */
    protected static int mCurrentDay = -1;
    protected static int mCurrentMonth = -1;
    protected static int mCurrentYear = -1;
    protected static int mNumDaysInMonth = -1;
    /**
     * Weekday of the 1st of the displayed month, 0 for Sunday up to 6 for Saturday.
     */
    protected static int mFirstDay = -1;
    protected static int numDays=-1;
    /**
     * Last month passed to refreshCalendar along with a title view.
     */
    protected static int Refreshmonths=-1;



    DatabaseHelperNew db;
    UserInfo userInfo;


    // Get the calendar month, year, day, number of days in month, and first day of the month.
    protected static void getInitialCalendarInfo() {

        Calendar calendar = Calendar.getInstance();


        if (calendar != null) {
            Log.d("MONTH_NUMBER", String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            Log.e("MONTH_NUMBER", String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

            mNumDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            mMonth = calendar.get(Calendar.MONTH);
            mYear = calendar.get(Calendar.YEAR);
            mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
            mCurrentMonth = mMonth;
            mCurrentYear = mYear;
            // mFirstDay has to be set here because selectCalendarDay relies on it before any
            // navigation happens.
            getFirstDay(mCurrentMonth, mCurrentYear);

            Log.d("CURRENT_DAY", String.valueOf(mCurrentDay));
            Log.d("CURRENT_MONTH_INFO", String.valueOf(getMonthName(mMonth) + " " + mYear + " has " +
                    mNumDaysInMonth + " days and starts on " + mFirstDay));

            Log.e("CURRENT_DAY", String.valueOf(mCurrentDay));
            Log.e("CURRENT_MONTH_INFO", String.valueOf(getMonthName(mMonth) + " " + mYear + " has " +
                    mNumDaysInMonth + " days and starts on " + mFirstDay));

            // A second Calendar is set to the same year and month, so numDays matches
            // mNumDaysInMonth at this point.
            Calendar calender = Calendar.getInstance();
            calender.set(Calendar.YEAR, mYear);
            calender.set(Calendar.MONTH, mMonth);
            numDays = calender.getActualMaximum(Calendar.DAY_OF_MONTH);

        }
    }

    /**
     * All static fields are recomputed before the adapters are notified, so the redraw sees the
     * new month; a null TextView leaves the title and Refreshmonths unchanged.
     */
    protected static void refreshCalendar(TextView mTextView, GridView gridView, MaterialCalendarAdapter mAdapter, int month, int year) {
        // Update the calendar and other components to reflect the correct month/year.
        checkCurrentDay(month, year);
        getNumDayInMonth(month, year);
        getFirstDay(month, year);

        if (mTextView != null) {
            Log.d("REFRESH_MONTH", String.valueOf(month));
            Log.e("REFRESH_MONTH", String.valueOf(month));
            Refreshmonths=month;

            mTextView.setText(getMonthName(month) + " " + year);
        }
        if (MaterialCalendarFragment.mSavedEventsAdapter != null) {
            // The saved-events count is reset to -1 and the events list redrawn before the month's
            // saved events are loaded again.
            MaterialCalendarFragment.mNumEventsOnDay = -1;
            MaterialCalendarFragment.mSavedEventsAdapter.notifyDataSetChanged();
            Log.d("EVENTS_ADAPTER", "refresh");
            Log.e("EVENTS_ADAPTER", "refresh");
        }
        MaterialCalendarFragment.getSavedEventsForCurrentMonth();
        if (mAdapter != null) {
            if (gridView != null) {
                // Unchecking the checked cell stops a selection from the old month from staying
                // marked in the new one.
                gridView.setItemChecked(gridView.getCheckedItemPosition(), false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private static String getMonthName(int month) {
        // Return the name of the month based on its number.
        DateFormatSymbols dfSym = new DateFormatSymbols();
        // Uses the default locale's month names, where index 0 is January as in Calendar.MONTH, so
        // month must be 0 to 11.
        return dfSym.getMonths()[month];
    }

    private static void checkCurrentDay(int month, int year) {
        // Check to see which day is the current day.
        if ((month == mCurrentMonth) && (year == mCurrentYear)) {
            // Today's day is read fresh from the clock instead of reusing the stored value.
            Calendar c = Calendar.getInstance();
            mCurrentDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // Out of range of the current month
            mCurrentDay = -1;
        }
    }

    private static void getNumDayInMonth(int month, int year) {
        // Get the number of days in the month.
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            // Day 1 is set first so the lenient Calendar cannot roll over: today being the 31st
            // with the month set to February would otherwise resolve into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            mNumDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            Log.d("MONTH_NUMBER", String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            Log.e("MONTH_NUMBER", String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    private static void getFirstDay(int month, int year) {
        // Find the first day of each month.
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Maps DAY_OF_WEEK (SUNDAY is 1, SATURDAY is 7) to 0 to 6; a month that starts on a
            // Wednesday gives 3.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    Log.d("FIRST_DAY", "Sunday");
                    mFirstDay = 0;
                    break;
                case Calendar.MONDAY:
                    Log.d("FIRST_DAY", "Monday");
                    mFirstDay = 1;
                    break;
                case Calendar.TUESDAY:
                    Log.d("FIRST_DAY", "Tuesday");
                    mFirstDay = 2;
                    break;
                case Calendar.WEDNESDAY:
                    Log.d("FIRST_DAY", "Wednesday");
                    mFirstDay = 3;
                    break;
                case Calendar.THURSDAY:
                    Log.d("FIRST_DAY", "Thursday");
                    mFirstDay = 4;
                    break;
                case Calendar.FRIDAY:
                    Log.d("FIRST_DAY", "Friday");
                    mFirstDay = 5;
                    break;
                case Calendar.SATURDAY:
                    Log.d("FIRST_DAY", "Saturday");
                    mFirstDay = 6;
                    break;
            }
        }
    }

    /**
     * Does nothing if the button is null or the month and year are still -1, that is, before
     * getInitialCalendarInfo has run; nextOnClick checks the same way.
     */
    protected static void previousOnClick(ImageView btnPrev, TextView mTextView, GridView gridView, MaterialCalendarAdapter mAdapter) {
        // Decrement the month and set it as the displaying calendar:
        if (btnPrev != null && mMonth != -1 && mYear != -1) {
            previousMonth(mTextView, gridView, mAdapter);
        }
    }

    protected static void nextOnClick(ImageView btnNext, TextView mTextView, GridView gridView, MaterialCalendarAdapter mAdapter) {
        // Increment the month and set it as the displaying calendar:
        if (btnNext != null && mMonth != -1 && mYear != -1) {
            nextMonth(mTextView, gridView, mAdapter);
        }
    }

    /**
     * Same checks as nextOnClick, but it redraws the month already on display.
     */
    protected static void currentOnClick(ImageView btnNext, TextView mTextView, GridView gridView, MaterialCalendarAdapter mAdapter) {
        // Redisplay the calendar for the month currently shown:
        if (btnNext != null && mMonth != -1 && mYear != -1) {
            currentMonth(mTextView, gridView, mAdapter);
        }
    }
    protected static void previousMonth(TextView mTextView, GridView gridView, MaterialCalendarAdapter mAdapter) {
        // Stepping back from January (0) gives December (11) of the year before; any other month
        // just steps down by one.
        if (mMonth == Calendar.JANUARY) {
            // Previous calendar month would be December, so reset to December.
            mMonth = Calendar.DECEMBER;
            mYear--;
        } else {
            mMonth--;
        }
        refreshCalendar(mTextView, gridView, mAdapter,mMonth,mYear);

    }

    protected static void nextMonth(TextView mTextView, GridView gridView, MaterialCalendarAdapter mAdapter) {
        // Stepping forward from December (11) gives January (0) of the next year.
        if (mMonth == Calendar.DECEMBER) {
            // The next calendar month would be January, so reset to January.
            mMonth = Calendar.JANUARY;
            mYear++;
        } else {
            mMonth++;
        }
        refreshCalendar(mTextView, gridView, mAdapter,mMonth,mYear);

    }
    protected static void currentMonth(TextView mTextView, GridView gridView, MaterialCalendarAdapter mAdapter) {
        // Adding zero leaves mMonth and mYear as they are, so refreshCalendar redraws the month
        // already on display.
        if (mMonth == 12) {
            mMonth = Calendar.JANUARY;
            mYear+=0;
        } else {
            mMonth+=0;
        }
        refreshCalendar(mTextView, gridView, mAdapter,mMonth,mYear);

    }

    protected static void selectCalendarDay(MaterialCalendarAdapter mAdapter, int position) {
        Log.d("SELECTED_POSITION", String.valueOf(position));
        Log.e("SELECTED_POSITION", String.valueOf(position));
        // Positions up to 6 + mFirstDay are ignored; with mFirstDay 3, position 10 is the first
        // accepted one and maps to day 1.
        if (position > (6 + mFirstDay)) {
            // Day is within the current month.
            getSelectedDate(position, mMonth, mYear);
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();}
        }
    }

    private static void getSelectedDate(int position, int month, int year) {
        // Find which calendar day the user clicked on.
        int selectedDate = position;
        selectedDate -= 6;
        selectedDate -= mFirstDay;
        Log.d("DATE_NUMBER", String.valueOf(selectedDate));
        Log.d("SELECTED_DATE", String.valueOf(month + "/" + selectedDate + "/" + year));
        Log.e("DATE_NUMBER", String.valueOf(selectedDate));
        Log.e("SELECTED_DATE", String.valueOf(month + "/" + selectedDate + "/" + year));
    }

}
