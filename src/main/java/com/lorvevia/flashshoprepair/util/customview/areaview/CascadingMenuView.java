/*
 * Shows three side-by-side lists of GetOpenCityEntity items for province, city and district, each
 * backed by its own MenuItemAdapter. The province list comes from the caller, while the city and
 * district lists start empty and are filled only through initCity and initArea. Clicking a
 * province empties both lower lists and asks GetDataListener for cities. Clicking a city empties
 * the district list and asks for districts. Clicking a district hands that item to the
 * CascadingMenuViewOnSelectListener.
 */
package com.lorvevia.flashshoprepair.util.customview.areaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;

import java.util.ArrayList;

/**
 * 省、市、区县三级级联菜单，点击区县一级时回调选中项
 * 
 */
public class CascadingMenuView extends LinearLayout {
	private ListView areaMenuListView;
	private MenuItemAdapter areaMenuListViewAdapter;

	private ListView cityMenuListView;
	private MenuItemAdapter cityMenuListViewAdapter;
	/**
	 * These lists are cleared and refilled in place and never reassigned, so they stay the same
	 * objects that were passed to the adapters in init.
	 */
	private ArrayList<GetOpenCityEntity> areaItem = new ArrayList<>();
	private ArrayList<GetOpenCityEntity> cityItem = new ArrayList<>();

	private ArrayList<GetOpenCityEntity> provinceMenuItem = new ArrayList<>();
	private ListView provinceMenuListView;
	private MenuItemAdapter provinceListViewAdapter;
	
	private CascadingMenuViewOnSelectListener mOnSelectListener;

	/**
	 * Nothing in this class changes these from 0. They set the first highlighted row and the
	 * scroll position used in setDefaultSelect.
	 */
	private int provincePosition = 0;
	private int cityPosition = 0;
	private int areaPosition = 0;
	
	Context mContext;
	/**
	 * While this is null, province and city clicks still clear the lists below them, but nothing
	 * ever refills them.
	 */
	GetDataListener getData;
	
	public CascadingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}
	
	/**
	 * The list is assigned before init so the province adapter is built on it. The AttributeSet
	 * constructor builds on the empty default list instead.
	 */
	public CascadingMenuView(Context context, ArrayList<GetOpenCityEntity> provinceMenuItem){
		super(context);
		this.provinceMenuItem = provinceMenuItem;
		mContext = context;
		init(context);
	}
	
	private void init(final Context context){
		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_region, this, true);
		
		provinceMenuListView = (ListView) this.findViewById(R.id.listView);
		cityMenuListView = (ListView)this.findViewById(R.id.listView2);
		areaMenuListView = (ListView) this.findViewById(R.id.listView3);
		
		provinceListViewAdapter = new MenuItemAdapter(context, provinceMenuItem, R.drawable.choose_item_selected_red, R.drawable.choose_eara_item_selector);
		provinceListViewAdapter.setTextSize(17);
		provinceListViewAdapter.setSelectedPositionNoNotify(provincePosition, provinceMenuItem);
		provinceMenuListView.setAdapter(provinceListViewAdapter);
		provinceListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The city and district adapters are created further down in init, but clicks only
				// arrive after init returns, so they are set by then. Clearing first keeps the
				// previous province's entries from showing while new data loads.
				cityItem.clear();
				cityMenuListViewAdapter.notifyDataSetChanged();
				areaItem.clear();
				areaMenuListViewAdapter.notifyDataSetChanged();
				if(getData != null) {
					// The numeric id is turned into a String by concatenating it with an empty
					// string.
					getData.getCity(provinceMenuItem.get(position).getName(), provinceMenuItem.get(position).getId()+"");
				}
			}
		});
		
		cityMenuListViewAdapter = new MenuItemAdapter(context, cityItem, R.drawable.choose_item_selected_red, R.drawable.choose_eara_item_selector);
		cityMenuListViewAdapter.setTextSize(17);
		cityMenuListViewAdapter.setSelectedPositionNoNotify(cityPosition, cityItem);
		cityMenuListView.setAdapter(cityMenuListViewAdapter);
		cityMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				areaItem.clear();
				areaMenuListViewAdapter.notifyDataSetChanged();
				if(getData != null) {
					getData.getArea(cityItem.get(position).getName(), cityItem.get(position).getId()+"");
				}
			}
		});
		
		areaMenuListViewAdapter = new MenuItemAdapter(context, areaItem, R.drawable.choose_plate_item_white, R.drawable.choose_plate_item_selector, true);
		areaMenuListViewAdapter.setTextSize(17);
		areaMenuListViewAdapter.setSelectedPositionNoNotify(areaPosition, areaItem);
		areaMenuListView.setAdapter(areaMenuListViewAdapter);
		areaMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes areaItem directly, so it matches the row the district
				// adapter was showing.
				GetOpenCityEntity menuItem = areaItem.get(position);
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(menuItem);
				}
			}
		});
		
		// This scrolls all three lists to row 0.
		setDefaultSelect();
	}

	/**
	 * 设置默认选中项
	 */
	public void setDefaultSelect() {
		provinceMenuListView.setSelection(provincePosition);
		cityMenuListView.setSelection(cityPosition);
		areaMenuListView.setSelection(areaPosition);
	}

	public void setCascadingMenuViewOnSelectListener(
			CascadingMenuViewOnSelectListener onSelectLisener) {
		mOnSelectListener = onSelectLisener;
	}
	
	/**
	 * 修改菜单内容
	 * @param menuItem
	 */
	public void setMenuProviceItem(Context context, ArrayList<GetOpenCityEntity> menuItem){
		// Re-runs init on an emptied view, which inflates the layout again and rebuilds all three
		// adapters. cityItem and areaItem keep their contents.
		this.provinceMenuItem = menuItem;
		// inflate attaches to this view, so without removeAllViews a second set of lists would be
		// added beside the first.
		removeAllViews();
		init(context);
	}
	
	public void setDataListener(GetDataListener getData){
		this.getData = getData;
	}

	/**
	 * 更新市数据
	 * @param newCityList
     */
	public void initCity(ArrayList<GetOpenCityEntity> newCityList){
		// A null newCityList makes addAll throw after the old entries are already cleared. An
		// empty one leaves the list blank. Either way the highlight returns to row 0.
		cityItem.clear();
		cityItem.addAll(newCityList);
		cityMenuListViewAdapter.notifyDataSetChanged();
		cityMenuListViewAdapter.setSelectedPositionNoNotify(0, cityItem);
	}

	/**
	 * 更新区县数据
	 * @param newAreaList
     */
	public void initArea(ArrayList<GetOpenCityEntity> newAreaList){
		// This works the same way as initCity, for the district list.
		areaItem.clear();
		areaItem.addAll(newAreaList);
		areaMenuListViewAdapter.notifyDataSetChanged();
		areaMenuListViewAdapter.setSelectedPositionNoNotify(0, areaItem);
	}

	/**
	 * 获取 市、区县 数据
	 */
	public interface GetDataListener {
		/**
		 * The view fills its city list only when the host answers by calling initCity. getArea
		 * likewise waits for initArea.
		 */
		void getCity(String provinceName, String provinceId);
		void getArea(String cityName, String cityId);
	}
}
