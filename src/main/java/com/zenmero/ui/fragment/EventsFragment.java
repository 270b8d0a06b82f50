/*
 * Shows a paged list of events for the host activity's current city, fetched over HTTP ten at a
 * time. onCreateView binds the views, wires the swipe-refresh, load-more and retry callbacks to
 * RefreshListener, then asks for the first page. loadData posts the request, and DataCallback
 * sends the reply to showData or to the failure state. The mode passed from loadData through
 * DataCallback decides whether a page replaces the list (0) or is appended (any other value).
 * currentIndex, shared by loadData and showData, holds the start index of the last page that
 * arrived.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.EventsListRequest;
import com.zenmero.bean.response.EventsListResponse;
import com.zenmero.listener.PullListener;
import com.zenmero.ui.activity.EventsDetailActivity;
import com.zenmero.ui.activity.EventsDetailsWebViewActivity;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.adapter.EventsListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.List;

public class EventsFragment extends BaseFragment {

	@BindView(R.id.sbv_EventsFragment)
	StatusBarView sbv;
	@BindView(R.id.tl_EventsFragment)
	TitleLayout tl;
	@BindView(R.id.rv_EventsFragment)
	RecyclerView rv;
	@BindView(R.id.srl_EventsFragment)
	SwipeRefreshLayout srl;
	@BindView(R.id.loadLayout_EventsFragment)
	LoadLayout	loadLayout;

	Unbinder unbinder;

	private EventsListAdapter eventsListAdapter;

	/**
	 * Start index of the most recently loaded page. It is 1 after a full load and rises by 10 only
	 * when an appended page succeeds, so a failed load-more repeats the same start index.
	 */
	private int currentIndex;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_events, null);
		// Binding must come before initView because initView uses the bound fields. initData comes
		// last because it needs the load layout and the adapter built in initView.
		unbinder = ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	private void initView() {
		sbv.initHeight(getActivity());

		tl.setWhiteBackStyle();
		// 4 equals View.INVISIBLE, so the back icon is hidden but keeps its space.
		tl.setBackIvVisibility(4);

		srl.setOnRefreshListener(new RefreshListener());

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv.setLayoutManager(linearLayoutManager);
		eventsListAdapter = new EventsListAdapter(this);
		// Swipe refresh, load-more and retry each get their own RefreshListener instance; the
		// class holds no state, so sharing the type is harmless.
		eventsListAdapter.setOnLoadMoreListener(new RefreshListener(), rv);
		// The footer starts in its ended state so no load-more fires before the first page
		// arrives; showData enables load-more again after a full load.
		eventsListAdapter.loadMoreEnd();
		rv.setAdapter(eventsListAdapter);
		rv.setItemAnimator(new DefaultItemAnimator());
		eventsListAdapter.setOnItemClickListener(new ItemListener());

		loadLayout.setOnRefreshClickListener(new RefreshListener());
	}

	private void initData() {
		currentIndex = 1;
		// The loading state stays until DataCallback replaces it with showLoadSuccess,
		// showLoadFailed or showNullData.
		loadLayout.showLoading(null);
		loadData(0);
	}

	/**
	 * Mode 0 requests the first page; any other mode requests the page after currentIndex. The
	 * cast requires the host activity to be MainActivity.
	 */
	private void loadData(int mode) {
		EventsListRequest EventsListRequest = new EventsListRequest();
		EventsListRequest.cityId = ((MainActivity) getBaseActivity()).getCurrentCityId();
		EventsListRequest.PageInfoBean PageInfoBean = new EventsListRequest.PageInfoBean();
		PageInfoBean.pageSize = "10";
		// Example: after the first page currentIndex is 1, so a load-more asks for startIndex
		// "11". Once that page succeeds currentIndex becomes 11, and the next load-more asks for
		// "21".
		PageInfoBean.startIndex = (mode == 0) ? "1" : (currentIndex + 10) + "";
		EventsListRequest.pageInfo = PageInfoBean;
		String param = HttpParamUtil.parseRequestBean("TRAVEL_ACTIVITY_LIST", EventsListRequest);
		LogUtils.w("活动列表报文：" + param);
		postJson("http://merchant.example/rental-server/client/interface/", param, new DataCallback(mode));
	}

	/**
	 * Each callback keeps the mode of its own request, so a reply is handled as a refresh or as an
	 * append according to what that request asked for.
	 */
	private class DataCallback implements HttpCallBack {

		private int mode;

		public DataCallback(int mode) {
			this.mode = mode;
		}

		@Override
		public void onSuccess(String data) {
			LogUtils.w("活动列表数据：" + data);
			// Only a reply accepted by OkHttpUtils.checkResponse is parsed; any other reply takes
			// the same failure path as a transport error.
			if (OkHttpUtils.checkResponse(data, getBaseActivity())) {
				loadLayout.showLoadSuccess();
				showData(data, mode);
			} else {
				resetPullState();
				loadLayout.showLoadFailed(null);
			}
		}

		@Override
		public void onFailed(Throwable throwable) {
			resetPullState();
			loadLayout.showLoadFailed(null);
		}

		/**
		 * Turns swipe-to-refresh back on, since onLoadMoreRequested switched it off. The footer is
		 * marked failed only for an append, so a failed first-page load leaves it alone.
		 */
		private void resetPullState() {
			srl.setRefreshing(false);
			srl.setEnabled(true);
			if (mode != 0) eventsListAdapter.loadMoreFail();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the view fields set by ButterKnife.bind in onCreateView; each bind must be
		// matched by exactly one unbind.
		unbinder.unbind();
	}

	/**
	 * A refresh turns load-more off and a load-more turns swipe-refresh off, so the two do not
	 * overlap. showData or resetPullState turns both back on.
	 */
	private class RefreshListener implements PullListener {
		@Override
		public void onRefresh() {
			eventsListAdapter.setEnableLoadMore(false);
			loadData(0);
		}

		@Override
		public void onLoadMoreRequested() {
			srl.setEnabled(false);
			loadData(1);
		}

		@Override
		public void onRefreshClick() {
			// A retry from the load layout's failure view reloads from the first page, the same as
			// a swipe refresh.
			eventsListAdapter.setEnableLoadMore(false);
			loadData(0);
		}
	}
	private class ItemListener implements BaseQuickAdapter.OnItemClickListener{
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			// getData returns the adapter's current list, which position indexes directly.
			List<EventsListResponse.RESPONSEBean.BODYBean.ActivityListBean> activityListBeanList = adapter.getData();
			// An isExpired of "1" opens a detail screen, "0" and "2" only show a short toast, and
			// any other value does nothing.
			if(activityListBeanList.get(position).isExpired.equals("1")){
				// relationType "7" and "9" both go to EventsDetailActivity through to71Event;
				// every other type opens the web-view detail screen with the id and title.
				if(TextUtils.equals(activityListBeanList.get(position).relationType,"7")){
					EventsListResponse.RESPONSEBean.BODYBean.ActivityListBean bodyBean = activityListBeanList.get(position);
					to71Event(bodyBean.title, bodyBean.id, bodyBean.relationType);
				}else if(TextUtils.equals(activityListBeanList.get(position).relationType,"9")){
					EventsListResponse.RESPONSEBean.BODYBean.ActivityListBean bodyBean = activityListBeanList.get(position);
					to71Event(bodyBean.title, bodyBean.id, bodyBean.relationType);
				}else {
					EventsDetailsWebViewActivity.goEventsDetailsWebViewActivity(getActivity(), activityListBeanList.get(position).id,activityListBeanList.get(position).title);
				}
			}else if(activityListBeanList.get(position).isExpired.equals("0")){
				ZUtils.showToastShort("该活动已结束");
			}else if(activityListBeanList.get(position).isExpired.equals("2")){
				ZUtils.showToastShort("该活动未开始");
			}
		}
	}

	/**
	 * Adds the host MainActivity's choose-car parameters to the title, id and type before opening
	 * EventsDetailActivity, so the host must be MainActivity.
	 */
	private void to71Event(String title, String id, String detailType) {
		String chooseCarParams = ((MainActivity)getBaseActivity()).getChooseCarParams();
		EventsDetailActivity.toEventsDetailActivity(getActivity(), title, id, detailType, chooseCarParams);
	}

	private void showData(String data, int mode) {
		// Resets the pull state on success before parsing, which mirrors resetPullState on
		// failure.
		srl.setRefreshing(false);
		srl.setEnabled(true);
		eventsListAdapter.loadMoreComplete();
		// The event list sits under RESPONSE.BODY.activity in the same JSON that checkResponse
		// accepted.
		List<EventsListResponse.RESPONSEBean.BODYBean.ActivityListBean> activityListBeanList = new Gson().fromJson(data, EventsListResponse.class).RESPONSE.BODY.activity;
		// A full load replaces the items, resets currentIndex and enables load-more. An append
		// adds the items and advances currentIndex by the page size.
		if(mode == 0) {
			eventsListAdapter.setNewData(activityListBeanList);
			currentIndex = 1;
			eventsListAdapter.setEnableLoadMore(true);
		}else {
			eventsListAdapter.addData(activityListBeanList);
			currentIndex += 10;
		}
		// The empty view appears only when the adapter holds no items after the merge, so an empty
		// appended page keeps the existing list on screen.
		if(eventsListAdapter.getData().size() == 0) loadLayout.showNullData(null);
		// A page shorter than the page size of 10 means no more pages follow. For example, 7 items
		// end load-more, while exactly 10 leave it open for another request.
		if (activityListBeanList.size() < 10) eventsListAdapter.loadMoreEnd();
	}
}
