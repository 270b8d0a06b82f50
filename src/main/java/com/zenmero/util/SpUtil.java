/*
 * Persists login and app state in one private SharedPreferences file named by LOGIN_INFO_FILE,
 * reached through App's context; every getter and setter goes through getSp, and every write uses
 * commit, so the value is on disk before the method returns. The login response JSON is stored raw
 * under one key and parsed with Gson on demand. A real-name flag is derived from that JSON at save
 * time and is cleared together with it. The other entries hold a generated UUID, a host address, a
 * token, the user type, two first-launch flags and a main-events time and id.
 */
package com.zenmero.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmero.base.App;
import com.zenmero.bean.response.LoginResponseBean;

import java.util.UUID;

public class SpUtil {
	public static final String RONG_CLOUD_TOKEN="RONG_CLOUD_TOKEN";
	/**
	 * Used only as a preference key in setFirstOpenApp and getFirstOpenApp; the value is stored
	 * inside the LOGIN_INFO_FILE file like every other entry.
	 */
	private static final String spFileName = "firstOpenApp";
	public static final String SAVE_HOST_ADDR_KEY = "SAVE_HOST_ADDR_KEY";
	public static final String LOGIN_INFO_FILE = "loginData";
	public static final String USER_INFO_KEY="userInfoKey";
	public static final String UUID_KEY = "uuidKey";
	public static final String USER_TYPE = "userType";
	private static final String FIRST_OPEN_KEY="firstOpen";
	private static final String MAIN_EVENTS_TIME="mainEventsTime";
	private static final String MAIN_EVENTS_ID="mainEventsId";
	public static final String IS_REAN_NAME="isRealName";
	
	/**
	 * Looked up on each call rather than cached, so every method reads and writes the same private
	 * file through the application context.
	 */
	private static SharedPreferences getSp() {
		return App.getApp().getSharedPreferences(LOGIN_INFO_FILE,
				Context.MODE_PRIVATE);
	}

