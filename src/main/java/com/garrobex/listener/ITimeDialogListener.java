/*
 * Single-method callback that is handed a day string and a time string.
 */
package com.garrobex.listener;

public interface ITimeDialogListener {
    public void selectTime(String day, String time);
}
