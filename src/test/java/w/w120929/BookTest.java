/*
 * Checks the reading path. Splash opens Home after one second, Home lists the chapters from assets
 * and opens the tapped one, and Neirong steps through chapters. After the page closes, a new
 * Splash reopens the last chapter at its last scroll offset instead of Home.
 */
package w.w120929;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BookTest extends AppTest {

	@Test
	public void startOpensHomeAfterOneSecondWithoutSavedPlace() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling 900 and then 100 ms brackets the delay: nothing has started at 900 ms, and Home
		// has started at 1000 ms.
		idle(900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		next(splash, Home.class);
	}

	@Test
	public void homeListsChaptersAndOpensTappedOne() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertTrue(text(home, R.id.jieshao).startsWith("这是一本示例小书"));
		ListView list = (ListView) home.findViewById(R.id.listView);
		String[] names = {"第一章 进山", "第二章 夜雨", "第三章 回家"};
		assertEquals(names.length, list.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], row(list, i));
		}
		// Position 2 is the third row, so waitFor expects list entry 2, "第三章 回家", in the bookmark
		// bar.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Neirong page = waitFor(next(home, Neirong.class), 2);
		assertTrue(text(page, R.id.neirong).startsWith("第二天早上"));
	}

	@Test
	public void readingShowsChapterGoesOnAndResumesWhereLeft() throws Exception {
		ActivityController<Neirong> controller = reading(0);
		Neirong page = controller.get();
		TextView text = (TextView) page.findViewById(R.id.neirong);
		assertTrue(text.getText().toString().startsWith("天刚亮"));
		// 22 is the text size when no font setting has been saved.
		assertEquals(22f, text.getTextSize(), 0.01);
		ScrollView scroll = (ScrollView) page.findViewById(R.id.scroll_view);
		scroll.scrollTo(0, 200);
		page.findViewById(R.id.xiazhang).performClick();
		waitFor(page, 1);
		assertTrue(text.getText().toString().startsWith("傍晚"));
		// Going to the next chapter puts the scroll back at the top, even though it was at 200.
		assertEquals(0, scroll.getScrollY());
		scroll.scrollTo(0, 150);
		// After the page is closed, the new Splash opens Neirong rather than Home, at chapter 1
		// and offset 150.
		controller.pause().stop().destroy();

		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle(1000);
		page = waitFor(next(splash, Neirong.class), 1);
		assertEquals(150, ((ScrollView) page.findViewById(R.id.scroll_view)).getScrollY());
		page.findViewById(R.id.xiazhang).performClick();
		waitFor(page, 2);
		page.findViewById(R.id.xiazhang).performClick(); // the last chapter has no next one
		// The sleep gives any loading thread time to run, so the following waitFor proves the page
		// still shows chapter 2.
		Thread.sleep(200);
		waitFor(page, 2);
	}
}
