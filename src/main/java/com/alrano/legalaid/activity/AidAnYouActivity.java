/*
 * Builds the first page of a legal aid application. The user picks an aid matter, a case cause and
 * an accepting agency from picker fragments shown in an end-side drawer, and ticks the case
 * materials for that cause. Each picker is handed the activity's TextViews, and the form later
 * reads the chosen names and ids back from those same views. When the drawer closes with its tag
 * set to 1, the material list is fetched again. On submit, checkData validates the picks, then the
 * values are stored in preferences and AidApplyActivity is started.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelAidApply;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.DeviceUtil;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.StringUtils;
import com.alrano.legalaid.utils.UIUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 法律援助-申请界面
 */
public class AidAnYouActivity extends BaseActivity {

    @Bind(R.id.tvItem) TextView tvItem;//援助事项
    /**
     * The et* views show the chosen name and the tv*ID views hold its numeric id as text; an empty
     * or "0" id counts as not chosen.
     */
    @Bind(R.id.etItem) TextView etItem;//援助事项
    @Bind(R.id.tvItemID) TextView tvItemID;//事项ID

    @Bind(R.id.tvAnyou) TextView tvAnyou;//案由
    @Bind(R.id.etAnyou) TextView etAnyou;//案由
    /**
     * The second-level cause id takes priority when materials are fetched, and "0" there means
     * only the first level applies.
     */
    @Bind(R.id.tvFirstAnyouID) TextView tvFirstAnyouID;//案由1ID
    @Bind(R.id.tvSecondAnyouID) TextView tvSecondAnyouID;//案由2ID

    @Bind(R.id.tvBranch) TextView tvBranch;//选择机构
    @Bind(R.id.etBranch) TextView etBranch;//选择机构
    /**
     * Agency name and id at the first level, and its area name and id at the second; all four are
     * sent on submit.
     */
    @Bind(R.id.tvFirstBranch) TextView tvFirstBranch;//机构1
    @Bind(R.id.tvFirstBranchID) TextView tvFirstBranchID;//机构ID
    @Bind(R.id.tvSecondBranch) TextView tvSecondBranch;//机构地域
    @Bind(R.id.tvSecondBranchID) TextView tvSecondBranchID;//机构地域 ID

    @Bind(R.id.btnSubmit) Button btnSubmit;
    @Bind(R.id.drawerLayout) DrawerLayout drawerLayout;
    @Bind(R.id.main_frame_layout) FrameLayout main_frame_layout;

    private Activity context;
    /**
     * typeid and eid come from the starting Intent and default to "1" and "0" when absent or
     * empty.
     */
    private String typeid,eid;

