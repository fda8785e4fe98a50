/*
 * Shows the talk alarm list in a pull-to-refresh RecyclerView backed by an AlarmListLoader, which
 * reports back through the TalkListListener methods. A loading flag is set before each page
 * request and cleared when the list changes or the load fails, so refresh cannot stack requests.
 * After each full list change or reset, the loader's alert count is broadcast and stored in the
 * application state. The view, adapter and loader are created in onCreateView and detached in
 * onDestroyView, so refresh needs the adapter created in onCreateView.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.TalkListDivider;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.net.bean.RequestBean.HeaderBean;
import com.kt.o100c.net.bean.TalkAlarmBean;
import com.kt.o100c.util.AppUtils;

public class TalkAlarmListFragment extends TalkFragment implements TalkListListener<TalkAlarmBean> {
    static final String TAG = TalkAlarmListFragment.class.getSimpleName();
    /**
     * Argument key that carries the load-on-create flag in the fragment's arguments.
     */
    private static final String ARG_LOAD_ON_CREATE = "loadOnCreate";

    AlarmListAdapter adapter;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;

    private View loadingView;
    /**
     * True from a page request until onListChanged or onError; refresh does nothing while it is
     * set.
     */
    private boolean loading;
    private boolean loadOnCreate;

    /**
     * Stores the flag both in a field and in the arguments. onCreate reads the arguments back, so
     * the flag also holds when the fragment is rebuilt from its arguments.
     */
    public static TalkAlarmListFragment newInstance(boolean loadDate) {
        final TalkAlarmListFragment fragment = new TalkAlarmListFragment();
        fragment.loadOnCreate = loadDate;
        final Bundle args = new Bundle();
        args.putBoolean(ARG_LOAD_ON_CREATE, loadDate);
        fragment.setArguments(args);
        return fragment;
    }

    public void refresh() {
        if (!loading) {
            loading = true;
            adapter.getDataSource().loadPageIfIdle(new TalkListParams());
        }

    }

    @Override
    public void onListChanged(TalkListBase dataSource) {
        // Cleared before the isActive check, so a result that lands after the fragment went
        // inactive still lets later refreshes run.
        loading = false;
        if (!isActive()) {
            return;
        }
        if (loadingView != null && loadingView.getVisibility() != View.GONE)
            loadingView.setVisibility(View.GONE);

        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        }
        // A null dataSource casts to null and skips the count broadcast and the state update.
        AlarmListLoader alarmDataSource = (AlarmListLoader) dataSource;
        if (alarmDataSource != null) {
            int alertCount = alarmDataSource.getAlertCount();
            new TalkUpdateItem.AlarmCount(alertCount).broadcast(getContext());
            APPlication.getInstance().setState(alertCount);
        }
    }

    @Override
    public void onItemChanged(TalkListBase dataSource, int position, TalkAlarmBean item) {
        if (!isActive()) {
            return;
        }
        if (adapter != null) {
            // Any item change is shown as a removal at that position. The empty message reappears
            // once the last item is gone.
            adapter.notifyItemRemoved(position);
            if (emptyView != null) {
                emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(TalkListBase dataSource, HeaderBean headerBean, VolleyError dialogMessage) {
        loading = false;
        if (!isActive()) {
            return;
        }
        if (loadingView.getVisibility() != View.GONE)
            loadingView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

        // A null error is replaced with an empty VolleyError, so the dialog always gets an
        // argument.
        AppUtils.showPermitDialog(getActivity(), (dialogMessage != null ? dialogMessage : new VolleyError()));
    }

    @Override
    public void onEnd(TalkListBase dataSource, HeaderBean headerBean, VolleyError dialogMessage) {
    }

    @Override
    protected void onTalkUpdated(TalkUpdateItem item) {
        super.onTalkUpdated(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field value set by newInstance is the default, so a missing key keeps it.
            loadOnCreate = getArguments().getBoolean(ARG_LOAD_ON_CREATE, loadOnCreate);
        }
    }

    @Override
    public void onReset(TalkListBase dataSource) {
        if (!isActive()) {
            return;
        }
        adapter.notifyDataSetChanged();

        // Same count broadcast and state update as in onListChanged, here for a reset list.
        AlarmListLoader alarmDataSource = (AlarmListLoader) dataSource;
        if (alarmDataSource != null) {
            int alarmCount = alarmDataSource.getAlertCount();
            new TalkUpdateItem.AlarmCount(alarmCount).broadcast(getContext());
            APPlication.getInstance().setState(alarmCount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.talk_alarm_list_fragment_layout, container, false);
        // Adapter and loader are rebuilt every time the view is created, so they live only as long
        // as this view; onDestroyView detaches them again.
        adapter = new AlarmListAdapter(this, new AlarmListLoader(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_alarm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TalkListDivider().setDividerColor("#e5e5e5").setDividerHeight(1));
        recyclerView.addOnScrollListener(new AlarmScrollListener(this, recyclerView));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_alarm);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        loadingView = view.findViewById(R.id.container_loading);
        // The loading view starts visible and the empty message hidden. onListChanged or onError
        // hides the loading view, and onListChanged sets the empty message from the item count.
        loadingView.setVisibility(View.VISIBLE);

        emptyView = view.findViewById(R.id.container_empty_message);
        emptyView.setVisibility(View.GONE);

        if (loadOnCreate) {
            // Set here as in refresh, because this request is sent directly and does not pass
            // through refresh's guard.
            loading = true;
            adapter.getDataSource().loadPageIfIdle(new TalkListParams());
        }

        // Registered here and unregistered in onDestroyView, so talk updates are handled while the
        // view exists.
        registerUpdatesForAction(Constants.talkItemUpdatedAction);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Removing the scroll listeners and the adapter, and clearing the loader's listeners,
            // stops late loader callbacks from touching the destroyed views.
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.getDataSource().clearListeners();
        }
        unregisterUpdates();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
