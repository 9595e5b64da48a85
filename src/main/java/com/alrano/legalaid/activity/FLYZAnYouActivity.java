/*
 * Runs a legal-aid form in which the user picks a matter, a case cause and an agency from picker
 * fragments shown in an end-side drawer, ticks case materials, and then moves on to the
 * application screen. Each picker gets this screen's TextViews and the drawer and writes the
 * chosen names and IDs straight into them, so the hidden ID TextViews are the state the rest of
 * the screen reads. When the drawer closes with its tag equal to 1, refreshMaterial loads the
 * materials for the chosen cause. The ticks kept in selList are checked by checkData and packed
 * with the IDs into a ModelAidApply, which is saved to shared preferences before
 * FLYZAidApplyActivity starts.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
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
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.DeviceUtil;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.SharedPreferencesUtils;
import com.alrano.legalaid.utils.StringUtils;
import com.alrano.legalaid.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FLYZAnYouActivity extends BaseActivity {
    private Activity context;

    /**
     * typeid and eid come from the intent and default to "1" and "0" when missing or empty. typeid
     * is also passed to the cause picker, and both values go into the saved application.
     */
    private String typeid, eid;
    /**
     * The et views show the chosen names and open a picker when tapped. The tv ID views hold the
     * chosen IDs as text, which is always parsed with "0" put in front of it.
     */
    @Bind(R.id.etItem) TextView etItem;
    @Bind(R.id.tvItem) TextView tvItem;
    @Bind(R.id.tvItemID) TextView tvItemID;
    @Bind(R.id.vid_deliver) View vid_deliver;
    @Bind(R.id.etAnyou) TextView etAnyou;
    @Bind(R.id.tvAnyou) TextView tvAnyou;
    @Bind(R.id.tvFirstAnyouID) TextView tvFirstAnyouID;
    @Bind(R.id.tvSecondAnyouID) TextView tvSecondAnyouID;
    @Bind(R.id.etBranch) TextView etBranch;
    @Bind(R.id.tvBranch) TextView tvBranch;
    @Bind(R.id.tvFirstBranch) TextView tvFirstBranch;
    @Bind(R.id.tvFirstBranchID) TextView tvFirstBranchID;
    @Bind(R.id.tvSecondBranch) TextView tvSecondBranch;
    @Bind(R.id.tvSecondBranchID) TextView tvSecondBranchID;
    @Bind(R.id.btnSubmit) Button btnSubmit;

    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.main_frame_layout)
    FrameLayout main_frame_layout;

    @Bind(R.id.listViewInfo)
    ListView listViewInfo;

    LocalAdapter adapter;
    /**
     * Holds the IDs of ticked materials. It is null until refreshMaterial first runs, and
     * checkData treats null as nothing ticked.
     */
    ArrayList<String> selList;
    ModelAidApply modelAidApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_anyou);
        context=this;

        typeid=getIntent().getStringExtra("typeid");
        if(TextUtils.isEmpty(typeid)){typeid="1";}
        eid=getIntent().getStringExtra("eid");
        if(TextUtils.isEmpty(eid)){eid="0";}

        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("法律援助");

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择项目
        etItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears whatever picker fragment was shown before, so each drawer opening hosts
                // just one picker.
                main_frame_layout.removeAllViewsInLayout();
                // The picker receives the views for the ID and the name, plus the drawer, so its
                // choice lands in the form without returning anything to this activity.
                FLYZSelectItemActivity toFragment=new FLYZSelectItemActivity();
                toFragment.tvSelID=tvItemID;
                toFragment.tvSelName=etItem;
                toFragment.drawerLayout=drawerLayout;
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        //选择案由
        etAnyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                AidSelectAnyouFragment toFragment=new AidSelectAnyouFragment();
                toFragment.tvSelFirstAnyouID=tvFirstAnyouID;
                toFragment.tvSelSecondAnyouID=tvSecondAnyouID;
                toFragment.tvAnyou=etAnyou;
                toFragment.drawerLayout=drawerLayout;
                // The cause picker gets typeid as a fragment argument under the key "typeid".
                Bundle bundle=new Bundle();
                bundle.putString("typeid", typeid);
                toFragment.setArguments(bundle);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        //选择机构
        etBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_frame_layout.removeAllViewsInLayout();
                FLYZSelectBranchActivity toFragment=new FLYZSelectBranchActivity();
                toFragment.tvSelFirstBranch=tvFirstBranch;
                toFragment.tvSelFirstBranchID=tvFirstBranchID;
                toFragment.tvSelSecondBranch=tvSecondBranch;
                toFragment.tvSelSecondBranchID=tvSecondBranchID;
                toFragment.tvBranch=etBranch;
                toFragment.drawerLayout=drawerLayout;
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_frame_layout, toFragment);
                transaction.commit();
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is built, saved or started unless checkData passes.
                if(checkData()){

                    modelAidApply = new ModelAidApply();
                    ModelUser modelUser = (ModelUser) SharedPreferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
                    if (modelUser != null) {
                        modelAidApply.setUid(Integer.parseInt("0"+modelUser.getUid()));
                        modelAidApply.setToken(modelUser.getToken());
                    }
                    // Putting "0" in front makes empty text parse as 0 and leaves digits
                    // unchanged, for example "" becomes "0" and gives 0, and "12" becomes "012"
                    // and gives 12. Text that is not a number still throws NumberFormatException.
                    modelAidApply.setTypeid(Integer.parseInt("0"+typeid));
                    modelAidApply.setEid(Integer.parseInt("0"+eid));
                    modelAidApply.setMatter_id(Integer.parseInt("0"+tvItemID.getText().toString()));
                    modelAidApply.setLegal_aid_matter(etItem.getText().toString());
                    // case_second takes the first-level cause ID and case_third takes the
                    // second-level one.
                    modelAidApply.setCase_second(Integer.parseInt("0" + tvFirstAnyouID.getText().toString()));
                    modelAidApply.setCase_third(Integer.parseInt("0" + tvSecondAnyouID.getText().toString()));
                    if(selList!=null){
                        // The ticked material IDs are joined with a comma separator, in the order
                        // they were ticked.
                        modelAidApply.setCase_file_type(StringUtils.Join(selList,","));
                    }
                    modelAidApply.setAgency_id(Integer.parseInt("0" + tvFirstBranchID.getText().toString()));
                    modelAidApply.setAgency_area_id(Integer.parseInt("0" + tvSecondBranchID.getText().toString()));
                    modelAidApply.setAccept_agency(tvFirstBranch.getText().toString());
                    modelAidApply.setAccept_agency_area(tvSecondBranch.getText().toString());

                    // The next activity is started with no extras, so the application reaches it
                    // only through shared preferences under GlobalConfig.keyAidApply.
                    SharedPreferencesUtils.getInstance().putObject(GlobalConfig.keyAidApply, modelAidApply);
                    startActivity(new Intent(FLYZAnYouActivity.this, FLYZAidApplyActivity.class));
                }
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {
            }
            @Override
            public void onDrawerOpened(View view) {
                view.setClickable(true);        // 防止点击事件穿透
                // The keyboard is closed whenever a drawer opens, so it does not stay up over the
                // picker.
                DeviceUtil.closeKeyboard(context);
            }
            @Override
            public void onDrawerClosed(View view) {
                try {
                    // The tag works as a flag: only a close with tag 1 reloads materials, and it
                    // is reset to 0 afterwards so later closes do not reload. If the tag was never
                    // set, unboxing null throws, the catch swallows it, and nothing reloads.
                    if((int)drawerLayout.getTag()==1){
                        String mid=tvSecondAnyouID.getText().toString();
                        // The second-level cause ID is used unless it is the exact text "0", in
                        // which case the first-level ID is used. For example, second "0" and first
                        // "12" load the materials for 12. Empty text does not fall back and is
                        // sent as it is.
                        if(mid.equals("0")){
                            mid=tvFirstAnyouID.getText().toString();
                        }
                        refreshMaterial(mid);
                        drawerLayout.setTag(0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
    }

    public void initView() {

    }

    public void initData() {

    }

    /**
     * Checks the matter, the cause, the ticked materials and the agency in that order, and stops
     * at the first one that fails. On failure it shows that field's hint text, or a fixed message
     * for materials, and returns false. It returns true only when all four checks pass.
     */
    private boolean checkData(){
        boolean bIsChecked=false;
        if(Integer.parseInt("0"+tvItemID.getText().toString())==0){UIHelper.ToastMessage(context, etItem.getHint().toString()); }
        else {
            if (Integer.parseInt("0" + tvFirstAnyouID.getText().toString()) == 0) {
                UIHelper.ToastMessage(context, etAnyou.getHint().toString());
            } else {
                // Materials are checked before the agency, so while nothing is ticked the agency
                // hint is never shown.
                if (selList != null && selList.size() > 0) {
                    if (Integer.parseInt("0" + tvFirstBranchID.getText().toString()) == 0) {
                        UIHelper.ToastMessage(context, etBranch.getHint().toString());
                    } else {
                        bIsChecked = true;
                    }
                } else {
                    UIHelper.ToastMessage(context, "请至少勾选一项案件材料");
                }
            }
        }
        return bIsChecked;
    }

    /**
     * Resets the ticked materials and loads the material list for the given case-cause ID from
     * aid_material.php. The divider is shown only when the list is not empty; an empty reply
     * leaves the list empty.
     */
    public void refreshMaterial(String materialId) {
        // A new list is made and the old rows are emptied before the request, so ticks from an
        // earlier cause are dropped even if the request fails or brings no materials.
        selList = new ArrayList<String>();
        listViewInfo.setAdapter(new LocalAdapter(FLYZAnYouActivity.this, new ArrayList<ModelItem>()));
        UIUtils.setListViewHeightBasedOnChildren(listViewInfo);
        vid_deliver.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", materialId);
        Toast.makeText(context, "-MaterialId:" + materialId, Toast.LENGTH_LONG);
        showLoading();
        // The request runs asynchronously. The callbacks below run later, after this method has
        // returned with the empty list in place.
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/aid_material.php", params, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                dismissLoading();
                ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                // Clearing selList on reply means the new list always starts with no ticks.
                selList.clear();
                List<ModelItem> list = JsonUtils.stringToList(mHeader.getData(), ModelItem.class);
                // Rows replace the empty list only when at least one material came back.
                if (list.size() > 0) {
                    adapter = new LocalAdapter(FLYZAnYouActivity.this, list);
                    listViewInfo.setAdapter(adapter);
                    UIUtils.setListViewHeightBasedOnChildren(listViewInfo);
                    vid_deliver.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error only the loading indicator is hidden; the list and selList stay empty.
                dismissLoading();
            }
        });
    }

    /**
     * Shows one checkbox row per material. Clicking a row toggles that material's ID in the
     * activity's selList, which is the only record of what is ticked.
     */
    private class LocalAdapter extends BaseAdapter {


        /**
         * 上下文
         */
        private Context context;

        /**
         * 材料列表
         */
        private List<ModelItem> list = null;

        public LocalAdapter(Context context, List<ModelItem> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row ID, since materials are only read by position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ModelItem item = getItem(position);
            ViewHolder viewHolder;
            // Rows are inflated once and then reused. The holder stored in the row's tag saves a
            // findViewById call on each reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.select_checkbox, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.checkBox.setText(item.getName());
            // The text and the click listener are reset on every call, so a reused row's listener
            // always acts on the item now at this position.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id=item.getId();
                    // A click adds the ID if it is absent and removes it if present, compared with
                    // equals. Tick, untick, tick therefore leaves exactly one entry.
                    if(selList.contains(id)){
                        selList.remove(id);
                    }else {
                        selList.add(id);
                    }
                    Log.e("--Aid--", "00000000000000000");
                    Log.e("--Aid--", JsonUtils.objectToString(selList));
                }
            });
            return convertView;
        }

    }
    /**
     * Caches the row's checkbox, found once when the row is inflated.
     */
    private class ViewHolder {
        CheckBox checkBox;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open end-side drawer. Only when that drawer is closed does Back
        // leave the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
