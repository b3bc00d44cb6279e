/*
 * Shows a guide screen for switching watch faces: a message built from the watch face name, a
 * circle-cropped guide image loaded through Glide, and a button that turns the guide off. Pressing
 * that button stores false under show_switch_guide in the default shared preferences and closes
 * the activity.
 */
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

import com.bumptech.glide.Glide;

import com.mivevel.watchfaceplatform.wearos.R;

import androidx.preference.PreferenceManager;

public class AtySwitchGuide extends Activity implements View.OnClickListener {

	public static final int DEFAULT_VALUE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_switch_watchface_guide);
		TextView tvMsg = (TextView) findViewById(R.id.tvMessage);
		String msg = getString(R.string.watchface_name);
		// The watch face name fills the placeholder in the guide string.
		tvMsg.setText(getString(R.string.switch_watchface_guide, msg));

		ImageView imgView = (ImageView) findViewById(R.id.tvSwitchWatchfaceGuide);
		((ImageRequestBuilder) ((ImageRequestManager) Glide.get(this).getRequestManagerRetriever().get(this)).asDrawable().load(Integer.valueOf(R.drawable.switch_watchface_guide)))
				.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
				.into(imgView);

		findViewById(R.id.btnNoMoreShow).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNoMoreShow) {
			Context context = this;
			String key = "show_switch_guide";
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, false);
			// apply writes the preference in the background, so finish is not held up by the disk
			// write.
			editor.apply();
			finish();
		}
	}
}
