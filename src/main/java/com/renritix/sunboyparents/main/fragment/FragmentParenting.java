/*
 * Shows a paged article list under an auto-scrolling image carousel, with a two-tab bar that
 * floats at the top once the list scrolls. initView builds the carousel header and the
 * RecyclerView adapter, then requests page 0; setListener wires pull-to-refresh, scroll-to-bottom
 * paging and the tab clicks. addData fetches a page over HTTP, parses it with Gson and posts it to
 * handler, which either replaces or appends to parentingBean and passes the whole list to the
 * adapter. pageid is shared by these paths: it is raised before a load-more request and lowered
 * again when that request fails. The carousel runs on heardHandler, which re-posts itself every 3
 * seconds until the view is destroyed.
 */
package com.renritix.sunboyparents.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.parenting.adapter.HeardViewPagerAdapter;
import com.renritix.sunboyparents.parenting.adapter.ParentingRecyclerAdapter;
import com.renritix.sunboyparents.parenting.bean.ParentingBean;
import com.renritix.sunboyparents.parenting.bean.ParentingHearderBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 亲子首页
 */
public class FragmentParenting extends BaseFragment {
    //刷新数据
    private final static int TYPE_REFRESH = 1;
    //加载更多
    private final static int TYPE_LOADMORE = 2;
    //加载头部
    private final static int TYPE_HEARD = 3;
    /**
     * Set by the Context overload of onAttach and used for toasts, for inflating the header and
     * for the layout manager.
     */
    private Context context;
    private Activity activity;

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commenTitleLayout;

