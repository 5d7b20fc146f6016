/*
 * Shows tags in two grids: the user's own tags in a DragGridView and the remaining tags in an
 * OtherGridView. Loading runs in a fixed order. initAfter asks the presenter for the user's tags;
 * updateUserTag builds the user grid and only then requests all tags; updateOtherTag keeps only
 * the tags missing from the user's list. Click handling for both grids comes from the presenter
 * and is attached once both adapters exist.
 */
package com.zenlevio.activitys.tagmanager;

import android.view.View;
import android.widget.TextView;

import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.tagmanager.adapter.OutherAdapter;
import com.zenlevio.activitys.tagmanager.adapter.UserTagAdapter;
import com.zenlevio.beans.JsonTag;
import com.zenlevio.sbase.SBaseActivity;
import com.zenlevio.ui.buttom.ButtonRectangle;
import com.zenlevio.ui.taggridview.DragGridView;
import com.zenlevio.ui.taggridview.OtherGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tag_manager)
public class TagManagerActivity extends SBaseActivity<TagManagerPresenterImpl, TagManagerModleImpl>
        implements TagManagerContract.TagManagerView{
    @ViewInject(R.id.title_text)
    TextView title;
    @ViewInject(R.id.title_bar)
    View titleBar;
    @ViewInject(R.id.tag_UserGrid)
    DragGridView dragGrid;
    @ViewInject(R.id.tag_outherGrid)
    OtherGridView otherGrid;
    @ViewInject(R.id.title_back)
    ButtonRectangle titleBack;

    private final String screenTitle = "分类管理";

    final List<JsonTag.TagBean> typeList = new ArrayList<>();
    final List<JsonTag.TagBean> otherList = new ArrayList<>();
    /**
     * Shared request arguments; once initAfter has run, slot 0 holds the current user id, and both
     * tag requests reuse the array.
     */
    Object[] params = new Object[]{
        ""
    };
    UserTagAdapter userAdapter;
    OutherAdapter otherAdapter;
    boolean isMove = false;

    @Override
    protected void initAfter() {
        setScreen(titleBar);
        params[0] = ((Applica)mApplica).getCurrentUserId();
        title.setText(screenTitle);
        titleBack.setOnClickListener(view -> finish(true));
        mPresenter.getUserTag(params);
    }

    @Override
    public void setIsMove(boolean isMove) {
        this.isMove = isMove;
    }

    @Override
    public UserTagAdapter getUserAdapter() {
        return userAdapter;
    }

    @Override
    public OutherAdapter getOtherAdapter() {
        return otherAdapter;
    }

    @Override
    public boolean getIsMove() {
        return false;
    }

    @Override
    public DragGridView getUserGridView() {
        return dragGrid;
    }

    @Override
    public OtherGridView getOtherGridView() {
        return otherGrid;
    }

    @Override
    public void updateUserTag(List<JsonTag.TagBean> tagList) {
        // Without a current user the user grid stays empty, so updateOtherTag then keeps every tag
        // for the other grid.
        typeList.clear();
        if (((Applica) mApplica).getCurrentUser() != null){
            typeList.addAll(tagList);
        }
        userAdapter = new UserTagAdapter(this, typeList);
        dragGrid.setAdapter(userAdapter);
        // Requested only now, so that getNotUserList compares against a filled typeList.
        mPresenter.getOtherTag(params);
    }

    @Override
    public void updateOtherTag(List<JsonTag.TagBean> tagList) {
        otherList.clear();
        otherList.addAll(mPresenter.getNotUserList(typeList, tagList));
        // A new adapter is built on every update instead of refreshing the old one.
        otherAdapter = new OutherAdapter(this, otherList);
        otherGrid.setAdapter(otherAdapter);
        setItemClick();
    }

    /**
     * Attaches the presenter's item listener to both grids, but only when both adapters exist. It
     * is called right after otherAdapter is created, by which point updateUserTag has already set
     * userAdapter.
     */
    private synchronized void setItemClick(){
        if (otherAdapter != null && userAdapter != null){
            otherGrid.setOnItemClickListener(mPresenter.getItemClick());
            dragGrid.setOnItemClickListener(mPresenter.getItemClick());
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }
}
