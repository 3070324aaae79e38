/*
 * Inflates a layout holding a ViewAllShowLinearLayout and gives it btn_2 and the scroll view,
 * along with a listener that hides btn_1 when the layout reports its view gone and shows it again
 * when it reports it shown. btn_1 is also bound through ButterKnife, and the binding is released
 * in onDestroyView.
 */
package com.jalravio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalravio.R;
import com.jalravio.widget.ViewAllShowLinearLayout;

public  class  ThreeFragment extends Fragment {
    @BindView(R.id.btn_1)
    public Button btn_1;
    public Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.textframent,container,false);
        unbinder = ButterKnife.bind(this,view);
        final ViewAllShowLinearLayout view_all_show = (ViewAllShowLinearLayout) view.findViewById(R.id.view_all_show);
        // This local shadows the bound field but is looked up by the same id in the same view. The
        // listener captures the final local, so it still points to the button after unbind nulls
        // the field.
        final Button btn_1 = (Button) view.findViewById(R.id.btn_1);
        final View btn_2 =  view.findViewById(R.id.btn_2);
        final ScrollView scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        view_all_show.initData(btn_2, scrollview, new ViewAllShowLinearLayout.ViewSwitchListener() {
            @Override
            public void onViewGone() {
                btn_1.setVisibility(View.GONE);
            }

            @Override
            public void onViewShow() {
                btn_1.setVisibility(View.VISIBLE);
            }
        });

        return view;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the btn_1 field once the view is torn down.
        unbinder.unbind();
    }
}
