/*
 * Shows one post in full as a list header, with its paged comments below and a bottom bar for
 * writing a new one. The post comes in as a Serializable CircleItem under "CIRCLE_ITEM" and is
 * needed by bindHeader and by every comment request. bindHeader adds the header before setAdapter,
 * then the first page is requested. Pull-down requests firstPage and resets pageIndex, and pull-up
 * raises pageIndex before requesting. Sending a comment first checks the stored login flag, sends
 * the text, and raises the shown comment count without waiting for the reply.
 */
package com.mivolix.palmcon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbAppUtil;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbBottomBar;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.CommentListAdapter;
import com.mivolix.palmcon.api.CommunityApi;
import com.mivolix.palmcon.customview.CircleImageView;
import com.mivolix.palmcon.global.MyApplication;
import com.mivolix.palmcon.media.MusicView;
import com.mivolix.palmcon.media.VideoView;
import com.mivolix.palmcon.model.CircleItem;
import com.mivolix.palmcon.model.CommentItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：评论界面 
 *
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener,
		AbPullToRefreshView.a_2,AbPullToRefreshView.b_2 {

	private MyApplication app = null;

	private AbBottomBar bottomBar;
	private AbTitleBar titleBar;
	private LayoutInflater inflater = null;

	AbPullToRefreshView refreshView = null;
	private ListView listView = null;
	List<CommentItem> comments = null;
	CommentListAdapter adapter=null;
	private CommunityApi commentService;
	/**
	 * This is the comment page last requested; refresh sets it back to 1.
	 */
	private int pageIndex=1;

	private com.ab.e.a_2 picLoader = null;
	private com.ab.e.a_2 avatarLoader = null;
	/**
	 * This is the width given to a picture post, in pixels.
	 */
	private int imageMaxWidth;

	private EditText contentEdit;
	CircleItem item;
	CircleImageView avatarView;
	TextView nicknameView,timeView,titleView;
	VideoView videoView;
	MusicView musicView;
	//标签
	LinearLayout tagsLayout;
	//点赞、转发、收藏、评论
	CheckBox praiseBox,shareBox,collectBox,commentBox;
	//评论数
	int commentCount;
	//刷新时请求的页码
	private int firstPage=1;
	ImageView tagImage,pictureView;
	int mediaPosition;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MyApplication) this.getApplication();
		inflater =mInflater;
		setAbContentView(R.layout.comments);
		//评论活动接口
		commentService=new CommunityApi(CommentActivity.this);


        // Screen width minus a 16dp margin dimension. For example, 1080 px minus 48 px (16dp at 3x
        // density) gives 1032.
        imageMaxWidth=AbAppUtil.getDisplayMetrics( this).widthPixels- getResources().getDimensionPixelOffset(R.dimen.common_margin_16dp);

		//初始化图片加载器
		picLoader = new com.ab.e.a_2(CommentActivity.this);
		picLoader.a(R.drawable.pic_loading);
		picLoader.b(R.drawable.pic_error);
		picLoader.c(R.drawable.pic_error);
		picLoader.b(true);

		avatarLoader=new com.ab.e.a_2(CommentActivity.this);
		//设置图片大小
		avatarLoader.e(72);
		avatarLoader.f(72);
		avatarLoader.a(R.drawable.ic_touxiang);
		avatarLoader.b(R.drawable.ic_touxiang);
		avatarLoader.c(R.drawable.ic_touxiang);

		// 得到动态数据
		Bundle bundle= getIntent().getExtras();
		// The intent must carry extras holding a CircleItem under "CIRCLE_ITEM"; the lines below
		// read item without a null check.
		item= (CircleItem)  bundle.getSerializable("CIRCLE_ITEM");

		//下拉刷新对象
		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		listView = (ListView) findViewById(R.id.mListView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setHeaderProgressBarDrawable(  this.getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setFooterProgressBarDrawable(  this.getResources().getDrawable(R.drawable.progress_circular));
        
        initTitleBar();
		initBottomBar();

		//初始化头部数据
		bindHeader();

		//列表数据
		comments=new ArrayList<>();
		adapter=new CommentListAdapter(CommentActivity.this,comments);
		listView.setAdapter(adapter);
		//刷新更新数据
		refreshComments();
	}

	/**
	 * 刷新评论
	 */
	public void refreshComments(){
		pageIndex=1;
		// firstPage is 1 and is never changed here, so refresh always asks for the first page of
		// this post's comments.
		commentService.requestCommentList(firstPage,item.getPostId(), new CommentRefreshCallback(this), true);
	}

	/**
	 * 加载更多的评论
	 */
	public void loadMoreComments(){
		// The page is raised before the request, so repeated pulls ask for 2, 3, 4 and so on.
		pageIndex += 1 ;
		//请求数据
		commentService.requestCommentList(pageIndex,item.getPostId(), new CommentLoadMoreCallback(this), true);
	}

	/**
	 * 绑定头部
	 */
	private void bindHeader() {
		//显示动态内容
		View headerView=View.inflate(this,R.layout.activity_comment,null);

		avatarView=(CircleImageView)headerView.findViewById(R.id.iv_headimg);
		nicknameView=(TextView) headerView.findViewById(R.id.tv_nickname);
		timeView=(TextView)headerView.findViewById(R.id.tv_time);
		titleView=(TextView)headerView.findViewById(R.id.tv_title);
		videoView=(VideoView)headerView.findViewById(R.id.vv_video);
		musicView=(MusicView)headerView.findViewById(R.id.mv_sound);
		pictureView=(ImageView)headerView.findViewById(R.id.iv_picture);
		tagImage=(ImageView)headerView.findViewById(R.id.iv_tagimg);

		tagsLayout=(LinearLayout) headerView.findViewById(R.id.ll_tags);
		//收藏、转赞、分享、评论
		praiseBox=(CheckBox)headerView.findViewById(R.id.cb_praise);
		shareBox=(CheckBox)headerView.findViewById(R.id.cb_share);
		collectBox=(CheckBox)headerView.findViewById(R.id.cb_collect);
		commentBox=(CheckBox)headerView.findViewById(R.id.cb_comment);

		//设置事件监听
		avatarView.setOnClickListener(this);
		praiseBox.setOnClickListener(this);
		shareBox.setOnClickListener(this);
		collectBox.setOnClickListener(this);
		commentBox.setOnClickListener(this);

		//显示数据
		nicknameView.setText(item.getAlias());
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// createTime is in seconds. Multiplying by 1000L forces long arithmetic; for example,
		// 1,500,000,000 × 1000 would overflow an int.
		timeView.setText(formatter.format(new Date(item.getCreateTime()*1000L)));
		titleView.setText(item.getPostText());

		//显示标签
		if(!TextUtils.isEmpty(item.getLabel())){
			//标签内容，通过|分割
			String[] tags=item.getLabel().split("\\|");
			//移出所有视图
			tagsLayout.removeAllViews();
			//生成TextView
			TextView textView;
			//宽带和高度
			LinearLayout.LayoutParams lp;
			//添加
			for(int i=0;i<tags.length;i++){
				textView = new TextView(this);
				//垂直居中
				textView.setGravity(Gravity.CENTER_VERTICAL);
				//设置颜色
				textView.setTextColor(getResources().getColor(R.color.text_color_common_blue));
				//大小
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_item_tag));
				//设置文本
				textView.setText("#"+tags[i]+"#");
				//默认高、宽
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each tag gets an 8dp left margin and no other margins.
				lp.setMargins((int) AbViewUtil.dip2px(this, 8), 0,0, 0);
				tagsLayout.addView(textView, lp);
			}
		}

		//网络加载图片
		avatarLoader.a(avatarView, null, item.getUserIcon());
		//点赞赞数
		praiseBox.setText(String.valueOf(item.getPraise()));
		shareBox.setText(String.valueOf(item.getShare()));
		collectBox.setText(String.valueOf(item.getFavorite()));
		//评论数
		commentCount=item.getComment();
		commentBox.setText(String.valueOf(commentCount));

		//判断是否已经点赞
		if(item.getIsPraise()==1){
			praiseBox.setChecked(true);
			praiseBox.setClickable(false);
		}else{
			praiseBox.setChecked(false);
			praiseBox.setClickable(true);
		}
		//是否已经被收藏
		if(item.getIsFavorite()==1){
			collectBox.setChecked(true);
		}else{
			collectBox.setChecked(false);
		}

		//显示某种内容：2图片，3声音，4视频
		switch (item.getType()){
			case 2:
				pictureView.setVisibility(View.VISIBLE);
				videoView.setVisibility(View.GONE);
				musicView.setVisibility(View.GONE);
				int scaleWidth=0,scaleHeight=0;
				// Without both dimensions, width and height stay 0. Otherwise the height keeps the
				// aspect ratio: an 800×600 picture at width 1032 gets 1032 × 600 / 800 = 774,
				// using integer division.
				if(item.getPicWidth()>0&&item.getPicHeight()>0){
					scaleWidth=imageMaxWidth;
					scaleHeight=scaleWidth*item.getPicHeight()/item.getPicWidth();
				}
				//如果是长图片
				if(item.getPicHeight()>2048){
					pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}else{
					pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				//设置图片的大小
				picLoader.e(scaleWidth);
				picLoader.f(scaleHeight);
				//加载图片
				picLoader.a(pictureView,null,item.getPicUrl());
				break;
			// Sound and video share this branch; the inner check decides which of the two views is
			// shown.
			case 3:
			case 4:
				if(item.getType()==3){
					musicView.setVisibility(View.VISIBLE);
					musicView.setPosition(mediaPosition);
					//设置声音资源
					musicView.setSourceUrl(item.getSourceUrl());
					musicView.setFirstFrame(item.getPicUrl());
					videoView.setVisibility(View.GONE);
					pictureView.setVisibility(View.GONE);
				}else {
					videoView.setVisibility(View.VISIBLE);
					videoView.setPosition(mediaPosition);
					videoView.setSourceUrl(item.getSourceUrl());
					videoView.setFirstFrame(item.getPicUrl());
					musicView.setVisibility(View.GONE);
					pictureView.setVisibility(View.GONE);
				}
				break;
		}

		// The header is added last, once every view in it has been bound.
		listView.addHeaderView(headerView);
	}

	private void initTitleBar() {
		titleBar=getTitleBar();
		//大标题
		titleBar.setTitleText("评论");
		//返回图标
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.setTitleBarBackground(R.color.white);
        titleBar.a(10, 0, 0, 0);
		//没有右边图标
        getPublishButton().setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化底部
	 */
	private void initBottomBar() {
		//底部工具栏
		bottomBar = getBottomBar();
		// inflater was set from mInflater in onCreate, so initBottomBar must run after that
		// assignment.
		View view=inflater.inflate(R.layout.commentxml, null);
		bottomBar.setBottomView(view);
		contentEdit=(EditText)view.findViewById(R.id.content);
		view.findViewById(R.id.send).setOnClickListener(this);
	}

	@Override
	public void a(AbPullToRefreshView view) {
		loadMoreComments();
	}

	@Override
	public void b(AbPullToRefreshView view) {
		refreshComments();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){

			//发送
			case R.id.send:
				// The login flag defaults to false, so a missing preference sends the user to
				// LoginActivity.
				boolean isLogin = AbSharedUtil.getBoolean(this, "isLogin", false);
				if (!isLogin) {// 不在登录，去登。
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}else{
					// The text is trimmed, so input made only of spaces counts as empty.
					String msg = contentEdit.getText().toString().trim();
					if (!TextUtils.isEmpty(msg)) {
						sendComment(msg);
						// The local count is raised as soon as the request is sent, not when the
						// reply arrives.
						commentCount++;
						commentBox.setText(String.valueOf(commentCount));
						contentEdit.setText("");
					} else {
						Toast.makeText(this, "您还未输入任何评论内容", Toast.LENGTH_SHORT).show();
						contentEdit.setText("");
					}
					// The keyboard is closed only when logged in. When not logged in, control
					// falls through to default, which only breaks.
					closeInput(v);
					break;
				}
			default:
				break;
		}
	}

	/**
	 * 关闭输入法
	 * @param view
	 */
	public void closeInput(View view){
		//关闭输入法
		InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The clicked view's window token identifies the window whose soft keyboard is hidden.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	/**
	 * 评论
	 * @param msg
	 */
	public void sendComment(String msg){
		// The sender id is read from "user_uid" when each comment is sent.
		int userid = AbSharedUtil.getInt(this,"user_uid");
		commentService.requestAddComment(userid,item.getPostId(), msg,new SendCommentCallback(this), true);
	}

}
