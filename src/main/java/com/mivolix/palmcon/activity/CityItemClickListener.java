/*
 * Item-click handler for CityListActivity's three-step region picker, where pickLevel decides what
 * a click means. The first two levels store the picked name, move to the next level, retitle the
 * screen and reload the list. The last level returns a province-city-district string as the
 * activity result, saves each part in shared preferences and finishes.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.model.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity activity;

    CityItemClickListener(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // pickLevel 0 picks a province, 1 a city, and 2 a district,
        // which completes the choice.
        switch (this.activity.pickLevel) {
            case 0:
                // Rows are offset by one from the shown list: position 3 reads item 2, and a
                // click on position 0 would throw.
                this.activity.selectedProvince = ((City) this.activity.cityAdapter.getItem(position - 1)).getName();
                // pickLevel must change before loadCities, because CityLoadCallback reads it to
                // choose which part of the city JSON to list.
                this.activity.pickLevel = 1;
                this.activity.setTitleText("选择城市");
                this.activity.searchEdit.setHint("中文/拼音搜索城市");
                this.activity.toastView.setText("点击后选择所在县或区:");
                this.activity.loadCities();
                return;
            case 1:
                this.activity.selectedCity = ((City) this.activity.cityAdapter.getItem(position - 1)).getName();
                this.activity.pickLevel = 2;
                this.activity.setTitleText("选择区域");
                this.activity.searchEdit.setHint("中文/拼音搜索县或区");
                this.activity.toastView.setText("点击后完成选择。");
                this.activity.loadCities();
                return;
            case 2:
                this.activity.selectedDistrict = ((City) this.activity.cityAdapter.getItem(position - 1)).getName();
                Intent data = new Intent();
                // For example, province A, city B and district C give A-B-C under the user_city
                // extra.
                data.putExtra("user_city", new StringBuilder(String.valueOf(this.activity.selectedProvince)).append("-").append(this.activity.selectedCity).append("-").append(this.activity.selectedDistrict).toString());
                this.activity.setResult(Activity.RESULT_OK, data);
                // The three parts are also written under temp_ keys, so they stay stored after
                // this screen finishes.
                AbSharedUtil.putString(this.activity, "temp_province", this.activity.selectedProvince);
                AbSharedUtil.putString(this.activity, "temp_city", this.activity.selectedCity);
                AbSharedUtil.putString(this.activity, "temp_aera", this.activity.selectedDistrict);
                this.activity.finish();
                return;
            // Any other level ignores the click.
            default:
                return;
        }
    }
}
