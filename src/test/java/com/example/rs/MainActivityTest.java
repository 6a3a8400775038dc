/*
 * Drives MainActivity's buttons under Robolectric against SdkServer, which runs once for the whole
 * class on the stub.port port. Requests run on real threads, so tests poll with waitFor, which
 * idles the main looper between checks so that posted handler messages get delivered. Results are
 * read from toasts, log lines, AppConfig fields, dialogs and SdkServer's maps. Static AppConfig
 * state and the server outlive a single test, so setUp clears the session, and a test that stops
 * the server starts it again.
 */
package com.example.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldevo.activity.RsForgetpasswordActivity;
import com.zaldevo.activity.RsLoginActivity;
import com.zaldevo.activity.RsPaymentActivity;
import com.zaldevo.activity.RsRegisterActivity;
import com.zaldevo.activity.RspayWebActivity;
import com.zaldevo.common.ExitListener;
import com.zaldevo.common.ZaldeVo;
import com.zaldevo.config.AppConfig;
import com.zaldevo.push.PushService;
import com.zaldevo.utils.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.SdkServer;

/**
 * Each job from MainActivity's buttons, against the server stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Integer.getInteger returns null when the property is unset, and unboxing that null fails
	 * class initialisation, so every run needs -Dstub.port set.
	 */
	static final int PORT = Integer.getInteger("stub.port");
	ActivityController<MainActivity> controller;
	MainActivity main;

	@BeforeClass
	public static void startServer() throws Exception {
		SdkServer.start(PORT);
	}

	@AfterClass
	public static void stopServer() {
		SdkServer.stop();
	}

	@Before
	public void setUp() {
		// Statics persist across tests in one JVM. A leftover tempMap entry would prefill the
		// login fields, and a leftover uid would look like a logged-in player.
		AppConfig.uid = "";
		AppConfig.isShow = false;
		AppConfig.tempMap.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		shadowOf(main).getNextStartedActivity(); // the permission request
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s. Each round idles the main looper so messages
		// posted by request threads run, and the final assert fails the test on a timeout.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static boolean logged(String tag, String text) {
		// Matches any log line of the tag that contains the text, not only a whole-line match.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		// Takes and removes the next started activity intent, checks its class, then creates and
		// resumes that activity with the same intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The code that the stand-in's reply to RequestSMS tells. */
	static String smsCode() throws InterruptedException {
		waitFor(() -> toast() != null && toast().startsWith("验证码已发送"));
		// Every non-digit is removed, so the digits left in the toast become the code.
		return toast().replaceAll("\\D", "");
	}

	RsLoginActivity openLogin() {
		main.findViewById(R.id.loginbt).performClick();
		return started(main, RsLoginActivity.class).get();
	}

	String login(String user, String password) throws InterruptedException {
		// putIfAbsent keeps an account a test already set up, with its password and uid. A new
		// name gets a uid made of "7", the name's length and its hashCode joined, so "payer" gets
		// "75" followed by its hash.
		SdkServer.accounts.putIfAbsent(user, new String[] { password, "7" + user.length() + user.hashCode() });
		RsLoginActivity login = openLogin();
		type(login, R.id.rs_edit_user, user);
		type(login, R.id.rs_edit_pwd, password);
		login.findViewById(R.id.rs_login).performClick();
		// The screen finishes only in callBack, after a success or the back key, so a refused
		// login ends in waitFor's timeout.
		waitFor(login::isFinishing);
		return AppConfig.uid;
	}

	@Test
	public void startShowsButtonsAndAsksPermissions() {
		String[] words = { "初始化", "登录", "提交角色信息", "支付", "退出" };
		int[] ids = { R.id.initbt, R.id.loginbt, R.id.info, R.id.paybt, R.id.exitbt };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i], ((TextView) main.findViewById(ids[i])).getText().toString());
		}
		// The test expects MainActivity's permission request to use request code 1.
		assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
	}

	@Test
	public void initFillsInitMapOrFailsWithoutServer() throws Exception {
		main.findViewById(R.id.initbt).performClick();
		waitFor(() -> logged("kk", "初始化成功初始化成功"));
		assertEquals(SdkServer.QQ, AppConfig.initMap.get("qq"));
		assertEquals(SdkServer.PHONE, AppConfig.initMap.get("phone"));

		// With the server stopped, the init request fails and its failure text must reach the log.
		// The finally block restarts the server so later tests still find it.
		SdkServer.stop();
		try {
			main.findViewById(R.id.initbt).performClick();
			waitFor(() -> logged("kkkkkkkkkkkk", "网络连接失败"));
		} finally {
			SdkServer.start(PORT);
		}
	}

	@Test
	public void registeringLogsInAtOnce() throws Exception {
		// an account
		ActivityController<RsLoginActivity> login = started(main, RsLoginActivity.class, R.id.loginbt);
		login.get().findViewById(R.id.rs_register).performClick();
		RsRegisterActivity register = started(login.get(), RsRegisterActivity.class).get();
		register.findViewById(R.id.rs_userregistertv).performClick();
		type(register, R.id.rs_edit_user, "newplayer");
		type(register, R.id.rs_edit_password, "secret1");
		register.findViewById(R.id.rs_userregisterbt).performClick();
		waitFor(register::isFinishing);
		// Pausing and resuming reruns onResume, which fills the fields from tempMap and, when the
		// registration set isFirst, logs in at once.
		login.pause().resume();
		waitFor(login.get()::isFinishing);
		assertTrue(logged("kk", "登录结果:success|msg登录成功"));
		// The logged line must hold the uid that SdkServer.accounts assigned to the new name.
		assertTrue(logged("kk", "|uid" + SdkServer.accounts.get("newplayer")[1] + "|"));

		// a phone, with the code that the stand-in tells
		login = started(main, RsLoginActivity.class, R.id.loginbt);
		login.get().findViewById(R.id.rs_register).performClick();
		register = started(login.get(), RsRegisterActivity.class).get();
		type(register, R.id.rs_edit_iphone, "13800000001");
		register.findViewById(R.id.rs_codebt).performClick();
		// The code typed is the one that SdkServer's reply put in the toast.
		type(register, R.id.rs_edit_cord, smsCode());
		type(register, R.id.rs_edit_password2, "secret2");
		register.findViewById(R.id.rs_phoneregister).performClick();
		waitFor(register::isFinishing);
		login.pause().resume();
		waitFor(login.get()::isFinishing);
		// The phone number is the account name, so both uid and userName come from it.
		assertEquals(SdkServer.accounts.get("13800000001")[1], AppConfig.uid);
		assertEquals("13800000001", AppConfig.userName);
	}

	<T extends Activity> ActivityController<T> started(Activity from, Class<T> type, int button) {
		// Clicks the button, then expects it to have started an activity of the given type.
		from.findViewById(button).performClick();
		return started(from, type);
	}

	@Test
	public void loginRefusals() throws Exception {
		SdkServer.accounts.put("player", new String[] { "right", "70001" });
		RsLoginActivity login = openLogin();
		type(login, R.id.rs_edit_user, "player");
		type(login, R.id.rs_edit_pwd, "wrong");
		login.findViewById(R.id.rs_login).performClick();
		// A refusal only shows a toast, and the screen stays open.
		waitFor(() -> "账号或密码错误".equals(toast()));
		assertFalse(login.isFinishing());

		type(login, R.id.rs_edit_user, "");
		login.findViewById(R.id.rs_login).performClick();
		// An empty account is caught before any request, so the toast is there without waiting.
		assertEquals("请输入账号", toast());

		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		// Runs the cancel message posted to ZaldeVo.handler; the test then expects main to open
		// the login screen again.
		shadowOf(Looper.getMainLooper()).idle();
		started(main, RsLoginActivity.class);
	}

	@Test
	public void resetPasswordMakesTheCodeThePassword() throws Exception {
		SdkServer.accounts.put("13900000002", new String[] { "forgotten", "70002" });
		RsLoginActivity login = openLogin();
		login.findViewById(R.id.rs_forgetpassword).performClick();
		RsForgetpasswordActivity reset = started(login, RsForgetpasswordActivity.class).get();
		type(reset, R.id.rs_edit_changeiphone, "13900000002");
		reset.findViewById(R.id.rs_changecodebt).performClick();
		String code = smsCode();
		type(reset, R.id.rs_edit_changecord, code);
		reset.findViewById(R.id.rs_changepassword).performClick();
		waitFor(reset::isFinishing);
		assertTrue(toast().startsWith("密码已重置"));
		// The account already exists, so putIfAbsent in login leaves SdkServer's record alone and
		// the uid stays 70002.
		assertEquals("70002", login("13900000002", code));
	}

	@Test
	public void saveUserToSdWritesTheSavedAccounts() throws Exception {
		String uid = login("sdplayer", "pw123");
		ZaldeVo.saveUserToSd(main);
		String saved = new String(Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), UserInfo.FILE_NAME).toPath()), "UTF-8");
		// Each saved account is expected as name:password:uid followed by "#".
		assertTrue(saved, saved.contains("sdplayer:pw123:" + uid + "#"));
	}

	@Test
	public void roleReportReachesTheServer() throws Exception {
		String uid = login("roleplayer", "pw");
		main.findViewById(R.id.info).performClick();
		// SdkServer.roles is keyed by uid; the expected values are what MainActivity's info button
		// sends.
		waitFor(() -> SdkServer.roles.containsKey(uid));
		assertEquals("11", SdkServer.roles.get(uid).get("roleid"));
		assertEquals("王者", SdkServer.roles.get(uid).get("rolename"));
		assertEquals("99", SdkServer.roles.get(uid).get("rolelevel"));
		assertEquals("1", SdkServer.roles.get(uid).get("zoneid"));
		assertEquals("1区", SdkServer.roles.get(uid).get("zonename"));
	}

	ActivityController<RsPaymentActivity> openPay() throws InterruptedException {
		ActivityController<RsPaymentActivity> pay = started(main, RsPaymentActivity.class, R.id.paybt);
		// The three pay methods come from SdkServer's GetPay reply, so seeing them means that
		// reply reached the screen.
		waitFor(() -> ((GridView) pay.get().findViewById(R.id.rs_cardgrid)).getCount() == 3);
		return pay;
	}

	void clickPayMethod(RsPaymentActivity pay, int position) {
		GridView grid = (GridView) pay.findViewById(R.id.rs_cardgrid);
		// performItemClick needs a view, so the adapter builds one for the position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	@Test
	public void payByWebPageThenClose() throws Exception {
		// Init runs first so that initMap holds the qq and phone values the pay screen shows.
		main.findViewById(R.id.initbt).performClick();
		waitFor(() -> AppConfig.initMap.containsKey("qq"));
		login("payer", "pw");
		RsPaymentActivity pay = openPay().get();
		assertEquals("10", ((TextView) pay.findViewById(R.id.rs_moneytv)).getText().toString());
		assertEquals("0", ((TextView) pay.findViewById(R.id.rs_pingtaitv)).getText().toString());
		assertEquals(SdkServer.QQ, ((TextView) pay.findViewById(R.id.rs_qqtv)).getText().toString());
		assertEquals(SdkServer.PHONE, ((TextView) pay.findViewById(R.id.rs_iphoentv)).getText().toString());

		clickPayMethod(pay, 1);
		// Choosing method 1 should make RsPaymentActivity open the web page once CenterToPay
		// answers with a URL.
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent intent = shadowOf(pay).getNextStartedActivity();
		RspayWebActivity web = Robolectric.buildActivity(RspayWebActivity.class, intent).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://127.0.0.1:" + PORT + "/Pay/Order?id="));

		web.findViewById(R.id.web_backbtn).performClick();
		assertTrue(web.isFinishing());
		// Robolectric does not deliver activity results by itself, so the web screen's result is
		// handed to the pay screen here, which answers with a ResultDialog.
		shadowOf(pay).receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.rs_result)).getText().toString().startsWith("支付页面已关闭"));
		dialog.findViewById(R.id.rsresultbutton).performClick();
		// Lets the "close" sent to the game run before the test checks that the pay screen
		// finished.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pay.isFinishing());
		assertTrue(logged("kk", "充值界面关闭close"));
	}

	@Test
	public void payRefusalsAndBackKey() throws Exception {
		login("poorplayer", "pw");
		RsPaymentActivity pay = openPay().get();
		clickPayMethod(pay, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// With a balance of 0, method 0 is refused and the reason appears in the result dialog.
		assertEquals("平台币余额不足，当前余额为0", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.rs_result)).getText().toString());

		RsPaymentActivity again = openPay().get();
		// The back key on the pay screen also reports "close" to the game.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("kk", "充值界面关闭close"));
	}

	@Test
	public void exitDialogCancelsOrLogsOut() throws Exception {
		main.findViewById(R.id.exitbt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel only dismisses the dialog; main keeps running.
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		// The back key on main opens the same exit dialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		String uid = login("leaver", "pw");
		// A one-element array lets the anonymous listener store the message it receives.
		final String[] result = new String[1];
		ZaldeVo.exit(main, new ExitListener() {
			public void ExitSuccess(String msg) {
				result[0] = msg;
			}

			public void fail(String msg) {
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit).performClick();
		waitFor(() -> "exit".equals(result[0]));
		// Confirming the exit should also log the player out on SdkServer.
		assertFalse(SdkServer.online.contains(uid));
	}

	@Test
	public void floatShowsWhileResumedAndLogsOut() throws Exception {
		login("floater", "pw");
		// The login started PushService, but Robolectric only records the intent, so the service
		// is created here by hand.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), intent.getComponent().getClassName());
		ServiceController<PushService> service = Robolectric.buildService(PushService.class, intent).create();
		ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Activity.WINDOW_SERVICE));
		// Falls back to the decor view so that a missing float fails the id assert instead of
		// throwing.
		View floatView = main.getWindow().getDecorView().getRootView();
		for (View view : windows.getViews()) {
			floatView = view.getId() == R.id.float_view ? view : floatView;
		}
		assertEquals(R.id.float_view, floatView.getId());

		// main's pause and resume are expected to hide and then show the float.
		controller.pause();
		assertEquals(View.GONE, floatView.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, floatView.getVisibility());

		floatView.findViewById(R.id.tv_account).performClick();
		// Delivers code 3 to ZaldeVo.handler, which the test expects to toast the user name
		// followed by 登出.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("floater登出", toast());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// Destroying the service must remove its window from the window manager.
		service.destroy();
		assertFalse(windows.getViews().contains(floatView));
	}
}
