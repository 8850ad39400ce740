/*
 * Drives the pop-up menu that the menu key opens as UIUtil.mPop. It covers saving bookmarks,
 * listing, opening and deleting them in Shuqian, going back to Home, and quitting. Saved bookmarks
 * are read back with ShuqianDB.findAll, which the asserts expect in the order they were saved.
 */
package w.w120929;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

	/**
	 * Presses the menu key on the given page, requires the pop-up to be showing, then clicks the
	 * item with that view id inside it, so the item acts on that page.
	 */
	static void menu(Activity page, int item) {
		page.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(UIUtil.mPop.isShowing());
		UIUtil.mPop.getContentView().findViewById(item).performClick();
	}

	static void scroll(Activity page, int y) {
		((ScrollView) page.findViewById(R.id.scroll_view)).scrollTo(0, y);
	}

	@Test
	public void savesBookmarkOnlyOnReadingPage() throws Exception {
		Neirong page = open(1);
		scroll(page, 120);
		// The page's own button and menu1 both save the current chapter and offset, giving two
		// rows in order: 120, then 80.
		page.findViewById(R.id.cunshuqian).performClick();
		assertEquals("书签保存成功", ShadowToast.getTextOfLatestToast());
		scroll(page, 80);
		menu(page, R.id.menu1);
		assertEquals("书签保存成功", ShadowToast.getTextOfLatestToast());
		List<ShuqianData> saved = new ShuqianDB().findAll();
		assertEquals(2, saved.size());
		assertEquals("第二章 夜雨", saved.get(0).getName());
		assertEquals(120, saved.get(0).getPageScrollY());
		assertEquals(80, saved.get(1).getPageScrollY());
		assertEquals(1, saved.get(1).getIndex());

		// On Home, menu1 saves nothing and only shows a toast, so the count stays at 2.
		menu(Robolectric.buildActivity(Home.class).setup().get(), R.id.menu1);
		assertEquals("请在内容页保存书签", ShadowToast.getTextOfLatestToast());
		assertEquals(2, new ShuqianDB().findAll().size());
	}

	@Test
	public void bookmarkOpensItsPlaceAndIsDeleted() throws Exception {
		Neirong page = open(0);
		scroll(page, 100);
		page.findViewById(R.id.cunshuqian).performClick();
		page.findViewById(R.id.xiazhang).performClick();
		waitFor(page, 1);
		scroll(page, 60);
		page.findViewById(R.id.cunshuqian).performClick();

		// menu5 opens Shuqian, whose rows show each bookmark's chapter name in saved order.
		menu(page, R.id.menu5);
		Shuqian shuqian = next(page, Shuqian.class);
		ListView list = (ListView) shuqian.findViewById(R.id.listView);
		assertEquals(2, list.getChildCount());
		assertEquals("第一章 进山", row(list, 0));
		assertEquals("第二章 夜雨", row(list, 1));
		// Tapping a bookmark finishes both the list and the reading page, then starts a new
		// Neirong at that bookmark's chapter and offset, here 1 and 60.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(shuqian.isFinishing());
		assertTrue(page.isFinishing());
		page = waitFor(next(shuqian, Neirong.class), 1);
		assertEquals(60, ((ScrollView) page.findViewById(R.id.scroll_view)).getScrollY());

		menu(page, R.id.menu5);
		shuqian = next(page, Shuqian.class);
		list = (ListView) shuqian.findViewById(R.id.listView);
		// The delete button removes the row from the adapter and the database at once; here it
		// removes the chapter-0 bookmark.
		list.getChildAt(0).findViewById(R.id.del_btn).performClick();
		assertEquals(1, list.getAdapter().getCount());
		List<ShuqianData> saved = new ShuqianDB().findAll();
		assertEquals(1, saved.size());
		assertEquals("第二章 夜雨", saved.get(0).getName());

		clearStatics(); // the app starts again, with its bookmark, at the list
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		menu(home, R.id.menu5);
		shuqian = next(home, Shuqian.class);
		list = (ListView) shuqian.findViewById(R.id.listView);
		// The remaining bookmark, now row 0, still leads to chapter 1.
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitFor(next(shuqian, Neirong.class), 1);
	}

	@Test
	public void menuOpensClosesGoesToListAndQuits() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// menu7 only closes the pop-up.
		menu(home, R.id.menu7);
		assertFalse(UIUtil.mPop.isShowing());

		Neirong page = open(0);
		// menu4 finishes the reading page and starts Home.
		menu(page, R.id.menu4);
		assertTrue(page.isFinishing());
		home = next(page, Home.class);

		ListView list = (ListView) home.findViewById(R.id.listView);
		list.performItemClick(list.getChildAt(0), 0, 0);
		page = waitFor(next(home, Neirong.class), 0);
		// menu8 quits: both the Home that started the page and the page itself are finishing.
		menu(page, R.id.menu8);
		assertTrue(home.isFinishing());
		assertTrue(page.isFinishing());
	}
}
