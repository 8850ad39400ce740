/*
 * Start screen: it sets up Data, PrefUtil and DBHelper, shows Data's intro text and one list row
 * per Data item, and opens Neirong on a tap. The row position goes out as the "index" extra, so it
 * matches Neirong's chapter index only while both read Data.getList() in the same order. Each
 * resume reapplies the stored brightness and reports to MobclickAgent.
 */
package w.w120929;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wqmobile.sdk.widget.ADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Home extends Activity {

	private static Home actvt = null;

	public static Home getActvt() {
		return actvt;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//首先加载数据
		Data.init(this);
		PrefUtil.init(this);
		DBHelper.init(this);
		// Kept static so other code can reach this activity through getActvt.
		actvt = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		ListView listView = findViewById(R.id.listView);
		TextView jieshao = findViewById(R.id.jieshao);
		jieshao.setText(Data.getJieshao());



		//加载运行维比广告
		ADView adView = findViewById(R.id.adview);
		adView.Init(this.getResources().openRawResource(R.raw.wqappsetting));
		// Each map holds only the key "text", which the adapter binds to R.id.text in
		// home_list_item.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(Data.Item item : Data.getList()){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", item.getName());
			list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.home_list_item, new String[]{"text"}, new int[]{R.id.text});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Home.this, Neirong.class);
				intent.putExtra("index", position);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onResume() {
		// Read on every resume, so a brightness changed on another screen shows here too.
		setBrightness(PrefUtil.getBrightness());
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key, and other keys get the default handling.
		boolean rtn = true;
		switch(keyCode) {
			case KeyEvent.KEYCODE_MENU : {
				UIUtil.showMenuBox(this, R.id.listView);
				break;
			}
			default : {
				rtn = super.onKeyDown(keyCode, event);
			}
		}
		return rtn;
	}

	private void setBrightness(float brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = brightness;
		getWindow().setAttributes(lp);
	}
}
