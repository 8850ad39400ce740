/*
 * Stand-in for the ad service's ad view, which no registry here serves: it shows no ads, only a
 * plain placeholder in its slot naming the AppID of the setting it is handed.
 */
package com.wqmobile.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ADView extends TextView {

	public ADView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void Init(InputStream setting) {
		Properties p = new Properties();
		try {
			p.load(setting);
			setting.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFDDDDDD);
		setTextColor(0xFF333333);
		setText("广告位 " + p.getProperty("AppID", ""));
	}
}
