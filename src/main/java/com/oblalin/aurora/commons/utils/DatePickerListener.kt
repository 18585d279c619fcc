/*
 * Turns a date picked in a DatePickerDialog into a formatted string for the selectedDate callback.
 */
package com.oblalin.aurora.commons.utils

import android.app.DatePickerDialog
import android.widget.DatePicker
import dateutil.formatIsoDate
import dateutil.formatMonthDay

class DatePickerListener(private val selectedDate:(String)->Unit, private val kind: Int):DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfmonth: Int) {
        when (kind) {
            // DatePicker months are zero-based, so March (2) becomes "3-5" for day 5; kind 0 drops
            // the year, other kinds keep it.
            0 -> selectedDate("${month+1}-$dayOfmonth".formatMonthDay().toString())
            else -> selectedDate("$year-${month+1}-$dayOfmonth".formatIsoDate().toString())
        }
    }
}
