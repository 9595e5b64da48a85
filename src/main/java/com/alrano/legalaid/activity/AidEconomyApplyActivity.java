/*
 * Runs an economic-hardship application form. On start it fetches saved application data for the
 * logged-in user from eco_apply_info.php and fills the text fields, three yes/no radio pairs and
 * two row lists. The member and economy lists live in memberList and economyInfoList, shared by
 * reference with their adapters. Rows are added or edited in separate screens launched for a
 * result under codes 1001 to 1004, with the row position passed as the "key" extra. Submitting
 * validates, copies the form into modelEconomy with both lists as JSON strings, posts it to
 * eco_apply.php and opens one of two screens by the returned check_status.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelEconomy;
import com.alrano.legalaid.model.ModelEconomyInfo;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelMemberInfo;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AidEconomyApplyActivity extends BaseActivity {
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.btnAddFamily)
    Button btnAddFamily;
    @Bind(R.id.btnAddEconomy)
    Button btnAddEconomy;
    @Bind(R.id.tvEconomic_desc)
    TextView tvEconomic_desc;
    @Bind(R.id.tvMember_desc)
    TextView tvMember_desc;
    @Bind(R.id.rgVilla)
    RadioGroup rgVilla;
    @Bind(R.id.rbVillaNo)
    RadioButton rbVillaNo;
    @Bind(R.id.rbVilla)
    RadioButton rbVillaYes;
    @Bind(R.id.rgHouse)
    RadioGroup rgHouse;
    @Bind(R.id.rbHouseNo)
    RadioButton rbHouseNo;
    @Bind(R.id.rbHouse)
    RadioButton rbHouseYes;
    @Bind(R.id.etHouseNumber)
    EditText etHouseNumber;
    @Bind(R.id.etHouseArea)
    EditText etHouseArea;
    @Bind(R.id.rgCar)
    RadioGroup rgCar;
    @Bind(R.id.rbCarNo)
    RadioButton rbCarNo;
    @Bind(R.id.rbCar)
    RadioButton rbCarYes;
    @Bind(R.id.etTotalMoney)
    EditText etTotalMoney;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.listViewMember)
    ListView listViewMember;
    @Bind(R.id.listViewEconomy)
    ListView listViewEconomy;


    List<ModelItem> erelationList;
    List<ModelItem> frelationList;
    /**
     * Family member rows. This stays null until a member is added or the server load supplies a
     * list. The member adapter wraps this same list object, so a delete from a row changes it
     * directly.
     */
    List<ModelMemberInfo> memberList;
    /**
     * Economy rows, kept under the same rules as memberList. Submit requires at least one entry
     * here.
     */
    List<ModelEconomyInfo> economyInfoList;
    /**
     * Filled by the server load in initData and reused by saveData, so any field saveData does not
     * set keeps the value that was loaded. It is created empty on submit when no load succeeded.
     */
    ModelEconomy modelEconomy;
    EconomyMemberAdapter economyMemberAdapter;
    EconomyFamilyInfoAdapter economyInfoAdapter;

    /**
     * The activity itself, used as the context for toasts, login checks and response handling
     * inside the callbacks.
     */
    private Activity context;


    String typeid;

    /**
     * Sets the layout and header, then wires the buttons before starting the asynchronous load, so
     * the buttons respond while the request is in flight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aid_economy_apply);
        context = this;
        ((TextView) this.findViewById(R.id.textHeadTitle)).setText("经济困难申报表");
        Button btnBack = (Button) this.findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen; nothing typed into the form is saved.
                finish();
            }
        });

        // getStringExtra yields null when the launching intent carries no typeid.
        typeid = getIntent().getStringExtra("typeid");

        initView();
        initData();
    }

    /**
     * Applies the result of an editor screen. Codes 1001 and 1002 append a new member or economy
     * row, and 1003 and 1004 replace the row at the returned "key" position. Results other than
     * RESULT_OK, such as a cancelled editor, leave the lists untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode=" + requestCode + "resultCode" + resultCode);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                ModelMemberInfo modelMemberInfo = (ModelMemberInfo) data.getSerializableExtra("object");
                // The list is created on demand, since it is null when no earlier data was loaded.
                if (memberList == null) {
                    memberList = new ArrayList<>();
                }
                memberList.add(modelMemberInfo);
                refreshListViewMember();
                Log.e("---memberList---:", JsonUtils.objectToString(memberList));
            }

        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                ModelEconomyInfo modelEconomyInfo = (ModelEconomyInfo) data.getSerializableExtra("object");
                if (economyInfoList == null) {
                    economyInfoList = new ArrayList<>();
                }
                economyInfoList.add(modelEconomyInfo);
                refreshListViewEconomy();
                Log.e("---economyInfoList---:", JsonUtils.objectToString(economyInfoList));
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                ModelMemberInfo modelMemberInfo = (ModelMemberInfo) data.getSerializableExtra("object");
                // The key is the row position sent when the row was tapped, for example 2 for the
                // third row, so set overwrites that entry in place rather than adding a copy.
                int key = data.getIntExtra("key", -1);
                memberList.set(key, modelMemberInfo);
                refreshListViewMember();
                Log.e("---economyInfoList---:", JsonUtils.objectToString(economyInfoList));
            }
        } else if (requestCode == 1004) {
            if (resultCode == RESULT_OK) {
                ModelEconomyInfo modelEconomyInfo = (ModelEconomyInfo) data.getSerializableExtra("object");

                // Same in-place replacement for economy rows, keyed by the position sent when the
                // row was tapped.
                int key = data.getIntExtra("key", -1);
                economyInfoList.set(key, modelEconomyInfo);
                refreshListViewEconomy();
                Log.e("---economyInfoList---:", JsonUtils.objectToString(economyInfoList));
            }
        }
    }


    /**
     * Rebuilds the member list view from memberList by installing a fresh adapter and click
     * listener, then recomputes the list view's height from its rows. It is called after every
     * add, replace, delete and load.
     */
    public void refreshListViewMember() {
        // With no list yet there is nothing to show, and the view is left as it is.
        if (memberList != null) {
            economyMemberAdapter = new EconomyMemberAdapter(this, memberList);
            listViewMember.setAdapter(economyMemberAdapter);
            listViewMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter wraps memberList itself, so the clicked position indexes the
                    // same entry here.
                    ModelMemberInfo modelMemberInfo = memberList.get(position);

                    Intent intent = new Intent(AidEconomyApplyActivity.this, AidEconomyMemberActivity.class);
                    intent.putExtra("object", modelMemberInfo);
                    // The position travels as "key" so the 1003 result can replace this exact
                    // entry.
                    intent.putExtra("key", position);
                    AidEconomyApplyActivity.this.startActivityForResult(intent, 1003);

                }
            });
            // This runs after setAdapter so the height helper measures the rows of the new
            // adapter.
            UIUtils.setListViewHeightBasedOnChildren(listViewMember);
        }
    }

    /**
     * Same rebuild for the economy rows, with taps opening AidEconomyFamilyActivity under code
     * 1004.
     */
    public void refreshListViewEconomy() {
        if (economyInfoList != null) {
            economyInfoAdapter = new EconomyFamilyInfoAdapter(this, economyInfoList);
            listViewEconomy.setAdapter(economyInfoAdapter);
            listViewEconomy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ModelEconomyInfo modelEconomyInfo = economyInfoList.get(position);

                    Intent intent = new Intent(AidEconomyApplyActivity.this, AidEconomyFamilyActivity.class);
                    intent.putExtra("object", modelEconomyInfo);
                    intent.putExtra("key", position);
                    AidEconomyApplyActivity.this.startActivityForResult(intent, 1004);

                }
            });
            UIUtils.setListViewHeightBasedOnChildren(listViewEconomy);
        }
    }

    /**
     * Connects the three buttons. The add buttons open the matching editor with a blank object,
     * and their results come back to onActivityResult as codes 1001 and 1002.
     */
    private void initView() {

        btnAddFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AidEconomyApplyActivity.this, AidEconomyMemberActivity.class);
                // Passes -1 in place of a row position, unlike the edit path, which passes the
                // tapped index.
                intent.putExtra("key", -1);
                intent.putExtra("object", new ModelMemberInfo());
                startActivityForResult(intent, 1001);
            }
        });

        btnAddEconomy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AidEconomyApplyActivity.this, AidEconomyFamilyActivity.class);
                intent.putExtra("key", -1);
                intent.putExtra("object", new ModelEconomyInfo());
                startActivityForResult(intent, 1002);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AidEconomyApplyActivity.this.saveData();
            }
        });

    }

    /**
     * Checks the form top to bottom and stops at the first problem, showing one toast and
     * returning false. For example, with a name filled in but the ID field empty, the toast shows
     * the ID field's hint. The economy list must hold at least one row, each radio pair needs one
     * choice, and the cash and expenses text must be non-empty. Family members, house count and
     * house area are not checked.
     */
    private boolean checkData() {
        if (etName.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etName.getHint().toString());
            return false;
        } else if (etCode.getText().length() <= 0) {
            UIHelper.ToastMessage(context, etCode.getHint().toString());
            return false;
        } else if (economyInfoList == null || economyInfoList.size() <= 0) {
            UIHelper.ToastMessage(context, "申请人家庭成员经济收入状况不能为空");
            return false;
        } else if (!rbVillaYes.isChecked() && !rbVillaNo.isChecked()) {
            UIHelper.ToastMessage(context, "请选择是否有别墅/高档住宅");
            return false;
        } else if (!rbHouseYes.isChecked() && !rbHouseNo.isChecked()) {
            UIHelper.ToastMessage(context, "请选择是否有城镇房产");
            return false;
        } else if (!rbCarYes.isChecked() && !rbCarNo.isChecked()) {
            UIHelper.ToastMessage(context, "请选择是否有汽车");
            return false;
        } else if (etTotalMoney.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "现金存款不能为空");
            return false;
        } else if (etContent.getText().length() <= 0) {
            UIHelper.ToastMessage(context, "重大支出和其它状况不能为空");
            return false;
        }

        return true;
    }

    /**
     * Submits the form. Validation runs first; then, only for a logged-in user, every form value
     * is copied into modelEconomy and the whole object is sent as a JSON body.
     */
    private void saveData() {
        if (!checkData()) {
            return;
        }
        if (modelEconomy == null) {
            modelEconomy = new ModelEconomy();
        }
        if (isLogin(context)) {
            modelEconomy.setName(etName.getText().toString());
            modelEconomy.setId_number(etCode.getText().toString());
            // Prefixing "0" makes an empty id parse as 0 and leaves others unchanged: "" becomes
            // "0", giving 0, and "25" becomes "025", giving 25.
            modelEconomy.setUid(Integer.parseInt("0" + getModelUser().getUid()));
            modelEconomy.setToken(getModelUser().getToken());
            modelEconomy.setLocation(AppContext.getInstance().getLocation());
            // The setters here take strings, so each list is carried inside the body as a JSON
            // string.
            String sFamilyMember = JsonUtils.objectToString(memberList);
            modelEconomy.setFamily_member(sFamilyMember);
            String sFamilyEconomy = JsonUtils.objectToString(economyInfoList);
            modelEconomy.setFamily_economic(sFamilyEconomy);

            Log.e("---sFamilyMember---:", sFamilyMember);
            Log.e("---sFamilyEconomy--:", sFamilyEconomy);

            // Each yes/no pair is sent as "有" when the yes button is checked and "无" otherwise;
            // initData compares against the same "有" when reading the answer back.
            String has_villa = "无";
            if (rbVillaYes.isChecked()) {
                has_villa = "有";
            }
            modelEconomy.setHas_villa(has_villa);
            String has_house = "无";
            if (rbHouseYes.isChecked()) {
                has_house = "有";
            }
            modelEconomy.setHas_house(has_house);
            // Same "0" prefix: an empty house count becomes 0, and "3" becomes "03", giving 3.
            // House area and cash are sent as raw text.
            modelEconomy.setHouse_num(Integer.parseInt("0" + etHouseNumber.getText().toString()));
            modelEconomy.setHouse_area(etHouseArea.getText().toString());
            String has_car = "无";
            if (rbCarYes.isChecked()) {
                has_car = "有";
            }
            modelEconomy.setHas_car(has_car);
            modelEconomy.setTotal_money(etTotalMoney.getText().toString());
            modelEconomy.setExpenses(etContent.getText().toString());

            String jsonBody = JsonUtils.objectToString(modelEconomy);

            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/eco_apply.php", jsonBody,
                    new XutilsHttp.XCallBack() {

                        @Override
                        public void onResponse(String result) {
                            // processResponse turns the reply into a header, and only status 1 is
                            // handled further.
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            if (mHeader.getStatus() == 1) {
                                String dataJson = mHeader.getData();
                                // A data string of two characters or fewer, such as "{}" or "[]",
                                // carries no result fields and is ignored.
                                if(dataJson.length()>2){
                                    Log.e("result","data:"+dataJson);
                                    String msg1 = JsonUtils.getNoteJson(dataJson,"msg1");
                                    String msg2 = JsonUtils.getNoteJson(dataJson,"msg2");
                                    String check_status = JsonUtils.getNoteJson(dataJson,"check_status");//是否符合要求  1为符合要求
                                    String id = JsonUtils.getNoteJson(dataJson,"id");//返回ID
                                    // check_status is parsed with the "0" prefix. An empty value
                                    // becomes "0", counts as 0 and opens the no-match screen with
                                    // both messages. "1" becomes "01", giving 1, and it or any
                                    // other non-zero value opens AidAnYouActivity with typeid "3"
                                    // and the returned id as eid.
                                    if(Integer.parseInt("0"+check_status)==0){
                                        Intent intent = new Intent(AidEconomyApplyActivity.this, AidNoMatchActivity.class);
                                        intent.putExtra("msg1", msg1);
                                        intent.putExtra("msg2", msg2);
                                        startActivity(intent);
                                    }
                                    else{
                                        Intent intent = new Intent(AidEconomyApplyActivity.this, AidAnYouActivity.class);
                                        intent.putExtra("typeid", "3");
                                        intent.putExtra("eid", id);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Loads the user's saved data and fills the form in the callback, but only when logged in;
     * otherwise nothing is requested and the form stays blank.
     */
    private void initData() {
        if (isLogin(context)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("uid", getModelUser().getUid());
            param.put("token", getModelUser().getToken());
            String mapJson = JsonUtils.mapToJson(param);
            // The loading indicator is cleared in both onResponse and onError, so either outcome
            // of this request hides it.
            showLoading();
            XutilsHttp.getInstance().post(HttpConfig.DomainPATH + "/eco_apply_info.php", mapJson,
                    new XutilsHttp.XCallBack() {

                        @Override
                        public void onResponse(String result) {

                            dismissLoading();
                            ModelResponse mHeader = XutilsHttp.processResponse(context, result);
                            if (mHeader.getStatus() == 1) {

                                // The parsed object replaces modelEconomy, so a later submit fills
                                // in this object rather than a fresh one.
                                modelEconomy = JsonUtils.stringToObject(mHeader.getData(), ModelEconomy.class);
                                if(modelEconomy != null){
                                    // A null field, as for a first-time applicant, shows as an
                                    // empty field.
                                    etName.setText(modelEconomy.getName());
                                    etCode.setText(modelEconomy.getId_number());
                                    // Concatenating with "" turns a null answer into the text
                                    // "null", which fails the comparison, so a missing answer
                                    // checks the No button.
                                    if((""+modelEconomy.getHas_villa()).equals("有")){
                                        rbVillaYes.setChecked(true);
                                    }else{
                                        rbVillaNo.setChecked(true);
                                    }
                                    if((""+modelEconomy.getHas_house()).equals("有")){
                                        rbHouseYes.setChecked(true);
                                    }else{
                                        rbHouseNo.setChecked(true);
                                    }
                                    if((""+modelEconomy.getHas_car()).equals("有")){
                                        rbCarYes.setChecked(true);
                                    }else{
                                        rbCarNo.setChecked(true);
                                    }

                                    // Concatenating with "" turns the house count into text for
                                    // setText.
                                    etHouseNumber.setText(""+modelEconomy.getHouse_num());
                                    etHouseArea.setText(modelEconomy.getHouse_area());
                                    etTotalMoney.setText(modelEconomy.getTotal_money());
                                    etContent.setText(modelEconomy.getExpenses());
                                    tvMember_desc.setText(""+AppContext.getInstance().getModelConfig().getMember_desc());
                                    tvEconomic_desc.setText(""+AppContext.getInstance().getModelConfig().getEconomic_desc());
                                    // The stored JSON strings are parsed back into lists,
                                    // replacing whatever was in memory, and then both list views
                                    // are rebuilt.
                                    economyInfoList =  JsonUtils.stringToList(modelEconomy.getFamily_economic(),ModelEconomyInfo.class);
                                    memberList = JsonUtils.stringToList(modelEconomy.getFamily_member(),ModelMemberInfo.class);
                                    refreshListViewMember();
                                    refreshListViewEconomy();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dismissLoading();
                        }
                    });
        }
    }


    /**
     * Adapter over the list it is given, which is the activity's memberList. It reads that list
     * live, so getCount follows adds and removes.
     */
    private class EconomyMemberAdapter extends BaseAdapter {
        private Context context;
        private List<ModelMemberInfo> list = null;

        public EconomyMemberAdapter(Context context, List<ModelMemberInfo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelMemberInfo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Captured as final so the delete listener for this row removes exactly this member.
            final ModelMemberInfo member = getItem(position);
            ViewHolder viewHolder;

            // A row view is inflated and its children cached in a ViewHolder tag only when no
            // recycled view is offered; otherwise the cached children are reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_aid_economy_member_item, null);
                viewHolder.btnDel = (TextView) convertView
                        .findViewById(R.id.btnDel);
                viewHolder.tvName = (TextView) convertView
                        .findViewById(R.id.tvMainName);
                viewHolder.etName = (TextView) convertView
                        .findViewById(R.id.etName);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Row text is the name followed by the relation in brackets; a name X with relation Y
            // shows as X(Y).
            viewHolder.etName.setText(member.getFname() + "(" + member.getFrelate() + ")");
            // The listener is set on every call because a recycled row may have shown a different
            // member before.
            viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first element equal to member, and then the list
                    // view is rebuilt.
                    memberList.remove(member);
                    refreshListViewMember();
                }
            });
            return convertView;
        }


        /**
         * Holds the row's child views so recycled rows skip the findViewById lookups.
         */
        private class ViewHolder {
            TextView etName;
            TextView tvName;
            TextView btnDel;
        }
    }

    /**
     * Same row logic as the member adapter, over economyInfoList, using the economy row layout and
     * the jname and jrelate fields.
     */
    private class EconomyFamilyInfoAdapter extends BaseAdapter {
        private Context context;
        private List<ModelEconomyInfo> list = null;

        public EconomyFamilyInfoAdapter(Context context, List<ModelEconomyInfo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelEconomyInfo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ModelEconomyInfo economyInfo = getItem(position);
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_aid_economy_family_item, null);
                viewHolder.btnDel = (TextView) convertView
                        .findViewById(R.id.btnDel);
                viewHolder.tvName = (TextView) convertView
                        .findViewById(R.id.tvMainName);
                viewHolder.etName = (TextView) convertView
                        .findViewById(R.id.etName);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Shows name and relation as name(relation), the same format as member rows.
            viewHolder.etName.setText(economyInfo.getJname() + "(" + economyInfo.getJrelate() + ")");
            viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete removes the row from the activity's list directly, since this
                    // adapter wraps that list, and then rebuilds the view.
                    economyInfoList.remove(economyInfo);
                    refreshListViewEconomy();
                }
            });
            return convertView;
        }


        private class ViewHolder {
            TextView etName;
            TextView tvName;
            TextView btnDel;
        }
    }
}