	/**
	 * 获取设备id，确保每台设备有个唯一的id
	 */
	public static String getUUID() {
		SharedPreferences spUtil = getSp();
		String id = spUtil.getString(UUID_KEY, null);
		// A random UUID is generated only when nothing is stored or the stored value is "", and it
		// is committed so later calls and restarts return the same string until the file is
		// cleared.
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			spUtil.edit().putString(UUID_KEY, id).commit();
		}
		return id;
	}
	
	/**
	 * 保存登录时返回的json格式的用户信息
	 * @param userInfo
	 */
	public static void saveUserInfo(String userInfo){
		Gson gson = new Gson();
		// If userInfo is null, malformed or lacks RESPONSE or BODY, this line or the next throws
		// before the editor is opened, so neither key changes.
		LoginResponseBean loginResponseBean = gson.fromJson(userInfo, LoginResponseBean.class);
        // Only the exact string "1" gives true; "0", null or any other value gives false.
        boolean  isRealName= TextUtils.equals("1",loginResponseBean.RESPONSE.BODY.isAuth1);
		Editor edit = getSp().edit();
		edit.putBoolean(IS_REAN_NAME,isRealName);
		// The boolean put on the same editor is written by this single commit together with the
		// JSON.
		edit.putString(USER_INFO_KEY, userInfo).commit();
	}
	
	public static String getUserInfo(){
		return getSp().getString(USER_INFO_KEY, null);
	}
	
	/**
     * 清除登录时的返回的用户信息
     */
    public static void clearUserData() {
        // Removes the JSON and the flag derived from it in one commit, so isRealName falls back to
        // its default of false afterwards.
        Editor edit = getSp().edit();
        edit.remove(SpUtil.USER_INFO_KEY);
        edit.remove(SpUtil.IS_REAN_NAME);
        edit.commit();
    }

    /**
     * 是否进行认证
     */
	public static boolean isRealName(){
		return getSp().getBoolean(IS_REAN_NAME,false);
	}

	public static void setRealName(boolean isRealName){
		// Overrides the flag without touching the stored JSON, so a bean from getUserInfoBean can
		// still carry an older isAuth1.
		getSp().edit().putBoolean(IS_REAN_NAME,isRealName).commit();
	}

	/**
	 * 设置服务器地址
	 * @param hostAddr
	 */
	public static void saveHostAddr(String hostAddr){
		getSp().edit().putString(SAVE_HOST_ADDR_KEY,hostAddr).commit();
	}

	/**
	 * 获取服务器地址
	 */
	public static  String getHostAddr(){
		return getSp().getString(SAVE_HOST_ADDR_KEY,null);
	}
	
	/**
	 * 须判空，否则报异常
	 */
	public static LoginResponseBean getUserInfoBean(){
		String userInfo = getUserInfo();
		// Returns null when nothing is stored; otherwise the JSON is parsed again on each call, so
		// changes made to the returned bean are not saved.
		if(TextUtils.isEmpty(userInfo)){
			return null;
		}
		Gson gson = new Gson();
		LoginResponseBean loginResponseBean = gson.fromJson(userInfo, LoginResponseBean.class);
		return loginResponseBean;
	}
	
	/**
	 * 
	 * @return null可能登录信息已丢失，需重新获取(否则报异常)
	 */
	public static String getSavedUserId(){
		String userId = null;
		// Any failure is caught and logged and null is returned, including no stored info (the
		// bean comes back null), malformed JSON, or a missing RESPONSE or BODY.
		try {
			String userInfo = getUserInfo();
			Gson gson = new Gson();
			LoginResponseBean loginResponseBean = gson.fromJson(userInfo, LoginResponseBean.class);
			userId = loginResponseBean.RESPONSE.BODY.userid;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return userId;
	}

	/**
	 * 判断app是否第一次启动
	 */
	public static boolean appIsFirstOpen(){
		// The key is absent on the first run, so this call writes true and returns true exactly
		// once; every later call, even within the same launch, returns false.
		boolean isFirstOpen = getSp().getBoolean(FIRST_OPEN_KEY,false);
		if(!isFirstOpen){
			getSp().edit().putBoolean(FIRST_OPEN_KEY,true).commit();
			return true;
		}
		return false;
	}

	/**
	 * 保存融云认证token
	 * @param rongCloudToken
	 */
	public static void saveRongCloudToken(String rongCloudToken){
		getSp().edit().putString(RONG_CLOUD_TOKEN,rongCloudToken).commit();
	}
	
	/**
	 * 获取融云认证token
	 * @return rongCloudToken
	 */
	public static String getRongCloudToken(){
		return getSp().getString(RONG_CLOUD_TOKEN,null);
	}

	/**
	 *如果是用户端，保存为true 如果是车主端，保存为false
	 * @param isPersonal
	 */
	public static void setUserTypePersonal(boolean isPersonal){
        getSp().edit().putBoolean(USER_TYPE, isPersonal).commit();
    }

	/**
	 *
	 * @return 判断是否是个人的标志 如果true，那么是用户版
	 */
	public static boolean getUserType(){
        // Defaults to true, the user side, when setUserTypePersonal was never called.
        return getSp().getBoolean(USER_TYPE, true);
    }

	public static void setFirstOpenApp(boolean firstOpen) {
		LogUtils.w("setFirstOpenApp:" + firstOpen);
		getSp().edit().putBoolean(spFileName,firstOpen).commit();
	}

	public static boolean getFirstOpenApp(){
		// A separate flag from FIRST_OPEN_KEY; it reads true until setFirstOpenApp stores another
		// value.
		return getSp().getBoolean(spFileName,true);
	}

	public static long getMainEventsTime(){
		// Returns 0 when no time was ever saved.
		return getSp().getLong(MAIN_EVENTS_TIME,0);

	}

	public static void saveMainEventsTime(long time){
		getSp().edit().putLong(MAIN_EVENTS_TIME,time).commit();
	}


	public static String getMainEventsId(){
		return getSp().getString(MAIN_EVENTS_ID,null);

	}

	public static void saveMainEventsId(String eventsId){
		getSp().edit().putString(MAIN_EVENTS_ID,eventsId).commit();
	}
}
