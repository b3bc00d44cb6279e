package com.mivevel.watchfaceplatform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.main.ImageRequestBuilder;
import app.core.main.ImageRequestManager;

import app.engine.c;

import com.mivevel.watchfaceplatform.wearos.R;

import h.v.j_2;

/**
 * Guide on switching to this watch face. Its button switches the guide off for good.
 */
public class AtySwitchGuide extends Activity implements View.OnClickListener {

	public static final int DEFAULT_VALUE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_switch_watchface_guide);
		TextView tvMsg = (TextView) findViewById(R.id.tvMessage);
		String msg = getString(R.string.watchface_name);
		// Inserts the watch face name into the guide text.
		tvMsg.setText(getString(R.string.switch_watchface_guide, msg));

		ImageView imgView = (ImageView) findViewById(R.id.tvSwitchWatchfaceGuide);
		((ImageRequestBuilder) ((ImageRequestManager) c.b(this).j.e(this)).m().K(Integer.valueOf(R.drawable.switch_watchface_guide)))
				.P(b.c.a.r.f_2.C())
				.I(imgView);

		findViewById(R.id.btnNoMoreShow).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNoMoreShow) {
			Context context = this;
			// Stored as false in default preferences. Any reader of this flag must use the same
			// key.
			String key = "show_switch_guide";
			SharedPreferences preferences = j_2.a(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, false);
			// apply() writes asynchronously, so finish() does not wait for the disk write.
			editor.apply();
			finish();
		}
	}
}
