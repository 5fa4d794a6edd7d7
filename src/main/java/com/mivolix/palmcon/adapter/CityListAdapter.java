/*
 * Binds a list of City objects to rows of city_list_item, each showing the city name and, on the
 * first row of a letter group only, a letter header. getView asks getSectionForPosition for the
 * character code of the row's first letter. It then asks getPositionForSection, which scans from
 * the top for the first city whose uppercased first letter has that code, and shows the header
 * only when that index equals the row's own position. A header therefore appears once per letter
 * only when cities with the same letter sit next to each other.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.City;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    //存放的城市列表
    private List<City> cities = null;

    /**
     * The list is kept by reference, so replaceCities clears and refills the caller's list object
     * as well.
     */
    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        City city = cities.get(position);
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item, null);
            holder.letter = (TextView) convertView.findViewById(R.id.city_letter);
            holder.name = (TextView) convertView.findViewById(R.id.city_name);
            // The holder rides on the row's tag so a recycled row skips the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        /**
         * 根据position获取分类的首字母的Char ascii值
         */
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为此位置为该分类的第一个位置
        if (position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(city.getFirstLetter());
        } else {
            // GONE, not just hidden, so a recycled row that once carried a header takes no space
            // for it. Example: Baoding then Beijing gives section 66 for both, the scan returns 0,
            // and row 1 hides its letter.
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(cities.get(position).getName());
        return convertView;
    }

    public void replaceCities(List<City> cities) {
        // The held list is emptied and refilled in place rather than replaced, then
        // notifyDataSetChanged makes the list view rebind.
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns the first character as an int code, e.g. "B" gives 66, which getView passes
        // straight to getPositionForSection.
        return cities.get(i).getFirstLetter().charAt(0);
    }

    @Override
    public int getPositionForSection(int i) {
        // Linear scan from index 0, repeated for every bound row, so the first match is always the
        // earliest city with that letter.
        for (int index = 0; index < getCount(); index++) {
            if (cities.get(index).getFirstLetter().toUpperCase().charAt(0) == i) {
                return index;
            }
        }
        // -1 when no city matches, which never equals a real position, so getView hides the
        // header.
        return -1;
    }

    private String toSectionLetter(String name) {
        String letter = name.trim().substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]")) {
            return letter;
        } else {
            return "#";
        }
    }

    static final class CityViewHolder {
        public TextView letter;
        public TextView name;
    }
}
