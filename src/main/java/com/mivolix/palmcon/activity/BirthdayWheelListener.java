/*
 * Listener on BabyInformationActivity's birthday wheels. Its b callback rebuilds the chosen date
 * from the year, month and day wheels. It stores a dash-separated form in activity.birthday, shows
 * a 年/月/日 form in birthdayText, then asks the activity to update the days for the chosen year and
 * month; a does nothing.
 */
package com.mivolix.palmcon.activity;

import com.datepicker.wheelview.WheelView;
import com.datepicker.wheelview.d_2;

class BirthdayWheelListener implements d_2 {
    final BabyInformationActivity activity;

    BirthdayWheelListener(BabyInformationActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    @Override
    public void a(WheelView wheel) {
    }

    @Override
    public void b(WheelView wheel) {
        // Wheel indexes are zero-based, with year index 0 standing for 1950 and month index 0 for
        // January. For example, year, month and day indexes 30, 4 and 8 give 1980-05-09.
        int currentYear = this.activity.yearWheel.getCurrentItem() + 1950;
        int currentMonth = this.activity.monthWheel.getCurrentItem() + 1;
        // A month or day below 10 gets a leading zero, so each part keeps two digits.
        this.activity.birthday = new StringBuilder(String.valueOf(this.activity.yearWheel.getCurrentItem() + 1950)).append("-").append(this.activity.monthWheel.getCurrentItem() + 1 < 10 ? "0" + (this.activity.monthWheel.getCurrentItem() + 1) : Integer.valueOf(this.activity.monthWheel.getCurrentItem() + 1)).append("-").append(this.activity.dayWheel.getCurrentItem() + 1 < 10 ? "0" + (this.activity.dayWheel.getCurrentItem() + 1) : Integer.valueOf(this.activity.dayWheel.getCurrentItem() + 1)).toString();
        this.activity.birthdayText.setText(new StringBuilder(String.valueOf(this.activity.yearWheel.getCurrentItem() + 1950)).append("年").append(this.activity.monthWheel.getCurrentItem() + 1 < 10 ? "0" + (this.activity.monthWheel.getCurrentItem() + 1) : Integer.valueOf(this.activity.monthWheel.getCurrentItem() + 1)).append("月").append(this.activity.dayWheel.getCurrentItem() + 1 < 10 ? "0" + (this.activity.dayWheel.getCurrentItem() + 1) : Integer.valueOf(this.activity.dayWheel.getCurrentItem() + 1)).append("日").toString());
        // updateDays runs after both strings are built, so the day used here is the one read
        // before the day range changes.
        this.activity.updateDays(currentYear, currentMonth);
    }
}
