/*
 * Sidebar fragment that shows a list of option strings in a pull-to-refresh ListView and hands
 * item clicks and refresh gestures to outside code. The host activity must implement
 * OnFragmentRefreshListener, which onAttach checks; item clicks go to the onClick callback given
 * to setOnclick; the option strings come from setKey, which must be called before the view is
 * created. setadapter can later put contact rows from a ContentAdapter into the same ListView.
 */
package com.zalveno.jhyy_hospital.linkman.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.linkman.adapter.ContentAdapter;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边栏
 */
public class MainLinkFragment extends Fragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ArrayList<String> key;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    /**
     * 回调函数
     */
    private onClick onclick;

    /**
     * 用于下拉刷新获取数据
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_link_man, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listView = (ListView) view.findViewById(R.id.mainlink);
        swipeRefreshLayout.setOnRefreshListener(this);
        setMainLinkAdapter();
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before the host is told, so it does not wait for the
        // host's reload; mListener is null after onDetach.
        swipeRefreshLayout.setRefreshing(false);
        mListener.OnFragmentRefresh();
    }

    /**
     * 下拉刷新的回调接口
     */
    public static interface OnFragmentRefreshListener {
        void OnFragmentRefresh();
    }

    private OnFragmentRefreshListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the refresh interface fails here with a RuntimeException.
        if (activity instanceof OnFragmentRefreshListener) {
            mListener = (OnFragmentRefreshListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 设置是侧边栏的选项
     */
    public void setMainLinkAdapter() {
        // Reads the list given to setKey; onCreateView calls this, so setKey has to come first.
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.view_link, key);
        listView.setAdapter(adapter);
    }

    public void setKey(ArrayList<String> key) {
        this.key = key;
    }

    public void setOnclick(MainLinkFragment.onClick onclick) {
        this.onclick = onclick;
    }

    /**
     * 回调的接口
     */
    public interface onClick {
        public void click(AdapterView<?> parent, View view, int position, long id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards every click unchanged; setOnclick must have been called, or this throws a
        // NullPointerException.
        onclick.click(parent, view, position, id);
    }


    public void setadapter(List<Linkman> list2) {

        // The adapter field keeps the old ArrayAdapter; only the ListView switches to the contact
        // rows.
        ContentAdapter adapter = new ContentAdapter(getActivity(), list2);
        listView.setAdapter(adapter);


    }
}
