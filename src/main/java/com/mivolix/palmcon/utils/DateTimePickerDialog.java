/*
 * Shows an AlertDialog with a date picker and a 24-hour time picker and writes the chosen value
 * into an EditText as yyyy年MM月dd日 HH:mm. showDialog inflates the layout, seeds both pickers
 * through initPickers from the initial string or the current time, then builds the dialog. Every
 * date or time change rebuilds dateText from the pickers and mirrors it in the dialog title.
 * onDateChanged dereferences datePicker, timePicker and dialog, so it relies on showDialog having
 * assigned all three first.
 */
package com.mivolix.palmcon.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.mivolix.palmcon.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 显示日期时间选择框
 *
 */
public class DateTimePickerDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;
    private Activity activity;
    /**
     * Last formatted picker value, package-visible so ConfirmTextListener can read it. It stays
     * null until onDateChanged first runs.
     */
    String dateText;

    /**
     * Initial value string. When empty, initPickers replaces it with the current time so it can
     * serve as the first dialog title.
     */
    private String dateValue;


    /**
     * 日期时间弹出选择框构造函数
     *
     * @param activity 此功能所在的Activity
     * @param initValue 初始日期时间字符串,形如 yyyy年MM月dd日 HH:mm
     */
    public DateTimePickerDialog(Activity activity,String initValue) {
        this.activity = activity;
        this.dateValue = initValue;
    }

    public void initPickers(DatePicker dp, TimePicker tp) {
        Calendar cal = Calendar.getInstance();
        // A non-empty initial value must have the yyyy年MM月dd日 HH:mm shape that parseDateTime
        // splits apart.
        if(dateValue != null && !"".equals(dateValue)){
            cal = parseDateTime(dateValue);
        } else {

            // This fallback title has no zero padding, e.g. 2015年7月1日 9:5, unlike the padded
            // dateText.
            dateValue = cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DATE) + "日 "
                    + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
        }
        // Calendar months are 0-based, as DatePicker expects. This also registers the dialog as
        // the date change listener; init itself fires no callback.
        dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), this);
        tp.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(cal.get(Calendar.MINUTE));
    }

    /**
     * 弹出日期时间选择框方法
     *
     * @return AlertDialog
     */
    public AlertDialog showDialog(final EditText textView) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);


        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        initPickers(datePicker, timePicker);

        timePicker.setIs24HourView(true);
        // Attached only after the hour and minute are seeded, so seeding fires no time callback
        // while dialog is still null.
        timePicker.setOnTimeChangedListener(this);

        // The title starts as dateValue. The button listeners get this instance so the confirm
        // listener can read dateText at press time.
        dialog = new AlertDialog.Builder(activity).setTitle(dateValue).setView(dateTimeLayout)
                .setPositiveButton("设置", new ConfirmTextListener(this, textView))
                .setNegativeButton("取消", new ClearTextListener(this, textView)).show();

        // Runs the change handler once with ignored arguments, so dateText and the title take the
        // padded form of the seeded value before any user change.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }






    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // 获得日历实例
        Calendar calendar = Calendar.getInstance();

        // The parameters are ignored and values come straight from both pickers, so date and time
        // changes share one path. Seconds and milliseconds keep their current values, which the
        // format drops.
        calendar.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());

        // For example, 2015-07-01 09:05 becomes 2015年07月01日 09:05.
        dateText = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(calendar
                .getTime());
        dialog.setTitle(dateText);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Passes dummy arguments because onDateChanged reads both pickers directly.
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * 将形如 yyyy年MM月dd日 HH:mm 的字符串解析为日历实例.
     */
    private Calendar parseDateTime(String dateValue) {
        Calendar cal = Calendar.getInstance();

        // Splits at the first 日 into date and time, then year at 年, month and day at 月, and hours
        // and minutes at the colon. For 2015年07月01日 09:05 the time part is " 09:05", which the
        // trim calls below clean up.
        String datePart = substringByDelimiter(dateValue,"日","index","front");
        String timePart = substringByDelimiter(dateValue,"日","index","back");

        String year = substringByDelimiter(datePart,"年","index","front");
        String dayMonth = substringByDelimiter(datePart,"年","index","back");

        String month = substringByDelimiter(dayMonth,"月","index","front");
        String day = substringByDelimiter(dayMonth,"月","index","back");

        String hours = substringByDelimiter(timePart,":","index","front");
        String mins = substringByDelimiter(timePart,":","index","back");

        // The month is made 0-based for Calendar. A missing piece yields an empty string, and
        // Integer.valueOf then throws NumberFormatException.
        cal.set(Integer.valueOf(year.trim()),Integer.valueOf(month.trim()) -1,Integer.valueOf(day.trim()),
                Integer.valueOf(hours.trim()),Integer.valueOf(mins.trim()));

        return cal;
    }
    // 按分隔符第一次("index")或最后一次出现的位置截取前段("front")或后段,找不到时返回空串
    public static String substringByDelimiter(String text, String delimiter, String option, String section){
        String returnText = "";
        int index = -1;


        if (option.equalsIgnoreCase("index")){
            index = text.indexOf(delimiter);
        }else{
            index = text.lastIndexOf(delimiter);
        }

        if(section.equalsIgnoreCase("front")){
            if (index != -1)
                returnText = text.substring(0, index);
        }else{
            // The back section starts one character after the index, which covers exactly the
            // single-character delimiters used in this class.
            if (index != -1)
                returnText = text.substring(index+1, text.length());
        }
        return returnText;
    }

}
