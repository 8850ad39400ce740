/*
 * Bookmark list: it reads every row of t_shuqian through ShuqianDB, shows each by name with a
 * delete button, and on a tap opens Neirong at the bookmark's chapter and scroll offset, then
 * finishes itself. Deleting removes the row from the database and from the adapter, so the list
 * updates without a reload.
 */
package w.w120929;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class Shuqian extends Activity {

	private ShuqianDB shuqianDB = new ShuqianDB();



	@Override
	public void onCreate(Bundle savedInstanceState) {
		//首先加载数据
		Data.init(this);
		PrefUtil.init(this);
		DBHelper.init(this);
		super.onCreate(savedInstanceState);
		final Bundle extras = getIntent().getExtras();
		// Zero means a Neirong page is already open and gets closed before a new one opens.
		final int lastPage = extras.getInt("lastPage");
		setContentView(R.layout.shuqian);
		ListView listView = findViewById(R.id.listView);

		// Loaded once on create, and a read failure inside findAll leaves the list short or empty.
		final List<ShuqianData> shuqianList = new ShuqianDB().findAll();

		ArrayAdapter<ShuqianData> adapter = new ArrayAdapter<ShuqianData>(Shuqian.this, R.id.listView,shuqianList) {
			@Override
			public View getView(int position, View convertView, ViewGroup viewGroup) {
				// Row views are reused, so the text and the delete listener are set again on every
				// call for the item now at this position.
				final ShuqianData shuqianData = getItem(position);
				// id is the SQLite rowid that findAll stored, which del uses to pick the row.
				final int id = shuqianData.getId();
				System.out.println("id:"+id);
				View itemView = convertView;
				if (itemView == null) {
					itemView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.shuqian_item, null);
				}
				TextView textView = itemView.findViewById(R.id.text);
				textView.setText(shuqianData.getName());
				Button del = itemView.findViewById(R.id.del_btn);
				del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shuqianDB.del(id);
						remove(shuqianData);
						notifyDataSetChanged();
					}
				});
				return itemView;
			}
			private void updateView(int index){
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The bookmark's chapter index and offset go out in the same extras Splash uses to
				// resume.
				int index = ((ShuqianData)parent.getItemAtPosition(position)).getIndex();
				int pageScrollY = ((ShuqianData)parent.getItemAtPosition(position)).getPageScrollY();
				if(lastPage == 0) {
					Neirong.getActvt().finish();
				}
				Intent intent = new Intent(Shuqian.this, Neirong.class);
				intent.putExtra("index", index);
				// Neirong reads the offset from "jindu".
				intent.putExtra("jindu", pageScrollY);
				startActivity(intent);
				// Finishing here keeps the list out of the back stack behind the new reader.
				finish();

			}
		});
	}

	@Override
	protected void onResume() {
		setBrightness(PrefUtil.getBrightness());
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	private void setBrightness(float brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = brightness;
		getWindow().setAttributes(lp);
	}
}
