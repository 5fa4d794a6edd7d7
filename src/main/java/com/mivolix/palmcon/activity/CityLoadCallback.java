/*
 * Loader for CityListActivity's region list. Its a() picks names out of the activity's cityJson
 * according to pickLevel and turns them into City objects. Its a(List) puts those objects into
 * cityList, closes the load dialog and passes the list to the adapter.
 */
package com.mivolix.palmcon.activity;

import com.ab.h.c_2;
import com.ab.util.AbJsonUtil;
import com.mivolix.palmcon.model.City;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.List;

class CityLoadCallback extends c_2 {
    final CityListActivity activity;

    CityLoadCallback(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public List<?> a() {
        List<?> list = null;
        CityNameListTypeToken cityNameListTypeToken = new CityNameListTypeToken(this);

        switch (activity.pickLevel) {
            case 0:
                // Level 0 reads the province names under key p.
                list = activity.toCityList(AbJsonUtil.fromJson(JsonUtils.getStringValue(activity.cityJson, "p"), cityNameListTypeToken));
                break;
            case 1:
                // Level 1 looks up the selected province inside the object under key c.
                list = activity.toCityList(AbJsonUtil.fromJson(JsonUtils.getStringValue(JsonUtils.getStringValue(activity.cityJson, "c"), activity.selectedProvince), cityNameListTypeToken));
                break;
            case 2:
                // Level 2 keys the object under a by province and city joined with a dash, such as
                // A-B.
                list = activity.toCityList(AbJsonUtil.fromJson(JsonUtils.getStringValue(JsonUtils.getStringValue(activity.cityJson, "a"), new StringBuilder(String.valueOf(activity.selectedProvince)).append("-").append(activity.selectedCity).toString()), cityNameListTypeToken));
                break;
        }
        // Any other pickLevel leaves list null.
        return list;
    }

    @Override
    public void a(List<?> result) {
        // cityList is cleared first, so names from the previous level do not remain.
        activity.cityList.clear();
        activity.cityList.addAll((List<City>) result);
        activity.loadDialog.c();
        activity.cityAdapter.replaceCities(activity.cityList);
    }
}
