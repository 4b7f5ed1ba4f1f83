/*
 * Shows a member's body assessment records in a pull-to-refresh list. The view is inflated and
 * configured while the base constructor runs. Each onShow starts a fresh list and adapter, shows
 * the loading bar and runs RefreshTask. requestAssessData fetches one page for the stored
 * member_id, with AssessCallback handling the reply, and computeDiffs compares the first two
 * records in dataList.
 */
package cn.taldatec.yooefit.reservation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.AssessBean;
import cn.taldatec.yooefit.base.BaseView;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AssessController extends BaseView {

    Context viewContext;

    PullToRefreshListView listView;
    AssessAdapter adapter;
    // 体测信息列表
    List dataList;
    // 加载条
    LinearLayout loadingLayout;
    // 当前页
    int page = 1;

    Gson gson = new GsonBuilder().serializeNulls().create();
    // 保留一位小数
    DecimalFormat oneDecimal = new DecimalFormat("0.0");
    // 保留两位小数
    DecimalFormat twoDecimal = new DecimalFormat("0.00");

    public AssessController(Context context) {
        super(context);
    }

    @Override protected View createView(Context context) {
        //初始化view
        View view = View.inflate(context, R.layout.ui_ass, null);
        // Assigned during the super constructor; this field has no initializer, so the value
        // survives subclass field initialization.
        viewContext = context;
        //获取listView实例
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_assess);
        loadingLayout = (LinearLayout) view.findViewById(R.id.load_ass);
        // 初始化配置
        setupListView();
        return view;
    }

    @Override public void onShow() {
        // Replaced on every show, so records from an earlier visit are dropped and a new adapter
        // is attached.
        dataList = new ArrayList<AssessBean>();
        adapter = new AssessAdapter(this);
        listView.setAdapter(adapter);

        // 显示加载条，隐藏列表
        loadingLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        new RefreshTask(this).execute();
    }

    /**
     * 获取会员体测信息
     *
     */
    final void requestAssessData() {
        // The assess_url resource is a format string that takes the member id and then the page
        // number, which starts at 1.
        String urlStr = String.format(viewContext.getString(R.string.assess_url),
                PrefsUtil.getInt(viewContext, "member_id"), page);
        Log.d("AssessController", "----" + urlStr);
        // A GET request with no body goes through postStringBody, and the reply arrives in
        // AssessCallback.
        HttpUtil.postStringBody(Request.Method.GET, viewContext, urlStr, null, new AssessCallback(this));
    }

    /**
     * 配置上拉下拉刷新
     */
    private void setupListView() {
        // 上拉下拉均可刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 去掉上拉下拉文本
        listView.getLoadingLayoutProxy(true, false).setPullLabel("");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        listView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Returns eight rounded differences, first record minus second, in this order: weight, body
     * fat, muscle, waist-to-hip ratio, BMI, body fat percentage, body water percentage and basal
     * metabolism. onShow must have run and dataList must hold at least two records, or the get
     * calls throw.
     */
    public List computeDiffs() {
        List array = new ArrayList();
        //获取前两条体测数据
        AssessBean firstData = (AssessBean) dataList.get(0);
        AssessBean secondData = (AssessBean) dataList.get(1);

        // Rounds to one decimal: a weight change of 70.46 - 69.2 = 1.26 becomes 12.6, rounds to
        // 13, and 13 / 10f gives 1.3.
        array.add(Math.round((firstData.getBodyWeight() - secondData.getBodyWeight()) * 10) / 10f);
        array.add(Math.round((firstData.getBodyFat() - secondData.getBodyFat()) * 10) / 10f);
        array.add(Math.round((firstData.getMuscle() - secondData.getMuscle()) * 10) / 10f);
        // The ratio keeps two decimals instead: 0.883 - 0.85 = 0.033 scales to 3.3, rounds to 3
        // and gives 0.03.
        array.add(Math.round((firstData.getWaistToHipratio() - secondData.getWaistToHipratio()) * 100) / 100f);
        array.add(Math.round((firstData.getBMI() - secondData.getBMI()) * 10) / 10f);
        array.add(Math.round((firstData.getBodyFatPercentage() - secondData.getBodyFatPercentage()) * 10) / 10f);
        array.add(Math.round((firstData.getBodyWaterPercentage() - secondData.getBodyWaterPercentage()) * 10) / 10f);
        array.add(Math.round((firstData.getBasalMetabolism() - secondData.getBasalMetabolism()) * 10) / 10f);
        return array;
    }

}
