/*
 * Subclasses Gson's TypeToken to capture ArrayList<Menu>, so that ProfileSyncThread can parse the
 * login reply's menu array and keep the element type.
 */
package com.mivolix.palmcon.activity;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.Menu;

import java.util.ArrayList;

class MenuListType extends TypeToken<ArrayList<Menu>> {
    final ProfileSyncThread outer;

    MenuListType(ProfileSyncThread activity){
        this.outer=activity;
    }
}
