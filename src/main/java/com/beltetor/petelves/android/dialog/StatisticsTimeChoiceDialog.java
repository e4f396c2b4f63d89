/*
 * Picks a single period at year, month or day granularity with one DatePicker and reports it as a
 * string. The length of the initial string sets the granularity: up to 4 characters means a year,
 * 5 to 7 a year-month, and anything longer a full date. When typeDialog is true, a RadioGroup is
 * shown and onCheckedChanged switches granularity by rebuilding dataStr from the picker and
 * installing a matching listener. When it is false, the group is hidden and the initial
 * granularity stays fixed. OK hands dataStr to the listener and closes the dialog.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.utils.DateUtilsl;
import com.ycuwq.datepicker.date.DatePicker;

/**
 * 时间选择Dailog
 */
public class StatisticsTimeChoiceDialog extends Dialog implements RadioGroup.OnCheckedChangeListener{

	private Activity mActivity;
	private DatePicker datePicker;
	private TextView tv_ok,tv_canne;
	private RadioGroup group;
	private RadioButton rb_btn1,rb_btn2,rb_btn3;
	private StatisticsTimeChoiceListener mListener;
	/**
	 * Holds the result being edited, written as yyyy, yyyy-MM or yyyy-MM-dd with month and day
	 * zero-padded.
	 */
	private String dataStr="";
	private String formDataStr="";
	/**
	 * When true, the granularity radio buttons are shown. When false, they are hidden and the
	 * granularity implied by the initial string is kept.
	 */
	private boolean type;

	public StatisticsTimeChoiceDialog(Activity activity, String data,boolean typeDialog,int theme,
			StatisticsTimeChoiceListener listener) {
		super(activity, theme);
		this.mActivity = activity;
		this.mListener = listener;
		this.dataStr = data;
		this.formDataStr = data;
		this.type = typeDialog;
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(
				R.layout.dialog_statistics_time, null);
		this.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = this.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(wl);
		initViews();
	}

