/*
 * Builds the home screen in code as one vertical layout holding a banner carousel, a title with a
 * divider line, and a three-column menu grid. Menu entries live in the menus list. loadMenus fills
 * it either from bundled drawables and string arrays or, when shared preferences mark the user as
 * logged in, from stored '#'-separated strings. MenuAdapter renders that list behind a fixed first
 * cell. The isLogin flag set by loadMenus also tells the adapter how to read each icon string, and
 * onResume rebuilds the menus every time.
 */
package com.mivolix.palmcon.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.ab.view.sliding.AbSlidingPlayView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.api.CommunityApi;
import com.mivolix.palmcon.main.MainActivity;
import com.mivolix.palmcon.model.BannerItem;
import com.mivolix.palmcon.model.Menu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled in the view factory; activity stays null until then, which loadMenus checks.
 */
public class AHomeFragment extends AbFragment { MainActivity activity = null;
    LayoutInflater inflater = null;
    AbSlidingPlayView slidingPlayView = null;
    List<BannerItem> banners = null;
    private ApiClient2 dataManager = null;
    private LinearLayout rootLayout;//根布局
    int columnCount;
    int menuIndex;
    List<Menu> menus = new ArrayList<Menu>();
    int bannerIndex;
    private MenuAdapter menuAdapter;//布局适配器
    private com.ab.e.a_2 imageLoader;
    private Resources resources;//资源
    private boolean isLogin = false;
    private CommunityApi manager;
    DisplayImageOptions imageOptions;
    private int loginState = -1;
    /**
     * The call order fixes the layout: the banner is added first, then the title and line, then
     * the grid. loadMenus runs before addGridView creates menuAdapter, so at that point it only
     * fills the list, which the new adapter then reads. addBannerView builds slidingPlayView and
     * imageOptions before loadBanners sends its request.
     */
    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        a(true);
        activity = (MainActivity)this.getActivity();
        inflater = activity.mInflater;
        dataManager = new ApiClient2(activity);
        manager = new CommunityApi(activity);
        resources = getResources();
        rootLayout = new LinearLayout(activity);//初始化根节点
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(R.color.white);
        imageLoader = new com.ab.e.a_2(activity);
        imageLoader.a(R.drawable.pic_error);
        imageLoader.b(R.drawable.pic_error);
        imageLoader.c(R.drawable.pic_error);
        imageLoader.b(true);
        loadMenus();
        addBannerView();
        loadBanners();
        addTitleView();
        addGridView();
        //设置刷新按钮的点击处理
        a(new HomeRefreshListener(this));

