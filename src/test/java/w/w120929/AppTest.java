package w.w120929;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the app's tests. The app's statics outlive a test and would still point at the
 * last test's files, so each test starts with them cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void clearStatics() throws Exception {
		// The old database is closed before its instance is dropped, so it is not left open.
		if (DBHelper.getInstance() != null) {
			DBHelper.getInstance().close();
		}
		UIUtil.mPop = null;
		// Clears every static field whose type is its own class; other statics, such as Data's
		// chapter list, are kept.
		for (Class<?> type : new Class<?>[] {DBHelper.class, Home.class, Neirong.class}) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	static void idle(long millis) {
		// Advances the main looper's clock, running every task due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Shows the activity that from started last, which must be of the given type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for Neirong's loading thread until the page shows the given chapter. */
	static Neirong waitFor(Neirong page, int chapter) throws InterruptedException {
		String name = Data.getList().get(chapter).getName();
		// Polls at most 500 times, 10 ms apart (about 5 s), running the main looper each time so
		// the loading thread's result can show.
		for (int i = 0; i < 500 && !name.equals(text(page, R.id.cunshuqian_txt)); i++) {
			Thread.sleep(10);
			idle(0);
		}
		idle(20);
		assertEquals(name, text(page, R.id.cunshuqian_txt));
		return page;
	}

	/** Opens chapter as Home does and waits until it shows. */
	static ActivityController<Neirong> reading(int chapter) throws InterruptedException {
		ActivityController<Neirong> controller = Robolectric.buildActivity(Neirong.class,
				new Intent().putExtra("index", chapter)).setup();
		waitFor(controller.get(), chapter);
		return controller;
	}

	static Neirong open(int chapter) throws InterruptedException {
		return reading(chapter).get();
	}

	static String row(ListView list, int position) {
		// Rows are taken by visible child position, so this works only while every row is laid
		// out.
		return ((TextView) list.getChildAt(position).findViewById(R.id.text)).getText().toString();
	}

	static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
