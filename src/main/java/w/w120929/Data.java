package w.w120929;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The book, read from assets: the introduction in "jieshao", the chapter names in order in
 * "list" (one a line), and chapter i's text in the asset named i.
 */
public class Data {

	private static String jieshao;
	private static List<Item> list;

	public static void init(Context context) {
		// Assets are read only once per process; later calls keep the first result, whatever
		// context they pass.
		if (list != null) {
			return;
		}
		jieshao = getFromAssets(context, "jieshao");
		list = new ArrayList<Item>();
		// A missing "list" asset gives "", which splits into one chapter with an empty name;
		// trailing empty lines are dropped.
		for (String name : getFromAssets(context, "list").split("\n")) {
			list.add(new Item(name));
		}
	}

	public static String getJieshao() {
		return jieshao;
	}

	public static List<Item> getList() {
		return list;
	}

	public static String getFromAssets(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n = in.read(buf); n != -1; n = in.read(buf)) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static class Item {
		private String name;

		public Item(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
