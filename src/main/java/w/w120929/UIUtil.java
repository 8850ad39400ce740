/*
 * Builds one shared popup menu, held in a static field, whose eight buttons act on whichever
 * activity last called showMenuBox. Each call rebuilds the popup if the activity changed, rebinds
 * every button so its handler captures the current activity, and then shows the popup centered.
 * The buttons save a bookmark, open sliders for screen brightness, scroll speed and font size
 * whose values persist through PrefUtil, switch to Home or Shuqian, close the menu, or finish the
 * tracked Home and Neirong activities.
 */
package w.w120929;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class UIUtil {
	/**
	 * Built again for each new activity, so it keeps no finished activity's views; within one
	 * activity its content view is reused by every later call.
	 */
	static PopupWindow mPop = null;

	public static void showMenuBox(final Activity actvt, int viewId) {
		// The content view's context is the activity it was inflated with, so comparing that
		// context to actvt detects a change of activity.
		if (mPop == null || mPop.getContentView().getContext() != actvt) {
			mPop = new PopupWindow(actvt.getLayoutInflater().inflate(R.layout.menu, null), ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mPop.setFocusable(true);
			// A non-null background lets the focusable popup close on an outside touch or the back
			// key.
			mPop.setBackgroundDrawable(new BitmapDrawable());
		}

		// Listeners are set on every call, not only on creation, because each anonymous handler
		// captures actvt; setting them again replaces handlers bound by an earlier call.
		mPop.getContentView().findViewById(R.id.menu1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
				// A bookmark is stored only from a Neirong; the label text, scroll offset and
				// index are read from its views so the bookmark records the same place.
				if (actvt instanceof Neirong) {
					ShuqianData shuqian = new ShuqianData();
					shuqian.setName(((TextView) actvt.findViewById(R.id.cunshuqian_txt)).getText().toString());
					shuqian.setPageScrollY(((ScrollView) actvt.findViewById(R.id.scroll_view)).getScrollY());
					shuqian.setIndex(((Neirong) actvt).getIndex());
					new ShuqianDB().insert(shuqian);
					Toast.makeText(actvt, "书签保存成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(actvt, "请在内容页保存书签", Toast.LENGTH_SHORT).show();
				}
			}

		});

		mPop.getContentView().findViewById(R.id.menu2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
				View view = actvt.getLayoutInflater().inflate(R.layout.liangdu_dialog, null);
				final SeekBar seekBar = view.findViewById(R.id.seek);
				final TextView textView = view.findViewById(R.id.text2);
				// Brightness is stored as a fraction, so 0.5 gives progress 4 and the label "50%".
				float value = PrefUtil.getBrightness();
				seekBar.setProgress((int) (value * 10) - 1);// seekBar  最小值为0，  10个档
				textView.setText((int) (value * 100) + "%");

				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Progress p maps to (p+1)/10, so progress 4 shows 50% and sets
						// screenBrightness to 0.5; the window changes live, before any dialog
						// button is pressed.
						textView.setText((progress + 1) * 10  + "%");
						LayoutParams lp = actvt.getWindow().getAttributes();
						lp.screenBrightness = (progress + 1) / 10f;
						actvt.getWindow().setAttributes(lp);
					}

				});

				AlertDialog.Builder liangduDialogBuilder = new AlertDialog.Builder(actvt).setTitle("亮度设置").setView(view);
				liangduDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the confirm button persists the level, since the slider has already
						// changed the window.
						PrefUtil.setBrightness((seekBar.getProgress() + 1) / 10f);
					}
				});
				liangduDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel sets the window back to the stored brightness, undoing the live
						// preview.
						LayoutParams lp = actvt.getWindow().getAttributes();
						lp.screenBrightness = PrefUtil.getBrightness();
						actvt.getWindow().setAttributes(lp);
					}
				});
				liangduDialogBuilder.show();
			}
		});
		mPop.getContentView().findViewById(R.id.menu3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
				View view = actvt.getLayoutInflater().inflate(R.layout.gunping_dialog, null);
				final SeekBar seekBar = view.findViewById(R.id.seek);
				int value = PrefUtil.getGunpingSudu();
				// Speed and progress run in opposite directions in steps of 50: a stored 200 gives
				// progress 2, and OK saves 300 - 2*50 = 200. A value between steps is truncated,
				// so 220 gives progress 1 and would save 250.
				seekBar.setProgress((300 - value) / 50);

				AlertDialog.Builder gunpingDialogBuilder = new AlertDialog.Builder(actvt).setTitle("滚屏设置").setView(view);
				gunpingDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrefUtil.setGunpingSudu(300 - seekBar.getProgress() * 50);
					}
				});
				gunpingDialogBuilder.setNegativeButton("取消", null);
				gunpingDialogBuilder.show();
			}
		});
		mPop.getContentView().findViewById(R.id.menu4).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
				// Only from a Neirong does this open Home and finish the current activity;
				// elsewhere the button just closes the menu.
				if (actvt instanceof Neirong) {
					actvt.startActivity(new Intent(actvt, Home.class));
					actvt.finish();
				}
			}
		});
		mPop.getContentView().findViewById(R.id.menu5).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
				int lastPage = 1;
				// The extra tells Shuqian where the user came from: 0 from a Neirong, 1 from any
				// other activity.
				if (actvt instanceof Neirong) {
					lastPage = 0;
				}
				Intent intent = new Intent(actvt, Shuqian.class);
				intent.putExtra("lastPage", lastPage);
				actvt.startActivity(intent);
			}
		});
		mPop.getContentView().findViewById(R.id.menu6).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
				View zitiDialogLayout = actvt.getLayoutInflater().inflate(R.layout.ziti_dialog, null);
				final SeekBar zitiSeekBar = zitiDialogLayout.findViewById(R.id.seek);
				final TextView zitiTextView = zitiDialogLayout.findViewById(R.id.text2);
				int zitiSize = PrefUtil.getZitiSize();
				// Font size is offset by 12 from progress, so size 16 sits at progress 4.
				zitiSeekBar.setProgress(zitiSize - 12);
				zitiTextView.setText(zitiSize + "号字体");
				zitiTextView.setTextSize(zitiSize);

				zitiSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// The preview label is resized as the slider moves; nothing is saved until
						// OK.
						zitiTextView.setText(zitiSeekBar.getProgress() + 12 + "号字体");
						zitiTextView.setTextSize(zitiSeekBar.getProgress() + 12);
					}

				});

				AlertDialog.Builder zitiDialogBuilder = new AlertDialog.Builder(actvt).setTitle("字体设置").setView(zitiDialogLayout);
				zitiDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrefUtil.setZitiSize(zitiSeekBar.getProgress() + 12);
						// The view with id neirong is present only in some layouts, so the null
						// check lets the size be saved from any activity and applied to text only
						// where that view is shown.
						View neirong = actvt.findViewById(R.id.neirong);
						if (neirong != null) {
							((TextView) neirong).setTextSize(zitiSeekBar.getProgress() + 12);
						}

					}
				});
				zitiDialogBuilder.setNegativeButton("取消", null);
				zitiDialogBuilder.show();
			}
		});
		mPop.getContentView().findViewById(R.id.menu7).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
			}
		});
		mPop.getContentView().findViewById(R.id.menu8).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tracked activity is finished if present, whichever one opened the menu.
				if (Home.getActvt() != null) {
					Home.getActvt().finish();
				}
				if (Neirong.getActvt() != null) {
					Neirong.getActvt().finish();
				}
			}
		});
		// viewId must name a view in actvt's layout; it only supplies the window the popup is
		// placed over, centered.
		mPop.showAtLocation((View) actvt.findViewById(viewId), Gravity.CENTER, 0, 0);
	}

}
