/*
 * Edits the baby's nickname, sex and birthday, starting from values stored in shared preferences.
 * Sex is chosen in a single-choice dialog whose labels 王子 and 公主 map to 1 and 2. The birthday is
 * set on three wheels in a panel that slides in from the bottom. All three wheels share one
 * listener that rebuilds the day wheel's range for the selected year and month. A
 * BirthdayWheelListener is also attached to the wheels, and a SaveBabyInfoClickListener to the
 * commit view, each built around this activity. Also holds a static age calculator and a
 * zodiac-sign lookup.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.datepicker.wheelview.WheelView;
import com.datepicker.wheelview.d_2;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.customview.CustomDialog;
import com.mivolix.palmcon.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("UseValueOf")
public class BabyInformationActivity extends BaseActivity{

    EditText nickEdit;
    TextView sexText,birthdayText;
    LinearLayout sexLayout,birthdayLayout,pickerLayout;
    private LinearLayout windowLayout;
    private TextView commitView;
    Animation inAnim,outAnim;
    String nick,birthday;
    /**
     * sex follows the labels: 0 is shown as 无, 1 as 王子 and 2 as 公主. babyUid is read from
     * "baby_uid" in onCreate.
     */
    int sex = -1,state = 0,babyUid,retryCount;
    /**
     * Read from "baby_birthday". A negative value means no birthday is set and leaves the birthday
     * text empty.
     */
    private long birthdayMillis;
    ApiClient babyApi;
    WheelView yearWheel,monthWheel,dayWheel;
    private LayoutInflater inflater = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_babyinformation);
        setTitle("宝宝信息");
        initViews();
        bindListeners();
        inAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        outAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        // The picker is hidden only when the slide-out ends, so it stays visible during the
        // animation. windowLayout stops taking clicks as soon as the slide-out starts, until the picker opens again.
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                pickerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                windowLayout.setClickable(false);
            }
        });
        babyApi = new ApiClient(this);
        babyUid = AbSharedUtil.getInt(BabyInformationActivity.this, "baby_uid");
        nick = AbSharedUtil.getString(BabyInformationActivity.this, "baby_nick");
        sex = AbSharedUtil.getInt(BabyInformationActivity.this, "baby_sex");
        // A negative stored sex is treated as 0 and shown as 无. Values above 2 match no case and
        // leave the layout's text.
        if(sex < 0){
            sex = 0;
        }
        birthdayMillis = AbSharedUtil.getLong(BabyInformationActivity.this, "baby_birthday");
        if(birthdayMillis < 0){
            birthday = "";
        }else{
            birthday = DateUtils.secondsToDateString(birthdayMillis);
        }
        nickEdit.setText(nick);
        switch(sex){
            case 0:
                sexText.setText("无");
                break;
            case 1:
                sexText.setText("王子");
                break;
            case 2:
                sexText.setText("公主");
                break;
        }
        birthdayText.setText(birthday);
    }

    private void initViews() {
        sexLayout = (LinearLayout) findViewById(R.id.ll_bi_sexId);
        birthdayLayout = (LinearLayout) findViewById(R.id.ll_bi_brithdayId);
        nickEdit = (EditText) findViewById(R.id.et_bi_nickId);
        sexText = (TextView) findViewById(R.id.tv_bi_sexId);
        birthdayText = (TextView) findViewById(R.id.et_bi_brithdayId);
        windowLayout = (LinearLayout) findViewById(R.id.ll_winddow);
        pickerLayout = (LinearLayout) findViewById(R.id.ll_data_picker);
        commitView = (TextView) findViewById(R.id.tv_bi_commitId);
        // The picker view is built once and kept in the hidden panel. Opening the birthday row
        // only shows it again.
        pickerLayout.addView(createPicker());
        pickerLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(BabyInformationActivity.this);
                builder.setTitle("宝宝性别");
                final String[]  items = {"王子","公主"};
                // The checked index is parseSex minus 1: 王子 gives 0, 公主 gives 1 and any other text
                // gives -1. The picked index maps back as which + 1, so choosing 公主 (which 1)
                // stores sex 2.
                builder.setSingleChoiceItems(items, parseSex(sexText.getText().toString().trim()) - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sexText.setText(items[which]);
                        sex = which + 1;
                        dialog.dismiss();
                    }
                });

                CustomDialog dialog = builder.create();
                dialog.addContentView(new View(BabyInformationActivity.this), new LayoutParams(LayoutParams.FILL_PARENT, 300));
                dialog.show();
            }
        });
        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.VISIBLE);
                windowLayout.setClickable(true);
                pickerLayout.startAnimation(inAnim);
                // The fields are read in Asia/Shanghai; MONTH is 0-based. The year index is the year
                // minus 1950, the month index equals MONTH, and the day index is the day minus 1.
                yearWheel.setCurrentItem(Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.YEAR) - 1950);
                monthWheel.setCurrentItem(Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.MONTH));
                dayWheel.setCurrentItem(Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.DAY_OF_MONTH) - 1);
            }
        });
        windowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.startAnimation(outAnim);
            }
        });
        commitView.setOnClickListener(new SaveBabyInfoClickListener(this));
    }
    int parseSex(String sex){
        // 王子 returns 1, 公主 returns 2, and anything else, including 无, returns 0.
        if("王子".equals(sexText.getText().toString().trim())){
            return 1;
        }else if("公主".equals(sexText.getText().toString().trim())){
            return 2;
        }else{
            return 0;
        }
    }
    /**
     * Attached to all three wheels. After any change it rebuilds the day range from the current
     * year (index + 1950) and month (index + 1). For example, month index 1 is February, so the
     * day wheel gets 28 or 29 entries.
     */
    d_2 wheelListener = new d_2() {
        public void d(WheelView wheel, int oldValue, int newValue) {
            updateDays(yearWheel.getCurrentItem() + 1950, monthWheel.getCurrentItem() + 1);
        }
    };

    private View createPicker() {
        Calendar calendar = Calendar.getInstance();
        // MONTH is 0-based, so adding 1 gives 1 to 12. The reads of HOUR, MINUTE and SECOND are
        // discarded.
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.HOUR);
        calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);
        inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.wheel_date_picker, null);
        this.yearWheel = ((WheelView) view.findViewById(R.id.year));
        // Years run from 1950 to 100 years past the current one, so item i is year 1950 + i. As a
        // cyclic wheel it wraps from the last year back to 1950.
        com.datepicker.wheelview.a.e yearAdapter = new com.datepicker.wheelview.a.e(this, 1950, curYear + 100);
        yearAdapter.a("年");
        this.yearWheel.setViewAdapter(yearAdapter);
        this.yearWheel.setCyclic(true);
        this.yearWheel.a(this.wheelListener);
        this.monthWheel = ((WheelView) view.findViewById(R.id.month));
        // Months 1 to 12 are shown with two digits, so item i is month i + 1.
        com.datepicker.wheelview.a.e monthAdapter = new com.datepicker.wheelview.a.e(this, 1, 12, "%02d");
        monthAdapter.a("月");
        this.monthWheel.setViewAdapter(monthAdapter);
        this.monthWheel.setCyclic(true);
        this.monthWheel.a(this.wheelListener);
        this.dayWheel = ((WheelView) view.findViewById(R.id.day));
        // The day wheel gets its first adapter here, sized for today's month. updateDays replaces
        // that adapter after every wheel change.
        updateDays(curYear, curMonth);
        this.dayWheel.setCyclic(true);
        this.dayWheel.a(this.wheelListener);
        BirthdayWheelListener birthdayListener = new BirthdayWheelListener(this);
        this.yearWheel.a(birthdayListener);
        this.monthWheel.a(birthdayListener);
        this.dayWheel.a(birthdayListener);
        this.yearWheel.setVisibleItems(7);
        this.monthWheel.setVisibleItems(7);
        this.dayWheel.setVisibleItems(7);
        // The wheels start at today. Item indexes are year - 1950, month - 1 and day - 1.
        this.yearWheel.setCurrentItem(curYear - 1950);
        this.monthWheel.setCurrentItem(curMonth - 1);
        this.dayWheel.setCurrentItem(curDate - 1);
        return view;
    }

    final void updateDays(int year, int month) {
        com.datepicker.wheelview.a.e numericWheelAdapter = new com.datepicker.wheelview.a.e(this, 1, daysInMonth(year, month), "%02d");
        numericWheelAdapter.a("日");
        this.dayWheel.setViewAdapter(numericWheelAdapter);
    }

    /**
     * A year counts as a leap year when year % 4 == 0. Month 2 then returns 29, and 28 otherwise.
     * Months 1, 3, 5, 7, 8, 10 and 12 return 31, and every other value returns 30.
     */
    private int daysInMonth(int year, int month) {
        int flag = 0;
        switch (year % 4) {
            case 0:
                flag = 1;
                break;
            default:
                flag = 0;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return flag != 0 ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * 根据生日算出宝宝岁数
     *
     * @param birthDay
     *            "yyyy-MM-dd"（生日）
     * @return 岁数
     */
    @SuppressLint("SimpleDateFormat")
    public static final String calcAge(String birthDay) {

        String age = null;
        try {

            // Empty or null input returns "0" before any parsing.
            if (TextUtils.isEmpty(birthDay)) {
                return "0";
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date birthDate = format.parse(birthDay);

            String currentDay = format.format(new Date());
            // Today is formatted and parsed again so that, like the birth date, it carries no time
            // of day.
            Date currentDate = format.parse(currentDay);

            // A birthday later than today gives "0".
            if (birthDate.getTime() > currentDate.getTime()) {
                return "0";
            }

            // The birth day itself is counted, so a birth 730 days ago gives 731.
            long age_days = (currentDate.getTime() - birthDate.getTime()) / 86400000L + 1L;

            DecimalFormat formart = new DecimalFormat("0.00");
            // Days are divided by 365, formatted to two decimals and then truncated to whole
            // years. For example, 731 / 365 ≈ 2.0027 becomes "2.00" and then 2.
            String age_year = formart.format(age_days / 365.0F);

            if (TextUtils.isEmpty(age_year)) {
                return "0";
            }

            return age = String.valueOf(new Double(age_year).intValue());

        } catch (ParseException e) {
            // An unparseable date returns "0".
            e.printStackTrace();
            return age = "0";
        }
    }

    /**
     * 根据日期获得星座
     */
    public String getZodiacSign(int month, int day) {
        String[] constellationArr = { "摩羯座",
                "水瓶座", "双鱼座", "白羊座", "金牛座",
                "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
                "天蝎座", "射手座", "摩羯座" };
        // 每月中星座交替的日期
        int[] constellationEdgeDay = new int[] {
                20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        // month must be 1 to 12. constellationEdgeDay[month-1] is the first day of the next sign
        // in that month. For month 3, day 21, 21 is not below 21, so index 3 (白羊座) is returned.
        // Month 1, day 10 returns index 0.
        if (day < constellationEdgeDay[month-1]) {
            return constellationArr[month - 1]; // 返回前一星座
        } else {
            // The 13th entry repeats 摩羯座, so month 12 from day 22 onward still has a sign to
            // return.
            return constellationArr[month];// 返回后一个星座
        }
    }

}
