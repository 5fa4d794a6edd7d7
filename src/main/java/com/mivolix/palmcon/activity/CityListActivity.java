/*
 * Shows a searchable picker of provinces and cities whose source text is read from the bundled
 * city.json asset. onCreate loads that text, hides a list header, attaches an adapter that starts
 * empty, a click listener, a loading dialog and a search watcher. The two toCityList overloads
 * turn raw names into City objects tagged with an uppercase pinyin initial and sort them.
 * filterCities matches the typed text against cityList and replaces the adapter's contents with
 * the sorted matches. cityList is left empty by onCreate, so until it is filled every search shows
 * nothing.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.util.AbCharacterParser;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbLogUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.CityListAdapter;
import com.mivolix.palmcon.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：城市选择器 </br>
 */
public class CityListActivity extends BaseActivity{

	//数据类型
	private final static int TYPE_NONE	= 0;
	private final static int TYPE_PROVINCE = 1;
	private final static int TYPE_CITY	= 2;

	//选中的省、市、区
	String selectedProvince,selectedCity,selectedDistrict;
	//城市json
	String cityJson;

	//查询Toast
	TextView toastView;

	//城市列表
	List<City> cityList = null;

	//UI相关
	private ListView listView = null;
	//搜索框
	EditText searchEdit = null;
	//适配器
	CityListAdapter cityAdapter = null;
	//加载框
	AbLoadDialogFragment loadDialog = null;

	//选择的层级：0省份，1城市，2县或区
	int pickLevel = 0;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.city_list);

        // The whole asset is read here, on the main thread, as UTF-8 text; nothing is parsed at
        // this point.
        cityJson = AbFileUtil.readAssetsByName(this,"city.json", "UTF-8");

        setTitleText("选择省份");//标题

        //初始化View
        listView = (ListView)findViewById(R.id.listView);
        // The header is inflated with no parent and then hidden. A GONE header still takes list
        // position 0, so item click positions are offset by one.
        View headerView = LayoutInflater.from(this).inflate(R.layout.city_header, null);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);

        //查询
        searchEdit = (EditText)findViewById(R.id.editText);

        //查询Toast
        toastView = (TextView)findViewById(R.id.tv_toast);
        //查询Toast
        toastView.setText("点击后选择所在城市:");
        //输入框提示语
        searchEdit.setHint("中文/拼音搜索省份或直辖市");

        //城市列表
        cityList = new ArrayList<>();

        //城市适配器
        cityAdapter = new CityListAdapter(this, new ArrayList<City>());
        // The adapter gets its own empty list, separate from cityList; only filterCities changes
        // what it shows.
        listView.setAdapter(cityAdapter);

        //点击事件
        listView.setOnItemClickListener(new CityItemClickListener(this));

        //加载框
        loadDialog = AbDialogUtil.showLoadDialog(this, R.drawable.ic_refresh, "查询中...");
        loadDialog.a(new LoadDialogCallback(this));

        //搜索框的文本变化实时监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }
	
	
	/**
	 * 在后台任务中加载城市
	 */
	public void loadCities() {
		AbLogUtil.prepareLog(CityListActivity.class);

		com.ab.h.a_2 taskPool = com.ab.h.a_2.a();
		com.ab.h.b_2 taskItem = new com.ab.h.b_2();
		taskItem.a(new CityLoadCallback(this));

		taskPool.execute(taskItem);


	}
	
	
	/**
	 * 转化城市列表
	 * @param list
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	List<City> toCityList(List<String> list){
		// Each name becomes a City whose letter is the first character of its pinyin, uppercased.
		// A name whose pinyin starts with "b" gets "B"; a leading digit or symbol gets "#".
		List<City> cList = new ArrayList<>();
		
		AbCharacterParser characterParser = AbCharacterParser.getInstance();    //汉字转拼音工具
		
		for (int i = 0; i < list.size(); i++) {
			City city = new City();
			city.setName(list.get(i));
			
			// This needs a non-empty pinyin result, because substring(0, 1) throws on an empty
			// string.
			String firstLetter = characterParser.getSelling(list.get(i)).substring(0, 1).toUpperCase(); //获取首字母并大写
			
			if (firstLetter.matches("[A-Z]")) {//只取a~z,A~Z
				city.setFirstLetter(firstLetter.toUpperCase());
			}else {
				city.setFirstLetter("#");
			}
			
			cList.add(city);
		}
		// The list is sorted in place by City's own ordering, which is why City must be
		// Comparable.
		Collections.sort(cList);
		
		return cList;
	}
	
	/**
	 * 转化城市列表
	 * @param arr
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	List<City> toCityList(String[] arr){
		// Same conversion as the List overload, applied to an array.
		List<City> cList = new ArrayList<>();
		
		AbCharacterParser characterParser = AbCharacterParser.getInstance();    //汉字转拼音工具
		
		for (int i = 0; i < arr.length; i++) {
			City city = new City();
			city.setName(arr[i]);
			
			String firstLetter = characterParser.getSelling(arr[i]).substring(0, 1).toUpperCase(); //获取首字母并大写
			
			if (firstLetter.matches("[A-Z]")) {//只取a~z,A~Z
				city.setFirstLetter(firstLetter.toUpperCase());
			}else {
				city.setFirstLetter("#");
			}
			
			cList.add(city);
		}
		Collections.sort(cList);
		
		return cList;
	}
	
	
	/**
	 * 根据msg查询结果
	 */
	void filterCities(String msg){
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		
		List<City> filterCityList = new ArrayList<>();
		
		// A null or empty query skips the loop, so the adapter is cleared rather than shown the
		// full list.
		if(!TextUtils.isEmpty(msg)){
			//查询
			for (City city : cityList) {
				String cityName = city.getName();
				
				// A city matches if the query occurs anywhere in its name, or if its pinyin starts
				// with the query. The pinyin test is a case-sensitive prefix check, so "bei"
				// matches a pinyin of "beijing", but "jing" does not.
				if (cityName.indexOf(msg) != -1 || characterParser.getSelling(cityName).startsWith(msg)) {
					filterCityList.add(city);
				}
			}
		}
		
		//更新
		Collections.sort(filterCityList);
		// The adapter receives the new list; cityList itself is not changed.
		cityAdapter.replaceCities(filterCityList);
	}
	


}
