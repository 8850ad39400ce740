/*
 * Reader screen for one chapter: it loads the chapter's asset text off the main thread, then
 * scrolls to a given offset. The intent's "index" picks the chapter and "jindu" the scroll offset.
 * From here the user can move to the next chapter, save a bookmark through ShuqianDB, or toggle
 * auto-scroll, which reposts scrollRunnable on mHandler. onPause stores the chapter and offset in
 * PrefUtil for Splash to resume.
 */
package w.w120929;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wqmobile.sdk.widget.ADView;

public class Neirong extends Activity {

	private ScrollView scrollView;//ScrollView
	private TextView textView;//内容
	private TextView cunshuqianTxt;//书签
	private View gunping;//滚屏按钮
	private TextView gunpingText;//滚屏上的文本

	private int index = -1;//这是当前显示的章
	private boolean gundong = false;//滚动屏幕

	private final Handler mHandler = new Handler();//滚动屏幕的异步消息

	private static Neirong actvt = null;
	public static Neirong getActvt() {
		return actvt;
	}
	public int getIndex(){
		return this.index;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//首先加载数据
		Data.init(this);
		PrefUtil.init(this);
		DBHelper.init(this);
		actvt = this;
		//开始加载此页面
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neirong);
		Bundle extras = getIntent().getExtras();
		textView = findViewById(R.id.neirong);
		scrollView = findViewById(R.id.scroll_view);
		textView.setTextSize(PrefUtil.getZitiSize());
		cunshuqianTxt = findViewById(R.id.cunshuqian_txt);
		gunping = findViewById(R.id.gunping);
		gunpingText = findViewById(R.id.gunping_text);

		index = extras.getInt("index");
		// getInt gives 0 for a missing key, so Home's launch, which sends no "jindu", opens at the
		// top.
		int jindu = extras.getInt("jindu");
		show(extras.getInt("index"), jindu);
		scrollRunnable = new Runnable() {
			@Override
			public void run() {
				// Largest offset: for example, 3000 px of text in an 800 px view gives 2200.
				int zongFanYe = textView.getMeasuredHeight() - scrollView.getHeight();
				// Each tick moves 5 px and then waits PrefUtil.getGunpingSudu() ms, 200 by
				// default, so the text moves about 25 px per second.
				scrollView.scrollBy(0, 5);
				// 是否滚屏到底
				if (scrollView.getScrollY() == zongFanYe) {
					Thread.currentThread().interrupt();
				} else {
					mHandler.postDelayed(this, PrefUtil.getGunpingSudu());
				}
			}
		};
		findViewById(R.id.xiazhang).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				stopGunping();
				// Stops at the last chapter: with 10 items, index 9 stays put.
				if(index + 1 < Data.getList().size()) {
					show(++index, 0);
				}
			}
		});
		findViewById(R.id.cunshuqian).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(cunshuqianTxt.getText().toString().trim().length() == 0){
					//没有数据
				}else{
					//存入数据库书签表
					ShuqianData shuqian = new ShuqianData();
					// The bookmark's name is the chapter title that show put in this label.
					shuqian.setName(cunshuqianTxt.getText().toString());
					shuqian.setPageScrollY(scrollView.getScrollY());
					shuqian.setIndex(index);
					new ShuqianDB().insert(shuqian);
					Toast.makeText(Neirong.this, "书签保存成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
		//不管用户怎么划动，到点了之后就会继续滚屏。
		gunping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//是否滚动

				if(gunpingText.getText().equals("滚屏")){
					startGunping();
				}else{
					stopGunping();
				}
			}
		});


		//加载运行维比广告
		ADView adView = findViewById(R.id.adview);
		adView.Init(this.getResources().openRawResource(R.raw.wqappsetting));

	}

	private Runnable scrollRunnable;

	@Override
	protected void onResume() {
		setBrightness(PrefUtil.getBrightness());
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		stopGunping();
		//保存进度
		PrefUtil.setJinduIndex(index);
		if(scrollView != null) {
			PrefUtil.setJinduZi(scrollView.getScrollY());
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void startGunping() {
		gunpingText.setText("停止");
		// post runs the first step at once, and each step then reposts itself.
		mHandler.post(scrollRunnable);
	}
	private void stopGunping() {
		gunpingText.setText("滚屏");
		// Removing the queued callback is what ends scrolling, because the label alone does not
		// stop it.
		mHandler.removeCallbacks(scrollRunnable);
	}


	private void show(final int index,final int y) {
		// Set at once so the check in the posted runnable can tell when a newer call has replaced
		// this chapter.
		this.index = index;
		new Thread() {
			@Override
			public void run() {
				// The asset is read on this worker thread, and views are touched only inside the
				// runnables posted to mHandler.
				final String text = Data.getFromAssets(Neirong.this, index+"");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A later show has gone on to another chapter; its own post fills the page.
						if(index != Neirong.this.index) {
							return;
						}
						textView.setText(text);
						cunshuqianTxt.setText(Data.getList().get(Neirong.this.index).getName());
						// Queued behind the text change, so the scroll to y runs on a later pass
						// of the message loop.
						mHandler.post(new Runnable() {
							public void run() {
								scrollView.scrollTo(0, y);
							}
						});
					}
				});
			}
		}.start();
		Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = true;
		switch(keyCode) {
			case KeyEvent.KEYCODE_MENU : {
				stopGunping();
				UIUtil.showMenuBox(this, R.id.btns);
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
