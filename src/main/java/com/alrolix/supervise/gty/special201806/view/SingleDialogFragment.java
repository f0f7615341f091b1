/*
 * Shows a titled list of options in a dialog and reports the checked positions when the user
 * confirms. newInstance packs the mode, title and items into the arguments. onCreateView builds
 * the adapter once from those arguments plus any positions passed to setSelectedPositions, and
 * wires the two buttons: cancel only dismisses, while submit dismisses and then hands the
 * adapter's selected positions to the listener. onStart stretches the dialog window to full width.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolix.supervise.gty.special201806.databinding.DialogPickerBinding;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框(dialog_picker): 标题栏带取消、确定, 确定时把勾选的位置交给 {@link OnSelectedListener}
 */
public class SingleDialogFragment extends DialogFragment {
    /** 单选 */
    public static final int MODE_SINGLE = 1;
    /** 多选 */
    public static final int MODE_MULTIPLE = 2;

    private static final String ARG_MODE = "mode";
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";

    private SingleDialogAdapter mAdapter;
    private int[] mPresetPositions;
    private OnSelectedListener mOnSelectedListener;

    /**
     * @param mode  {@link #MODE_SINGLE} 或 {@link #MODE_MULTIPLE}
     * @param items 选项文字
     */
    public static SingleDialogFragment newInstance(int mode, String title, List<String> items) {
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_TITLE, title);
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the dialog; a null list becomes an empty one.
        args.putStringArrayList(ARG_ITEMS, items == null ? new ArrayList<String>() : new ArrayList<String>(items));
        SingleDialogFragment fragment = new SingleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    /**
     * 打开前预先勾选的位置
     */
    public void setSelectedPositions(int... positions) {
        // These positions are read only when the adapter is first built in onCreateView, so
        // calling this after the dialog has been shown once leaves the existing checks unchanged.
        mPresetPositions = positions;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window gets no title, since the layout supplies its own title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogPickerBinding binding = DialogPickerBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        // The adapter outlives the view, so a dialog shown again keeps the last checks.
        if (mAdapter == null) {
            mAdapter = new SingleDialogAdapter(args.getStringArrayList(ARG_ITEMS), requireContext());
            // Any mode other than MODE_MULTIPLE, including unknown values, gives single choice.
            mAdapter.setMultiple(args.getInt(ARG_MODE) == MODE_MULTIPLE);
            mAdapter.setSelectedPosSet(mPresetPositions);
        }
        binding.titleTv.setText(args.getString(ARG_TITLE));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(mAdapter);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the selection reported after; the adapter
                // field outlives the dismissal, so reading its selection afterwards still works.
                dismiss();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(mAdapter.getSelectedPos());
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and in that case the
        // window sizing is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // This runs in onStart because the dialog window exists only by then; the width is
            // full, and the height comes from DimensionUtils.getScreenHeight with 60.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.getScreenHeight(requireContext(), 60));
        }
    }

    public interface OnSelectedListener {
        /**
         * @param pos 勾选的位置(十进制), 多选时按升序以","连接; 未勾选时为""
         */
        void onSelected(String pos);
    }
}
