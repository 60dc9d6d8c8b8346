package com.evrinor.aoffice.log;

/**
 * app action log
 */
public class ActionLogMap {

	/*** 每个页面的action id列表 ***/

	//公共部分
	public static final String KEY_BP = "bp";
	/**
	 * These KEY_ strings name entries in LogUtil.Builder's field map. Each setter writes under one
	 * fixed key, so calling it twice, or calling addCustomField with the same string, keeps only
	 * the last value.
	 */
	public static final String KEY_LA = "la";
	/**
	 * Builder.setData takes a String, so numeric values described in the action comments below,
	 * such as 1 or 2, are sent as text, for example "1".
	 */
	public static final String KEY_DATA = "data";
	public static final String KEY_OFFICE_ID = "officeid";
	/**
	 * setBuildingId writes under "propid", and setOfficeId under the separate "officeid", so
	 * changing either string changes that key in every logged map. The action ids below have the
	 * form "<prefix>-<number>". AppLogStringUtil splits them at the first '-' and parses the rest
	 * with Integer.valueOf, so that part must stay a decimal int that fits in an int. A page id
	 * ends in 0000, and its events count up from it: plusActionId("1-100000", 2) gives "1-100002",
	 * which is SLAZ_HOME_OFFVIEW.
	 */
	public static final String KEY_BUILDING_ID = "propid";


	/**   ==================   公共页面   =================   **/
	
	/**
	 * 地图界面
	 */
	public static final String AZ_MAP = "1-130000";
	
	/** 联系委托人	 */
	public static final String AZ_ENTRUST = "1-110000";
	
	
	/**
	 * 关于
	 */
	public static final String AZ_ABOUT = "1-330000";

	/** 我的 */
	public static final String AZ_ME = "1-300000";

	/** 我的收藏 */
	public static final String AZ_ME_COLLECTION = "1-310000";

	/** 我的预约 */
	public static final String AZ_ME_RESERVE = "1-320000";

	/** 办公室列表 */
	public static final String AZ_OFFICE_LIST = "1-160000";

	/** 办公室详情 */
	public static final String AZ_OFFICE_PROP = "1-170000";

	/** 搜索 */
	public static final String AZ_SEARCH = "1-180000";

	/** 搜索结果列表 */
	public static final String AZ_SEARCH_LIST = "1-190000";

	/** 微聊列表 */
	public static final String AZ_WETALK_LIST = "1-200000";

	/** 微聊详情 */
	public static final String AZ_WETALK_DETAILS = "1-210000";

	/** 微聊联系人 */
	public static final String AZ_WETALK_CONTACTS = "1-220000";


	
	/**   ==================   找写字楼页面   =================   **/
	
	
	/**
	找写字楼主页
	 */
	public static final String SLAZ_HOME = "1-100000";
	/** 找写字楼主页onview */
	public static final String SLAZ_HOME_ONVIEW = "1-100001";
	/** 找写字楼主页offview */
	public static final String SLAZ_HOME_OFFVIEW = "1-100002";

	/**
	 * 找写字楼主页"全部" 按钮的点击量
	 */
	public static final String SLAZ_HOME_CLICK_ALL = "1-100003";
	/** 找写字楼主页"委托"拜访率 */
	public static final String SLAZ_HOME_CLICK_ENTRUST = "1-100004";
	/** 找写字楼主页 "租房发布按钮的点击量"     bp ， la */
	public static final String SLAZ_HOME_CLICK_LEASE = "1-100005";
	/** 找写字楼主页有搜索框的搜索量*/
	public static final String SLAZ_HOME_SEARCH = "1-100006";
	/** 找写字楼主页有条件筛选的筛选量  bp, la */
	public static final String SLAZ_HOME_SCREEN = "1-100007";
	/** 找写字楼主页 "司南"按钮的点击率 */
	public static final String SLAZ_HOME_CLICK_OB = "1-100008";




	/** 找写字楼主页"委托"onview	 */
	public static final String SLAZ_ENTRUST_ONVIEW = "1-110001";


	/** 委托个人客户找找写字楼 offview */
	public static final String SLAZ_ENTRUST_OFFVIEW = "1-110002";

	/** 委托个人客户找写字楼的返回点击量 */
	public static final String SLAZ_ENTRUST_BACK = "1-110003";

	/** 委托个人客户找写字楼 "委托"提交 *  */
	public static final String SLAZ_ENTRUST_SUBMIT = "1-110004";

	/** 注册提示页 onview */
	public static final String SLAZ_ENTRUST_REGISTER_ONVIEW = "1-110005";

	/** 注册提示页 获取验证码点击量 */
	public static final String SLAZ_ENTRUST_REGISTER_GET_CODE = "1-110006";

	/** 注册提示页 提交点击量 */
	public static final String SLAZ_ENTRUST_REGISTER_SUBMIT = "1-110007";



