/*
 * Shows a contact list in a ListView through a ContentAdapter; the caller hands over the list with
 * setList before the view is created, and later swaps its contents with setadapter.
 */
package com.zalveno.jhyy_hospital.linkman.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.linkman.adapter.ContentAdapter;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;

import java.util.List;

public class ContentFragment extends Fragment {
    List<Linkman> list;
    ListView listView;
    ContentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contact, container, false);
        listView = (ListView) view.findViewById(R.id.mainlink);
        adapter = new ContentAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        return view;
    }

    public void setList(List<Linkman> list) {
    	this.list=list;
	}
    
    /**
     * Needs a prior setList with a non-null, mutable list and a prior onCreateView; the contents
     * are replaced in the same list object the adapter was built with, and if list2 is that very
     * object, clear empties it first and the result is empty.
     */
    public void setadapter(List<Linkman> list2){
        list.clear();
        list.addAll(list2);

        adapter.notifyDataSetChanged();
    }
}
