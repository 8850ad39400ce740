/*
 * Static wrapper over the default SharedPreferences that holds reader settings and reading
 * progress. init must run before any getter or setter, since pref starts null. Each setter commits
 * at once.
 */
package w.w120929;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtil {



	private static Activity actvt;

	private static SharedPreferences pref;

	public static void init(Activity actvt) {
		PrefUtil.actvt = actvt;
		pref = PreferenceManager.getDefaultSharedPreferences(actvt);
	}

	/**
	 * 获得字体大小
	 */
	public static int getZitiSize() {
		// The font size defaults to 22 when it has never been set.
		return pref.getInt("ZITI_SIZI", 22);
	}

	public static void setZitiSize(int sizi) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("ZITI_SIZI", sizi);
		editor.commit();
	}
	/**
	 * 亮度 0 0.7 黑色。1 为最亮。白色
	 */
	public static float getBrightness() {
		// This is 0.7 until set, and each screen writes it to the window's screenBrightness on
		// resume.
		return pref.getFloat("Brightness", 0.7F);
	}

	public static void setBrightness(float brightness) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putFloat("Brightness", brightness);
		editor.commit();
	}
	/**
	 * 滚屏速度 毫秒
	 */
	public static int getGunpingSudu() {
		// Delay in ms between the 5 px auto-scroll steps in Neirong.
		return pref.getInt("GunpingSudu", 200);
	}

	public static void setGunpingSudu(int sudu) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("GunpingSudu", sudu);
		editor.commit();
	}
	/**
	 * 进度
	 */
	public static int getJinduZi() {
		return pref.getInt("JinduZi",-1);
	}

	public static void setJinduZi(int zi) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("JinduZi", zi);
		editor.commit();
	}
	public static int getJinduIndex() {
		// -1 means no progress has been saved, and Splash checks the index for it.
		return pref.getInt("JinduIndex",-1);
	}

	public static void setJinduIndex(int i) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("JinduIndex", i);
		editor.commit();
	}
}
