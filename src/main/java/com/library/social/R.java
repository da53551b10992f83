package com.library.social;

/**
 * 这是个自动生成的类，请不要修改这个类。
 */
public final class R {

	public static final class string {

		public static final int app_name = 2131296294;

		public static final int share_c_text = 2131296546;

		public static final int share_f_text = 2131296548;

		public static final int share_s_text = 2131296549;

		public static final int share_text = 2131296550;

		public static final int share_title_text = 2131296551;

		public static final int umeng_socialize_female = 2131296564;

		public static final int umeng_socialize_mail = 2131296565;

		public static final int umeng_socialize_male = 2131296566;

		public static final int umeng_socialize_sms = 2131296567;

		public static final int umeng_socialize_text_weixin_circle_key = 2131296568;

		public static final int umeng_socialize_text_weixin_key = 2131296569;
	}

	public static final class style {

		public static final int umeng_socialize_popup_dialog = 2131427738;
	}
}
