/*
 * Edits the member's birthday, which the user bean keeps in its age field as a date string. The
 * label shows the stored value's first ten characters, or grey placeholder text when none is set.
 * The date picker opens on today's date, and BirthdayDateChangedListener rewrites the label on
 * each change. Save copies the label into the bean, stamps the update time and PUTs the whole
 * bean, and BirthdaySaveListener hands it back to the caller.
 */
package cn.taldatec.yooefit.zone.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;

import java.util.Calendar;

/**
 * 生日
 */
public class BirthdayFragment extends Fragment implements View.OnClickListener {

    ZoneDetailActivity activity;
    private DatePicker datePicker;
    private ImageView backButton;
    private ImageView saveButton;
    private int year;
    private int month;
    private int day;
    private Calendar calendar = Calendar.getInstance();
    TextView birthdayView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_zone_birthday, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = (ZoneDetailActivity) getActivity();
        datePicker = (DatePicker) view.findViewById(R.id.dp_frag_birthday);
        backButton = (ImageView) view.findViewById(R.id.iv_frag_birthday_back);
        saveButton = (ImageView) view.findViewById(R.id.iv_frag_birthday_save);
        birthdayView = (TextView) view.findViewById(R.id.tv_frag_birthday);
        // substring(0, 10) expects at least ten characters and keeps the length of a date in the
        // form the change listener writes.
        if (activity.user.getAge() != null) {
            birthdayView.setText(activity.user.getAge().substring(0, 10));
        } else {
            birthdayView.setTextColor(Color.parseColor("#bfbfbf"));
        }
        initDate();
    }


    /**
     * 初始化datepicker
     */
    private void initDate() {
        // The picker starts on today's date, not on the stored birthday, so the label only changes
        // once the picker is moved.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // 初始化datepicker
        datePicker.init(year, month, day, new BirthdayDateChangedListener(this));
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_birthday_back: {
                activity.finish();
            }
            break;
            case R.id.iv_frag_birthday_save: {
                saveBirthday();
            }
            break;
            default:
                break;
        }
    }


    /**
     * Sends the date the label shows. If the picker was never moved and no birthday existed, the
     * label holds the layout's placeholder text, and the birthday stays unset.
     */
    private void saveBirthday() {
        if (!birthdayView.getText().toString().trim().equals("请选择生日")) {
            activity.user.setAge(birthdayView.getText().toString().trim());
        }
        // The update time is stamped and the request sent even when the age is unchanged.
        activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
        // serializeNulls keeps unset fields in the body as JSON null.
        String json = new GsonBuilder().serializeNulls().create().toJson(activity.user);
        HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), json, new BirthdaySaveListener(this));
    }

}
