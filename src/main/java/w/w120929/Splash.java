/*
 * Shows the splash layout for one second, then opens Neirong at the chapter and offset saved in
 * PrefUtil, or Home if none is saved. It finishes either way, so the back key does not return to
 * it.
 */
package w.w120929;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class Splash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//首先加载数据
		Data.init(this);
		PrefUtil.init(this);
		DBHelper.init(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 看是否存有进度
				int index = PrefUtil.getJinduIndex();
				int jindu = PrefUtil.getJinduZi();
				// -1 is PrefUtil's default, so a first launch goes to Home.
				if (index == -1) {
					startActivity(new Intent(Splash.this, Home.class));
					finish();
				} else {
					Intent intent = new Intent(Splash.this, Neirong.class);
					intent.putExtra("index", index);
					intent.putExtra("jindu", jindu);
					startActivity(intent);
					finish();
				}
			}
		}.sendEmptyMessageDelayed(0, 1000);
	}
}
