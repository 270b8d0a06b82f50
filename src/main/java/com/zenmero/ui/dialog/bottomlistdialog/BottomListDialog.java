/*
 * Presents a list of strings as a full-width sheet anchored to the bottom of the screen, backed by
 * a RecyclerView and a BottomDialogAdapter. The constructor sets the content view, binds views,
 * attaches the adapter and sizes the window. show(list, checkPosition) loads data into the adapter
 * before showing, and row clicks go to the listener given to setOnItemClickListener. The dataBean
 * slot lets a caller attach any object and read it back later.
 */
package com.zenmero.ui.dialog.bottomlistdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;

import java.util.List;

public class BottomListDialog extends Dialog{

    @BindView(R.id.rv_bottomListDialog)
    RecyclerView rv;

    private BottomDialogAdapter adapter;
    private Context context;
    private Object dataBean;

    public BottomListDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(View.inflate(context, R.layout.dialog_bottom_list, null));
        // Must follow setContentView, because binding looks up rv and the cancel area in the
        // window and fails if they are not there yet.
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width matches the screen and height is a fixed dimension, so a long list scrolls inside
        // the RecyclerView.
        params.height = (int) context.getResources().getDimension(R.dimen.x700);
        window.setAttributes(params);
    }

    private void initView() {
        ButterKnife.bind(this);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BottomDialogAdapter();
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.fl_bottomListDialog)
    public void cancelDialog(){
        cancel();
    }

    public void show(List<String> list, int checkPosition){
        adapter.refreshData(list, checkPosition);
        if(adapter.getItemCount() != 0)
            rv.getLayoutManager().scrollToPosition(0);
        show();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public void setDataBean(Object dataBean) {
        this.dataBean = dataBean;
    }

    public Object getDataBean() {
        return dataBean;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, String dataString);
    }
}
