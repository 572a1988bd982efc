/*
 * Holds three ranges of public integer codes and routes a stage number from 0 to 23 to the
 * matching static runStage method, passing along an activity and a key. Each runStage method first
 * calls runBaseStage and then switches on the key. Every switch, including the one in
 * runBaseStage, has only a default branch, so for any key the calls return without touching the
 * activity. Stage numbers outside 0 to 23 match no case and are ignored.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.app.Activity;

public class UploadDispatcher {

	/**
	 * Codes from 100001 to 100007. No switch in this class has a case label for them, so passing
	 * one as key takes the default path.
	 */
	public static final int UPLOAD_OP_1 = 100001;
	public static final int UPLOAD_OP_2 = 100002;
	public static final int UPLOAD_OP_3 = 100003;
	public static final int UPLOAD_OP_4 = 100004;
	public static final int UPLOAD_OP_5 = 100005;
	public static final int UPLOAD_OP_6 = 100006;
	public static final int UPLOAD_OP_7 = 100007;
	
	/**
	 * Codes in the 300000 range: 300001 to 300010, plus 300101 and 300122. Like the other
	 * constants, they are not case labels here.
	 */
	public static final int UPLOAD_EVENT_1 = 300001;
	public static final int UPLOAD_EVENT_2 = 300002;
	public static final int UPLOAD_EVENT_3 = 300003;
	public static final int UPLOAD_EVENT_4 = 300004;
	public static final int UPLOAD_EVENT_5 = 300005;
	public static final int UPLOAD_EVENT_6 = 300006;
	public static final int UPLOAD_EVENT_7 = 300007;
	
	public static final int UPLOAD_EVENT_8 = 300008;
	public static final int UPLOAD_EVENT_9 = 300009;
	public static final int UPLOAD_EVENT_10 = 300010;
	public static final int UPLOAD_EVENT_122 = 300122;
	public static final int UPLOAD_EVENT_101 = 300101;
	
	/**
	 * Codes from 200001 to 200006.
	 */
	public static final int UPLOAD_STATE_1 = 200001;
	public static final int UPLOAD_STATE_2 = 200002;
	public static final int UPLOAD_STATE_3 = 200003;
	public static final int UPLOAD_STATE_4 = 200004;
	
	public static final int UPLOAD_STATE_5 = 200005;
	public static final int UPLOAD_STATE_6 = 200006;
	
	/**
	 * The stage picks the method and the key is passed through unchanged. Nothing is returned, so
	 * callers get no result back.
	 */
	public static void dispatchStage(Activity activity, int key, int stage) {

		switch (stage) {
		case 0:
			runStage0(activity, key);
			break;
		case 1:
			runStage1(activity, key);
			break;
		case 2:
			runStage2(activity, key);
			break;
		case 3:
			runStage3(activity, key);
			break;
		case 4:
			runStage4(activity, key);
			break;
		case 5:
			runStage5(activity, key);
			break;
		case 6:
			runStage6(activity, key);
			break;
		case 7:
			runStage7(activity, key);
			break;
		case 8:
			runStage8(activity, key);
			break;
		case 9:
			runStage9(activity, key);
			break;
		case 10:
			runStage10(activity, key);
			break;
		case 11:
			runStage11(activity, key);
			break;
		case 12:
			runStage12(activity, key);
			break;
		case 13:
			runStage13(activity, key);
			break;
		case 14:
			runStage14(activity, key);
			break;
		case 15:
			runStage15(activity, key);
			break;
		case 16:
			runStage16(activity, key);
			break;
		case 17:
			runStage17(activity, key);
			break;
		case 18:
			runStage18(activity, key);
			break;
		case 19:
			runStage19(activity, key);
			break;
		case 20:
			runStage20(activity, key);
			break;
		case 21:
			runStage21(activity, key);
			break;
		case 22:
			runStage22(activity, key);
			break;
		case 23:
			runStage23(activity, key);
			break;
		}
	}

	/**
	 * Called first by each runStage method, so anything added here runs for all 24 stages before
	 * the stage-specific switch.
	 */
	public static void runBaseStage(Activity activity, int key) {
		switch (key) {
		default:
			break;
		}
	}

	/**
	 * Stages 0 through 23 share one shape: the base step first, then a key switch. A case added to
	 * one stage's switch affects only that stage.
	 */
	public static void runStage0(Activity activity, int key) {
		runBaseStage(activity, key);
		switch (key) {
		default:
			break;
		}
	}

	public static void runStage1(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {
		default:
			break;
		}
	}
	
	public static void runStage2(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage3(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage4(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}

	public static void runStage5(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage6(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage7(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage8(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}

	public static void runStage9(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage10(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage11(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}

	public static void runStage12(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage13(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage14(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage15(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}

	public static void runStage16(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage17(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage18(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage19(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}

	public static void runStage20(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage21(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage22(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
	public static void runStage23(Activity activity, int key) {

		runBaseStage(activity, key);
		switch (key) {

		default:
			break;
		}
	}
	
}
