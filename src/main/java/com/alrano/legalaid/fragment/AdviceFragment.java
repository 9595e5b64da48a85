/*
 * Builds the advice tab from the fragment_advice layout, fills the shared header's title, and
 * gives each of its three buttons a listener that starts one screen from the host activity; the
 * fragment keeps no state of its own.
 */
package com.alrano.legalaid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.activity.AdviceCommentDetailActivity;
import com.alrano.legalaid.activity.AdviceLayerListActivity;
import com.alrano.legalaid.activity.AdviceOnlineActivity;

/**
 * Legal advice tab: opens online help, the lawyer list (for a new video booking, aid 0) and the
 * message form.
 */
public class AdviceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the layout's root use the parent's
        // layout params, while leaving it to the fragment manager to add the view.
        View root = inflater.inflate(R.layout.fragment_advice, container, false);
        ((TextView) root.findViewById(R.id.textHeadTitle)).setText("法律咨询");
        root.findViewById(R.id.btnAdviceOnline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AdviceOnlineActivity.class));
            }
        });
        root.findViewById(R.id.btnAdviceLayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AdviceLayerListActivity.class);
                // The extra is stored as an int, so the list screen must read it as an int.
                intent.putExtra("aid", 0);
                startActivity(intent);
            }
        });
        root.findViewById(R.id.btnAdviceComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AdviceCommentDetailActivity.class));
            }
        });
        return root;
    }
}
