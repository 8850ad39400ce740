/*
 * Plain holder for one saved bookmark. ShuqianDB.findAll returns these, giving the chapter name,
 * its position in Data's list, and the scroll offset inside that chapter.
 */
package w.w120929;

/**
 * 书签: one row of t_shuqian.
 */
public class ShuqianData {

	private int id;
	private String name;
	private int pageScrollY;
	/**
	 * Position of the chapter in Data's list; a page opened with chapter 1 saves 1 here.
	 */
	private int index;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPageScrollY() {
		return pageScrollY;
	}

	public void setPageScrollY(int pageScrollY) {
		this.pageScrollY = pageScrollY;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
