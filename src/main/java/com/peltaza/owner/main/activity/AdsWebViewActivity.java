/*
 * Shows the web page for an ad item passed in the starting intent under "item", inside a WebView
 * that keeps in-page navigation to itself. onCreate binds the header views and sets up the WebView
 * in initview. onResume, onPause and onDestroy forward the activity's lifecycle to the WebView,
 * and the back icon finishes the screen.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.owner.R;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Home_ads;

public class AdsWebViewActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    private WebView wvAds;
    private Context context;
    private Home_ads home_ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_webview);
        ButterKnife.bind(this);
        context = this;
        // The Home_ads parcel must be present, because initview reads its URL straight away.
        home_ads = getIntent().getParcelableExtra("item");
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
        // wvAds is already set here, because onCreate runs before the first onResume and assigns
        // it in initview.
        wvAds.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity, so page work stops while the screen is
        // hidden; onResume resumes it.
        wvAds.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is being destroyed; it must not be used after
        // this call.
        wvAds.destroy();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("广告页");
        // Looked up by hand rather than through @Bind, so it is assigned only after
        // ButterKnife.bind has run.
        wvAds = (WebView) findViewById(R.id.wv_ads);
        wvAds.loadUrl(home_ads.getUrl());
        wvAds.getSettings().setJavaScriptEnabled(true);// 可用JS
        wvAds.getSettings().setAllowFileAccess(true);
        wvAds.getSettings().setSupportMultipleWindows(true);
        wvAds.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Forces software rendering for this view instead of a hardware layer.
        wvAds.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // 页面内的链接继续在本WebView中打开
        wvAds.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the URL was handled here, so no other app is
                // asked to open it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void setTranslucentStatus() {
        // 只有在4.4及以上系统才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // 设置背景
        tintManager.setStatusBarTintResource(0);
    }
}
