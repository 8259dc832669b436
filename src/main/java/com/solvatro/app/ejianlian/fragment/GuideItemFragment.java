package com.solvatro.app.ejianlian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvatro.app.ejianlian.activity.MainActivity;

/**
 * Fragment class : one full-screen guide page; a tap on the last one enters the app
 *
 */
public class GuideItemFragment extends Fragment implements View.OnClickListener {

    /**
     * static method to obtain new GuideItemFragment
     *
     * @param args -- "guideImageId" (drawable id) and "isLastOne"
     * @return new GuideItemFragment object
     */
    public static GuideItemFragment newInstance(Bundle args) {
        GuideItemFragment fragment = new GuideItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A guide page is only an image filling the pager.
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle args = getArguments();
        // Without arguments the page stays blank and cannot be tapped.
        if (args != null) {
            imageView.setImageResource(args.getInt("guideImageId"));
            // the last page enters the app
            if (args.getBoolean("isLastOne")) {
                imageView.setOnClickListener(this);
            }
        }
        return imageView;
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finished so that Back from MainActivity does not return to the guide.
        getActivity().finish();
    }
}