    @BindView(R.id.recycler_parentingw_base)
    RecyclerView recyclerLayout;
    @BindView(R.id.swiprefrash_parentingw_base)
    SwipeRefreshLayout swipRefreshLayout;
    @BindView(R.id.layout_parenting_gone)
            LinearLayout layoutGone;//滚动后显示的悬浮tab栏
    @BindView(R.id.tv_parentingfrag_tab1)
            TextView tvParentingfragTab1;//用于显示的tab1
    @BindView(R.id.iv_parentingfrag_tabline1)
            ImageView ivParentingfragTabline1;//用于显示默认的tabline
    @BindView(R.id.tv_parentingfrag_tab2)
            TextView tvParentingfragTab2;//用于显示的tab2
    @BindView(R.id.iv_parentingfrag_tabline2)
            ImageView ivParentingfragTabline2;//用于显示默认的tabline
    //处理列表数据的Handler
    private Handler handler;
    //RecyclerView布局管理器
    private LinearLayoutManager linearLayoutManager;
    //顶部轮播
    private View heardView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; a missing "height" key reads as
        // 0, and getHeight subtracts this value as the bottom bar height.
        bottomHeight = getArguments().getInt("height");
        // Created in onCreate, this Handler runs on the main thread's Looper, so the adapter and
        // the refresh spinner are only touched here; msg.what carries the request type and msg.obj
        // the parsed ParentingBean.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                try {
                    // A refresh replaces parentingBean outright; the second setDatas argument is
                    // true while pages remain, e.g. allpagesize 3 and pageid 0 gives 3 > 1, true.
                    if (msg.what == TYPE_REFRESH) {
                        parentingBean = (ParentingBean) msg.obj;
                        if ("success".equals(parentingBean.getResult())) {
                            parentingRecyclerAdapter.setDatas(parentingBean.getMessage(), parentingBean.getAllpagesize() > pageid + 1 ? true : false);
                        } else {
                            Toast.makeText(context, "数据加载出错，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                        // The spinner is stopped whether or not the result was "success".
                        swipRefreshLayout.setRefreshing(false);
                    } else if (msg.what == TYPE_LOADMORE) {
                        ParentingBean bean = (ParentingBean) msg.obj;
                        if ("success".equals(bean.getResult())) {
                            // The new page's items are appended to the list already held, so the
                            // adapter always receives the full accumulated list rather than one
                            // page.
                            if (parentingBean != null) {
                                parentingBean.getMessage().addAll(bean.getMessage());
                            }
                            parentingRecyclerAdapter.setDatas(parentingBean.getMessage(), parentingBean.getAllpagesize() > pageid + 1 ? true : false);
                        } else {
                            // A rejected page is rolled back so the next scroll to the bottom asks
                            // for the same page again.
                            pageid--;
                            Toast.makeText(context, "数据加载出错，请刷新", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying a result is only logged; the list keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }
        };


        // Shared by the floating tab bar and the adapter, which receives it in its constructor;
        // the tv_yuertwo ids are handled like the floating tabs so both tab bars switch together.
        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == null) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.tv_parentingfrag_tab1:
                    case R.id.tv_yuertwo_tab1:
                        // Pull-to-refresh is available only while tab 1 is shown; the chosen tab
                        // gets title_bg text and underline, the other grey text and a white
                        // underline.
                        swipRefreshLayout.setEnabled(true);
                        parentingRecyclerAdapter.showTab(1);
                        tvParentingfragTab1.setTextColor(getResources().getColor(R.color.title_bg));
                        tvParentingfragTab2.setTextColor(getResources().getColor(R.color.grey));
                        ivParentingfragTabline1.setBackgroundColor(getResources().getColor(R.color.title_bg));
                        ivParentingfragTabline2.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case R.id.tv_parentingfrag_tab2:
                    case R.id.tv_yuertwo_tab2:
                        swipRefreshLayout.setEnabled(false);
                        parentingRecyclerAdapter.showTab(2);
                        tvParentingfragTab2.setTextColor(getResources().getColor(R.color.title_bg));
                        tvParentingfragTab1.setTextColor(getResources().getColor(R.color.grey));
                        ivParentingfragTabline2.setBackgroundColor(getResources().getColor(R.color.title_bg));
                        ivParentingfragTabline1.setBackgroundColor(getResources().getColor(R.color.white));
                        break;

                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parenting;
    }

    @Override
    public void initView() {
        // Order matters: setHeardView must fill heardView before the adapter is given it, and
        // RefreshData runs last because its result is delivered to that adapter.
        commenTitle.setText("教育资讯");
        swipRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        linearLayoutManager = new LinearLayoutManager(context);

        //头部设置
        setHeardView();


        parentingRecyclerAdapter = new ParentingRecyclerAdapter(clickListener);
        //设置头部
        parentingRecyclerAdapter.setHeardView(heardView);
        //设置内容区高度
        parentingRecyclerAdapter.setResourceHeight(getHeight());
        // getHeight needs bottomHeight from onCreate and the header height, so the content height
        // is set only once both exist.
        recyclerLayout.setHasFixedSize(true);
        recyclerLayout.setItemAnimator(new DefaultItemAnimator());
        recyclerLayout.setLayoutManager(linearLayoutManager);
        recyclerLayout.setAdapter(parentingRecyclerAdapter);

        //加载数据
        RefreshData();

    }

    /**
     * 设置View监听事件
     */
    @Override
    public void setListener() {
        // A pull reloads page 0 of the list and the carousel images together.
        swipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //每次下拉到顶部刷新重新加载数据
                RefreshData();

                addHeardData();

            }
        });
        //滑动监听
        recyclerLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Requests the next page only when scrolling has stopped with the last item on
                // screen and more pages exist; e.g. allpagesize 3 and pageid 2 gives 3 > 3, false,
                // so no request. parentingBean is null until the first page arrives, which blocks
                // paging before then.
                if (parentingBean != null && parentingBean.getAllpagesize() > pageid + 1 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == parentingRecyclerAdapter.getItemCount()) {
                    //挨着底部自己加载更多
                    LoadMoreData();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // The floating tab bar appears once position 0 has scrolled out of view and hides
                // again when it returns.
                if (firstVisibleItem >= 1) {
                    layoutGone.setVisibility(View.VISIBLE);
                } else {
                    layoutGone.setVisibility(View.GONE);
                }

            }
        });

        tvParentingfragTab1.setOnClickListener(clickListener);
        tvParentingfragTab2.setOnClickListener(clickListener);

    }

    /** 下拉刷新状态 */
    private void RefreshData() {
        // Paging restarts at page 0; the spinner is stopped later by handler or by onError.
        swipRefreshLayout.setRefreshing(true);
        pageid = 0;
        addData(TYPE_REFRESH);
    }

    /** 上拉加载更多状态 */
    private void LoadMoreData() {
        // pageid is raised before the request so addData asks for the next page; both failure
        // paths undo it.
        pageid++;
        addData(TYPE_LOADMORE);

    }

    //请求分页数据，结果交给handler处理
    private void addData(int type) {
        StringBuilder url = new StringBuilder("http://manage.parenting.example/app/");
        // Builds a GET for page pageid with 10 items per page and an empty classid, e.g.
        // pageindex=2 asks for the third page of ten.
        url.append("getCmsResourceArticleList.action?").append("loginversion=").append("0").append("&classid=").append("&pageindex=").append(pageid).append("&pagesize=").append("10");

        OkHttpUtils.get().url(url.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getActivity(), "数据下载错误", Toast.LENGTH_SHORT).show();
                swipRefreshLayout.setRefreshing(false);
                // On failure the spinner stops and the footer is hidden. A failed load-more page is
                // requested again next time.
                parentingRecyclerAdapter.isShowFoot(false);
                if (type == TYPE_LOADMORE) {
                    pageid--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The parsed bean is handed to handler along with type in msg.what, so the
                    // handler knows whether to replace the list or append to it.
                    ParentingBean Bean = new Gson().fromJson(response, ParentingBean.class);
                    Message msg = new Message();
                    msg.obj = Bean;
                    msg.what = type;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that fails to parse goes through onError with null arguments, so it
                    // stops the spinner and rolls back pageid just like a network failure.
                    onError(null, null, 0);
                }
            }
        });
    }

    /**
     * Holds every list item loaded since the last refresh; null until the first page arrives.
     */
    private ParentingBean parentingBean;
    /**
     * Latest carousel response; the size of its message list sets the wrap-around bounds in
     * onPageSelected and the number of dots.
     */
    private ParentingHearderBean parentingHearderBean;

    //tab点击监听
    private View.OnClickListener clickListener;
    private ParentingRecyclerAdapter parentingRecyclerAdapter;

    /**
     * Zero-based index of the page most recently requested.
     */
    private int pageid;

    /*
    * 获取列表内容区可用高度
    * */
    public int getHeight() {
        // Returns the screen height left for the list content after the status bar, the carousel,
        // 98 dp for the text strip and the bottom bar; e.g. 1920 px high, 1080 px wide, density 3,
        // a 72 px status bar and bottomHeight 150 give 1920 - 72 - 469 - 294 - 150 = 935.
        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        //状态栏高度
        int statusBarHeight = 0;
        // The status bar height is read from the platform dimen "status_bar_height"; if it is not
        // found the id is 0 and the height counts as 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int heardViewHeart = setHeardHeight();
        //分类textView高度
        int titleText = 98;
        // Converts 98 dp to pixels with rounding: at density 3, 98 * 3 + 0.5 = 294.5, truncated to
        // 294.
        titleText = (int) (titleText * this.getActivity().getResources().getDisplayMetrics().density + 0.5f);
        return height - statusBarHeight - heardViewHeart - titleText - bottomHeight ;
    }

    public int setHeardHeight() {
        // Carousel height is the screen width divided by 2.3 and truncated, e.g. 1080 px gives
        // 469; setHeardView and getHeight both use it, so the header and the height budget agree.
        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        return (int) (width / 2.3);
    }




    //初始化头部轮播
    private void setHeardView() {
        // Inflated without a parent so the adapter can place it as its header row.
        heardView = LayoutInflater.from(context).inflate(R.layout.item_parenting2_head, null);
        heardViewPager = (ViewPager) heardView.findViewById(R.id.vp_parenting_hearder);
        layoutPoint = (LinearLayout) heardView.findViewById(R.id.layout_parenting_heardround);
        layoutHeardView = (RelativeLayout) heardView.findViewById(R.id.layout_parenting_heardview);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutHeardView.getLayoutParams();
        // Only the inner carousel box is resized, by changing its layout parameters in place
        // before the header is attached.
        layoutParams.height = setHeardHeight();
        heardViewPagerAdapter = new HeardViewPagerAdapter(context);
        heardViewPager.setAdapter(heardViewPagerAdapter);
        //设置监听
        setViewPagerListener();
        //添加数据
        addHeardData();
    }

    private HeardViewPagerAdapter heardViewPagerAdapter;
    //轮播
    private ViewPager heardViewPager;
    private LinearLayout layoutPoint;
    private RelativeLayout layoutHeardView;
    /**
     * Read from the "height" argument in onCreate and subtracted in getHeight.
     */
    private int bottomHeight;
    //底部的点
    private void drawPoint() {
        // Rebuilds one dot per carousel item from scratch, so a refresh with a different image
        // count leaves no stale dots; each dot after the first gets a 16 px left margin.
        layoutPoint.removeAllViews();
        for (int i = 0; i < parentingHearderBean.getMessage().size(); i++) {
            ImageView ivPoint = new ImageView(context);
            ivPoint.setImageResource(R.drawable.selector_parenting_point);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                //从第二个点开始，设置向左margin
                params.leftMargin = 16;
            }
            ivPoint.setLayoutParams(params);
            layoutPoint.addView(ivPoint);
        }
    }

    //轮播自动滚动
    private Handler heardHandler = new Handler() {
        // Each message moves the carousel one page on and schedules the next move 3000 ms later,
        // so one posted message keeps it turning until the pending messages are removed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            heardViewPager.setCurrentItem(heardViewPager.getCurrentItem() + 1);
            heardHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };
    //Viewpager滚动方式

    private void setViewPagerListener() {
        heardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and size + 1 lie outside the real items: reaching either jumps without
                // animation to the matching real page, e.g. with 3 images page 4 jumps to 1 and
                // page 0 to 3. That jump selects a new page and runs this method again, which then
                // marks dot position - 1.
                if (position == 0) {
                    heardViewPager.setCurrentItem(parentingHearderBean.getMessage().size(), false);
                } else if (position == parentingHearderBean.getMessage().size() + 1) {
                    heardViewPager.setCurrentItem(1, false);
                } else {
                    //设置点坐标
                    for (int i = 0; i < layoutPoint.getChildCount(); i++) {
                        layoutPoint.getChildAt(i).setSelected(false);
                    }
                    layoutPoint.getChildAt(position - 1).setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        heardViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging stops the timer and lifting the finger restarts it with a full 3000 ms
                // wait; returning false leaves the touch to the ViewPager so swiping still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        heardHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                        heardHandler.removeCallbacksAndMessages(null);
                        heardHandler.sendEmptyMessageDelayed(0, 3000);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the auto-scroll loop, which would otherwise keep posting and moving heardViewPager
        // after the view is gone.
        heardHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void addHeardData() {

        StringBuilder url = new StringBuilder("http://manage.parenting.example/app/");
        url.append("getCmsResourceArticleimg.action");
        OkHttpUtils.get().url(url.toString()).build().execute(new StringCallback() {

            // A failed carousel request is ignored; the previous images and timer stay as they
            // were.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    parentingHearderBean = new Gson().fromJson(response, ParentingHearderBean.class);
                    if (parentingHearderBean != null && "success".equals(parentingHearderBean.getResult())) {
                        if (parentingHearderBean.getMessage() != null) {
                            heardViewPagerAdapter.setDatas(parentingHearderBean.getMessage());
                            // An empty list still reaches the adapter, but no dots or timer are
                            // started, since the steps below need at least one dot.
                            if (parentingHearderBean.getMessage().size() > 0) {
                                drawPoint();
                                //初始化图片
                                heardViewPager.setCurrentItem(1, false);
                                // Dot 0 is also selected directly, in case the pager is already on
                                // page 1 and moving there fires no selection event.
                                layoutPoint.getChildAt(0).setSelected(true);
                                // Pending moves are cleared first so a refresh restarts a single
                                // timer instead of adding a second loop.
                                heardHandler.removeCallbacksAndMessages(null);
                                heardHandler.sendEmptyMessageDelayed(0, 3000);
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