	/**
	 * 租房发布
	 * */
	public static final String SLAZ_LEASE = "1-120000";
	/** 租房发布 onview */
	public static final String SLAZ_LEASE_ONVIEW = "1-120001";
	/** 租房发布 offview */
	public static final String SLAZ_LEASE_OFFVIEW = "1-120002";

	/** 租房发布返回点击量 */
	public static final String SLAZ_LEASE_BACK = "1-120003";

	/** 租房发布提交 */
	public static final String SLAZ_LEASE_SUBMIT = "1-120004";

	/** 注册提示页 onview */
	public static final String SLAZ_LEASE_REGISTER_ONVIEW = "1-120005";

	/** 注册提示页 获取验证码点击量 */
	public static final String SLAZ_LEASE_REGISTER_GET_CODE = "1-120006";

	/** 注册提示页 提交点击量 */
	public static final String SLAZ_LEASE_REGISTER_SUBMIT = "1-120007";
	

	/**
	 * 写字楼主页面
	 *
	 *
	 */
	public static final String SLAZ_OB_PROP = "1-150000";

	/** 写字楼主页面 onview */
	public static final String SLAZ_OB_PROP_ONVIEW = "1-150001";

	/** 写字楼主页面 offview */
	public static final String SLAZ_OB_PROP_OFFVIEW = "1-150002";

	/** 写字楼主页面 返回键点击量 * */
	public static final String SLAZ_OB_PROP_BACK = "1-150003";

	/** 写字楼主页面 "联系"点击量  bp ， la ，data(接通接到写字楼的电话id) ，phone */
	public static final String SLAZ_OB_PROP_CONSULT = "1-150004";

	/** 写字楼主页面 "预约"点击量 bp ，  la , data 为1的话是  "现在看房"    为2的话是"预约看房"    phone redirect 10002 */
	public static final String SLAZ_OB_PROP_RESERVE = "1-150005";

	/** 写字楼主页面 拨号量  bp ， la , data（拨打电话的id） ， phone */
	public static final String SLAZ_OB_PROP_CALL = "1-150006";


	/** 注册提示页 onview */
	public static final String SLAZ_OB_PROP_REGISTER_ONVIEW = "1-150008";

	/** 注册提示页 获取验证码点击量 */
	public static final String SLAZ_OB_PROP_REGISTER_GET_CODE = "1-150009";

	/** 注册提示页 提交 */
	public static final String SLAZ_OB_PROP_SUBMIT = "1-1500010";

	/** 拨打电话弹层确认电话量 */
	public static final String SLAZ_OB_PROP_CALL_CONFIRM = "1-1500011";

	/** 拨打电话弹层取消电话量 */
	public static final String SLAZ_OB_PROP_CALL_CANCEL = "1-1500012";

	/** OB写字楼列表引导微聊点击量 */
	public static final String SLAZ_OB_PROP_CLICK_WETALKLIST_SHORTCUT = "1-1500013";

	/** OB写字楼主页引导微聊点击量 */
	public static final String SLAZ_OB_PROP_CLICK_WETALK = "1-150007";



	/**
	 * 找办公室主页面
	 */
	/** 找办公室主页面 onview */
	public static final String SLAZ_OFFICE_PROP_ONVIEW = "1-170001";

	/** 找办公室主页面 offview */
	public static final String SLAZ_OFFICE_PROP_OFFVIEW = "1-170002";

	/** 找办公室主页 返回*/
	public static final String SLAZ_OFFICE_PROP_BACK = "1-170003";

	/** 找办公室主页 咨询*/
	public static final String SLAZ_OFFICE_PROP_CONSULT = "1-170004";

	/** 找办公室主页 预约看房*/
	public static final String SLAZ_OFFICE_PROP_RESERVE = "1-170005";

	/** 找办公室主页 打电话*/
	public static final String SLAZ_OFFICE_PROP_CALL = "1-170006";

	/** 点击发微聊找办公室主页面*/
	public static final String SLAZ_OFFICE_PROP_CLICK_WETALK = "1-170007";

	/** 找办公室-call弹层：确认 **/
	public static final String SLAZ_OFFICE_PROP_CALL_CONFIRM = "1-1700011";

	/** 找办公室-call弹层：取消 **/
	public static final String SLAZ_OFFICE_PROP_CALL_CANCEL = "1-1700012";

	/** 找办公室列表引导微聊点击量 **/
	public static final String SLAZ_OFFICE_PROP_CLICK_WETALKLIST_SHORTCUT = "1-1700013";

	/** 注册提示页 提交 **/
	public static final String SLAZ_OFFICE_PROP_SUBMIT = "1-1700010";

	/** 找找写字楼 - office_prop（登录前） - 注册onview **/
	public static final String SLAZ_OFFICE_PROP_REGISTER_ONVIEW = "1-170008";

	/** 找找写字楼 - office_prop（登录前） - 注册页获取短信 **/
	public static final String SLAZ_OFFICE_PROP_REGISTER_GET_CODE = "1-170009";
}
