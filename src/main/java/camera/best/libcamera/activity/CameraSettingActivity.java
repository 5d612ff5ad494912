/*
 * Settings screen that shows and stores four camera preferences in the "setting" store through
 * PreferencesUtil: a timestamp format index under "time_format", and three "open"/"close" flags
 * for shutter sound, front mirror and time stamp. onCreate builds five sample strings of the
 * current time, one per format. The dialog lists them in the same order in which
 * selectTimestampFormat maps indexes 0 to 4, so the stored index, the checked item and the shown
 * text agree. Each switch gets its listener before its stored state is applied, and a missing flag
 * is written back with its default.
 */
package camera.best.libcamera.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import camera.best.libcamera.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.aurona.lib.util.PreferencesUtil;

public class CameraSettingActivity extends AppCompatActivity {

	private SwitchCompat timeSwitch,soundSwitch,frontMirrorSwitch;
	private TextView timestampText;

	/**
	 * Holds the last text picked by selectTimestampFormat, which writes this field as a side
	 * effect.
	 */
	private String currentTimestamp = "";
	private String dateFormatMdy2, dateFormatYmd, dateFormatMdySlash2, dateFormatMdySlash4, dateFormatMdyDot;
	/**
	 * Stored format index as a decimal string; it must parse as an int, because both the dialog
	 * and selectTimestampFormat pass it to Integer.valueOf.
	 */
	private String timeFormatIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libcamera_activity_template_camera_setting);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		findViewById(R.id.camera_setting_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		timestampText = (TextView) findViewById(R.id.select_timestamp);

        // The samples are built once here, so the time shown in the dialog stays at the moment the
        // screen opened.
        long curTime = System.currentTimeMillis();
        SimpleDateFormat formatMdy2 = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat formatYmd = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat formatMdySlash2 = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat formatMdySlash4 = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat formatMdyDot = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        // hh is the 12-hour hour, so the AM or PM marker is appended by hand; at 14:05, for
        // instance, every pattern ends in "02:05" followed by " PM".
        String aPM;
        if (new GregorianCalendar().get(Calendar.AM_PM) == Calendar.AM) {
            aPM = " AM";
        } else {
            aPM = " PM";
        }
        Date date = new Date(curTime);
        dateFormatMdy2 = formatMdy2.format(date) + aPM;
        dateFormatYmd = formatYmd.format(date) + aPM;
        dateFormatMdySlash2 = formatMdySlash2.format(date) + aPM;
        dateFormatMdySlash4 = formatMdySlash4.format(date) + aPM;
        dateFormatMdyDot = formatMdyDot.format(date) + aPM;

        //读取时间设置id
		timeFormatIndex = PreferencesUtil.get(getApplicationContext(), "setting", "time_format");
        // With no saved value, index 0 is assumed but not written back; it is stored only when the
        // user picks an item.
        if (timeFormatIndex == null) {
			timeFormatIndex = "0";
			currentTimestamp  = dateFormatMdy2;
        }else {
			currentTimestamp = selectTimestampFormat(timeFormatIndex);
		}
		timestampText.setText(currentTimestamp);

		findViewById(R.id.select_timestamp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(CameraSettingActivity.this);
				builder.setTitle("Date Format");
				String[] timeFormatArray = new String[]{dateFormatMdy2, dateFormatYmd,
						dateFormatMdySlash2, dateFormatMdySlash4, dateFormatMdyDot};
				// The current index preselects its item; which is the position in timeFormatArray,
				// and it is stored as a string so the next onCreate reads it in the same form.
				builder.setSingleChoiceItems(timeFormatArray, Integer.valueOf(timeFormatIndex), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PreferencesUtil.put(getApplicationContext(), "setting", "time_format", String.valueOf(which));
						timestampText.setText(selectTimestampFormat(String.valueOf(which)));
						// Also updated here so that reopening the dialog in the same session
						// checks the new item.
						timeFormatIndex = String.valueOf(which);
						dialog.dismiss();
					}
				}).setNegativeButton("Cancel", null).show();
			}
		});

		soundSwitch = (SwitchCompat)this.findViewById(R.id.mSlideSwitchView_sound);
		soundSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						PreferencesUtil.put(getApplicationContext(), "setting", "shutter_sound", "open");
					}else{
						PreferencesUtil.put(getApplicationContext(), "setting", "shutter_sound", "close");
					}
			}
		});
		// The listener is already attached, so setChecked below also fires it and stores the flag
		// again whenever the switch state changes.
		String shutterSound = PreferencesUtil.get(getApplicationContext(), "setting", "shutter_sound");
		// A missing flag means sound off, and "close" is saved; any stored value other than "open"
		// also counts as off.
		if(shutterSound == null) {
			soundSwitch.setChecked(false);
			PreferencesUtil.put(getApplicationContext(), "setting", "shutter_sound", "close");
		}else {
			if("open".equals(shutterSound)) {
				soundSwitch.setChecked(true);
			} else {
				soundSwitch.setChecked(false);
			}
		}

		frontMirrorSwitch = (SwitchCompat)this.findViewById(R.id.mSlideSwitchView_frontmirror);
		frontMirrorSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					PreferencesUtil.put(getApplicationContext(), "setting", "frontmirror", "open");
				}else{
					PreferencesUtil.put(getApplicationContext(), "setting", "frontmirror", "close");
				}
			}
		});
		String frontmirror = PreferencesUtil.get(getApplicationContext(), "setting", "frontmirror");
		// Unlike the other two flags, front mirror defaults to on.
		if(frontmirror == null) {
			frontMirrorSwitch.setChecked(true);
			PreferencesUtil.put(getApplicationContext(), "setting", "frontmirror", "open");
		}else {
			if("open".equals(frontmirror)) {
				frontMirrorSwitch.setChecked(true);
			} else {
				frontMirrorSwitch.setChecked(false);
			}
		}

		timeSwitch = (SwitchCompat)this.findViewById(R.id.mSlideSwitchView_time);
		timeSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					PreferencesUtil.put(getApplicationContext(), "setting", "time_stamp", "open");
				}else{
					PreferencesUtil.put(getApplicationContext(), "setting", "time_stamp", "close");
				}
			}
		});
		String timeStamp = PreferencesUtil.get(getApplicationContext(), "setting", "time_stamp");
		// Time stamp defaults to off, like shutter sound.
		if(timeStamp == null) {
			timeSwitch.setChecked(false);
			PreferencesUtil.put(getApplicationContext(), "setting", "time_stamp", "close");
		}else {
			if("open".equals(timeStamp)) {
				timeSwitch.setChecked(true);
			} else {
				timeSwitch.setChecked(false);
			}
		}

	}

	/**
	 * Maps an index string to one of the five prebuilt strings; any int outside 0 to 4 falls back
	 * to the first format, while a non-numeric string makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private String selectTimestampFormat(String timeFormatId){
		switch (Integer.valueOf(timeFormatId)) {
			case 0:
				currentTimestamp = dateFormatMdy2;
				break;
			case 1:
				currentTimestamp = dateFormatYmd;
				break;
			case 2:
				currentTimestamp = dateFormatMdySlash2;
				break;
			case 3:
				currentTimestamp = dateFormatMdySlash4;
				break;
			case 4:
				currentTimestamp = dateFormatMdyDot;
				break;
			default:
				currentTimestamp = dateFormatMdy2;
				break;
		}
		return currentTimestamp;
	}
}
