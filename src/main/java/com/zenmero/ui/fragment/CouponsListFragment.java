/*
 * Loads one type of the user's coupons from the server and shows them in a RecyclerView, with a
 * LoadLayout covering the loading, empty and failed states. couponsType and the hide-user flag go
 * to the adapter when the view is created, so setCouponsType and hideUser have to be called before
 * that. Each load posts a USER_COUPON request. The callback parses the JSON with Gson, reports the
 * coupon count to the host CouponsListActivity, and either fills the adapter or shows the empty
 * text.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.TypeRequestBean;
import com.zenmero.bean.response.CouponsListResponseBean;
import com.zenmero.ui.activity.CouponsListActivity;
import com.zenmero.ui.adapter.CouponsListAdapter;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StringUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.List;

public class CouponsListFragment extends BaseFragment {
	@BindView(R.id.srl_CouponsListFragment)
	SwipeRefreshLayout srl;
	@BindView(R.id.rv_CouponsListFragment)
	RecyclerView rv;
	@BindView(R.id.loadLayout_CouponsListFragment)
	LoadLayout loadLayout;
	BaseTextView stayCouponsCountTv;

	/**
	 * Sent to the server as a decimal string and also passed to the adapter and to the host with
	 * the count; it must be set before onCreateView.
	 */
	private int couponsType;
	private CouponsListAdapter adapter;
	private View headView;
	/**
	 * Read only when the adapter is built in initRv, so calling hideUser after the view exists
	 * does not change the shown list.
	 */
	private boolean isHideUser;

	public void setCouponsType(int couponsType) {
		this.couponsType = couponsType;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupons_list, null);
		ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	private void initData() {
		//网络请求
		String couponsType = this.couponsType + "";
		String json = HttpParamUtil.parseRequestBean("USER_COUPON", new TypeRequestBean(couponsType));
		LogUtils.w("优惠券列表报文：" + json);
		postJson("http://merchant.example/xjzc-server/client/interface/", json, new LoadDataCallback());
		// The loading state is shown after the request is posted. The callback then replaces it
		// with the data, the empty state or the failed state.
		loadLayout.showLoading(null);
	}

	private void initView() {
		// Disabling the SwipeRefreshLayout turns off pull-to-refresh, so reloads come only from
		// the LoadLayout refresh click.
		srl.setEnabled(false);
		loadLayout.initDefaultImg();
		loadLayout.setOnRefreshClickListener(new RefershListener());
		initRv();
	}

	private void initRv() {
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new CouponsListAdapter(couponsType, isHideUser);
		rv.setAdapter(adapter);
	}

	private void setHeadViewData(String price) {
		String text = "您有" + price + "张待领取的优惠券哦";
		stayCouponsCountTv.setText(text);
		StringUtil.setSubTextColor(stayCouponsCountTv, 2, 2 + price.length()
				, getResources().getColor(R.color.red_e33534));
	}

	private void initHeadView() {
		headView = View.inflate(getContext(), R.layout.head_view_coupons_list, null);
		stayCouponsCountTv = (BaseTextView) headView.findViewById(R.id.tv_stayTakeCount_CouponsListHead);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.x30);
		params.rightMargin = params.leftMargin = getResources().getDimensionPixelSize(R.dimen.x20);
		headView.setLayoutParams(params);
		adapter.addHeaderView(headView);
	}

	private class LoadDataCallback implements HttpCallBack {
		@Override
		public void onSuccess(String s) {
			LogUtils.w("优惠券返回结果：" + s);
			// A response rejected by checkResponse shows the failure state with no message and
			// leaves the list unchanged.
			if (!OkHttpUtils.checkResponse(s, getBaseActivity())) {
				loadLayout.showLoadFailed(null);
				return;
			}
			Gson gson = new Gson();
			CouponsListResponseBean bean = gson.fromJson(s, CouponsListResponseBean.class);
			// The count goes to the host even when it is zero, before the empty state is chosen.
			// The host must be a CouponsListActivity, or the cast in setCouponsCount throws.
			setCouponsCount(bean.RESPONSE.BODY.couponList.size());
			if (bean.RESPONSE.BODY.couponList.size() == 0) loadLayout.showNullData(R.string.no_coupons);
			else {
				//成功数据
				List<CouponsListResponseBean.RESPONSEBean.BODYBean.CouponListBean> couponsList = bean.RESPONSE.BODY.couponList;
				adapter.setNewData(couponsList);
				loadLayout.showLoadSuccess();
			}
		}

		@Override
		public void onFailed(Throwable throwable) {
			// A request failure shows the failure state with a message, unlike a rejected
			// response, which shows none.
			loadLayout.showLoadFailed(R.string.data_load_failed);
		}
	}

	private class RefershListener implements OnRefreshClickListener {
		@Override
		public void onRefreshClick() {
			// A retry re-runs the whole load, including showing the loading state.
			initData();
		}
	}

	public void hideUser() {
		isHideUser = true;
	}

	private void setCouponsCount(int couponsCount) {
		((CouponsListActivity) getBaseActivity()).setCouponsCount(couponsCount, couponsType);
	}
}
