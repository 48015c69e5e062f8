/*
 * Shows a class's course timetable for one day, split into a morning list and an afternoon list,
 * with seven weekday tabs for switching the day. The class id comes from userInfoManager and the
 * starting date is today. onCreate wires the tab and back listeners, then calls refresh. Each tab
 * click recomputes currenttime from starttime, relabels the date and calls refresh, which fetches
 * that date's courses over HTTP and rebuilds both adapters. The two inner adapters render rows and
 * open a DetailDialog for long course text.
 */
package com.renritix.sunboyparents.timetable.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.schoollive.utils.dateUtil;
import com.renritix.sunboyparents.timetable.view.DetailDialog;
import com.renritix.sunboyparents.timetable.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimetableBabyActivity extends BaseActivity {
	
	/**
	 * Date sent as the date query parameter. It is set to today in initView and replaced on each
	 * tab click.
	 */
	private String currenttime = "";
	private ScrollView scrollview;
	/**
	 * Every course from the last successful response, before it is split by coursetype.
	 */
	private ArrayList<HashMap<String, Object>> datalist = null;
	private NoScrollListView zaoshanglist;
	private NoScrollListView xiawulist;
	private TextView zhouyi;
	private TextView zhouer;
	private TextView zhousan;
	private TextView zhousi;
	private TextView zhouwu;
	private TextView zhouliu;
	private TextView zhouri;
	private TextView currentdate;
	private String classid;
	private String teacherid;
	private ImageView backbutton;
	private DetailDialog detaildialog;
	/**
	 * Base date that all seven tab handlers derive their day from. Clicks never change it, so each
	 * click computes from the same base rather than from the previously selected day.
	 */
	private String starttime;
	private String zhoutime;
	/**
	 * Each of these holds the last date computed for its tab and is copied straight into
	 * currenttime.
	 */
	private String zhouyitime;
	private String zhouertime;
	private String zhousantime;
	private String zhousitime;
	private String zhouwutime;
	private String zhouliutime;
	private String zhouritime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListener();
		refresh();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_timetable_baby;
	}

	@Override
	public void initView() {
		classid = userInfoManager.getUserCurBabyClassId();
		scrollview = (ScrollView) findViewById(R.id.scrollView1);
		zaoshanglist = (NoScrollListView) findViewById(R.id.listview_item_gridview1);
		xiawulist = (NoScrollListView) findViewById(R.id.listview_item_gridview2);
		zhouyi = (TextView) findViewById(R.id.zhouyi);
		zhouer = (TextView) findViewById(R.id.zhouer);
		zhousan = (TextView) findViewById(R.id.zhousan);
		zhousi = (TextView) findViewById(R.id.zhousi);
		zhouwu = (TextView) findViewById(R.id.zhouwu);
		zhouliu = (TextView) findViewById(R.id.zhouliu);
		zhouri = (TextView) findViewById(R.id.zhouri);
		currentdate = (TextView) findViewById(R.id.currentdate);
		// If any dateUtil call throws, no tab is highlighted and starttime may stay null, which
		// the tab handlers later pass on.
		try {
			currenttime = dateUtil.getCurrentDate();
			String s = dateUtil.dayForWeek1(currenttime);
			starttime = s;
			currentdate.setText(currenttime+dateUtil.dayForWeek(dateUtil.getCurrentDate()));
			zhoutime = dateUtil.dayForWeek(dateUtil.getCurrentDate());
			// Every compared literal starts with a space, so the label returned by dayForWeek must
			// carry it too. A match picks tab index 0 to 6, and an unmatched label selects
			// nothing.
			if(zhoutime.equals(" 周一")){
				setChioceItem(0);
			}else if(zhoutime.equals(" 周二")){
				setChioceItem(1);
			}else if(zhoutime.equals(" 周三")){
				setChioceItem(2);
			}else if(zhoutime.equals(" 周四")){
				setChioceItem(3);
			}else if(zhoutime.equals(" 周五")){
				setChioceItem(4);
			}else if(zhoutime.equals(" 周六")){
				setChioceItem(5);
			}else if(zhoutime.equals(" 周日")){
				setChioceItem(6);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		backbutton = (ImageView) findViewById(R.id.backbutton);
	}
	/**
	 * Builds a GET URL from classid and currenttime and tags the request with this activity. Only
	 * the callback below touches the views.
	 */
	private void refresh() {
		String url = "http://school.example/app/"+"getCourseList.action?";
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("classid").append("=").append(classid).append("&");
		sb.append("date").append("=").append(currenttime);
		OkHttpUtils.get().url(sb.toString()).tag(this).build()
				.execute(new StringCallback() {

					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);
						// The progress dialog opens before the request is sent; onAfter closes it
						// once the call has finished.
						ShowProgressDialog("请稍后...");

					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
						CloseProgressDialog();

					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// A network failure hides the whole timetable and shows the same toast
						// used for empty or unsuccessful replies.
						CloseProgressDialog();
						scrollview.setVisibility(View.GONE);
						Toast.makeText(TimetableBabyActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							// Expects an object with a result string and a msg array. A missing
							// key raises JSONException, which is handled at the bottom like a
							// failed reply.
							JSONObject jsonobj = new JSONObject(response);
							String result = jsonobj.getString("result");
							// Only the exact string success counts. Any other result hides the
							// lists and leaves the previous adapters in place.
							if (result.equals("success")) {
								ArrayList<HashMap<String, Object>> songList = new ArrayList<HashMap<String, Object>>();
								JSONArray shipuArray = jsonobj
										.getJSONArray("msg");
								for (int i = 0; i < shipuArray.length(); i++) {
									JSONObject shipuitem = (JSONObject) shipuArray
											.get(i);
									// Each entry copies three string fields. A row lacking any of
									// them aborts the whole parse before datalist or the adapters
									// change.
									HashMap<String, Object> dataimtes = new HashMap<String, Object>();
									dataimtes.put(
											"coursecontent",
											shipuitem
													.getString("coursecontent"));
									dataimtes.put("coursename",
											shipuitem.getString("coursename"));
									dataimtes.put("coursetype",
											shipuitem.getString("coursetype"));
									songList.add(dataimtes);
								}
								datalist = songList;
								
								// coursetype "0" fills the morning list, "1" the afternoon list
								ArrayList<HashMap<String, Object>> data1 = new ArrayList<HashMap<String, Object>>();
								ArrayList<HashMap<String, Object>> data2 = new ArrayList<HashMap<String, Object>>();
								ArrayList<HashMap<String, Object>> data3 = new ArrayList<HashMap<String, Object>>();
								ArrayList<HashMap<String, Object>> data4 = new ArrayList<HashMap<String, Object>>();
								// An empty msg array is treated the same as no data.
								if (datalist.size() == 0) {
									scrollview.setVisibility(View.GONE);
									Toast.makeText(TimetableBabyActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
									
								} else {
									// The adapter is re-created on every pass over the same data1
									// list, so the one left after the last pass shows every type 0
									// item. Types other than 0 or 1 appear in neither list. For
									// example, types 0, 1, 0 give two morning rows and one
									// afternoon row.
									for (int i = 0; i < datalist.size(); i++) {
										if(datalist.get(i).get("coursetype").equals("0")){
											data1.add(datalist.get(i));
										}										
									     ListViewAdapter adapter1 = new ListViewAdapter(TimetableBabyActivity.this,data1);								
									     zaoshanglist.setAdapter(adapter1);
									}	
								     for (int i = 0; i < datalist.size(); i++) {
										if(datalist.get(i).get("coursetype").equals("1")){
											data2.add(datalist.get(i));
										}	
									    
									    ListViewAdapter1 adapter1 = new ListViewAdapter1(TimetableBabyActivity.this,data2);								
									    xiawulist.setAdapter(adapter1);
									}
										// This is the only place the timetable becomes visible
										// again after a failure or empty reply has hidden it.
										scrollview.setVisibility(View.VISIBLE);
								}
							} else{
								scrollview.setVisibility(View.GONE);
								Toast.makeText(TimetableBabyActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							scrollview.setVisibility(View.GONE);
							Toast.makeText(TimetableBabyActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	/**
	 * All seven tab handlers follow the same order: highlight the tab, compute the date from
	 * starttime, show it with its weekday label, then refresh.
	 */
	@Override
	public void setListener() {
		zhouyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChioceItem(0);
				// If the date calculation throws, currenttime keeps the previously shown date, and
				// refresh still runs for that date.
				try {
					// The first tab applies dayForWeek1, the call that produced starttime, again
					// to starttime. The other tabs each use their own dateUtil getter.
					zhouyitime = dateUtil.dayForWeek1(starttime);
					currenttime = zhouyitime;
					currentdate.setText(currenttime+dateUtil.dayForWeek(currenttime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh();
			}
		});

		zhouer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChioceItem(1);
				try {
					zhouertime = dateUtil.getZhouerDate(starttime);
					currenttime = zhouertime;
					currentdate.setText(currenttime+dateUtil.dayForWeek(currenttime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh();
			}
		});
		zhousan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChioceItem(2);
				try {
					zhousantime = dateUtil.getZhousanDate(starttime);
					currenttime = zhousantime;
					currentdate.setText(currenttime+dateUtil.dayForWeek(currenttime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh();
			}
		});

		zhousi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChioceItem(3);
				try {
					zhousitime = dateUtil.getZhousiDate(starttime);
					currenttime = zhousitime;
					currentdate.setText(currenttime+dateUtil.dayForWeek(currenttime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh();
			}
		});

		zhouwu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChioceItem(4);
				try {
					zhouwutime = dateUtil.getZhouwuDate(starttime);
					currenttime = zhouwutime;
					currentdate.setText(currenttime+dateUtil.dayForWeek(currenttime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh();
			}
		});

		zhouliu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChioceItem(5);
				try {
					zhouliutime = dateUtil.getZhouliuDate(starttime);
					currenttime = zhouliutime;
					currentdate.setText(currenttime+dateUtil.dayForWeek(currenttime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh();
			}
		});

		zhouri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChioceItem(6);
				try {
					zhouritime = dateUtil.getZhouriDate(starttime);
					currenttime = zhouritime;
					currentdate.setText(currenttime+dateUtil.dayForWeek(currenttime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh();
			}
		});
		// The back button simply closes the activity.
		backbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Clears all seven tabs first so that exactly one stays selected with white text. An index
	 * outside 0 to 6 leaves every tab cleared.
	 */
	public void setChioceItem(int index) {
		clearChioce();
		if (index == 0) {
			zhouyi.setSelected(true);
			zhouyi.setTextColor(ContextCompat.getColor(this, R.color.white));
        	
		} else if (index == 1) {
			zhouer.setSelected(true);
			zhouer.setTextColor(ContextCompat.getColor(this, R.color.white));
		} else if (index == 2) {
			zhousan.setSelected(true);
			zhousan.setTextColor(ContextCompat.getColor(this, R.color.white));
		} else if (index == 3) {
			zhousi.setSelected(true);
			zhousi.setTextColor(ContextCompat.getColor(this, R.color.white));
		} else if (index == 4) {
			zhouwu.setSelected(true);
			zhouwu.setTextColor(ContextCompat.getColor(this, R.color.white));
			
			
		} else if (index == 5) {
			zhouliu.setSelected(true);
			zhouliu.setTextColor(ContextCompat.getColor(this, R.color.white));
			
		} else if (index == 6) {
			zhouri.setSelected(true);
			zhouri.setTextColor(ContextCompat.getColor(this, R.color.white));
			
		}
	}
	public void clearChioce() {
		// Resets every tab to unselected with grey #999999 text, the state setChioceItem builds
		// on.
		int color = Color.parseColor("#999999");
		zhouyi.setSelected(false);
		zhouer.setSelected(false);
		zhousan.setSelected(false);
		zhousi.setSelected(false);
		zhouwu.setSelected(false);
		zhouliu.setSelected(false);
		zhouri.setSelected(false);
		zhouyi.setTextColor(color);
		zhouer.setTextColor(color);
		zhousan.setTextColor(color);
		zhousi.setTextColor(color);
		zhouwu.setTextColor(color);
		zhouliu.setTextColor(color);
		zhouri.setTextColor(color);		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with result code 1 reloads the current date; any other result only
		// reaches the superclass.
		switch (requestCode) {
		case 1:
			if(resultCode == 1){
				refresh();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Renders morning rows from the list passed in, keeping a reference to the caller's list
	 * rather than a copy.
	 */
	class ListViewAdapter extends BaseAdapter {
		private ArrayList<HashMap<String, Object>> mList;
		private Context mContext;

		public ListViewAdapter(Context context,
				ArrayList<HashMap<String, Object>> ArrayList) {
			this.mContext = context;
			this.mList = ArrayList;
		}

		@Override
		public int getCount() {
			// A null list shows zero rows.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList == null ? null : mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call; convertView is not reused.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.xinban_shouye_kechengbiao_item_layout, null);
			ImageView detail = (ImageView) convertView.findViewById(R.id.detail);
			TextView name = (TextView) convertView
					.findViewById(R.id.textview1);
			name.setText(mList.get(position).get("coursename").toString());
			TextView content = (TextView) convertView
					.findViewById(R.id.textview2);
			final String textsize = mList.get(position).get("coursecontent").toString();
			// Course text longer than nine characters also shows the detail icon. For example, a
			// 12-character text gets the icon while a 9-character one does not. The text itself is
			// set in both branches.
			if(textsize.length()>9){
				content.setText(textsize);
				detail.setVisibility(View.VISIBLE);
				detail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The dialog is stored in the activity's detaildialog field so the yes
						// button's listener can dismiss that same instance. Opening another dialog
						// replaces the reference.
						detaildialog = new DetailDialog(TimetableBabyActivity.this);
						detaildialog.settitle(textsize);
						detaildialog.getyes().setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								detaildialog.dismiss();
							}
						});
						detaildialog.show();
					}
				});
			}else{
				content.setText(textsize);
			}
			return convertView;
		}

	}

	/**
	 * Works like ListViewAdapter, but inflates the afternoon row layout and is given the
	 * coursetype 1 list.
	 */
	class ListViewAdapter1 extends BaseAdapter {
		private ArrayList<HashMap<String, Object>> mList;
		private Context mContext;

		public ListViewAdapter1(Context context,
				ArrayList<HashMap<String, Object>> ArrayList) {
			this.mContext = context;
			this.mList = ArrayList;
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList == null ? null : mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflated anew for each row, like the morning adapter.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.xinban_shouye_kechengbiao_item_layout_xiawu, null);
			ImageView detail = (ImageView) convertView.findViewById(R.id.detail);
			TextView name = (TextView) convertView
					.findViewById(R.id.textview1);
			name.setText(mList.get(position).get("coursename").toString());
			TextView content = (TextView) convertView
					.findViewById(R.id.textview2);
			final String textsize = mList.get(position).get("coursecontent").toString();
			// Uses the same nine-character threshold as the morning adapter for showing the detail
			// icon.
			if(textsize.length()>9){
				content.setText(textsize);
				detail.setVisibility(View.VISIBLE);
				detail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Shares the activity's single detaildialog field with the morning
						// adapter, so the most recently opened dialog is the one the field refers
						// to.
						detaildialog = new DetailDialog(TimetableBabyActivity.this);
						detaildialog.settitle(textsize);
						detaildialog.getyes().setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								detaildialog.dismiss();
							}
						});
						detaildialog.show();
					}
				});
			}else{
				content.setText(textsize);
			}
			return convertView;
		}
	}
}
