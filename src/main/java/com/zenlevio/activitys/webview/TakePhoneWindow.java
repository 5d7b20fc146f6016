/*
 * A bottom popup that offers three choices, album, camera or cancel, and forwards the tapped
 * choice to an optional listener. The constructor inflates the layout, wires all three items to
 * this class, and makes the window full width, focusable and dismissable by touching outside it.
 */
package com.zenlevio.activitys.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zenlevio.R;

public class TakePhoneWindow extends PopupWindow implements View.OnClickListener{

    private OnItemSelectListener mListener;

    /**
     * This can be set at any time before a tap; with no listener set, taps only close the window.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mListener = listener;
    }

    public TakePhoneWindow(Context context) {
        super();
        View rootView = LayoutInflater.from(context).inflate(R.layout.window_take_phone, null);
        FrameLayout itemAlbum = rootView.findViewById(R.id.item_album);
        FrameLayout itemCamera = rootView.findViewById(R.id.item_camera);
        FrameLayout itemCancel = rootView.findViewById(R.id.item_cancel);
        itemAlbum.setOnClickListener(this);
        itemCamera.setOnClickListener(this);
        itemCancel.setOnClickListener(this);

        //设置弹出窗体的View
        setContentView(rootView);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        setFocusable(true);
        //设置popupwindow点击其他位置后消失
        setOutsideTouchable(true);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.MyPopAnnimation);

    }

    @Override
    public void onClick(View v) {
        // Each item calls its own listener method, and the window is dismissed after every click,
        // whichever item was tapped.
        int id = v.getId();
        if (id == R.id.item_album) {
            if (null != mListener) {
                mListener.onAlbum();
            }
        } else if (id == R.id.item_camera) {
            if (null != mListener) {
                mListener.onCamera();
            }
        } else if (id == R.id.item_cancel) {
            if (null != mListener) {
                mListener.onCancel();
            }
        }
        dismiss();
    }

    /**
     * Only one of these methods is called per tap, and the popup is already closing when it runs.
     */
    public interface OnItemSelectListener {
        void onAlbum();

        void onCamera();

        void onCancel();
    }
}
