/*
 * Checks the auto-scroll toggle on the reading page and the three settings dialogs the menu opens:
 * scroll speed, brightness and font size. Each dialog is fetched as Robolectric's latest
 * AlertDialog. The positive button stores the value in PrefUtil, while the negative one leaves the
 * stored value as it was. Brightness previews on the window while its seek bar moves.
 */
package w.w120929;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {

	/** Opens a setting from the menu and checks its title; returns its dialog. */
	static AlertDialog setting(Activity page, int item, String title) {
		MenuTest.menu(page, item);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	static SeekBar seek(AlertDialog dialog) {
		return (SeekBar) dialog.findViewById(R.id.seek);
	}

	/**
	 * Idling after the click runs anything the button posted before the next assert.
	 */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
	}

	/**
	 * The app applies its brightness through the window's screenBrightness, so this reads what is
	 * in effect.
	 */
	static float brightness(Activity page) {
		return page.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void autoScrollRunsAtSetSpeedUntilStopped() throws Exception {
		ActivityController<Neirong> controller = reading(0);
		Neirong page = controller.get();
		ScrollView scroll = (ScrollView) page.findViewById(R.id.scroll_view);
		// Turning auto-scroll on relabels the button 停止. Each step moves 5 px, with the first on
		// idle(0) and the next only after a further 200 ms at the default speed, giving 5 and then
		// 10.
		page.findViewById(R.id.gunping).performClick();
		assertEquals("停止", text(page, R.id.gunping_text));
		idle(0);
		assertEquals(5, scroll.getScrollY());
		idle(199);
		assertEquals(5, scroll.getScrollY());
		idle(1);
		assertEquals(10, scroll.getScrollY());
		// Stopping relabels it 滚屏, and no step follows even after a second.
		page.findViewById(R.id.gunping).performClick();
		assertEquals("滚屏", text(page, R.id.gunping_text));
		idle(1000);
		assertEquals(10, scroll.getScrollY());

		AlertDialog dialog = setting(page, R.id.menu3, "滚屏设置");
		assertEquals(2, seek(dialog).getProgress());
		// The speed dialog defaults to progress 2. Progress 4 is stored as 100 and reopens as 4;
		// cancelling after moving to 0 keeps 100.
		seek(dialog).setProgress(4);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(100, PrefUtil.getGunpingSudu());
		dialog = setting(page, R.id.menu3, "滚屏设置");
		assertEquals(4, seek(dialog).getProgress());
		seek(dialog).setProgress(0);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(100, PrefUtil.getGunpingSudu());

		// The stored 100 is the delay between steps in ms. From offset 10, idle(0) gives 15 and
		// another 100 ms gives 20.
		page.findViewById(R.id.gunping).performClick();
		idle(0);
		idle(100);
		assertEquals(20, scroll.getScrollY());
		// Opening the menu stops auto-scroll, so the label is 滚屏 once the pop-up is dismissed.
		page.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		UIUtil.mPop.dismiss();
		assertEquals("滚屏", text(page, R.id.gunping_text));
		page.findViewById(R.id.gunping).performClick();
		// Going to the next chapter also stops it, and the label reverts before the chapter has
		// loaded.
		page.findViewById(R.id.xiazhang).performClick();
		assertEquals("滚屏", text(page, R.id.gunping_text));
		waitFor(page, 1);
		page.findViewById(R.id.gunping).performClick();
		idle(0);
		// Pausing stops it too; only the step taken at idle(0) ran, so the new chapter sits at 5.
		controller.pause();
		assertEquals("滚屏", text(page, R.id.gunping_text));
		idle(1000);
		assertEquals(5, scroll.getScrollY());

		controller.resume();
		page.findViewById(R.id.gunping).performClick();
		// Long enough scrolling reaches the bottom, text height minus view height, and stops
		// there. Thread.interrupted reads and clears the flag, so it does not leak into later
		// tests.
		idle(100_000);
		int bottom = page.findViewById(R.id.neirong).getMeasuredHeight() - scroll.getHeight();
		assertTrue(bottom > 0);
		assertEquals(bottom, scroll.getScrollY());
		assertTrue(Thread.interrupted()); // the runnable ends by interrupting the main thread
	}

	@Test
	public void brightnessShowsAppliesAtOnceAndIsKept() throws Exception {
		ActivityController<Neirong> controller = reading(0);
		Neirong page = controller.get();
		// Brightness defaults to 0.7, shown as progress 6 and "70%". Progress p means (p+1)*10%,
		// so 2 gives 30% and 4 gives 0.5.
		assertEquals(0.7f, brightness(page), 0.001);
		AlertDialog dialog = setting(page, R.id.menu2, "亮度设置");
		assertEquals(6, seek(dialog).getProgress());
		assertEquals("70%", ((TextView) dialog.findViewById(R.id.text2)).getText().toString());
		seek(dialog).setProgress(2);
		assertEquals("30%", ((TextView) dialog.findViewById(R.id.text2)).getText().toString());
		assertEquals(0.3f, brightness(page), 0.001);
		// Cancelling puts the window back to the stored 0.7.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0.7f, brightness(page), 0.001);

		dialog = setting(page, R.id.menu2, "亮度设置");
		seek(dialog).setProgress(4);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0.5f, PrefUtil.getBrightness(), 0.001);
		// The saved brightness also applies to newly created Shuqian and Home screens.
		MenuTest.menu(page, R.id.menu5);
		assertEquals(0.5f, brightness(next(page, Shuqian.class)), 0.001);
		assertEquals(0.5f, brightness(Robolectric.buildActivity(Home.class).setup().get()), 0.001);
		// Overwriting the window's value and then pausing and resuming shows the page reapplies
		// the stored 0.5 by the time it resumes.
		page.getWindow().getAttributes().screenBrightness = 1f;
		controller.pause().resume();
		assertEquals(0.5f, brightness(page), 0.001);
	}

	@Test
	public void fontSizeShowsSampleAndSetsChapterText() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		AlertDialog dialog = setting(home, R.id.menu6, "字体设置");
		TextView sample = (TextView) dialog.findViewById(R.id.text2);
		// Font size is 12 plus progress: 10 gives 22, 2 gives 14 and 18 gives 30. The sample's
		// text and size follow the seek bar.
		assertEquals(10, seek(dialog).getProgress());
		assertEquals("22号字体", sample.getText().toString());
		seek(dialog).setProgress(2);
		assertEquals("14号字体", sample.getText().toString());
		assertEquals(14f, sample.getTextSize(), 0.01);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(14, PrefUtil.getZitiSize());

		Neirong page = open(0);
		TextView text = (TextView) page.findViewById(R.id.neirong);
		assertEquals(14f, text.getTextSize(), 0.01);
		dialog = setting(page, R.id.menu6, "字体设置");
		seek(dialog).setProgress(18);
		// Saving while a chapter is open resizes its text at once.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(30f, text.getTextSize(), 0.01);
	}
}
