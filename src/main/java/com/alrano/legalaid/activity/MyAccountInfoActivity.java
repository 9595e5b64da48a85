/*
 * Shows the logged-in user's account details, lets them change their avatar, and lets them log
 * out. Each onResume reloads the fields from the cached user model. It also requests fine-location
 * permission on a background thread, and the street found reaches the address field through
 * mHandler. Tapping the picture row opens a dialog with request codes 1 and 2, and
 * onActivityResult crops the chosen image under code 3. The crop is then written to a JPEG on
 * external storage and uploaded. A successful upload rewrites the user stored under
 * GlobalConfig.keyModelUser, and a successful logout removes it.
 */
package com.alrano.legalaid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.OkHttpUtils;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.http.callback.StringCallback;
import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.RoundImageView;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class MyAccountInfoActivity extends BaseActivity
{
	// 头像文件
	private static String path = "/sdcard/myHead/";
	@Bind(R.id.ivHeader)
	RoundImageView ivHeader;
	@Bind(R.id.etName)
	TextView etName;
	// 证件号码
	@Bind(R.id.etCode)
	TextView etCode;
	// 地址
	@Bind(R.id.tvPost)
	TextView tvPost;
	// 手机号码
	@Bind(R.id.tvMobile)
	TextView tvMobile;
	// 邮箱
	@Bind(R.id.tvEmail)
	TextView tvEmail;
	@Bind(R.id.tvGroup)
	TextView tvGroup;
	@Bind(R.id.rlGroup)
	RelativeLayout rlGroup;
	@Bind(R.id.btnLogOut)
	Button btnLogOut;
	/**
	 * Set in onCreate to this activity so the anonymous listeners and callbacks can pass it where
	 * a context is needed.
	 */
	private BaseActivity context;
	Uri cameraCallbackUrl;
	private String imageFace;


	/**
	 * Bound to the thread that creates the activity, so work started elsewhere can update views
	 * through it. Only what == 1 is handled: it copies the street held by AppContext into the
	 * address field.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					tvPost.setText(AppContext.getInstance().getStreet());
					break;

				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_accountinfo);
		context = this;
		TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);

		textHeadTitle.setText("账号信息");

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Back always reports RESULT_OK with an empty intent, the same result a successful
				// logout sends.
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				finish();
			}
		});
		btnLogOut.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Logout needs the cached uid and token, so the tap does nothing when no user is
				// logged in.
				if (isLogin(context))
				{
					HashMap<String, String> param = new HashMap<>();
					param.put("uid", getModelUser().getUid());
					param.put("token", getModelUser().getToken());
					showLoading();
					XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/user/logout.php", param, new XutilsHttp.XCallBack()
					{
						@Override
						public void onResponse(String result)
						{
							dismissLoading();
							ModelResponse mHeader = XutilsHttp.processResponse(context, result);
							// Only status 1 removes the stored user and closes the screen; any
							// other status leaves both as they are.
							if (mHeader.getStatus() == 1)
							{
								preferencesUtils.getInstance().remove(GlobalConfig.keyModelUser);
								Toast.makeText(context, mHeader.getMsg(), Toast.LENGTH_LONG).show();
								Intent i = new Intent();
								setResult(RESULT_OK, i);
								finish();
							}


						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback)
						{
							// A failed request only hides the loading indicator; no message is
							// shown here.
							dismissLoading();
						}
					});
				}
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloading on every resume refreshes the fields after returning from the auth,
		// bind-mobile or bind-email screens.
		initData();
	}

	private void initData()
	{
		// 加载定位
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String[] permissions;
				try
				{
					permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
					requestPermission(1, permissions, new Runnable()
					{
						public void run()
						{
							AppContext.getInstance().initLocation(mHandler);
						}
					}, new Runnable()
					{
						public void run()
						{
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
		if (isLogin(context))
		{
			if (!TextUtils.isEmpty(getModelUser().getAvatar()))
			{
				Log.e("LegalAid",getModelUser().getAvatar());
				Picasso.with(context)
						.load(getModelUser().getAvatar())
						.placeholder(R.drawable.my_pic) // 占位图
						.error(R.drawable.my_pic)
						.tag(context)
						.into(ivHeader);
			}
			etName.setText("" + getModelUser().getRealname());
			etCode.setText("" + getModelUser().getId_number());
			tvMobile.setText("" + getModelUser().getMobile());
			tvEmail.setText("" + getModelUser().getEmail());
			tvGroup.setText("" + getModelUser().getPtype());
			// INVISIBLE rather than GONE keeps the group row's space in the layout when display is
			// not 1.
			rlGroup.setVisibility(getModelUser().getDisplay() == 1 ? View.VISIBLE : View.INVISIBLE);

		}
	}

	/**
	 * 联系字段栏点击事件
	 *
	 */
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rlPic:
				// Request codes 1 and 2 given to the dialog are the ones onActivityResult handles
				// before cropping under code 3.
				showTypeDialog(context, 1, 2);
				break;
			case R.id.rlName:
				UIHelper.showAuth(context);
				break;
			case R.id.rlCode:
				System.out.println("整个布局被点击");
				break;
			case R.id.rlPost:
				System.out.println("整个布局被点击");
				break;
			case R.id.rlMobile:
				System.out.println("整个布局被点击");
				Intent bindMobileIntent = new Intent(this, MyBindMobileActivity.class);
				startActivity(bindMobileIntent);
				break;
			case R.id.rlEmail:
				System.out.println("整个布局被点击");
				Intent bindEmailIntent = new Intent(this, MyBindEmailActivity.class);
				startActivity(bindEmailIntent);
				break;
			case R.id.rlGroup:
				System.out.println("整个布局被点击");
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			// Code 1 expects a picked image's Uri in data and crops it.
			case 1:
				if (resultCode == RESULT_OK)
					if (data != null && data.getData() != null)
					{
						Uri uri = data.getData();
						cropImage(uri, 3);
					}
				break;
			// Code 2 has no data to read, so it crops the inherited mUriForFile instead.
			case 2:
				if (resultCode == RESULT_OK)
					if (mUriForFile != null)
					{
						cropImage(mUriForFile, 3);

					}
				break;
			case 3:
				// The cropped bitmap is read from mUriForFile; a cancelled crop or a null bitmap
				// skips both saving and upload.
				Bitmap bitmap = resultCode == RESULT_OK ? getCropBitmap(mUriForFile) : null;
				if (bitmap != null)
				{
					imageFace = setPicToView(bitmap);//保存在SD卡中
					File file = new File(imageFace);
					// setPicToView returns the path even when writing failed, so the upload runs
					// only when the file exists.
					if (file.exists())
					{
						saveHeadToServer(imageFace);
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uploads the file at filePath as multipart field avatar, together with uid and token, and does
	 * nothing when no user is logged in. On status 1 it reads the new avatar address from the
	 * response data, stores it in the cached user, and persists that user. It then reloads the
	 * header image from the new address.
	 */
	public void saveHeadToServer(final String filePath)
	{
		if (isLogin(context))
		{
			HashMap<String, String> map = new HashMap<>();
			map.put("uid", getModelUser().getUid());
			map.put("token", getModelUser().getToken());
			HashMap<String, File> mapFile = new HashMap<>();
			mapFile.put("avatar", new File(filePath));
			OkHttpUtils.post().addFiles(mapFile).url(HttpConfig.DomainPATH + "/user/upload_avatar.php").params(map).build().execute(new StringCallback()
			{
				@Override
				public void onBefore(Request request, int id)
				{
					// Opens the dialog whose progress inProgress updates; onError and onResponse
					// both call dismissLoading.
					showProcessDialog("正在上传头像中");
				}

				@Override
				public void onAfter(int id)
				{
				}

				@Override
				public void onError(Call call, Exception e, int id)
				{
					dismissLoading();
					UIHelper.ToastMessage(context, "网络出错，请修复后再尝试");
				}

				@Override
				public void onResponse(String response, int id)
				{
					dismissLoading();
					ModelResponse mHeader = XutilsHttp.processResponse(context, response);
					if (mHeader.getStatus() == 1)
					{
						Log.e("LegalAid",mHeader.getData());
						Toast.makeText(AppContext.getInstance(), mHeader.getMsg(), Toast.LENGTH_SHORT).show();
						String avatar = JsonUtils.getNoteJson(mHeader.getData(), "avatar");
						ModelUser user = getModelUser();
						user.setAvatar(avatar);
						preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUser, user);
						Picasso.with(context)
								.load(avatar)
								.placeholder(R.drawable.my_pic) // 占位图
								.error(R.drawable.my_pic)
								.tag(context)
								.into(ivHeader);
					}
				}

				// Maps the 0-to-1 fraction to a percentage, e.g. progress 0.425 gives (int) 42.5 =
				// 42.
				@Override
				public void inProgress(float progress, long total, int id)
				{
					/** 设置进度加载 */
					dialog.setProgress((int) (100 * progress));
				}
			});

		}
	}


	/**
	 * 保存裁剪之后的图片数据
	 *
	 */
	private String setPicToView(Bitmap mBitmap)
	{
		// Returns an empty string without writing anything when external storage is not mounted.
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
		{ // 检测sd是否可用
			return "";
		}
		// The app's own external cache: /sdcard itself is not writable under scoped storage.
		path = getExternalCacheDir() + "/myHead/";
		FileOutputStream out = null;
		File file = new File(path);
		// Every crop goes to the same head.jpg under path, so each new avatar overwrites the
		// previous file.
		file.mkdirs();// 创建文件夹
		String fileName = path + "head.jpg";
		try
		{
			out = new FileOutputStream(fileName);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{

				if (out != null)
				{
					out.flush();
					out.close();

				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			// The bitmap is recycled on every path through this method, so callers must not use it
			// after the call.
			if (mBitmap != null && !mBitmap.isRecycled())
			{
				mBitmap.recycle();
			}
		}
		// The path is returned even when opening the stream failed, which is why the caller checks
		// that the file exists.
		return fileName;
	}
}
