/*
 * Builds the real-name authentication dialog as a ViewPager of one or two pages. The domestic page
 * is always present; the overseas page is added unless the user is inland-only. Tabs above the
 * pager mirror the selected page. The builder-style setters must run before initView, because the
 * page contents, cancel behaviour and skip/close buttons are configured there from those fields.
 * Both content layouts report to one shared AuthResultListener. Package-visible fields let the
 * separate listener classes reach the pager, the contents and the callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garnorio.ccpay.adapter.AuthPagerAdapter;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.UserInfoManager;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.LionTabBottomLineItem;
import com.garnorio.ccpay.widget.UserAuthContentExtendLayout;
import com.garnorio.ccpay.widget.UserAuthOverSeasContentLayout;
import com.garnorio.ccsdk.SdkAuthenticationListener;

import java.util.ArrayList;
import java.util.List;

public class UserAuthDialog extends BaseDialog {
    /**
     * Applied through setCancelable in initView; outside the pay flow it also decides whether the
     * skip button shows.
     */
    private boolean cancelable = false;
    private boolean realNameRequired;
    private LionTabBottomLineItem inlandTab;
    private LionTabBottomLineItem overseasTab;
    /**
     * When true, the close button shows and the skip button is hidden.
     */
    private boolean mIsFromPay = false;
    private ViewGroup closeLayout;
    private View tabLayout;
    private View skipView;
    private AuthPagerAdapter pagerAdapter;
    ViewPager viewPager;
    UserAuthContentExtendLayout inlandContent; // Domestic authentication content
    /**
     * Stays null when only the domestic page is added.
     */
    UserAuthOverSeasContentLayout overseasContent; // Overseas authentication content
    UserAuthCallback callback;
    /**
     * Page views in tab order: index 0 is the domestic page, and index 1 is the overseas page when
     * present.
     */
    private List pages;

    /**
     * Created with this dialog and shared by both content layouts, so either page's result arrives
     * at the same place.
     */
    private SdkAuthenticationListener authListener = new AuthResultListener(this);

    public UserAuthDialog(Context context) {
        super(context);
        pages = new ArrayList();
    }

    public UserAuthDialog setRealNameRequired(boolean required) {
        realNameRequired = required;
        return this;
    }

    public UserAuthDialog setDismissable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public UserAuthDialog setFromPay(boolean fromPay) {
        mIsFromPay = fromPay;
        return this;
    }

    public UserAuthDialog setCallback(UserAuthCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_user_auth;
    }

    @Override
    protected void initView(View rootView) {
        //允许弹窗弹出时处理软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Touches outside never close the dialog; back press follows the cancelable flag.
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        tabLayout = rootView.findViewById(R.id.lion_dlg_user_auth_tab_layout);
        inlandTab = (LionTabBottomLineItem) rootView.findViewById(R.id.lion_dlg_user_auth_inland);
        overseasTab = (LionTabBottomLineItem) rootView.findViewById(R.id.lion_dlg_user_auth_overseas);

        // Pages are added before the adapter is built, so the adapter receives the full list.
        addInlandPage();
        if (!UserInfoManager.getInstance().isInlandOnly()) {
            addOverseasPage();
        }

        inlandTab.setText(mContext.getString(R.string.lion_dlg_user_auth_inland));
        overseasTab.setText(mContext.getString(R.string.lion_dlg_user_auth_overseas));
        // With a single page there is nothing to switch to, so the tab row is hidden.
        if (UserInfoManager.getInstance().isInlandOnly()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // 关闭按钮
        closeLayout = (ViewGroup) rootView.findViewById(R.id.lion_activity_user_auth_close_layout);
        skipView = rootView.findViewById(R.id.lion_activity_user_auth_skip);

        // Example: fromPay true shows close and hides skip; fromPay false hides close, and skip
        // then shows only when cancelable is true.
        skipView.setVisibility(mIsFromPay ? View.GONE : View.VISIBLE);
        closeLayout.setVisibility(mIsFromPay ? View.VISIBLE : View.GONE);
        if (!mIsFromPay) {//非收银台跳转
            if (cancelable) {
                skipView.setVisibility(View.VISIBLE);
            } else {
                skipView.setVisibility(View.GONE);
            }
        }
        // Each listener is attached only to a button that ended up visible.
        if (skipView.getVisibility() == View.VISIBLE) {
            skipView.setOnClickListener(new AuthSkipClickListener(this));
        }
        if (closeLayout.getVisibility() == View.VISIBLE) {
            closeLayout.setOnClickListener(new AuthCloseClickListener(this));
        }

        // 注册 cancel 事件
        setOnCancelListener(new AuthCancelListener(this));

        // View pager
        viewPager = (ViewPager) rootView.findViewById(R.id.lion_dlg_user_auth_viewpager);
        pagerAdapter = new AuthPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new AuthPageChangeListener(this));

        // Init
        selectTab(true);

        // Tab taps and page swipes go to separate listener classes that both receive this dialog.
        inlandTab.setOnClickListener(new InlandTabClickListener(this));
        overseasTab.setOnClickListener(new OverseasTabClickListener(this));

    }

    private void addInlandPage() {
        View v = ViewInflater.inflate(mContext, R.layout.lion_layout_srcoll_user_auth_content);
        pages.add(v);
        // inlandContent is found inside the inflated page rather than on the dialog root.
        inlandContent = (UserAuthContentExtendLayout) v.findViewById(R.id.lion_layout_user_auth_content);
        inlandContent.setRealNameRequired(realNameRequired);
        inlandContent.setSdkAuthenticationListener(authListener);
        //提交按钮
        v.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit).setOnClickListener(new InlandAuthSubmitListener(this));
        // Only the domestic page has a switch-account button.
        v.findViewById(R.id.lion_layout_user_anti_addict_system_content_switch_account).setOnClickListener(new SwitchAccountClickListener(this));
    }

    private void addOverseasPage() {
        View v = ViewInflater.inflate(mContext, R.layout.lion_layout_srcoll_user_auth_overseas);
        pages.add(v);
        overseasContent = (UserAuthOverSeasContentLayout) v.findViewById(R.id.lion_layout_user_auth_overseas_content);
        overseasContent.setSdkAuthenticationListener(authListener);
        // The overseas submit button is looked up inside the content layout, while the domestic
        // one is looked up on the page view.
        overseasContent.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit).setOnClickListener(new OverseasAuthSubmitListener(this));
    }

    /**
     * Exactly one tab is selected at a time; true selects domestic and false selects overseas.
     */
    final void selectTab(boolean isInland) {
        inlandTab.setSelected(isInland);
        overseasTab.setSelected(!isInland);
    }
}
