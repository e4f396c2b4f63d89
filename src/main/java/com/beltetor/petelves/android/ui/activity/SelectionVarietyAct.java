/*
 * Lets the user pick a pet breed from a list loaded from the bundled varieties.json asset, and
 * returns the chosen name to the caller. initData parses the whole file into allList once.
 * setLisDatas then rebuilds mList from allList for the species named in the launch extras,
 * optionally narrowed by a keyword, and setMAdapter shows mList. The clear and search buttons and
 * the text watcher drive later calls to setLisDatas. Tapping a row finishes the activity with
 * RESULT_OK and that row's name.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.ui.adapter.VarietiesAda;
import com.beltetor.petelves.android.ui.entity.Varieties;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.GetJsonDataUtil;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * =============================================
 * Describe：选择品种页面交互逻辑
 * =============================================
 */
public class SelectionVarietyAct extends BaseActivity implements VarietiesAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Launch extras. setLisDatas reads the "species" key from this bundle, so initTitle must have
     * stored it before the first setLisDatas call.
     */
    Bundle bundle;

    /**
     * Rows currently shown. setLisDatas clears and refills this list in place, and onItemClick
     * indexes it, so a tapped position refers to this filtered list, not to allList.
     */
    private List<Varieties> mList = new ArrayList<>();
    /**
     * Every breed from the asset file, filled once in initData and never filtered.
     */
    private ArrayList<Varieties> allList = new ArrayList<>();
    private VarietiesAda mAdapter;
    
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        
    }

    @Override
    protected int initRootView() {
        return R.layout.lay_selection_variety;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("选择品种");
    }

    @Override
    protected void initViews() {
        et_searchCont.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {
        // If parsing fails partway, allList holds only the entries read before the failure; the
        // empty keyword below then shows every loaded breed of the chosen species.
        String JsonData = new GetJsonDataUtil().getJson(this, "varieties.json");//获取assets目录下的json文件数据
        allList.addAll(parseData(JsonData));
        Log.e("TAG", "jsonBean==" + allList.size());
        setLisDatas("");
    }

    /**
     * 拼接数据源
     *
     */
    public void setLisDatas(String searchStr) {
        // Resets the visible rows so each call filters from allList again instead of narrowing the
        // previous result.
        if (mList.size() > 0) {
            mList.clear();
        }
        if (allList.size() > 0) {
            // Maps the Chinese species label from the extras to the species code in the data: 狗 to
            // dog, 猫 to cat, 其它 to others. Any other label matches no case and leaves the list
            // empty.
            switch (bundle.getString("species")) {
                case "狗":
                    for (int i = 0; i < allList.size(); i++) {
                        if ("dog".equals(allList.get(i).getSpecies())) {
                            // An empty keyword keeps every breed of the species. Otherwise a name
                            // stays only if it contains the keyword exactly: keyword "ab" keeps
                            // "Cabot" but not "ABC".
                            if (StringUtils.isEmpty(searchStr)) {
                                mList.add(allList.get(i));
                            } else {
                                // Matching is a case-sensitive substring test on the name. The
                                // search button passes the keyword with the spaces inserted by
                                // the text watcher removed.
                                if (allList.get(i).getName().contains(searchStr)) {
                                    mList.add(allList.get(i));
                                }
                            }
                        }
                    }
                    break;
                case "猫":
                    for (int i = 0; i < allList.size(); i++) {
                        if ("cat".equals(allList.get(i).getSpecies())) {
                            if (StringUtils.isEmpty(searchStr)) {
                                mList.add(allList.get(i));
                            } else {
                                if (allList.get(i).getName().contains(searchStr)) {
                                    mList.add(allList.get(i));
                                }
                            }
                        }
                    }
                    break;
                case "其它":
                    for (int i = 0; i < allList.size(); i++) {
                        if ("others".equals(allList.get(i).getSpecies())) {
                            if (StringUtils.isEmpty(searchStr)) {
                                mList.add(allList.get(i));
                            } else {
                                if (allList.get(i).getName().contains(searchStr)) {
                                    mList.add(allList.get(i));
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // Runs even when nothing matched, so an empty result also empties the on-screen list.
        setMAdapter();
    }

    /**
     * 设置数据适配器
     */
    public void setMAdapter() {
        // The first call sets up the vertical layout manager, the adapter and the item click
        // listener. Later calls only notify the existing adapter that mList changed.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRv.setLayoutManager(layoutManager);
            mAdapter = new VarietiesAda(this, mList);
            mAdapter.setOnItemClickListener(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 解析json数据
     *
     * @param result
     * @return
     */
    public ArrayList<Varieties> parseData(String result) {//Gson 解析
        // Entries are added one by one, so if an exception stops the loop the entries parsed
        // before it are still returned. Text that is not a JSON array yields an empty list.
        ArrayList<Varieties> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                //循环遍历,解析单个Json对象
                Varieties entity = gson.fromJson(data.optJSONObject(i).toString(), Varieties.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_clearBtn, R.id.tv_sousuoBtn, R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clearBtn://删除
                // Setting empty text also fires the watcher, whose afterTextChanged hides this
                // clear button. The list is then reset to all breeds of the species.
                et_searchCont.setText("");
                setLisDatas("");
                break;
            case R.id.tv_sousuoBtn://搜索
                // Blank input shows a prompt toast instead of searching.
                if (StringUtils.isEmpty(et_searchCont.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入关键字");
                } else {
                    // Spaces are removed from the keyword here only, while the emptiness check
                    // above runs on the unmodified text.
                    setLisDatas(et_searchCont.getText().toString().replace(" ", "").trim());
                }
                break;
            case R.id.iv_backBtn://返回
                // Closes the page without setting a result.
                AppManager.getInstance().finishActivity(SelectionVarietyAct.class);
                break;
        }
    }

    /**
     * Groups the typed text by appending a space after the 1st, 8th and 15th character. Example:
     * typing "a" gives "a " (length 2); six more characters reach length 8 and get a space (9);
     * six more reach 15 and get another (16).
     */
    private TextWatcher textWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is 1 only when a single character was added. The setText calls below replace
            // the whole text, so their re-entry reports a count of 2 or more and appends nothing.
            // Pastes and deletions also skip this branch.
            if (count == 1) {
                int length = s.toString().length();
                switch (length) {
                    case 1:
                        et_searchCont.setText(s + " ");
                        // Places the cursor at the end so typing continues after the inserted
                        // space.
                        et_searchCont.setSelection(et_searchCont.getText().toString().length());
                        break;
                    case 8:
                        et_searchCont.setText(s + " ");
                        et_searchCont.setSelection(et_searchCont.getText().toString().length());
                        break;
                    case 15:
                        et_searchCont.setText(s + " ");
                        et_searchCont.setSelection(et_searchCont.getText().toString().length());
                        break;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear button whenever the field holds any text, even if that text is only
            // inserted spaces.
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // A new local Bundle carrying only the picked name; it shadows the launch-extras field.
        Bundle bundle = new Bundle();
        bundle.putString("name", mList.get(position).getName());
        intent.putExtras(bundle);
        // The caller gets the name under the "name" extra with RESULT_OK just before the page
        // closes.
        setResult(RESULT_OK, intent);
        AppManager.getInstance().finishActivity(SelectionVarietyAct.class);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