	private void initViews() {
		tv_canne =(TextView) findViewById(R.id.tv_canne);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		group = (RadioGroup)findViewById(R.id.group);
		rb_btn1 = (RadioButton) findViewById(R.id.rb_btn1);
		rb_btn2 = (RadioButton) findViewById(R.id.rb_btn2);
		rb_btn3 = (RadioButton) findViewById(R.id.rb_btn3);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		if(type){
			group.setVisibility(View.VISIBLE);
			// The listener is attached before group.check below, so that check call itself runs
			// onCheckedChanged, which rewrites dataStr and installs the picker listener for the
			// chosen granularity.
			group.setOnCheckedChangeListener(this);
			// A year-only string takes month and day from DateUtilsl, and a year-month string
			// takes only the day from it. Every branch slices fixed positions, so the string must
			// begin with four digits, and the longer forms need numeric fields at 5-7 and 8-10.
			if(dataStr.length()<=4){
				datePicker.setDate(Integer.parseInt(dataStr.substring(0, 4)),
						Integer.parseInt(DateUtilsl.getMonthTime()),Integer.parseInt(DateUtilsl.getDateTime()), true);
				group.check(R.id.rb_btn1);
			}else if(dataStr.length()>4&&dataStr.length()<=7){
				datePicker.setDate(Integer.parseInt(dataStr.substring(0, 4)),Integer.parseInt(dataStr.substring(5, 7)),Integer.parseInt(DateUtilsl.getDateTime()), true);
				group.check(R.id.rb_btn2);
			}else{
				datePicker.setDate(Integer.parseInt(dataStr.substring(0, 4)),
						Integer.parseInt(dataStr.substring(5, 7)),Integer.parseInt(dataStr.substring(8, 10)), true);
				group.check(R.id.rb_btn3);
			}
		}else{
			// INVISIBLE hides the group but keeps its space in the layout.
			group.setVisibility(View.INVISIBLE);
			if(dataStr.length()<=4){
				datePicker.setDate(Integer.parseInt(dataStr.substring(0, 4)),
						Integer.parseInt(DateUtilsl.getMonthTime()),Integer.parseInt(DateUtilsl.getDateTime()), true);
			}else if(dataStr.length()>4&&dataStr.length()<=7){
				datePicker.setDate(Integer.parseInt(dataStr.substring(0, 4)),Integer.parseInt(dataStr.substring(5, 7)),Integer.parseInt(DateUtilsl.getDateTime()), true);
			}else{
				datePicker.setDate(Integer.parseInt(dataStr.substring(0, 4)),
						Integer.parseInt(dataStr.substring(5, 7)),Integer.parseInt(dataStr.substring(8, 10)), true);
			}

			// dataStr is rebuilt from the picker right after seeding, so the reported value
			// follows the picker's own year, month and day rather than the raw input text.
			if(dataStr.length()<=4){
				dataStr = datePicker.getYear()+"";
				// The trailing string given with each listener names the granularity the picker
				// works at: "year", "month" or "day".
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						dataStr = year+"";
					}
				},"year");
			}else if(dataStr.length()>4&&dataStr.length()<=7){
				// Pads a single-digit month, so month 3 yields the suffix "-03".
				if(datePicker.getMonth()<10){
					dataStr = datePicker.getYear()+"-0"+datePicker.getMonth();
				}else{
					dataStr = datePicker.getYear()+"-"+datePicker.getMonth();
				}
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						if(month<10){
							dataStr = year+"-0"+month;
						}else{
							dataStr = year+"-"+month;
						}
					}
				},"month");
			}else{
				String mm = "";
				if(datePicker.getMonth()<10){
					mm = "0"+datePicker.getMonth();
				}else{
					mm = datePicker.getMonth()+"";
				}
				String dd = "";
				if(datePicker.getDay()<10){
					dd = "0"+datePicker.getDay();
				}else{
					dd = datePicker.getDay()+"";
				}

				dataStr = datePicker.getYear()+"-"+mm+"-"+dd;
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						String m = "";
						if (month < 10) {
							m = "0" + month;
						} else {
							m = month + "";
						}
						String d = "";
						if (day < 10) {
							d = "0" + day;
						} else {
							d = day + "";
						}
						dataStr = year+"-"+m+"-"+d;
					}
				},"day");
			}
		}
		tv_canne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel dismisses only when a listener was supplied.
				if(mListener!=null){
					StatisticsTimeChoiceDialog.this.dismiss();
				}
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener!=null){
					mListener.onOKBtnClick(dataStr);
					StatisticsTimeChoiceDialog.this.dismiss();
				}
			}
		});
	}

	public interface StatisticsTimeChoiceListener {
		public void onOKBtnClick(String dateStr);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup,int i) {
		// i is the id of the newly checked button. Each case reformats dataStr from the picker's
		// current values at that granularity, so switching from day to year drops month and day
		// from the result.
		switch (i){
			case R.id.rb_btn1:
				dataStr = datePicker.getYear()+"";
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						dataStr = year+"";
					}
				},"year");
				break;
			case R.id.rb_btn2:
				if(datePicker.getMonth()<10){
					dataStr = datePicker.getYear()+"-0"+datePicker.getMonth();
				}else{
					dataStr = datePicker.getYear()+"-"+datePicker.getMonth();
				}
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						if(month<10){
							dataStr = year+"-0"+month;
						}else{
							dataStr = year+"-"+month;
						}
					}
				},"month");
				break;
			case R.id.rb_btn3:
				String mm = "";
				if(datePicker.getMonth()<10){
					mm = "0"+datePicker.getMonth();
				}else{
					mm = datePicker.getMonth()+"";
				}
				String dd = "";
				if(datePicker.getDay()<10){
					dd = "0"+datePicker.getDay();
				}else{
					dd = datePicker.getDay()+"";
				}
				dataStr = datePicker.getYear()+"-"+mm+"-"+dd;
				datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int month, int day) {
						String m = "";
						if (month < 10) {
							m = "0" + month;
						} else {
							m = month + "";
						}
						String d = "";
						if (day < 10) {
							d = "0" + day;
						} else {
							d = day + "";
						}
						dataStr = year+"-"+m+"-"+d;
					}
				},"day");
				break;
		}
	}
}
