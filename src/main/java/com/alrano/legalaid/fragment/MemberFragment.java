/*
 * Shows the signed-in user's profile summary with counts, avatar and a VIP badge, plus links to
 * the user's account pages. onCreateView inflates the layout and fills the bound fields;
 * onActivityCreated keeps the host as MainActivity, then loads data and wires the click listeners.
 * initData reads the stored user: with one, it fetches counts and the avatar and fills the views;
 * without one, it opens login with request code 10000. The data is loaded again whenever the
 * fragment is shown after being hidden, and when a result with code 10000 and RESULT_OK arrives.
 */
package com.alrano.legalaid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrano.legalaid.R;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.MyAccountInfoActivity;
import com.alrano.legalaid.activity.MyAdviceListActivity;
import com.alrano.legalaid.activity.MyAidListActivity;
import com.alrano.legalaid.activity.MyFavListActivity;
import com.alrano.legalaid.activity.MyInfoIndexActivity;
import com.alrano.legalaid.activity.MyMoreActivity;
import com.alrano.legalaid.activity.MyMsgListActivity;
import com.alrano.legalaid.activity.MyOnlineActivity;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelPersonHome;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.RoundImageView;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class MemberFragment extends Fragment{

	private View root;

	@Bind(R.id.tvMobile)
	TextView tvMobile;
	@Bind(R.id.tvTime)
	TextView tvTime;
	@Bind(R.id.tv_all_flyz)
	TextView tv_all_flyz;
	@Bind(R.id.tv_all_flzx)
	TextView tv_all_flzx;
	@Bind(R.id.tv_all_zx)
	TextView tv_all_zx;
	@Bind(R.id.ivHeader)
	RoundImageView ivHeader;
	@Bind(R.id.imgVip)
	ImageView imgVip;
	/**
	 * Set by casting the host activity, so the fragment must be hosted by MainActivity or the cast
	 * throws; it is used for the unread label, for starting activities for results and as the
	 * Picasso context.
	 */
	private MainActivity context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_person, container, false);
		// Fills the @Bind fields from root through the generated binder, so the views exist before
		// initData's callback writes to them.
		ButterKnife.bind(this,root);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context=(MainActivity)getActivity();

		// The request in initData is asynchronous, so its callback fills the views later; initView
		// only needs root, which onCreateView has already set.
		initData();
		initView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.e("LegalAid","member:"+hidden);
		// Reloads only when the fragment becomes visible, so switching back to it shows fresh
		// counts; hiding it does nothing.
		if(!hidden)
			initData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("LegalAid","22222收到返回值了收到了了子了了了了了了子了了了了了了了");
		// Only code 10000 is handled; it is the code used when opening account info, my info and
		// login, so returning from any of these with RESULT_OK reloads the data.
		switch(requestCode)
		{
			case 10000:
				Log.e("LegalAid","0000收到返回值了收到了了子了了了了了了子了了了了了了了");
				if(resultCode==Activity.RESULT_OK)
				{
					Log.e("LegalAid","收到返回值了收到了了子了了了了了了子了了了了了了了");
					initData();
				}
				break;
		}
	}

	/**
	 * Sets the header title and click targets. The header row and the my-info entry start
	 * activities for a result with code 10000, so their changes can trigger a reload; the other
	 * entries use plain startActivity. ll_myyz and tvMyAid open the same list, as do ll_myzx and
	 * tvMyAdvice.
	 */
	void initView()
	{
		((TextView) root.findViewById(R.id.textHeadTitle)).setText("个人中心");
		root.findViewById(R.id.rl_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyAccountInfoActivity.class);
				context.startActivityForResult(intent,10000);
			}
		});
		root.findViewById(R.id.ll_myyz).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyAidListActivity.class);
				getActivity().startActivity(intent);
			}
		});
		root.findViewById(R.id.ll_myzx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyAdviceListActivity.class);
				getActivity().startActivity(intent);
			}
		});
		root.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyMsgListActivity.class);
				getActivity().startActivity(intent);
			}
		});
		root.findViewById(R.id.tvMyInfo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyInfoIndexActivity.class);
				context.startActivityForResult(intent,10000);
			}
		});
		root.findViewById(R.id.tvMyAid).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyAidListActivity.class);
				getActivity().startActivity(intent);
			}
		});
		root.findViewById(R.id.tvMyAdvice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyAdviceListActivity.class);
				getActivity().startActivity(intent);
			}
		});
		root.findViewById(R.id.tvMyFav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyFavListActivity.class);
				getActivity().startActivity(intent);
			}
		});
		root.findViewById(R.id.tvMyOnlie).setOnClickListener(new View.OnClickListener(
		) {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyOnlineActivity.class);
				getActivity().startActivity(intent);
			}
		});
		root.findViewById(R.id.tvMyHelp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyMoreActivity.class);
				getActivity().startActivity(intent);
			}
		});

	}


	private void initData() {
		// A null stored user is treated as not signed in and leads to the login branch at the end.
		final ModelUser mUser = (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
		if (mUser != null) {
			HashMap<String, String> param = new HashMap<>();
			param.put("uid", mUser.getUid());
			param.put("token", mUser.getToken());

			// the token is left out of the log
			Log.e("LegalAid", "uid=" + mUser.getUid());

			// Sends uid and token as query parameters; the response drives every field except
			// mobile and login time.
			XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/user/index_num.php", param, new XutilsHttp.XCallBack() {
				@Override
				public void onResponse(String result) {
					ModelResponse mHeader = XutilsHttp.processResponse(context, result);
					// A status of 1 marks success; any other status leaves the views unchanged.
					if (mHeader.getStatus() == 1) {//成功
						ModelPersonHome m= JsonUtils.stringToObject(mHeader.getData(),ModelPersonHome.class);
						if (m != null) {
							String avatar = m.getAvatar();
							String aidtotal=m.getAid_total();
							String advtotal=m.getAdv_total();
							String mestotal=m.getMes_total();
							// Any exception while filling the views is printed, and the updates
							// after the line that threw are skipped.
							try {
								// The message total goes both to the activity's unread label and
								// to this fragment's counter.
								context.setUnreadLabel(mestotal);
								tv_all_flyz.setText(aidtotal);
								tv_all_flzx.setText(advtotal);
								tv_all_zx.setText(mestotal);

								// Mobile and login time come from the stored user, not from the
								// response.
								tvMobile.setText(mUser.getMobile());
								tvTime.setText(mUser.getLogin_time());
								// Only auth_status 1 shows the badge; any other value, for example
								// 0, hides it with INVISIBLE, which keeps its layout space.
								imgVip.setVisibility(m.getAuth_status()==1? View.VISIBLE:View.INVISIBLE);
								// An empty or null avatar leaves the image the layout already
								// shows. Otherwise my_pic is shown while loading and on failure,
								// and the request is tagged with the activity so Picasso can pause
								// or cancel it as a group.
								if (!TextUtils.isEmpty(avatar)) {
									Picasso.with(context).load(m.getAvatar()).placeholder(R.drawable.my_pic)
											.error(R.drawable.my_pic).tag(context)
											.into(ivHeader);
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {

				}
			});
		}
		else
			UIHelper.showLogin(context,10000);
	}

}