        return rootLayout;
    }

    //添加一个标题
    private void addTitleView() {
        TextView title = new TextView(activity);
        // Height and left padding come from dimension resources, truncated to whole pixels by the
        // int cast; the text size is 16sp.
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.fragment_home_title_height)));
        title.setText("掌护宝宝");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding((int) resources.getDimension(R.dimen.fragment_home_title_pading), 0, 0, 0);
        title.setBackgroundColor(Color.WHITE);
        rootLayout.addView(title);
        // A full-width view with the line-height dimension and a faint yellow background serves as
        // a divider beneath the title.
        View line = new View(activity);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, (int) resources.getDimension(R.dimen.fragment_home_title_line_height));
        line.setLayoutParams(lineParams);
        line.setBackgroundResource(R.color.back_color_line_faintyellow);
        rootLayout.addView(line);
    }

    //加载首页菜单项
    public void loadMenus() {
        // activity is null until the view factory runs, so an earlier call does nothing.
        if (activity!=null) {
            // Clearing first stops repeated calls, one per onResume, from stacking duplicate
            // entries.
            menus.clear();
            isLogin = AbSharedUtil.getBoolean(activity,"isLogin",false);
            Log.v("ssbb", "添加按钮" + isLogin);
            if (isLogin == false) {//只是加载本地的非动态添加的图标
                // The loop runs over the titles array, so ids and the URL array need at least as
                // many entries, and ids holds eight drawables. Each icon is stored as the decimal
                // text of its resource id, which getView turns back into an int with
                // Integer.parseInt.
                int[] ids = new int[]{R.drawable.yuer_02,R.drawable.qingzi_03,
                        R.drawable.xinwen_04,R.drawable.jianjie_05,R.drawable.daijie_06,
                        R.drawable.shipu_07,R.drawable.kecheng_08,R.drawable.qingzigame_09};
                String[] titles=activity.getResources().getStringArray(R.array.home_menu_title);
                String[] urls=activity.getResources().getStringArray(R.array.home_menu_h5url);
                for (int i = 0; i < titles.length; i++) {
                    Menu item = new Menu();
                    item.setIco(String.valueOf(ids[i]));
                    item.setTitle(titles[i]);
                    item.setUrl(urls[i]);
                    menus.add(item);
                }
            } else {//登陆成功后开始加载动态修改显示动态配置的图标
                // Stored menus use a count under "size+" and one entry per key from "gege0" up to
                // "gege" plus size minus one. A size of -1 leaves menus empty and only refreshes
                // the adapter, so the grid shows just its fixed first cell.
                int size = AbSharedUtil.getInt(activity,"size+");
                if (size == -1) {
                    if (menuAdapter!=null) {
                        menuAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                for (int i = 0; i < size; i++) {
                    String entry = AbSharedUtil.getString(activity,"gege" + i);//再次拿到保存的标志字符串
                    // Each entry needs three '#'-separated fields: icon, title and URL. For
                    // "x#Title#y" the item gets icon x, title Title and URL y. split drops
                    // trailing empty fields, so "x#Title#" yields two fields and the third read
                    // throws ArrayIndexOutOfBoundsException.
                    String[] fields = entry.split("#");//切割
                    Menu item = new Menu();
                    item.setIco(fields[0]);//图标
                    item.setTitle(fields[1]);//标题
                    item.setUrl(fields[2]);//加载的URL地址
                    menus.add(item);
                }
            }
            // menuAdapter is null during the first call from the view factory; later calls redraw
            // the grid with the rebuilt list.
            if (menuAdapter!=null) {
                menuAdapter.notifyDataSetChanged();
            }
        }
    }
    //实例化布局增加适配器
    private void addGridView() {
        GridView gridView = new GridView(activity);
        gridView.setOnItemClickListener(new HomeMenuItemClickListener(this));
        gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With STRETCH_COLUMN_WIDTH the three columns share the full width, and the transparent
        // selector shows no pressed highlight.
        gridView.setNumColumns(3);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuAdapter = new MenuAdapter();
        gridView.setAdapter(menuAdapter);
        rootLayout.addView(gridView);
    }

    class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The extra cell is the fixed video entry at position 0, so grid position i shows
            // menus.get(i - 1).
            return menus.size()+1;
        }

        @Override
        public Object getItem(int i) {
            // Position 0 has no backing Menu, so callers of getItem get null for it.
            if (i==0) {
                return null;
            }else
            return menus.get(i-1);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        //管理布局显示数据
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Views are recycled through a ViewHolder stored as the view's tag, so inflation and
            // findViewById run only for newly created cells.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_grid_home, null);//外部引用布局
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (i == 0) {
                viewHolder.iconView.setImageResource(R.drawable.shipin_01);
                viewHolder.titleView.setText("宝宝视频");
            } else {
                Menu menu = menus.get(i - 1);
                viewHolder.titleView.setText(menu.getTitle());
                // The icon string is read according to isLogin. When logged out it is a resource
                // id parsed with Integer.parseInt; otherwise it is passed with the view to
                // imageLoader. loadMenus sets the flag and rebuilds menus in the same call, so the
                // flag matches the entries' format.
                if (isLogin == false) {
                    viewHolder.iconView.setImageResource(Integer.parseInt(menu.getIco()));
                } else {
                        imageLoader.a(viewHolder.iconView, menu.getIco());
                }
            }
            return convertView;
        }
    }
    static class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }

    //首页轮播广告区构建
    private void addBannerView() {
        slidingPlayView = new AbSlidingPlayView(getActivity());
        // The banner is 160 dp tall, converted to pixels for the device density by
        // AbViewUtil.dip2px.
        slidingPlayView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AbViewUtil.dip2px(activity, 160)));
        rootLayout.addView(slidingPlayView);
        slidingPlayView.setOnItemClickListener(new BannerClickListener(this));
        // Placeholders cover loading, an empty URI and failure. Images are stretched to the view,
        // cached in memory and on disk, follow EXIF orientation, and decode as RGB_565, two bytes
        // per pixel instead of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_loading)
                .showImageForEmptyUri(R.drawable.pic_error)
                .showImageOnFail(R.drawable.pic_error)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    void loadBanners() {
        dataManager.fetchBanners(new BannerLoadCallback(this), true);
    }

    /*
    * 处理网络或服务器错误
    */
    @Override
    public void a() {

        // 设置重新刷新按钮数据
        this.e(R.drawable.ic_refresh);
        this.a("加载中...");
        this.f(R.drawable.ic_refresh);
        this.b("加载失败，请重试!");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up any change to the stored login flag or menu entries
        // since the view was built.
        loadMenus();
    }

    //处理刷新
    public void refreshFragment(AHomeFragment fragment) {
        // Acts on the fragment passed in, which need not be this one. Its h() is called with any
        // exception dropped, and only a null argument makes this fragment call its own e().
        if (fragment != null) {
            try {
                fragment.h();
            } catch (Exception e) {
            }
        } else {
            e();
        }
    }
}
