/*
 * Hosts five post-list tabs in a sliding tab view and keeps them in step with media playback.
 * onCreateView builds one ACircleItemFragment per tab, each told by its INDEX argument which feed
 * to request, and registers this fragment as the pager's page-change listener. Switching pages or
 * pausing this fragment stops whatever VideoView or MusicView reports as currently playing.
 * Selecting a page also calls h() on that page's fragment. The five fragment fields are shared
 * between onCreateView, onPageSelected and h(), and stay null until the view is created.
 */
package com.mivolix.palmcon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.fragment.AbFragment;
import com.ab.view.sliding.AbSlidingTabView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.main.MainActivity;
import com.mivolix.palmcon.media.MusicView;
import com.mivolix.palmcon.media.VideoView;

import java.util.ArrayList;
import java.util.List;

public class ACircleFragment extends AbFragment implements ViewPager.OnPageChangeListener{
    /**
     * Cast in onCreateView; onPageSelected writes the selected position into its initialTab field.
     */
    private MainActivity activity = null;
    private ACircleItemFragment allFragment;
    private ACircleItemFragment videoFragment;
    private ACircleItemFragment imageFragment;
    private ACircleItemFragment textFragment;
    private ACircleItemFragment rankFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (MainActivity)this.getActivity();

        final AbSlidingTabView tabView = new AbSlidingTabView(this);
        // A limit of 5 is more than the four pages beside any selected one, so the pager keeps all
        // five tab fragments attached instead of destroying and recreating their views while
        // swiping.
        tabView.getViewPager().setOffscreenPageLimit(5);

        allFragment = new ACircleItemFragment();
        videoFragment = new ACircleItemFragment();
        imageFragment = new ACircleItemFragment();
        textFragment = new ACircleItemFragment();
        rankFragment = new ACircleItemFragment();

        // ACircleItemFragment reads INDEX to choose a feed: 0 for all posts, 5 for the ranking,
        // and 1 to 4 for a post type.
        Bundle bundle = new Bundle(); //创建Bundle对象
        bundle.putInt("INDEX", 0);        //装入数据
        allFragment.setArguments(bundle);     //Fragment设置Bundle

        bundle = new Bundle(); //创建Bundle对象
        bundle.putInt("INDEX", 1);        //装入数据
        videoFragment.setArguments(bundle);     //Fragment设置Bundle

        // The 图片 tab gets INDEX 3, which ACircleItemFragment maps to post type 2.
        bundle = new Bundle(); //创建Bundle对象
        bundle.putInt("INDEX", 3);        //装入数据
        imageFragment.setArguments(bundle);     //Fragment设置Bundle

        bundle = new Bundle(); //创建Bundle对象
        bundle.putInt("INDEX", 4);        //装入数据
        textFragment.setArguments(bundle);     //Fragment设置Bundle

        bundle = new Bundle(); //创建Bundle对象
        bundle.putInt("INDEX", 5);        //装入数据
        rankFragment.setArguments(bundle);     //Fragment设置Bundle

        // Fragments and titles are added in the same order, and that order gives the page
        // positions handled by the switch in onPageSelected: position 2 is imageFragment and
        // position 4 is rankFragment.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(allFragment);
        fragments.add(videoFragment);
        fragments.add(imageFragment);
        fragments.add(textFragment);
        fragments.add(rankFragment);

        List<String> tabs = new ArrayList<String>();
        tabs.add("全部");
        tabs.add("视频");
        tabs.add("图片");
        tabs.add("文字");
        tabs.add("排行");

        tabView.setTabTextColor(getResources().getColor(R.color.text_color_common));
        tabView.setTabSelectColor(getResources().getColor(R.color.text_color_common_blue));
        tabView.setTabBackgroundResource(R.drawable.tab_bg);
        tabView.setTabLayoutBackgroundResource(R.color.white);
        tabView.a(tabs, fragments);
        tabView.a(0, 20, 0, 20);
        tabView.setOnPageChangeListener(this);

        return tabView;
    }

    /*
    * 处理网络或服务器错误
    */
    @Override
    public void a() {
        // 设置重新刷新按钮数据
        this.e(R.drawable.ic_refresh);
        // The same refresh drawable goes to both e and f, while a and b receive a loading text and
        // a failure text.
        this.a("加载中...");
        this.f(R.drawable.ic_refresh);
        this.b("加载失败，请重试!");
    }


    /**
     *
     * 滚动状态下的回调函数
     *
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     *
     * 页面滚动时的回调函数
     *
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {


    }

    /**
     *
     * 页面切换后的回调函数
     *
     */
    @Override
    public void onPageSelected(int position) {
        // position runs from 0 to 4, following the order of the fragments list built in
        // onCreateView.
        activity.initialTab = position;
        //滚动时停止视频播放
        if(VideoView.getCurPlaying()  != null){
            VideoView.getCurPlaying().stop();
        }
        //滚动时停止音频播放
        if(MusicView.getCurPlaying()  != null){
            MusicView.getCurPlaying().stop();
        }
        // Each case calls h() on the newly shown tab. Exceptions are caught and dropped, so a
        // failure there does not stop the page change. A position outside 0 to 4 does nothing.
        switch (position) {
            case 0:
                try{
                    allFragment.h();
                }catch (Exception e){

                }

                break;
            case 1:
                try{
                    videoFragment.h();
                }catch (Exception e){

                }
                break;
            case 2:
                try{
                    imageFragment.h();
                }catch (Exception e){

                }
                break;
            case 3:
                try{
                    textFragment.h();
                }catch (Exception e){

                }
                break;
            case 4:
                try{
                    rankFragment.h();
                }catch (Exception e){

                }
                break;
        }
    }

    @Override
    public void h() {
        // allFragment is null until onCreateView has run; in that case this fragment calls its own
        // e() instead.
        if(allFragment != null){
            allFragment.h();
        }else{
            e();
        }
    }

    @Override
    public void onPause(){
        // Playback is stopped after super.onPause(), so leaving this screen ends whatever video
        // and audio VideoView and MusicView report as playing.
        super.onPause();
        //暂停时停止视频播放
        if(VideoView.getCurPlaying()  != null){
            VideoView.getCurPlaying().stop();
        }
        //暂停时停止音频播放
        if(MusicView.getCurPlaying()  != null){
            MusicView.getCurPlaying().stop();
        }
    }
}
