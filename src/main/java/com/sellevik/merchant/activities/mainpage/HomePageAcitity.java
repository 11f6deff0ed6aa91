/*
 * Builds the merchant home screen and chooses between two layouts from the signed-in user's
 * account type, role and staff rights: a turnover panel with a coin-bag animation and
 * pull-to-refresh, or a banner with the entry grid. initView fills rightsList and user, then calls
 * loadHomeContent to set hasPermission and start the income or banner request. It then marks the
 * buttons array by rights and turns it into iconList for the grid adapter. The animating and
 * clickable flags block taps and scrolling while an animation runs, and the static context lets
 * refreshUnread query unread messages from static code.
 */
package com.sellevik.merchant.activities.mainpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import launcher.ActivityLauncher;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.YuYueActivity;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.activities.bills.BillActivity;
import com.sellevik.merchant.activities.gold.GoldExchangeActivity;
import com.sellevik.merchant.activities.huodong.ReActivity;
import com.sellevik.merchant.activities.me.QCodePayParamActivity;
import com.sellevik.merchant.activities.shouru.DetailDataActivity;
import com.sellevik.merchant.activities.vip.NewVipActivity;
import com.sellevik.merchant.adapter.HomePageAdapter;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.BannerBean;
import com.sellevik.merchant.bean.HomeButtonVO;
import com.sellevik.merchant.bean.HomeIconBean;
import com.sellevik.merchant.bean.IncomeVO;
import com.sellevik.merchant.bean.MessagesUnreadBean;
import com.sellevik.merchant.bean.UserVO;
import com.sellevik.merchant.common.ConnectivityListener;
import com.sellevik.merchant.common.ConnectivityMonitor;
import com.sellevik.merchant.common.UmengManager;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.Logger;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.util.StringUtil;
import com.sellevik.merchant.util.UserSession;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.CoinAnimator;
import com.sellevik.merchant.widgets.HomeGridView;
import com.sellevik.merchant.widgets.NumberView;
import com.sellevik.merchant.widgets.NumberView.Duration;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomePageAcitity extends BaseActivity implements View.OnClickListener, ConnectivityListener {

    private LinearLayout cashLayout, receivableLayout, incomeLayout, divideLayout;
    HomeGridView entryGrid;
    private ImageButton messagesButton;
    private RelativeLayout messageLayout;
    /**
     * Static like context and assigned only in initView, so static code that runs before any
     * initView sees null.
     */
    static View messageView;
    TextView turnoverText, memberText, rebateText;
    private HomePageAdapter adapter;
    ScrollView scrollView;
    ImageView animImage;
    private HomeButtonVO buttons[];
    /**
     * Assigned to this in initView and read by the static loadUnreadCount, so refreshUnread called
     * before initView passes a null context to NetUtil.
     */
    static Context context;
    Animation coinAnimation;
    private CoinAnimator coinAnimator;
    private UserVO user;
    PtrFrameLayout refreshLayout;
    private View newVipView;
    private int columnCount = 4;
    private int maxIconCount = 8;
    /**
     * Set true by loadHomeContent or initView when the user may see turnover, and never set back
     * to false. It selects the income panel over the banner and switches buildIconList to its
     * reordering branch for role 2 users.
     */
    private boolean hasPermission = false;
    /**
     * Staff right codes copied from UserSession in initView. They are matched against each
     * HomeButtonVO right and against allRightNames[0].
     */
    private List<String> rightsList = new ArrayList<String>();
    private NumberView numberView;
    int screenWidth;
    private String[] allRightNames;
    List<HomeIconBean> iconList;
    ImageView bannerView;
    /**
     * Together these gate the coin-bag icon. onIconItemClick starts playCoinAnimation only when
     * animating is false and clickable is true; playCoinAnimation and loadHomeContent set
     * animating, and stopAnimating clears it.
     */
    boolean clickable = true;
    boolean animating = false;
    /**
     * Static, so the value outlives one instance. loadHomeContent resets it to true and sets it
     * false for users without permission, which keeps showTurnover from making numberView visible.
     */
    private static boolean turnoverVisible = true;
    /**
     * Thirty-two frame drawables in play order, handed to every CoinAnimator this class creates.
     */
    private int[] coinFrames = {R.drawable.animation_icon_1, R.drawable.animation_icon_2,
            R.drawable.animation_icon_3, R.drawable.animation_icon_4, R.drawable.animation_icon_5,
            R.drawable.animation_icon_6, R.drawable.animation_icon_7, R.drawable.animation_icon_8,
            R.drawable.animation_icon_9, R.drawable.animation_icon_10, R.drawable.animation_icon_11,
            R.drawable.animation_icon_12, R.drawable.animation_icon_13,
            R.drawable.animation_icon_14, R.drawable.animation_icon_15,
            R.drawable.animation_icon_16, R.drawable.animation_icon_17,
            R.drawable.animation_icon_18, R.drawable.animation_icon_19,
            R.drawable.animation_icon_20, R.drawable.animation_icon_21,
            R.drawable.animation_icon_22, R.drawable.animation_icon_23,
            R.drawable.animation_icon_24, R.drawable.animation_icon_25,
            R.drawable.animation_icon_26, R.drawable.animation_icon_27,
            R.drawable.animation_icon_28, R.drawable.animation_icon_29,
            R.drawable.animation_icon_30, R.drawable.animation_icon_31,
            R.drawable.animation_icon_32};

    /**
     * Zero means no earlier press, so the first back press always shows the exit toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Static entry for refreshing the unread count. It depends on the static context that initView
     * sets.
     */
    public static void refreshUnread() {
        Logger.syncEnabledState();
        loadUnreadCount();
    }

    /**
     * 根据图标位置处理点击
     */
    void onIconItemClick(int position, View view) {
        // The cases match indices 0 to 5 of the buttons array built in initView, which
        // buildIconList stores as each icon's position. Index 1 is the coin bag, which plays an
        // animation instead of opening a screen; every other launch is gated by
        // AppUtils.allowClick.
        switch (position) {
            case 0:
                if (AppUtils.allowClick()) {
                    ActivityLauncher.launch(context, BillActivity.class, null);
                }
                break;
            case 1:
                // Taps are ignored while an animation is in progress, so repeated taps do not
                // start a second playCoinAnimation on top of the running one.
                if (AppUtils.allowClick() && !animating && clickable) {
                    playCoinAnimation(view, true);
                }
                break;
            case 2:
                if (AppUtils.allowClick()) {
                    ActivityLauncher.launch(context, QCodePayParamActivity.class, null);
                }
                break;
            case 3:
                if (AppUtils.allowClick()) {
                    ActivityLauncher.launch(context, YuYueActivity.class, null);
                }
                break;
            case 4:
                if (AppUtils.allowClick()) {
                    ActivityLauncher.launch(context, GoldExchangeActivity.class, null);
                }
                break;
            case 5:
                if (AppUtils.allowClick()) {
                    ActivityLauncher.launch(context, ReActivity.class, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示今日收入数据
     */
    void showIncome(IncomeVO income) {
        // The two money values go through StringUtil.formatMoney; the member count is printed as
        // is. Appending an empty string turns each value into a String for setText.
        turnoverText.setText(StringUtil.formatMoney(income.getTurnover()) + "");
        rebateText.setText(StringUtil.formatMoney(income.getRebate()) + "");
        memberText.setText(income.getBindMemberCount() + "");
    }

    void showTurnover(Double turnover) {
        // The formatted amount is left-padded with zeros before it becomes the NumberView target.
        // The view starts from the value set in initView.
        String number = StringUtil.padLeftZeros(StringUtil.formatMoney(turnover));
        numberView.setTargetNum(number);
        // A user without permission keeps numberView hidden even when a turnover value arrives.
        if (turnoverVisible) {
            numberView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放动画
     *
     * @param view
     * @param isStart true时重新加载收入数据
     */
    void playCoinAnimation(final Object view, boolean isStart) {
        // Set first so onIconItemClick ignores taps until stopAnimating runs. The scroll view gets
        // a SwallowTouchListener, which only bindScrollListener replaces, with
        // ReleaseTouchListener.
        animating = true;
        scrollView.setOnTouchListener(new SwallowTouchListener());
        if (isStart) {
            // Only a start request reloads today's income; the request's callback receives this
            // activity.
            loadIncomeData();
        }
        animImage.setVisibility(View.VISIBLE);
        // Posted to the main looper instead of run inline, so the scroll to top happens after this
        // method has returned.
        new Handler().post(new ScrollToTopRunnable(HomePageAcitity.this));
        clickable = true;
        ((View) view).setVisibility(View.INVISIBLE);
        // 设置动画frame
        CoinAnimator animator = new CoinAnimator(animImage, coinFrames);
        // Nothing in this method starts the scale animation. It is handed to
        // AnimatedRefreshListener, the animator's finish listener, and its own end listener
        // receives the tapped view.
        final Animation animation = AnimationUtils
                .loadAnimation(this, R.anim.coin_bag_scale3);
        animator.finishAfterLoop();
        animator.setOnFinishListener(new AnimatedRefreshListener(this, animation));
        // 动画结束时，触发事件
        animation.setAnimationListener(new AnimationEndListener(this, view));
    }

    /**
     * 根据权限，修改按钮的显示属性
     *
     * @param buttons
     */
    private void markDisplayedButtons(HomeButtonVO buttons[]) {
        // This only ever turns display on. A button becomes visible when any right in rightsList
        // equals its right code, and buttons already visible stay so. With rights ["YUYUE"], only
        // buttons[3] changes.
        for (int i = 0; i < rightsList.size(); i++) {
            for (int j = 0; j < buttons.length; j++) {
                if (rightsList.get(i).equals(buttons[j].getRight())) {
                    buttons[j].setDisplay(true);
                }
            }
        }
    }

    private void buildIconList(HomeButtonVO buttons[], int j) {
        // Array order is used unless the user has permission and role 2 while button 0 is hidden.
        // In that case the first visible button from index 2 goes first, button 1 second, and the
        // remaining visible buttons follow. For display flags F,T,T,F,T,T the plain branch gives
        // positions 1,2,4,5 and the reordering branch gives 2,1,4,5.
        if (buttons[0].isDisplay() || !hasPermission
                || user.getAccount_role() != 2) {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].isDisplay()) {
                    HomeIconBean bean = new HomeIconBean();
                    bean.setName(buttons[i].getName());
                    bean.setIcon(buttons[i].getIcon());
                    bean.setPostion(i);
                    iconList.add(bean);
                }
            }
        } else {
            // 第一个可见按钮放在首位，第二个按钮放在其后
            int insertIndex = 2;
            // i keeps its value after the loop, so the later scan resumes just past the button
            // placed first.
            int i = 2;
            for (; i < buttons.length; i++) {
                if (buttons[i].isDisplay()) {
                    HomeIconBean bean = new HomeIconBean();
                    bean.setName(buttons[i].getName());
                    bean.setIcon(buttons[i].getIcon());
                    bean.setPostion(i);
                    iconList.add(0, bean);
                    break;
                }
            }
            // When no button from index 2 on is visible, the later scan restarts after index j
            // instead. Both callers pass 0, so it starts at index 1.
            if (i >= buttons.length) {
                i = j;
            }

            HomeIconBean bean = new HomeIconBean();
            bean.setName(buttons[1].getName());
            bean.setIcon(buttons[1].getIcon());
            bean.setPostion(1);
            // Button 1 is inserted here without checking its display flag.
            iconList.add(1, bean);

            // insertIndex starts at 2, so these icons follow the two placed above, in array order.
            for (i = i + 1; i < buttons.length; i++) {
                if (buttons[i].isDisplay()) {
                    HomeIconBean bean1 = new HomeIconBean();
                    bean1.setName(buttons[i].getName());
                    bean1.setIcon(buttons[i].getIcon());
                    bean1.setPostion(i);
                    iconList.add(insertIndex, bean1);
                    insertIndex++;
                }
            }
        }
    }

    private void loadIncomeData() {
        // Offline path: the turnover shows 0.0 and the scroll view's touch listener is restored
        // here at once.
        if (!NetUtil.isOpenNetwork(context)) {
            StringUtil.padLeftZeros("0.00");
            showTurnover(0.0);
            bindScrollListener();
        } else {
            List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
            // The day is sent as StringUtil's compact current date, and the response goes to
            // IncomeFetchCallback, which holds this activity.
            String currentDate = StringUtil.currentDateCompact();
            parames.add(new BasicNameValuePair("date", currentDate));
            String url = "https://api.shop.example/v2/income/get_list_by_day";
            NetUtil.queryObjectByGet(context, "", url, false, parames,
                    new IncomeFetchCallback(this));
        }
    }

    final void bindScrollListener() {
        // Ends the touch blocking set by playCoinAnimation or loadHomeContent by installing
        // ReleaseTouchListener.
        scrollView.setOnTouchListener(new ReleaseTouchListener());
    }

    /**
     * 获取首页相关数据
     */
    private void loadHomeContent() {
        // Reset first because the flag is static and may still hold false from an earlier
        // instance.
        turnoverVisible = true;
        // 判断用户类型，如果管理员获取交易额
        if ((user.getAccount_type() == 1 && user.getAccount_role() == 1)
                || (user.getAccount_type() == 3 && user
                .getAccount_role() == 1)) {
            hasPermission = true;
        } else if (user.getAccount_role() == 2) {
            // Role 2 users gain permission only when their rights include allRightNames[0].
            // Account type 1 or 3 with role 1 gains it above without any right check.
            for (int i = 0; i < rightsList.size(); i++) {
                if (rightsList.get(i).equals(allRightNames[0])) {
                    hasPermission = true;
                }
            }
        }

        if (hasPermission) {
            loadIncomeData();

            // 初始化下拉刷新处理器
            PullRefreshHandler refreshHandler = new PullRefreshHandler(this);
            // Horizontal drags do not start a pull refresh. animating is set so the coin icon
            // ignores taps during the intro, and ConsumeTouchListener2 stays on the scroll view
            // until bindScrollListener replaces it.
            refreshLayout.disableWhenHorizontalMove(true);
            PullRefreshHelper.attach(mContext, refreshLayout, refreshHandler);
            animating = true;
            scrollView.setOnTouchListener(new ConsumeTouchListener2());
            // 渐变动画
            final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            // The fade goes from transparent to opaque over 1500 ms and keeps its final state. It
            // is handed to HomeAnimationEndCallback and not started here.
            animation.setFillAfter(true);
            animation.setDuration(1500);

            // 判断机型，使用不同的动画
            if (Build.MODEL.equals("GT-I9200")) {
                coinAnimation = AnimationUtils.loadAnimation(this, R.anim.coin_bag_scale4);
            } else {
                coinAnimation = AnimationUtils.loadAnimation(this, R.anim.coin_bag_scale3);
            }

            // 设置动画frame
            coinAnimator = new CoinAnimator(animImage, coinFrames);
            // Unlike the local animator in playCoinAnimation, this one is kept in a field. Its
            // finish listener receives the fade, while coinAnimation's end goes to
            // HomeAnimationListener.
            coinAnimator.finishAfterLoop();

            clickable = true;

            coinAnimator.setOnFinishListener(new HomeAnimationEndCallback(this, animation));

            // 动画结束时，触发事件
            coinAnimation.setAnimationListener(new HomeAnimationListener(this));
        } else {
            // Layout for users without permission: the animation and income panel are removed and
            // the grid and banner are shown. A banner list of type 1 is requested, parsed as
            // BannerBean and passed to BannerImageCallback.
            turnoverVisible = false;
            animImage.setVisibility(View.GONE);
            entryGrid.setVisibility(View.VISIBLE);
            incomeLayout.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
            parames.add(new BasicNameValuePair("type", "1"));
            String bannerUrl = "https://api.shop.example/v2/banner/get_list";
            NetUtil.queryListByGet(mContext, "", bannerUrl, parames,
                    BannerBean.class, new BannerImageCallback(this));
        }
    }

    private static void loadUnreadCount() {
        // Sends no parameters. The result is parsed as MessagesUnreadBean and handled by
        // UnreadMessageCallback, which gets no reference to this activity.
        ArrayList<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
        String url = "https://api.shop.example/v2/message/unread";
        NetUtil.queryObjectByGet(context, "", url, parames,
                MessagesUnreadBean.class, new UnreadMessageCallback());
    }

    /**
     * 按屏幕宽度显示横幅图片
     */
    void showBanner() {
        bannerView.getLayoutParams().width = screenWidth;
        // The height is 19/24 of the screen width, using integer division: a 1080-pixel screen
        // gives 1080 * 19 / 24 = 855.
        bannerView.getLayoutParams().height = screenWidth * 19 / 24;
        bannerView.setVisibility(View.VISIBLE);
    }

    void stopAnimating() {
        // Clears only animating, which lets the coin icon accept taps again; clickable is left as
        // it is.
        animating = false;
    }

    /**
     * 让下拉头记录并显示本页的刷新时间
     */
    void setNextRefreshTime() {
        ((PtrClassicDefaultHeader) refreshLayout.getHeaderView()).setLastUpdateTimeRelateObject(this);
    }

    /**
     * 按当前按钮状态重建首页图标并刷新网格
     */
    void updateIconList() {
        // Cleared first because buildIconList only appends or inserts; without this, every call
        // would add the icons again.
        iconList.clear();
        buildIconList(buttons, 0);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("CutPasteId")
    @Override
    public void initView(View view) {
        // The static context is set before anything else, so static calls made during setup see
        // this activity.
        context = this;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        iconList = new ArrayList<HomeIconBean>();
        allRightNames = this.getResources().getStringArray(R.array.allright_names);
        messagesButton = (ImageButton) findViewById(R.id.ib_messages_list);
        messageView = (View) findViewById(R.id.iv_message);
        messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
        messageLayout.setOnClickListener(this);
        messagesButton.setOnClickListener(this);
        // rightsList must be filled before loadHomeContent, which reads it together with user and
        // allRightNames.
        rightsList.addAll(UserSession.getInstance().getStaffNames());
        cashLayout = (LinearLayout) view.findViewById(R.id.btn_jinshou);
        receivableLayout = (LinearLayout) view.findViewById(R.id.btn_yingshou);
        incomeLayout = (LinearLayout) view.findViewById(R.id.lv_income);
        divideLayout = (LinearLayout) view.findViewById(R.id.btn_fencheng);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        bannerView = (ImageView) findViewById(R.id.img_banner);
        cashLayout.setOnClickListener(this);
        receivableLayout.setOnClickListener(this);
        divideLayout.setOnClickListener(this);
        view.findViewById(R.id.home_title);
        turnoverText = (TextView) view.findViewById(R.id.today_turnover);
        rebateText = (TextView) view.findViewById(R.id.today_rebate);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        // 动画
        animImage = (ImageView) view.findViewById(R.id.animImg);
        memberText = (TextView) view.findViewById(R.id.today_member_text);
        numberView = (NumberView) view.findViewById(R.id.number_view);
        numberView.setBackground1(R.drawable.home_icon_frametwo);
        numberView.setLightBg(R.drawable.home_icon_projectiontwo);
        numberView.setDuration(Duration.SHOT);
        numberView.setInitNumber("00000000.00");
        entryGrid = (HomeGridView) view.findViewById(R.id.tl_entry);
        newVipView = view.findViewById(R.id.new_vip);
        newVipView.setOnClickListener(this);
        UmengManager.getInstance().getFeedbackAgent(this);
        user = UserSession.getUser();
        // Called before the buttons array exists. It touches no button, only the permission flag
        // and the panel or banner setup.
        loadHomeContent();
        // 栅格控键项间距
        entryGrid.setVerticalSpacing(1);
        // 初始化按钮显示属性
        buttons = new HomeButtonVO[]{
                new HomeButtonVO("交易订单", false, "ZD", R.drawable.btn_homebill_selector),
                new HomeButtonVO("", false, "", R.drawable.btn_bag_selector),
                new HomeButtonVO("二维码收款", true, "", R.drawable.btn_homerecei_selector),
                new HomeButtonVO("预约", false, "YUYUE", R.drawable.btn_homeorder_selector),
                new HomeButtonVO("兑换码", true, "", R.drawable.btn_homecode_selector),
                new HomeButtonVO("活动报名", true, "", R.drawable.btn_homehudong_selector)};
        // 判断用户类型，如果是管理员显示第二个按钮
        if ((user.getAccount_type() == 1 && user.getAccount_role() == 1)
                || (user.getAccount_type() == 3 && user
                .getAccount_role() == 1)) {
            // Account type 1 or 3 with role 1 always shows the coin bag and also applies staff
            // rights. Role 2 users get the buttons their rights name, plus those already true in
            // the array.
            hasPermission = true;
            buttons[1].setDisplay(true);
            if (hasPermission) {
                markDisplayedButtons(buttons);
            }
        } else if (user.getAccount_role() == 2) {
            // 员工
            markDisplayedButtons(buttons);
        }
        // Covers role 2 users that loadHomeContent granted permission through allRightNames[0];
        // they also get the coin bag.
        if (hasPermission) {
            buttons[1].setDisplay(true);
        }

        // 向列表添加
        buildIconList(buttons, 0);

        // 创建适配器
        adapter = new HomePageAdapter(iconList, context);
        entryGrid.setAdapter(adapter);
        entryGrid.setOnItemClickListener(new IconItemClickListener(this));
        // Paired with unregister and removeListener in onDestroy. From here on, onConnect reloads
        // income whenever the monitor reports a connection.
        ConnectivityMonitor.getInstance().register(this);
        ConnectivityMonitor.getInstance().addListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onConnect(int networkType) {
        // Reloads today's income on every reported connection, whatever the value of
        // hasPermission.
        loadIncomeData();
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destory is called on numberView before the connectivity registrations from initView are
        // undone.
        if (numberView != null) {
            numberView.destory();
        }
        ConnectivityMonitor.getInstance().unregister(this);
        ConnectivityMonitor.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is queried on every resume, so returning from another screen, such as
        // the messages list, queries it again.
        loadUnreadCount();
    }

    @Override
    public void onBackPressed() {

        // Two presses within 2000 ms exit. A press at t=0 shows the toast and a second at t=1500
        // exits, while one at t=2500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            DialogUtil.showToast(mContext, "再按一次退出软件");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The exit path calls BaseApplication.cleanUp before finish, then ends the whole
            // process with System.exit(0), not only this screen.
            BaseApplication.cleanUp();
            this.finish();
            System.exit(0);
        }

    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // The three income panels all open DetailDataActivity and differ only in the flag value
        // (1, 2 or 3) and the statistics event name.
        switch (v.getId()) {
            case R.id.btn_jinshou:
                if (AppUtils.allowClick()) {
                    bundle = new Bundle();
                    bundle.putInt("flag", 1);
                    ActivityLauncher.launch(context, DetailDataActivity.class, bundle);
                    StatisticsManager.getInstance().reportEvent(context, "income_all", "");
                }
                break;
            case R.id.btn_yingshou:
                if (AppUtils.allowClick()) {
                    bundle = new Bundle();
                    bundle.putInt("flag", 2);
                    ActivityLauncher.launch(context, DetailDataActivity.class, bundle);
                    StatisticsManager.getInstance().reportEvent(context, "income_business", "");
                }
                break;
            case R.id.btn_fencheng:
                if (AppUtils.allowClick()) {
                    bundle = new Bundle();
                    bundle.putInt("flag", 3);
                    ActivityLauncher.launch(context, DetailDataActivity.class, bundle);
                    StatisticsManager.getInstance().reportEvent(context, "income_divide", "");
                }
                break;

            // The message row and the message button share this case, which, unlike the others, is
            // not gated by AppUtils.allowClick.
            case R.id.rl_message:
            case R.id.ib_messages_list:
                StatisticsManager.getInstance().reportEvent(context, "messagesList", "");
                ActivityLauncher.launch(context, MessagesListActivity.class, null);
                break;
            case R.id.new_vip://我的VIP
                if (AppUtils.allowClick()) {
                    ActivityLauncher.launch(context, NewVipActivity.class, null);
                }
                break;
        }
    }
}
