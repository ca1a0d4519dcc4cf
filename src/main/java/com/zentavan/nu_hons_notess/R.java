package com.zentavan.nu_hons_notess;

/**
 * Wrapper class for the resources in this module.
 * 
 */
public final class R {

	private R() {

		// private constructor to prevent instantiation

	}

	/**
	 * Wrapper class for color resources.
	 * 
	 */

	public static final class color {

		public static int black = 0x7f050021;
		public static int purple_200=0x7f0502d8;
		public static int purple_500=0x7f0502d9;
		public static int purple_700=0x7f0502da;
		public static int teal_200=0x7f0502e7;
		public static int teal_700=0x7f0502e8;
		public static int white=0x7f0502eb;

		private color() {
			super();
		}

	}

	/**
	 * Wrapper class for dimension resources.
	 * 
	 */
	public static final class dimen {
		public static int fab_margin=0x7f060090;
		private  dimen() {
			super();
		}

	}

	public static final class drawable {

		public static int english = 0x7f070087;
		public static int ic_launcher_background=0x7f07008c;

		public static int ic_launcher_foreground=0x7f07008d;
		public static int mysearch=0x7f0700d1;

		public static int search_edit_bg = 0x7f0700df;
		public static int zzexit=0x7f0700e3;

		public static int zzhelp=0x7f0700e4;

		public static int zzhome=0x7f0700e5;



		private drawable() {

			super();

		}

	}
	public static final class id {

		public static int back = 0x7f080058;

		public static int banner1 = 0x7f080059;

		public static int button1 = 0x7f080065;
		public static int button2=0x7f080066;
		public static int cont=0x7f080081;

		public static int dev=0x7f08009b;
		public static int editText1=0x7f0800b2;
		public static int editText2=0x7f0800b3;
		public static int ext=0x7f0800be;

		public static int forward=0x7f0800cd;
		public static int label=0x7f0800ef;
		public static int minicover = 0x7f080119;

		public static int mybrowser= 0x7f080139;
		public static int mybrowser2 = 0x7f08013a;
		public static int mycover=0x7f08013b;

		public static int password=0x7f08016a;
		public static int scrollview=0x7f08018c;

		public static int search_btn=0x7f08018f;
		public static int search_input=0x7f080194;
		public static int textView1=0x7f0801d9;
		public static int title = 0x7f0801e4;

		private id() {

			super();

		}

	}

	public static final class layout {

		public static int layout2 = 0x7f0b002c;
		public static int layout_startup = 0x7f0b002d;

		public static int main = 0x7f0b0033;

		private layout() {

			super();

		}
	}
	public static final class mipmap {

		public static int ic_launcher = 0x7f0d0000;

		public static int ic_launcher_round = 0x7f0d0001;

		private mipmap() {

			super();

		}

	}
	/**
	 * Wrapper class for string resources.
	 * 
	 */

	public static final class string {
		public static int app_name=0x7f0f001c;

		public static int hello=0x7f0f002e;

		private  string() {
			super();
		}

	}
	/**
	 * Wrapper class for style resources.
	 * 
	 */

	public static final class style {
		public static int AppTheme = 0x7f10000b;

		public static int Theme_BanglaAcademyDictionary3In1 = 0x7f100222;
		public static int Theme_BanglaAcademyDictionary3In1_AppBarOverlay = 0x7f100223;
		public static int Theme_BanglaAcademyDictionary3In1_NoActionBar=0x7f100224;
		public static int Theme_BanglaAcademyDictionary3In1_PopupOverlay = 0x7f100225;
		private  style() {
			super();
		}

	}
}