    @Bind(R.id.listViewInfo) ListView listViewInfo;
    /**
     * Materials the user has ticked, filled by the adapter's checkbox clicks and emptied whenever
     * the list is reloaded; submit needs at least one.
     */
    ArrayList<ModelMaterial> newListMaterial;
    LocalAdapter adapter;
    @Bind(R.id.vid_deliver) View vid_deliver;
    ModelAidApply modelAidApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_anyou);
        context = this;
        typeid = getIntent().getStringExtra("typeid");
        // A missing or empty typeid falls back to 1, which is also the value the cause picker then
        // receives.
        if (TextUtils.isEmpty(typeid)) typeid = "1";
        eid = getIntent().getStringExtra("eid");
        if (TextUtils.isEmpty(eid)) eid = "0";
        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("法律援助");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AidAnYouActivity.this.finish();
            }
        });
        // Created before any listener can fire, since both the adapter clicks and refreshMaterial
        // use it.
        newListMaterial = new ArrayList<>();
        //item
        etItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one picker fragment is in the drawer frame at a time; the old views are
                // cleared and the old fragment is replaced by the next one.
                AidAnYouActivity.this.main_frame_layout.removeAllViewsInLayout();
                // The picker is handed the item's name and id views and the drawer through its
                // fields, set before the transaction commits so they are in place when the
                // fragment starts.
                AidSelectItemFragment toFragment = new AidSelectItemFragment();
                toFragment.tvSelID = tvItemID;
                toFragment.tvSelName = etItem;
                toFragment.drawerLayout = drawerLayout;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); // 开启一个Fragment事务
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                // openDrawer is called right after commit; the commit itself is carried out later
                // on the main thread.
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        //anyou
        etAnyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AidAnYouActivity.this.main_frame_layout.removeAllViewsInLayout();
                AidSelectAnyouFragment toFragment = new AidSelectAnyouFragment();
                toFragment.tvSelFirstAnyouID = tvFirstAnyouID;
                toFragment.tvSelSecondAnyouID = tvSecondAnyouID;
                toFragment.tvAnyou = etAnyou;
                toFragment.drawerLayout = drawerLayout;
                // Only the cause picker receives typeid, passed as a fragment argument under the
                // key "typeid".
                Bundle bundle=new Bundle();
                bundle.putString("typeid", typeid);
                toFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); // 开启一个Fragment事务
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        //branch
        etBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AidAnYouActivity.this.main_frame_layout.removeAllViewsInLayout();
                // The branch picker receives four views, for the agency and its area, each as a
                // name and an id.
                AidSelectBranchFragment toFragment = new AidSelectBranchFragment();
                toFragment.tvSelFirstBranch = tvFirstBranch;
                toFragment.tvSelFirstBranchID = tvFirstBranchID;
                toFragment.tvSelSecondBranch = tvSecondBranch;
                toFragment.tvSelSecondBranchID = tvSecondBranchID;
                toFragment.tvBranch = etBranch;
                toFragment.drawerLayout = drawerLayout;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); // 开启一个Fragment事务
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is built or stored unless every required choice has been made.
                if(checkData()){
                    modelAidApply = new ModelAidApply();
                    if(isLogin(context)){
                        // Ids are parsed with a leading "0" prepended, so an empty text becomes
                        // "0" and parses to 0, while "12" becomes "012" and parses to 12. Uid and
                        // token are set only for a logged-in user.
                        modelAidApply.setUid(Integer.parseInt("0" + getModelUser().getUid()));
                        modelAidApply.setToken(getModelUser().getToken());
                    }
                    modelAidApply.setTypeid(Integer.parseInt("0" +typeid));
                    modelAidApply.setEid(Integer.parseInt("0" +eid));
                    modelAidApply.setMatter_id(Integer.parseInt("0" + tvItemID.getText().toString()));
                    modelAidApply.setLegal_aid_matter(etItem.getText().toString());
                    modelAidApply.setCase_second(Integer.parseInt("0" +tvFirstAnyouID.getText().toString()));
                    modelAidApply.setCase_third(Integer.parseInt("0" +tvSecondAnyouID.getText().toString()));//案由
                    // Ticked material ids are joined with commas, for example ids 3 and 7 give
                    // "3,7". The field is left unset when nothing is ticked, though checkData
                    // already requires at least one.
                    ArrayList<String> selList = new ArrayList<>();
                    for (int i = 0; i < newListMaterial.size(); i++) {
                        selList.add(String.valueOf(newListMaterial.get(i).getId()));
                    }
                    if (selList.size() > 0) {
                        modelAidApply.setCase_file_type(StringUtils.Join(selList, ","));
                    }
                    modelAidApply.setAgency_id(Integer.parseInt("0" + tvFirstBranchID.getText().toString()));
                    modelAidApply.setAgency_area_id(Integer.parseInt("0" + tvSecondBranchID.getText().toString()));
                    modelAidApply.setAccept_agency(tvFirstBranch.getText().toString());
                    modelAidApply.setAccept_agency_area(tvSecondBranch.getText().toString());
                    // The application, the ticked materials and the cause text are saved under
                    // their own keys before AidApplyActivity starts, rather than being put into
                    // the Intent.
                    preferencesUtils.getInstance().putObject(GlobalConfig.keyAidApply, modelAidApply);
                    preferencesUtils.getInstance().putObject(GlobalConfig.keyAidSelMaterial, newListMaterial);
                    preferencesUtils.getInstance().putObject(GlobalConfig.keyAidSelAnYou, etAnyou.getText().toString());
                    startActivity(new Intent(AidAnYouActivity.this, AidApplyActivity.class));
                }
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }
            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer view takes the touches inside it, so they do not reach the
                // form underneath, and the keyboard is closed as the drawer opens.
                drawerView.setClickable(true);
                DeviceUtil.closeKeyboard(context);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                try {
                    // Materials are reloaded only when the drawer's tag is 1, and the tag is then
                    // reset to 0 so the next close does not reload again. If no tag is set, the
                    // cast throws and the catch only prints the trace.
                    if ((int) drawerLayout.getTag() == 1) {
                        // The second-level cause id is used unless it is "0"; for example, a
                        // second id of "0" and a first id of "15" load the materials for 15.
                        String mid = tvSecondAnyouID.getText().toString();
                        if (mid.equals("0")) {
                            mid = tvFirstAnyouID.getText().toString();
                        }
                        refreshMaterial(mid);
                        drawerLayout.setTag(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    public void initView() {

    }

    public void initData() {

    }

    /**
     * Checks run in form order and stop at the first failure, which shows that field's hint as a
     * toast, or a fixed text for materials. The result is true only when the item, the first-level
     * cause, at least one material and the agency are all set. Ids are parsed as in submit, so an
     * empty id counts as 0.
     */
    private boolean checkData() {
        boolean isSuccess = false;
        if (Integer.parseInt("0" +tvItemID.getText().toString())==0) {
            UIHelper.ToastMessage(context, etItem.getHint().toString());
        }else if (Integer.parseInt("0" +tvFirstAnyouID.getText().toString())==0) {
            UIHelper.ToastMessage(context, etAnyou.getHint().toString());
        }else if (newListMaterial.size()<=0) {
            UIHelper.ToastMessage(context, "请至少勾选一项案件材料");
        }else if (Integer.parseInt("0" +tvFirstBranchID.getText().toString())==0) {
            UIHelper.ToastMessage(context, etBranch.getHint().toString());
        }else{
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Fetches the materials for one case cause id and shows them as a checkbox list sized to its
     * rows.
     */
    public void refreshMaterial(String materialId) {
        // Old selections and their rows are dropped before the request, because they belong to the
        // previous case type.
        newListMaterial.clear();
        // An empty adapter and a height reset hide the old rows at once, and the divider stays
        // hidden until a non-empty result arrives.
        listViewInfo.setAdapter(new LocalAdapter(AidAnYouActivity.this, new ArrayList<ModelMaterial>()));
        UIUtils.setListViewHeightBasedOnChildren(listViewInfo);
        vid_deliver.setVisibility(View.GONE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", materialId);
        Toast.makeText(context,"-MaterialId:" + materialId, Toast.LENGTH_LONG);
        showLoading();
        // GET request to aid_material.php with the cause id as the "id" parameter; the loading
        // indicator stays until either callback runs.
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_material.php", hashMap, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                dismissLoading();
                // processResponse unwraps the reply, and its data is parsed into ModelMaterial
                // items.
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                List<ModelMaterial> list = JsonUtils.stringToList(mHeader.getData(), ModelMaterial.class);
                // An empty result keeps the empty list and hidden divider set before the request.
                if (list.size() > 0) {
                    adapter = new LocalAdapter(AidAnYouActivity.this, list);
                    listViewInfo.setAdapter(adapter);
                    // The height is recomputed from the new rows after the adapter is set.
                    UIUtils.setListViewHeightBasedOnChildren(listViewInfo);
                    vid_deliver.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error only the loading indicator is removed, which leaves the empty list from
                // before the request.
                dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker drawer and leaves the screen only when the drawer is
        // shut.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    private class ViewHolder {
        CheckBox checkBox;
    }

    /**
     * Shows each material as a checkbox with its name, and mirrors clicks into newListMaterial.
     */
    private class LocalAdapter extends BaseAdapter {
        private List<ModelMaterial> list = null;
        private Context context;

        public LocalAdapter(Context context, List<ModelMaterial> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelMaterial getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ModelMaterial item = getItem(position);
            ViewHolder viewHolder;
            // Inflated rows are reused through the ViewHolder kept in the view's tag, so the
            // checkbox is looked up only once per row view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.select_checkbox, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.checkBox.setText(item.getName());
            // A new listener is set on each call so that it refers to the item now shown in a
            // reused row.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CheckBox) v).isChecked()) {
                        // The contains checks keep an item from being listed twice when ticked,
                        // and make unticking an absent item do nothing.
                        if (!newListMaterial.contains(item)) {
                            newListMaterial.add(item);
                        }
                    } else {
                        if (newListMaterial.contains(item)) {
                            newListMaterial.remove(item);
                        }
                    }
                }
            });
            return convertView;
        }
    }

}
